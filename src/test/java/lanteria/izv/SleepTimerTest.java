/*
 * Robolectric tests of the sleep timer screen, SoffActivity. Each test opens it from a player and
 * turns its three wheels with synthetic drags. Time is advanced with idleFor. The countdown lives
 * in the static SoffActivity.swoffTimeCounter, so a reopened timer screen sees it, and the test
 * checks its text on both screens.
 */
package lanteria.izv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fentalia.lanteria.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

	private Activity player;

	@Before
	public void setUp() throws Exception {
		AppHost.reset();
		AppHost.online(true);
		player = AppHost.startApp(AppHost.FEED);
	}

	private static Activity open(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		return AppHost.next();
	}

	/** Drags the wheel's finger up by k item heights, as a user turns it. */
	private static void drag(Activity timer, int id, int k) {
		View wheel = timer.findViewById(id);
		// Matches the wheel's item height of 40dp rounded to pixels, so a drag of k steps moves
		// exactly k items.
		float step = Math.round(40 * wheel.getResources().getDisplayMetrics().density);
		long t = SystemClock.uptimeMillis();
		// Starts five items down; only the difference between DOWN and MOVE picks the item.
		float y = 5 * step;
		MotionEvent[] events = { MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0),
				MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y - k * step, 0),
				MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y - k * step, 0) };
		for (MotionEvent e : events) {
			wheel.dispatchTouchEvent(e);
			// Events come from MotionEvent's pool, so each is recycled after dispatch.
			e.recycle();
		}
	}

	/** The favourites player, as the home buttons open it. */
	private Activity favPlayer() throws Exception {
		// Opened directly with POZICIJAFAV "55", the extra the grid's favorbtn gives.
		return AppHost.start(new Intent(player, StrplFvtActivity.class).putExtra("POZICIJAFAV", "55"));
	}

	private static void idle(int seconds) {
		// Advances Robolectric's clock and runs the tasks that fall due, so countdown ticks need
		// no real waiting.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void wheelsSetTicksOnBothScreensReopenOffersCancelAndCancelStops() throws Exception {
		Activity timer = open(player, R.id.btnSleepTime);
		assertTrue(timer instanceof SoffActivity);
		// Wheels set to 1, 2 and 3 give 01:02:03; after two idled seconds the display may read
		// 01:02:00 to 01:02:02.
		drag(timer, R.id.trak1, 1);
		drag(timer, R.id.trak2, 2);
		drag(timer, R.id.trak3, 3);
		timer.findViewById(R.id.btnSetCancel).performClick();
		assertEquals(timer.getString(R.string.cancel_timer), AppHost.text(timer, R.id.btnSetCancel));
		assertNotNull(SoffActivity.swoffTimeCounter);
		idle(2);
		String left = AppHost.text(timer, R.id.sltimeIndiktr);
		assertTrue(left, left.matches("01:02:0[0-2]"));
		assertEquals(left, AppHost.text(player, R.id.sltimeIndiktr));

		Activity again = open(player, R.id.btnSleepTime);
		// The counter is static, so a new timer screen offers cancel while one runs.
		assertEquals(timer.getString(R.string.cancel_timer), AppHost.text(again, R.id.btnSetCancel));
		again.findViewById(R.id.btnSetCancel).performClick();
		assertNull(SoffActivity.swoffTimeCounter);
		idle(3);
		// The new screen shows zeros once the countdown is cancelled, while the first screen keeps
		// its last text.
		assertEquals("00:00:00", AppHost.text(again, R.id.sltimeIndiktr));
		assertEquals(left, AppHost.text(timer, R.id.sltimeIndiktr));
		assertEquals(timer.getString(R.string.set_timer), AppHost.text(again, R.id.btnSetCancel));
	}

	@Test
	public void zeroDurationRefusedAndBackReturnsToNamedPlayer() throws Exception {
		Activity timer = open(player, R.id.btnSleepTime);
		drag(timer, R.id.trak3, 1);
		// Up one and down one leaves every wheel at 0, which Set refuses with a toast.
		drag(timer, R.id.trak3, -1);
		timer.findViewById(R.id.btnSetCancel).performClick();
		assertEquals("Please select duration", ShadowToast.getTextOfLatestToast());
		assertNull(SoffActivity.swoffTimeCounter);
		assertEquals(timer.getString(R.string.set_timer), AppHost.text(timer, R.id.btnSetCancel));

		// Back opens the player class that started the timer and finishes the timer screen.
		assertEquals(StrplActivity.class, open(timer, R.id.btnBackFrm).getClass());
		assertTrue(timer.isFinishing());
		Activity favPlayer = favPlayer();
		timer = open(favPlayer, R.id.btnSleepTime);
		assertEquals(StrplFvtActivity.class, open(timer, R.id.btnBackFrm).getClass());
	}

	@Test
	public void endStopsBothRadiosAndTheirNotifications() throws Exception {
		for (DStanStav s : new DStanAll(player).giveAllStations()) {
			// A 600000 ms stream does not end during the test.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(s.getStream()),
					new ShadowMediaPlayer.MediaInfo(600000, 0));
		}
		// Makes the current station a favourite so the favourites player has one to play.
		player.findViewById(R.id.msetfavBut).performClick();
		Activity favPlayer = favPlayer();
		favPlayer.findViewById(R.id.PlayButton).performClick();
		AppHost.runServices();
		player.findViewById(R.id.PlayButton).performClick();
		AppHost.runServices();
		shadowOf(getMainLooper()).idle();
		assertEquals(R.string.status_playing, StrplActivity.radioService.state);
		NotificationManager nm = player.getSystemService(NotificationManager.class);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());

		Activity timer = open(favPlayer, R.id.btnSleepTime);
		drag(timer, R.id.trak3, 2);
		View setCancel = timer.findViewById(R.id.btnSetCancel);
		// Set and then cancel: after three seconds the radio still plays.
		setCancel.performClick();
		setCancel.performClick();
		idle(3);
		assertEquals(R.string.status_playing, StrplActivity.radioService.state);
		setCancel.performClick();
		// A changed time restarts the countdown once, not on every tick.
		SoffActivity.swoffTimeCounter.timeChanged = true;
		idle(3);
		// After the set 2 s run out, both services are stopped, their notification is gone and the
		// timer is cleared.
		assertEquals(R.string.status_stopped, StrplActivity.radioService.state);
		assertEquals(R.string.status_stopped, StrplFvtActivity.fadioService.state);
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
		assertEquals(timer.getString(R.string.set_timer), AppHost.text(timer, R.id.btnSetCancel));
		assertNull(SoffActivity.swoffTimeCounter);
	}
}
