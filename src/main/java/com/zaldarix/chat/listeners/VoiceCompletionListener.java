/*
 * When playback ends, releases the VoicePlayer's MediaPlayer and clears the field before calling
 * stopPlaying, so stopPlaying skips its own stop and release.
 */
package com.zaldarix.chat.listeners;

import android.media.MediaPlayer;

/**
 * 语音文件播放完成之后的监听
 */
class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final VoicePlayer holder;
	
	VoiceCompletionListener(VoicePlayer holder) {
		this.holder = holder;
	}

	public void onCompletion(MediaPlayer mp) {
		holder.mediaPlayer.release();
		holder.mediaPlayer = null;
		holder.stopPlaying();

	}
}
