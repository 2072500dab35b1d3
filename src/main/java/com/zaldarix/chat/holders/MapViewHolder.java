/*
 * Caches the map image and avatar views of a map row.
 */
package com.zaldarix.chat.holders;

import android.widget.ImageView;

import com.zaldarix.view.CircleImageView;

/**
 * 对应的地图以及头像信息
 */
public class MapViewHolder {
	public ImageView mapImage;
	public CircleImageView headImage;
}
