/*
 * Carries one page of the user's investment records, with the paging state in page.
 */
package com.peldator.http.pojo.baobao;

import com.peldator.database.entity.CurrentInvestRecord;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.Page;

import java.util.List;

/**
 * 查询个人的投资记录
 */
public class QueryCurrentInvestResponse extends BaseResponse {
    /**
     * The element type comes from the database entity package, so changes to CurrentInvestRecord
     * affect this response as well.
     */
    public List<CurrentInvestRecord> data;

    // 分页对象
    public Page page;
}
