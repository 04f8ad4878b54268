<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Unverified invoice</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Unverified invoice <c:out value="${poNumber}"/></h2>
<p><a href="/readSpreadsheet/getSpreadsheetPendingData">Back to the lines</a></p>
<table border="1" id="sheet">
<tr><c:forEach items="${list}" var="h"><th><c:out value="${h.name}"/></th></c:forEach></tr>
<c:forEach items="${map['id']}" varStatus="row">
<tr><c:forEach items="${list}" var="h"><td><input data-label="<c:out value='${h.code}'/>" size="10" value="<c:out value='${map[h.code_temp][row.index]}'/>"<c:if test="${h.code == 'id'}"> readonly</c:if>></td></c:forEach></tr>
</c:forEach>
</table>
<%@ include file="sheetForm.jspf" %>
</body></html>
