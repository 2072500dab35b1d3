/*
 * Paged list of CurrentProject items, with the paging state in page.
 */
package com.peldator.http.pojo.baobao;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.Page;

import java.util.List;

/**
 * CurrentProject is not imported, so it resolves from this same package.
 */
public class QueryCurrentProjectResponse extends BaseResponse {
    /**
     * 返回的数据
     */
    public List<CurrentProject> data;

    // 分页对象
    public Page page;
}
