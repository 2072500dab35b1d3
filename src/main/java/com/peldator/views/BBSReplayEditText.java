/*
 * An emoji-capable edit text that keeps one zero-length LeadingMarginSpan at the start of its text
 * to indent the first line, and attaches a ReplyTextWatcher to itself from every constructor. Its
 * input connection also clears the no-enter-action flag so the keyboard can offer its action key.
 */
package com.peldator.views;

import android.content.Context;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.rockerhieu.emojicon.EmojiconEditText;

public class BBSReplayEditText extends EmojiconEditText {
    public static final String NBSP = "\u00A0";
    static final KeyEvent LETTER_Q_KEY_EVENT = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_Q);
    static final KeyEvent DEL_KEY_EVENT = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
    LeadingMarginSpan.Standard indentSpan;

    public BBSReplayEditText(Context context) {
        super(context);
        initSpan();
    }

    public BBSReplayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpan();
    }

    public BBSReplayEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSpan();
    }

    /**
     * The span is (first-line indent, other-lines indent) = (0, 0) here, so nothing is indented
     * until setIndent is called.
     */
    private void initSpan() {
        indentSpan = new LeadingMarginSpan.Standard(0, 0);
        getText().setSpan(indentSpan, 0, 0, 0);
        addTextChangedListener(new ReplyTextWatcher(this));
    }

    public void setIndent(int indent) {
        // Removes every LeadingMarginSpan in the text, not only indentSpan, so just the new one
        // remains; setIndent(40) then indents the first line by 40 pixels and later lines by 0.
        for (LeadingMarginSpan span : getText().getSpans(0, getText().length(), LeadingMarginSpan.class)) {
            getText().removeSpan(span);
        }
        indentSpan = new LeadingMarginSpan.Standard(indent, 0);
        getText().setSpan(indentSpan, 0, 0, 0);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection ic = super.onCreateInputConnection(editorInfo);
        // Changed after super returns because super fills in editorInfo.imeOptions and would
        // overwrite an earlier change.
        editorInfo.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return ic;
    }
}
