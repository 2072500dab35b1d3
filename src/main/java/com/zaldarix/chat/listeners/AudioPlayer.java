/*
 * Plays one audio source at a time through a single lazily created MediaPlayer, held by a
 * process-wide static instance. startPlay resets the player, sets the new source and prepares it
 * asynchronously, and onPrepared then starts playback. stopPlay releases the player, so the next
 * startPlay builds a fresh one.
 */
package com.zaldarix.chat.listeners;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 数据播放器
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener{

	private static AudioPlayer instance;
	private MediaPlayer mediaPlayer;
	
	private AudioPlayer() {
		
	}
	
	public static AudioPlayer getInstance() {
		if (instance == null) {
			instance = new AudioPlayer();
		}
		return instance;
	}
	
	public void startPlay(String audioURL){
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnPreparedListener(this);
		}
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(audioURL);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void onPrepared(MediaPlayer mp) {
		mediaPlayer.start();
		System.out.println("========时间长度" + mp.getDuration());
	}
	
	public void stopPlay() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
