<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Purchase orders</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Purchase orders</h2>
<p><a href="/purchaseOrder/addPurchaseOrder">Add purchase order</a> |
<a href="/purchaseOrder/deletePurchaseOrderAll" onclick="return confirm('Delete all purchase orders?')">Delete all</a> |
<a href="/purchaseOrder/findAllPoDetails">PO receiving</a> |
<a href="/unverifiedPOZapier/unverifiedPOZapierDetails">Unverified POs</a></p>
<p>Status <select id="filterDeleted"><option value="">All</option><option value="true">Active</option><option value="false">Deleted</option></select>
Source <select id="invoiceType"><option value="">All</option><option value="false">Entered here</option><option value="true">Zapier</option></select>
Received <select id="filterReceived"><option value="">All</option><option value="1">Checked in 100%</option><option value="2">Received, not 100%</option><option value="3">Not received</option></select></p>
<table id="pos" class="display">
<thead><tr><th>PO number</th><th>Vendor no</th><th>Order date</th><th>Ship date</th><th>Cancel date</th><th>Order total</th><th>Final total</th><th>Status</th><th>Check-in</th><th></th></tr></thead>
</table>
<script>
function day(ms) {
  if (ms == null) return '';
  var d = new Date(ms);
  return d.getFullYear() + '-' + String(d.getMonth() + 1).padStart(2, '0') + '-' + String(d.getDate()).padStart(2, '0');
}
var text = $.fn.dataTable.render.text();
var table = $('#pos').DataTable({
  serverSide: true, processing: true,
  ajax: {url: '/purchaseOrder/getPaginatedVendorPo', type: 'POST', data: function (d) {
    d.filterDeleted = $('#filterDeleted').val(); d.invoiceType = $('#invoiceType').val(); d.filterReceived = $('#filterReceived').val();
  }},
  columns: [
    {data: 'poNumber', render: text}, {data: 'vendorNo'}, {data: 'orderDate', render: day}, {data: 'shipDate', render: day},
    {data: 'cancelDate', render: day}, {data: 'orderTotal'}, {data: 'finalTotal'},
    {data: 'isActive', render: function (a) { return a ? 'Active' : 'Deleted'; }},
    {data: 'shipmentCheckin', orderable: false, render: text},
    {data: 'id', orderable: false, render: function (id, t, row) {
      return '<a href="/purchaseOrder/viewPurchaseOrderDetails/' + id + '">View</a> <a href="/purchaseOrder/getVendorPO/' + id + '">Edit</a> '
        + (row.isActive ? '<a href="/purchaseOrder/deletePurchaseOrder/' + id + '">Delete</a>'
                        : '<a href="/purchaseOrder/unDeletePurchaseOrder/' + id + '">Undelete</a>')
        + ' <a href="/purchaseOrder/deletePermanently/' + id + '" onclick="return confirm(\'Delete this purchase order permanently?\')">Delete permanently</a>';
    }}
  ]
});
$('#filterDeleted, #invoiceType, #filterReceived').on('change', function () { table.ajax.reload(); });
</script>
</body></html>
