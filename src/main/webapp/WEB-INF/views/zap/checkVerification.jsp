<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Verification results</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Purchase orders that could not be verified</h2>
<p><a href="/unverifiedPOZapier/unverifiedPOZapierDetails">Back to unverified POs</a></p>
<table border="1">
<tr><th>PO number</th><th>Code</th><th>Reason</th><th></th></tr>
<c:forEach items="${poStatus}" var="s">
<tr><td><c:out value="${s.poNumber}"/></td><td>${s.status}</td><td><c:out value="${s.reason}"/></td>
<td><a href="/unverifiedPOZapier/editZapTempPOData?poNumber=<c:out value='${s.poNumber}'/>">Open</a></td></tr>
</c:forEach>
<c:if test="${empty poStatus}"><tr><td colspan="4">No failures.</td></tr></c:if>
</table>
</body></html>
