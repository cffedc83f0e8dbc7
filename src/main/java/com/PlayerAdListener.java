/*
 * Binds the banner listener to the player screen; it adds no behavior.
 */
package com;

import com.zenroro.slowmotionvideomaker.ui.PlayerActivity;

/**
 * The player screen's native banner ad listener.
 */
public class PlayerAdListener extends BannerAdListener {
	public PlayerAdListener(PlayerActivity activity) {
		super(activity);
	}
}
