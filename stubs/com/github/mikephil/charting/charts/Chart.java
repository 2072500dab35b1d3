// Stand-in for MPAndroidChart, which no registry serves: a plain view that keeps the data and settings it is given, draws
// them plainly and tells its listener which entry a touch selected.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
	protected T data;
	private String description = "";
	private String noDataText = "No chart data available.";
	private String noDataTextDescription = "";
	private boolean touchEnabled = true;
	private Highlight[] highlighted;
	private OnChartValueSelectedListener selectionListener;
	private final Legend legend = new Legend();
	protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Chart(Context context) {
		this(context, null);
	}

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public void setData(T data) {
		this.data = data;
		highlighted = null;
		invalidate();
	}

	public T getData() {
		return data;
	}

	public void clear() {
		data = null;
		highlighted = null;
		invalidate();
	}

	public void notifyDataSetChanged() {
		if (data != null)
			data.notifyDataChanged();
		invalidate();
	}

	/** Selects these values, or none for null; the listener is told only of touches. */
	public void highlightValues(Highlight[] highs) {
		highlighted = highs == null || highs.length == 0 ? null : highs;
		invalidate();
	}

	public Highlight[] getHighlighted() {
		return highlighted;
	}

	protected boolean isHighlighted(int xIndex, int dataSetIndex) {
		if (highlighted != null)
			for (Highlight h : highlighted)
				if (h.getXIndex() == xIndex && h.getDataSetIndex() == dataSetIndex)
					return true;
		return false;
	}

	public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
		selectionListener = listener;
	}

	public Legend getLegend() {
		return legend;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setNoDataText(String text) {
		noDataText = text;
		invalidate();
	}

	public void setNoDataTextDescription(String text) {
		noDataTextDescription = text;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	// The plain drawing shows the data at once, without animation.
	public void animateX(int durationMillis, Easing.EasingOption easing) {
	}

	public void animateY(int durationMillis) {
	}

	public void animateXY(int durationMillisX, int durationMillisY) {
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(dp(12));
		if (data == null || data.getDataSetCount() == 0) {
			paint.setColor(0xff888888);
			canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
			canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + dp(16), paint);
			return;
		}
		drawData(canvas);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xff000000);
		paint.setTextSize(dp(9));
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(description, getWidth() - dp(4), getHeight() - dp(4), paint);
	}

	protected abstract void drawData(Canvas canvas);

	/** The value under this point, or null. */
	protected abstract Highlight getHighlightByTouchPoint(float x, float y);

	/** A touch selects the value under it; touching it again, or nothing, clears the selection. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled || data == null)
			return super.onTouchEvent(event);
		// A touch counts only when the finger lifts, as a tap. Dragging, zooming and flinging do
		// nothing here, while MPAndroidChart's charts act on those gestures.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
			if (h == null || isHighlighted(h.getXIndex(), h.getDataSetIndex())) {
				highlightValues(null);
				if (selectionListener != null)
					selectionListener.onNothingSelected();
			} else {
				highlightValues(new Highlight[] { h });
				if (selectionListener != null)
					selectionListener.onValueSelected(data.getSet(h.getDataSetIndex()).getEntryForXIndex(h.getXIndex()),
							h.getDataSetIndex(), h);
			}
		}
		return true;
	}

	protected String formatValue(Entry e, int dataSetIndex) {
		if (data.getValueFormatter() != null)
			return data.getValueFormatter().getFormattedValue(e.getVal(), e, dataSetIndex, viewPortHandler);
		return new DecimalFormat("#,##0.##").format(e.getVal());
	}

	protected float dp(float value) {
		return value * getResources().getDisplayMetrics().density;
	}
}
