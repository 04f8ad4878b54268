<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Unverified invoices</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Unverified invoices (Zapier)</h2>
<p><a href="/readSpreadsheet/getSpreadshetData">Browse by PO</a> | <a href="/readSpreadsheet/getSpreadsheetPendingData">Browse by invoice</a> | <a href="/readSpreadsheet/getSpreadshetDataList">Invoices from Zapier</a></p>
<p>Vendor <select id="filterVendor"><option value="">All</option>
<c:forEach items="${vendorInFilter}" var="v"><option value="${v.vendorNo}"><c:out value="${v.vendorName}"/></option></c:forEach></select>
PO <select id="poNumber"><option value="">All</option>
<c:forEach items="${poNumberInFilter}" var="p"><option value="<c:out value='${p}'/>"><c:out value="${p}"/></option></c:forEach></select></p>
<p>Checked invoices: <button type="button" id="checkDuplicates">Check duplicates</button>
<button type="button" id="markVerified">Mark verified</button> <button type="button" id="deleteChecked">Delete</button>
<span id="actionResult"></span></p>
<table id="invoices" class="display"><thead><tr><th></th><th></th><th>Invoice number</th><th>PO number</th><th>Site</th><th>Vendor no</th>
<th>Invoice date</th><th>Due date</th><th>Subtotal</th><th>Shipping</th><th>Tax</th><th>Total</th><th>Shipping method</th><th></th></tr></thead></table>
<script>
function isoDate(s) { var m = /^(\d{1,2})\/(\d{1,2})\/(\d{4})$/.exec(s || ''); return m ? m[3] + '-' + ('0' + m[1]).slice(-2) + '-' + ('0' + m[2]).slice(-2) : (s || ''); }
function input(name, type) {
  return function (d) { return '<input name="' + name + '" size="9" type="' + (type || 'text') + '" value="' + esc(type === 'date' ? isoDate(d) : d) + '">'; };
}
function fields(tr, data) { $(tr).find('input[name]').each(function () { data[this.name] = this.value; }); return data; }
function post(url, body) { return $.ajax({ url: url, type: 'POST', contentType: 'application/json', data: JSON.stringify(body) }); }
var header = ['invoice_number', 'po_number', 'store', 'vendorNo', 'invoice_date', 'dueDate', 'subTotal', 'shipping', 'totals_tax', 'totals_total', 'shipping_method'];
var lineFields = ['product', 'upc', 'description', 'qty', 'shipQty', 'bo', 'listPrice', 'yourPrice', 'discount', 'amount'];
var table = $('#invoices').DataTable({
  serverSide: true, order: [[2, 'asc']],
  ajax: { url: '/readSpreadsheet/getPaginatedPendingEdit', type: 'POST',
          data: function (d) { d.filterVendor = $('#filterVendor').val(); d.poNumber = $('#poNumber').val(); } },
  columns: [
    { data: 'id', orderable: false, render: function (id, t, row) { return '<input type="checkbox" data-id="' + id + '" data-invoice="' + esc(row.invoice_number) + '">'; } },
    { data: 'id', orderable: false, render: function () { return '<button type="button" class="lines">Lines</button>'; } }
  ].concat(header.map(function (name) {
    return { data: name, defaultContent: '', render: input(name, name === 'invoice_date' || name === 'dueDate' ? 'date' : 'text') };
  })).concat([{ data: 'id', orderable: false, render: function () { return '<button type="button" class="saveHeader">Save</button>'; } }])
});
$('#filterVendor, #poNumber').on('change', function () { table.ajax.reload(); });
$('#invoices').on('click', '.saveHeader', function () {
  var tr = $(this).closest('tr'), row = table.row(tr).data();
  post('/ajax/saveZapTempInvoiceDetails', fields(tr, { id: row.id, totalShipQty: row.totalShipQty, orderNumber: row.orderNumber }))
    .done(function (r) { alert(r.result); table.ajax.reload(null, false); });
});
$('#invoices').on('click', '.lines', function () {
  var tr = $(this).closest('tr'), row = table.row(tr);
  if (row.child.isShown()) { row.child.hide(); return; }
  var items = (table.ajax.json().invoiceItemData || {})[row.data().invoice_number] || [];
  var html = '<table border="1"><tr>' + lineFields.map(function (f) { return '<th>' + f + '</th>'; }).join('') + '<th></th></tr>';
  items.forEach(function (item) {
    html += '<tr data-id="' + item.id + '">' + lineFields.map(function (f) { return '<td>' + input(f)(item[f]) + '</td>'; }).join('')
      + '<td><button type="button" class="saveLine">Save</button> <button type="button" class="deleteLine">Delete</button></td></tr>';
  });
  row.child(html + '</table>').show();
});
$('#invoices').on('click', '.saveLine', function () {
  var tr = $(this).closest('tr');
  post('/ajax/saveZapTempInvoiceDetails', fields(tr, { id: tr.data('id') })).done(function (r) { alert(r.result); table.ajax.reload(null, false); });
});
$('#invoices').on('click', '.deleteLine', function () {
  if (!confirm('Delete this line?')) return;
  $.post('/readSpreadsheet/deleteZapTemp/' + $(this).closest('tr').data('id')).done(function (r) { alert(r); table.ajax.reload(null, false); });
});
function checked(attr) { return $('#invoices input[type=checkbox]:checked').map(function () { return String($(this).data(attr)); }).get(); }
$('#checkDuplicates').on('click', function () {
  post('/ajax/validation/invoicePoNumber', checked('invoice')).done(function (r) {
    $('#actionResult').text(r.result === 'Exists' ? 'Already in invoices: ' + JSON.parse(r.data).join(', ') : r.result === 'NotExists' ? 'No duplicates.' : r.result);
  });
});
$('#markVerified').on('click', function () {
  post('/ajax/validatedByUser', checked('invoice')).done(function (r) {
    if (r.result === 'Success') $('#actionResult').html('Marked verified; they are being copied into <a href="/invoiceDetail/invoiceDetails">the invoices</a>.');
    else $('#actionResult').text(r.result);
    table.ajax.reload();
  });
});
$('#deleteChecked').on('click', function () {
  if (!confirm('Delete the checked invoices?')) return;
  post('/ajax/deleteUnverifiedInvoice', checked('id')).done(function (r) { $('#actionResult').text(r.result); table.ajax.reload(); });
});
</script>
</body></html>
