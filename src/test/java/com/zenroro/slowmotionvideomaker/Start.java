/*
 * Launches MainActivity through Robolectric's full create-start-resume cycle and prints its title.
 * It then walks the content view tree, printing each visible TextView's text in brackets.
 */
package com.zenroro.slowmotionvideomaker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenroro.slowmotionvideomaker.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher screen, MainActivity, under Robolectric, its host here, and
 * prints what the screen shows. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		System.out.println(activity.getTitle());
		print(activity.findViewById(android.R.id.content));
	}

	// Prints the text of each shown view on the screen
	public static void print(View view) {
		// A hidden or gone view is skipped along with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons are TextViews too, so their labels print here rather than being walked as
		// groups.
		if (view instanceof TextView) {
			System.out.println("[" + ((TextView) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
