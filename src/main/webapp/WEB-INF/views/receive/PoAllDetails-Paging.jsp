<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>PO receiving</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>PO receiving</h2>
<table id="receiving" class="display">
<thead><tr><th>PO number</th><th>Damages</th><th>Packing slip</th><th>Received by</th><th>Check-in</th></tr></thead>
</table>
<script>
var text = $.fn.dataTable.render.text();
$('#receiving').DataTable({
  serverSide: true, processing: true,
  ajax: {url: '/purchaseOrder/getPaginatedAllPoDetails', type: 'POST'},
  columns: ['poNumber', 'listOfDamages', 'packingSlip', 'personReceiveProduct', 'shipmentCheckin'].map(function (f) { return {data: f, render: text}; })
});
</script>
</body></html>
