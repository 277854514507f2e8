/*
 * Drives AudioListView under Robolectric against a local HTTP server that lists a temporary
 * folder. serve starts the server, launch builds the activity with that address and pumps the main
 * looper until the progress dialog closes, rows reads the shown rows, and tap clicks one row and
 * builds PlayerActivity from the intent it started. The tests check which files are listed and how
 * they are labelled, the banner's ad request, playback of a tapped row, and that an empty or
 * failed fetch leaves no adapter. The static server field is shared, so each test must start a
 * server before @After stops it.
 */
package com.welrevan.qurancompletemp3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.qurancompletemp3.PlayerActivity;
import com.google.android.gms.ads.AdView;
import com.melvalia.desi.videos.R;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import listing.DirectoryServer;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AudioListViewTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	static HttpServer server;

	// Serves folder through the stand-in site and gives its address.
	static String serve(File folder) throws IOException {
		// Port 0 lets the system pick a free port, which is read back from the server's address.
		server = DirectoryServer.start(folder, 0);
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	// Starts AudioListView on url as the launcher does and waits for the listing.
	static AudioListView launch(String url) {
		ActivityController<AudioListView> controller = Robolectric.buildActivity(AudioListView.class);
		// url is set on the built but not yet created activity, so it is in place before setup
		// runs onCreate.
		controller.get().url = url;
		AudioListView activity = controller.setup().get();
		ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
		// Waits at most 100 rounds of a 100 ms poll, about ten seconds, for the dialog to close;
		// each idle runs what was posted to the main thread.
		for (int i = 0; i < 100 && activity.mProgressDialog.isShowing(); i++) {
			looper.poll(100);
			looper.idle();
		}
		return activity;
	}

	// The rows as the list shows them, "title | size".
	static List<String> rows(AudioListView activity) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < activity.listview.getChildCount(); i++) {
			View row = activity.listview.getChildAt(i);
			rows.add(((TextView) row.findViewById(R.id.audio_title)).getText() + " | "
					+ ((TextView) row.findViewById(R.id.audio_size)).getText());
		}
		return rows;
	}

	// Taps a row and starts PlayerActivity with the intent that the tap started.
	static ActivityController<PlayerActivity> tap(AudioListView activity, int position) {
		// Gives every data source empty media info so the shadow MediaPlayer can prepare any URL.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		activity.listview.performItemClick(activity.listview.getChildAt(position), position, position);
		ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup();
		// Idles the main looper so the posted onPrepared callback runs and playback starts.
		shadowOf(Looper.getMainLooper()).idle();
		return player;
	}

	AudioListView list(String... names) throws IOException {
		for (String name : names) {
			// Each file holds its own name, so its size equals the name's length in bytes.
			Files.write(folder.newFile(name).toPath(), name.getBytes());
		}
		return launch(serve(folder.getRoot()));
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void listsTheMp3FilesOfThePage() throws IOException {
		AudioListView activity = list("surah_01-a.mp3", "notes.txt", "b.c.mp3", "ab");
		assertFalse(activity.mProgressDialog.isShowing());
		assertEquals(activity.getString(R.string.app_name), activity.getActionBar().getTitle().toString());
		// Only .mp3 names are kept, in sorted order; the extension goes and dots and dashes become
		// spaces, so "b.c.mp3" (7 bytes) shows "b c | 7".
		assertEquals(Arrays.asList("b c | 7", "surah_01 a | 14"), rows(activity));
	}

	@Test
	public void bannerLoadsWithTheBannerIdAsTestDevice() throws IOException {
		AudioListView activity = list();
		AdView ad = activity.findViewById(R.id.adViewaAudioList);
		assertTrue(ad.request.testDevices.contains(activity.getString(R.string.admobBannerId)));
	}

	@Test
	public void tappedRowPlaysInPlayerActivity() throws IOException {
		AudioListView activity = list("a-1.mp3", "b-2.mp3");
		ActivityController<PlayerActivity> controller = tap(activity, 1);
		assertEquals("b 2", controller.get().getActionBar().getTitle().toString());
		// Read by reflection because the field is package-private in another package.
		MediaPlayer player = ReflectionHelpers.getField(controller.get(), "player");
		assertTrue(player.isPlaying());
		assertEquals(DataSource.toDataSource(activity.url + "b-2.mp3"), shadowOf(player).getDataSource());
		controller.destroy();
		// Destroying the activity releases the player, which moves it to END.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void emptyListingOrFailedFetchSetsNoAdapter() throws IOException {
		AudioListView empty = list();
		server.stop(0);
		// The second launch reaches the stopped server, so its fetch fails; both cases must close
		// the dialog and set no adapter.
		for (AudioListView activity : new AudioListView[] {empty, launch(empty.url)}) {
			assertNull(activity.listview.getAdapter());
			assertFalse(activity.mProgressDialog.isShowing());
		}
	}
}
