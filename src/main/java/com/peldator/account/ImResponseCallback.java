/*
 * Handles the IM password-reset reply: a 200 code increments the shared retry count and retries
 * the IM login, while errors end the retry chain.
 */
package com.peldator.account;

import com.peldator.http.b.ApiCallback;
import com.peldator.http.pojo.BaseResponse;

final class ImResponseCallback implements ApiCallback {
    @Override
    public void onNext(BaseResponse response) {
        if (response.code == 200) {
            AccountManager.imRetryCount++;
            AccountManager.loginIm();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {

    }
}
