/*
 * Draws one column of a line chart: two line segments meeting at a dot, plus a month label and,
 * when the month text is 01, a year label. The column is a fifth of the screen wide. updatePoints
 * maps the previous, current and next values to y positions and redraws. The segments run from the
 * previous column's centre to this centre and on to the next column's centre. leftEdgePoint and
 * rightEdgePoint give points at those neighbouring centres at half of maxValue.
 */
package com.peldator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.peldator.R;

public class BrokenPointView extends View {
    private Context context;
    private Paint paint = new Paint();
    public int columnWidth;
    public int pointY = -1;
    public int startX;
    public int centerX;
    public int endX;
    public int startY;
    public int endY;
    public float radius;
    public int viewHeight;
    public String dateText;
    public static final String TAG = "BrokenPointView";
    private double maxValue;
    private boolean highlighted;

    public BrokenPointView(Context context) {
        this(context, null);
    }

    public BrokenPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrokenPointView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // A fifth of the default display width, so 1080 px gives 216; onMeasure forces this width
        // and viewHeight whatever the parent asks.
        columnWidth = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth()
                / 5;
        viewHeight = (int) context.getResources().getDimension(R.dimen.lasttest_point_view_height);
        paint.setColor(context.getResources().getColor(R.color.white));
        paint.setStrokeWidth(3);
        paint.setTextSize(context.getResources().getDimension(R.dimen.lasttest_year_month_textsize));
        radius = context.getResources().getDimension(R.dimen.lasttest_circle_point_radius);
        // Relative to this view, -columnWidth/2 is the previous column's centre and centerX +
        // columnWidth is the next one's, so the lines extend past the view's own bounds.
        startX = -columnWidth / 2;
        centerX = columnWidth / 2;
        endX = centerX + columnWidth;
        startY = viewHeight / 2;
        pointY = viewHeight / 2;
        endY = viewHeight / 2;
        dateText = "2015-07";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(columnWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // pointY is public; setting it to -1 skips all drawing.
        if (pointY == -1) {
            return;
        }
        // dateText needs at least four characters: the first four are read as the year and the
        // last two as the month.
        int length = dateText.length();
        String year = context.getString(R.string.point_text_year_format, dateText.substring(0, 4));
        String month = dateText.substring(length - 2, length);
        String monthText = context.getString(R.string.point_text_format, month);
        // 获取文本显示的宽度
        Rect rect = new Rect();
        // Bounds of the first character only, so label offsets scale with one glyph: the month is
        // drawn two glyph widths left of centre and 3.1 glyph heights above the bottom.
        paint.getTextBounds(monthText, 0, 1, rect);
        int monthWidth = rect.width();
        int monthHeight = rect.height();

        canvas.drawLine(startX, startY, centerX, pointY, paint);
        canvas.drawLine(centerX, pointY, endX, endY, paint);
        canvas.drawCircle(centerX, pointY, radius, paint);

        canvas.drawText(monthText, centerX - 2 * monthWidth, viewHeight - 3.1f * monthHeight, paint);

        rect = new Rect();
        paint.getTextBounds(year, 0, 1, rect);
        int yearWidth = rect.width();
        int yearHeight = rect.height();
        if (month.equals("01")) {
            canvas.drawText(year, centerX - 3 * yearWidth, viewHeight - 1.4f * yearHeight, paint);
        }
    }

    public void updatePoints(double maxValue, DataPoint currentPoint, DataPoint newDataPoint, DataPoint targetDataPoint,
            boolean isHighLight) {
        this.maxValue = maxValue;
        // Values map into the band from 40% to 70% of the height: y = 0.7h - 0.3h * value /
        // maxValue. With viewHeight 200 and maxValue 100, value 50 gives 140 - 30 = 110, and
        // maxValue itself gives 80. maxValue must be above zero, since a zero divisor makes the
        // quotient NaN or infinite before the int cast.
        int drawHeight = viewHeight * 3 / 10;
        int strangleHeight = viewHeight * 7 / 10;
        int currentY = viewHeight * 3 / 10;

        startX = -columnWidth / 2;
        centerX = columnWidth / 2;
        endX = centerX + columnWidth;
        startY = (int) (strangleHeight - (drawHeight * currentPoint.value) / maxValue);
        pointY = (int) (strangleHeight - (drawHeight * newDataPoint.value) / maxValue);
        endY = (int) (strangleHeight - (drawHeight * targetDataPoint.value) / maxValue);
        dateText = newDataPoint.date;
        highlighted = isHighLight;
        // The radius is enlarged here, to 1.5 times the dimension, and otherwise set to the dimension.
        if (isHighLight) {//按下高亮
            // Both branches read the base dimension again, so repeated calls never compound the
            // 1.5 factor.
            radius = context.getResources().getDimension(R.dimen.lasttest_circle_point_radius) * 1.5f;
        } else {
            radius = context.getResources().getDimension(R.dimen.lasttest_circle_point_radius);
        }
        invalidate();
    }

    //取左边边界坐标
    public DataPoint leftEdgePoint() {
        // Returns the previous column's centre at half of maxValue, which updatePoints maps to 55%
        // of the height; only x and value are set.
        DataPoint currentPoint = new DataPoint();
        currentPoint.x = -columnWidth / 2;
        currentPoint.value = maxValue / 2;
        return currentPoint;
    }

    //取右边边界坐标
    public DataPoint rightEdgePoint() {
        DataPoint currentPoint = new DataPoint();
        // The next column's centre, 1.5 column widths from this view's left edge.
        currentPoint.x = columnWidth / 2 + columnWidth;
        currentPoint.value = maxValue / 2;
        return currentPoint;
    }
}
