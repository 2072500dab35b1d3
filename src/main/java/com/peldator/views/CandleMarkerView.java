package com.peldator.views;

import android.content.Context;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.util.NumberFormatUtil;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Marker for a chart highlight that shows one number, centred horizontally above the selected
 * point.
 */
public class CandleMarkerView extends MarkerView {
	
	private TextView contentView;

	public CandleMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		contentView = (TextView) findViewById(R.id.tvContent);
	}

	// callbacks everytime the MarkerView is redrawn, can be used to update the
	// content (user-interface)
	@Override
	public void refreshContent(Entry e, Highlight highlightInfo) {
		// Candle entries show their high value; any other entry shows its plain value. Both go
		// through NumberFormatUtil.
		if (e instanceof CandleEntry) {
			CandleEntry ce = (CandleEntry) e;
			contentView.setText("" + NumberFormatUtil.formatFloatTwoDecimalsTrimmed(ce.getHigh()));
		}else{
			contentView.setText("" + NumberFormatUtil.formatFloatTwoDecimalsTrimmed(e.getVal()));
		}
	}

	/**
	 * Negated half width, e.g. a 120 px wide marker is shifted 60 px left.
	 */
	@Override
	public int getXOffset(float xpos) {
		// this will center the marker-view horizontally
		return -(getWidth() / 2);
	}

	/**
	 * Lifts the marker by its whole height plus 20 more pixels so it never covers the point.
	 */
	@Override
	public int getYOffset(float ypos) {
		// this will cause the marker-view to be above the selected value
		return -getHeight() - 20;
	}
}
