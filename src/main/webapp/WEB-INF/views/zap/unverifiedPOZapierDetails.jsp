<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Unverified purchase orders</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Unverified purchase orders (Zapier)</h2>
<p><a href="/unverifiedPOZapier/syncUnverifiedData">Verify all</a> <span id="verifyState"></span></p>
<table border="1">
<tr><th>PO number</th><th>Vendor id</th><th>Vendor</th><th>Cancel date</th><th>Expected date</th><th>Imported</th><th></th></tr>
<c:forEach items="${zapPOList}" var="z">
<tr><td><c:out value="${z.po_number}"/></td><td><c:out value="${z.vendor_id}"/></td>
<td><c:choose><c:when test="${not empty activeVendorsMap[z.vendor_id]}"><c:out value="${activeVendorsMap[z.vendor_id]}"/></c:when><c:otherwise>Unknown vendor</c:otherwise></c:choose></td>
<td><c:out value="${z.cancel_date}"/></td><td><c:out value="${z.expected_date}"/></td><td><c:out value="${z.imported_date}"/></td>
<td><a href="/unverifiedPOZapier/editZapTempPOData?poNumber=<c:out value='${z.po_number}'/>">Open</a>
<form method="post" action="/unverifiedPOZapier/deleteUnverifiedPurchaseOrder/<c:out value='${z.po_number}'/>" style="display:inline" onsubmit="return confirm('Delete this unverified PO?')"><button type="submit">Delete</button></form></td></tr>
</c:forEach>
</table>
<c:if test="${not empty successMsg}">
<script>
(function poll() {
  $.post('/ajax/unverifiedInvoice/checkVerification').done(function (r) {
    if (r.result !== 'Undefinded') $('#verifyState').text(r.result);
    if (r.result === 'Completed') location.href = '/unverifiedPOZapier/checkVerification';
    else if (r.result === 'Running') setTimeout(poll, 2000);
  });
})();
</script>
</c:if>
</body></html>
