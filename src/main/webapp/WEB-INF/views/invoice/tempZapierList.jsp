<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Zapier document</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Zapier document <c:out value="${zapResult.document_id}"/></h2>
<form method="post" action="/readSpreadsheet/updateSpreadsheet">
<input type="hidden" name="id" value="${zapResult.id}">
<table border="1">
<c:forEach items="${list}" var="h">
<tr><th><c:out value="${h.name}"/></th><td><input name="<c:out value='${h.code_temp}'/>" value="<c:out value='${zapResult[h.code_temp]}'/>"></td></tr>
</c:forEach>
</table>
<%-- the whole row is saved: keep its other values --%>
<c:forTokens items="shipping,orderNumber,totalShipQty,product,upc,description,qty,shipQty,bo,listPrice,yourPrice,discount,amount,importedDate,firstParseDate,lastParseDate,layoutModel,received_at,processed_at,iso,totals_net,totals_carriage,totals_confidence,shipping_date,ticket_no" delims="," var="f"><input type="hidden" name="${f}" value="<c:out value='${zapResult[f]}'/>"></c:forTokens>
<p><button type="submit">Save</button> <a href="/readSpreadsheet/getSpreadshetData">Back</a></p>
</form>
</body></html>
