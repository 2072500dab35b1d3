/*
 * Backs the registration screen through data binding: bound views read the phone number, code and
 * password through the getters and write edits through the setters. sendVerificationCode and
 * register check those fields, show a loading dialog and post requests. Their listeners,
 * SendCodeListener and RegisterResponseListener, read back the same package-private phoneNo,
 * password, activity and loadingDialog. This class opens the dialog and those listeners dismiss
 * it.
 */
package com.peldator.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.inputmethod.InputMethodManager;

import com.peldator.R;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.util.CryptoUtil;
import com.peldator.util.PhoneNumberUtils;
import com.peldator.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterViewModel extends BaseObservable {

	String	phoneNo;				//手机号
	private String verificationCode;	
	String password;
	Activity activity;
	/**
	 * While countdown is above zero, sendVerificationCode returns at once; nothing in this class
	 * changes it.
	 */
	public int				countdown;
	public Dialog			loadingDialog;
	
	public RegisterViewModel(Activity activity){
		this.activity = activity;
	}
	
	@Bindable
	public String getPhoneNo() {
		return phoneNo;
	}
	/**
	 * Each setter stores the value and calls notifyPropertyChanged with a fixed id, so views bound
	 * to that property refresh.
	 */
	public void setPhoneNu(String phoneNo) {
		this.phoneNo = phoneNo;
		notifyPropertyChanged(150);
	}
	@Bindable
	public String getVerificationCode() {
		return verificationCode;
	}
	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
		notifyPropertyChanged(248);
	}
	@Bindable
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
		notifyPropertyChanged(146);
	}
	
	public void close(){
		activity.finish();
	}
	public void cancel(){
		activity.finish();
	}
	public void sendVerificationCode(){
		
		if (countdown > 0) {
			return;
		}
		if (StringUtil.isEmpty2(phoneNo)) {
			ToastHelper.showShortCenterToast(activity.getResources().getString(R.string.hint_user_id));
			return;
		}
		if(!PhoneNumberUtils.isValidPhoneNumber(phoneNo)) {
			ToastHelper.showShortCenterToast(activity.getResources().getString(R.string.phoneNo_is_invaild));
			return;
		}
		// A dialog is created only when none is showing, so a second tap during a pending request
		// does not stack dialogs.
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
		}
		// The SMS is requested only after this server check succeeds, in
		// SendCodeListener.onSuccess.
		VolleyHelper.post(new ApiStringRequest("https://api.app-backend.example/rest/account/validation?p="+phoneNo, new SendCodeListener(this)));
	}
	
	
	public void register(){
		if (StringUtil.isEmpty2(phoneNo)) {
			ToastHelper.showShortCenterToast(activity.getResources().getString(R.string.hint_user_id));
			return;
		}
		if(!PhoneNumberUtils.isValidPhoneNumber(phoneNo)) {
			ToastHelper.showShortCenterToast(activity.getResources().getString(R.string.phoneNo_is_invaild));
			return;
		}
		if (StringUtil.isEmpty2(verificationCode)) {
			ToastHelper.showShortCenterToast("请输入验证码");
			return;
		}
		if (StringUtil.isEmpty2(password)) {
			ToastHelper.showShortCenterToast("请输入新密码");
			return;
		}
		// Checks run in order, and the first one that fails shows its toast and stops; for example
		// "12345" fails here and "123456" passes.
		if(password.length() < 6) {
			ToastHelper.showShortCenterToast("密码长度不够");
			return;
		}
		ApiStringRequest stringRequest = new ApiStringRequest(1,"https://api.app-backend.example/rest/account/register?os=android" ,new RegisterResponseListener(this));
		JSONObject jsonObject = new JSONObject();
		try {
			// The body holds the CryptoUtil.md5 form of the password, the same form
			// RegisterResponseListener returns to the caller.
			String encodedPwd = CryptoUtil.md5(password);
			jsonObject.putOpt("phoneno", phoneNo);
			jsonObject.putOpt("validCode", verificationCode);
			jsonObject.putOpt("password", encodedPwd);
			jsonObject.putOpt("tag",0);
			jsonObject.putOpt("os","Android");
			String requestBody = jsonObject.toString();
			stringRequest.setRequestBody(requestBody);
				if(loadingDialog == null || !loadingDialog.isShowing()){
					loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
				}
			VolleyHelper.postWithToken(stringRequest);
			hideKeyboard();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			try {
				// If no view has focus, getCurrentFocus returns null; the resulting exception is
				// swallowed and the keyboard stays as it is.
				imm.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {

			}

		}

	}
	
}
