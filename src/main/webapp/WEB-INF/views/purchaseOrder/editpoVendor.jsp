<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Edit purchase order</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Edit purchase order <c:out value="${vendorPO.poNumber}"/></h2>
<p>Saving replaces all stores and lines of the order with the ones below.</p>
<c:set var="formAction" value="/purchaseOrder/modifyPurchageOrder"/>
<%@ include file="poForm.jspf" %>
<script>
// vendor details and the saved totals of this order
function showVendorPo() {
  $.getJSON('/purchaseOrder/getVendorPurchageOrder', {vendorId: $('[data-po=vendorId]').val(), vendorPoId: '${vendorPO.id}'}, function (r) {
    $('#vendorPoInfo').text('Vendor ' + r.vendorDetails.vendorNo + ' ' + r.vendorDetails.vendorName + '; saved order ' + r.vendorPO.poNumber
        + ': order total ' + r.vendorPO.orderTotal + ', final total ' + r.vendorPO.finalTotal);
  });
}
$('[data-po=vendorId]').on('change', showVendorPo);
showVendorPo();
</script>
</body></html>
