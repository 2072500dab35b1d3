/*
 * Draws a vertical ranking gauge: a grid of segments rows in the right three quarters of the view,
 * with the row at value filled and the label drawn to its left. With a single segment, it draws a
 * line at value percent of the height instead. setData stores the numbers and invalidates; until
 * setData is called, onDraw draws nothing.
 */
package com.peldator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.peldator.R;

public class PlatformRankingView extends View {
	private Paint paint;
	private int segments = 1;
	private int value = 0;
	private String label = "";
	boolean hasData = false;

	public PlatformRankingView(Context context) {
		super(context);
	}

	public PlatformRankingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlatformRankingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public PlatformRankingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public void setData(int total, int index, String label) {
		segments = total;
		value = index;
		this.label = label;
		hasData = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (hasData) {
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(0xff5ea5e8);
			// Example for a 200 x 102 view with 4 segments: grid_width 150 then 148, grid_start
			// 50, grid_height 100, segmentHeight 25; the 2 px trims put the right and bottom lines
			// at 198 and 100, inside the view.
			float grid_width = getWidth() * 0.75f;
			float grid_start = getWidth() - grid_width;
			float grid_height = getHeight() - 2f;
			grid_width = grid_width - 2f;
			float segmentHeight = grid_height / segments;
			// Draws segments + 1 horizontal lines, one on each row boundary, plus the two vertical
			// borders at grid_start and grid_start + grid_width.
			for (int i = 0; i < segments + 1; i++) {
				for (int j = 0; j < 2; j++) {
					canvas.drawLine(j * grid_width + grid_start, 0, j * grid_width
							+ grid_start, grid_height, paint);
					canvas.drawLine(grid_start, i * segmentHeight, grid_width + grid_start, i
							* segmentHeight, paint);
				}
			}
			// several segments: fill the current one and label it
			if (segments > 1) {
				// value is a 0-based row counted from the top. In the example, value 2 fills y 50
				// to 75, and the label is right-aligned at x 45 with its baseline at 2.7 * 25 =
				// 67.5.
				paint.setStyle(Paint.Style.FILL);
				canvas.drawRect(new RectF(grid_start, value * segmentHeight, grid_width
						+ grid_start, (value + 1) * segmentHeight), paint);
				paint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.textsize_tiny_dp));
				paint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(label, grid_start * 0.9f, (value + 0.7f)
						* segmentHeight, paint);
			} else {// single segment: value is a percentage of its height
				paint.setStyle(Paint.Style.FILL);
				canvas.drawLine(grid_start, segmentHeight * (value / 100f), grid_width + grid_start, segmentHeight
						* (value/100f), paint);
			}
		}
	}
}
