/*
 * Receives the article-list reply for BBSListFragment. On success it casts the response to
 * OperateArticleResponse and passes it to handleArticles. On success or failure alike, it stops
 * both the refresh and load-more indicators and clears the loading flag.
 */
package com.peldator.main.dyb;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.bbs.OperateArticleResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

/** 文章请求处理 */
class ListResponseCallback extends ApiResponseListener{
	final BBSListFragment fragment;

	ListResponseCallback(BBSListFragment fragment, Class<? extends BaseResponse> responseClass){
		super(responseClass);
		this.fragment = fragment;
	}


	@Override
	public void onSuccess(BaseResponse response, Object data) {
		OperateArticleResponse resp = (OperateArticleResponse) response;
		fragment.handleArticles(resp);
		// The refresh layout may be null, so the indicators are reset only when it exists.
		if (fragment.refreshLayout != null) {
			fragment.refreshLayout.setRefreshing(false);
			fragment.refreshLayout.setLoading(false);
		}
		// Clearing loading allows RefreshListener to start the next request.
		fragment.loading = false;
	}

	@Override
	public void onFailure(ApiError apiError, Object data) {
		if (fragment.refreshLayout != null) {
			fragment.refreshLayout.setRefreshing(false);
			fragment.refreshLayout.setLoading(false);
		}
		fragment.loading = false;
	}

}
