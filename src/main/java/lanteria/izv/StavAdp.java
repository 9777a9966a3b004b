/*
 * List adapter for PrimeActivity over a list of stations. Each row shows the image file named by
 * the station in mainRef.dir, or the arrow drawable, plus the name and a favorite marker. Clicking
 * the image, the name or the row raises a click count kept in "aclnFile" and highlights the row.
 * It then either opens the player at once or, once the count reaches 5 while "pozvana5" holds 0
 * and an interstitial is ready, shows the ad instead. StartStrplActivity saves the chosen
 * position, starts SrvRadio, opens StrplActivity and finishes the list screen.
 */
package lanteria.izv;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class StavAdp extends BaseAdapter {
	/**
	 * Drawable ids looked up by name when a row is first inflated and shared by all rows;
	 * getIdentifier gives 0 if the name is missing.
	 */
	int pozbgdefault;
	int pozintas;
	private PrimeActivity mainRef;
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
		ImageView indfav;

	}

	public StavAdp(PrimeActivity ref, ArrayList<DStanStav> list,
			int nmb_stanica) {
		mainRef = ref;
		allStationList = list;
		this.nmb_stanica = nmb_stanica;
		nmb_svi = nmb_stanica;
	}

	@Override
	public int getCount() {
		return allStationList.size();
	}

	@Override
	public Object getItem(int position) {
		return allStationList.get(position);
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
		// Recycled rows reuse the holder stored in the tag, so every per-row value below is set
		// again on each call, not only on inflate.
		if (convertView == null) {
			inflater = (LayoutInflater) mainRef
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.stitemxml, parent, false);
			holder = new ViewHolder();
			holder.btn = convertView.findViewById(R.id.ringtone_btn);
			holder.btn2 = convertView
					.findViewById(R.id.sounds_transparent_text);
			holder.btn2.setTypeface(mainRef.tf, Typeface.BOLD);
			holder.rly_stavkabzd = convertView
					.findViewById(R.id.container_stavka);

			holder.indfav=convertView
					.findViewById(R.id.ind_favml);
			this.pozintas = mainRef.getResources().getIdentifier("button_clicked", "drawable",
					mainRef.getPackageName());

			pozbgdefault = mainRef.getResources().getIdentifier("arrow", "drawable",
					mainRef.getPackageName());

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Uses the station's adresaSlike as a file name inside mainRef.dir; if that file does not
		// exist, the arrow drawable is shown.
		File imgFile = new File(mainRef.dir, allStationList.get(position).adresaSlike);
		if(imgFile.exists()){

			holder.btn.setImageURI(Uri.fromFile(imgFile));
			
		}else{

			holder.btn.setImageResource(pozbgdefault);
			
		}
		
		holder.btn.setTag(position);

		holder.btn2.setText(allStationList.get(position).getSName());
		holder.btn2.setTag(position);
		// The favorite flag is the string "1"; any other value hides the marker but keeps its
		// layout space.
		if(allStationList.get(position).getFavorite().equals("1")){
			
			holder.indfav.setVisibility(View.VISIBLE);
		}else{
	
			holder.indfav.setVisibility(View.INVISIBLE);
		}

		final ViewHolder holder1 = holder; // Workaround, has to be final for
		// the listener below
		View.OnClickListener yourClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				System.out.println("Current position: " + currentPosition);
				System.out.println("NMB_SVI: " + nmb_svi);
				String aclnValue;
				int aclnValueInt;
				// aclnFile must hold a decimal integer; the stored count rises by one per click,
				// e.g. "4" becomes "5".
				aclnValue = mainRef.read("aclnFile");
				aclnValueInt = Integer.valueOf(aclnValue);
				aclnValueInt = aclnValueInt + 1;
				aclnValue = Integer.toString(aclnValueInt);
				mainRef.write(aclnValue, "aclnFile");
				holder1.rly_stavkabzd.setBackgroundResource(pozintas);
				holder1.rly_stavkabzd.setFocusable(true);
				holder1.rly_stavkabzd.setClickable(true);
				holder1.rly_stavkabzd.bringToFront();
				holder1.rly_stavkabzd.requestFocus();
				holder1.rly_stavkabzd.setPressed(true);

				String spozv5 = mainRef.read("pozvana5");
				int pozv5 = Integer.valueOf(spozv5);

				// StartStrplActivity reads this field, so it must be set before either call below.
				selectedPosition = currentPosition;

				// Fewer than 5 clicks or a non-zero pozvana5 opens the player directly; e.g. a
				// count of 5 with pozvana5 "0" reaches the ad branch.
				if (aclnValueInt < 5 || pozv5 != 0) {
					Log.d("Lazo", "Reklame nisu ucitane");
					StartStrplActivity();

				} else {

					// With an ad ready, the count goes back to 0 and pozvana5 becomes 1, so later
					// clicks open the player directly until pozvana5 holds 0 again; the player is
					// not started on this path.
					if (InterstitialAd.isAvailable()) {
						// The interstitial ad is ready to display.
						mainRef.write("0", "aclnFile");
						mainRef.write("1", "pozvana5");

						Constants.HEYZAP_5CLICKS_ENUM = Constants.Heyzap5.ADAPTER;

						InterstitialAd.display(mainRef, "3");

					} else {
						StartStrplActivity();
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

	public void StartStrplActivity() {
		// Saves the position to nestobre and 1 to podfile, starts SrvRadio, then opens
		// StrplActivity with the position and TIPFOR "1" as string extras.
		mainRef.write("1", "podfile");
		mainRef.write(Integer.toString(selectedPosition), "nestobre");
		Intent in = new Intent(mainRef, StrplActivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		in.putExtra("POZICIJA", Integer.toString(selectedPosition));
		in.putExtra("TIPFOR", "1");
		mainRef.getApplicationContext().startService(
				new Intent(mainRef.getApplicationContext(), SrvRadio.class));
		mainRef.startActivity(in);
		mainRef.finish();
		// Called right after startActivity and finish, where the platform applies a custom
		// transition.
		mainRef.overridePendingTransition(R.anim.fefin, R.anim.fefout);

	}

}
