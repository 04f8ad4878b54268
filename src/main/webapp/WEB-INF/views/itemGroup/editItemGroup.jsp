<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Edit item group</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Edit item group</h2>
<form method="post" action="/itemGroup/updateItemGroup">
<input type="hidden" name="id" value="${itemGroup.id}">
<%@ include file="itemGroupFields.jspf" %>
</form>
</body></html>
