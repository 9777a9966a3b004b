/*
 * List adapter for PopularActivity over the list passed in, which backs the count, the items and
 * the rows. Each row shows the arrow drawable and the station name. Clicking the image, the name
 * or the row runs the same click-count and interstitial gate as StavAdp, using the same file
 * names. Unless an ad is shown instead, StartStrplFvtActivity then starts SrvFvtRadio and opens
 * StrplFvtActivity at the chosen position.
 */
package lanteria.izv;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heyzap.sdk.ads.InterstitialAd;
import com.fentalia.lanteria.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class StavFvtAdp extends BaseAdapter {
	int pozbgdefault;
	int pozintas;
	private PopularActivity favRef;
	private ArrayList<DStanStav> allStationList;

	private int nmb_melodija;
	private int nmb_stanica;
	private int nmb_svi;
	private ListView listView;
	private TextView empty;
	int trajanjesonga_u_ms;
	TimerTask mTimerTask;

	private ProgressBar progressBar;

	Timer t = null;
	int nCounter = 0;

	Handler handler = new Handler();
	Handler handler7 = new Handler();
	int trenutna;

	private ArrayList<DStanStav> allFavoriteList;
	private int promena = 0;

	private int selectedPosition;
	private int pomocna;
	private int anm_pomocna;
	private int gPos = 0;
	private int pomocnaZaTimer;
	private FrameLayout layout;
	private Handler handler9;
	boolean mStart;
	private int milanTPoz;
	private int pomocnaPozicija;
	private int preClickPosition = -1;
	int[] bgSlikeActive_pom;
	
	public int pamtimpkp;

	

	public class ViewHolder {

		ImageView btn;
		Button btn2;
		RelativeLayout rly_stavkabzd;
		
	}

	public StavFvtAdp(PopularActivity ref, ArrayList<DStanStav> list,
			int nmb_stanica) {
		favRef = ref;
		// Stored as allFavoriteList; getCount, getItem and getView all read this field.
		allFavoriteList = list;
		this.nmb_stanica = nmb_stanica;
		nmb_svi = nmb_stanica;
	}

	@Override
	public int getCount() {
		return allFavoriteList.size();
	}

	@Override
	public Object getItem(int position) {
		return allFavoriteList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final int currentPosition = position;

		ViewHolder holder;
		LayoutInflater inflater;
		// A recycled row keeps its views and holder, so the image, name and tags are set again
		// below on every call.
		if (convertView == null) {
			inflater = (LayoutInflater) favRef
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.stitemxml, parent, false);
			holder = new ViewHolder();

			holder.btn = convertView
					.findViewById(R.id.ringtone_btn);
			holder.btn2 = convertView
					.findViewById(R.id.sounds_transparent_text);
			holder.btn2.setTypeface(favRef.tf, Typeface.BOLD);

			holder.rly_stavkabzd = convertView
					.findViewById(R.id.container_stavka);

			this.pozintas = favRef.getResources().getIdentifier("button_clicked",
					"drawable", favRef.getPackageName());

			// Default drawable id, looked up by name; 0 if no such drawable exists.
			pozbgdefault = favRef.getResources().getIdentifier("arrow",
					"drawable", favRef.getPackageName());

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Rows here never load a station image file; every row gets the arrow drawable.
		holder.btn.setImageResource(pozbgdefault);

		holder.btn.setTag(position);

		holder.btn2.setText(allFavoriteList.get(position).getSName());
		holder.btn2.setTag(position);

		View.OnClickListener yourClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				System.out.println("Current position: " + currentPosition);
				System.out.println("NMB_SVI: " + nmb_svi);
				selectedPosition = currentPosition;

				String aclnValue;
				int aclnValueInt;
				// aclnFile must hold a decimal integer; the count rises by one per click, e.g. "2"
				// becomes "3".
				aclnValue = favRef.read("aclnFile");
				aclnValueInt = Integer.valueOf(aclnValue);
				aclnValueInt = aclnValueInt + 1;
				aclnValue = Integer.toString(aclnValueInt);
				favRef.write(aclnValue, "aclnFile");

				String spozv5 = favRef.read("pozvana5");
				int pozv5 = Integer.valueOf(spozv5);

				selectedPosition = currentPosition;

				// Below 5 clicks, or with pozvana5 non-zero, the player opens at once; at 5 or
				// more with pozvana5 "0" the ad is tried.
				if (aclnValueInt < 5 || pozv5 != 0) {
					Log.d("Lazo", "Reklame nisu ucitane");
					StartStrplFvtActivity();

				} else {

					// With an ad ready, the count is reset to 0 and pozvana5 set to 1, so the next
					// clicks open the player directly; the player is not started on this path.
					if (InterstitialAd.isAvailable()) {
						// The interstitial ad is ready to display.
						favRef.write("0", "aclnFile");
						favRef.write("1", "pozvana5");

						Constants.HEYZAP_5CLICKS_ENUM = Constants.Heyzap5.ADAPTER;

						InterstitialAd.display(favRef, "3");

					} else {
						StartStrplFvtActivity();
					}

				}

			}
		};

		holder.btn.setOnClickListener(yourClickListener);
		holder.btn2.setOnClickListener(yourClickListener);
		holder.rly_stavkabzd.setOnClickListener(yourClickListener);

		return convertView;

	}

	public void onWindowFocusChanged(boolean hasFocus) {
		onWindowFocusChanged(hasFocus);
	}

	public void StartStrplFvtActivity() {
		// Unlike StavAdp's StartStrplActivity, this writes no files; the position travels only as
		// the POZICIJA string extra, together with TIPFOR "4".
		Intent in = new Intent(favRef, StrplFvtActivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		in.putExtra("POZICIJA", Integer.toString(selectedPosition));
		in.putExtra("TIPFOR", "4");
		// The radio service is started before the player activity opens.
		favRef.getApplicationContext().startService(
				new Intent(favRef.getApplicationContext(), SrvFvtRadio.class));
		favRef.startActivity(in);
		favRef.finish();
		// Called right after startActivity and finish so the custom transition replaces the
		// default one.
		favRef.overridePendingTransition(R.anim.fefin,
				R.anim.fefout);

	}

}
