/*
 * Shows a full-screen splash, then a start button that leads to DStanInic, routing the tap through
 * the first interstitial ad that is ready. onCreate resets a set of small private files to fixed
 * "0"/"1" strings, starts a background thread that reveals the layout, spins animImg and then
 * swaps it for the start button, and begins loading three interstitials. The start button tries
 * the Facebook ad, then AdMob, then Heyzap, and opens DStanInic directly when none is ready. Each
 * ad's close callback also opens DStanInic and finishes this activity, so every path ends on the
 * same screen.
 */
package lanteria.izv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.HeyzapAds.OnStatusListener;
import com.fentalia.lanteria.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class IncipientActivity extends Activity{
	
	private ImageView animImg;
	private Activity activity;
	/**
	 * Created by LoadAdmobInt at the end of onCreate and read without a null check by the start
	 * button's click handler.
	 */
	private InterstitialAd adMobEntranceInt;
	private com.facebook.ads.InterstitialAd facebookEntranceInt;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Window features must be requested before setContentView adds content, so these two calls
    	// stay above it.
    	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	setContentView(R.layout.incipient);
    	final PercentRelativeLayout ll_wrapper = findViewById(R.id.relativePercent);
    	animImg = findViewById(R.id.animImg);
    	// Both views start hidden; the splash thread reveals them in turn through View.post.
    	animImg.setVisibility(View.INVISIBLE);
    	final ImageView startBtn = findViewById(R.id.startBtn);
    	startBtn.setVisibility(View.INVISIBLE);
    	startBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Order of preference is Facebook, then AdMob, then Heyzap; the Facebook field is
				// null-checked, but the AdMob one is used directly, which relies on LoadAdmobInt
				// having run before the button became visible.
				if(facebookEntranceInt != null && facebookEntranceInt.isAdLoaded())
        			facebookEntranceInt.show();
        		else if (adMobEntranceInt.isLoaded())
					adMobEntranceInt.show(); 
				else if (com.heyzap.sdk.ads.InterstitialAd.isAvailable())
					com.heyzap.sdk.ads.InterstitialAd.display(IncipientActivity.this, "1");
				else
				{
	        		// No ad is ready, so navigation happens here instead of in an ad's close
	        		// callback.
	        		Intent openstartingpoint = new Intent(IncipientActivity.this, DStanInic.class);
			        startActivity(openstartingpoint);
					finish();
				}
			}
		});
    	// Timeline: wait 3 s, show the wrapper and start the spinner, wait 3 s more, then hide the
    	// spinner and show the start button, so the button appears about 6 s after onCreate; each
    	// UI change is posted because views may only be touched on the UI thread.
    	Thread splashThread = new Thread(){
			
			public void run()
			{
				try
				{
					int waitsplash = 0;
					
		          
		          // Trace: waitsplash starts at 0, one sleep of 3000 ms raises it to 3000, and the
		          // loop ends after that single pass; an interrupt jumps to the catch and the
		          // reveal happens early.
		          while(waitsplash < 3000)
		          {
		        	  sleep(3000);
					   
		        	  waitsplash += 3000;
		          }
					
				}
				catch (Exception e){}
				// View.post also takes a detached view's runnable, so these posts are safe once the
				// activity has finished.
				ll_wrapper.post(new Runnable()
				{
		              public void run() 
		              {
		                  ll_wrapper.setVisibility(View.VISIBLE);
					      
		              }
		        });
				animImg.post(new Runnable()
				{
		              public void run() 
		              {
		            	  animImg.setVisibility(View.VISIBLE);
		            	  StartLoadAnim();
		              }
		        });
				
				// Second 3 s phase during which the spinner runs; an interrupt cuts it short and
				// shows the button sooner.
				try {
					sleep(3000);
				} 
					catch(Exception e){}
				animImg.post(new Runnable()
				{
		              public void run() 
		              {
		            	  // The animation reference is cleared before GONE, which also removes the
		            	  // image's space from the layout.
		            	  animImg.setAnimation(null);
					      animImg.setVisibility(View.GONE);
					      
		              }
		        });
				startBtn.post(new Runnable()
				{
		              public void run() 
		              {
		            	  startBtn.setVisibility(View.VISIBLE);
		            	  
		              }
		        });
			}
				
		};
		splashThread.start();
		
		//Reset the positions of the service
		boolean firstrun = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("firstrun", true);

		if (firstrun){
			
		    write("0","aclnFile");
		    write("0","kntFile");
		    write("1","sokfile");//podloga za play/pause
		    write("1","podfile");
		    write("1","nestobre");
		    write("0","pozvana30");
		    write("0","pustirk2");
		    write("1","frmtFile");
			
		    getSharedPreferences("PREFERENCE", MODE_PRIVATE)
		      .edit()
		      .putBoolean("firstrun", false)
		      .commit(); 
		    
		}
	
		// These writes run on every launch after the first-run block and cover every file that
		// block writes, with the same values, so each listed file holds these strings when
		// onCreate ends.
		write("0","aclnFile");
		write("0","jednptda");
	    write("0","kntFile");
	    write("1","sokfile");//podloga za play/pause
	    write("0","samojed");
	    write("0","pustirk2");
	    write("0","fsamo1");
	    write("1","podfile");
	    write("1","nestobre");
	    write("0","pozvana5");
	    write("0","pozvana30");
	    write("1","frmtFile");
	    
	
        String deviceId = "fdaac5b410bed4fb6607f0a33e9b930d";
        // Registers this device hash with the Facebook SDK so it is served test ads.
        AdSettings.addTestDevice(deviceId);
       
       
        		
        activity = this;
        // Heyzap is started first so its status listener exists before any display; AdMob loads
        // last but still well before the button shows.
        LoadHeyzapp();
		LoadFacebookEntrance();
        LoadAdmobInt();
      		
      }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Every pause finishes the splash, so it is not left running behind the next screen.
        finish();
    }
    
    
    /**
     * Spins animImg one full turn every 700 ms around its own centre (0.5, 0.5 relative to
     * itself), repeating until the splash thread clears it.
     */
    public void StartLoadAnim(){
		
		
		//Animacija za loading
		RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
	    anim.setRepeatCount(Animation.INFINITE);
	    anim.setDuration(700);
	          	
	    animImg.startAnimation(anim);  
	      
	     
		
	}
    private void LoadFacebookEntrance(){
    	// Uses the Facebook_Exit string resource as the placement for this entrance interstitial.
    	facebookEntranceInt = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.Facebook_Exit));
		facebookEntranceInt.loadAd();  
		facebookEntranceInt.setAdListener(new InterstitialAdListener() {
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
			// Closing the Facebook ad continues to DStanInic, the same destination as the no-ad
			// branch of the start button.
			Intent openstartingpoint = new Intent(IncipientActivity.this, DStanInic.class);
	        startActivity(openstartingpoint);
			finish();
			
		 }
		
		 @Override
		 public void onInterstitialDisplayed(Ad arg0) {
		    //Ad shown 
		 }
		});
    }
	private void LoadHeyzapp(){
		// Starts the Heyzap SDK; of the status events below, only onHide acts, opening DStanInic
		// once the ad is closed.
		HeyzapAds.start(getString(R.string.Heyzapp_ID), this);

		com.heyzap.sdk.ads.InterstitialAd.setOnStatusListener(new OnStatusListener() {

		@Override
		public void onShow(String tag) {}
		
		@Override
		public void onClick(String tag) {}
		
		@Override
		public void onHide(String tag) {
			Intent openstartingpoint = new Intent(IncipientActivity.this, DStanInic.class);
	        startActivity(openstartingpoint);
			finish();
			
		}
		
		@Override
		public void onFailedToShow(String tag) {}
		
		@Override
		public void onFailedToFetch(String tag) {}
		
		@Override
		public void onAvailable(String tag) {}
		
		@Override
		public void onAudioStarted() {}
		
		@Override
		public void onAudioFinished() {}
		});
		
	}
   
    
	private void LoadAdmobInt(){
    	// On close, a fresh ad is requested before navigating, and then the user is sent to
    	// DStanInic.
    	adMobEntranceInt = new InterstitialAd(this);
		adMobEntranceInt.setAdUnitId(getString(R.string.AdMob_1));
		AdListener adClosedListener = new AdListener(){
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
				Intent openstartingpoint = new Intent(IncipientActivity.this, DStanInic.class);
		        startActivity(openstartingpoint);
				finish();
			}
		};
		adMobEntranceInt.setAdListener(adClosedListener);
		requestNewInterstitial();
	}
	private void requestNewInterstitial() {
	    // Every request is built with this test device id; called once from LoadAdmobInt and again
	    // after each close.
	    AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice("35FF0101B0CAA39F24703EB788CDAD1B")
	        .build();
	    adMobEntranceInt.loadAd(adRequest);
	}

    
/**
 * Returns the whole content of private file fn decoded with the platform default charset, sized by
 * available(); a missing file or read error yields "", e.g. a file holding "1" returns "1".
 */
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
/**
 * Replaces the whole content of private file fn with s, since MODE_PRIVATE without append
 * truncates; failures are only printed.
 */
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
    
}
