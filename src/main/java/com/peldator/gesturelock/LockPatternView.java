/*
 * Custom view for a 3 by 3 gesture grid. addCellAt maps each touch to a cell, marks it in selected
 * and adds it to pattern at most once. onTouchEvent reports the growing and finished pattern to
 * the listener as copies of that list. onDraw paints the grid and joins the chosen cells in order,
 * coloured by displayMode. patternToString encodes the pattern as digits, and the same encoding
 * saves and restores the drawing across instance-state changes.
 */
package com.peldator.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势密码控件：按下、滑过的点依次连成图案，抬起时交给监听器
 */
public class LockPatternView extends View {

    public enum DisplayMode {
        Correct, Wrong
    }

    /**
     * setPatternStatus converts between the two enums by constant name, so both must keep the same
     * constant names.
     */
    public enum PatternDisplayMode {
        Correct, Wrong
    }

    public interface PatternListener {
        void onPatternStart();

        void onPatternDetected(List<Cell> pattern);

        /**
         * The default no-op methods let a listener implement only the start and detection
         * callbacks.
         */
        default void onPatternCellAdded(List<Cell> pattern) {
        }

        default void onPatternCleared() {
        }

        default void onPatternAbort() {
        }
    }

    public static class Cell {
        public final int row;
        public final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    private final List<Cell> pattern = new ArrayList<Cell>();
    /**
     * selected mirrors pattern as a grid, so addCellAt can reject an already-used cell with a
     * single lookup. The two must always be cleared together, as clearPattern does.
     */
    private final boolean[][] selected = new boolean[3][3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    /**
     * On by default; while on, each newly added cell triggers a virtual-key haptic pulse.
     */
    private boolean tactileFeedback = true;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedback = enabled;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void setPatternStatus(PatternDisplayMode mode) {
        setDisplayMode(DisplayMode.valueOf(mode.name()));
    }

    /**
     * Resets pattern, selected and the display mode together, then redraws; the listener is not
     * notified.
     */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    /** 图案转为字符串，每个点为 行*3+列 */
    public static String patternToString(List<Cell> cells) {
        StringBuilder sb = new StringBuilder();
        for (Cell cell : cells) {
            // Example: cells (0,0), (1,1), (2,2) become 0, 4 and 8, giving 048. Each cell is
            // exactly one digit because its index is at most 8.
            sb.append(cell.row * 3 + cell.column);
        }
        return sb.toString();
    }

    /** 与保存的手势密码比较 */
    public boolean isConfigRight(String patternString) {
        // Delegates to GestureLockManager, which hashes this string and compares it with the
        // stored digest.
        return GestureLockManager.getInstance(getContext()).checkPattern(patternString);
    }

    private float center(int index, int size) {
        // Gives the centre of a cell along one side as size*(2*index+1)/6; for a size of 300 the
        // centres are 50, 150 and 250.
        return size * (index * 2 + 1) / 6f;
    }

    private Cell addCellAt(float x, float y) {
        // Maps a point to a cell by scaling it to thirds: for a width of 300, x 160 gives column
        // 1. A negative x truncates toward zero, so x -50 also gives column 0, and the distance
        // test below rejects it.
        int column = (int) (x * 3 / getWidth());
        int row = (int) (y * 3 / getHeight());
        if (row < 0 || row > 2 || column < 0 || column > 2 || selected[row][column]
                || Math.hypot(x - center(column, getWidth()), y - center(row, getHeight())) > Math.min(getWidth(), getHeight()) / 8f) {
            return null;
        }
        selected[row][column] = true;
        Cell cell = new Cell(row, column);
        pattern.add(cell);
        if (tactileFeedback) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        return cell;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A new press always discards the previous drawing, including a wrong one still on
            // screen.
            clearPattern();
            if (addCellAt(x, y) != null) {
                listener.onPatternStart();
                // A copy of the list is passed, so the listener cannot change the view's own
                // pattern.
                listener.onPatternCellAdded(new ArrayList<Cell>(pattern));
            } else {
                listener.onPatternCleared();
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (addCellAt(x, y) != null) {
                // Start is reported on the first cell added by a move, which covers a press that
                // began outside every cell.
                if (pattern.size() == 1) {
                    listener.onPatternStart();
                }
                listener.onPatternCellAdded(new ArrayList<Cell>(pattern));
            }
            break;
        case MotionEvent.ACTION_UP:
            // Lifting the finger with no cell picked reports nothing; the drawing stays until the
            // next press or clearPattern.
            if (!pattern.isEmpty()) {
                listener.onPatternDetected(new ArrayList<Cell>(pattern));
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            clearPattern();
            listener.onPatternAbort();
            break;
        }
        invalidate();
        // Every event is consumed while the view is enabled, so the whole gesture keeps coming to
        // this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only selected cells take the state colour: red in Wrong mode, the fixed blue otherwise.
        int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x1E, 0x88, 0xE5);
        float radius = Math.min(getWidth(), getHeight()) / 12f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                paint.setColor(selected[row][column] ? color : Color.LTGRAY);
                canvas.drawCircle(center(column, getWidth()), center(row, getHeight()), radius, paint);
            }
        }
        paint.setColor(color);
        // Lines join consecutive cells in selection order, so a pattern of n cells draws n-1
        // lines.
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine(center(a.column, getWidth()), center(a.row, getHeight()),
                    center(b.column, getWidth()), center(b.row, getHeight()), paint);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Saves the pattern as its digit string and the mode as its ordinal;
        // onRestoreInstanceState relies on both of these encodings.
        return new SavedState(super.onSaveInstanceState(), patternToString(pattern), displayMode.ordinal());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        clearPattern();
        // Rebuilds the cells from the digits: '5' gives index 5, row 1 and column 2. Cells added
        // this way skip the listener and the haptic pulse.
        for (char c : ss.pattern.toCharArray()) {
            int index = c - '0';
            selected[index / 3][index % 3] = true;
            pattern.add(new Cell(index / 3, index % 3));
        }
        // The ordinal lookup ties saved state to the constant order of DisplayMode.
        displayMode = DisplayMode.values()[ss.displayMode];
    }

    /** 保存绘制中的图案与显示状态 */
    static class SavedState extends BaseSavedState {
        /**
         * CREATOR is the static field Android looks up to rebuild this class from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        final String pattern;
        final int displayMode;

        SavedState(Parcelable superState, String pattern, int displayMode) {
            super(superState);
            this.pattern = pattern;
            this.displayMode = displayMode;
        }

        SavedState(Parcel in) {
            // Reads in the same order that writeToParcel writes: first the pattern string, then
            // the mode ordinal.
            super(in);
            pattern = in.readString();
            displayMode = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(pattern);
            dest.writeInt(displayMode);
        }
    }
}
