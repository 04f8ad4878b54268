<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Edit pay by</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Edit pay by</h2>
<form method="post" action="/payby/updatePayby">
<input type="hidden" name="id" value="${payby.id}">
<p>Name <input name="paybyName" value="<c:out value='${payby.paybyName}'/>" required> <button type="submit">Save</button></p>
</form>
</body></html>
