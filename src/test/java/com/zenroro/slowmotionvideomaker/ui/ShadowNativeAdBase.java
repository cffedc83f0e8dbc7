/*
 * Replaces the SDK's setAdListener on native ad objects in tests, storing the listener so a test
 * can read it through Shadow.extract.
 */
package com.zenroro.slowmotionvideomaker.ui;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Keeps the listener that a screen hands its ad, which the SDK gives no way to read back.
 */
@Implements(NativeAdBase.class)
public class ShadowNativeAdBase {
	public NativeAdListener listener;

	@Implementation
	public void setAdListener(NativeAdListener listener) {
		this.listener = listener;
	}
}
