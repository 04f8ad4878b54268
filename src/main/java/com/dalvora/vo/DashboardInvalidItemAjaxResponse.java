/*
 * Binds the generic DataTables response to rows that are plain strings.
 */
package com.dalvora.vo;

public class DashboardInvalidItemAjaxResponse extends DataTablesResponse<String> {
}
