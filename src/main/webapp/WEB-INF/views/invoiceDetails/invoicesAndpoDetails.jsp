<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Invoice and purchase order</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Invoice <c:out value="${invoices.invoicenumber}"/> and PO <c:out value="${invoices.ponumber}"/></h2>
<p><a href="/invoiceDetail/viewInvoiceDetails/${invoices.invoiceDetailsId}">View invoice</a> |
<a href="/invoiceDetail/invoiceDetails">Back to invoices</a></p>
<table border="1">
<tr><th></th><th>Invoice</th><th>Purchase order</th></tr>
<tr><th>Number</th><td><c:out value="${invoices.invoicenumber}"/></td><td><c:out value="${vendorPO.poNumber}"/></td></tr>
<tr><th>Site</th><td><c:out value="${invoices.store}"/></td><td></td></tr>
<tr><th>Vendor</th><td></td><td>${vendor.vendorNo} <c:out value="${vendor.vendorName}"/></td></tr>
<tr><th>Date</th><td>${invoices.invoiceDateConvert}</td><td>${vendorPO.orderDateCpmvert}</td></tr>
<tr><th>Due / ship date</th><td>${invoices.dueDateConvert}</td><td>${vendorPO.shipDateConvert}</td></tr>
<tr><th>Total</th><td>${invoices.invTotal}</td><td>${vendorPO.orderTotal}</td></tr>
<tr><th>Status</th><td><c:out value="${invoices.invStatus}"/></td><td></td></tr>
</table>
<c:if test="${empty vendorPO}"><p>No purchase order with this number.</p></c:if>
<h3>Invoice lines</h3>
<table border="1">
<tr><th>Product</th><th>UPC</th><th>Description</th><th>Qty</th><th>Ship qty</th><th>BO</th><th>List price</th><th>Your price</th><th>Discount</th><th>Amount</th></tr>
<c:forEach items="${invoices.invoiceItems}" var="l">
<tr><td><c:out value="${l.product}"/></td><td><c:out value="${l.upc}"/></td><td><c:out value="${l.description}"/></td><td>${l.qty}</td><td>${l.shipQty}</td>
<td>${l.bo}</td><td>${l.listPrice}</td><td>${l.yourPrice}</td><td>${l.discount}</td><td>${l.amount}</td></tr>
</c:forEach>
</table>
<h3>Purchase order lines</h3>
<table border="1">
<tr><th>VPN</th><th>UPC</th><th>Item number</th><th>Description</th><th>Pack</th><th>Unit cost</th><th>Total cost</th><th>Retail</th><th>GM %</th><th>Item group</th><th>Repl</th><th>Spec</th><th>Site</th></tr>
<c:forEach items="${poDetails}" var="p">
<tr><td><c:out value="${p.vpn}"/></td><td><c:out value="${p.upc}"/></td><td><c:out value="${p.itemNumber}"/></td><td><c:out value="${p.description}"/></td>
<td>${p.pack}</td><td>${p.unitCost}</td><td>${p.discountedCost}</td><td>${p.retail}</td><td>${p.gmPercent}</td>
<td><c:out value="${p.itemGroup}"/></td><td><c:out value="${p.itemGroupRepl}"/></td><td><c:out value="${p.itemGroupSpec}"/></td><td>${p.store}</td></tr>
</c:forEach>
</table>
<h3>Receives</h3>
<table border="1">
<tr><th>Received by</th><th>Shipment check-in</th><th>Damages</th><th>Packing slip</th><th>Items received</th><th>Order number</th><th>Invoice number</th><th>Time</th></tr>
<c:forEach items="${receive}" var="r">
<tr><td><c:out value="${r.personReceiveProduct}"/></td><td><c:out value="${r.shipmentCheckin}"/></td><td><c:out value="${r.listOfDamages}"/></td>
<td><c:out value="${r.packingSlip}"/></td><td>${r.noOfItemsReceived}</td><td><c:out value="${r.orderNumber}"/></td><td><c:out value="${r.invoiceNumber}"/></td><td>${r.timeStamp}</td></tr>
</c:forEach>
</table>
</body></html>
