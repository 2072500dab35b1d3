/*
 * Serializable so it can travel in an Intent or a Bundle. The path is set once in the constructor
 * and never changes.
 */
package com.peldator.main.dyb.photoPicker;

import java.io.Serializable;

/**
 * One picture on the device, known by its file path.
 */
public class Photo implements Serializable {
	private String path;

	public Photo(String path) {
		this.path = path;
	}

	public String getPath() {
		return this.path;
	}
}
