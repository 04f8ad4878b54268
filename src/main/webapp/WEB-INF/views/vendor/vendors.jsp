<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Vendors</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Vendors</h2>
<p><a href="/vendor/addVendor">Add vendor</a> |
Show: <a href="/vendor/vendors">All</a> <a href="/vendor/vendorsIsActive/true">Active</a> <a href="/vendor/vendorsIsActive/false">Inactive</a> |
<a href="/vendor/deleteVendorAll" onclick="return confirm('Delete all vendors?')">Delete all</a></p>
<form method="post" action="/vendor/uploadInBulk" enctype="multipart/form-data">
<p>Upload spreadsheet (heading Vendor Name and at least five more, e.g. vendor_id, Active?, City, Primary Email, Phone, ZIP / Postal Code, paymentTermsName)
<input type="file" name="file" required> <button type="submit">Upload</button></p>
</form>
<table border="1">
<tr><th>Vendor no</th><th>Name</th><th>Active</th><th>Bill.com id</th><th>Synchronized</th><th>Last synchronized</th><th>Email</th><th>Phone</th><th>City</th><th></th></tr>
<c:forEach items="${vendors}" var="v">
<tr><td>${v.vendorNo}</td><td><c:out value="${v.vendorName}"/></td><td>${v.isActive}</td><td><c:out value="${v.vendorUnqId}"/></td>
<td>${v['synchronized']}</td><td>${v.lastSynchronizTime}</td><td><c:out value="${v.primaryEmail}"/></td><td><c:out value="${v.phoneNumber}"/></td><td><c:out value="${v.city}"/></td>
<td><a href="/vendor/getVendor/${v.id}">Edit</a>
<c:choose><c:when test="${v.isActive}"><a href="/vendor/deleteVendor/${v.id}">Delete</a></c:when><c:otherwise><a href="/vendor/undeleteVendor/${v.id}">Undelete</a></c:otherwise></c:choose>
<a href="/vendor/synchronizeVendor/${v.id}">Read from Bill.com</a></td></tr>
</c:forEach>
</table>
</body></html>
