// Stand-in for AChartEngine, which no registry serves: a view that draws a pie of the series, each slice in its
// renderer's colour with its category (and, if asked, its value) as label.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class GraphicalView extends View {
	private final CategorySeries dataset;
	private final DefaultRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GraphicalView(Context context, CategorySeries dataset, DefaultRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Always fills the background; AChartEngine fills it only when the renderer is set to
		// apply its background colour.
		canvas.drawColor(renderer.getBackgroundColor());
		double total = 0;
		for (int i = 0; i < dataset.getItemCount(); i++)
			total += dataset.getValue(i);
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		float r = Math.min(cx, cy) * 0.6f;
		float angle = renderer.getStartAngle();
		paint.setTextSize(renderer.getLabelsTextSize());
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < dataset.getItemCount() && total > 0; i++) {
			SimpleSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(i);
			float sweep = (float) (dataset.getValue(i) / total * 360);
			paint.setColor(seriesRenderer.getColor());
			canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), angle, sweep, true, paint);
			double middle = Math.toRadians(angle + sweep / 2);
			String label = dataset.getCategory(i);
			if (renderer.isDisplayValues())
				label += " " + seriesRenderer.getChartValuesFormat().format(dataset.getValue(i));
			paint.setColor(renderer.getLabelsColor());
			// Labels float 1.3 radii from the centre with no leader lines, which AChartEngine
			// draws.
			canvas.drawText(label, cx + (float) Math.cos(middle) * r * 1.3f, cy + (float) Math.sin(middle) * r * 1.3f, paint);
			angle += sweep;
		}
	}
}
