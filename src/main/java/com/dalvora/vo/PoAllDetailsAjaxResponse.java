package com.dalvora.vo;

import com.dalvora.entity.PoAllDetailsView;

/**
 * Binds the DataTables response to PoAllDetailsView rows for each returned page.
 */
public class PoAllDetailsAjaxResponse extends DataTablesResponse<PoAllDetailsView> {
}
