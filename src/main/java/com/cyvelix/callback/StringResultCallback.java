/*
 * Callback for SDK requests that report a raw string result.
 */
package com.cyvelix.callback;

/**
 * SDK中请求的回调接口
 * 
 */
public interface StringResultCallback {

    public void onSuccess(String responseBody);
    public void onFailure(String responseMsg);
}
