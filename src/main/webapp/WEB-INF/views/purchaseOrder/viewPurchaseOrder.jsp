<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Purchase order</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Purchase order <c:out value="${vendorPO.poNumber}"/></h2>
<p><a href="/purchaseOrder/getVendorPO/${vendorPO.id}">Edit</a> | <a href="/purchaseOrder/purchaseOrders">Back to the list</a></p>
<table border="1">
<tr><th>Vendor</th><td>${vendorPO.vendor.vendorNo} <c:out value="${vendorPO.vendor.vendorName}"/></td></tr>
<tr><th>Order date</th><td>${vendorPO.orderDate}</td></tr>
<tr><th>Ship date</th><td>${vendorPO.shipDate}</td></tr>
<tr><th>Cancel date</th><td>${vendorPO.cancelDate}</td></tr>
<tr><th>Expected date</th><td>${vendorPO.expecteDate}</td></tr>
<tr><th>Order total</th><td>${vendorPO.orderTotal}</td></tr>
<tr><th>Final total</th><td>${vendorPO.finalTotal}</td></tr>
<tr><th>Status</th><td>${vendorPO.isActive ? 'Active' : 'Deleted'}</td></tr>
<tr><th>Stores</th><td><c:forEach items="${stores}" var="s">${s.store.store} <c:out value="${s.store.storeName}"/><br></c:forEach></td></tr>
</table>
<h3>Lines</h3>
<table id="lines" class="display" data-po-number="<c:out value='${vendorPO.poNumber}'/>">
<thead><tr><th>VPN</th><th>UPC</th><th>Store</th><th>Item number</th><th>Description</th><th>Pack</th><th>Pack factor</th><th>Quantity</th>
<th>CBM</th><th>Unit cost</th><th>Discounted cost</th><th>Retail</th><th>GM %</th><th></th></tr></thead>
</table>
<script>
var fields = ['vpn', 'upc', 'store', 'itemNumber', 'description', 'pack', 'packFactor', 'quantity', 'cbm', 'unitCost', 'discountedCost', 'retail', 'gmPercent'];
var text = $.fn.dataTable.render.text();
var table = $('#lines').DataTable({
  serverSide: true, processing: true,
  ajax: {url: '/purchaseOrder/getPaginatedPODetails', type: 'POST', data: function (d) { d.poNumber = $('#lines').attr('data-po-number'); }},
  columns: fields.map(function (f) { return {data: f, render: text}; }).concat([{data: 'id', orderable: false, render: function () {
    return '<button type="button" class="edit">Edit</button>';
  }}])
});
// inline edit of one line: every cell but the store becomes an input, Save posts the line to /ajax/savePoDetailsData
$('#lines').on('click', 'button.edit', function () {
  var tr = $(this).closest('tr'), row = table.row(tr).data();
  tr.children('td').each(function (i) {
    if (i < fields.length && fields[i] !== 'store') $(this).empty().append($('<input size="7">').attr('data-f', fields[i]).val(row[fields[i]]));
  });
  $(this).replaceWith('<button type="button" class="save">Save</button> <button type="button" class="cancel">Cancel</button>');
});
$('#lines').on('click', 'button.cancel', function () { table.draw(false); });
$('#lines').on('click', 'button.save', function () {
  var tr = $(this).closest('tr'), line = {id: table.row(tr).data().id};
  tr.find('input[data-f]').each(function () { var v = $(this).val().trim(); line[$(this).attr('data-f')] = v === '' ? null : v; });
  $.ajax({url: '/ajax/savePoDetailsData', type: 'POST', contentType: 'application/json', data: JSON.stringify(line)}).done(function (r) {
    if (r.result !== 'Success') alert('The line was not saved: ' + r.result);
    table.draw(false);
  });
});
</script>
</body></html>
