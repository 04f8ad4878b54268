<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Zapier invoices by PO</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Zapier invoices by PO</h2>
<p><a href="/readSpreadsheet/getSpreadshetDataList">Invoices from Zapier</a> | <a href="/readSpreadsheet/getSpreadsheetPendingData">Browse by invoice</a></p>
<table border="1">
<tr><th>PO number</th><th></th></tr>
<c:forEach items="${list}" var="po">
<tr><td><c:out value="${po}"/></td><td><a href="/readSpreadsheet/getLIstByPoNumber?poNumber=<c:out value='${po}'/>">View</a>
<a href="/readSpreadsheet/getAllSpreadsheetData?poNumber=<c:out value='${po}'/>">Edit and approve</a></td></tr>
</c:forEach>
</table>
<h3>Lines</h3>
<table border="1">
<tr><th>Document</th><th>Invoice number</th><th>PO number</th><th>Vendor no</th><th>Site</th><th>Total</th><th>Product</th><th>Amount</th><th></th></tr>
<c:forEach items="${zapList}" var="z">
<tr><td><c:out value="${z.document_id}"/></td><td><c:out value="${z.invoice_number}"/></td><td><c:out value="${z.po_number}"/></td><td><c:out value="${z.vendorNo}"/></td>
<td><c:out value="${z.store}"/></td><td><c:out value="${z.totals_total}"/></td><td><c:out value="${z.product}"/></td><td><c:out value="${z.amount}"/></td>
<td><a href="/readSpreadsheet/viewSpreadSheetData?documentId=<c:out value='${z.document_id}'/>">Edit document</a>
<a href="/readSpreadsheet/viewSpreadSheetDataList?documentId=<c:out value='${z.document_id}'/>">Saved copy</a></td></tr>
</c:forEach>
</table>
</body></html>
