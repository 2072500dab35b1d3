/*
 * Caches a voice row's views plus the MediaPlayer created for its current message; voiceItemView
 * releases that player before replacing it on each bind.
 */
package com.zaldarix.chat.holders;

import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldarix.view.CircleImageView;

/**
 * 语音的ViewHolder
 */
public class VoiceViewHolder {
	public TextView voiceText;
	public CircleImageView headImage;
	public MediaPlayer player;
	
	public RelativeLayout progressLayout;
	public ProgressBar progressBar;
	
}
