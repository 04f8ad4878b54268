<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Add invoice</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Add invoice</h2>
<form method="post" action="/invoiceDetail/addNewInvoiceDetail">
<%@ include file="headerFields.jspf" %>
<c:forEach begin="1" end="2"><%@ include file="lineRow.jspf" %></c:forEach>
<%@ include file="linesScript.jspf" %>
<p>Invoice file <input name="invoiceLink" size="60" value="<c:out value='${invoiceFile.fileUrl}'/>">
File name <input name="fileName"></p>
<p><button type="submit">Save</button></p>
</form>
</body></html>
