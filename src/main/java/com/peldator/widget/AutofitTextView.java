/*
 * Keeps a single line of text within the view's width. It lowers the text size in 1 px steps,
 * starting from the size set at construction, and refits whenever the view size or the text
 * changes.
 */
package com.peldator.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Single-line TextView that shrinks its text, down to half its set size, until it fits the width.
 */
public class AutofitTextView extends TextView {
    private final float maxTextSize;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        // The starting size in pixels, from the layout or theme; every refit starts from it again,
        // so shorter text can grow back.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText();
    }

    private void refitText() {
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before layout the width is 0, so refits return here, including any refit the superclass
        // constructor triggers before maxTextSize is set.
        if (available <= 0) {
            return;
        }
        // Measures with a copy, so trial sizes don't touch the view's own paint.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        String text = getText().toString();
        // Stops at half the starting size even if the text still overflows: from 40 px, the
        // smallest size is 20.
        while (size > maxTextSize / 2 && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // Only a changed size is set, in pixels to match getTextSize.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
