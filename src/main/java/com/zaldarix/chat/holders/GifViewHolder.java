/*
 * Caches the GIF view and avatar of a GIF message row.
 */
package com.zaldarix.chat.holders;

import com.zaldarix.view.CircleImageView;
import com.zaldarix.view.GifView;

/**
 * 对应的Gif信息以及头像信息
 */
public class GifViewHolder {
	public GifView gifView;
	public CircleImageView headImage;
	
}
