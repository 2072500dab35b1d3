/*
 * Clears the reply target when delete is pressed on an empty reply input, and resets the hint to
 * the default string. It returns false so the key still reaches the input.
 */
package com.peldator.main.dyb;

import android.view.KeyEvent;
import android.view.View;

import com.peldator.R;

class ReplyTargetKeyListener implements View.OnKeyListener {
    final TimeLineActivity activity;

    ReplyTargetKeyListener(TimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Delete on an empty input drops the reply target
        if (keyCode == KeyEvent.KEYCODE_DEL && this.activity.replyEditText.getText().length() == 0) {
            this.activity.replyLouEditText.setText("");
            // The tag holds the Comment being replied to, so clearing it makes the next message a
            // plain reply.
            this.activity.replyLouEditText.setTag(null);
            this.activity.replyEditText.setHint(R.string.reply_writer);
        }
        return false;
    }
}
