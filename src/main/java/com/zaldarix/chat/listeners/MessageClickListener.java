/*
 * Starts audio playback for a clicked ChatMessageRecord, preferring its attachment's local path
 * over its URL. The two-argument constructor leaves player null, so onClick falls back to the
 * shared AudioPlayer singleton. Data of any other type makes the click do nothing, and record data
 * must carry a non-null upload.
 */
package com.zaldarix.chat.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zaldarix.model.ChatMessageRecord;

public class MessageClickListener implements View.OnClickListener {
	private Object data;
	private AudioPlayer player;
	private Context context;
	private int position ;//消息的位置
	
	public MessageClickListener(Object data, Context context) {
		this.data = data;
		this.context = context;
	}
	
	public MessageClickListener(Object data, AudioPlayer audioPlayer, int position){
		this.data = data;
		this.player = audioPlayer;
		this.position = position;
	}
	
	public void onClick(View v) {
		if (data instanceof ChatMessageRecord) {
			ChatMessageRecord msg = (ChatMessageRecord) data;
			if (player == null) {
				player = AudioPlayer.getInstance();
			}
			if (!TextUtils.isEmpty(msg.getUpload().getLocalPath())) {
				//播放本地文件路径的录音
				player.startPlay(msg.getUpload().getLocalPath());
			}else {
				//播放网络录音
				player.startPlay(msg.getUpload().getUrl());
			}
		}
	}

}
