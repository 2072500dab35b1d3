/*
 * Builds the picker's folders from the device's JPEG and PNG images in MediaStore. Results are
 * keyed by each image's parent directory path. A fixed extra entry collects every image. The query
 * sorts by modification time, newest first, so each folder's list keeps that order.
 */
package com.peldator.main.dyb.photoPicker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoFolderLoader {

	public static Map<String, PhotoFolder> loadFolders(Context context) {
		// The aggregate folder is added before the loop so that each image can be appended to it
		// without a presence check.
		HashMap<String, PhotoFolder> folderMap = new HashMap<String, PhotoFolder>();
		PhotoFolder folder = new PhotoFolder();
		folder.setName("所有图片");
		folder.setDirPath("所有图片");
		folder.setPhotoList(new ArrayList<Photo>());
		folderMap.put("所有图片", folder);
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver resolver = context.getContentResolver();
		// Selection arguments fill the two placeholders, limiting rows to image/jpeg or image/png.
		Cursor cursor = resolver.query(uri, null, "mime_type=? or mime_type=?",
				new String[] { "image/jpeg", "image/png" }, "date_modified desc");
		// The same Photo object goes into both its directory's folder and the aggregate folder, so
		// the aggregate list holds every photo once.
		while (cursor.moveToNext()) {
			String path = cursor.getString(cursor.getColumnIndex("_data"));
			File temp = new File(path);
			File dir = temp.getParentFile();
			// A path with no parent component gives a null parent; such an image is skipped
			// entirely, including from the aggregate folder.
			if (dir == null) {
				continue;
			}
			String dirPath = dir.getAbsolutePath();
			// Directory paths are map keys, so two images in one directory share one PhotoFolder;
			// the first image creates it.
			if (folderMap.containsKey(dirPath)) {
				Photo photo = new Photo(path);
				((PhotoFolder) folderMap.get(dirPath)).getPhotoList().add(photo);
				((PhotoFolder) folderMap.get("所有图片")).getPhotoList().add(photo);
			} else {
				PhotoFolder photoFolder = new PhotoFolder();
				List<Photo> photoList = new ArrayList<Photo>();
				Photo photo = new Photo(path);
				photoList.add(photo);

				photoFolder.setPhotoList(photoList);
				photoFolder.setDirPath(dirPath);
				// The name is the last path segment, e.g. "/sdcard/DCIM/Camera" gives "Camera".
				String dirName = dirPath.substring(dirPath.lastIndexOf(File.separator) + 1, dirPath.length());
				photoFolder.setName(dirName);
				folderMap.put(dirPath, photoFolder);
				((PhotoFolder) folderMap.get("所有图片")).getPhotoList().add(photo);
			}
		}
		cursor.close();
		return folderMap;
	}
}
