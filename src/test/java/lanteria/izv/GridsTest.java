/*
 * Robolectric tests of the station grid, the favourites grid and the info screen, reached as a
 * user reaches them: AppHost.startApp loads the feed and lands on the player, whose mstatBut opens
 * a grid. Taps are checked through the intent Robolectric recorded, without building its target,
 * unless AppHost.next or AppHost.start builds it. The counter files aclnFile and pozvana5 are
 * written directly to set up each case of the five-click interstitial.
 */
package lanteria.izv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalia.lanteria.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures from files decode only with native graphics
public class GridsTest {

	@Before
	public void setUp() {
		// Clears static services, timer state and ad flags that a previous test may have left.
		AppHost.reset();
		// The first load needs a network, since the database starts empty.
		AppHost.online(true);
	}

	/** Taps the view and returns the activity intent it started (null when none). */
	private static Intent tap(View v) {
		v.performClick();
		// Pops the recorded intent, so each call sees only what that tap started.
		return shadowOf(AppHost.app()).getNextStartedActivity();
	}

	/** From the loaded app: the player's mstatBut opens the station grid. */
	private static Activity stationGrid(Activity player) throws Exception {
		player.findViewById(R.id.mstatBut).performClick();
		return AppHost.next();
	}

	/** The grid's cell at that adapter position (a tapped cell is brought to the front of the row). */
	private static View cell(Activity grid, int position) {
		GridView g = AppHost.grid(grid);
		for (int i = 0; i < g.getChildCount(); i++) {
			// Matches by the Integer tag on the name view, not by child index; returns null when
			// no laid-out cell carries it.
			if (Integer.valueOf(position).equals(g.getChildAt(i).findViewById(R.id.sounds_transparent_text).getTag())) {
				return g.getChildAt(i);
			}
		}
		return null;
	}

	private static Intent tapName(Activity grid, int position) {
		return tap(cell(grid, position).findViewById(R.id.sounds_transparent_text));
	}

	private static void assertOpens(Intent in, Class<?> type, String extra, String value) {
		assertEquals(type.getName(), in.getComponent().getClassName());
		assertEquals(value, in.getStringExtra(extra));
	}

	@Test
	public void stationGridShowsEveryStationAndATapOpensThePlayer() throws Exception {
		Activity player = AppHost.startApp(AppHost.FEED);
		DStanAll db = new DStanAll(player);
		ArrayList<DStanStav> stations = db.giveAllStations();
		assertEquals(4, stations.size());
		File dir = new File(Environment.getExternalStorageDirectory(), player.getString(R.string.app_name_eng));
		// Deleting station 0's saved picture makes its cell fall back to R.drawable.arrow; the
		// assertion also proves the file existed.
		assertTrue(new File(dir, stations.get(0).adresaSlike).delete());
		db.setFavorite(stations.get(2).getID(), true);
		PrimeActivity grid = (PrimeActivity) stationGrid(player);
		// The 900 by 3000 layout leaves room for every station's cell to be a child.
		assertEquals(stations.size(), AppHost.grid(grid).getChildCount());
		for (int i = 0; i < stations.size(); i++) {
			View cell = cell(grid, i);
			assertEquals(stations.get(i).getSName(),
					((TextView) cell.findViewById(R.id.sounds_transparent_text)).getText().toString());
			// the saved picture, or the default one for the station whose file is gone
			ImageView picture = cell.findViewById(R.id.ringtone_btn);
			assertEquals(i == 0, shadowOf(picture.getDrawable()).getCreatedFromResId() == R.drawable.arrow);
			// Only station 2 was marked, so only its cell shows ind_favml.
			assertEquals(i == 2 ? View.VISIBLE : View.INVISIBLE, cell.findViewById(R.id.ind_favml).getVisibility());
		}
		Intent in = tapName(grid, 1);
		assertOpens(in, StrplActivity.class, "POZICIJA", "1");
		assertEquals("1", in.getStringExtra("TIPFOR"));
		// The tap raised the click counter from the splash's reset value 0 to 1.
		assertEquals("1", grid.read("aclnFile"));
		// The grid itself starts SrvRadio, not the player it opens.
		assertEquals(SrvRadio.class.getName(), shadowOf(AppHost.app()).getNextStartedService().getComponent().getClassName());
		assertTrue(grid.isFinishing());
	}

