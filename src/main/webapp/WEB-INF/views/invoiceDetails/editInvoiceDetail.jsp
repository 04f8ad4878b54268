<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Edit invoice</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Edit invoice</h2>
<form method="post" action="/invoiceDetail/updateInvoiceDetail">
<input type="hidden" name="invoiceDetailsId" value="${invoice.invoiceDetailsId}">
<%-- the form is saved as a whole: carry the stored values it does not show --%>
<c:forEach items="venderId,importedDate,firstParseDate,invShipping,subTotal,paymentTerm,discountOptions,discountOnEntireSubtotal,discountPercentOnSubtotal,discountPercentOnEachProduct,originalUnitPrice,extendedUnitPrice,documentId,remoteID,qb,productReceived,receiveLink,layoutModel,orderNumber,invoiceUnqId,dueAmount,approvalStatus" var="f">
<c:if test="${not empty invoice[f]}"><input type="hidden" name="${f}" value="<c:out value='${invoice[f]}'/>"></c:if>
</c:forEach>
<input type="hidden" name="invoiceItemToDelete" value="">
<%@ include file="headerFields.jspf" %>
<c:forEach items="${invoice.invoiceItems}" var="line"><%@ include file="lineRow.jspf" %></c:forEach>
<%@ include file="linesScript.jspf" %>
<p><button type="submit">Save</button> <a href="/invoiceDetail/viewInvoiceDetails/${invoice.invoiceDetailsId}">Cancel</a></p>
</form>
</body></html>
