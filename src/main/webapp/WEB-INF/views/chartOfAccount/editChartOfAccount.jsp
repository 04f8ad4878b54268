<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Edit chart of account</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Edit chart of account</h2>
<form method="post" action="/chartOfAccount/updateChartOfAccount">
<input type="hidden" name="id" value="${chartOfAccount.id}">
<input type="hidden" name="chartOfAccUnqId" value="<c:out value='${chartOfAccount.chartOfAccUnqId}'/>">
<p>Active <select name="isActive"><option value="true">Yes</option><option value="false" ${chartOfAccount.isActive == false ? 'selected' : ''}>No</option></select></p>
<%@ include file="chartOfAccountFields.jspf" %>
</form>
</body></html>
