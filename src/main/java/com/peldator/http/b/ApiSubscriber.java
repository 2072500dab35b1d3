/*
 * Adapts an RxJava Subscriber to an ApiCallback. Network and API failures become error codes with
 * messages, and responses carrying the session codes 4031 or 4032 are turned into errors that also
 * log the user out and show a toast. Every callback invocation is null-guarded.
 */
package com.peldator.http.b;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.c.ApiException;
import com.peldator.http.c.ErrorCode;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.main.DybApplication;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * ClassName:ApiSubscriber
 */
public class ApiSubscriber<T extends BaseResponse> extends Subscriber<T> {
    private ApiCallback callback;

    public static ApiSubscriber create(ApiCallback callback) {
        return new ApiSubscriber(callback);
    }

    public ApiSubscriber(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Timeouts and refused connections share NETWORK_ERROR and one fixed message; ApiException
        // keeps its own code and message; anything else becomes UNKNOWN_ERROR with the throwable's
        // message.
        if (e instanceof SocketTimeoutException) {
            if (callback != null)
                callback.onError(ErrorCode.NETWORK_ERROR, "网络中断，请检查您的网络状态");
        } else if (e instanceof ConnectException) {
            if (callback != null)
                callback.onError(ErrorCode.NETWORK_ERROR, "网络中断，请检查您的网络状态");
        } else if (e instanceof ApiException) {
            if (callback != null)
                callback.onError(((ApiException) e).getCode(), ((ApiException) e).getMessage());
        } else {
            if (callback != null)
                callback.onError(ErrorCode.UNKNOWN_ERROR, e.getMessage());
        }
    }


    @Override
    public void onNext(T t) {
        String msg = t.msg;
        // 4031: token失效, 4032: 需要重新登录
        if (t.code == 4031) {
            msg = DybApplication.getInstance().getString(R.string.cs_token_invaild);
            // The callback hears the error before logout runs, and it gets the same message the
            // toast shows.
            if (callback != null) callback.onError(4031, msg);
            logoutAndToast(msg);
        } else if (t.code == 4032) {
            msg = DybApplication.getInstance().getString(R.string.cs_need_relogin);
            if (callback != null) callback.onError(4032, msg);
            logoutAndToast(msg);
        } else {
            if (callback != null) callback.onNext(t);
        }

        // Calls this subscriber's own empty onCompleted directly; the callback gets no completion
        // event.
        onCompleted();
    }

    private void logoutAndToast(String msg) {
        AccountManager.logOut(DybApplication.getInstance());
        ToastHelper.showShortToast(msg);
    }
}
