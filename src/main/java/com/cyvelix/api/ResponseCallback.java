/*
 * Receives a request's outcome as text on success or failure.
 */
package com.cyvelix.api;

public interface ResponseCallback {
    void onSuccess(String response);

    void onFailure(String msg);
}
