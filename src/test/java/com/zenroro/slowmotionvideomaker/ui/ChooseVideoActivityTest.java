/*
 * Runs Choose Video against a fake MediaStore registered under the "media" authority, holding its
 * background loading on a paused executor. This lets the test see the loading dialog up, release
 * the load, then check the rows, their formatted texts and the player intent a tap sends.
 */
package com.zenroro.slowmotionvideomaker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ChooseVideoAdListener;
import com.zenroro.slowmotionvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

/**
 * Choose Video loads the device's videos from the MediaStore and plays the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseVideoActivityTest {

	/** The host's MediaStore, with two videos. */
	public static class MediaProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// MatrixCursor fills columns by position from whatever projection the screen asks for.
			// Each row therefore needs exactly as many values as that projection has columns, in
			// its order, or addRow throws.
			MatrixCursor cursor = new MatrixCursor(projection);
			Object[][] rows = {
				{ 7L, "/sdcard/DCIM/small.mp4", "small.mp4", 500L, 65000L, 1L },
				{ 8L, "/sdcard/DCIM/big.mp4", "big.mp4", 1500000L, 3725000L, 2L }
			};
			for (Object[] row : rows) {
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Test
	public void listsTheDevicesVideosAndPlaysTheTappedOne() {
		// Registering before the screen starts makes its MediaStore query reach this provider.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		PausedExecutorService background = new PausedExecutorService();
		// AsyncTask work now waits on this executor until runAll, so the dialog can be seen while
		// loading.
		ShadowPausedAsyncTask.overrideExecutor(background);

		ChooseVideoActivity activity = Robolectric.setupActivity(ChooseVideoActivity.class);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(((ShadowNativeAdBase) Shadow.extract(activity.adBanner)).listener instanceof ChooseVideoAdListener);
		// runAll does the background query; idling the main looper then delivers the result on the
		// UI thread, which closes the dialog and fills the list.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		ListAdapter adapter = activity.listView.getAdapter();
		assertEquals(2, adapter.getCount());
		// The 65000 ms row has no hours, so it shows two-digit minutes; the 3725000 ms row crosses
		// an hour and gains an hour field.
		assertEquals(Arrays.asList("small.mp4", "01:05", "500 B"), rowTexts(adapter.getView(0, null, activity.listView)));
		View big = adapter.getView(1, null, activity.listView);
		assertEquals(Arrays.asList("big.mp4", "1:02:05", "1.5 MB"), rowTexts(big));
		// The uri is the MediaStore video content URI with the row's _ID, 8, appended.
		assertEquals("content://media/external/video/media/8", activity.videos.get(1).uri);

		big.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("/sdcard/DCIM/big.mp4", started.getStringExtra("song"));
		// "0" marks a player opened from the device's videos, unlike the "1" that My Videos sends.
		assertEquals("0", started.getStringExtra("state"));
	}

	public static java.util.List<String> rowTexts(View row) {
		return Arrays.asList(
			((TextView) row.findViewById(R.id.tvName)).getText().toString(),
			((TextView) row.findViewById(R.id.tvDuration)).getText().toString(),
			((TextView) row.findViewById(R.id.tvSize)).getText().toString());
	}
}
