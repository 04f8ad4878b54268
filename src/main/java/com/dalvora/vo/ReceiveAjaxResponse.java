package com.dalvora.vo;

import com.dalvora.entity.Receive;

/**
 * Binds the DataTables response to Receive entity rows for each returned page.
 */
public class ReceiveAjaxResponse extends DataTablesResponse<Receive> {
}
