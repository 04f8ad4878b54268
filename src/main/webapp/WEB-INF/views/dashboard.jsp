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
</body></html>
