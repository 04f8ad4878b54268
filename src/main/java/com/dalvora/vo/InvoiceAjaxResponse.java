/*
 * Binds the DataTables response to InvoiceView rows, so each page's data is invoice views.
 */
package com.dalvora.vo;

import com.dalvora.entity.InvoiceView;

public class InvoiceAjaxResponse extends DataTablesResponse<InvoiceView> {
}
