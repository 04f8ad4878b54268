<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Invoices</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Invoices</h2>
<p><a href="/invoiceDetail/addInvoiceDetails">Add invoice</a> |
<a href="/invoiceDetail/deleteAll" onclick="return confirm('Delete all invoices that are not uploaded?')">Delete all</a> |
<a href="/invoiceDetail/syncFromBill">Sync from Bill.com</a></p>
<p>
Show <select id="filterDeleted">
<option value="">All</option><option value="2">Active</option><option value="1">Deleted</option>
<option value="3">REVIEWING</option><option value="4">REVIEWED</option><option value="5">APPROVED</option><option value="6">UPLOADED</option>
<option value="7">RESEARCHING</option><option value="8">REJECTED</option><option value="9">CREDIT CARD</option>
</select>
Vendor <select id="filterVendorId"><option value="">All</option>
<c:forEach items="${filterVendorIds}" var="v"><option value="${v.vendorNo}">${v.vendorNo} <c:out value="${v.vendorName}"/></option></c:forEach>
</select>
Shipment <select id="filterShipmentStatus"><option value="">All</option><option value="100%">100%</option><option value="Partial">Partial</option><option value="Blank">Blank</option></select>
</p>
<p>Selected:
<select id="bulkStatus"><option>REVIEWING</option><option>REVIEWED</option><option>APPROVED</option><option>RESEARCHING</option><option>REJECTED</option><option>CREDIT CARD</option></select>
<button type="button" id="changeStatus">Change status</button>
<button type="button" id="deleteSelected">Delete</button>
<button type="button" id="goToBills">Push to Bill.com</button>
<span id="result"></span></p>
<table id="invoices" class="display" style="width:100%">
<thead><tr><th></th><th>Invoice</th><th>PO</th><th>Vendor no</th><th>Vendor</th><th>Site</th><th>Status</th><th>Shipment</th>
<th>Invoice date</th><th>Due date</th><th>Subtotal</th><th>Freight</th><th>Tax</th><th>Total</th><th>Shipping</th><th>Shipping (PO)</th>
<th>Due amount</th><th>Approval</th><th></th></tr></thead>
</table>
<div id="notesPanel" style="display:none">
<h3>Notes for invoice <span id="notesInvoice"></span></h3>
<div id="notesList"></div>
<p><textarea id="notesTxt" rows="3" cols="60"></textarea> <button type="button" id="addNote">Add note</button></p>
</div>
<div style="display:none">
<select id="vendorTpl" name="vendorNo"><c:forEach items="${vendors}" var="v"><option value="${v.vendorNo}">${v.vendorNo} <c:out value="${v.vendorName}"/></option></c:forEach></select>
<select id="storeTpl" name="store"><c:forEach items="${stores}" var="s"><option value="${s.store}">${s.store} <c:out value="${s.storeName}"/></option></c:forEach></select>
<select id="statusTpl" name="invStatus"><option>REVIEWING</option><option>REVIEWED</option><option>APPROVED</option><option>UPLOADED</option><option>RESEARCHING</option><option>REJECTED</option><option>CREDIT CARD</option></select>
</div>
<script>
function ymd(ms) {
  if (ms == null) return '';
  var d = new Date(ms), m = d.getMonth() + 1, day = d.getDate();
  return d.getFullYear() + '-' + (m < 10 ? '0' : '') + m + '-' + (day < 10 ? '0' : '') + day;
}
function orNull(v) { return v === '' ? null : v; }
function selectedIds() { return $('.sel:checked').map(function () { return this.value; }).get(); }
var text = function (d) { return esc(d); };
var table = $('#invoices').DataTable({
  serverSide: true, processing: true, searching: true, order: [[1, 'asc']],
  ajax: {url: '/invoiceDetail/getPaginatedInvoiceDetails', type: 'POST', data: function (d) {
    d.filterDeleted = $('#filterDeleted').val();
    d.filterVendorId = $('#filterVendorId').val();
    d.filterShipmentStatus = $('#filterShipmentStatus').val();
  }},
  columns: [
    {data: 'invoiceDetailsId', orderable: false, render: function (id) { return '<input type="checkbox" class="sel" value="' + id + '">'; }},
    {data: 'invoicenumber', render: text}, {data: 'ponumber', render: text}, {data: 'vendorNo'}, {data: 'vendorName', render: text},
    {data: 'store'}, {data: 'invStatus', render: text}, {data: 'shipmentCheckin', render: text},
    {data: 'invoiceDate', render: ymd}, {data: 'dueDate', render: ymd},
    {data: 'invSubtotal'}, {data: 'freight', render: text}, {data: 'tax'}, {data: 'invTotal'},
    {data: 'shippingMethod', render: text}, {data: 'shippingMethodPo', render: text}, {data: 'dueAmount'}, {data: 'approvalStatus', render: text},
    {data: 'invoiceDetailsId', orderable: false, render: function (id, type, row) {
      return '<a href="/invoiceDetail/viewInvoiceDetails/' + id + '">View</a> '
        + '<a href="/invoiceDetail/getInvoiceDetail/' + id + '">Edit</a> '
        + '<a href="#" class="editRow">Edit row</a> '
        + '<a href="/invoiceDetail/getInvoicsandvenderpo/' + id + '">Compare</a> '
        + '<a href="#" class="notes">Notes</a> '
        + (row.isActive ? '<a href="/invoiceDetail/delete/' + id + '">Delete</a> '
                        : '<a href="/invoiceDetail/undelete/' + id + '">Undelete</a> ')
        + '<a href="/invoiceDetail/deletePermanently/' + id + '" onclick="return confirm(\'Delete this invoice permanently?\')">Delete permanently</a>';
    }}
  ]
});
$('#filterDeleted, #filterVendorId, #filterShipmentStatus').on('change', function () { table.ajax.reload(); });

