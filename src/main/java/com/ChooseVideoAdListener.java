/*
 * Binds the banner listener to the Choose Video screen; it adds no behavior of its own.
 */
package com;

import com.zenroro.slowmotionvideomaker.ui.ChooseVideoActivity;

/**
 * The Choose Video screen's native banner ad listener.
 */
public class ChooseVideoAdListener extends BannerAdListener {
	public ChooseVideoAdListener(ChooseVideoActivity activity) {
		super(activity);
	}
}
