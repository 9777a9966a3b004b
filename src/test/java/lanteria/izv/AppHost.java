package lanteria.izv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import stationhost.StationHost;

/**
 * The host's part for the tests: Robolectric records started activities and services, and these
 * helpers start them the way Android would, and run the main looper while the app's threads work.
 */
public class AppHost {

	/**
	 * Resolved against the working directory the tests run in.
	 */
	public static final File FEED = new File("stubs/stationhost/feed");

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * The app's and the stand-ins' static state outlives a test: each test starts from none. A cold
	 * first window takes seconds, longer than the splash's 3 s thread waits: it is warmed up here.
	 */
	public static void reset() {
		Robolectric.buildActivity(Activity.class).setup().get().setContentView(com.fentalia.lanteria.R.layout.incipient);
		StrplActivity.radioService = null;
		StrplFvtActivity.fadioService = null;
		SoffActivity.swoffTimeCounter = null;
		SoffCounter.brojacJePokrenut = false;
		SoffCounter.timer_finished = false;
		SoffCounter.timerValue = null;
		Constants.HEYZAP_5CLICKS_ENUM = Constants.Heyzap5.START;
		// No ad is loaded or available until a test says so.
		com.facebook.ads.InterstitialAd.setLoadedForTest(false);
		com.google.android.gms.ads.InterstitialAd.setLoadedForTest(false);
		com.heyzap.sdk.ads.InterstitialAd.setAvailableForTest(false);
	}

	/** Wi-Fi and mobile networks, both connected or both down, as the connectivity shadow shows them. */
	public static void online(boolean connected) {
		ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
		// Cleared first so networks from an earlier call do not linger.
		shadowOf(cm).clearAllNetworks();
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
					: NetworkInfo.DetailedState.DISCONNECTED, type, 0, connected, connected);
			// getTypeName() returns this field; each entry names its own network type.
			ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
			shadowOf(cm).setNetworkInfo(type, info);
		}
	}

	/** Runs the main looper until the condition holds, for at most timeoutMs of real time. */
	public static boolean runUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			// Posted main-thread work runs only here; the app's background threads run in real
			// time meanwhile.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			// Checked after the condition, so a timeout of 0 or less still idles and checks once.
			if (System.currentTimeMillis() > end) {
				return false;
			}
			// A short sleep lets background threads move on without a busy loop.
			Thread.sleep(20);
		}
	}

	public static String text(Activity screen, int id) {
		return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
	}

	/** The screen's station grid laid out, its cells made. */
	public static GridView grid(Activity screen) {
		GridView grid = screen.findViewById(com.fentalia.lanteria.R.id.main_view);
		// Tall enough, 3000 px, that every station's cell is made and none is left off screen.
		grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 900, 3000);
		return grid;
	}

	/** The launcher activity of the manifest, found through the package manager and started. */
	public static ActivityController<? extends Activity> launch() throws Exception {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, launch).setup();
	}

	/** The next activity the app started, as Android would start it; null when none. */
	public static Activity next() throws Exception {
		// Each call takes one intent off the recorded list, so calls step through the starts in
		// order.
		Intent intent = shadowOf(app()).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	public static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Creates and starts each service the app started since the last call. */
	public static void runServices() throws Exception {
		Intent intent;
		while ((intent = shadowOf(app()).getNextStartedService()) != null) {
			Class<? extends Service> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Service.class);
			// Runs onCreate, then onStartCommand with the intent, so extras such as "POZICIJA"
			// take effect.
			Robolectric.buildService(type, intent).create().startCommand(0, 1);
		}
	}

	/**
	 * From the splash: waits for the Start button, taps it and lets the loader read the feed from the
	 * given folder; returns the screen the loader opened (null when it opened none).
	 */
	public static Activity startApp(File feed) throws Exception {
		// No feed: no host runs, and the loader finds the host down.
		StationHost host = feed == null ? null : StationHost.start(feed);
		try {
			Activity splash = launch().get();
			runUntil(() -> splash.findViewById(com.fentalia.lanteria.R.id.startBtn).isShown(), 8000);
			splash.findViewById(com.fentalia.lanteria.R.id.startBtn).performClick();
			Activity loader = next();
			// The loader finishes once it has chosen the next screen.
			runUntil(() -> loader.isFinishing(), 20000);
			return next();
		} finally {
			// Stopped even when a step throws, so it never outlives the call.
			if (host != null) {
				host.stop();
			}
		}
	}
}
