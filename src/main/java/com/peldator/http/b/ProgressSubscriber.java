/*
 * Wraps an RxJava subscription with a cancelable progress dialog. onStart posts a show message to
 * its ProgressHandler, onCompleted and onError post a dismiss, and items and mapped errors go to a
 * ProgressCallback. Cancelling the dialog unsubscribes, so no later events arrive. The handler is
 * built in the constructor, so the subscriber must be created on a thread with a Looper.
 */
package com.peldator.http.b;

import android.content.Context;

import com.peldator.http.c.ApiException;
import com.peldator.http.c.ErrorCode;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * ClassName:ProgressSubscriber
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements CancelListener {

    private Context context;
    private ProgressCallback callback;
    private ProgressHandler progressHandler;

    public ProgressSubscriber(ProgressCallback callback, Context context, boolean showProgressOnStart) {
        this.callback = callback;
        this.context = context;
        progressHandler = new ProgressHandler(this.context, this, true, showProgressOnStart);
    }

    private void showProgress() {
        if (progressHandler != null) {
            progressHandler.obtainMessage(ProgressHandler.MSG_SHOW_DIALOG).sendToTarget();
        }
    }

    private void dismissProgress() {
        if (progressHandler != null) {
            progressHandler.obtainMessage(ProgressHandler.MSG_DISMISS_DIALOG).sendToTarget();
            // Dropping the handler makes dismiss run once and turns any later show into a no-op.
            progressHandler = null;
        }
    }

    @Override
    public void onStart() {
        showProgress();
    }

    @Override
    public void onCompleted() {
        dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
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
        // Posted after the callback returns; the error codes follow the same mapping as
        // ApiSubscriber.
        dismissProgress();
    }

    @Override
    public void onNext(T t) {
        if (callback != null) callback.onNext(t);
    }

    @Override
    public void onCancel() {
        // The guard keeps a second cancel from unsubscribing twice.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
