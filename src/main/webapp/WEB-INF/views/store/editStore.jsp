<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Edit store</title></head><body>
<%@ include file="../common/header.jspf" %>
<h2>Edit store</h2>
<form method="post" action="/store/updateStore">
<input type="hidden" name="id" value="${store.id}">
<input type="hidden" name="storeUnqId" value="<c:out value='${store.storeUnqId}'/>">
<p>Active <select name="isActive"><option value="true">Yes</option><option value="false" ${store.isActive == false ? 'selected' : ''}>No</option></select></p>
<%@ include file="storeFields.jspf" %>
</form>
</body></html>