	@Test
	public void fifthCountedClickShowsTheInterstitialOnceAndItsCloseOpensThePlayer() throws Exception {
		PrimeActivity grid = (PrimeActivity) stationGrid(AppHost.startApp(AppHost.FEED));
		grid.write("4", "aclnFile");
		// no ad available: the fifth click goes straight to the player
		Intent in = tapName(grid, 1);
		// With no ad available, the fifth click (counter 4 to 5) opens the player at once and
		// pozvana5 stays 0.
		assertOpens(in, StrplActivity.class, "POZICIJA", "1");
		assertEquals("5", grid.read("aclnFile"));
		assertEquals("0", grid.read("pozvana5"));
		// an ad ready: the grid shows it as it starts, and its close opens nothing
		com.heyzap.sdk.ads.InterstitialAd.setAvailableForTest(true);
		// AppHost.start builds the player from the earlier intent, and its mstatBut gives a new
		// grid.
		grid = (PrimeActivity) stationGrid(AppHost.start(in));
		// Showing the ad resets aclnFile to 0 and sets pozvana5 to 1.
		assertEquals("0", grid.read("aclnFile"));
		assertEquals("1", grid.read("pozvana5"));
		// HEYZAP_5CLICKS_ENUM stays START for an ad shown at start, so its close starts no
		// activity.
		assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
		// the fifth counted click shows it; its close opens the player on the tapped station
		grid.write("4", "aclnFile");
		// pozvana5 back to 0 makes the ad due again at the fifth click.
		grid.write("0", "pozvana5");
		in = tapName(grid, 2);
		// This intent comes from the ad's close and still carries the tapped station 2.
		assertOpens(in, StrplActivity.class, "POZICIJA", "2");
		assertEquals("0", grid.read("aclnFile"));
		assertEquals("1", grid.read("pozvana5"));
		// once shown, the next fifth click goes straight to the player
		grid.write("4", "aclnFile");
		// With pozvana5 at 1, the counter goes from 4 to 5 and no ad is shown.
		assertOpens(tapName(grid, 3),
				StrplActivity.class, "POZICIJA", "3");
		assertEquals("5", grid.read("aclnFile"));
	}

	@Test
	public void favouritesGridListsTheFavouritesAndATapOpensTheFavouritesPlayer() throws Exception {
		Activity player = AppHost.startApp(AppHost.FEED);
		DStanAll db = new DStanAll(player);
		ArrayList<DStanStav> stations = db.giveAllStations();
		// Stations 1 and 3 become the favourites, in that order.
		db.setFavorite(stations.get(1).getID(), true);
		db.setFavorite(stations.get(3).getID(), true);
		// The station grid's favorbtn opens the favourites player, whose mstatBut leads to
		// PopularActivity.
		stationGrid(player).findViewById(R.id.favorbtn).performClick();
		AppHost.next().findViewById(R.id.mstatBut).performClick();
		Activity favGrid = AppHost.next();
		assertTrue(favGrid instanceof PopularActivity);
		assertEquals(2, AppHost.grid(favGrid).getChildCount());
		for (int i = 0; i < 2; i++) {
			// Favourite i is station 1 + 2i, so cells 0 and 1 show stations 1 and 3.
			assertEquals(stations.get(1 + 2 * i).getSName(),
					((TextView) cell(favGrid, i).findViewById(R.id.sounds_transparent_text)).getText().toString());
		}
		Intent in = tapName(favGrid, 1);
		// POZICIJA is the place in the favourites list: 1 here, for station 3.
		assertOpens(in, StrplFvtActivity.class, "POZICIJA", "1");
		// A tap from the favourites grid sends TIPFOR 4, where the station grid sends 1.
		assertEquals("4", in.getStringExtra("TIPFOR"));
		assertEquals(SrvFvtRadio.class.getName(), shadowOf(AppHost.app()).getNextStartedService().getComponent().getClassName());
		assertTrue(favGrid.isFinishing());
	}

