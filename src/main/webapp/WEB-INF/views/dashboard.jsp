<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Dashboard</title></head><body>
<%@ include file="common/header.jspf" %>
<h2>Dashboard</h2>
<table border="1">
<tr><th colspan="2">Unverified purchase orders</th><th colspan="2">Unverified invoices</th></tr>
<tr><td>Total</td><td id="totalNoOfUnverifiedPO">${totalNoOfUnverifiedPO}</td><td>Total</td><td id="totalNoOfUnverifiedInvoice">${totalNoOfUnverifiedInvoice}</td></tr>
<tr><td>With errors</td><td>${noOfErroredUnverifiedPO}</td><td>With errors</td><td>${erroredUnverifiedInvoices}</td></tr>
<tr><td>PO already exists</td><td>${duplicatePO}</td><td>Invoice already exists</td><td>${duplicateInvoices}</td></tr>
<tr><td>Vendor not found</td><td>${vendorIDNotExists}</td><td>Vendor not found</td><td>${vendorIDNotExistsInvoices}</td></tr>
<tr><td>Site not found</td><td>${siteNotExists}</td><td>Site not found</td><td>${siteNotExistsInvoices}</td></tr>
</table>
<table border="1">
<tr><th>Verified purchase orders</th><td>${verifiedPoCount}</td></tr>
<tr><th>Verified invoices</th><td>${totalNoOfVerifiedInvoices}</td></tr>
<tr><th>Reviewing</th><td>${reviewingInvoices}</td></tr>
<tr><th>Reviewed</th><td>${reviewedInvoices}</td></tr>
<tr><th>Approved</th><td>${approvedInvoices}</td></tr>
<tr><th>Uploaded</th><td>${uploadedInvoices}</td></tr>
</table>
<h3>Unverified purchase orders with errors</h3>
<p>Show <select id="filterData"><option value="1">Any error</option><option value="2">PO already exists</option><option value="3">Vendor not found</option><option value="4">Site not found</option></select>
<button type="button" id="deletePos">Delete checked</button> <a href="/unverifiedPOZapier/unverifiedPOZapierDetails">All unverified POs</a></p>
<table id="invalidPo" class="display"><thead><tr><th></th><th>PO number</th><th></th></tr></thead></table>
<h3>Unverified invoices with errors</h3>
<p>Show <select id="filterInvoice"><option value="1">Any error</option><option value="2">Invoice already exists</option><option value="3">Vendor not found</option><option value="4">Site not found</option></select>
<button type="button" id="deleteInvoices">Delete checked</button> <a href="/readSpreadsheet/getSpreadsheetPendingEdit">All unverified invoices</a></p>
<table id="invalidInvoice" class="display"><thead><tr><th></th><th>Invoice number</th><th></th></tr></thead></table>
<script>
function invalidList(id, url, filter, openUrl, deleteUrl, bulkUrl, button) {
  var table = $('#' + id).DataTable({
    serverSide: true, order: [[1, 'asc']],
    ajax: { url: url, type: 'POST', data: function (d) { d[filter] = $('#' + filter).val(); },
            dataSrc: function (json) { return (json.data || []).map(function (n) { return [n]; }); } },
    columns: [
      { data: 0, orderable: false, render: function (n) { return '<input type="checkbox" value="' + esc(n) + '">'; } },
      { data: 0, render: function (n) { return esc(n); } },
      { data: 0, orderable: false, render: function (n) {
          var k = encodeURIComponent(n);
          return '<a href="' + openUrl + k + '">Open</a> <form method="post" action="' + deleteUrl + k + '" style="display:inline" onsubmit="return confirm(\'Delete?\')"><button type="submit">Delete</button></form>'; } }
    ]
  });
  $('#' + filter).on('change', function () { table.ajax.reload(); });
  $('#' + button).on('click', function () {
    var checked = $('#' + id + ' input:checked').map(function () { return this.value; }).get();
    if (!checked.length || !confirm('Delete ' + checked.length + '?')) return;
    $.ajax({ url: bulkUrl, type: 'POST', contentType: 'application/json', data: JSON.stringify(checked) })
      .done(function (r) { if (r.result !== 'Success') alert(r.result); location.reload(); });
  });
}
invalidList('invalidPo', '/dashboard/getPaginatedInvalidPo', 'filterData', '/unverifiedPOZapier/editZapTempPOData?poNumber=',
  '/dashboard/deleteBypoNumber/', '/dashboard/deleteBulkBypoNumber', 'deletePos');
invalidList('invalidInvoice', '/dashboard/getPaginatedInvalidInvoice', 'filterInvoice', '/readSpreadsheet/getAllSpreadsheetTempData?invNumber=',
  '/dashboard/deleteByinvoiceNo/', '/dashboard/deleteBulkByinvoiceNo', 'deleteInvoices');
</script>
</body></html>
