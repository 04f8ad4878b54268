<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Pay by</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Pay by</h2>
<p><a href="/payby/addPayby">Add pay by</a></p>
<table border="1">
<tr><th>Name</th><th></th></tr>
<c:forEach items="${payby}" var="p">
<tr><td><c:out value="${p.paybyName}"/></td>
<td><a href="/payby/getPayby/${p.id}">Edit</a> <form method="post" action="/payby/deletePayby/${p.id}" style="display:inline"><button type="submit">Delete</button></form></td></tr>
</c:forEach>
</table>
</body></html>
