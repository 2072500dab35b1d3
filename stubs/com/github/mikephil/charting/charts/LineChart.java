// Stand-in for MPAndroidChart, which no registry serves: draws each data set as a line through its points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawSeries(Canvas canvas) {
		for (int i = 0; i < data.getDataSetCount(); i++) {
			LineDataSet set = (LineDataSet) data.getSet(i);
			Path path = new Path();
			for (Entry e : set.getYVals()) {
				if (path.isEmpty())
					path.moveTo(xPixel(e.getXIndex()), yPixel(e.getVal()));
				else
					path.lineTo(xPixel(e.getXIndex()), yPixel(e.getVal()));
				// The highlight line is drawn before the series path, so the line and its circles
				// cover it. MPAndroidChart draws highlights after the data, on top of it.
				if (isHighlighted(e.getXIndex(), i)) {
					paint.setColor(0xff888888);
					canvas.drawLine(xPixel(e.getXIndex()), content.top, xPixel(e.getXIndex()), content.bottom, paint);
				}
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(set.getColor(0));
			paint.setStrokeWidth(dp(set.getLineWidth()));
			canvas.drawPath(path, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(dp(set.getValueTextSize()));
			for (Entry e : set.getYVals()) {
				paint.setColor(set.getCircleColor());
				canvas.drawCircle(xPixel(e.getXIndex()), yPixel(e.getVal()), dp(set.getCircleSize()), paint);
				if (set.isDrawValuesEnabled()) {
					paint.setColor(set.getValueTextColor());
					canvas.drawText(formatValue(e, i), xPixel(e.getXIndex()), yPixel(e.getVal()) - dp(6), paint);
				}
			}
		}
	}
}
