<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Payment terms</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Payment terms</h2>
<p><a href="/paymentTerm/synchronizepaymentTerm">Upload to Bill.com</a> (the terms without a Bill.com id)</p>
<table border="1">
<tr><th>Name</th><th>Net due (days)</th><th>Bill.com id</th></tr>
<c:forEach items="${paymentTerm}" var="p">
<tr><td><c:out value="${p.name}"/></td><td>${p.netDue}</td><td><c:out value="${p.uniqueId}"/></td></tr>
</c:forEach>
</table>
</body></html>
