/*
 * Reloads the article on any message, passing the what value fixed at construction instead of
 * msg.what.
 */
package com.peldator.main.bbs;

import android.os.Handler;
import android.os.Message;

class ArticleHandlerCallback implements Handler.Callback {
    final int messageWhat;

    final BBSArticleActivity activity;

    ArticleHandlerCallback(BBSArticleActivity activity, int messageWhat) {
        this.activity = activity;
        this.messageWhat = messageWhat;
    }

    @Override
    public boolean handleMessage(Message msg) {
        this.activity.fetchArticle(this.messageWhat);
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
