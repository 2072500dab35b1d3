/*
 * Lets a screen fill an ImageView with a photo from the camera or the gallery. The constructor
 * builds the chooser dialog and wires its buttons to openCamera and openGallery, which start
 * activities with request codes 3 and 10. The host activity must pass its results to
 * onActivityResult. That method stores the chosen file's path in imagePath and posts to the
 * ImageLoadHandler, which reads imagePath, thumbnail, imageView and extendHandler directly from
 * this object to decode and show the picture.
 */
package com.peldator.views;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import com.peldator.R;
import com.peldator.util.AppConstants;
import com.peldator.util.BitmapUtil;
import com.peldator.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

public class PhotoPicker {
	private Activity activity;
	private File imgFile = null;
	String imagePath = "";
	/**
	 * These package-private fields are shared state: the load handler reads and writes them, and
	 * the click listeners use the dialog.
	 */
	Handler handler = new ImageLoadHandler(this);
	PhotoChooserDialog dialog;
	ImageView imageView;
	Bitmap thumbnail;
	Handler extendHandler;//用于外部扩展

	public PhotoPicker(Activity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
		dialog = new PhotoChooserDialog(activity,
				R.style.take_photo_dialog_style);
		dialog.setTakePhotoListener(new TakePhotoClickListener(this));
		dialog.setChooseLocalImgListener(new ChooseLocalClickListener(this));
	}

	public void setExtendHandler(Handler extendHandler) {
		this.extendHandler = extendHandler;
	}

	public void showDialog() {
		dialog.show();
	}

	public void openCamera() {
		boolean hasCamera = activity.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA);
		if (hasCamera) {
			try {
				// The camera writes its full-size output to this file, named IMG_ plus the current
				// time in milliseconds. Case 3 of onActivityResult later takes its path.
				imgFile = new File(
						FileUtils.getExternalCachePath(), createImageFileName());
				Intent takePhotoIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(imgFile));
				activity.startActivityForResult(takePhotoIntent, 3);
			} catch (Exception e) {
				Toast.makeText(activity, "开启相机失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "设备无相机", Toast.LENGTH_SHORT).show();
		}
	}

	public void openGallery() {
		// 选择照片
		try {
			Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
			getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
			getAlbum.setType("image/*");
			activity.startActivityForResult(
					Intent.createChooser(getAlbum, "选择图片"), 10);
		} catch (Exception e) {
			Toast.makeText(activity, "打开图库失败", Toast.LENGTH_SHORT).show();
		}
	}

	public String createImageFileName() {
		return "IMG_" + System.currentTimeMillis() + ".jpg";
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 3:
			// If the camera is cancelled, imagePath keeps its previous value, so the handler below
			// reloads whatever was shown before, if anything.
			if (resultCode == Activity.RESULT_OK) {
				imagePath = imgFile.getPath();
			}
			break;
		case 9:// 结果中带有 "data" 位图
			if (data != null && !"".equals(data)) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					// This result carries a bitmap under "data", which is written over imgFile at
					// a quality from BitmapUtil.compressQuality. Missing extras leave imagePath
					// unchanged.
					Bitmap bitmap = (Bitmap) bundle.getParcelable("data");
					if (bitmap != null) {
						if (imgFile.exists()) {
							imgFile.delete();
						}
						FileOutputStream fos;
						try {
							int length = BitmapUtil.compressQuality(bitmap, 100);
							fos = new FileOutputStream(imgFile);
							bitmap.compress(Bitmap.CompressFormat.PNG, length, fos);
							fos.flush();
							fos.close();

						} catch (Exception e) {
							e.printStackTrace();
						}
						imagePath = imgFile.getPath();
					} else {
						imagePath = AppConstants.DEFAULT_IMAGE_PATH;
					}
				}
			} else {
				imagePath = AppConstants.DEFAULT_IMAGE_PATH;
			}
			break;
		case 10:
			if (data != null) {
				Uri uri = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor actualimagecursor = activity.managedQuery(uri, proj,
						null, null, null);
				// A null cursor or a missing DATA column gives index -1, and an empty cursor also
				// fails moveToFirst. In either case imagePath becomes null and then "", which the
				// handler skips.
				int actual_image_column_index = actualimagecursor == null ? -1
						: actualimagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
				if (actual_image_column_index >= 0 && actualimagecursor.moveToFirst()) {
					imagePath = actualimagecursor
							.getString(actual_image_column_index);
				} else {
					imagePath = null;
				}
				if (imagePath != null) {
					imgFile = new File(imagePath);
				} else {
					imagePath = "";
				}
			} else {
				// With no result data, the method returns before sending a load message.
				return;
			}
			break;
		}
		// Every handled case, and any other request code, ends by asking the handler to load
		// imagePath.
		handler.sendMessage(new Message());
	}

	/**
	 * Maps a content URI to a file path through the DATA column and a file URI to its own path.
	 * Other schemes give null.
	 */
	protected String getPathFromUri(Uri uri) {
		String realPath = null;
		String scheme = uri.getScheme();
		if ("content".equals(scheme)) {
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = activity.getContentResolver().query(uri,
					filePathColumn, null, null, null);
			int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
			cursor.moveToFirst();
			realPath = cursor.getString(columnIndex);
			cursor.close();
		} else if ("file".equals(scheme)) {
			realPath = uri.getPath();
		}
		return realPath;
	}

	private String cachedPath;

	public String getCachedPath() {
		return cachedPath;
	}

	public File getImageFile() {
		return imgFile;
	}

	public void setImgFile(File imgFile) {
		this.imgFile = imgFile;
	}

	/**
	 * Draws src turned by degree about its centre into a new RGB_565 bitmap with width and height
	 * swapped.
	 */
	public static Bitmap rotateBitmap(Bitmap src, int degree) {
		Matrix matrix = new Matrix();
		matrix.setRotate(degree, (float) src.getWidth() / 2,
				(float) src.getHeight() / 2);
		float targetX, targetY;
		if (degree == 90) {
			targetX = src.getHeight();
			targetY = 0;
		} else {
			targetX = 0;
			targetY = src.getWidth();
		}
		final float[] values = new float[9];
		matrix.getValues(values);
		float x1 = values[Matrix.MTRANS_X];
		float y1 = values[Matrix.MTRANS_Y];
		// The translation moves the rotated top-left corner to (height, 0) for 90 degrees and to
		// (0, width) for any other degree. For example, with a 400x300 source at 90 degrees, the
		// rotation about the centre sends the origin to (350, -50). The shift of (-50, 50) then
		// lands it at (300, 0).
		matrix.postTranslate(targetX - x1, targetY - y1);
		Bitmap canvasBitmap = Bitmap.createBitmap(src.getHeight(),
				src.getWidth(), Bitmap.Config.RGB_565);
		Paint paint = new Paint();
		Canvas canvas = new Canvas(canvasBitmap);
		canvas.drawBitmap(src, matrix, paint);
		return canvasBitmap;
	}
}
