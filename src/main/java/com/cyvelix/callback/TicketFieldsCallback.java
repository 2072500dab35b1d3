package com.cyvelix.callback;

import com.cyvelix.model.TicketField;

import java.util.List;

/**
 * Kf5Launcher.requestTicketFields reports through this; success gets the fields parsed from
 * "ticket_fields".
 */
public interface TicketFieldsCallback {

    /**
     * 成功回调
     * 
     * @param fields
     *            相关字段对应TicketField的列表
     */
    public void success(List<TicketField> fields);

    /**
     * 失败的回调
     * 
     * @param error
     *            失败的原因
     */
    public void failure(String error);
}
