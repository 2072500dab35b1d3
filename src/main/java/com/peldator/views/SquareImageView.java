/*
 * Image view, extending SimpleImageView, whose measure step reports the width spec for both
 * dimensions, so its height follows its width.
 */
package com.peldator.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 保证宽高相等的正方形ImageView
 */
public class SquareImageView extends SimpleImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr,int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is not called; the dimensions are set directly.
        setMeasuredDimension(widthMeasureSpec,widthMeasureSpec);
    }

}
