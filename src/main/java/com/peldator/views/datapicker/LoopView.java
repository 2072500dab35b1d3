/*
 * The wheel keeps selectedPosition plus scrollOffset, the pixels the current drag has moved away
 * from it. onDraw places every item relative to the middle row from those two values, and moves
 * shift the offset within the list's ends. Lifting the finger rounds the offset to whole items,
 * folds it into selectedPosition and resets it to zero.
 */
package com.peldator.views.datapicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the items scroll vertically under a fixed middle row, and the item that rests in
 * the middle row when the finger lifts is the selected one.
 */
public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private List<String> dataList = new ArrayList<String>();
    /**
     * Positive values move the wheel toward later items.
     */
    private float scrollOffset;
    private float lastY;
    private int selectedPosition;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18 scaled pixels, so the text follows the user's font size setting.
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xffcccccc);
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
        invalidate();
    }

    public void setInitPosition(int position) {
        // Clamped to the current list, so setDataList must come first; with an empty list the
        // result is 0.
        selectedPosition = Math.max(0, Math.min(position, dataList.size() - 1));
        scrollOffset = 0;
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Without a fixed height the wheel is five rows of text tall.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a text size of 54 pixels asks for 540 pixels, two text heights per row.
        int rowsHeight = (int) (textPaint.getTextSize() * 2 * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowsHeight, heightMeasureSpec));
    }

    private float itemHeight() {
        // Never below 1, so the rounding in ACTION_UP cannot divide by zero before layout.
        return Math.max(getHeight() / (float) VISIBLE_ITEMS, 1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float middle = getHeight() / 2f;
        canvas.drawLine(0, middle - itemHeight / 2, getWidth(), middle - itemHeight / 2, linePaint);
        canvas.drawLine(0, middle + itemHeight / 2, getWidth(), middle + itemHeight / 2, linePaint);
        for (int i = 0; i < dataList.size(); i++) {
            // Example: item height 100, middle 250, selected 3, item 5 and offset 50 give 250 +
            // 200 - 50 = 400.
            float y = middle + (i - selectedPosition) * itemHeight - scrollOffset;
            // Items more than a row beyond the view are skipped.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // The selected item is darker only while the wheel is at rest.
            textPaint.setColor(i == selectedPosition && scrollOffset == 0 ? 0xff333333 : 0xffaaaaaa);
            // Shifting by half of ascent plus descent centres the text vertically on y.
            canvas.drawText(dataList.get(i), getWidth() / 2f, y - (textPaint.ascent() + textPaint.descent()) / 2,
                    textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Consumed so that the later moves of the gesture arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes the offset grow, bringing later items to the middle.
                scrollOffset += lastY - event.getY();
                lastY = event.getY();
                // The offset never carries the wheel past its first or last item.
                float itemHeight = itemHeight();
                // Example: selected 2 of 10 items with height 100 keeps the offset between -200
                // and 700.
                scrollOffset = Math.max(-selectedPosition * itemHeight,
                        Math.min(scrollOffset, (dataList.size() - 1 - selectedPosition) * itemHeight));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: an offset of 160 with height 100 rounds to 2 items later; the clamp
                // keeps the result inside the list.
                selectedPosition += Math.round(scrollOffset / itemHeight());
                scrollOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
