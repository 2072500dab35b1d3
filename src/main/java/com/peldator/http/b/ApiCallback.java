/*
 * Receives a successful BaseResponse, or an error code and message.
 */
package com.peldator.http.b;

import com.peldator.http.pojo.BaseResponse;

/**
 * ClassName:ApiCallback
 */
public interface ApiCallback<T extends BaseResponse> {

    void onNext(T t);

    void onError(int code, String msg);
}
