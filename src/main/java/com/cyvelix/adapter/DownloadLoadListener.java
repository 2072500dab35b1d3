/*
 * Receives the result of an attachment download. Only when the error status is 0 does it show a
 * toast, whose string is formatted with the cache directory as its argument. Any other status
 * shows nothing.
 */
package com.cyvelix.adapter;

import android.widget.Toast;

import com.cyvelix.callback.DataLoadListener;
import com.cyvelix.utils.ResourceHelper;
import com.cyvelix.model.ApiResult;
import com.cyvelix.model.AppConstants;

class DownloadLoadListener implements DataLoadListener{
    final FeedBackDetailAdapter adapter;

    DownloadLoadListener(FeedBackDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadData(ApiResult result) {
        int suc=result.getErrorStatus();
        if (suc==0)//回调的0是下载成功信息
            Toast.makeText(adapter.context,adapter.context.getResources().getString(ResourceHelper.getStringId("downing_ok"), AppConstants.CACHE_DIR),Toast.LENGTH_SHORT).show();
    }
}
