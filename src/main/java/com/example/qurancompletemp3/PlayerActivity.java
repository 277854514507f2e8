/*
 * Plays one audio stream whose title and address arrive as intent extras: onCreate sets the action
 * bar title, gives the URL to a MediaPlayer and starts playback once preparation finishes, and
 * onDestroy releases the player.
 */
package com.example.qurancompletemp3;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

import java.io.IOException;

public class PlayerActivity extends Activity {

	MediaPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setTitle(getIntent().getStringExtra("title"));
		player = new MediaPlayer();
		try{
			player.setDataSource(getIntent().getStringExtra("url"));
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){

				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			// prepareAsync returns at once, so playback starts later, in onPrepared, not here.
			player.prepareAsync();
		}catch(IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		player.release();
		super.onDestroy();
	}
}
