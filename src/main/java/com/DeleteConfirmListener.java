/*
 * Handles the delete dialog's positive button in order: the player's file on disk, then its
 * MediaStore row if the player holds one, then its path in the My Videos list if that screen's
 * static list exists. It then toasts the result and closes the player.
 */
package com;

import android.content.DialogInterface;
import android.widget.Toast;

import com.zenroro.slowmotionvideomaker.ui.MyVideoActivity;
import com.zenroro.slowmotionvideomaker.ui.PlayerActivity;

import java.io.File;

/**
 * The delete dialog's Delete: removes the played file and closes the player.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
	public PlayerActivity activity;

	public DeleteConfirmListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// delete returns false when the file is already gone or can't be removed; the steps below
		// still run either way, and only the toast text differs.
		boolean deleted = new File(activity.videoPath).delete();
		// Remove its MediaStore row too, where the player found one
		if (activity.videoUri != null) {
			activity.getContentResolver().delete(activity.videoUri, null, null);
		}
		// Take it off the My Videos list, which shows again when the player closes
		if (MyVideoActivity.listView != null) {
			((VideoListAdapter) MyVideoActivity.listView.getAdapter()).remove(activity.videoPath);
		}
		Toast.makeText(activity, deleted ? "Video Deleted" : "Video Not Deleted", Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
