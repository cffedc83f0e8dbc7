/*
 * Holds one video's values for a list row; name, duration and size are set on their views as they
 * are, so they must already be display text.
 */
package com;

import android.graphics.Bitmap;

/**
 * One of the device's videos as the Choose Video list shows it.
 */
public class VideoItem {
	public String name;
	// The video's content URI in the MediaStore
	public String uri;
	/**
	 * The file path handed to the player when the row is tapped.
	 */
	public String path;
	public String duration;
	public String size;
	// Null when the list has no thumbnail for the video
	public Bitmap thumbnail;

	public VideoItem(String name, String uri, String path, String duration, String size, Bitmap thumbnail) {
		this.name = name;
		this.uri = uri;
		this.path = path;
		this.duration = duration;
		this.size = size;
		this.thumbnail = thumbnail;
	}
}
