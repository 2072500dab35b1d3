/*
 * Response returning a single custom bank entry.
 */
package com.peldator.http.pojo.finance;

import com.peldator.http.pojo.BaseResponse;

public class CustomBankRespose extends BaseResponse {

    public BankBean data;
}
