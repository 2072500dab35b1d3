/*
 * Builds or reuses one chat list row per call, with one static method for each kind of row: file,
 * GIF, image, map, text, voice and date. Every method follows the same recycling pattern. When
 * convertView is null, it inflates a left or right layout chosen by the message's side flag, looks
 * up the child views once, and stores them in a holder set as the view's tag. Otherwise it reads
 * that holder back from the tag. It then binds the message into the holder's views and returns the
 * row. Clicks go to listeners that either post position-based EventBus events or start audio
 * playback.
 */
package com.zaldarix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldarix.chat.holders.DateViewHolder;
import com.zaldarix.chat.holders.FileViewHolder;
import com.zaldarix.chat.holders.GifViewHolder;
import com.zaldarix.chat.holders.MapViewHolder;
import com.zaldarix.chat.holders.PictureViewHolder;
import com.zaldarix.chat.holders.TextViewHolder;
import com.zaldarix.chat.holders.VoiceViewHolder;
import com.zaldarix.chat.listeners.AudioPlayer;
import com.zaldarix.chat.listeners.ImageClickListener;
import com.zaldarix.chat.listeners.MessageClickListener;
import com.zaldarix.chat.listeners.ResendClickListener;
import com.zaldarix.chat.R;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zaldarix.model.AttachmentInfo;
import com.zaldarix.model.ChatMessageRecord;
import com.zaldarix.model.BaseMessage;
import com.zaldarix.model.ImageMessage;
import com.zaldarix.model.LocalMessage;
import com.zaldarix.model.VoiceMessage;
import com.zaldarix.util.CommonUtil;
import com.zaldarix.view.CircleImageView;
import com.zaldarix.view.GifView;
import com.zaldarix.view.MaskImage;

import java.io.File;

public class MessageViewFactory {
	/**
	 * Binds a LocalMessage file row; for any other data type, convertView is returned as passed
	 * in, which may be null. The tag cast on reuse assumes convertView was built by this same
	 * method, since other methods store other holder types.
	 */
	@SuppressLint("InflateParams")
	public static View fileItemView(Context context, int position, View convertView, ViewGroup parent, Object data) {
		if (data instanceof LocalMessage) {
			LocalMessage message = (LocalMessage) data;
			boolean isLeft = message.isComM();
			FileViewHolder holder;
			if (convertView == null) {
				holder = new FileViewHolder();
				if (isLeft) {
					// Inflating with a null parent and attachToRoot false returns the layout's
					// root view unattached; this is why the InflateParams lint warning is
					// suppressed.
					convertView = LayoutInflater.from(context).inflate(R.layout.message_item_with_file_left, null, false);
				}else {
					convertView = LayoutInflater.from(context).inflate(R.layout.message_item_with_file_right, null, false);
				}
				holder.headImage = (CircleImageView) convertView.findViewById(R.id.message_item_with_image_head_img);
				holder.fileTypeImage = (ImageView) convertView.findViewById(R.id.message_item_with_file_image_of_filetype);
				holder.fileSizeText = (TextView) convertView.findViewById(R.id.message_item_with_file_filesize_textview);
				holder.fileNameText = (TextView) convertView.findViewById(R.id.message_item_with_file_filename_textview);
				convertView.setTag(holder);
			}else {
				holder = (FileViewHolder) convertView.getTag();
			}
			// Constructing a File does not touch the disk, but a null path from getFilePath would
			// throw NullPointerException here.
			File file = new File(message.getFilePath());
			holder.fileNameText.setText(file.getName());
			// File.length() returns 0 for a missing file, so a deleted attachment shows a zero
			// size instead of failing the bind.
			holder.fileSizeText.setText(Formatter.formatFileSize(context, file.length()));
		}
		return convertView;
	}
	
