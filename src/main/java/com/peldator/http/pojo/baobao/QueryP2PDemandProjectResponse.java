/*
 * Carries one page of P2PDemandProject entries in data, with paging details in page, beside
 * BaseResponse's fields.
 */
package com.peldator.http.pojo.baobao;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.Page;

import java.util.List;

/**
 * 宝宝：获取P2P公司活期项目列表
 * 
 */
public class QueryP2PDemandProjectResponse extends BaseResponse{
	public List<P2PDemandProject> data;
	public Page page;
}
