/*
 * EditText that puts a clear icon in its right compound drawable slot. Focus changes and text
 * changes both call setClearIconVisible, and hasFoucs decides whether text changes may show the
 * icon. A touch released over the icon empties the field.
 */
package com.peldator.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.peldator.R;

/**
 * EditText with a clear icon on its right while it has focus and holds text; tapping the icon
 * empties it.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener {
    private Drawable clearDrawable;
    private boolean hasFoucs;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A right drawable set in the layout becomes the clear icon. del_login is loaded only when
        // there is none.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            setDelDrawableId(R.drawable.del_login);
        }
        // setCompoundDrawables draws with the bounds already set, so bounds must be given.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // The icon starts hidden.
        setClearIconVisible(false);
        // The view is its own focus listener, and a listener set later replaces it. setHasFoucs
        // lets such a screen pass the focus in.
        setOnFocusChangeListener(this);
    }

    public void setDelDrawableId(int resId) {
        // The new drawable is used the next time setClearIconVisible shows the icon.
        clearDrawable = getResources().getDrawable(resId);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
    }

    /**
     * For a screen that listens to the focus itself and passes it on.
     */
    public void setHasFoucs(boolean hasFoucs) {
        this.hasFoucs = hasFoucs;
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right drawable is swapped. Left, top and bottom are kept.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Recorded so that onTextChanged knows whether to show the icon.
        hasFoucs = hasFocus;
        setClearIconVisible(hasFocus && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap that ends over the icon clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // getTotalPaddingRight includes the icon and its padding, so the hit zone runs from
            // the icon's left edge to the view's right edge. The icon slot must not be empty.
            setText("");
        }
        // super still runs, so normal touch handling such as placing the cursor happens too.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text set while unfocused never shows the icon.
        if (hasFoucs) {
            setClearIconVisible(text.length() > 0);
        }
    }
}
