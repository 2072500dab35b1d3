// Stand-in for MPAndroidChart, which no registry serves: what line and bar charts share: axes, zoom and x index touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private float lowestVisibleX;
	protected final RectF content = new RectF();

	public BarLineChartBase(Context context) {
		super(context);
	}

	public BarLineChartBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	/** Zooms the x axis by scaleX; the y axis always shows the whole range. */
	public void zoom(float scaleX, float scaleY, float x, float y) {
		// scaleY and the focus point x, y are ignored; the real chart zooms both axes about that
		// point.
		viewPortHandler.zoom(scaleX);
		invalidate();
	}

	public void fitScreen() {
		viewPortHandler.fitScreen();
		lowestVisibleX = 0;
		invalidate();
	}

	public void centerViewTo(int xIndex, float yValue, YAxis.AxisDependency axis) {
		// yValue and axis are ignored, so only the x position moves, where the real chart centres
		// on both.
		lowestVisibleX = xIndex + 0.5f - visibleXCount() / 2f;
		invalidate();
	}

	// Settings that the plain drawing and its tap-only touch have no use for.
	public void setDrawBorders(boolean enabled) {
	}

	public void setDrawGridBackground(boolean enabled) {
	}

	public void setBorderColor(int color) {
	}

	public void setHighlightPerDragEnabled(boolean enabled) {
	}

	public void setDragEnabled(boolean enabled) {
	}

	public void setScaleEnabled(boolean enabled) {
	}

	public void setPinchZoom(boolean enabled) {
	}

	public void setDoubleTapToZoomEnabled(boolean enabled) {
	}

	public void setAutoScaleMinMaxEnabled(boolean enabled) {
	}

	private float visibleXCount() {
		return Math.max(1, data.getXValCount()) / viewPortHandler.getScaleX();
	}

	private float firstVisibleX() {
		return Math.max(0, Math.min(lowestVisibleX, data.getXValCount() - visibleXCount()));
	}

	protected float slotWidth() {
		return content.width() / visibleXCount();
	}

	protected float xPixel(int xIndex) {
		return content.left + (xIndex - firstVisibleX() + 0.5f) * slotWidth();
	}

	protected float yPixel(float value) {
		float min = axisLeft.getAxisMin(data.getYMin());
		float max = Math.max(data.getYMax(), min + 1);
		return content.bottom - (value - min) / (max - min) * content.height();
	}

	@Override
	protected void drawData(Canvas canvas) {
		boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
		content.set(axisLeft.isEnabled() ? dp(40) : dp(8), top ? dp(20) : dp(8),
				getWidth() - (axisRight.isEnabled() ? dp(40) : dp(8)), getHeight() - (top ? dp(8) : dp(20)));
		float min = axisLeft.getAxisMin(data.getYMin());
		float max = Math.max(data.getYMax(), min + 1);
		paint.setStrokeWidth(1);
		// Only three levels get labels and grid lines here, the minimum, middle and maximum; the
		// real chart spaces rounded steps.
		for (int i = 0; i <= 2; i++) {
			float value = min + (max - min) * i / 2;
			float y = yPixel(value);
			if (axisLeft.isDrawGridLinesEnabled()) {
				paint.setColor(axisLeft.getGridColor());
				canvas.drawLine(content.left, y, content.right, y, paint);
			}
			drawAxisLabel(canvas, axisLeft, value, content.left - dp(4), y, Paint.Align.RIGHT);
			drawAxisLabel(canvas, axisRight, value, content.right + dp(4), y, Paint.Align.LEFT);
		}
		paint.setColor(xAxis.getAxisLineColor());
		float axisY = top ? content.top : content.bottom;
		canvas.drawLine(content.left, axisY, content.right, axisY, paint);
		List<String> labels = data.getXVals();
		for (int i = (int) firstVisibleX(); xAxis.isEnabled() && i < labels.size(); i += xAxis.getLabelsToSkip() + 1) {
			paint.setColor(xAxis.getTextColor());
			paint.setTextSize(dp(xAxis.getTextSize()));
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(labels.get(i), xPixel(i), top ? content.top - dp(6) : content.bottom + dp(14), paint);
		}
		canvas.save();
		canvas.clipRect(content);
		drawSeries(canvas);
		canvas.restore();
	}

	private void drawAxisLabel(Canvas canvas, YAxis axis, float value, float x, float y, Paint.Align align) {
		if (!axis.isEnabled())
			return;
		paint.setColor(axis.getTextColor());
		paint.setTextSize(dp(axis.getTextSize()));
		paint.setTextAlign(align);
		canvas.drawText(axis.getFormattedLabel(value), x, y, paint);
	}

	protected abstract void drawSeries(Canvas canvas);

	@Override
	protected Highlight getHighlightByTouchPoint(float x, float y) {
		int xIndex = (int) Math.floor((x - content.left) / slotWidth() + firstVisibleX());
		// The first data set with an entry at this index wins; the real chart picks the set
		// nearest the touched y.
		for (int i = 0; i < data.getDataSetCount(); i++) {
			Entry e = data.getSet(i).getEntryForXIndex(xIndex);
			if (e != null)
				return new Highlight(xIndex, e.getVal(), i, -1);
		}
		return null;
	}
}
