<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Unverified invoice lines</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Unverified invoice lines</h2>
<table border="1">
<tr><th>Invoice number</th><th>PO number</th><th>Vendor no</th><th>Site</th><th>Invoice date</th><th>Total</th><th>Product</th><th>Description</th><th>Amount</th><th></th></tr>
<c:forEach items="${zapList}" var="z">
<tr><td><a href="/readSpreadsheet/getAllSpreadsheetTempData?invNumber=<c:out value='${z.invoice_number}'/>"><c:out value="${z.invoice_number}"/></a></td>
<td><c:out value="${z.po_number}"/></td><td><c:out value="${z.vendorNo}"/></td><td><c:out value="${z.store}"/></td><td><c:out value="${z.invoice_date}"/></td>
<td><c:out value="${z.totals_total}"/></td><td><c:out value="${z.product}"/></td><td><c:out value="${z.description}"/></td><td><c:out value="${z.amount}"/></td>
<td><button type="button" class="deleteLine" data-id="${z.id}">Delete</button></td></tr>
</c:forEach>
</table>
<script>
$('.deleteLine').on('click', function () {
  var tr = $(this).closest('tr');
  if (confirm('Delete this line?')) $.post('/readSpreadsheet/deleteZapTemp/' + $(this).data('id')).done(function (r) { if (r === 'Success') tr.remove(); else alert(r); });
});
</script>
</body></html>
