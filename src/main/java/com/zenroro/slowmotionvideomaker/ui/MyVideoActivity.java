package com.zenroro.slowmotionvideomaker.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.VideoListAdapter;
import com.facebook.ads.NativeBannerAd;
import com.MyVideoAdListener;
import com.zenroro.slowmotionvideomaker.R;
import com.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists video files from the app's storage folder and asks for storage permissions on first use.
 */
public class MyVideoActivity extends BaseActivity {
	// ListView and adapter for listing videos
	public static ListView listView;
	public VideoListAdapter adapter;
	// List to hold video file paths
	public ArrayList<String> videoPaths = new ArrayList<String>();
	public int requestCode=4;
	
	public NativeBannerAd adBanner;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflate the layout for this activity
		setContentView(R.layout.activity_myvideo);
		// Show the back arrow on toolbar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setElevation(0);
		// && binds tighter than ||. Below M the folder is always prepared. From M on, both
		// permissions must be granted.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M
			|| ContextCompat.checkSelfPermission(MyVideoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
			&& ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				) {
			prepareAppFolder();
		} else {
			// The listing below runs straight after this request without waiting for the answer.
			// On a first run it can therefore find nothing.
			ActivityCompat.requestPermissions(this, new String[] {
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
			}, requestCode);
		}

		// Find ListView by its ID
		listView = findViewById(R.id.listview);
		// Clear any previous videos from ArrayList
		videoPaths.clear();
		// Read "folder_name" field from strings.xml and formulate folder path
		String dirpath = "/"+ getString(R.string.folder_name);
		// Find videos from folder and add their paths to temporary ArrayList
		ArrayList<String> videoList = new ArrayList<>();
		File home = new File(Environment.getExternalStorageDirectory(), "/" + dirpath);
		// listFiles() is null when the folder is missing or unreadable, so that case leaves the
		// list empty.
		File[] listFiles = home.listFiles();
		if (listFiles != null && listFiles.length > 0) {
			for (int i = 0; i < listFiles.length; i++) {
				if (listFiles[i].isFile()) {
					System.out.println("File " + listFiles[i].getName());
					// Filters out non-video files and files less than 1KB
					if ((listFiles[i].getName().contains(".mp4")
						|| listFiles[i].getName().contains(".avi")
						|| listFiles[i].getName().contains(".mkv")
						|| listFiles[i].getName().contains(".vob")
					) && new File(listFiles[i].getPath().toString()).length() > 1024) {
						// Add path of video files to ArrayList
						videoList.add(listFiles[i].getPath());
					}
				} else if (listFiles[i].isDirectory()) {
					System.out.println("Directory " + listFiles[i].getName());
				}
			}
			// listFiles() gives no set order, so this only inverts the order it happened to
			// return.
			Collections.reverse(videoList);
		}
		// Put videos to global ArrayList
		videoPaths = videoList;
		// Set ListAdapter to populate ListView
		adapter = new VideoListAdapter(this, videoPaths);
		listView.setAdapter(adapter);
		// If there is no video in selected folder, prompt user with a Toast
		if (videoPaths.isEmpty()) {
			Toast.makeText(this, "NO Videos Found", Toast.LENGTH_SHORT).show();
			findViewById(R.id.NoVideo).setVisibility(View.VISIBLE);
		}

		adBanner = new NativeBannerAd(this, getResources().getString(R.string.fb_native_banner));
		adBanner.setAdListener(new MyVideoAdListener(MyVideoActivity.this));
		adBanner.loadAd();
	}

	/**
	 * Creates the app_name folder under external storage if it is absent. Failure is only logged.
	 * Once the list exists, it also refills the list from that folder.
	 */
	public void prepareAppFolder() {
		String dirpath = "/"+ getString(R.string.app_name);
		File appFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), dirpath);
		if (!appFolder.exists()) {
			appFolder.mkdirs();
			if (appFolder.exists()) {
				Log.v("Done directory ","Path - "+dirpath);
			} else {
				Log.e("Problem :: ","Problem creating Image folder");
			}
		}

		
		File home = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+getResources().getString(R.string.app_name)+"/");
		ArrayList<String> videoList = new ArrayList<>();
		File[] listFiles = home.listFiles();
		// listFiles() is null when the folder is missing or unreadable
		if (listFiles != null && listFiles.length > 0) {
			for (int i = 0; i < listFiles.length; i++) {
				if (listFiles[i].isFile()) {
					System.out.println("File " + listFiles[i].getName());
					// Filters out non-video files and files less than 1KB
					if ((listFiles[i].getName().contains(".mp4")
						|| listFiles[i].getName().contains(".avi")
						|| listFiles[i].getName().contains(".mkv")
						|| listFiles[i].getName().contains(".vob")
					) && new File(listFiles[i].getPath().toString()).length() > 1024) {
						// Add path of video files to ArrayList
						videoList.add(listFiles[i].getPath());
					}
				} else if (listFiles[i].isDirectory()) {
					System.out.println("Directory " + listFiles[i].getName());
				}
			}
			Collections.reverse(videoList);
		}
		// Called from onCreate before the list exists; from the permission callback it fills the list
		if (adapter != null) {
			adapter.clear();
			adapter.addAll(videoList);
			findViewById(R.id.NoVideo).setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Let go of this screen's list, unless a newer My Videos screen already holds the field
		if (listView == findViewById(R.id.listview)) {
			listView = null;
		}
		if (adBanner != null) {
			adBanner.destroy();
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Handle home key action to navigate
		switch (menuItem.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
		}
		return true;
	}

	/**
	 * Overriding required Activity method to receive callback for requested permission
	 *
	 * @param requestCode the request code when permission requested
	 * @param permissions String array of requested permissions
	 * @param grantResults Int array of result for requested permissions
	 */
	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Results for other request codes go to the superclass unchanged.
		if (requestCode != this.requestCode) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		// Needs exactly two results and checks only the first one, the write permission. A
		// cancelled request gives empty arrays and shows the Toast.
		if (grantResults.length==2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			prepareAppFolder();
		} else {
			Toast.makeText(this, "Permission Not Granted", Toast.LENGTH_SHORT).show();
		}
	}
}
