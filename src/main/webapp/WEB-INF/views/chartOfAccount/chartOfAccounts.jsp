<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Chart of accounts</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Chart of accounts</h2>
<p><a href="/chartOfAccount/addChartOfAccount">Add account</a> |
Show: <a href="/chartOfAccount/chartOfAccounts">All</a> <a href="/chartOfAccount/chartOfAccountsIsActive/true">Active</a> <a href="/chartOfAccount/chartOfAccountsIsActive/false">Inactive</a> |
</p><form method="post" action="/chartOfAccount/deleteChartOfAccountAll" onsubmit="return confirm('Delete all accounts?')"><button type="submit">Delete all</button></form>
<form method="post" action="/chartOfAccount/uploadInBulk" enctype="multipart/form-data">
<p>Upload spreadsheet (headings Name, Account Type, Active, Account Number, Description)
<input type="file" name="file" required> <button type="submit">Upload</button></p>
</form>
<table border="1">
<tr><th>Name</th><th>Account number</th><th>Type</th><th>Description</th><th>Active</th><th>Synchronized</th><th>Created</th><th></th></tr>
<c:forEach items="${chartOfAccounts}" var="a">
<tr><td><c:out value="${a.name}"/></td><td><c:out value="${a.accountNumber}"/></td><td><c:out value="${a.type}"/></td><td><c:out value="${a.description}"/></td>
<td>${a.isActive}</td><td>${a.isSynchronized}</td><td>${a.createdConvert}</td>
<td><a href="/chartOfAccount/getChartOfAccount/${a.id}">Edit</a>
<c:choose><c:when test="${a.isActive == 'True'}"><form method="post" action="/chartOfAccount/deleteChartOfAccount/${a.id}" style="display:inline"><button type="submit">Delete</button></form></c:when><c:otherwise><a href="/chartOfAccount/undeleteChartOfAccount/${a.id}">Undelete</a></c:otherwise></c:choose>
<a href="/chartOfAccount/readChartOfAccount/${a.id}">Read from Bill.com</a></td></tr>
</c:forEach>
</table>
</body></html>
