<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Add purchase order</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Add purchase order</h2>
<c:set var="formAction" value="/purchaseOrder/saveNewPurchaseOrder"/>
<%@ include file="poForm.jspf" %>
<script>
$('[data-po=poNumber]').on('change', function () {
  $.get('/ajax/validation/checkPoNumber', {poNumber: this.value}, function (r) {
    $('#poNumberMsg').text(r.result === 'true' ? 'PO number already exists' : '');
  });
});
</script>
</body></html>
