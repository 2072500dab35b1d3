/*
 * Full-screen image gallery dialog: a ViewPager of zoomable PhotoDraweeView pages loaded by Fresco
 * from a list of URLs, with a row of indicator dots when there is more than one image. The URL
 * list and start index travel in the fragment arguments ("imgs", "position") and are read back in
 * onCreate. onCreateView builds the pager once and caches rootView, and onStart sizes the window
 * to the display and plays a scale-up and fade-in. dismissWithAnimation plays the reverse
 * scale-down. Page changes, key presses and animation end are routed to helper listener classes
 * that receive this dialog.
 */
package com.peldator.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.views.photoview.MultiTouchViewPager;
import com.peldator.views.photoview.PhotoDoubleTapListener;
import com.peldator.views.photoview.PhotoDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewerDialog extends DialogFragment {

	
	private static final String TAG = "PhotoViewerDialog";
	private ArrayList<String> imageUrls = new ArrayList<String>();
	private PhotoPagerAdapter adapter;
	private LinearLayout dotsContainer;
	/**
	 * Reference to this instance kept for the adapter, which passes it to each page's double-tap
	 * listener.
	 */
	private PhotoViewerDialog self;
	private View rootView;
	private MultiTouchViewPager viewPager;
	/**
	 * Index of the page shown first. onCreateView resets it to 0 when it is not below the image
	 * count, and it also picks the highlighted dot.
	 */
	public int position;
	
	private int screenWidth;
	private int screenHeight;
	
	private TextView titleView;
	
	private int backgroundColor = 0xff000000;
	
	private float originX = 0.5f;
	private float originY = 0.5f;
	private float initialScale = 0.1f;
	private float initialAlpha = 0.1f;
	
	
	public PhotoViewerDialog() {}
	/**
	 * Stores the inputs in the fragment arguments rather than fields so they can be restored when
	 * the fragment is recreated. The list is copied into an ArrayList because putStringArrayList
	 * takes that type.
	 */
	public PhotoViewerDialog(List<String> data,int position) {
		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putStringArrayList("imgs", new ArrayList<String>(data));
		setArguments(args);
	}
	
	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}
	
	public PhotoViewerDialog(List<String> data,int position,float originX,float originY,float initialScale,float initialAlpha) {
		this(data, position);
		this.originX = originX;
		this.originY = originY;
		this.initialScale = initialScale;
		this.initialAlpha = initialAlpha;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.PhotoViewerDialog_Theme);
		if (getArguments() != null) {
			imageUrls = getArguments().getStringArrayList("imgs");
			position = getArguments().getInt("position");
		}
		self = this;
		// With no images there is nothing to page, so dismissal is requested here, before any view
		// is built.
		if (imageUrls == null || imageUrls.isEmpty()) {
			dismissAllowingStateLoss();
		}
		
	}
	
	@Override
	public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// rootView is cached, so a later onCreateView on the same instance returns the existing
		// tree without re-inflating or adding a second set of dots.
		if (rootView == null) {
			
			rootView = inflater.inflate(R.layout.photo_viewer_dialog_layout, container);
			viewPager = (MultiTouchViewPager) rootView.findViewById(R.id.photo_viewer_pager);
			
			dotsContainer = (LinearLayout) rootView.findViewById(R.id.photo_view_dots);
			adapter = new PhotoPagerAdapter();
			viewPager.setAdapter(adapter);
			// Example: with 3 URLs and position 5, the pager stays on page 0 and position becomes
			// 0, so the dot highlighted below matches the page shown.
			if (position < adapter.getCount()) {
				viewPager.setCurrentItem(position);
			}else {
				position = 0;
			}
			// Dots and page-change tracking are set up only for two or more images; a single image
			// shows no indicator.
			if (adapter.getCount() > 1) {
				addDots(adapter.getCount());
				highlightDot(position);
				viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
			}
		}
		return rootView;
    }
	
	
	@Override
	public void onStart() {
		super.onStart();
		// Window width and height are set to the display's full pixel size and anchored to the
		// top, so the pager fills the screen.
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        params.width = metrics.widthPixels;
        params.height = metrics.heightPixels;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setGravity(Gravity.TOP);
        
        // Both animations run 250 ms at once: the pager grows from 20% to full size while the
        // background fades from 10% to full opacity.
        ObjectAnimator mAnimator = ObjectAnimator.ofPropertyValuesHolder(viewPager, PropertyValuesHolder.ofFloat("scaleX", 0.2f,1.0f), 
        		PropertyValuesHolder.ofFloat("scaleY", 0.2f,1.0f));
        mAnimator.setDuration(250);
        mAnimator.start();
        
        rootView.setBackgroundColor(backgroundColor);
        ObjectAnimator aAnimator = ObjectAnimator.ofPropertyValuesHolder(rootView, 
        		PropertyValuesHolder.ofFloat("alpha", 0.1f,1.0f));
        aAnimator.setDuration(250);
        aAnimator.start();
        
		getDialog().setOnKeyListener(new PhotoKeyListener(this));
	}
	
	public void dismissWithAnimation() {
		// Clearing the background and hiding the dots first leaves only the shrinking, fading
		// pager visible; the attached listener handles the end of the 250 ms animation.
		rootView.setBackgroundColor(0x00ffffff);
		dotsContainer.setVisibility(View.GONE);
		ObjectAnimator mAnimator = ObjectAnimator.ofPropertyValuesHolder(viewPager, PropertyValuesHolder.ofFloat("scaleX", 1.0f,0.2f), 
        		PropertyValuesHolder.ofFloat("scaleY", 1.0f,0.2f) , 
        		PropertyValuesHolder.ofFloat("alpha", 1.0f,0.3f));
		mAnimator.addListener(new PhotoAnimationListener(this));
        mAnimator.setDuration(250);
        mAnimator.start();
	}
	
	private void addDots(int size) {
		for (int i = 0; i < size; i++) {
			View v = createDotView();
			dotsContainer.addView(v);
		}
		// The first dot starts selected; highlightDot then moves the selection to the actual start
		// index.
		dotsContainer.getChildAt(0).setSelected(true);
	}

	private View createDotView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.photo_viewer_layout_dot,
				null);
		return view;
	}
	
	/**
	 * Selects only the dot at index and clears every other one; an index outside the child range
	 * leaves all dots unselected.
	 */
	final void highlightDot(int index) {
		for (int i = 0; i < dotsContainer.getChildCount(); i++) {
			if (i == index) {
				dotsContainer.getChildAt(i).setSelected(true);
			}else {
				dotsContainer.getChildAt(i).setSelected(false);
			}
		}
	}
	
	class PhotoPagerAdapter extends PagerAdapter {


		@Override
		public int getCount() {
			
			// Page count follows imageUrls as read from the arguments in onCreate.
			return imageUrls.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			
		}

		@Override
		public boolean isViewFromObject(View v, Object o) {
			return v == o;
		}

		/**
		 * Each page builds a new PhotoDraweeView and attaches a Fresco controller for the URL at
		 * that index, with a load listener and a progress drawable starting at 0. It is added to
		 * the container at full width and height (-1 is MATCH_PARENT). The returned view is itself
		 * the page key, which isViewFromObject compares by identity.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			/**
			 * 加载网络图片
			 */
			PhotoDraweeView view = new PhotoDraweeView(getContext());
			PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
	        builder.setUri(Uri.parse(imageUrls.get(position)));
	        builder.setOldController(view.getController());
	        builder.setControllerListener(new PhotoImageLoadListener(this, view));
	        view.setController(builder.build());
	        view.getHierarchy().setProgressBarImage(getResources().getDrawable(R.drawable.image_loading_animation), ScalingUtils.ScaleType.CENTER_INSIDE);
	        view.getHierarchy().setProgress(0.0f, true);
	        
	        view.setOnDoubleTapListener(new PhotoDoubleTapListener(view.getAttacher(), self));
	        try {
		        container.addView(view, -1, -1);
			} catch (Exception e) {
				e.printStackTrace();
			}
	        
			return view;
		}
		
		
		@Override
	    public int getItemPosition(Object object) {
	        return POSITION_NONE;
	    }
		
	}

	@Override
	public Animation onCreateAnimation(int transit, final boolean enter,
			int nextAnim) {
		return super.onCreateAnimation(transit, enter, nextAnim);
	}
	
}
