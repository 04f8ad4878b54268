package com.dalvora.vo;

import com.dalvora.entity.PODetailsView;

/**
 * Binds the DataTables response to PODetailsView rows for each returned page.
 */
public class PoDetailsAjaxResponse extends DataTablesResponse<PODetailsView> {
}
