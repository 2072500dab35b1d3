/*
 * Binds an API response listener to an article adapter. The response class given to the
 * constructor is handed to the base listener, and neither callback reads the adapter, so results
 * are dropped.
 */
package com.peldator.main.bbs;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

/**
 * Response handler bound to an article adapter; both callbacks are empty.
 */
class ArticleResponseListener extends ApiResponseListener {

  final BbsArticleAdapter adapter;

  /**
   * The adapter is only stored; responseClass goes straight to the base listener.
   */
  ArticleResponseListener(BbsArticleAdapter adapter, Class<?> responseClass) {
    super(responseClass);
    this.adapter = adapter;
  }

  @Override
  public void onSuccess(BaseResponse response, Object tag) {

  }

  @Override
  public void onFailure(ApiError apiError, Object tag) {

  }
}
