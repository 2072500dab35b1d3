/*
 * Handles clicks on a voice row: it plays the attachment's local file through a MediaPlayer on the
 * voice-call stream and animates the voice icon while playing. A static isPlaying flag and a
 * static currentHolder track the one instance that is playing, so starting a new clip first stops
 * the previous one. When playback ends, VoiceCompletionListener releases the player and calls
 * stopPlaying, which restores the icon and refreshes the adapter. For records where isCom() is
 * true, playback happens only if the local file exists; otherwise a toast asks the user to
 * download it.
 */
package com.zaldarix.chat.listeners;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.zaldarix.chat.R;
import com.zaldarix.model.AttachmentInfo;
import com.zaldarix.model.ChatMessageRecord;

import java.io.File;

/**
 * 语音播放器
 */
public class VoicePlayer implements View.OnClickListener {

	ChatMessageRecord message;
	ImageView voiceIcon;
	ImageView statusIcon;
	Activity activity;
	MediaPlayer mediaPlayer;
	AttachmentInfo voiceBody;
	private AnimationDrawable animation = null;
	/**
	 * This flag is shared by all instances and public; it is true between a successful start and
	 * the next stopPlaying.
	 */
	public static boolean isPlaying = false;
	private static VoicePlayer currentHolder = null;
	private BaseAdapter adapter;

	public VoicePlayer(ChatMessageRecord msg, ImageView voice, ImageView status, Activity activity, BaseAdapter adapter) {
		
		this.message = msg;
		this.voiceIcon = voice;
		this.statusIcon = status;
		this.activity = activity;
		this.adapter = adapter;
		voiceBody = message.getUpload();
	}

	public void stopPlaying() {
		try {
			if (animation != null) {
				animation.stop();
			}
			// Replaces the animation drawable set by startAnimation with the static icon for the
			// message's side.
			if (message.isCom()) {
				voiceIcon.setImageResource(R.drawable.chatfrom_voice_playing);
			} else {
				voiceIcon.setImageResource(R.drawable.chatto_voice_playing);
			}
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
			}
			isPlaying = false;
			adapter.notifyDataSetChanged();
		} catch (Exception e) {

		}
		
	}

	@SuppressWarnings("deprecation")
	public void playVoice(String filePath) {
		// A missing file returns before the current player is touched, so an earlier clip keeps
		// playing.
		if (!(new File(filePath).exists())) {
			return;
		}
		try {
			// Stopping the previous holder first keeps only one voice clip audible and resets that
			// row's icon.
			if (isPlaying && currentHolder != null) {
				currentHolder.stopPlaying();
			}
			AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
			mediaPlayer.setDataSource(filePath);
			// prepare() blocks until the file is ready. The completion listener is attached before
			// start, so even a very short clip triggers cleanup.
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this));
			isPlaying = true;
			currentHolder = this;
			mediaPlayer.start();
			startAnimation();
			if (message.isCom()) {

			} else {

			}
		} catch (Exception e) {
		}
		
	}

	private void startAnimation() {
		try {
			if (message.isCom()) {
				// The cast below requires this resource to yield an AnimationDrawable; otherwise
				// the exception is swallowed and the icon stays static.
				voiceIcon.setImageResource(R.anim.voice_from_icon);
			} else {
				voiceIcon.setImageResource(R.anim.voice_to_icon);
			}
			animation = (AnimationDrawable) voiceIcon.getDrawable();
			animation.start();
		} catch (Exception e) {

		}

	}

	public void onClick(View v) {
		try {
			if (!message.isCom()) {
				playVoice(voiceBody.getLocalPath());
			} else {
				String localPath = voiceBody.getLocalPath();
				// A null local path becomes an empty-path File, whose exists() is false, so the
				// toast is shown instead of a NullPointerException being thrown.
				File file = new File(localPath == null ? "" : localPath);
				// Left-side voices need an existing regular file, or the user is asked to
				// download.
				if (file.exists() && file.isFile())
					playVoice(localPath);
				else
					Toast.makeText(activity, "需要下载语音", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {

		}
	}
}
