// Stand-in for a page transformer that the PhotoView library served here lacks: pages shrink and fade
// as they slide away from the centre.
package uk.co.senab.photoview;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.85f;
	private static final float MIN_ALPHA = 0.5f;

	/** position is 0 for the page in the centre and -1 or 1 for a page one width away. */
	@Override
	public void transformPage(View page, float position) {
		float away = Math.min(1f, Math.abs(position));
		float scale = 1 - (1 - MIN_SCALE) * away;
		page.setScaleX(scale);
		page.setScaleY(scale);
		page.setAlpha(1 - (1 - MIN_ALPHA) * away);
	}
}
