/*
 * Handles the share-data API reply for the red-packets fragment. When the hosting activity is
 * still alive and the response reports a positive scoreDelta, it adds a RedPacketsDialog with the
 * message for the fragment's share platform. Failures are ignored.
 */
package com.peldator.views;

import android.os.Build;

import com.peldator.dialog.RedPacketsDialog;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.account.ShareDataResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.share.ShareConstants;

class ShareDataCallback extends ApiResponseListener{
	final RedPacketsFragment fragment;
	ShareDataCallback(RedPacketsFragment fragment,Class tClass){
		super(tClass);
		this.fragment = fragment;
	}

	@Override
	public void onFailure(ApiError error, Object request) {

	}

	@Override
	public void onSuccess(BaseResponse response, Object request) {
		// isDestroyed exists only from API 17, so older versions check just null and finishing.
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()
				|| (Build.VERSION.SDK_INT >= 17 && fragment.getActivity().isDestroyed()))
			return;
		ShareDataResponse resp = (ShareDataResponse) response;
		if (resp.scoreDelta > 0) {
			RedPacketsDialog dialog = new RedPacketsDialog(resp,
					ShareConstants.getRedPacketMessage(fragment.sharePlatform));
			// commitAllowingStateLoss adds the dialog even after the activity's state is saved,
			// where commit would throw.
			fragment.getFragmentManager().beginTransaction()
					.add(dialog, "RedPacketsDialog")
					.commitAllowingStateLoss();
		}
	}
}
