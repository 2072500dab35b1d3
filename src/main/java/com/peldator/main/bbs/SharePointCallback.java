/*
 * Handles the server response after an article share: a positive scoreDelta in the PointResponse
 * opens the adapter's points dialog, otherwise only a success toast appears. Failures are ignored.
 */
package com.peldator.main.bbs;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.points.PointResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class SharePointCallback extends ApiResponseListener {
    final BbsArticleAdapter adapter;
    SharePointCallback(BbsArticleAdapter adapter, Class responseClass){
        super(responseClass);
        this.adapter=adapter;
        
    }
    
    @Override
    public void onSuccess(BaseResponse baseResponse, Object args) {
        // The cast requires the listener to have been built with PointResponse as its response
        // class.
        PointResponse pointResponse = (PointResponse) baseResponse;
        if (pointResponse.scoreDelta > 0) {
            adapter.showPointRemandDialog(pointResponse.scoreDelta, "分享成功");
        }else{
            ToastHelper.showShortToast("分享成功");
        }
    };
    
    @Override
    public void onFailure(ApiError apiError, Object args) {
        
    };
}
