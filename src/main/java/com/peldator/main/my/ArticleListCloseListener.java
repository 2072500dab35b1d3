/*
 * Click listener that closes the owning MyArticleListActivity by calling finish on it, whatever
 * view was clicked.
 */
package com.peldator.main.my;

import android.view.View;

class ArticleListCloseListener implements View.OnClickListener {
    final MyArticleListActivity activity;

    ArticleListCloseListener(MyArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
