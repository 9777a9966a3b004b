/*
 * Lets the user pick a countdown on three wheels (hours 0–23, minutes 0–59, seconds 0–59) and
 * start or cancel a SoffCounter with it. Wheel values are copied into fields only when a scroll
 * finishes. The set/cancel button turns those fields into milliseconds. The running counter and
 * its flags sit in static fields shared with SoffCounter, so a countdown outlives this screen, and
 * a local broadcast receiver shows each tick and the finish. The back button reads a number from a
 * private file to pick the player screen to return to.
 */
package lanteria.izv;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fentalia.lanteria.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class SoffActivity extends Activity implements View.OnClickListener {

	private int selektSate;
	private int selektMinute;
	private int selektSekunde;
	private Button tasterKreniStani;
	private Button soffNazadT;
	private TextView txtVrednTmr;
	/**
	 * Wheel labels: entry i is the decimal text of i, so a wheel's item index and its parsed label
	 * are the same number.
	 */
	private String[] satiniz = new String[24];
	private final String[] minutiniz = new String[60];
	private final String[] sekundeniz = new String[60];
	/**
	 * Static so the running counter survives this activity being destroyed and recreated; it is
	 * set to null on cancel, in the finish broadcast handler and in SoffCounter.onFinish.
	 */
	public static SoffCounter swoffTimeCounter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.swtchoff_rs);

		tasterKreniStani = findViewById(R.id.btnSetCancel);
		txtVrednTmr = findViewById(R.id.sltimeIndiktr);
		soffNazadT = findViewById(R.id.btnBackFrm);

		for (int i = 0; i <= 23; i++) {
			this.satiniz[i] = i + "";
		}
		for (int i = 0; i < 60; i++) {
			this.minutiniz[i] = i + "";
		}
		for (int i = 0; i < 60; i++) {
			this.sekundeniz[i] = i + "";
		}

		initWheel1_hours(R.id.trak1);
		initWheel2_minutes(R.id.trak2);
		initWheel3_sec(R.id.trak3);
		getWheel(R.id.trak1).setCurrentItem(0);
		getWheel(R.id.trak2).setCurrentItem(0);
		getWheel(R.id.trak3).setCurrentItem(0);

		tasterKreniStani.setOnClickListener(this);
		soffNazadT.setOnClickListener(this);

		// A counter started by an earlier instance may still be running, so the button then starts
		// on the cancel label.
		if (SoffCounter.brojacJePokrenut) {
			tasterKreniStani.setText(R.string.cancel_timer);
		}

		// Receives the counter's tick and finish broadcasts; it is unregistered in onDestroy and
		// also before leaving through the back button.
		mSTimeBroadcast = new SwoffTmBroadcast();
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(mSTimeBroadcast,
						new IntentFilter("sleeper_time_broadcast"));
	}

	/**
	 * Initializes simple WheelView
	 */
	private void initWheel1_hours(int id) {
		WheelView wheel = findViewById(id);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, satiniz));
		wheel.setCurrentItem(0);
		wheel.addScrollingListener(scrlVList);
	}

	private void initWheel2_minutes(int id) {
		WheelView wheel = findViewById(id);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, minutiniz));
		wheel.setCurrentItem(0);
		wheel.addScrollingListener(scrlVList);
	}

	private void initWheel3_sec(int id) {
		WheelView wheel = findViewById(id);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, sekundeniz));
		wheel.setCurrentItem(0);
		wheel.addScrollingListener(scrlVList);
	}

	OnWheelScrollListener scrlVList = new OnWheelScrollListener() {

		public void onScrollStarts(WheelView wheel) {
		}

		public void onScrollEnds(WheelView wheel) {
		}

		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Only the end of a scroll refreshes the selected hours, minutes and seconds.
			updateStatus();
		}
	};

	private void updateStatus() {
		selektSate = Integer
				.parseInt(satiniz[getWheel(R.id.trak1).getCurrentItem()]);
		selektMinute = Integer
				.parseInt(minutiniz[getWheel(R.id.trak2).getCurrentItem()]);
		selektSekunde = Integer
				.parseInt(sekundeniz[getWheel(R.id.trak3).getCurrentItem()]);
	}

	private WheelView getWheel(int id) {
		return findViewById(id);
	}

	private SwoffTmBroadcast mSTimeBroadcast;

	private class SwoffTmBroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// SoffCounter sets timer_finished before its last broadcast, so this branch resets the
			// button; otherwise timerValue holds the latest HH:MM:SS text.
			if (SoffCounter.timer_finished) {
				tasterKreniStani.setText(R.string.set_timer);
				swoffTimeCounter = null;

			} else {
				txtVrednTmr.setText(SoffCounter.timerValue);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(mSTimeBroadcast);
		if (SoffCounter.brojacJePokrenut) {
		}

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {

		if (v.equals(tasterKreniStani)) {
			if (!SoffCounter.brojacJePokrenut) {
				// All three fields zero means no duration was chosen; they also stay zero if no
				// wheel has been scrolled yet.
				if (selektSate == 0 && selektMinute == 0 && selektSekunde == 0) {

					Toast.makeText(getApplicationContext(),
							"Please select duration", Toast.LENGTH_SHORT).show();
				} else {
					tasterKreniStani.setText(R.string.cancel_timer);
					// Duration in ms, e.g. 1 h 30 min 15 s gives 3600000 + 1800000 + 15000 =
					// 5415000; the largest choice, 23:59:59, is 86399000 and fits in an int. Ticks
					// come every 500 ms, and the constructor starts the countdown itself.
					swoffTimeCounter = new SoffCounter((selektSate * 3600000)
							+ (selektMinute * 60000) + (selektSekunde * 1000),
							500);

				}

			} else { // if Timer is started and the button is clicked, then
						// timer will cancel
				swoffTimeCounter.cancel();
				// cancel() stops the ticks without calling onFinish, so the running flag and the
				// display are reset here by hand.
				SoffCounter.brojacJePokrenut = false;
				swoffTimeCounter = null;
				txtVrednTmr.setText("00:00:00");
				tasterKreniStani.setText(R.string.set_timer);
			}
		}

		if (v.equals(soffNazadT)) {
			Intent inte;

			LocalBroadcastManager.getInstance(getApplicationContext())
					.unregisterReceiver(mSTimeBroadcast);
			String frmtValue;
			int frmtValueInt;
			// frmtFile must hold a decimal integer, or Integer.valueOf throws
			// NumberFormatException.
			frmtValue = read("frmtFile");
			frmtValueInt = Integer.valueOf(frmtValue);
			// 1 opens StrplActivity, 2 opens StrplFvtActivity, and any other value falls back to
			// StrplActivity.
			switch (frmtValueInt) {

			case 1:
				inte = new Intent(getApplicationContext(), StrplActivity.class);
				break;
			case 2:
				inte = new Intent(getApplicationContext(),
						StrplFvtActivity.class);
				break;

			default:
				inte = new Intent(getApplicationContext(), StrplActivity.class);
			}
			// CLEAR_TOP brings an existing instance of the target forward and removes activities
			// above it; this screen then finishes.
			inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(inte);
			finish();
		}
	}

	/** Reads the whole content of a private app file. */
	public String read(String fileName) {
		// Returns the file's bytes decoded with the platform default charset, or an empty string
		// if the file is missing or an I/O error occurs; the buffer is sized by available().
		String content = "";

		try {
			FileInputStream fis = openFileInput(fileName);
			byte[] input = new byte[fis.available()];
			while (fis.read(input) > 0) {
			}
			fis.close();
			content += new String(input);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * Replaces the file's content (MODE_PRIVATE, no append) with the platform-default encoding of
	 * content.
	 */
	public void write(String content, String fileName) {

		// Errors are only printed; the caller gets no signal that the write failed.
		try {
			FileOutputStream fos = openFileOutput(fileName,
					Context.MODE_PRIVATE);
			fos.write(content.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
