/*
 * Clears the selected reply target when delete is pressed in an empty reply box. It returns false,
 * so the key event still reaches the EditText.
 */
package com.peldator.main.bbs;

import android.view.KeyEvent;
import android.view.View;

/***
 * 评论
 */
class CommentInputKeyListener implements View.OnKeyListener {
    final BBSArticleActivity activity;

    CommentInputKeyListener(BBSArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && this.activity.replyEditText.getText().length() == 0) {
            this.activity.viewModel.setSelectComment(null);
        }
        return false;
    }
}