	/**
	 * Binds an ImageMessage GIF row, playing the GIF from the image source path and sizing the
	 * view to that file's pixel dimensions.
	 */
	@SuppressLint("InflateParams")
	public static View gifItemView(Context context, int position, View convertView, ViewGroup parent, Object data) {
		if (data instanceof ImageMessage) {
			ImageMessage message = (ImageMessage) data;
			boolean isLeft = message.isComM();
			GifViewHolder holder;
			if (convertView == null) {
				holder = new GifViewHolder();
				if (isLeft) {
					convertView = LayoutInflater.from(context).inflate(R.layout.message_item_with_gif_left, null, false);
				}else {
					convertView = LayoutInflater.from(context).inflate(R.layout.message_item_with_gif_right, null , false);
				}
				holder.gifView = (GifView) convertView.findViewById(R.id.message_item_with_gif_gif);
				holder.headImage = (CircleImageView) convertView.findViewById(R.id.message_item_with_gif_head_img);
				convertView.setTag(holder);
			}else {
				holder = (GifViewHolder) convertView.getTag();
			}
			// A fresh listener is attached on every bind, so a recycled row never keeps the
			// previous message's click target.
			holder.gifView.setOnClickListener(new MessageClickListener(message, context));
			//根据本地消息进行Gif加载
			holder.gifView.setMoviePath(message.getImageSource());
			Options options = new Options();
			// With inJustDecodeBounds set, decodeFile reads only the image header: it fills
			// outWidth and outHeight without allocating pixels and returns no bitmap.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(message.getImageSource(), options);
			LayoutParams params = holder.gifView.getLayoutParams();
			// The raw pixel sizes are used unscaled; for example, a 200 by 150 GIF gets a view 200
			// pixels wide and 150 pixels high.
			params.height = options.outHeight;
			params.width = options.outWidth;
			holder.gifView.setLayoutParams(params);
		}
		return convertView;
	}
	
