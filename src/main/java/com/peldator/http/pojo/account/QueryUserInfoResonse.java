/*
 * Response to a user info query that adds no fields to BaseResponse.
 */
package com.peldator.http.pojo.account;

import com.peldator.http.pojo.BaseResponse;

public class QueryUserInfoResonse extends BaseResponse {
}
