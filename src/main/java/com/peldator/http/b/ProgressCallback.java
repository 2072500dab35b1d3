/*
 * Receives ProgressSubscriber's items or its mapped error code and message.
 */
package com.peldator.http.b;

/**
 * ClassName:ProgressCallback
 * <p/>
 * 文件描述:含进度条的接口回调
 */
public interface ProgressCallback<T> {

    void onNext(T t);

    void onError(int code, String msg);

}