$('#invoices').on('click', '.editRow', function (e) {
  e.preventDefault();
  var row = table.row($(this).closest('tr')), d = row.data();
  var f = $('<div class="rowEdit">');
  function field(label, input) { f.append($('<label>').text(label + ' ').append(input)).append(' '); return input; }
  var ins = {
    ponumber: field('PO', $('<input size="8">').val(d.ponumber)),
    vendorNo: field('Vendor', $('#vendorTpl').clone().removeAttr('id').val(String(d.vendorNo))),
    store: field('Site', $('#storeTpl').clone().removeAttr('id').val(String(d.store))),
    invStatus: field('Status', $('#statusTpl').clone().removeAttr('id').val(d.invStatus)),
    invoiceDate: field('Invoice date', $('<input type="date">').val(ymd(d.invoiceDate))),
    dueDate: field('Due date', $('<input type="date">').val(ymd(d.dueDate))),
    invSubtotal: field('Subtotal', $('<input size="6">').val(d.invSubtotal)),
    freight: field('Freight', $('<input size="6">').val(d.freight)),
    tax: field('Tax', $('<input size="6">').val(d.tax)),
    invTotal: field('Total', $('<input size="6">').val(d.invTotal)),
    shippingMethod: field('Shipping', $('<input size="8">').val(d.shippingMethod))
  };
  f.append($('<button type="button">Save</button>').on('click', function () {
    var v = {invoiceDetailsId: d.invoiceDetailsId};
    $.each(ins, function (k, input) { v[k] = orNull(input.val()); });
    postJson('/invoiceDetail/updateInvoiceFromList', [v], function (r) {
      $('#result').text(r.result);
      table.ajax.reload(null, false);
    });
  }));
  row.child(f).show();
});

var notesFor = null;
function loadNotes() {
  postJson('/ajax/getNotesByInvoiceId', notesFor, function (r) {
    var list = $('#notesList').empty();
    $.each(String(r.data || r.result).split('<br>'), function (i, line) { if (line) list.append($('<p>').html(line)); });
  });
}
$('#invoices').on('click', '.notes', function (e) {
  e.preventDefault();
  notesFor = table.row($(this).closest('tr')).data().invoiceDetailsId;
  $('#notesInvoice').text(table.row($(this).closest('tr')).data().invoicenumber);
  $('#notesPanel').show();
  loadNotes();
});
$('#addNote').on('click', function () {
  postJson('/ajax/addNewInvoiceNote', {invoiceId: notesFor, notesTxt: $('#notesTxt').val()}, function (r) {
    $('#notesTxt').val('');
    loadNotes();
  });
});

$('#changeStatus').on('click', function () {
  postJson('/ajax/invoiceDetail/approveInvoices/' + encodeURIComponent($('#bulkStatus').val()), selectedIds(), function (r) {
    $('#result').text(r.result);
    table.ajax.reload(null, false);
  });
});
$('#deleteSelected').on('click', function () {
  if (!confirm('Delete the selected invoices? Their lines are removed.')) return;
  postJson('/ajax/invoiceDetail/deleteAll', selectedIds(), function (r) {
    $('#result').text(r.result);
    table.ajax.reload(null, false);
  });
});
$('#goToBills').on('click', function () {
  postJson('/ajax/invoiceDetail/goToBills', selectedIds(), function (r) {
    var msg = r.result + (r.data ? ' (' + r.data + ' uploaded)' : '');
    $.each(r.invoiceErrors || {}, function (id, m) { msg += '; invoice ' + id + ': ' + m; });
    $('#result').text(msg);
    table.ajax.reload(null, false);
  });
});
</script>
</body></html>
