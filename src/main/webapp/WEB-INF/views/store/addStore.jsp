<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Add store</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Add store</h2>
<form method="post" action="/store/addNewStore">
<%@ include file="storeFields.jspf" %>
</form>
</body></html>
