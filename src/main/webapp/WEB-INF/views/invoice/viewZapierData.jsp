<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Saved Zapier document</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Saved Zapier document</h2>
<c:choose>
<c:when test="${empty zapResult}"><p>No saved copy of this document.</p></c:when>
<c:otherwise>
<table border="1">
<tr><th>Document</th><td><c:out value="${zapResult.document_id}"/></td></tr>
<tr><th>PO number</th><td><c:out value="${zapResult.po_number}"/></td></tr>
<tr><th>Data</th><td><pre><c:out value="${zapResult.json_value}"/></pre></td></tr>
</table>
</c:otherwise>
</c:choose>
<p><a href="/readSpreadsheet/getSpreadshetData">Back</a></p>
</body></html>
