package com.zenroro.slowmotionvideomaker.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.CursorUtils;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.snackbar.Snackbar;
import com.PlayerAdListener;
import com.DeleteCancelListener;
import com.zenroro.slowmotionvideomaker.R;
import com.DeleteConfirmListener;
import com.BaseActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Plays one video given by the "song" extra. The "state" extra decides whether back or home closes
 * the activity.
 */
public class PlayerActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener{
	public ImageView screenImage;
	public ImageButton playButton;
	public VideoView videoView;
	public TextView startTime, endTime,fileNameView;
	public SeekBar seekBar;
	public Bundle extras;

	public String state;
	
	public String videoPath="";

	public NativeBannerAd adBanner;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Finishes only when state is "0" or "1", compared case-insensitively, after super.onBackPressed()
		// has handled the press.
		if (state.equalsIgnoreCase("0") || state.equalsIgnoreCase("1")) {
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflate the layout for this activity
		setContentView(R.layout.activity_videoplayer);
		// Show the back arrow on toolbar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		extras = getIntent().getExtras();
		if (extras != null) {
			videoPath = extras.getString("song");
			state = extras.getString("state");
		}

		screenImage = findViewById(R.id.ivScreen);


		// Load a thumbnail image of the video
		try {
			// Any failure while loading the thumbnail is swallowed, and the preview image stays as
			// laid out.
			loadThumbnail(videoPath);
		} catch (Exception e) {
		}

		// Finding views
		videoView = findViewById(R.id.videoView);
		seekBar = findViewById(R.id.sbVideo);
		// Attach dragging listeners to SeekBar
		seekBar.setOnSeekBarChangeListener(this);
		startTime = findViewById(R.id.tvStartVideo);
		endTime = findViewById(R.id.tvEndVideo);
		playButton = findViewById(R.id.btnPlayVideo);

		fileNameView=findViewById(R.id.txt_filename);
		String fileName=videoPath;
	    // The file name is taken from after the last '/' and shown without its extension. For
	    // example, "/x/clip.mp4" becomes "clip".
	    fileName = fileName.substring(fileName.lastIndexOf("/")+1);
	    fileNameView.setText(fileName.substring(0, fileName.lastIndexOf(".")));

		videoView.setVideoPath(videoPath);
		// Initial seek to non-black screen place
		videoView.seekTo(100);

		// in case there is an error in loading the video
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {

				// Returning true marks the error as handled, so MediaPlayer does not also call the
				// completion listener.
				Snackbar.make(findViewById(R.id.llMain), "Video Player Not Supproting", Snackbar.LENGTH_SHORT).show();
				return true;
			}
		});

		// Do things when the VideoView gets ready
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// The duration is known only once the video is prepared. Until then durationMs
				// stays 0.
				durationMs = videoView.getDuration();
				seekBar.setMax(durationMs);
				startTime.setText("00:00");
				try {
					endTime.setText(formatTime(durationMs));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});

		// Do things when the video ends
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				videoView.setVisibility(View.GONE);
				screenImage.setVisibility(View.VISIBLE);
				playButton.setBackgroundResource(R.drawable.ic_play);
				playButton.setVisibility(View.VISIBLE);
				videoView.seekTo(0);
				seekBar.setProgress(0);
				startTime.setText("00:00");
				handler.removeCallbacks(progressUpdater);
				// Flips the flag rather than setting it. After playback started from the button it
				// is true here, so this returns it to false.
				playing = !playing;
			}
		});

		// Attach action to playButton
		playButton.setOnClickListener(playClickListener);

		adBanner = new NativeBannerAd(this, getResources().getString(R.string.fb_native_banner));
		adBanner.setAdListener(new PlayerAdListener(PlayerActivity.this));
		adBanner.loadAd();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adBanner != null) {
			adBanner.destroy();
		}
	}

	// Variable for storing total duration
	public int durationMs = 0;
	// Handler to update UI timer, progress bar etc,.
	public Handler handler = new Handler();

	// Boolean to check video is playing state
	public boolean playing = false;

	// OnClickListener for play Button
	public View.OnClickListener playClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (playing) {
				// If video is playing on button click, pause the video
				videoView.pause();
				// Stop handler callback
				handler.removeCallbacks(progressUpdater);
				playButton.setVisibility(View.VISIBLE);
				screenImage.setVisibility(View.VISIBLE);
				playButton.setBackgroundResource(R.drawable.ic_play);
			} else {
				// If media player is not playing, start playing and change button icon
				videoView.seekTo(seekBar.getProgress());
				videoView.start();
				// 200ms delayed start of handler for UI updates
				handler.postDelayed(progressUpdater, 200);
				videoView.setVisibility(View.VISIBLE);
				screenImage.setVisibility(View.GONE);
				playButton.setVisibility(View.VISIBLE);
				playButton.setBackgroundResource(R.drawable.ic_pause);
			}
			playing = !playing;
		}
	};

	// Runnable for updating UI
	public Runnable progressUpdater = new Runnable() {
		@Override
		public void run() {
			// While the video plays, this reschedules itself every 200 ms. Once playback has
			// stopped, it pins the bar and the label to the full duration and stops rescheduling.
			if (videoView.isPlaying()) {
				// Get current position of media player
				int currentPosition = videoView.getCurrentPosition();
				// Update seekbar
				seekBar.setProgress(currentPosition);
				// Update startTime TextView text
				try {
					startTime.setText(formatTime(currentPosition));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Exact equality with the prepared duration. Without a match, the loop ends
				// through the not-playing branch instead.
				if (currentPosition == durationMs) {
					seekBar.setProgress(0);
					startTime.setText("00:00");
					handler.removeCallbacks(progressUpdater);
				} else {
					// Continue the loop by calling it again after 200ms delay
					handler.postDelayed(progressUpdater, 200);
				}
			} else {
				seekBar.setProgress(durationMs);
				try {
					startTime.setText(formatTime(durationMs));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				handler.removeCallbacks(progressUpdater);
			}
		}
	};

	// Method for making time into text
	public static String formatTime(long millis) {
		// Minutes are not wrapped into hours. 125,000 ms gives "02:05", and 3,720,000 ms gives
		// "62:00".
		String output = String.format("%02d:%02d",
				TimeUnit.MILLISECONDS.toMinutes(millis),
				TimeUnit.MILLISECONDS.toSeconds(millis) -
						TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
		);
		return output;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the player menu
		getMenuInflater().inflate(R.menu.menu_player, menu);
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Handle option selections
		switch (menuItem.getItemId()) {
			// Delete action
			case R.id.menu_videodelete:
				// Playback is paused and playing is cleared before the dialog, so the next button
				// press starts the video again.
				if (videoView.isPlaying()) {
					videoView.pause();
					// Stop handler callback
					handler.removeCallbacks(progressUpdater);
					playButton.setBackgroundResource(R.drawable.ic_play);
					playing = false;
				}
				new AlertDialog.Builder(PlayerActivity.this)
					.setMessage("Are you sure you want to delete this file ?")
					.setPositiveButton("Delete", new DeleteConfirmListener(PlayerActivity.this))
					.setNegativeButton("Cancel", new DeleteCancelListener(PlayerActivity.this))
					.setCancelable(true).show();
				return true;
			case R.id.menu_videoshare:
				if (videoView.isPlaying()) {
					videoView.pause();
					// Stop handler callback
					handler.removeCallbacks(progressUpdater);
					playButton.setBackgroundResource(R.drawable.ic_play);
					playing = false;
				}
				try {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("video/*");


					// The authority must be the package name plus ".provider". getUriForFile
					// throws for files outside the provider's configured paths, and this catch
					// tells the user that nothing was shared.
					Uri contentUri = FileProvider.getUriForFile(this, getPackageName()+".provider", new File(videoPath));
					shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
					shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Lets the receiving app read the content URI without its own storage
					// permission.
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(Intent.createChooser(shareIntent, "Share File"));
				} catch (Exception e) {
					Toast.makeText(this, "Video Not Shared", Toast.LENGTH_SHORT).show();
				}
				return true;

			case android.R.id.home:
				// The home press is consumed even when state does not allow finishing.
				if (state.equalsIgnoreCase("0") || state.equalsIgnoreCase("1")) {
					finish();
				}
				return true;
			// Default case
			default:
				return super.onOptionsItemSelected(menuItem);
		}
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// setProgress calls from progressUpdater also reach this method with fromUser false.
		// Ignoring them keeps playback from seeking to its own position.
		if (fromUser) {
			// Seek media player
			videoView.seekTo(progress);
			// Update startTime TextView text
			try {
				startTime.setText(formatTime(progress));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	public Uri videoUri = null;
	
	/**
	 * Uses the first MediaStore row whose DATA contains filePath, newest _id first. Any '%' or '_'
	 * in the path acts as a LIKE wildcard. When nothing matches, videoUri and the image are left
	 * unchanged.
	 */
	public void loadThumbnail(String filePath) {
		//Make a cursor show your required video thumbnail
		Cursor cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] {
			MediaStore.Video.VideoColumns._ID,
			MediaStore.Video.VideoColumns.DATA,
			MediaStore.Video.VideoColumns.DISPLAY_NAME,
			MediaStore.Video.VideoColumns.SIZE,
			MediaStore.Video.VideoColumns.DURATION,
			MediaStore.Video.VideoColumns.DATE_ADDED,
			MediaStore.Video.VideoColumns.ALBUM
		}, MediaStore.Video.Media.DATA + "  like ?", new String[] {"%" + filePath + "%"}," _id DESC");
		if (cursor.moveToFirst()) {
			videoUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, CursorUtils.getIdString(cursor));
			long videoId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
			// Create a bitmap for your thumbnail placeholder
			Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(), videoId, MediaStore.Images.Thumbnails.MINI_KIND, null);
			screenImage.setImageBitmap(thumbnail);

		}
	}


}
