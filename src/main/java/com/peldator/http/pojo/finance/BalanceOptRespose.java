/*
 * Response returning a single summed balance amount.
 */
package com.peldator.http.pojo.finance;

import com.peldator.http.pojo.BaseResponse;

public class BalanceOptRespose extends BaseResponse{

   public double sum;

}
