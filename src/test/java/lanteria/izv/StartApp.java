package lanteria.izv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stationhost.StationHost;

/**
 * The start: does the host's part for the app. It starts the station feed stand-in, launches the
 * manifest's LAUNCHER activity, runs the main looper while the splash's threads work, then prints
 * the screen reached and writes its picture to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Feed requests must find the host running, so it starts before the app.
		StationHost host = StationHost.start(new File("stubs/stationhost/feed"));
		Context app = RuntimeEnvironment.getApplication();
		// A cold first window takes longer than the splash's 3 s thread waits: warm it up.
		Robolectric.buildActivity(Activity.class).setup().get().setContentView(com.fentalia.lanteria.R.layout.incipient);
		// Starts whichever activity the manifest marks as LAUNCHER, so this follows the manifest.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
		// The splash's threads wait in real time and post back to the main looper, so this loops
		// on wall-clock time for 6.5 s, idling every 50 ms.
		for (long end = System.currentTimeMillis() + 6500; System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		View root = screen.getWindow().getDecorView();
		System.out.println("Screen: " + screen.getClass().getName());
		print(root);
		// createBitmap throws on a zero width or height, so this relies on setup having laid out
		// the window.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/start.png");
		host.stop();
	}

	private static void print(View view) {
		// A view that is not visible is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A view with no ID (NO_ID is -1) has no entry name, and getResourceEntryName would throw
		// for it.
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		if (view instanceof TextView) {
			System.out.println("  " + view.getClass().getSimpleName() + " " + id + ": "
					+ ((TextView) view).getText());
		} else if (view.isClickable()) {
			System.out.println("  button " + view.getClass().getSimpleName() + " " + id);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
