<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Edit vendor</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Edit vendor <c:out value="${vendor.vendorName}"/> (${vendor.vendorNo})</h2>
<form method="post" action="/vendor/updateVendor">
<input type="hidden" name="id" value="${vendor.id}">
<%@ include file="vendorFields.jspf" %>
</form>
</body></html>
