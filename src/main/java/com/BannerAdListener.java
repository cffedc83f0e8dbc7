/*
 * Renders a loaded native banner ad into the banner_container of the activity passed in. A load
 * error is only logged and leaves the container as it was, and the other ad callbacks do nothing.
 */
package com;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.zenroro.slowmotionvideomaker.R;

/**
 * Shows a screen's native banner ad in the screen's ad container once it has loaded.
 */
public class BannerAdListener implements NativeAdListener {
	public Activity activity;

	public BannerAdListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Render the loaded banner in place of whatever the container showed
		ViewGroup container = activity.findViewById(R.id.banner_container);
		// Clearing first makes a repeat load replace the banner rather than add a second one. A
		// layout without banner_container fails here on null.
		container.removeAllViews();
		container.addView(NativeBannerAdView.render(activity, (NativeBannerAd) ad, NativeBannerAdView.Type.HEIGHT_100));
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		Log.e("BannerAd", adError.getErrorMessage());
	}

	@Override
	public void onMediaDownloaded(Ad ad) {
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}
}
