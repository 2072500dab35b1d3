package com.peldator.http.pojo.bbs;

import com.peldator.http.pojo.BaseResponse;

/**
 * 资讯：收藏文章
 * 
 */
public class FavoriteArticleResponse extends BaseResponse {

}
