/*
 * Receives the platform-list response for the backup list activity, and on success or failure
 * alike closes its progress dialog and starts the record import.
 */
package com.peldator.main.tools;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.platform.QueryPlatFormsResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

/**
 * Imports the read records once the platform list (for the icons) is in, or without it on failure.
 */
class BackupListPlatformCallback extends ApiResponseListener {
	final BackupListActivity activity;

	BackupListPlatformCallback(BackupListActivity activity, Class responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response, Object requestTag) {
		// The dialog is closed in both paths before importing, so it never stays on screen.
		activity.progressDialog.dismiss();
		activity.importRecords(((QueryPlatFormsResponse) response).platforms);
	}

	@Override
	public void onFailure(ApiError error, Object requestTag) {
		activity.progressDialog.dismiss();
		// A null list means the import runs without platform data.
		activity.importRecords(null);
	}
}
