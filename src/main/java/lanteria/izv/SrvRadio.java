package lanteria.izv;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.fentalia.lanteria.R;

import java.util.ArrayList;

/**
 * Plays the stations of DStanAll.giveAllStations() with MediaPlayer, one stream at a time. Every
 * change of state goes out on the local "radio_state" broadcast, and an ongoing notification
 * shows the station while it is on.
 */
public class SrvRadio extends Service implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

	public static final String STATE_BROADCAST = "radio_state";
	private MediaPlayer player;
	private ArrayList<DStanStav> stations = new ArrayList<DStanStav>();
	protected DStanAll allStDatabase;
	/** Position of the station in the list, -1 until one is played. */
	public int position = -1;
	/** One of the R.string.status_* texts. */
	public int state = R.string.status_stopped;

	@Override
	public void onCreate() {
		super.onCreate();
		allStDatabase = new DStanAll(this);
		// The players reach this instance through the static that register sets; the "radio"
		// channel must exist before setState posts a notification.
		register(this);
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
				new NotificationChannel("radio", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
	}

	/**
	 * A start with the int extra "POZICIJA" plays that station.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Without the extra the service only runs; nothing plays until a player calls play.
		if (intent != null && intent.hasExtra("POZICIJA")) {
			play(intent.getIntExtra("POZICIJA", 0));
		}
		// If the process is killed, the system does not restart the service on its own.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		stop();
		register(null);
		allStDatabase.close();
		super.onDestroy();
	}

	protected void register(SrvRadio service) {
		StrplActivity.radioService = service;
	}

	protected ArrayList<DStanStav> stations() {
		return allStDatabase.giveAllStations();
	}

	protected Class<?> playerClass() {
		return StrplActivity.class;
	}

	protected int notificationId() {
		return 1;
	}

	/** Any position, below 0 or past the end too, wraps into the list of the given size. */
	public static int wrap(int position, int size) {
		// Java's % keeps the sign of position, hence the added size: wrap(-1, 4) = 3, wrap(5, 4) =
		// 1. size must be above 0, or the remainder throws ArithmeticException.
		return ((position % size) + size) % size;
	}

	public DStanStav current() {
		return position >= 0 && position < stations.size() ? stations.get(position) : null;
	}

	/**
	 * Plays the station at pos; the station already on goes on after a pause and is not
	 * restarted. The other radio service, stations or favourites, stops: one stream is heard.
	 */
	public void play(int pos) {
		ArrayList<DStanStav> list = stations();
		if (list.isEmpty()) {
			return;
		}
		SrvRadio other = this instanceof SrvFvtRadio ? StrplActivity.radioService : StrplFvtActivity.fadioService;
		if (other != null) {
			other.stop();
		}
		pos = wrap(pos, list.size());
		// Same station with a live player: only a pause is resumed. After stop or an error the
		// player is null, so the stream opens anew.
		if (player != null && pos == position) {
			if (state == R.string.status_paused) {
				player.start();
				setState(R.string.status_playing);
			}
			return;
		}
		release();
		// stations and position are set before setState, whose notification reads
		// current().getSName().
		stations = list;
		position = pos;
		setState(R.string.status_connecting);
		player = new MediaPlayer();
		player.setOnPreparedListener(this);
		player.setOnErrorListener(this);
		player.setOnInfoListener(this);
		try {
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setDataSource(stations.get(pos).getStream());
			// Returns at once; onPrepared starts playback, and onError catches a stream that fails
			// later.
			player.prepareAsync();
			setState(R.string.status_buffering);
		} catch (Exception e) {
			release();
			setState(R.string.status_error);
		}
	}

	public void pause() {
		// Only a playing stream pauses; in other states the player may be null or not yet
		// prepared.
		if (state == R.string.status_playing) {
			player.pause();
			setState(R.string.status_paused);
		}
	}

	public void stop() {
		release();
		setState(R.string.status_stopped);
	}

	public void exitNotification() {
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(notificationId());
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		setState(R.string.status_playing);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		release();
		setState(R.string.status_error);
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
			setState(R.string.status_buffering);
		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			setState(R.string.status_playing);
		}
		return false;
	}

	private void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	/**
	 * The notification stays while a station is connecting, playing or paused, and goes when it
	 * stops or fails.
	 */
	private void setState(int newState) {
		state = newState;
		// These two branches never read current(), so stop() works with no station chosen.
		if (state == R.string.status_stopped || state == R.string.status_error) {
			exitNotification();
		} else {
			NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			PendingIntent open = PendingIntent.getActivity(this, 0,
					new Intent(this, playerClass()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
					PendingIntent.FLAG_IMMUTABLE);
			nm.notify(notificationId(), new Notification.Builder(this, "radio")
					.setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle(current().getSName())
					.setContentText(getString(state))
					.setContentIntent(open)
					.setOngoing(true)
					.build());
		}
		// Sent on every change; each open player refreshes its screen from it.
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(STATE_BROADCAST));
	}
}
