/*
 * Binds the DataTables response to InvoiceItem rows, so each page's data is invoice items.
 */
package com.dalvora.vo;

import com.dalvora.entity.InvoiceItem;

public class InvoiceDetailsAjaxResponse extends DataTablesResponse<InvoiceItem> {
}
