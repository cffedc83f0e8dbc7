/*
 * Opens PlayerActivity on a real app-folder file through an intent carrying the "song" path and
 * the "state" origin. It then drives the play button, the video view's completion and error
 * listeners, and the delete, share and home menu items, checking state, drawable backgrounds,
 * toasts and started intents.
 */
package com.zenroro.slowmotionvideomaker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.PlayerAdListener;
import com.zenroro.slowmotionvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;

/**
 * The player plays, deletes and shares the video it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

	public static PlayerActivity play(File video, String state) {
		Intent intent = new Intent().putExtra("song", video.getPath()).putExtra("state", state);
		// setup runs create, start, resume and visible, so the player's views and listeners are
		// ready on return.
		return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
	}

	public static int backgroundOf(PlayerActivity activity) {
		// The shadow drawable remembers the resource it was made from, which tells the play and
		// pause icons apart.
		return shadowOf(activity.playButton.getBackground()).getCreatedFromResId();
	}

	@Test
	public void playsPausesAndResetsAtTheEnd() throws IOException {
		PlayerActivity activity = play(MyVideoActivityTest.appFile("clip.mp4", 2048), "1");
		assertTrue(((ShadowNativeAdBase) Shadow.extract(activity.adBanner)).listener instanceof PlayerAdListener);
		// The shown name drops the extension: clip.mp4 becomes clip.
		assertEquals("clip", activity.fileNameView.getText().toString());
		ShadowVideoView video = shadowOf(activity.videoView);
		assertTrue(video.getVideoPath().endsWith("clip.mp4"));

		activity.playButton.performClick();
		assertTrue(activity.playing);
		assertTrue(activity.videoView.isPlaying());
		assertEquals(R.drawable.ic_pause, backgroundOf(activity));
		activity.playButton.performClick();
		assertFalse(activity.playing);
		assertEquals(R.drawable.ic_play, backgroundOf(activity));

		activity.playButton.performClick();
		// Calling the registered completion listener directly ends playback without real media.
		video.getOnCompletionListener().onCompletion(null);
		assertFalse(activity.playing);
		assertEquals(R.drawable.ic_play, backgroundOf(activity));
		assertEquals("00:00", activity.startTime.getText().toString());
		// formatTime(125000): 125 s is 2 minutes 5 seconds, giving "02:05".
		assertEquals("02:05", PlayerActivity.formatTime(125000));

		// A video that can't play is told in a Snackbar over the player
		assertTrue(video.getOnErrorListener().onError(null, 1, 0));
	}

	@Test
	public void deleteRemovesTheFileFromDiskAndMyVideos() throws IOException {
		MyVideoActivityTest.grantStorage();
		File clip = MyVideoActivityTest.appFile("clip.mp4", 2048);
		MyVideoActivityTest.appFile("other.mp4", 2048);
		// The My Videos screen is built first so its static list exists and can be checked after
		// the delete.
		Robolectric.setupActivity(MyVideoActivity.class);
		PlayerActivity activity = play(clip, "1");

		shadowOf(activity).clickMenuItem(R.id.menu_videodelete);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// AlertDialog delivers button clicks through a main-thread handler, so the looper is idled
		// before checking their effects.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(clip.exists());
		assertFalse(activity.isFinishing());

		shadowOf(activity).clickMenuItem(R.id.menu_videodelete);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(clip.exists());
		assertTrue(activity.isFinishing());
		assertEquals("Video Deleted", ShadowToast.getTextOfLatestToast());
		// The other file is all that stays listed.
		assertEquals(1, MyVideoActivity.listView.getAdapter().getCount());
	}

	@Test
	public void shareSendsAContentUriOfTheAppsProvider() throws IOException {
		PlayerActivity activity = play(MyVideoActivityTest.appFile("clip.mp4", 2048), "1");
		shadowOf(activity).clickMenuItem(R.id.menu_videoshare);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share File", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("video/*", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		// The stream is a content URI under the app's own provider authority rather than a file
		// path.
		assertEquals("com.zenroro.slowmotionvideomaker.provider", stream.getAuthority());
	}

	@Test
	public void homeClosesOnlyForStatesZeroAndOne() throws IOException {
		File clip = MyVideoActivityTest.appFile("clip.mp4", 2048);
		PlayerActivity fromMyVideos = play(clip, "1");
		shadowOf(fromMyVideos).clickMenuItem(android.R.id.home);
		assertTrue(fromMyVideos.isFinishing());

		PlayerActivity other = play(clip, "2");
		shadowOf(other).clickMenuItem(android.R.id.home);
		// With state "2", home does not close the screen.
		assertFalse(other.isFinishing());
	}
}
