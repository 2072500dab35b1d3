/*
 * Rx function that resolves the anonymous user id. It takes a temp-id response, decrypts the data
 * field with the returned key, and reads tempUserId from the resulting JSON, storing it on the
 * fragment. It then returns the service call that checks that id. Any failed step ends in a thrown
 * exception instead of a returned observable.
 */
package com.peldator.main.finance;

import com.peldator.http.ApiClient;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.account.GetTempIdResponse;
import com.peldator.util.CryptoUtil;
import com.peldator.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

class TempIdCheckFunc implements Func1 {
    final FinanceFragment fragment;

    TempIdCheckFunc(FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call(Object o) {
        // The raw Func1 cast assumes the upstream item is a GetTempIdResponse.
        return resolveTempId((GetTempIdResponse) o);
    }

    public Observable<BaseResponse> resolveTempId(GetTempIdResponse response) {
        // All three conditions must hold: code 200, a non-empty key and non-empty data. Otherwise
        // control falls through to the throw.
        if (response.code == 200 && !StringUtil.isEmpty2(response.key) && !StringUtil.isEmpty2(response.data)) {
            fragment.anonymousUserId = CryptoUtil.desedeDecrypt(response.data, response.key);
            if (!StringUtil.isEmpty2(fragment.anonymousUserId)) {
                try {
                    JSONObject jsonObject = new JSONObject(fragment.anonymousUserId);
                    // optString gives an empty string when tempUserId is absent, and the check
                    // call is then made with that empty string.
                    fragment.anonymousUserId = jsonObject.optString("tempUserId");
                    return ApiClient.configureClient().getService().checkTempId(fragment.anonymousUserId);
                } catch (JSONException e) {
                    // Clears the decrypted text so the fragment does not keep a partial value.
                    fragment.anonymousUserId = null;
                    e.printStackTrace();
                }

            }
        }

        // Reached whenever any check or the parse fails. Inside an Rx operator, this exception
        // reaches the subscriber as onError.
        throw new NullPointerException("tempId is null");


    }
}
