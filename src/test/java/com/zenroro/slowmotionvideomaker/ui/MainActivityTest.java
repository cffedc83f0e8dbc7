/*
 * Checks the start screen's button labels and the screen each button starts, that back finishes
 * it, and that Choose Video's up arrow closes that screen.
 */
package com.zenroro.slowmotionvideomaker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.zenroro.slowmotionvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start screen opens, its buttons open their screens, and back and the up arrow return to it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void buttonsOpenTheirScreens() {
		// setupActivity drives the screen through create, start and resume and makes it visible
		// before the buttons are read.
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		Button choose = activity.findViewById(R.id.btnChooseVideo);
		Button mine = activity.findViewById(R.id.btnMyVideos);
		assertEquals("Choose Video", choose.getText().toString());
		assertEquals("My Videos", mine.getText().toString());

		// getNextStartedActivity consumes the intent, so each click's intent is read before the
		// next click.
		choose.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChooseVideoActivity.class.getName(), started.getComponent().getClassName());
		mine.performClick();
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyVideoActivity.class.getName(), started.getComponent().getClassName());

		// On the bottom screen, back finishes the activity instead of returning anywhere.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void upArrowReturnsToTheStart() {
		// The videos never load: the screen's background task is held back
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
		ChooseVideoActivity choose = Robolectric.setupActivity(ChooseVideoActivity.class);
		// clickMenuItem reports whether the screen handled the item, so this assertion fails if
		// home is ignored.
		assertTrue(shadowOf(choose).clickMenuItem(android.R.id.home));
		assertTrue(choose.isFinishing());
	}
}
