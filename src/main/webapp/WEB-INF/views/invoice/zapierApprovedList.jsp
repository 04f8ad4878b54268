<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Invoices</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Invoices</h2>
<table border="1">
<tr><th>Invoice number</th><th>PO number</th><th>Site</th><th>Invoice date</th><th>Due date</th><th>Total</th><th>Status</th><th>From Zapier</th><th></th></tr>
<c:forEach items="${zapList}" var="i">
<tr><td><c:out value="${i.invoicenumber}"/></td><td><c:out value="${i.ponumber}"/></td><td><c:out value="${i.store}"/></td><td>${i.invoiceDate}</td><td>${i.dueDate}</td>
<td>${i.invTotal}</td><td><c:out value="${i.invStatus}"/></td><td>${i.isZapData}</td><td><a href="/invoiceDetail/viewInvoiceDetails/${i.invoiceDetailsId}">View</a></td></tr>
</c:forEach>
</table>
</body></html>
