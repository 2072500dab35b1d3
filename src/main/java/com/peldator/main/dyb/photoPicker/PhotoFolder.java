/*
 * Serializable bean for one photo folder: a display name, a directory path, its photos, and a
 * selection flag. FolderSelectListener sets the flag so only the tapped folder is marked.
 */
package com.peldator.main.dyb.photoPicker;

import java.io.Serializable;
import java.util.List;

public class PhotoFolder implements Serializable {
	private boolean isSelected;
	private String name;
	private String dirPath;
	private List<Photo> photoList;

	public boolean isSelected() {
		return this.isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDirPath() {
		return this.dirPath;
	}

	public void setDirPath(String dirPath) {
		this.dirPath = dirPath;
	}

	/**
	 * Returns the stored list itself, so callers that add to it, as the loader does, change this
	 * folder's contents.
	 */
	public List<Photo> getPhotoList() {
		return this.photoList;
	}

	public void setPhotoList(List<Photo> photoList) {
		this.photoList = photoList;
	}
}
