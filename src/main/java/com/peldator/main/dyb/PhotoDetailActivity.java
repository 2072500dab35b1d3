/*
 * Full-screen image gallery. The intent supplies image URLs, a start index and the name of the
 * calling screen. Each page is a PhotoDraweeView whose image Fresco loads from its URL, and the
 * title shows the one-based index over the total. Page scroll state changes queue a message on
 * hideHandler, while a short tap removes pending ones and shows the title. A delete button appears
 * only for the two publish screens.
 */
package com.peldator.main.dyb;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.dialog.ToastHelper;
import com.peldator.util.BitmapUtil;
import com.peldator.views.TitleView;
import com.peldator.views.ViewPagerFixed;
import com.peldator.views.photoview.PhotoDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

import java.util.ArrayList;

public class PhotoDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
  ViewPagerFixed viewPager;
  PhotoPagerAdapter pagerAdapter;
  ArrayList<String> imageUrls;
  /**
   * Zero-based index of the first image shown; defaults to 1 when the intent omits it.
   */
  public int position = 1;
  TitleView titleView;
  long lastTouchTime;

  private String fromActivity;

  int hideMessageWhat = 1;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_photo_detail);
    
    // The pager is looked up before the intent is read, so it exists when the adapter is attached
    // below.
    initViewPager();
    if (getIntent() != null) {
        imageUrls = (ArrayList<String>) getIntent().getSerializableExtra("imgs");
        position = getIntent().getIntExtra("position", 1);
        fromActivity = getIntent().getStringExtra("activity");
    }
    initTitle();

    // The adapter and listener are set only when there is at least one URL; a position of 2 with 5
    // images shows 3/5.
    if (imageUrls != null && imageUrls.size() > 0) {
    	titleView.setTitle(String.valueOf(position + 1) +  "/" + imageUrls.size());
    	pagerAdapter = new PhotoPagerAdapter();
    	viewPager.setAdapter(pagerAdapter);
    	viewPager.setCurrentItem(position);
    	viewPager.setOnPageChangeListener(this);
    }
  }

private void initTitle() {
	titleView = (TitleView)findViewById(R.id.cs_photo_detail_title);
	titleView.setStyle(1);
	titleView.setAlpha(0.8f);
	titleView.setRightButtonVisibility(View.VISIBLE);
	titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
	titleView.setLeftButtonOnClickListener(new CloseClickListener(this));
	// The literal is compared first so a null fromActivity simply fails the match; the names must
	// match exactly as spelled.
	if ("PublishPostAcitiy".equals(fromActivity)
			|| "PublishCommentActiviy".equals(fromActivity)) {
      titleView.setRightBtnImageStyle(getResources().getDrawable(R.drawable.icon_del_fatie));
    	titleView.setRightButtonOnClickListener(new DeleteImageClickListener(this));
	} else {
		titleView.setRightButtonVisibility(View.GONE);
	}
}

  protected void initViewPager() {
    viewPager = (ViewPagerFixed)findViewById(R.id.view_pager);
  }

  class PhotoPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
      return imageUrls.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // Each page is identified by its drawee view, which is the object instantiateItem returns.
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // Only the drawee view is added to the container and returned, so destroyItem removes that
      // same view.
      View view = getLayoutInflater().inflate(R.layout.photo_item_detail, null);
      PhotoDraweeView draweeView = (PhotoDraweeView)view.findViewById(R.id.photoview);
      PipelineDraweeControllerBuilder pdc = Fresco.newDraweeControllerBuilder();
      pdc.setUri((Uri.parse(imageUrls.get(position))));
      // Passing the old controller lets Fresco reuse the view's previous controller.
      pdc.setOldController(draweeView.getController());
      pdc.setControllerListener(new PhotoLoadListener(this, draweeView));
      draweeView.setController(pdc.build());
      try {
        container.addView(draweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return draweeView;
    }

    @Override
    public int getItemPosition(Object object) {
      // Always reporting POSITION_NONE makes notifyDataSetChanged rebuild every page, for example
      // after an image has been removed from the list.
      return PagerAdapter.POSITION_NONE;
    }

  }

  private class DownloadImageTask extends AsyncTask<Object, Object, Object> {
    @Override
    protected Object doInBackground(Object... params) {
      // The parameters must be the bitmap first and the target path second.
      BitmapUtil.saveBitmap((Bitmap)params[0], (String)params[1]);
      return null;
    }

    @Override
    protected void onPostExecute(Object result) {
      super.onPostExecute(result);
      ToastHelper.showShortToast(getString(R.string.img_download_success));
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      lastTouchTime = System.currentTimeMillis();
    }
    // An up or cancel within 100 ms of the down counts as a tap: it cancels any pending hide and
    // shows the title.
    if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        && System.currentTimeMillis() - lastTouchTime < 100) {
      hideHandler.removeMessages(hideMessageWhat);
      titleView.setVisibility(View.VISIBLE);
    }
    boolean result = false;
    try {
      // An IllegalArgumentException from the view hierarchy is printed and the event reported as
      // unhandled.
      result = super.dispatchTouchEvent(event);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    return result;
  }

  Handler hideHandler = new Handler(new HideTipHandler(this));

  @Override
  public void onPageScrollStateChanged(int pageState) {
    // Every scroll state change queues the hide message after 10 ms; a quick tap removes it again.
    hideHandler.sendEmptyMessageDelayed(hideMessageWhat, 10);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // Converts the zero-based page to one-based, so page 0 of 4 reads 1/4.
    titleView.setTitle(String.valueOf(position + 1) +  "/" + imageUrls.size());

  }
}