	@Test
	public void bottomBarsAndBackKeysLeadWhereTheyShould() throws Exception {
		Activity grid = stationGrid(AppHost.startApp(AppHost.FEED));
		assertEquals(PrimeActivity.class.getName(), tap(grid.findViewById(R.id.homeButton)).getComponent().getClassName());
		Intent in = tap(grid.findViewById(R.id.dugmeBtnrate));
		assertEquals(Intent.ACTION_VIEW, in.getAction());
		assertEquals(grid.getString(R.string.option_menu_rate_link), in.getDataString());
		in = tap(grid.findViewById(R.id.sharebtn));
		assertEquals(Intent.ACTION_CHOOSER, in.getAction());
		Intent send = in.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(grid.getString(R.string.share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Listen to Hawaiian radio stations: " + grid.getString(R.string.share_text_content),
				send.getStringExtra(Intent.EXTRA_TEXT));
		in = tap(grid.findViewById(R.id.moreappsButton));
		assertEquals(Intent.ACTION_VIEW, in.getAction());
		assertEquals(grid.getString(R.string.more_apps_link), in.getDataString());
		// None of the links finish the grid; only back does.
		assertFalse(grid.isFinishing());
		grid.onBackPressed();
		in = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, in.getAction());
		assertTrue(in.hasCategory(Intent.CATEGORY_HOME));
		// finish only marks the grid, so its views still answer the taps below.
		assertTrue(grid.isFinishing());
		assertEquals(InfrmActivity.class.getName(), tap(grid.findViewById(R.id.infoButton)).getComponent().getClassName());
		// the favourites grid: home and back lead to the player on the current station
		in = tap(grid.findViewById(R.id.favorbtn));
		// The bottom bars send exactly POZICIJAFAV 55 and POZICIJAGLAV 66.
		assertOpens(in, StrplFvtActivity.class, "POZICIJAFAV", "55");
		AppHost.start(in).findViewById(R.id.mstatBut).performClick();
		Activity favGrid = AppHost.next();
		assertOpens(tap(favGrid.findViewById(R.id.homeButton)), StrplActivity.class, "POZICIJAGLAV", "66");
		favGrid.onBackPressed();
		assertOpens(shadowOf(AppHost.app()).getNextStartedActivity(), StrplActivity.class, "POZICIJAGLAV", "66");
	}

	@Test
	public void infoScreenShowsItsTextsAndPrivacyLinkAndLeadsBack() throws Exception {
		Activity info = AppHost.start(tap(stationGrid(AppHost.startApp(AppHost.FEED)).findViewById(R.id.infoButton)));
		for (int id : new int[] { R.id.textView11, R.id.textView12, R.id.textView13, R.id.textView14, R.id.textView15,
				R.id.textView16, R.id.textView17, R.id.textView18, R.id.textView19, R.id.textView20, R.id.textView21,
				R.id.textView22 }) {
			// Each of the twelve texts is non-empty and bold, in a typeface other than
			// Typeface.DEFAULT_BOLD.
			TextView text = info.findViewById(id);
			assertTrue(text.getText().length() > 0);
			assertTrue(text.getTypeface().isBold());
			assertNotEquals(Typeface.DEFAULT_BOLD, text.getTypeface());
		}
		TextView privacy = info.findViewById(R.id.privacyLink);
		assertTrue(privacy.isClickable());
		assertTrue(privacy.getMovementMethod() instanceof LinkMovementMethod);
		// Exactly one URLSpan makes the privacy text a link.
		URLSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), URLSpan.class);
		assertEquals(1, links.length);
		assertOpens(tap(info.findViewById(R.id.homeButton)), StrplActivity.class, "POZICIJAGLAV", "66");
		assertOpens(tap(info.findViewById(R.id.favorbtn)), StrplFvtActivity.class, "POZICIJAFAV", "55");
		// Back from the info screen opens the player and finishes the info screen.
		info.onBackPressed();
		assertOpens(shadowOf(AppHost.app()).getNextStartedActivity(), StrplActivity.class, "POZICIJAGLAV", "66");
		assertTrue(info.isFinishing());
	}
}
