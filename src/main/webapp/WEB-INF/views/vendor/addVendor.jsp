<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Add vendor</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Add vendor</h2>
<form method="post" action="/vendor/addNewVendor">
<p>Vendor name <input name="vendorName" required> Vendor no <input name="vendorNo" type="number" required></p>
<%@ include file="vendorFields.jspf" %>
</form>
</body></html>
