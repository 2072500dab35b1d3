/*
 * Caches a file row's avatar, type icon, size and name views so recycled rows skip findViewById.
 */
package com.zaldarix.chat.holders;

import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarix.view.CircleImageView;

public class FileViewHolder {
	public CircleImageView headImage;
	public ImageView fileTypeImage;
	public TextView fileSizeText;
	public TextView fileNameText;
	
}
