/*
 * Robolectric tests of the splash and the DStanInic loader. The splash must reset its state files
 * on every run, show the animation and then Start on a timetable, and survive being left at once;
 * a loaded com.facebook.ads interstitial comes between Start and the loader. AppHost.startApp
 * serves a feed folder through StationHost while the loader refreshes, so an edited copy tests a
 * newer feed and a null folder tests a host that is down.
 */
package lanteria.izv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.fentalia.lanteria.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() {
		AppHost.reset();
	}

	@Test
	public void splashResetsStateShowsSpinnerThenStartWhichOpensLoader() throws Exception {
		// Not a first run: the every-run resets must still overwrite these.
		AppHost.app().getSharedPreferences("PREFERENCE", 0).edit().putBoolean("firstrun", false).commit();
		// Writing 7 into each file shows which ones the splash overwrites.
		for (String f : new String[] { "aclnFile", "nestobre", "frmtFile", "pozvana5" }) {
			new ManagehXml(AppHost.app()).write("7", f);
		}
		// A splash left at once (Home: paused, finished, destroyed) must not crash its thread's posts.
		ArrayList<Throwable> crashes = new ArrayList<>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Collects exceptions from threads that have no handler of their own, such as the
		// splash's, instead of letting them end the run.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		AppHost.launch().pause().stop().destroy();
		long t0 = System.currentTimeMillis();
		IncipientActivity splash = (IncipientActivity) AppHost.launch().get();
		assertEquals("0", splash.read("aclnFile"));
		assertEquals("1", splash.read("nestobre"));
		assertEquals("1", splash.read("frmtFile"));
		assertEquals("0", splash.read("pozvana5"));
		View anim = splash.findViewById(R.id.animImg), start = splash.findViewById(R.id.startBtn);
		// About one second in, neither the animation nor Start is shown.
		AppHost.runUntil(() -> System.currentTimeMillis() > t0 + 1000, 2000);
		assertFalse(anim.isShown() || start.isShown());
		// By four seconds the animation is up but Start is not.
		AppHost.runUntil(() -> System.currentTimeMillis() > t0 + 4000, 4000);
		assertTrue(anim.isShown());
		assertFalse(start.isShown());
		// The timeout is what is left until seven seconds; if that time has already passed,
		// runUntil still idles and checks once.
		assertTrue(AppHost.runUntil(start::isShown, t0 + 7000 - System.currentTimeMillis()));
		// The old handler is restored before asserting, so a failure does not leave the collector
		// in place.
		Thread.setDefaultUncaughtExceptionHandler(before);
		assertEquals("[]", crashes.toString());
		start.performClick();
		// With no ad loaded, Start opens the loader directly.
		assertEquals(DStanInic.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// A loaded Facebook ad is shown instead; its close opens the loader.
		com.facebook.ads.InterstitialAd.setLoadedForTest(true);
		Activity adSplash = startShown();
		adSplash.findViewById(R.id.startBtn).performClick();
		assertEquals(DStanInic.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(adSplash.isFinishing());
	}

	@Test
	public void refreshStoresActiveStationsSkipsSameDateAndReplacesOnNewerFeed() throws Exception {
		AppHost.online(true);
		// An empty stored date reads as none, as a missing one does.
		new ManagehXml(AppHost.app()).write("", "allPostUpd");
		assertTrue(AppHost.startApp(AppHost.FEED) instanceof StrplActivity);
		DStanAll db = new DStanAll(AppHost.app());
		ArrayList<DStanStav> st = db.giveAllStations();
		// Four rows, none of them Lanakila Sunset FM, and each has a non-empty saved picture.
		assertEquals(4, st.size());
		File pics = new File(Environment.getExternalStorageDirectory(), AppHost.app().getString(R.string.app_name_eng));
		for (DStanStav s : st) {
			assertNotEquals("Lanakila Sunset FM", s.getSName());
			assertTrue(new File(pics, s.adresaSlike).length() > 0);
		}
		assertEquals("konabreeze.png", st.get(0).adresaSlike);
		// No picture is saved for the station that was left out.
		assertFalse(new File(pics, "lanakila.png").exists());
		assertEquals("1", read("dbchck"));
		// The feed's date is kept in allPostUpd, which the next run compares.
		assertEquals("2026-01-05T10:30:00.", read("allPostUpd"));

		// Same date: straight on, the stored rows are not rebuilt.
		db.setFavorite(st.get(0).ID, true);
		// An alarm mark set now survives only if the rows are not rebuilt.
		db.setAlarmPosted(st.get(0).ID, "1");
		assertTrue(AppHost.startApp(AppHost.FEED) instanceof StrplActivity);
		assertEquals("1", db.giveAllStations().get(0).getAlarmPosted());

		// Newer feed without Waipio, with a split stream address and no picture for Mauna: replaced,
		// Kona keeps its favourite mark.
		File feed = tmp.newFolder("feed");
		for (File f : AppHost.FEED.listFiles()) {
			Files.copy(f.toPath(), new File(feed, f.getName()).toPath());
		}
		File xml = new File(feed, "hawaiian.xml");
		// The copy gets a later date, loses the Waipio item, gains an XML-escaped query in the
		// Hilo stream and gets an empty Mauna picture address.
		String text = new String(Files.readAllBytes(xml.toPath()), "UTF-8")
				.replaceFirst("2026-01-05T10:30:00\\.", "2026-02-01T09:00:00.")
				.replaceFirst("(?s)<ItemData>\\s*<Station_nme>Waipio.*?</ItemData>", "")
				.replace("hilorain.mp3", "hilorain.mp3?q=1&amp;r=2").replace("https://stations.example/image_maunadrift.png", "");
		Files.write(xml.toPath(), text.getBytes("UTF-8"));
		assertTrue(AppHost.startApp(feed) instanceof StrplActivity);
		st = db.giveAllStations();
		assertEquals(3, st.size());
		for (DStanStav s : st) {
			assertNotEquals("Waipio Slack Key", s.getSName());
			// The rebuild keeps Kona's favourite mark and sets every alarm mark back to 0.
			assertEquals(s.getSName().startsWith("Kona") ? "1" : "0", s.getFavorite());
			assertEquals("0", s.getAlarmPosted());
		}
		// The stored address has the escaped ampersand decoded.
		assertEquals("https://stations.example/stream/hilorain.mp3?q=1&r=2", st.get(1).getStream());
		assertEquals("2026-02-01T09:00:00.", read("allPostUpd"));

		// With stations stored, host down and then offline both go on to the player.
		assertTrue(AppHost.startApp(null) instanceof StrplActivity);
		assertEquals("1", read("needupdate"));
		AppHost.online(false);
		// Offline with stations stored also reaches the player, and the rows are untouched.
		assertTrue(AppHost.startApp(null) instanceof StrplActivity);
		assertEquals(3, db.giveAllStations().size());
	}

	@Test
	public void emptyDatabaseOfflineShowsDialogAndHostDownShowsToast() throws Exception {
		AppHost.online(false);
		// With an empty database and no network, Start's loader shows the no-internet dialog.
		startShown().findViewById(R.id.startBtn).performClick();
		Activity loader = AppHost.next();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(loader.getString(R.string.nema_interneta), shadowOf(dialog).getMessage().toString());
		assertFalse(loader.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work the button posted, which finishes the loader.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(loader.isFinishing());
		assertNull(nextStarted());

		AppHost.online(true);
		// Online but with no host, startApp returns null because the loader opened nothing.
		assertNull(AppHost.startApp(null));
		assertEquals(AppHost.app().getString(R.string.problem_during_download), ShadowToast.getTextOfLatestToast());
		assertEquals("1", read("needupdate"));
		assertTrue(new DStanAll(AppHost.app()).giveAllStations().isEmpty());
	}

	private static Activity startShown() throws Exception {
		Activity splash = AppHost.launch().get();
		// Fails the test if Start does not show within eight seconds.
		assertTrue(AppHost.runUntil(() -> splash.findViewById(R.id.startBtn).isShown(), 8000));
		return splash;
	}

	private static Intent nextStarted() {
		return shadowOf(AppHost.app()).getNextStartedActivity();
	}

	private static String read(String name) {
		return new ManagehXml(AppHost.app()).read(name);
	}
}
