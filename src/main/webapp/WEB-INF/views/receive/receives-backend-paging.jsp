<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Receives</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Receives</h2>
<p>Vendor <select id="vendorId"><option value="">All</option>
<c:forEach items="${filterVendors}" var="v"><option value="${v.vendorNo}">${v.vendorNo} <c:out value="${v.vendorName}"/></option></c:forEach></select>
Site <select id="store"><option value="">All</option>
<c:forEach items="${filterStores}" var="s"><option value="${s.store}">${s.store} <c:out value="${s.storeName}"/></option></c:forEach></select>
From <input type="date" id="fromDate"> To <input type="date" id="toDate">
Check-in <select id="shipmentCheckin"><option value="">All</option><option value="100%">100%</option><option value="Partial">Partial</option><option value="Blank">Blank</option></select>
<label><input type="checkbox" id="receiveInvoiceFilter" value="1"> No matching invoice</label></p>
<table id="receives" class="display">
<thead><tr><th>PO number</th><th>Vendor no</th><th>Site</th><th>Invoice number</th><th>Order number</th><th>Items received</th><th>Check-in</th><th>Damages</th><th>Received by</th><th>Received at</th></tr></thead>
</table>
<script>
function dateTime(ms) {
  if (ms == null) return '';
  var d = new Date(ms), p = function (n) { return String(n).padStart(2, '0'); };
  return d.getFullYear() + '-' + p(d.getMonth() + 1) + '-' + p(d.getDate()) + ' ' + p(d.getHours()) + ':' + p(d.getMinutes());
}
var text = $.fn.dataTable.render.text();
var table = $('#receives').DataTable({
  serverSide: true, processing: true, order: [[9, 'desc']],
  ajax: {url: '/receive/getPaginatedReceives', type: 'POST', data: function (d) {
    ['vendorId', 'store', 'fromDate', 'toDate', 'shipmentCheckin'].forEach(function (f) { d[f] = $('#' + f).val(); });
    d.receiveInvoiceFilter = $('#receiveInvoiceFilter').is(':checked') ? '1' : '';
  }},
  columns: ['ponumber', 'vendor', 'store', 'invoiceNumber', 'orderNumber', 'noOfItemsReceived', 'shipmentCheckin', 'listOfDamages', 'personReceiveProduct']
    .map(function (f) { return {data: f, render: text}; }).concat([{data: 'timeStamp', render: dateTime}])
});
$('#vendorId, #store, #fromDate, #toDate, #shipmentCheckin, #receiveInvoiceFilter').on('change', function () { table.ajax.reload(); });
</script>
</body></html>
