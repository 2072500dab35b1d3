/*
 * Scroll view that drags its single child past the top or bottom edge by half the finger movement
 * and snaps it back on release. The child is taken in onFinishInflate, and each touch event first
 * goes through commOnTouchEvent. That method saves the child's bounds in originalRect the first
 * time the child shifts. restoreLayout puts those bounds back and empties the rect, so an empty
 * rect means no shift is active.
 */
package com.peldator.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView
{
    /** scroll context view */
    private View contentView;
    private float lastY;
    private boolean moved = false;

    // 矩形记录ScrollView的child的初始状态
    private Rect originalRect = new Rect();

    public BounceScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onFinishInflate()
    {
        // The child is captured only here; while it is null, touch events fall back to plain
        // scrolling.
        if (getChildCount() > 0)
        {
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (contentView == null) return super.onTouchEvent(ev);
        commOnTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    public void commOnTouchEvent(MotionEvent ev)
    {
        int offset;
        switch (ev.getAction())
        {
        case MotionEvent.ACTION_UP:
            if (hasOffset())
            {
                restoreLayout();
            }
            // ACTION_DOWN is not handled, so lastY still holds the previous gesture's position;
            // clearing moved stops that stale value from producing a jump.
            moved = false;
            break;

        // 拖动时，在顶部或底部按移动距离的一半偏移child
        case MotionEvent.ACTION_MOVE:
            // lastY minus the new y, with lastY updated in the same expression: a finger moving
            // down 10 px gives -10.
            offset = (int) (lastY - (lastY = ev.getY()));
            // The first move after moved is cleared only sets lastY. moved is cleared again on
            // each release.
            if (!moved) offset = 0;
            if (isAtEdge())
            {
                // 保存ScrollView的child的初始位置信息
                if (originalRect.isEmpty()){
                    originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView
                            .getBottom());
                }

                Log.e("jj", "矩形：" + contentView.getTop() + "," + originalRect.top);
                // Shifts by half the move in the finger's direction: -10 moves the child down 5
                // px, and integer division turns a 1 px move into no shift.
                contentView.layout(contentView.getLeft(), contentView.getTop() - (offset / 2), contentView.getRight(),
                        contentView.getBottom() - (offset / 2));
            }else{
                Log.e("jj", "矩形2：" + contentView.getTop() + "," + originalRect.top);
            }
            moved = true;
            break;

        case MotionEvent.ACTION_CANCEL:
            break;
        }
    }

    /**
     * 还原
     */
    public void restoreLayout()
    {
        contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        originalRect.setEmpty();
    }

    /**
     *
     * @return 是否已经偏移
     */
    public boolean hasOffset()
    {
        return !originalRect.isEmpty();
    }

    /**
     *
     * @return 是否在顶或底部
     */
    public boolean isAtEdge()
    {
        // maxHeight is the largest scrollY; when the child is shorter than this view it is
        // negative, and only scrollY 0 counts as an edge.
        int maxHeight = contentView.getMeasuredHeight() - getHeight();
        int offset = getScrollY();
        return (offset == 0 || offset == maxHeight);
    }
}
