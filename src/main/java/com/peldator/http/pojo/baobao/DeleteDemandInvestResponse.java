package com.peldator.http.pojo.baobao;

import com.peldator.http.pojo.BaseResponse;

/**
 * 活期理财：删除投资记录
 */
public class DeleteDemandInvestResponse extends BaseResponse {

}
