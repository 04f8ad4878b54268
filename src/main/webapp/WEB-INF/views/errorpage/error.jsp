<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Error</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Something went wrong</h2>
<p><a href="/">Back to the dashboard</a></p>
</body></html>
