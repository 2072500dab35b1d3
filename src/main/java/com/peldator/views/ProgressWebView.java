/*
 * Adds a 5 px horizontal progress bar to a WebView and drives it from a WebChromeClient: the bar
 * shows and updates while a page loads and is hidden at 100. onScrollChanged moves the bar to the
 * scroll offset so it stays at the visible top edge.
 */
package com.peldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.peldator.R;

public class ProgressWebView extends WebView {
	
	private ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);

		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_drawable));
		// WebView is an AbsoluteLayout, so the bar is placed with absolute x and y, starting at 0,
		// 0 at full width.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5, 0, 0));
		addView(progressBar);
		
		// Setting another WebChromeClient later replaces this one and stops the bar's updates.
		setWebChromeClient(new ProgressChromeClient());
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public class ProgressChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			if (newProgress == 100) {
				progressBar.setVisibility(GONE);
			} else {
				// A bar hidden by an earlier load reaching 100 is shown again when a new load
				// reports progress.
				if (progressBar.getVisibility() == GONE)
					progressBar.setVisibility(VISIBLE);
				progressBar.setProgress(newProgress);
			}

			super.onProgressChanged(view, newProgress);

		}

	}
}
