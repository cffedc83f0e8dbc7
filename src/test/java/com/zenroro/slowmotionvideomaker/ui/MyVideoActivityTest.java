/*
 * Writes real files into the app folder on the host's external storage and grants or withholds the
 * two storage permissions in the shadow application. It then checks which files My Videos lists,
 * the empty-folder notice, the permission request with its denied and granted results, and the
 * player intent a row tap sends.
 */
package com.zenroro.slowmotionvideomaker.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.MyVideoAdListener;
import com.zenroro.slowmotionvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

/**
 * My Videos lists the app folder's videos once the storage permissions are granted.
 */
@RunWith(RobolectricTestRunner.class)
public class MyVideoActivityTest {

	// Writes a file of the given size into the app folder
	public static File appFile(String name, int size) throws IOException {
		// The folder's name comes from the folder_name resource, so a test file lands where the
		// screen lists from.
		File folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.folder_name));
		folder.mkdirs();
		File file = new File(folder, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Only the length of the written content matters here.
			out.write(new byte[size]);
		}
		return file;
	}

	public static void grantStorage() {
		// Grants both permissions at the application level, so the screen finds them already held
		// when it starts.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
	}

	@Test
	public void listsVideosOverOneKilobyteAndPlaysTheTappedOne() throws IOException {
		grantStorage();
		File clip = appFile("clip.mp4", 2048);
		File movie = appFile("movie.mkv", 4096);
		// The test expects this 1000-byte file and the text file below to be left out of the list.
		appFile("tiny.avi", 1000);
		appFile("notes.txt", 4096);

		MyVideoActivity activity = Robolectric.setupActivity(MyVideoActivity.class);
		assertTrue(((ShadowNativeAdBase) Shadow.extract(activity.adBanner)).listener instanceof MyVideoAdListener);
		// Sets compare the paths because the listing order is not fixed.
		assertEquals(new HashSet<>(Arrays.asList(clip.getPath(), movie.getPath())), new HashSet<>(activity.videoPaths));
		ListAdapter adapter = MyVideoActivity.listView.getAdapter();
		assertEquals(2, adapter.getCount());

		View row = adapter.getView(0, null, MyVideoActivity.listView);
		String path = (String) adapter.getItem(0);
		// The row view is itself the tvName TextView, which findViewById returns when the ids
		// match.
		assertEquals(new File(path).getName(), ((TextView) row).getText().toString());
		row.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(path, started.getStringExtra("song"));
		assertEquals("1", started.getStringExtra("state"));
	}

	@Test
	public void anEmptyFolderShowsNoVideo() {
		grantStorage();
		MyVideoActivity activity = Robolectric.setupActivity(MyVideoActivity.class);
		assertEquals("NO Videos Found", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.NoVideo).getVisibility());
	}

	@Test
	public void missingPermissionsAreAskedForAndAGrantListsTheVideos() throws IOException {
		MyVideoActivity activity = Robolectric.setupActivity(MyVideoActivity.class);
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// Without a grant the screen asks at start, with request code 4 and the write permission
		// before the read.
		assertEquals(4, request.requestCode);
		String[] asked = { WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE };
		assertArrayEquals(asked, request.requestedPermissions);

		// -1 is PackageManager.PERMISSION_DENIED, so this is a refusal of both.
		activity.onRequestPermissionsResult(4, asked, new int[] { -1, -1 });
		assertEquals("Permission Not Granted", ShadowToast.getTextOfLatestToast());

		File clip = appFile("clip.mp4", 2048);
		// The file and the shadow grant come before the 0 (PERMISSION_GRANTED) results, so the
		// folder already holds the file when the screen lists it.
		grantStorage();
		activity.onRequestPermissionsResult(4, asked, new int[] { 0, 0 });
		assertEquals(Arrays.asList(clip.getPath()), activity.videoPaths);
		assertEquals(1, MyVideoActivity.listView.getAdapter().getCount());
		// NoVideo is hidden once a video is found.
		assertEquals(View.GONE, activity.findViewById(R.id.NoVideo).getVisibility());
	}
}
