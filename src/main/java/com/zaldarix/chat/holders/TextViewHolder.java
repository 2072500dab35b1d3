/*
 * Caches a text row's views. progressBar and progressLayout are set only for right-side rows, and
 * textItemView tests progressBar for null to tell them apart.
 */
package com.zaldarix.chat.holders;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.zaldarix.view.CircleImageView;

/**
 * ViewHolder 对应的文本与头像信息
 */
public class TextViewHolder {
	//文本信息，文字信息发送失败，重试
	public EmojiconTextView textView;
	public CircleImageView headImage;
	public ProgressBar progressBar;
	public RelativeLayout progressLayout;
}
