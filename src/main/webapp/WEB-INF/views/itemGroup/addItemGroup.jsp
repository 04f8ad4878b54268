<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Add item group</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Add item group</h2>
<form method="post" action="/itemGroup/addNewItemGroup">
<%@ include file="itemGroupFields.jspf" %>
</form>
</body></html>
