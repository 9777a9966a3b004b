/*
 * Runs the info screen: it shows an AdMob banner, loads the station and favorite lists, applies a
 * Verdana typeface to the title, text views and buttons, and wires the bottom buttons. Home and
 * back both open StrplActivity with extra POZICIJAGLAV "66" and clear what lies above it in the
 * task. The favorites button shows a Facebook interstitial when one is loaded and otherwise calls
 * StartFavActivity, which the ad's dismissal also calls, so both paths open StrplFvtActivity.
 * Share, rate and more-apps hand off to other apps through implicit intents, and read/write keep
 * small string values in private files.
 */
package lanteria.izv;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fentalia.lanteria.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class InfrmActivity extends EssenceActivity{

	Button infoBtn;// dugme za info
	Button homeBtn;
	Button rateBtn;
	int infoIAID;
	private GridView gridView;
	private AdView adView;
	private int nmb_melodija;
	Button moreappsBtn;
	Button share;
	Button favrbut;
	int mapIAID;
	/**
	 * Created in onCreate, before any button can be tapped, and checked with isAdLoaded on each
	 * favorites tap.
	 */
	private InterstitialAd facebookFavInt;
	int favIAID;
	
	/**
	 * Filled from DStanAll in onCreate; here only the station list's size is used.
	 */
	public ArrayList<DStanStav> allStationList, allFavoriteList;
	public Typeface tf;
	
	private ProgressDialog progressD;
	private DStanAll allStDatabase;
	/**
	 * Set to false when leaving for the home screen and to true when leaving for favorites.
	 */
	public boolean favoriteActive = false;
	Integer nmb_stanica;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.inf_activ);
		// Must follow setContentView because it looks up the adViewCont container in the inflated
		// layout.
		AdMobBanner();
		LoadFacebookFavorite();
		allStDatabase = new DStanAll(this);
		allFavoriteList = allStDatabase.giveAllFavorites();
		allStationList = allStDatabase.giveAllStations();
				
		// Both counts equal the number of stations returned, 0 for an empty list.
		nmb_stanica = allStationList.size();
		nmb_melodija = nmb_stanica;
		addAdMogoLayout();
		gridView = findViewById(R.id.main_view);
		// Loaded once from assets and shared by every text view and button set up below.
		this.tf = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
		TextView txtGhost = findViewById(R.id.main_title);
		txtGhost.setTypeface(tf, Typeface.BOLD);
		
		TextView txttv11 = findViewById(R.id.textView11);
		txttv11.setTypeface(tf, Typeface.BOLD);
		TextView txttv12 = findViewById(R.id.textView12);
		txttv12.setTypeface(tf, Typeface.BOLD);
		TextView txttv13 = findViewById(R.id.textView13);
		txttv13.setTypeface(tf, Typeface.BOLD);
		TextView txttv14 = findViewById(R.id.textView14);
		txttv14.setTypeface(tf, Typeface.BOLD);
		TextView txttv15 = findViewById(R.id.textView15);
		txttv15.setTypeface(tf, Typeface.BOLD);
		TextView txttv16 = findViewById(R.id.textView16);
		txttv16.setTypeface(tf, Typeface.BOLD);
		TextView txttv17 = findViewById(R.id.textView17);
		txttv17.setTypeface(tf, Typeface.BOLD);
		TextView txttv18 = findViewById(R.id.textView18);
		txttv18.setTypeface(tf, Typeface.BOLD);
		TextView txttv19 = findViewById(R.id.textView19);
		txttv19.setTypeface(tf, Typeface.BOLD);
		TextView txttv20 = findViewById(R.id.textView20);
		txttv20.setTypeface(tf, Typeface.BOLD);
		TextView txttv21 = findViewById(R.id.textView21);
		txttv21.setTypeface(tf, Typeface.BOLD);
		TextView txttv22 = findViewById(R.id.textView22);
		txttv22.setTypeface(tf, Typeface.BOLD);
		
		TextView privacyTitle = findViewById(R.id.privacyTitle);
		privacyTitle.setTypeface(tf, Typeface.BOLD);
		TextView privacyText = findViewById(R.id.privacyLink);
		privacyText.setClickable(true);
		// LinkMovementMethod makes the links inside the privacy text respond to taps.
		privacyText.setMovementMethod(LinkMovementMethod.getInstance());
		privacyText.setTypeface(tf, Typeface.BOLD);
				
				
		infoBtn = findViewById(R.id.infoButton);
		infoBtn.setTypeface(tf);
		infoBtn.setClickable(true);
		share = findViewById(R.id.sharebtn);
		homeBtn = findViewById(R.id.homeButton);
		homeBtn.setTypeface(tf);
		homeBtn.setClickable(true);
		favrbut = findViewById(R.id.favorbtn);
		favrbut.setTypeface(tf);
		favrbut.setClickable(true);
		rateBtn = findViewById(R.id.dugmeBtnrate);
		rateBtn.setTypeface(tf);
		rateBtn.setClickable(true);

		// Drawable ids are resolved by name at runtime; getIdentifier returns 0 when no drawable
		// has that name.
		final int pozAID= getResources().getIdentifier("sounds_pressed", "drawable", getPackageName());
		getResources().getIdentifier("sounds_normal", "drawable", getPackageName());

		int pozInfoAID = getResources().getIdentifier("info_pressed", "drawable", getPackageName());
		final int pozInfoNID= getResources().getIdentifier("info_normal", "drawable", getPackageName());

		// The info button is drawn in its pressed state because this screen is the info page.
		infoBtn.setBackgroundResource(pozInfoAID);

		moreappsBtn = findViewById(R.id.moreappsButton);
		moreappsBtn.setTypeface(tf);
		moreappsBtn.setClickable(true);
		share.setTypeface(tf);
		share.setClickable(true);     

		mapIAID = getResources().getIdentifier("more_apps_pressed", "drawable", getPackageName());

		share.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) 
			{
				shareViaUtils();
			}});

		homeBtn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) 
			{
				infoBtn.setBackgroundResource(pozInfoNID);
				homeBtn.setBackgroundResource(pozAID);
				Intent in = new Intent(getApplicationContext(), StrplActivity.class);
				// CLEAR_TOP with NEW_TASK brings an existing StrplActivity in the task to the
				// front and removes the activities above it; the position is passed as the string
				// "66", not an int.
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				in.putExtra("POZICIJAGLAV", Integer.toString(66));
				startActivity(in);
				favoriteActive = false;
				finish();
				// Called right after finish so the reverse zoom animation replaces the default
				// exit transition.
				InfrmActivity.this.overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
			}});
		
		favrbut.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) 
			{
				// Show the ad when it is ready; its dismissal callback then opens favorites,
				// otherwise go there directly.
				if(facebookFavInt.isAdLoaded())
        			facebookFavInt.show();
        		else
					StartFavActivity();
			}});

		infoBtn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) 
			{
			}});

		rateBtn.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) 
				{
					String rateLink = getString(R.string.option_menu_rate_link);
					openHTTPLink(rateLink);
				}});

		
	}

		
	public String read(String fn) {
	    
		    String s="";
			try {
				FileInputStream fis = openFileInput(fn);
				
				byte buffer[] = new byte[fis.available()];
				while (fis.read(buffer) > 0);
				fis.close();
				s += new String(buffer);
					
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				
		     } catch (IOException e) {
			    e.printStackTrace();
		     }
			  		
				        return s;
		          }
	public void write(String s,String fn) {
	    FileOutputStream fos;
		try {
			fos = openFileOutput(fn, Context.MODE_PRIVATE);
			fos.write(s.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	    
	}
	
	@Override
	public void onBackPressed() {
		// Stores "1" in sokfile first, then navigates exactly like the home button.
		write("1","sokfile");
		Intent in = new Intent(getApplicationContext(), StrplActivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		in.putExtra("POZICIJAGLAV", Integer.toString(66));
		startActivity(in);
		favoriteActive = false;
		finish();
		InfrmActivity.this.overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
		super.onBackPressed();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public void moreApps(View v) {
		// startActivity throws ActivityNotFoundException if no installed app can view this link.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_link)));
		startActivity(browserIntent);
	}
	
	private void openHTTPLink(final String urlPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPath));
        startActivity(intent);
    }

	private void addAdMogoLayout() {
    	LinearLayout layout = findViewById(R.id.main_layout);
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}
   
    /**
     * Builds a plain-text share with the title as subject and prefix plus content joined without a
     * separator as the body, shown in a chooser titled with this activity's title.
     */
    private void shareViaUtils() {
    	String title = getString(R.string.share_title);
    	String text_prefix = getString(R.string.share_text_prefix);
    	String text_content = getString(R.string.share_text_content);
    	Intent intent = new Intent(Intent.ACTION_SEND); 
    	intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text_prefix + text_content); 
        startActivity(Intent.createChooser(intent, getTitle()));
	}

    @Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	      if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
	      } 
	      return super.onKeyDown(keyCode, event); 
   }
    
    public boolean isTabletDevice() {
    	// A device whose phone type is NONE, meaning it has no telephony radio, is treated as a
    	// tablet.
    	TelephonyManager device = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
	    if(device.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE){
	        return true;
	    }
	    return false;
	}
    /**
     * helper method to check if the device has an active internet connection
     *
     * @return <code>true</code> if the device can access the internet, <code>false</code> otherwise
     */
    public boolean isOnline() {
        // Example: WIFI present but disconnected and MOBILE connected and available gives false ||
        // true, so the method returns true; a null manager returns false.
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null)
        {
	        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	        for (NetworkInfo ni : netInfo) {
	            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
	                if (ni.isConnected() && ni.isAvailable())
	                    haveConnectedWifi = true;
	            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
	                if (ni.isConnected() && ni.isAvailable())
	                    haveConnectedMobile = true;
	        }
        }
        return haveConnectedWifi || haveConnectedMobile;
    }
    
    private void AdMobBanner(){
		//AdMob
		// Create an ad.
	    adView = new AdView(this);
	    // SMART_BANNER sizes the banner to the screen width; the view is added to adViewCont after
	    // loading starts.
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId(getResources().getString(R.string.AdMob_Banner));
	    AdRequest adRequest = new AdRequest.Builder().build();

	    // Start loading the ad in the background.
	    adView.loadAd(adRequest);
	    RelativeLayout adViewCont = findViewById(R.id.adViewCont);
	    adViewCont.addView(adView);
	}
	
    	public void StartFavActivity(){
    	    
		    	// Opens favorites with extra POZICIJAFAV "55" and uses the forward zoom animation,
		    	// the mirror of the home button's zoom_enter_back pair.
		    	Intent in = new Intent(getApplicationContext(), StrplFvtActivity.class);
		      	in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		      	in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		      	in.putExtra("POZICIJAFAV", Integer.toString(55));
	            startActivity(in);
	            favoriteActive = true;
	            favrbut.setBackgroundResource(favIAID);
	      		finish();
	      		InfrmActivity.this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
		}
    
    	private void LoadFacebookFavorite(){
    		// Uses the same Facebook_Exit placement resource as the splash screen's entrance
    		// interstitial.
    		facebookFavInt = new InterstitialAd(this, getResources().getString(R.string.Facebook_Exit));
    		facebookFavInt.loadAd();  
    		facebookFavInt.setAdListener(new InterstitialAdListener() {
    		 @Override
    		 public void onError(Ad arg0, AdError arg1) {		   
    		    // Interstitial ad failed to load 
    		 }
    		
    		 @Override
    		 public void onAdLoaded(Ad arg0) {
    		    // Ad loaded 
    		 }
    		
    		 @Override
    		 public void onAdClicked(Ad arg0) {
    		    //Ad clicked 
    		 }
    		
    		 @Override
    		 public void onInterstitialDismissed(Ad arg0) {
    			// Closing the ad continues to favorites, the same destination as a tap when no ad
    			// is loaded.
    			StartFavActivity();
    		 }
    		
    		 @Override
    		 public void onInterstitialDisplayed(Ad arg0) {
    		    //Ad shown 
    		 }
    		});
       }
}
