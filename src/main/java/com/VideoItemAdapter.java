/*
 * Binds each VideoItem to a row_video_item view, reusing recycled rows, and sends a tap to
 * VideoListAdapter.openPlayer with the item's file path.
 */
package com;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.slowmotionvideomaker.R;

import java.util.ArrayList;

/**
 * Lists the device's videos with their name, duration, size and thumbnail; tapping a row plays
 * that video.
 */
public class VideoItemAdapter extends ArrayAdapter<VideoItem> {

	public VideoItemAdapter(Activity activity, ArrayList<VideoItem> videos) {
		super(activity, R.layout.row_video_item, videos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when the list offers none to reuse. Every view below is then
		// overwritten, so a reused row shows no stale text.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_video_item, parent, false);
		}
		// Final so the click listener below plays this row's video and not whatever the row shows
		// later; the listener is set anew on each bind for the same reason.
		final VideoItem video = getItem(position);
		((TextView) convertView.findViewById(R.id.tvName)).setText(video.name);
		((TextView) convertView.findViewById(R.id.tvDuration)).setText(video.duration);
		((TextView) convertView.findViewById(R.id.tvSize)).setText(video.size);
		// A recycled row keeps no thumbnail of the video it showed before
		((ImageView) convertView.findViewById(R.id.ivThumbnail)).setImageBitmap(video.thumbnail);
		// State "0": the player was opened from the device's videos
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VideoListAdapter.openPlayer(getContext(), video.path, "0");
			}
		});
		return convertView;
	}
}
