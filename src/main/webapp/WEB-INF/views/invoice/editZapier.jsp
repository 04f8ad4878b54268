<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Zapier invoice lines</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Zapier invoice lines <c:out value="${poNumber}"/></h2>
<p><a href="/readSpreadsheet/getSpreadshetData">Back to POs</a></p>
<c:choose>
<c:when test="${not empty list}">
<table border="1" id="sheet">
<tr><c:forEach items="${list}" var="h"><th><c:out value="${h.name}"/></th></c:forEach><th>Id</th></tr>
<c:forEach items="${zapList}" var="z">
<tr><c:forEach items="${list}" var="h"><td><input data-label="<c:out value='${h.code}'/>" size="10" value="<c:out value='${z[h.code_temp]}'/>"></td></c:forEach>
<td><input data-label="id" size="4" value="${z.id}" readonly></td></tr>
</c:forEach>
</table>
<%@ include file="../zap/sheetForm.jspf" %>
</c:when>
<c:otherwise>
<table border="1">
<tr><th>Invoice number</th><th>PO number</th><th>Vendor no</th><th>Site</th><th>Invoice date</th><th>Total</th><th>Product</th><th>Description</th><th>Amount</th><th>Pending</th></tr>
<c:forEach items="${zapList}" var="z">
<tr><td><c:out value="${z.invoice_number}"/></td><td><c:out value="${z.po_number}"/></td><td><c:out value="${z.vendorNo}"/></td><td><c:out value="${z.store}"/></td>
<td><c:out value="${z.invoice_date}"/></td><td><c:out value="${z.totals_total}"/></td><td><c:out value="${z.product}"/></td><td><c:out value="${z.description}"/></td>
<td><c:out value="${z.amount}"/></td><td>${z.status}</td></tr>
</c:forEach>
</table>
</c:otherwise>
</c:choose>
</body></html>
