/*
 * Handles the delete dialog's negative button by only dismissing the dialog, so the file stays on
 * disk and the player stays open.
 */
package com;

import android.content.DialogInterface;

import com.zenroro.slowmotionvideomaker.ui.PlayerActivity;

/**
 * The delete dialog's Cancel: closes the dialog and keeps the file.
 */
public class DeleteCancelListener implements DialogInterface.OnClickListener {
	public PlayerActivity activity;

	public DeleteCancelListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
