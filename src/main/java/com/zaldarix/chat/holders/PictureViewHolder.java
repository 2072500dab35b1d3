/*
 * Caches a picture row's views. progressBar stays null for left rows, and imageItemView does not
 * set progressLayout.
 */
package com.zaldarix.chat.holders;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zaldarix.view.CircleImageView;
import com.zaldarix.view.MaskImage;

/**
 * 对应头像以及图片信息
 */
public class PictureViewHolder {
	public MaskImage pictureView;
	public CircleImageView headImage;
	public ProgressBar progressBar;
	public RelativeLayout progressLayout;
}
