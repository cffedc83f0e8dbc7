package com;

import android.content.Intent;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's screens' base: an AppCompatActivity whose backHandler does the default back, so the
 * screen closes and the one before it shows. The up arrow of a screen with a parent screen does
 * the same.
 */
public class BaseActivity extends AppCompatActivity {
	// With no callback registered, its onBackPressed() falls back to the Activity's own back
	public OnBackPressedDispatcher backHandler = getOnBackPressedDispatcher();

	@Override
	public void supportNavigateUpTo(Intent upIntent) {
		// The parent is always the screen that opened this one, so going back returns to it
		backHandler.onBackPressed();
	}
}
