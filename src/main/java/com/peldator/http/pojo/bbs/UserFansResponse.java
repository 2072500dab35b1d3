/*
 * Paged list of users with their fan and follow counts, with the paging state in pager.
 */
package com.peldator.http.pojo.bbs;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.Page;

import java.util.List;

/**
 * 粉丝数和关注的人获取的实体对象
 */
public class UserFansResponse extends BaseResponse {

    public List<UserFansInfo> data;

    public Page pager;

}
