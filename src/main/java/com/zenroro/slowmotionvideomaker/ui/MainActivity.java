/*
 * Sets up the start screen, whose two buttons each start a new screen on top of it: Choose Video
 * for the device's MediaStore videos and My Videos for the app folder's files. Back or up on those
 * screens returns here.
 */
package com.zenroro.slowmotionvideomaker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.BaseActivity;
import com.zenroro.slowmotionvideomaker.R;

/**
 * The start screen: its two buttons open Choose Video and My Videos.
 */
public class MainActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflate the layout for this activity
		setContentView(R.layout.activity_main);
		// Open the device's videos
		findViewById(R.id.btnChooseVideo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, ChooseVideoActivity.class));
			}
		});
		// Open the app folder's videos
		findViewById(R.id.btnMyVideos).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, MyVideoActivity.class));
			}
		});
	}
}
