/*
 * Routes AppCompat's up navigation to the back dispatcher instead of launching the parent intent,
 * so the up arrow acts exactly like the back button.
 */
package com;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's screens' base: an AppCompatActivity whose up arrow, on a screen with a parent screen,
 * does the default back, so the screen closes and the one before it shows.
 */
public class BaseActivity extends AppCompatActivity {
	@Override
	public void supportNavigateUpTo(Intent upIntent) {
		// The parent is always the screen that opened this one, so going back returns to it
		getOnBackPressedDispatcher().onBackPressed();
	}
}
