<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Unverified PO</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Unverified PO <c:out value="${poNumber}"/></h2>
<p><a href="/unverifiedPOZapier/unverifiedPOZapierDetails">Back to unverified POs</a></p>
<table border="1" id="grid">
<tr><c:forEach items="${list}" var="h"><th><c:out value="${h.name}"/></th></c:forEach><th></th></tr>
<c:forEach begin="0" end="${size}" var="i">
<tr><c:forEach items="${list}" var="h"><td>
<c:choose><c:when test="${h.code == 'id'}"><input data-code="id" type="hidden" value="${map[h.code_temp][i]}">${map[h.code_temp][i]}</c:when>
<c:otherwise><input data-code="<c:out value='${h.code}'/>" size="10" value="<c:out value='${map[h.code_temp][i]}'/>"></c:otherwise></c:choose>
</td></c:forEach>
<td><button type="button" class="saveRow">Save</button> <button type="button" class="deleteRow">Delete</button></td></tr>
</c:forEach>
</table>
<p><button type="button" id="validate">Validate</button> <span id="validation"></span></p>
<form method="post" action="/unverifiedPOZapier/saveZapTempPODataByPoNumber">
<input type="hidden" name="po_Number" value="<c:out value='${poNumber}'/>"><button type="submit">Verify this PO</button>
</form>
<form method="post" action="/unverifiedPOZapier/saveNewPurchaseOrder" id="newPoForm">
<input type="hidden" name="formJsonData" id="formJsonData"><button type="submit">Save the rows above as a new purchase order</button>
</form>
<script>
function rowData(tr) {
  var row = {};
  $(tr).find('input[data-code]').each(function () { row[$(this).data('code')] = this.value; });
  return row;
}
function rows() { return $('#grid tr').has('input').map(function () { return rowData(this); }).get(); }
$('.saveRow').on('click', function () {
  $.ajax({ url: '/ajax/saveZapTempPoDetails', type: 'POST', contentType: 'application/json',
           data: JSON.stringify(rowData($(this).closest('tr'))) }).done(function (r) { alert(r.result); });
});
$('.deleteRow').on('click', function () {
  if (!confirm('Delete this row?')) return;
  $.ajax({ url: '/ajax/deleteZapTempPoWithId', type: 'POST', contentType: 'application/json',
           data: JSON.stringify(rowData($(this).closest('tr')).id) })
    .done(function (r) { if (r.result === 'Success') location.reload(); else alert(r.result); });
});
$('#validate').on('click', function () {
  var all = rows();
  $.ajax({ url: '/ajax/validation/validateUnverifiedPO', type: 'POST', contentType: 'application/json',
           data: JSON.stringify({ poNumber: all[0].poNumber, vendorNumber: all[0].vendor_id,
                                  siteNumbers: all.map(function (r) { return String(r.store_id); }) }) })
    .done(function (r) { $('#validation').text(r.result); });
});
function num(s, parse) { var n = parse(String(s || '').replace(/[$,]/g, '')); return isNaN(n) ? null : n; }
function isoDate(s) { var m = /^(\d{1,2})\/(\d{1,2})\/(\d{4})$/.exec(s || ''); return m ? m[3] + '-' + ('0' + m[1]).slice(-2) + '-' + ('0' + m[2]).slice(-2) : (s || null); }
// the new PO needs the vendor's and the sites' record ids: read them from the vendor and store lists the invoice editor endpoint sends
$('#newPoForm').on('submit', function (e) {
  e.preventDefault();
  var form = this, all = rows();
  $.post('/readSpreadsheet/getPaginatedPendingEdit', { start: 0, length: 1 }).done(function (lists) {
    var vendor = (lists.allVendors || []).filter(function (v) { return String(v.vendorNo) === all[0].vendor_id && v.isActive; })[0];
    if (!vendor) { alert('No such vendor [' + all[0].vendor_id + '] exists.'); return; }
    var stores = {}, total = 0, missing = null;
    all.forEach(function (r) {
      var store = (lists.allStores || []).filter(function (s) { return String(s.store) === r.store_id && s.isActive; })[0];
      if (!store) { missing = r.store_id; return; }
      var cost = num(r.discountedCost, parseFloat);
      total += cost || 0;
      (stores[store.id] = stores[store.id] || []).push({ vpn: r.vpn, upc: r.upc, description: r.description,
        pack: num(r.pack, parseInt), packFactor: num(r.pack_factor, parseInt), quantity: num(r.quantity, parseInt),
        unitCost: num(r.unitCost, parseFloat), discountedCost: cost, retail: num(r.retail, parseFloat) });
    });
    if (missing !== null) { alert('No such site [' + missing + '] exists.'); return; }
    $('#formJsonData').val(JSON.stringify({
      vendorPO: { poNumber: all[0].poNumber, vendorId: String(vendor.id), cancelDate: isoDate(all[0].cancelDate),
                  orderTotal: total, finalTotal: total, isActive: true, isZapData: true },
      tabledatas: [{ tableSeqNo: '1', tableData: Object.keys(stores).map(function (id) { return { poStore: id, poDetail: stores[id] }; }) }]
    }));
    form.submit();
  });
});
</script>
</body></html>
