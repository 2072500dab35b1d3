/*
 * Handles the reply to a request that toggles the article's favorite state. It flips the local
 * flag on success, shows either a point-reward message or a plain toast, and pushes the new state
 * to the view model. A failure changes nothing.
 */
package com.peldator.main.bbs;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.points.PointResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class FavoriteCallback extends ApiResponseListener {

	final  BBSArticleActivityViewModel viewModel;
	
	FavoriteCallback(BBSArticleActivityViewModel viewModel,Class responseClass){
		super(responseClass);
		this.viewModel=viewModel;
	}
	
	@Override
	public void onSuccess(BaseResponse response, Object request) {
		// The flag is flipped on any successful reply, without reading it back from the server.
		// Each success therefore inverts the current state.
		viewModel.article.favorite = !viewModel.article.favorite;
		int point=((PointResponse)response).scoreDelta;
		// Example: a reply with scoreDelta 5 shows the reward with the favorite text, while
		// scoreDelta 0 after flipping false to true shows the favorite toast instead.
		if (point > 0) {
			viewModel.showPointReward(point, "收藏成功");
		} else if (viewModel.article.favorite) {// 如果是收藏
			ToastHelper.showShortToast("收藏成功");
		} else {
			ToastHelper.showShortToast("取消收藏");
		}
		// This runs after the toasts, using the already flipped value.
		viewModel.setFavorited(viewModel.article.favorite);
	}

	@Override
	public void onFailure(ApiError exception, Object request) {
	}

}
