package com.peldator.http.pojo.bbs;

import com.peldator.http.pojo.BaseResponse;

/**
 * 资讯：举报文章
 * 
 */
public class ReportArticleResponse extends BaseResponse {
}
