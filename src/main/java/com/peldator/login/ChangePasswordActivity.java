/*
 * Screen that checks the two password fields, hashes both with MD5 and sends them in a PUT through
 * VolleyHelper.postWithToken. It closes only after a success reply. A loading dialog is created
 * just before the request is queued and is dismissed by either callback.
 */
package com.peldator.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.util.CryptoUtil;
import com.peldator.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改密码：原密码与新密码
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        oldPasswordEdit = (EditText) findViewById(R.id.old_password);
        newPasswordEdit = (EditText) findViewById(R.id.new_password);
        findViewById(R.id.change_password_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        // The empty check runs first, so the length rule below applies only to a non-empty new
        // password; the old password has no length limit.
        if (StringUtil.isEmpty2(oldPassword) || StringUtil.isEmpty2(newPassword)) {
            ToastHelper.showShortCenterToast(getString(R.string.pls_hint_password));
        } else if (newPassword.length() < 6) {
            ToastHelper.showShortCenterToast("密码长度不够");
        } else {
            Map<String, String> body = new HashMap<String, String>();
            // Both passwords are sent as their MD5 digests under pwd and newpwd, never as the
            // typed text.
            body.put("pwd", CryptoUtil.md5(oldPassword));
            body.put("newpwd", CryptoUtil.md5(newPassword));
            ApiStringRequest request = new ApiStringRequest(Request.Method.PUT, "https://api.investbook.example/rest/account/password",
                    new ApiResponseListener() {
                        @Override
                        public void onSuccess(BaseResponse response, Object tag) {
                            // progressDialog is assigned in onClick before the request is posted,
                            // and Volley delivers on the main thread after onClick returns, so the
                            // field is set here.
                            progressDialog.dismiss();
                            ToastHelper.showWorkDoneToast(ChangePasswordActivity.this, "修改成功");
                            // The screen closes only after the server confirms; on failure it
                            // stays open so the user can retry.
                            finish();
                        }

                        @Override
                        public void onFailure(ApiError error, Object tag) {
                            progressDialog.dismiss();
                            // A blank server message falls back to a generic network-error text.
                            ToastHelper.showShortToast(StringUtil.isEmpty2(error.message) ? "网络异常" : error.message);
                        }
                    });
            // The body is attached before posting, so the request already carries it when it is
            // queued.
            request.setRequestBody(new JSONObject(body).toString());
            progressDialog = LoadingDialogUtil.createLoadingDialog(this, getString(R.string.cs_change_pwd), false);
            VolleyHelper.postWithToken(request);
        }
    }
}
