package com.peldator.http.pojo.baobao;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.Page;

import java.util.List;

/**
 * 获取所有零钱宝产品返回的实体类
 */
public class QueryBaoBaoProjectResponse extends BaseResponse {
    /**
     * 返回的数据
     */
    public List<BaoBaoProject> data;

    // 分页对象
    public Page page;
}
