/*
 * Screen for editing the user's nickname and head picture, both filled from the stored user.
 * saveNickname sends the trimmed nickname in a tokened request. A head tap starts the gallery
 * picker with request code 1. onActivityResult turns the picked URI into a file path, and
 * uploadHeadIcon shows the file at once, then uploads it as a multipart part. The upload runs
 * through RxJava and delivers to HeadIconUploadSubscriber on the main thread. Both paths keep
 * their loading dialog in the package-visible progressDialog field.
 */
package com.peldator.main.my;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.ApiClient;
import com.peldator.http.a.UserStore;
import com.peldator.http.pojo.account.User;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.util.StringUtil;
import com.peldator.views.SimpleImageView;
import com.peldator.views.TitleView;

import org.json.JSONObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的信息：换头像（从相册选图上传）、改昵称
 */
public class UserinfoActivity extends BaseActivity implements View.OnClickListener {
	Dialog progressDialog;
	private EditText nicknameEdit;
	private SimpleImageView headImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		TitleView titleView = (TitleView) findViewById(R.id.cs_title);
		titleView.setStyle(1);
		titleView.setTitle("我的信息");
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new UserinfoBackListener(this));
		titleView.setRightButtonText("保存");
		titleView.setRightButtonOnClickListener(new UserinfoActionListener(this));
		nicknameEdit = (EditText) findViewById(R.id.userinfo_nickname);
		headImage = (SimpleImageView) findViewById(R.id.userinfo_head);
		headImage.setOnClickListener(this);
		User user = UserStore.getCurrentUser();
		// With no stored user, the fields stay empty.
		if (user != null) {
			nicknameEdit.setText(user.nickname);
			UserProfileViewModel.loadHeadImage(headImage, user.headportrait);
		}
	}

	final void saveNickname() {
		// Trimmed, so a name made only of spaces counts as empty and is refused.
		String nickname = nicknameEdit.getText().toString().trim();
		if (StringUtil.isEmpty2(nickname)) {
			ToastHelper.showShortCenterToast("昵称不能为空");
			return;
		}
		progressDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(this, true);
		// The callback also gets the nickname, so it has the new value when the response arrives.
		ApiStringRequest request = new ApiStringRequest(2, "https://api.service.example/rest/account/nickname",
				new NicknameUpdateCallback(this, nickname));
		// JSONObject.put declares a checked JSONException, which the try absorbs; the request is
		// posted either way.
		try {
			request.setRequestBody(new JSONObject().put("nickname", nickname).toString());
		} catch (Exception e) {
		}
		VolleyHelper.postWithToken(request);
	}

	/**
	 * 头像：从相册选一张图
	 */
	@Override
	public void onClick(View v) {
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful pick for request code 1 that carries a data URI starts an upload; a
		// cancelled pick does nothing.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
			uploadHeadIcon(imagePath(data.getData()));
		}
	}

	private String imagePath(Uri uri) {
		// Asks the content resolver for the file path column of the picked image.
		Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor == null) {
			// With no cursor, the URI's own path is used, which for a file URI is the file path.
			return uri.getPath();
		}
		// An empty cursor or a null column also falls back to the URI path.
		String path = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		return path != null ? path : uri.getPath();
	}

	private void uploadHeadIcon(String path) {
		File file = new File(path);
		// The picked file shows right away, before the upload result is known.
		headImage.setImageURI(Uri.fromFile(file));
		progressDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(this, true);
		MultipartBody.Part part = MultipartBody.Part.createFormData("headp", file.getName(),
				RequestBody.create(MediaType.parse("image/*"), file));
		ApiClient.configureClient().getApiService().uploadHeadIcon(part).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new HeadIconUploadSubscriber(this));
	}
}
