<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Add pay by</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Add pay by</h2>
<form method="post" action="/payby/addNewPayby">
<p>Name <input name="paybyName" required> <button type="submit">Save</button></p>
</form>
</body></html>