	/**
	 * Binds a ChatMessageRecord picture row. Right-side rows also show an upload progress bar
	 * driven by getStatus(), and tapping the picture posts an event carrying the row position.
	 */
	@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
	public static View imageItemView(Context context, int position, View convertView, ViewGroup parent, Object data) {
		if (data instanceof ChatMessageRecord) {
			ChatMessageRecord message = (ChatMessageRecord) data;
			boolean isLeft = message.isCom();
			PictureViewHolder holder;
			if (convertView == null) {
				holder = new PictureViewHolder();
				if (isLeft) {
					convertView = LayoutInflater.from(context).inflate(R.layout.message_item_with_image_left, null, false);
				}else {
					convertView = LayoutInflater.from(context).inflate(R.layout.message_item_with_image_right, null, false);
				}
				holder.headImage = (CircleImageView) convertView.findViewById(R.id.message_item_with_image_head_img);
				holder.pictureView = (MaskImage) convertView.findViewById(R.id.message_item_with_image_content_img);
				// Only the right-side layout is searched for a progress bar. A holder built for a
				// left row keeps progressBar null, and that null later skips the whole status
				// block.
				if (!isLeft) {
					holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
				}
				convertView.setTag(holder);
			}else {
				holder = (PictureViewHolder) convertView.getTag();
				// On reuse, right-side rows look the progress bar up again; left rows keep
				// whatever the holder already stores.
				if (!isLeft) {
					holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
				}
			}
			if (message != null) {
				// getUpload() is dereferenced without a check, so every picture record must carry
				// an attachment.
				AttachmentInfo attachment = message.getUpload();
				//计算图片的宽高
				Options options = new Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(attachment.getUrl(), options);
				LayoutParams params = holder.pictureView.getLayoutParams();
				// When decodeFile cannot read the path, the outputs are not positive and both
				// sides fall back to WRAP_CONTENT. For example, a remote URL cannot be decoded as
				// a file, so that picture gets WRAP_CONTENT width and height.
				params.width = options.outWidth > 0 ? options.outWidth : LayoutParams.WRAP_CONTENT;
				params.height = options.outHeight > 0 ? options.outHeight : LayoutParams.WRAP_CONTENT;
				holder.pictureView.setLayoutParams(params);
				//监听
				holder.pictureView.setOnClickListener(new ImageClickListener(position));
				//数据填充
				ImageLoader.getInstance().displayImage(TextUtils.isEmpty(attachment.getLocalPath()) ? attachment.getUrl() : "file://" + attachment.getLocalPath(), holder.pictureView);
				ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon, holder.headImage);
				//左侧的消息没有进度条
				if (holder.progressBar != null) {
					// Status 1 shows the bar, while 0 and -1 hide it. Any other value leaves the
					// recycled bar's previous visibility untouched.
					if (message.getStatus() == 1) {
						holder.progressBar.setVisibility(View.VISIBLE);
					}else if (message.getStatus() == 0) {
						holder.progressBar.setVisibility(View.GONE);
					}else if (message.getStatus() == -1) {
						holder.progressBar.setVisibility(View.GONE);
					}
				}
			}
		}
		return convertView;
	}
	
	/**
	 * Only inflates or reuses a map row and binds no data. Unlike the other methods, it takes a
	 * BaseMessage and reads it before any type check, so message must not be null.
	 */
	@SuppressLint("InflateParams")
	public static View mapItemView(Context context, int position, View convertView, ViewGroup parent, BaseMessage message) {
		boolean isLeft = message.isComMeg();
		if (convertView == null) {
			MapViewHolder holder = new MapViewHolder();
			if (isLeft) {
				convertView = LayoutInflater.from(context).inflate(R.layout.message_item_with_map_left, null, false);
			}else {
				convertView = LayoutInflater.from(context).inflate(R.layout.message_item_with_map_right, null, false);
			}
			holder.headImage = (CircleImageView) convertView.findViewById(R.id.message_item_with_map_head_img);
			holder.mapImage = (ImageView) convertView.findViewById(R.id.message_item_with_map);
			convertView.setTag(holder);
		}else {
			MapViewHolder holder = (MapViewHolder) convertView.getTag();
		}
		return convertView;
	}
	
	/**
	 * Binds a ChatMessageRecord text row with emoji support. On right-side rows, send status is
	 * shown through the progress bar and its surrounding layout.
	 */
	@SuppressLint("InflateParams")
	public static View textItemView(Context context, int position, View convertView, ViewGroup parent, Object data) {
		if (data instanceof ChatMessageRecord) {
			ChatMessageRecord message = (ChatMessageRecord) data;
			boolean isLeft = message.isCom();
			TextViewHolder holder;
			if (convertView == null) {
				holder = new TextViewHolder();
				if (isLeft) {
					convertView = LayoutInflater.from(context).inflate(R.layout.message_item_with_text_left, null, false);
				}else {
					convertView = LayoutInflater.from(context).inflate(R.layout.message_item_with_text_right, null, false);
				}
				holder.headImage = (CircleImageView) convertView.findViewById(R.id.message_item_with_text_head_img);
				holder.textView = (EmojiconTextView) convertView.findViewById(R.id.message_item_with_text);
				// progressBar and progressLayout are filled together and only for right rows, so
				// testing progressBar alone below is enough to guard both.
				if (!isLeft) {
					holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
					holder.progressLayout = (RelativeLayout) convertView.findViewById(R.id.progress_layout);
				}
				convertView.setTag(holder);
			}else {
				holder = (TextViewHolder) convertView.getTag();
				if (!isLeft) {
					holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
					holder.progressLayout = (RelativeLayout) convertView.findViewById(R.id.progress_layout);
				}
			}
			holder.textView.setText(message.getMessage());
			if (holder.progressBar != null) {
				// Status 1 and status 0 both clear the layout background and differ only in the
				// bar's visibility. Status -1 hides the bar, shows the failure drawable and makes
				// the layout tappable.
				if (message.getStatus() == 1) {
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.progressLayout.setBackgroundColor(Color.TRANSPARENT);
				}else if (message.getStatus() == 0) {
					holder.progressBar.setVisibility(View.GONE);
					holder.progressLayout.setBackgroundColor(Color.TRANSPARENT);
				}else if (message.getStatus() == -1) {
					holder.progressBar.setVisibility(View.GONE);
					holder.progressLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.message_send_failed_img_drawable));
					// The resend listener carries only the row position; it posts status 600 and
					// leaves the actual resend to an EventBus subscriber.
					holder.progressLayout.setOnClickListener(new ResendClickListener(position));
				}
			}
		}
		return convertView;
	}
	
	/**
	 * Binds a VoiceMessage row. The bubble's width grows with the duration value, and the holder
	 * gets a MediaPlayer for the voice file, created through the context.
	 */
	@SuppressLint("InflateParams")
	public static View voiceItemView(Context context, int position, View convertView, ViewGroup parent, Object data, AudioPlayer player) {
		if (data instanceof VoiceMessage) {
			VoiceMessage message = (VoiceMessage) data;
			boolean isLeft = message.isComM();
			VoiceViewHolder holder;
			if (convertView == null) {
				holder = new VoiceViewHolder();
				if (isLeft) {
					convertView = LayoutInflater.from(context).inflate(R.layout.message_item_with_voice_left, null, false);
				}else {
					convertView = LayoutInflater.from(context).inflate(R.layout.message_item_with_voice_right, null, false);
				}
				holder.headImage = (CircleImageView) convertView.findViewById(R.id.message_item_with_voice_head_img);
				holder.voiceText = (TextView) convertView.findViewById(R.id.message_item_with_voice);
				convertView.setTag(holder);
			}else {
				holder = (VoiceViewHolder) convertView.getTag();
			}
			//语音消息的宽度随时长线性增长
			try {
				// makeMeasureSpec(0, 0) builds an UNSPECIFIED spec, so measure reports the text
				// view's natural width. That width serves as the base bubble width for a
				// zero-length clip.
				int measureSpecW = View.MeasureSpec.makeMeasureSpec(0, 0);
				int measureSpecH = View.MeasureSpec.makeMeasureSpec(0, 0);
				holder.voiceText.measure(measureSpecW, measureSpecH);
				int measureWidth = holder.voiceText.getMeasuredWidth();
				// The click listener uses the passed-in AudioPlayer and position, not the holder's
				// MediaPlayer.
				holder.voiceText.setOnClickListener(new MessageClickListener(message, player, position));
				
				// A new MediaPlayer is created on every bind and stored in the holder; the previous one is released.
				if (holder.player != null) {
					holder.player.release();
				}
				// MediaPlayer.create returns null when the URI cannot be prepared, so
				// holder.player may be null after this call.
				holder.player = MediaPlayer.create(context, Uri.parse(message.getVoicePath()));
				//获取到语音播放的时间
				int time = message.getId();
				holder.voiceText.setText(time + "''");
				// Integer division takes two thirds of the screen width, then subtracts the base
				// width and spreads the rest over 60 steps. Worked example: a 1080 screen with a
				// 120 base gives 720 minus 120, which is 600, so 10 pixels per step. A value of 5
				// then gives a width of 5 times 10 plus 120, or 170; a value of 60 reaches exactly
				// 720.
				double perTime = (CommonUtil.getScreenWidth(context) / 3 * 2) - measureWidth;
				perTime = perTime/60;
				LayoutParams params = holder.voiceText.getLayoutParams();
				params.width = (int) (perTime * time + measureWidth);
				params.height = LayoutParams.WRAP_CONTENT;
				holder.voiceText.setLayoutParams(params);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
		return convertView;	
	}
	
	/**
	 * Binds a date separator row showing the record's creation time as formatted by
	 * CommonUtil.formatTime. There is a single layout with no left or right variant.
	 */
	@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
	public static View dateItemView(Context context, int position, View convertView, ViewGroup parent, Object data) {
		if (data instanceof ChatMessageRecord) {
			ChatMessageRecord message = (ChatMessageRecord) data;
			DateViewHolder holder;
			if (convertView == null) {
				holder = new DateViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.message_item_with_date, null, false);
				holder.dateText = (TextView) convertView.findViewById(R.id.message_item_date);
				convertView.setTag(holder);
			}else {
				holder = (DateViewHolder) convertView.getTag();
			}
			if (message != null) {
				holder.dateText.setText(CommonUtil.formatTime(message.getCreated()));
			}
		}
		return convertView;
	}
}
