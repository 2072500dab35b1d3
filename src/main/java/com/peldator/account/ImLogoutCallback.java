/*
 * Receives the chat SDK's logout outcome and only logs it under the AccountHolder tag, adding the
 * error code on failure; progress reports are ignored and nothing is retried.
 */
package com.peldator.account;

import com.peldator.util.LogUtil;
import com.hyphenate.EMCallBack;

/**
 * Logout from the chat server only reports its outcome; the account is already cleared.
 */
final class ImLogoutCallback implements EMCallBack {
    @Override
    public void onSuccess() {
        LogUtil.error("AccountHolder", "退出聊天服务器成功！");
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int errorCode, String message) {
        LogUtil.error("AccountHolder", "退出聊天服务器失败！code:" + errorCode);
    }
}
