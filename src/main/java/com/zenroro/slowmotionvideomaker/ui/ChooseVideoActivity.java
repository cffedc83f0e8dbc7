package com.zenroro.slowmotionvideomaker.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;

import com.ChooseVideoAdListener;
import com.CursorUtils;
import com.VideoItem;
import com.VideoItemAdapter;
import com.VideoListAdapter;
import com.BaseActivity;
import com.facebook.ads.NativeBannerAd;
import com.zenroro.slowmotionvideomaker.R;

import java.util.ArrayList;

/**
 * Lists device videos from the MediaStore and shows them once a background load finishes; a native
 * banner ad loads alongside.
 */
public class ChooseVideoActivity extends BaseActivity {
	// ListView for listing videos
	public ListView listView;
	// ArrayList to hold all the videos' information
	public ArrayList<VideoItem> videos;
	public NativeBannerAd adBanner;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Go back to previous activity
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflate main layout for Activity
		setContentView(R.layout.activity_choosevideo);
		// Show the back arrow on toolbar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setElevation(0);
		// Finding views from layout
		listView = findViewById(R.id.listview);
		// Initialize our ArrayList
		videos = new ArrayList<VideoItem>();
		// Load videos as a background task
		new LoadVideosTask().execute();
		adBanner = new NativeBannerAd(this, getResources().getString(R.string.fb_native_banner));
		adBanner.setAdListener(new ChooseVideoAdListener(ChooseVideoActivity.this));
		adBanner.loadAd();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adBanner != null) {
			adBanner.destroy();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Runs in three steps: onPreExecute shows a blocking dialog on the UI thread, doInBackground
	 * fills videos, and onPostExecute attaches the adapter on the UI thread. The list is handed to
	 * the adapter only after loading ends.
	 */
	public class LoadVideosTask extends AsyncTask<Void, Void, Boolean> {
		public Cursor cursor = null;
		public ProgressDialog progressDialog = null;

		@SuppressLint("NewApi")
		@Override
		public Boolean doInBackground(Void... voids) {
			// URI for phone's video files
			Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
			// Querying media store for video files
			cursor = managedQuery(uri, new String[] {
				MediaStore.Video.Media._ID,
				MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.DISPLAY_NAME,
				MediaStore.Video.Media.SIZE,
				MediaStore.Video.Media.DURATION,
				MediaStore.Video.Media.DATE_ADDED
			}, MediaStore.Video.Media.DATA + " not like ? ", new String[] { "%Add Audio To Video%" }, MediaStore.Video.Media.DATE_TAKEN + " DESC");

			// If there are videos
			if (cursor.moveToFirst()) {
				// Loop to all videos
				do {
					// Get each video one by one
					Uri videoUri = Uri.withAppendedPath(uri, CursorUtils.getIdString(cursor));
					String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
					String data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
					long time = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
					final long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
					final String finalSize;
					// Sizes under 1000 are shown in plain bytes. This also keeps a zero size away
					// from Math.log below, which would give negative infinity.
					if (size < 1000) {
						finalSize = String.valueOf(size) + " B";
					} else {
						final String units = "kMGTPE";
						// The exponent is floor(log base 1000 of size), and the unit letter is at
						// that exponent minus one. For 1,500,000 bytes, log1000 is about 2.06, so
						// the value is divided by 1000^2 and the letter is 'M': "1.5 MB".
						finalSize = String.format("%.1f %sB", size / Math.pow(1000, (int)(Math.log(size) / Math.log(1000))), "" + units.charAt((int)((Math.log(size) / Math.log(1000)) - 1)));
					}
					// Add the video's information to our ArrayList
					videos.add(new VideoItem(name, videoUri.toString(), data, VideoListAdapter.formatDuration(time), finalSize, null));
				} while (cursor.moveToNext());
			}
			// Always returns true. onPostExecute ignores the result, so an empty cursor simply
			// gives an empty list.
			return true;
		}

		@Override
		public void onPostExecute(Boolean loaded) {
			// Dismisses 'Loading Video...' box
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Pass ArrayList to adapter as dataset
			listView.setAdapter(new VideoItemAdapter(ChooseVideoActivity.this, videos));
		}

		@Override
		public void onPreExecute() {
			// Creates a ProgressDialog with 'Loading Video...' message
			progressDialog = new ProgressDialog(ChooseVideoActivity.this);
			progressDialog.setMessage("Loading Video...");
			// Does not allow user to cancel the operation. This is used to not interrupt
			// loading process
			progressDialog.setCancelable(false);
			// Show ProgressDialog
			progressDialog.show();
		}
	}
}
