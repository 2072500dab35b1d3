/*
 * Response returning a balance total together with the balance events behind it.
 */
package com.peldator.http.pojo.finance;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

public class BalanceRecordsRespose extends BaseResponse{

    public double total;
    public List<BalanceEvent> details;
}
