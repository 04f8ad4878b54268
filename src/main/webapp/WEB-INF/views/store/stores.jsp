<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Stores</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Stores</h2>
<p><a href="/store/addStore">Add store</a> |
Show: <a href="/store/stores">All</a> <a href="/store/storesIsActive/true">Active</a> <a href="/store/storesIsActive/false">Inactive</a> |
<a href="/store/deleteAll" onclick="return confirm('Delete all stores?')">Delete all</a></p>
<form method="post" action="/store/uploadInBulk" enctype="multipart/form-data">
<p>Upload spreadsheet (headings Name, Site, Short Name, Active, Description, ManagerFirstName, ManagerLastName, Email, HallmarkAcct, DM, State, Size)
<input type="file" name="file" required> <button type="submit">Upload</button></p>
</form>
<table border="1">
<tr><th>Site number</th><th>Name</th><th>Site</th><th>Description</th><th>Active</th><th>Bill.com id</th><th>Synchronized</th><th>Last synchronized</th><th>Created</th><th>Updated</th><th></th></tr>
<c:forEach items="${stores}" var="s">
<tr><td>${s.store}</td><td><c:out value="${s.storeName}"/></td><td><c:out value="${s.site}"/></td><td><c:out value="${s.description}"/></td><td>${s.isActive}</td>
<td><c:out value="${s.storeUnqId}"/></td><td>${s['synchronized']}</td><td>${s.lastSynchronizTime}</td><td>${s.createdDateTime}</td><td>${s.updatedDateTime}</td>
<td><a href="/store/getStore/${s.id}">Edit</a>
<c:choose><c:when test="${s.isActive}"><a href="/store/deleteStore/${s.id}">Delete</a></c:when><c:otherwise><a href="/store/undeleteStore/${s.id}">Undelete</a></c:otherwise></c:choose>
<a href="/store/readStore/${s.id}">Read from Bill.com</a></td></tr>
</c:forEach>
</table>
</body></html>
