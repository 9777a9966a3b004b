/*
 * Counts down from a given length and starts itself on construction. While the running flag is
 * set, each tick writes the remaining time as HH:MM:SS into the static timerValue and sends the
 * local "sleeper_time_broadcast" that SoffActivity listens for. On finish it clears the running
 * flag, sets timer_finished and broadcasts. It also drops SoffActivity's counter and calls
 * exitNotification and stop on each radio service reference that is non-null. The static activity
 * context must be set before ticks, because it is the broadcast context; exceptions are caught and
 * printed.
 */
package lanteria.izv;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;

public class SoffCounter extends CountDownTimer {
	public static boolean brojacJePokrenut = false;
	public static boolean timer_finished = false;
	public static String timerValue;
	private Intent mIntent;
	public static Context activity;
	public static SrvRadio radioService;
	public boolean timeChanged = false;

	public SoffCounter(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);

		SoffCounter.brojacJePokrenut = true;
		SoffCounter.timer_finished = false;

		mIntent = new Intent("sleeper_time_broadcast");
		this.start();

	}

	@Override
	public void onFinish() {


		try {

			SoffCounter.brojacJePokrenut = false;
			SoffCounter.timer_finished = true;
			LocalBroadcastManager.getInstance(activity).sendBroadcast(mIntent);
			SoffActivity.swoffTimeCounter = null;
			if (StrplActivity.radioService != null){
				StrplActivity.radioService.exitNotification();
			StrplActivity.radioService.stop();
			}
			if (StrplFvtActivity.fadioService != null) {
				StrplFvtActivity.fadioService.exitNotification();
				StrplFvtActivity.fadioService.stop();
			}
			// When timeChanged is set, start() runs the countdown again from its full original
			// length.
			if (this.timeChanged) {
				this.timeChanged = false;
				this.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onTick(long millisUntilFinished) {


		try {

			if (SoffCounter.brojacJePokrenut) {
				// E.g. 5415000 ms: 5415000/3600000 = 1 gives "01", (5415000/60000)%60 = 30, and
				// (5415000/1000)%60 = 15, so the text is "01:30:15".
				String hours = Long.toString((millisUntilFinished / 3600000) % 24);
				if (hours.length() == 1) {
					hours = "0" + hours;
				}
				String minutes = Long.toString((millisUntilFinished / 60000) % 60);
				if (minutes.length() == 1) {
					minutes = "0" + minutes;
				}
				String seconds = Long.toString((millisUntilFinished / 1000) % 60);
				if (seconds.length() == 1) {
					seconds = "0" + seconds;
				}
				SoffCounter.timerValue = hours + ":" + minutes + ":" + seconds;
				LocalBroadcastManager.getInstance(activity).sendBroadcast(mIntent);
				SoffCounter.brojacJePokrenut = true;
				if (this.timeChanged) {
					this.timeChanged = false;
					this.start();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

}
