/*
 * Response returning the id of a newly added custom asset record.
 */
package com.peldator.http.pojo.finance;

import com.peldator.http.pojo.BaseResponse;

public class AddCustomAssetsRespose extends BaseResponse {
    public long recordId;
}
