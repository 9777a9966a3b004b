/*
 * Drives a SrvRadio it never owns: buttons act through the static reference from service(), and
 * play starts the service class when none runs. The service's "radio_state" broadcasts and the
 * sleep timer's broadcasts both call showState, which redraws title, status, favourite label and
 * timer. The position field follows the service's position whenever it has a current station, so
 * Next and Previous step from what is heard. StrplFvtActivity reuses all of this by overriding the
 * protected hooks.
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
import android.widget.Button;
import android.widget.TextView;

import com.fentalia.lanteria.R;

import java.util.ArrayList;

/**
 * The player over all stations. Opened with "POZICIJA" it plays that station; otherwise it shows
 * the station on now or, when nothing plays, the one saved in "nestobre".
 */
public class StrplActivity extends Activity implements View.OnClickListener {

	/** The running SrvRadio, null while it does not run; SoffCounter stops it. */
	public static SrvRadio radioService;
	private TextView titleTextView, statusTextView, sltimeIndiktr;
	private Button msetfavBut;
	protected DStanAll allStDatabase;
	private int position;

	private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showState();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.playsxml);
		SoffCounter.activity = getApplicationContext();
		// ManagehXml's helpers read and write the app's private state files.
		new ManagehXml(this).write(frmt(), "frmtFile");
		allStDatabase = new DStanAll(this);
		titleTextView = findViewById(R.id.titleTextView);
		statusTextView = findViewById(R.id.statusTextView);
		sltimeIndiktr = findViewById(R.id.sltimeIndiktr);
		msetfavBut = findViewById(R.id.msetfavBut);
		int[] buttons = { R.id.PlayButton, R.id.PauseButton, R.id.StopButton, R.id.NextButton,
				R.id.PreviousButton, R.id.mstatBut, R.id.msetfavBut, R.id.btnSleepTime };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
		IntentFilter filter = new IntentFilter(SrvRadio.STATE_BROADCAST);
		// The sleep timer's broadcast refreshes sltimeIndiktr through the same receiver.
		filter.addAction("sleeper_time_broadcast");
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(stateReceiver, filter);

		// The grid sends the position as a String; it is parsed here, and a non-numeric value
		// throws NumberFormatException.
		String tapped = getIntent().getStringExtra("POZICIJA");
		if (tapped != null) {
			position = Integer.parseInt(tapped);
			play(position);
		} else {
			// Without a tap nothing plays; onResume's showState may still replace this with the
			// running service's position.
			position = savedPosition();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		showState();
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(stateReceiver);
		allStDatabase.close();
		super.onDestroy();
	}

	protected SrvRadio service() {
		return radioService;
	}

	protected Class<?> serviceClass() {
		return SrvRadio.class;
	}

	/** The grid that mstatBut opens. */
	protected Class<?> gridClass() {
		return PrimeActivity.class;
	}

	protected ArrayList<DStanStav> stations() {
		return allStDatabase.giveAllStations();
	}

	/** The station's row in the database. */
	protected int rowId(DStanStav station) {
		return station.getID();
	}

	/** Which player the sleep timer's back returns to. */
	protected String frmt() {
		return "1";
	}

	protected int savedPosition() {
		String saved = new ManagehXml(this).read("nestobre");
		// An empty saved value means station 0; any other value must parse as an int.
		return saved.equals("") ? 0 : Integer.parseInt(saved);
	}

	/** The station playing now, or else the one at position; null with no stations. */
	private DStanStav shown() {
		SrvRadio service = service();
		if (service != null && service.current() != null) {
			// Syncing position here makes Next, while the service plays station 2, ask for station
			// 3.
			position = service.position;
			return service.current();
		}
		ArrayList<DStanStav> list = stations();
		// wrap keeps a stale position in range: with 4 stations, -1 shows station 3 and 4 shows
		// station 0.
		return list.isEmpty() ? null : list.get(SrvRadio.wrap(position, list.size()));
	}

	private void showState() {
		DStanStav station = shown();
		SrvRadio service = service();
		titleTextView.setText(station == null ? "" : station.getSName());
		// service.state is an R.string id, so setText resolves it to the status text; with no
		// current station the stopped text shows.
		statusTextView.setText(service != null && service.current() != null ? service.state
				: R.string.status_stopped);
		msetfavBut.setText(station != null && allStDatabase.isFavorite(rowId(station))
				? R.string.remove_from_favorites : R.string.add_to_favorites);
		// The countdown text shows only while SoffCounter.brojacJePokrenut is set.
		sltimeIndiktr.setText(SoffCounter.brojacJePokrenut ? SoffCounter.timerValue : "");
	}

	/** Plays through the running service, or starts it on that station. */
	private void play(int pos) {
		if (service() != null) {
			service().play(pos);
		} else if (!stations().isEmpty()) {
			// The started service reads "POZICIJA" as an int extra and wraps it itself; with no
			// stations nothing is started.
			startService(new Intent(this, serviceClass()).putExtra("POZICIJA", pos));
		}
	}

	@Override
	public void onClick(View v) {
		SrvRadio service = service();
		switch (v.getId()) {
		case R.id.PlayButton:
			play(position);
			break;
		case R.id.PauseButton:
			if (service != null) service.pause();
			break;
		case R.id.StopButton:
			if (service != null) service.stop();
			break;
		case R.id.NextButton:
			// Positions past either end are wrapped by SrvRadio.play, so Next on the last of 4
			// stations plays station 0.
			play(position + 1);
			break;
		case R.id.PreviousButton:
			play(position - 1);
			break;
		case R.id.msetfavBut:
			DStanStav station = shown();
			if (station != null) {
				// Flips the mark on the station shown; the label follows in the showState below.
				allStDatabase.setFavorite(rowId(station), !allStDatabase.isFavorite(rowId(station)));
			}
			break;
		case R.id.mstatBut:
			startActivity(new Intent(this, gridClass()));
			// The screen finishes and returns before showState, since the grid takes its place.
			finish();
			return;
		case R.id.btnSleepTime:
			startActivity(new Intent(this, SoffActivity.class));
			return;
		}
		showState();
	}
}
