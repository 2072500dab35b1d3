/*
 * Response returning a list of bank entries.
 */
package com.peldator.http.pojo.finance;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

public class QueryBankListResponse extends BaseResponse {

    public List<BankBean> data;
}
