<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Item groups</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Item groups</h2>
<p><a href="/itemGroup/addItemGroup">Add item group</a></p>
<table border="1">
<tr><th>Name</th><th>Item group</th><th>Repl</th><th>Spec</th><th></th></tr>
<c:forEach items="${itemGroups}" var="g">
<tr><td><c:out value="${g.name}"/></td><td>${g.itemGroup}</td><td>${g.itemGroupRepl}</td><td>${g.itemGroupSpec}</td>
<td><a href="/itemGroup/getItemGroup/${g.id}">Edit</a> <form method="post" action="/itemGroup/deleteItemGroup/${g.id}" style="display:inline"><button type="submit">Delete</button></form></td></tr>
</c:forEach>
</table>
</body></html>
