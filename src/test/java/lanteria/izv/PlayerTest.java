/*
 * Robolectric tests that walk the radio app's screens by clicking views. They check which station
 * the player shows, its status text, and how many notifications are posted. start launches through
 * AppHost, then makes each stored station's stream either playable or failing in
 * ShadowMediaPlayer. It also fills stations, whose indices the tests share with name() and with
 * grid cell positions. Taps idle the main looper so posted work finishes before assertions; go
 * also returns the activity given by AppHost.next(), and runServices is called where playback
 * should begin.
 */
package lanteria.izv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fentalia.lanteria.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the station grid decodes saved pictures
public class PlayerTest {

	/**
	 * Read from DStanAll after launch; the tests assume grid cell i shows stations.get(i), so
	 * index 0, 1, 2 and last mean the same station in both.
	 */
	private List<DStanStav> stations;

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.online(true);
	}

	/** The app started the way a user does; every stored stream plays except the one at bad. */
	private Activity start(int bad) throws Exception {
		Activity player = AppHost.startApp(AppHost.FEED);
		stations = new DStanAll(AppHost.app()).giveAllStations();
		for (int i = 0; i < stations.size(); i++) {
			// ShadowMediaPlayer matches outcomes by data source, so each station's stream URL gets
			// its own result.
			DataSource source = DataSource.toDataSource(stations.get(i).getStream());
			if (i == bad) {
				// Preparing this stream fails, which the player shows as status_error; passing -1
				// matches no index, so every stream plays.
				ShadowMediaPlayer.addException(source, new IOException());
			} else {
				// MediaInfo(1000, 0): a 1000 ms stream that prepares with no delay.
				ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
			}
		}
		return player;
	}

	private static void idle() {
		// Runs the tasks queued on the main looper, so work a click posts is done before the next
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	private static Activity go(Activity a, int id) throws Exception {
		tap(a, id);
		return AppHost.next();
	}

	private static String str(int id) {
		return AppHost.app().getString(id);
	}

	private String name(int i) {
		return stations.get(i).getSName();
	}

	private static List<String> names(Activity a) {
		GridView grid = AppHost.grid(a);
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			// Only attached children are read, so the list holds the cells the grid has laid out.
			list.add(((TextView) grid.getChildAt(i).findViewById(R.id.sounds_transparent_text)).getText().toString());
		}
		return list;
	}

	private static void tapCell(Activity a, int pos) {
		AppHost.grid(a).getChildAt(pos).findViewById(R.id.sounds_transparent_text).performClick();
		idle();
	}

	private static List<Notification> notes() {
		return shadowOf(AppHost.app().getSystemService(NotificationManager.class)).getAllNotifications();
	}

	private void assertPlayer(Activity p, int station, int status) {
		// Idles first so status updates posted by the player or its service reach the text views.
		idle();
		assertEquals(name(station), AppHost.text(p, R.id.titleTextView));
		assertEquals(str(status), AppHost.text(p, R.id.statusTextView));
	}

	@Test
	public void gridTapPlaysStationAndButtonsControlIt() throws Exception {
		// Station 2's stream fails, and mstatBut leads from the player to the station grid.
		Activity prime = go(start(2), R.id.mstatBut);
		int last = stations.size() - 1;
		tapCell(prime, last);
		// Services run before next() so playback has started when the player opens.
		AppHost.runServices();
		Activity p = AppHost.next();
		// A grid tap on the station screen passes "1" as TIPFOR; the favourites grid passes "4".
		assertEquals("1", p.getIntent().getStringExtra("TIPFOR"));
		assertPlayer(p, last, R.string.status_playing);
		assertEquals(1, notes().size());
		Notification n = notes().get(0);
		assertEquals(name(last), n.extras.getString(Notification.EXTRA_TITLE));
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);

		// Next wraps from last to 0, and Previous from 0 back to last.
		tap(p, R.id.NextButton);
		assertPlayer(p, 0, R.string.status_playing);
		tap(p, R.id.PreviousButton);
		assertPlayer(p, last, R.string.status_playing);
		tap(p, R.id.PauseButton);
		assertPlayer(p, last, R.string.status_paused);
		tap(p, R.id.PlayButton);
		assertPlayer(p, last, R.string.status_playing);
		tap(p, R.id.StopButton);
		assertPlayer(p, last, R.string.status_stopped);
		// Stop removes the ongoing notification; Play posts it again.
		assertTrue(notes().isEmpty());

		tap(p, R.id.PlayButton);
		assertPlayer(p, last, R.string.status_playing);
		assertEquals(1, notes().size());
		// Called on the static service directly, so the notification goes while the status stays
		// playing.
		StrplActivity.radioService.exitNotification();
		assertTrue(notes().isEmpty());

		// Previous steps from last to last - 1, which is expected to be index 2, the failing
		// stream; so this holds only for a feed of four stations, and a failed stream leaves no
		// notification.
		tap(p, R.id.PreviousButton);
		assertPlayer(p, 2, R.string.status_error);
		assertTrue(notes().isEmpty());
	}

	@Test
	public void homeButtonShowsStationOnNowElseSavedOne() throws Exception {
		Activity p = start(-1);
		Activity info = go(go(p, R.id.mstatBut), R.id.infoButton);
		p = go(info, R.id.homeButton);
		// Home from the info screen carries no POZICIJA, so the player picks the station itself.
		assertNull(p.getIntent().getStringExtra("POZICIJA"));
		// nothing plays: the station saved in nestobre ("1" from the launch)
		assertPlayer(p, 1, R.string.status_stopped);
		tap(p, R.id.PlayButton);
		AppHost.runServices();
		assertPlayer(p, 1, R.string.status_playing);

		// The station playing now (2) wins over the saved one (1) when home reopens the player.
		tap(p, R.id.NextButton);
		info = go(go(p, R.id.mstatBut), R.id.infoButton);
		p = go(info, R.id.homeButton);
		assertPlayer(p, 2, R.string.status_playing);
	}

	@Test
	public void favouriteToggleMarksGridAndFavourites() throws Exception {
		Activity p = start(-1);
		// Favourites are keyed by the station's row ID, not by its list index.
		int row = stations.get(1).getID();
		assertEquals(str(R.string.add_to_favorites), AppHost.text(p, R.id.msetfavBut));
		tap(p, R.id.msetfavBut);
		assertTrue(new DStanAll(AppHost.app()).isFavorite(row));
		assertEquals(str(R.string.remove_from_favorites), AppHost.text(p, R.id.msetfavBut));

		Activity prime = go(p, R.id.mstatBut);
		GridView grid = AppHost.grid(prime);
		for (int i = 0; i < stations.size(); i++) {
			// Only the favourite's cell shows the ind_favml marker; the others stay INVISIBLE, not
			// GONE.
			assertEquals(i == 1 ? View.VISIBLE : View.INVISIBLE,
					grid.getChildAt(i).findViewById(R.id.ind_favml).getVisibility());
		}
		Activity fav = go(prime, R.id.favorbtn);
		Activity popular = go(fav, R.id.mstatBut);
		// Opened from the favourites screen, the grid lists only favourites: here just station 1.
		assertEquals(List.of(name(1)), names(popular));

		p = go(popular, R.id.homeButton);
		tap(p, R.id.msetfavBut);
		assertFalse(new DStanAll(AppHost.app()).isFavorite(row));
		assertEquals(str(R.string.add_to_favorites), AppHost.text(p, R.id.msetfavBut));
		// With the last favourite removed, the favourites grid has no cells.
		assertEquals(List.of(), names(go(go(go(p, R.id.mstatBut), R.id.favorbtn), R.id.mstatBut)));
	}

	@Test
	public void favouritesPlayerPlaysFavouriteAndBearsNone() throws Exception {
		Activity p = start(-1);
		Activity fav = go(go(p, R.id.mstatBut), R.id.favorbtn);
		// Opened from the grid's favorbtn with "55"; with no favourites the title stays empty.
		assertEquals("55", fav.getIntent().getStringExtra("POZICIJAFAV"));
		assertEquals("", AppHost.text(fav, R.id.titleTextView));
		// With no favourites every button is tapped; none may start a service or fill the title.
		for (int id : new int[] { R.id.PlayButton, R.id.NextButton, R.id.PreviousButton, R.id.PauseButton,
				R.id.StopButton, R.id.msetfavBut }) {
			tap(fav, id);
		}
		AppHost.runServices();
		assertNull(StrplFvtActivity.fadioService);
		assertEquals("", AppHost.text(fav, R.id.titleTextView));
		// The favourites player writes frmtFile "2", and the station player writes "1".
		assertEquals("2", new ManagehXml(fav).read("frmtFile"));

		// station 1 made a favourite on the all-stations player, which writes frmtFile "1"
		p = go(go(fav, R.id.mstatBut), R.id.homeButton);
		assertEquals("1", new ManagehXml(p).read("frmtFile"));
		tap(p, R.id.msetfavBut);
		tap(p, R.id.PlayButton);
		AppHost.runServices();
		assertPlayer(p, 1, R.string.status_playing);
		Activity popular = go(go(go(p, R.id.mstatBut), R.id.favorbtn), R.id.mstatBut);
		// Cell 0 is the only favourite, station 1.
		tapCell(popular, 0);
		fav = AppHost.next();
		AppHost.runServices();
		assertTrue(fav instanceof StrplFvtActivity);
		assertEquals("4", fav.getIntent().getStringExtra("TIPFOR"));
		assertPlayer(fav, 1, R.string.status_playing);
		assertEquals(str(R.string.remove_from_favorites), AppHost.text(fav, R.id.msetfavBut));
		// one radio at a time: the station player's stream has stopped, one notification shows
		assertEquals(R.string.status_stopped, StrplActivity.radioService.state);
		assertEquals(1, notes().size());
		assertEquals("2", new ManagehXml(fav).read("frmtFile"));
		popular = go(fav, R.id.mstatBut);
		assertTrue(popular instanceof PopularActivity);
		p = go(popular, R.id.homeButton);
		tap(p, R.id.PlayButton);
		assertPlayer(p, 1, R.string.status_playing);
		// The reverse also holds: playing on the station player stops the favourites player's
		// stream.
		assertEquals(R.string.status_stopped, StrplFvtActivity.fadioService.state);
		assertEquals(1, notes().size());
	}
}
