package com.peldator.http.pojo.platform;

import com.peldator.http.pojo.BaseResponse;

/**
 * 平台信息之“加1”
 * 
 */
public class AddShareCountResponse extends BaseResponse {

}
