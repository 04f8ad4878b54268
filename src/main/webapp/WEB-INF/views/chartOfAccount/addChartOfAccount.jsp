<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Add chart of account</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Add chart of account</h2>
<form method="post" action="/chartOfAccount/addNewChartOfAccount">
<%@ include file="chartOfAccountFields.jspf" %>
</form>
</body></html>
