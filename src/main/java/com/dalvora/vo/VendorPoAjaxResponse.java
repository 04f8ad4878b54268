package com.dalvora.vo;

import com.dalvora.entity.VendorPOView;

/**
 * Binds the DataTables response to VendorPOView rows for each returned page.
 */
public class VendorPoAjaxResponse extends DataTablesResponse<VendorPOView> {
}
