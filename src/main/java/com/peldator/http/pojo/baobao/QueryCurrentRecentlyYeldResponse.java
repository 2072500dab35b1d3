/*
 * Response holding the recent yield series as a list of date/yield beans.
 */
package com.peldator.http.pojo.baobao;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

public class QueryCurrentRecentlyYeldResponse extends BaseResponse {
    public List<QueryCurrentRecentlyYeldBean> data;
}
