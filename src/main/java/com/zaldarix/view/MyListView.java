/*
 * Sets up a chat list view with a hidden view added as a header, focus settings and normal
 * transcript scrolling. The header is shown or hidden on request. Auto-scroll is switched by
 * changing the transcript mode: always-scroll when enabled, and scrolling only when the bottom is
 * already in view when disabled. scrollToBottomDelayed posts a ScrollToBottomTask to run after 100
 * ms.
 */
package com.zaldarix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.cyvelix.utils.ResourceHelper;

public class MyListView extends ListView {

	private LayoutInflater inflater;
	
	private View footerView;
	

	public MyListView(Context context) {
		super(context);
		setup(context);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(context);
	}


	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);

	}

	private void setup(Context context) {
		ResourceHelper.init(context);
		inflater = LayoutInflater.from(context);
		footerView = inflater.inflate(ResourceHelper.getLayoutId("list_view_footer_or_head_view"), null);
		footerView.setVisibility(View.GONE);
		// Although named footer, it is added as a header and appears at the top of the list while
		// it is visible.
		addHeaderView(footerView);
		setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        setVerticalScrollBarEnabled(false);
        setFastScrollEnabled(false);
        setStackFromBottom(false);
        setItemsCanFocus(false); //使listitem中（全部）不能获取焦点

        setFocusable(true);

        setFocusableInTouchMode(true);
	}
	
	public void hideFooter() {
        if (footerView != null
                && footerView.getVisibility() == View.VISIBLE) {
            footerView.setVisibility(View.GONE);
        }
    }

    public void showFooter() {
        if (footerView != null
                && footerView.getVisibility() == View.GONE) {
            footerView.setVisibility(View.VISIBLE);
        }
    }

	public void disableAutoScroll() {
		// Normal mode scrolls on data changes only when the last item is already visible.
		if (getTranscriptMode() != ListView.TRANSCRIPT_MODE_NORMAL) {
			setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		}
	}

	public void enableAutoScroll() {
		if (getTranscriptMode() != ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL) {
			setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		}
		// The list is moved only when the last item is not already visible.
		if (getLastVisiblePosition() != getCount() - 1) {
			setSelection(getBottom());
		}
	}
	
	public void scrollToBottomDelayed() {
		// The task runs on the view's thread after 100 ms rather than at once.
		postDelayed(new ScrollToBottomTask(this), 100);
	}

}
