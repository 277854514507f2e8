/*
 * Runs the app end to end under Robolectric for the folder named by the folder system property: it
 * serves that folder, prints the list title and rows, taps the first row if there is one, and
 * prints the player's title, playing state and stream URL.
 */
package com.welrevan.qurancompletemp3;

import static com.welrevan.qurancompletemp3.AudioListViewTest.*;

import android.media.MediaPlayer;

import com.example.qurancompletemp3.PlayerActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

// The start, not a test (see README): lists -Dfolder through the stand-in site, taps the first row.
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		AudioListView activity = launch(serve(new File(System.getProperty("folder"))));
		System.out.println("== " + activity.getActionBar().getTitle());
		for (String row : rows(activity)) {
			System.out.println(row);
		}
		// No adapter means the listing was empty or the fetch failed, so there is no row to tap.
		if (activity.listview.getAdapter() != null) {
			PlayerActivity player = tap(activity, 0).get();
			MediaPlayer mediaPlayer = ReflectionHelpers.getField(player, "player");
			System.out.println("== " + player.getActionBar().getTitle() + ", playing " + mediaPlayer.isPlaying()
					+ ": " + player.getIntent().getStringExtra("url"));
		}
		server.stop(0);
	}
}
