/*
 * Binds the banner listener to the My Videos screen; it adds no behavior.
 */
package com;

import com.zenroro.slowmotionvideomaker.ui.MyVideoActivity;

/**
 * The My Videos screen's native banner ad listener.
 */
public class MyVideoAdListener extends BannerAdListener {
	public MyVideoAdListener(MyVideoActivity activity) {
		super(activity);
	}
}
