/*
 * Receives the result of the IM login started in AccountManager.loginIm. On success it loads
 * groups and conversations, then reads unread counts and starts listening for messages. On failure
 * it logs the error and passes the code to AccountManager.onImLoginError.
 */
package com.peldator.account;

import com.peldator.main.tools.MessageCenter;
import com.peldator.util.LogUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

final class ImLoginCallback implements EMCallBack {
    @Override
    public void onSuccess() {
        // 拿到全部群
        EMClient.getInstance().groupManager().loadAllGroups();
        // 拿到全部对话
        EMClient.getInstance().chatManager().loadAllConversations();
        LogUtil.error("AccountHolder", "登录聊天服务器成功！");
        MessageCenter.getInstance().loadUnreadCountFromClient();
        MessageCenter.getInstance().registerListener();
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int errorCode, String message) {
        LogUtil.error("AccountHolder", "登录聊天服务器失败！code:" + errorCode
                + " \nmessage:"
                + message);
        AccountManager.onImLoginError(errorCode);
    }
}
