/*
 * Response returning summed amounts keyed by string in a HashMap.
 */
package com.peldator.http.pojo.finance;

import com.peldator.http.pojo.BaseResponse;

import java.util.HashMap;

public class BalanceSumRespose extends BaseResponse{

    public HashMap<String, Double> sumData;
}
