// Stand-in for MPAndroidChart, which no registry serves: draws the slices of a pie around a hole with a centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
	private float holeRadius = 50f;
	private boolean drawHole = true;
	private boolean drawCenterText = true;
	private CharSequence centerText = "";
	private float rotationAngle = 270f;

	public PieChart(Context context) {
		super(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The hole's radius in percent of the pie's. */
	public void setHoleRadius(float percent) {
		holeRadius = percent;
	}

	public void setDrawHoleEnabled(boolean enabled) {
		drawHole = enabled;
	}

	public void setDrawCenterText(boolean enabled) {
		drawCenterText = enabled;
	}

	public void setCenterText(CharSequence text) {
		centerText = text;
		invalidate();
	}

	/** Where the first slice starts, in degrees clockwise from three o'clock. */
	public void setRotationAngle(float angle) {
		rotationAngle = angle;
	}

	// Settings that the plain drawing and its tap-only touch have no use for: it draws no ring
	// around the hole and no slice texts.
	public void setTransparentCircleAlpha(int alpha) {
	}

	public void setTransparentCircleColor(int color) {
	}

	public void setRotationEnabled(boolean enabled) {
	}

	public void setUsePercentValues(boolean enabled) {
	}

	public void setDrawSliceText(boolean enabled) {
	}

	private float radius() {
		return Math.min(getWidth(), getHeight()) / 2f - dp(12);
	}

	@Override
	protected void drawData(Canvas canvas) {
		PieDataSet set = data.getDataSet();
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
		float total = data.getYValueSum();
		float angle = rotationAngle;
		for (int k = 0; k < set.getEntryCount() && total > 0; k++) {
			Entry e = set.getYVals().get(k);
			float sweep = e.getVal() / total * 360f;
			float out = isHighlighted(e.getXIndex(), 0) ? r + dp(set.getSelectionShift()) : r;
			paint.setColor(set.getColor(k));
			canvas.drawArc(new RectF(cx - out, cy - out, cx + out, cy + out), angle, sweep, true, paint);
			angle += sweep;
		}
		if (drawHole) {
			paint.setColor(0xffffffff);
			canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
		}
		if (drawCenterText) {
			paint.setColor(0xff333333);
			String[] lines = centerText.toString().split("\n");
			for (int i = 0; i < lines.length; i++)
				canvas.drawText(lines[i], cx, cy + (i - (lines.length - 1) / 2f) * dp(16) + dp(4), paint);
		}
	}

	@Override
	protected Highlight getHighlightByTouchPoint(float x, float y) {
		float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
		double distance = Math.sqrt(dx * dx + dy * dy);
		float total = data.getYValueSum();
		if (distance > radius() || drawHole && distance < radius() * holeRadius / 100f || total <= 0)
			return null;
		double angle = ((Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle) % 360 + 360) % 360;
		for (Entry e : data.getDataSet().getYVals()) {
			angle -= e.getVal() / total * 360f;
			if (angle < 0)
				return new Highlight(e.getXIndex(), e.getVal(), 0, -1);
		}
		return null;
	}
}
