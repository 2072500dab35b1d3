/*
 * Handles the share-credit response for UserProfileViewModel. When the owning activity still
 * exists and is not finished, and the response's scoreDelta is positive, a RedPacketsDialog is
 * added as a fragment. A zero or negative delta and every failure are ignored.
 */
package com.peldator.main.my;

import com.peldator.dialog.RedPacketsDialog;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.account.ShareDataResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.share.ShareConstants;
import com.peldator.util.ActivityStackManager;

class ShareCreditCallback extends ApiResponseListener {

	final UserProfileViewModel owner;
	
	ShareCreditCallback(UserProfileViewModel owner, Class clazz) {
		super(clazz);
		this.owner = owner;
	}

	@Override
	public void onSuccess(BaseResponse response, Object extraData) {

		if (owner.activity == null || ActivityStackManager.isActivityFinished(owner.activity))
			return;

		ShareDataResponse shareResponse = (ShareDataResponse) response;
		 if (shareResponse.scoreDelta > 0) {
			RedPacketsDialog redPacketsDialog = new RedPacketsDialog(
					shareResponse,	ShareConstants.getRedPacketMessage(21));
			// commitAllowingStateLoss lets the dialog be added even after the activity's state was
			// saved, where a plain commit would throw.
			owner.activity.getSupportFragmentManager().beginTransaction()
				.add(redPacketsDialog, "RedPacketsDialog").commitAllowingStateLoss();
		}
	}

	@Override
	public void onFailure(ApiError error, Object extraData) {}

}
