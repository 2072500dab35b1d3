// Stand-in for MPAndroidChart, which no registry serves: draws bars, a BarEntry's stacked values one above the other.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
	public BarChart(Context context) {
		super(context);
	}

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BarData getBarData() {
		return data;
	}

	// Settings that the plain drawing has no use for: it draws no shadows, arrows or bar values.
	public void setMaxVisibleValueCount(int count) {
	}

	public void setDrawBarShadow(boolean enabled) {
	}

	public void setDrawValueAboveBar(boolean enabled) {
	}

	public void setDrawHighlightArrow(boolean enabled) {
	}

	@Override
	protected void drawSeries(Canvas canvas) {
		int sets = data.getDataSetCount();
		for (int i = 0; i < sets; i++) {
			BarDataSet set = (BarDataSet) data.getSet(i);
			float group = slotWidth() * (1 - set.getBarSpacePercent() / 100f);
			float width = group / sets;
			for (BarEntry e : set.getYVals()) {
				float left = xPixel(e.getXIndex()) - group / 2 + i * width;
				float base = 0;
				for (int k = 0; k < e.getVals().length; k++) {
					paint.setColor(set.getColor(k));
					canvas.drawRect(left, yPixel(base + e.getVals()[k]), left + width, yPixel(base), paint);
					base += e.getVals()[k];
				}
				if (isHighlighted(e.getXIndex(), i)) {
					// Always black here; the real chart uses the data set's highlight colour,
					// black unless changed.
					paint.setColor(0xff000000);
					paint.setAlpha(set.getHighLightAlpha());
					canvas.drawRect(left, yPixel(base), left + width, yPixel(0), paint);
					paint.setAlpha(255);
				}
			}
		}
	}
}
