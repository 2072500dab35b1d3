/*
 * LinearLayout that, once its XML children are inflated, finds the child with id img and starts
 * the loading_animation on it, so the spinner runs as soon as the layout is built.
 */
package com.peldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;

/**
 * 加载中的旋转动画视图
 */
public class LoadingView extends LinearLayout {
	private Context context;
	private ImageView spinnerImage;
	private TextView loadingText;

	public LoadingView(Context context) {
		this(context, null);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// onFinishInflate runs after the children are added, so the inflated layout must contain
		// an ImageView with this id.
		spinnerImage = (ImageView) findViewById(R.id.img);
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
		spinnerImage.startAnimation(anim);
	}

}
