package com.peldator.http.pojo.bbs;

import com.peldator.http.pojo.BaseResponse;

/**
 * 资讯：删除文章
 * 
 */
public class DeleteArticleResponse extends BaseResponse {

}
