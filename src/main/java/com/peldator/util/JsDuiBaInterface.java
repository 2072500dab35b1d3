/*
 * JavaScript bridge for a points-mall web page. Its login method opens the login screen from the
 * host activity.
 */
package com.peldator.util;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.peldator.R;
import com.peldator.login.LoginActivity;

/**
 * 兑吧js交互类
 * 
 */
public class JsDuiBaInterface {

    private Activity activity;

    public JsDuiBaInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * 当前用户未登录
     */
    @JavascriptInterface
    public void login() {
        // Passes POP_START_TYPE as true and a SOURCE label. The screen enters with the
        // push_buttom_in animation, and 0 means no exit animation.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("POP_START_TYPE", true);
        intent.putExtra("SOURCE", "兑吧兑奖");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_buttom_in, 0);
    }

    @JavascriptInterface
    public void localRefresh(String url) {
    }

    @JavascriptInterface
    public void copyCode(String type) {
    }
}
