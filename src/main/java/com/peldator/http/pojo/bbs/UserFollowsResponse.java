/*
 * Response carrying one page of followed-user entries plus its paging data, in addition to the
 * BaseResponse fields.
 */
package com.peldator.http.pojo.bbs;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.Page;

import java.util.List;

public class UserFollowsResponse extends BaseResponse{
    public List<UserFollowInfo> data;
    public Page                 pager;
}
