<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Invoice</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Invoice <c:out value="${invoice.invoicenumber}"/></h2>
<p><a href="/invoiceDetail/getInvoiceDetail/${invoice.invoiceDetailsId}">Edit</a> |
<a href="/invoiceDetail/getInvoicsandvenderpo/${invoice.invoiceDetailsId}">Compare with PO</a> |
<a href="/invoiceDetail/invoiceDetails">Back to invoices</a></p>
<table border="1">
<tr><th>PO number</th><td><c:out value="${invoice.ponumber}"/></td><th>Status</th><td><c:out value="${invoice.invStatus}"/></td></tr>
<tr><th>Vendor</th><td>${vendor.vendorNo} <c:out value="${vendor.vendorName}"/></td><th>Site</th><td>${store.store} <c:out value="${store.storeName}"/></td></tr>
<tr><th>Invoice date</th><td>${invoice.invoiceDate}</td><th>Due date</th><td>${invoice.dueDate}</td></tr>
<tr><th>Subtotal</th><td>${invoice.invSubtotal}</td><th>Freight</th><td><c:out value="${invoice.freight}"/></td></tr>
<tr><th>Tax</th><td>${invoice.tax}</td><th>Total</th><td>${invoice.invTotal}</td></tr>
<tr><th>Shipping method</th><td><c:out value="${invoice.shippingMethod}"/></td><th>Active</th><td>${invoice.isActive ? 'yes' : 'no'}</td></tr>
<tr><th>Bill.com id</th><td><c:out value="${invoice.invoiceUnqId}"/></td><th>Due amount</th><td>${invoice.dueAmount}</td></tr>
<tr><th>Approval status</th><td>${invoice.approvalStatus}</td><th>Invoice file</th><td><c:out value="${invoice.invoiceLink}"/></td></tr>
</table>
<h3>Lines</h3>
<p id="result"></p>
<table id="items" class="display" style="width:100%">
<thead><tr><th>Product</th><th>UPC</th><th>Description</th><th>Qty</th><th>Ship qty</th><th>BO</th><th>List price</th><th>Your price</th><th>Discount</th><th>Amount</th><th></th></tr></thead>
</table>
<h3>Notes</h3>
<div id="notesList"></div>
<p><textarea id="notesTxt" rows="3" cols="60"></textarea> <button type="button" id="addNote">Add note</button></p>
<script>
var invoiceId = ${invoice.invoiceDetailsId};
var fields = ['product', 'upc', 'description', 'qty', 'shipQty', 'bo', 'listPrice', 'yourPrice', 'discount', 'amount'];
var text = $.fn.dataTable.render.text();
var table = $('#items').DataTable({
  serverSide: true, processing: true, order: [[0, 'asc']],
  ajax: {url: '/invoiceDetail/getPaginatedInvoiceItemDetails', type: 'POST', data: function (d) { d.invoiceNumber = invoiceId; }},
  columns: fields.map(function (f) { return {data: f, render: text}; }).concat([
    {data: 'invoiceItemId', orderable: false, render: function () { return '<a href="#" class="editItem">Edit</a>'; }}])
});
$('#items').on('click', '.editItem', function (e) {
  e.preventDefault();
  var tr = $(this).closest('tr'), d = table.row(tr).data();
  tr.children('td').each(function (i) {
    if (i < fields.length) $(this).empty().append($('<input size="8">').attr('name', fields[i]).val(d[fields[i]]));
  });
  tr.children('td').last().empty().append($('<button type="button">Save</button>').on('click', function () {
    var v = {invoiceItemId: d.invoiceItemId};
    tr.find('input').each(function () { v[this.name] = this.value === '' ? null : this.value; });
    postJson('/ajax/saveInvoiceItemData', v, function (r) {
      $('#result').text(r.result);
      table.ajax.reload(null, false);
    });
  }));
});
function loadNotes() {
  postJson('/ajax/getNotesByInvoiceId', invoiceId, function (r) {
    var list = $('#notesList').empty();
    $.each(String(r.data || r.result).split('<br>'), function (i, line) { if (line) list.append($('<p>').html(line)); });
  });
}
$('#addNote').on('click', function () {
  postJson('/ajax/addNewInvoiceNote', {invoiceId: invoiceId, notesTxt: $('#notesTxt').val()}, function () {
    $('#notesTxt').val('');
    loadNotes();
  });
});
loadNotes();
</script>
</body></html>
