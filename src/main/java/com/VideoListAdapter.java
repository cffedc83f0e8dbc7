/*
 * Binds app-folder file paths to row_video rows that show only the file name. It also holds two
 * statics used beyond this class: openPlayer, which both list adapters call with their own state
 * value, and formatDuration for display text.
 */
package com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenroro.slowmotionvideomaker.R;
import com.zenroro.slowmotionvideomaker.ui.PlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Lists the app folder's video files by name; tapping a row plays that file.
 */
public class VideoListAdapter extends ArrayAdapter<String> {

	public VideoListAdapter(Activity activity, ArrayList<String> videoPaths) {
		super(activity, R.layout.row_video, videoPaths);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuse the recycled row when the list offers one; the name and listener below are reset
		// each time.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_video, parent, false);
		}
		final String path = getItem(position);
		((TextView) convertView.findViewById(R.id.tvName)).setText(new File(path).getName());
		// State "1": the player was opened from the app's own videos
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openPlayer(getContext(), path, "1");
			}
		});
		return convertView;
	}

	// Opens PlayerActivity on the file at path; state tells the player which list opened it
	public static void openPlayer(Context context, String path, String state) {
		// The player is given the path in the "song" extra and its origin in "state"; these keys
		// must match what PlayerActivity reads.
		Intent intent = new Intent(context, PlayerActivity.class);
		intent.putExtra("song", path);
		intent.putExtra("state", state);
		context.startActivity(intent);
	}

	// Method for making a video's duration into text: "mm:ss", with the hours in front from one
	// hour on
	public static String formatDuration(long milliseconds) {
		// Minutes and seconds wrap at 60 while hours don't. 3725000 ms gives 1 hour, 62 % 60 = 2
		// minutes and 3725 % 60 = 5 seconds, so "1:02:05"; 65000 ms has no hours and gives
		// "01:05".
		long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
		long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) % 60;
		long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60;
		if (hours > 0) {
			return String.format("%d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format("%02d:%02d", minutes, seconds);
	}
}
