/*
 * Shows the saved favorite stations in a grid and wires the navigation, share, rate and info
 * buttons, an AdMob banner and a Heyzap interstitial. onCreate must run first: it seeds the
 * counter files on first launch, loads the favorite and station lists, builds the grid adapter and
 * registers a broadcast receiver that onDestroy later unregisters. Small counters and flags live
 * in private text files, accessed through read and write. onStart reads those counters and may
 * show the interstitial. The interstitial's hide callback can then hand control back to the grid
 * adapter.
 */
package lanteria.izv;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;
import com.fentalia.lanteria.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Leaving this screen through the home button or back press reopens StrplActivity and finishes
 * this activity. The info button opens InfrmActivity and also finishes this one.
 */
public class PopularActivity extends EssenceFvtActivity{
   private Activity activity ;
   public ArrayList<DStanStav> allFavoriteList;
   public ArrayList<DStanStav> allStationList;
   private SharedPreferences preferences;
   public int idZaIntent;
   private ImageView slikaUFooteru;
   private int currentClickedIndex = -1;
   private int currentInstallRingtoneType = -111;
   private AdView adView;
   private AdView adViewBan;
     
   
     private GridView gridView;        //grid view
     private StavFvtAdp adapter;    //custom BaseAdapter
     private BroadcastReceiver mReceiver;
     private ProgressDialog progressD;
     
     private MediaPlayer zzzplayer;
     
     public ListView listaStanicaLV;
     
       Button infoBtn;
       Button favrbut;
       Button alrmbut;
       Button homeBtn;
       Button btn;
       
       Button share, moreappsBtn , rateBtn;
       
       private Dialog InfoDialog;
       
      
       
       public int pom;
       ImageView blank1b;
       ImageView blank2b;
       
	   /**
	    * Recreated in onPause, so it is not the same instance that onCreate used to build the
	    * adapter's list.
	    */
	   private DStanAll allStDatabase;
	   private static final int RINGTONE_CONTACT = 7;
       private BroadcastReceiver receiverFavoriti_ili_SveStanice;
       public Typeface tf;
       /**
        * Set by the broadcast receiver from its "favoriti" extra and cleared whenever this screen
        * navigates home.
        */
       public boolean favoriteActive = false;
       
       int favIAID;
       int favNEAKTIAID;    
       int infoIAID;
       int pozalrAID;
       int pozAlNeaktID;
       int pozNAID; 
       int pozNID;
       String nameAplk;
       String jb_author;
       
       String idAplikacije;
       Intent in;
       public File dir;
       
     Integer nmb_stanica;
	 Integer nmb_alarma;
	 Integer nmb_notifikacija;
	   
   @Override
   public void onCreate(Bundle savedInstanceState) {
    	
       super.onCreate(savedInstanceState);
      
       // requestFeature must come before setContentView, or the platform throws an
       // AndroidRuntimeException, so the title is removed here first.
       getWindow().requestFeature(Window.FEATURE_NO_TITLE);
 	   	
 	   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
 	     
       jb_author =getResources().getString(R.string.jb_author);
       setContentView(R.layout.main);
     
       activity = this;
       preferences = PreferenceManager.getDefaultSharedPreferences(this);
       // Must follow setContentView, because AdMobBanner looks up adViewCont in the inflated
       // layout.
       this.AdMobBanner();
       this.LoadHeyzap();
       
       // The firstrun flag lives in the "PREFERENCE" preferences file, separate from the default
       // preferences used elsewhere. Seeding "aclnFile" and "adcol_vred" with "0" gives later
       // reads a number to parse. The flag is cleared only after both writes.
       boolean firstrun  = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("firstrun", true); 
       if (firstrun) { 
       	write("0" , "aclnFile");
       	write("0" , "adcol_vred");
        
        getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("firstrun", false).commit();
       }
       
       // Overwritten with "4" on every create, not only on first run.
       write("4" , "podfile");
       nameAplk = getResources().getString(R.string.app_name);
       idAplikacije = getResources().getString(R.string.app_id);
       //popuni listu po startu aplikacije
       allStDatabase = new DStanAll(this);
       // get all favorites and stations from the database
       allFavoriteList = allStDatabase.giveAllFavorites();
      
       allStationList = allStDatabase.giveAllStations();
      
     	// The favorite count is passed to the adapter together with the list itself.
     	nmb_stanica =allFavoriteList.size();
     
       IntentFilter intentFilter2 = new IntentFilter("sveStanice_ili_favoriti");
       receiverFavoriti_ili_SveStanice = new BroadcastReceiver() {

           @Override
           public void onReceive(Context con, Intent intent) {
         

           	// A missing extra defaults to false, so any broadcast without it switches
           	// favoriteActive off.
           	boolean favori = intent.getBooleanExtra("favoriti",false);
           	if(favori == true){
           		favoriteActive = true;
           	}else{
           		favoriteActive = false;
           	}

           }

       };
       // Registered here for the activity's lifetime and paired with the unregisterReceiver call
       // in onDestroy.
       registerReceiver(receiverFavoriti_ili_SveStanice, intentFilter2);
             
       this.addAdMogoLayout();
       
       
       gridView = findViewById(R.id.main_view);
       // The adapter is only created when the list is non-null. onPause calls notifyDataSetChanged
       // on this adapter.
       if(allFavoriteList!=null){
           adapter = new StavFvtAdp(this, allFavoriteList,nmb_stanica);
           gridView.setAdapter(adapter);
 	      }

 	
  
            tf=Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
            
            
           
            share = findViewById(R.id.sharebtn);
            
            homeBtn = findViewById(R.id.homeButton);
            
            moreappsBtn = findViewById(R.id.moreappsButton);
            moreappsBtn.setTypeface(tf);
            
           
            
            share.setTypeface(tf);
            
           
            
            TextView txtGhost = findViewById(R.id.main_title);
            //Set a custom format to the text
            txtGhost.setTypeface(tf, Typeface.BOLD);
            
            

            favrbut = findViewById(R.id.favorbtn);
            favrbut.setTypeface(tf);
            favrbut.setClickable(true);
           
            
            rateBtn = findViewById(R.id.dugmeBtnrate);
            rateBtn.setTypeface(tf);
            rateBtn.setClickable(true);
           
            
            // getIdentifier looks drawables up by name at run time and returns 0 when no resource
            // has that name.
            int pozInfoAID = getResources().getIdentifier("info_pressed", "drawable", getPackageName());
            
            
            getResources().getIdentifier("info_normal", "drawable", getPackageName());
                      
            
            int pozAID = getResources().getIdentifier("soundboard_pressed", "drawable", getPackageName());
            
            
            
            getResources().getIdentifier("notification_normal", "drawable", getPackageName());
            
                        
            favIAID = getResources().getIdentifier("favorites_pressed", "drawable", getPackageName());
            
             favNEAKTIAID = getResources().getIdentifier("favorites_normal", "drawable", getPackageName());
            
                        
             pozNAID = getResources().getIdentifier("notification_pressed", "drawable", getPackageName());
            
             infoIAID = getResources().getIdentifier("info_pressed", "drawable", getPackageName());
            
           
         
           
            favrbut = findViewById(R.id.favorbtn);
            favrbut.setTypeface(tf);
            favrbut.setClickable(true);
            // On this screen the favorites button starts in its pressed look. The home and info
            // handlers switch it back to favorites_normal before leaving.
            favrbut.setBackgroundResource(favIAID);
            
            
            infoBtn = findViewById(R.id.infoButton);
            infoBtn.setTypeface(tf);
            infoBtn.setClickable(true);
            
            
            
            pozalrAID = getResources().getIdentifier("menu_alarm_pressed", "drawable", getPackageName());
            
            
            pozAlNeaktID = getResources().getIdentifier("menu_alarm_normal", "drawable", getPackageName());
           
             share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
         
            	shareViaUtils();
            }
        });
             
             rateBtn.setOnClickListener(new View.OnClickListener() {
                 public void onClick(View v) {
                 	 
                	 String rateLink = getString(R.string.option_menu_rate_link);
                	 
                	 openHTTPLink(rateLink);
                 }
             });
            
             
       
        // Home clears activities above StrplActivity and passes "POZICIJAGLAV" as the string "66".
        // This sequence is identical to onBackPressed.
        homeBtn.setOnClickListener(new View.OnClickListener(){
        
				public void onClick(View v) {
					favrbut.setBackgroundResource(favNEAKTIAID);
					homeBtn.setBackgroundResource(pozAID);
				
				Intent in = new Intent(getApplicationContext(),StrplActivity.class);
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		   	    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		   	    in.putExtra("POZICIJAGLAV", Integer.toString(66));
				startActivity(in);
				favoriteActive=false;
			    finish();
			    // overridePendingTransition has to follow startActivity and finish for the
			    // zoom-back animation to apply to this transition.
			    overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
				}	        	
	      });
        
        
       favrbut.setOnClickListener(new View.OnClickListener(){
        
				public void onClick(View v) {
				}
	      });
        
        
        File sdCard = Environment.getExternalStorageDirectory();
        // The directory is named after the app_name string. mkdirs returns false when the
        // directory already exists, and that result is not checked.
        dir = new File (sdCard.getAbsolutePath() + "/"+getResources().getString(R.string.app_name));
        dir.mkdirs();
        
        
        
        infoBtn.setOnClickListener(new View.OnClickListener(){
        	
			// The info drawable id is read from the local pozInfoAID captured in onCreate, not
			// from a field.
			public void onClick(View v) {
				Intent in = new Intent(getApplicationContext(),InfrmActivity.class);
			    startActivity(in);
			    favrbut.setBackgroundResource(favNEAKTIAID);
			    infoBtn.setBackgroundResource(pozInfoAID);
			    
                finish();
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
			}	        	
      });
        
    
    
   }

   @Override
   public void onStart(){
     super.onStart();
     System.out.println("onStart");
     
     SharedPreferences prefso = PreferenceManager.getDefaultSharedPreferences(this);
     boolean tttsetting_exist = prefso.getBoolean("tttfirst_run",true); 
     
     // Each counter is stored as decimal text by write and parsed back with Integer.valueOf.
     String aclnFile = read("aclnFile");
     int newInt = Integer.valueOf(aclnFile);
     Log.d("Kalo", "aclnValueInt"+newInt);
     Log.i("ONRESUME VREDNOST2 KEYACT2: ",aclnFile);
     
    String ssamoj = read("samojed");
    	int  samojed = Integer.valueOf(ssamoj);
   
    	String spozv5 = read("pozvana5");
    	int  pozvana5 = Integer.valueOf(spozv5);
    	 
    	String spozv30 = read("pozvana30");
    	int  pozvana30 = Integer.valueOf(spozv30);
    	
    	// Heyzap is started again and the status listener re-registered on every start, not just
    	// in onCreate.
    	LoadHeyzap();
    	
     // show the interstitial once after five counted clicks
     if(newInt>=5){
    	 
    	
    	 // Example: aclnFile "5" and pozvana5 "0" with an ad ready resets the counter to "0",
    	 // stores "1" in pozvana5 and displays with tag "3". If no ad is ready, nothing is
    	 // written, so the next onStart tries again. Within this class nothing sets pozvana5 back
    	 // to "0".
    	 if(pozvana5 == 0){
    	 
    	 if(InterstitialAd.isAvailable()){
    		  
    		 write("0", "aclnFile");
    		 write("1" , "pozvana5");
         	// Setting START here means the onHide handler does not call into the adapter when this
         	// particular interstitial closes.
         	Constants.HEYZAP_5CLICKS_ENUM = Constants.Heyzap5.START;
         	InterstitialAd.display(activity,"3");
            } else {
               Log.d("Kalo","Reklame nisu ucitane");
            }
         
    	 }
     }
  
  }
   @Override
   public void onPause(){
     super.onPause();
     System.out.println("onPause!");
     SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
     
      
     // Writes the key "tttsetting_exist", which differs from the "tttfirst_run" key read in
     // onStart.
     prefs.edit().putBoolean("tttsetting_exist", true).commit();
     allStDatabase = new DStanAll(this);
     // get all favorites and stations from the database

     allFavoriteList = allStDatabase.giveAllFavorites();
     allStationList = allStDatabase.giveAllStations();
     
     adapter.notifyDataSetChanged();
   }
   @Override
   protected void onResume() {
       super.onResume();
   }
   @Override
   public void onDestroy(){
     super.onDestroy();
     System.out.println("onDestroy");
     // A dialog still showing when its activity is destroyed leaks its window, so it is dismissed
     // first.
     if(progressD != null && progressD.isShowing()){
    	 progressD.dismiss();
     }
     unregisterReceiver(receiverFavoriti_ili_SveStanice);
     Runtime.getRuntime().gc();
   }
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
     //checks for back button press
     if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
     }
     return super.onKeyDown(keyCode, event);
   }
   


/**
 * Hands the URL to whichever app handles ACTION_VIEW. The rate button uses this.
 */
private void openHTTPLink(String urlPath){
	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPath));
	startActivity(intent);
}

private void addAdMogoLayout() {
	LinearLayout layout = findViewById(R.id.main_layout);
	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
}

private void shareViaUtils() {
	String title = getString(R.string.share_title);
	String text_prefix = getString(R.string.share_text_prefix);
	
	String text_content =  getString(R.string.share_text_content);

	Intent intent = new Intent(Intent.ACTION_SEND);
	intent.setType("text/plain");
	intent.putExtra(Intent.EXTRA_SUBJECT, title);
	// Prefix and content are joined directly with no separator. The chooser is titled with the
	// activity's title.
	intent.putExtra(Intent.EXTRA_TEXT, text_prefix + text_content);
	
	startActivity(Intent.createChooser(intent, getTitle()));
}
/**
 * Public with a single View parameter, the shape a layout onClick attribute needs. It opens the
 * more_apps_link string in a viewer.
 */
public void moreApps(View v){
	
	 Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_link)));
	
	  startActivity(browserIntent);
 
	
}

/**
 * The buffer is sized from available(), which for a local private file covers the whole content.
 * The loop reads until the buffer is full or the stream ends. On any error the result is the empty
 * string.
 */
public String read(String fileName) { 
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
 * MODE_PRIVATE replaces the whole file, so each call stores exactly content. For example, writing "1"
 * over "12" leaves "1".
 */
public void write(String content, String fileName) { 
    try { 
        FileOutputStream fos = openFileOutput(fileName, MODE_PRIVATE); 
        // getBytes uses the platform default charset, and read decodes with the same default, so
        // the digit strings stored here round-trip unchanged.
        fos.write(content.getBytes()); 
        fos.close(); 
    } catch (FileNotFoundException e) { 
        e.printStackTrace(); 
    } catch (IOException e) { 
        e.printStackTrace(); 
    } 
} 
@Override
public void onBackPressed() {
	
	  // Same navigation as the home button: StrplActivity with CLEAR_TOP and NEW_TASK and extra
	  // "POZICIJAGLAV" = "66".
	  Intent in = new Intent(getApplicationContext(),StrplActivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
   	    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
   	    in.putExtra("POZICIJAGLAV", Integer.toString(66));
		startActivity(in);
		favoriteActive=false;
	    finish();
	    overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
	    super.onBackPressed();

}
    
    // dismisses the progress dialog when a message arrives
    private Handler copyFileHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(progressD != null && progressD.isShowing()){
				progressD.dismiss();
			}
		}
    	
    	
    };

    
    /**
     * The picked contact arrives in onActivityResult under request code RINGTONE_CONTACT, which is
     * 7.
     */
    public void postContactR(){
    	Intent intent = new Intent(
    	    Intent.ACTION_PICK,
    	    ContactsContract.Contacts.CONTENT_URI);
    	    startActivityForResult(intent,RINGTONE_CONTACT);
    }

    private static boolean assetExists(AssetManager assets, String name) {
    	boolean exists = false;
    	try {
    		File f = new File(name);
    		String parent = f.getParent();
    		if (parent == null) {
    			parent = "";
    		}
    		String fileName = f.getName();
    		String[] assetList = assets.list(parent);
    		if (assetList != null && assetList.length > 0) {
    			for (String item : assetList) {
    				if (fileName.equals(item)) {
    					return true;
    				}
    			}
    			return exists;
    		}
    	} catch (IOException e) {
    	}
    	return exists;
    }

    public Uri getContactContentUri() {
    	// From API level 5 (ECLAIR) the ContactsContract URI is used, and the legacy People URI
    	// below that.
    	return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR ? ContactsContract.Contacts.CONTENT_URI : Contacts.People.CONTENT_URI;
    }
    
	public boolean isOnline() {

		   // Stays false when the connectivity service is null or no network qualifies.
		   boolean conected = false;
		   ConnectivityManager cm =
		         (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		   if (cm != null){
		        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		        for (NetworkInfo ni : netInfo) {        
		          // Only WIFI and MOBILE entries count, and each must be both connected and
		          // available. Example: Wi-Fi disconnected plus mobile connected gives true.
		          if ((ni.getTypeName().equalsIgnoreCase("WIFI")||ni.getTypeName().equalsIgnoreCase("MOBILE"))) {
		        
		              if (ni.isConnected() && ni.isAvailable())
		                  conected = true;
		            }
		         }
		       
		      }
		   
		   return conected;
		  }
    
  

    /**
     * Copies the app's stanice.db into a "darama1/db" file on external storage. Nothing is copied
     * unless external storage is writable and the source database exists. Any exception ends the
     * method without a result or message.
     */
    public void copyDbToSdcard() {
	    try {
	        File sd = Environment.getExternalStorageDirectory();
	        File data = Environment.getDataDirectory();

	        if (sd.canWrite()) {
	            // Repeated separators in the path string are collapsed by java.io.File, so this
	            // resolves under the data directory.
	            String currentDBPath = "//data//" +getPackageName()+ "//databases//stanice.db";
	            String backupDBPath = Environment.getExternalStorageDirectory().toString()+"/darama1/db";
	            File currentDB = new File(data, currentDBPath);
	            File backupDB = new File(backupDBPath);

	            if (currentDB.exists()) {
	                FileChannel src = new FileInputStream(currentDB).getChannel();
	                FileChannel dst = new FileOutputStream(backupDB).getChannel();
	                // Transfers src.size() bytes starting at position 0 of the destination, so the
	                // backup holds the whole database file.
	                dst.transferFrom(src, 0, src.size());
	                src.close();
	                dst.close();
	                
	            }
	        }
	    } catch (Exception e) {

	    }
	}
	 
	 

	/**
	 * commit writes synchronously, so the id is stored by the time this returns.
	 */
	public void saveCurrentStationId(int stationId){
	    	SharedPreferences.Editor edit = preferences.edit();
	        edit.putInt("current_station_id", stationId);
	        edit.commit();
	}

	/**
	 * Reports a tablet when the telephony service reports PHONE_TYPE_NONE. Any device with a phone
	 * radio counts as not a tablet.
	 */
	public boolean isTabletDevice() {
	    TelephonyManager manager
	                 = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
	    int deviceType = manager.getPhoneType();
	    if(deviceType == TelephonyManager.PHONE_TYPE_NONE){
	      return true;
	    }
	    return false;
	  }
	private void AdMobBanner(){
		
		adView = new AdView(this);
		// SMART_BANNER lets the SDK pick a height that fits the screen width and orientation.
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getResources().getString(R.string.AdMob_Banner));
		
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	    
	    
		
	    // The banner is added to the adViewCont container from the main layout, which is why this
	    // needs setContentView to have run.
	    RelativeLayout adViewCont = findViewById(R.id.adViewCont);
	    
		  adViewCont.addView(adView);
	    
	}
	
	private void LoadHeyzap(){
		
		HeyzapAds.start(getString(R.string.Heyzapp_ID), this);
		 
		 InterstitialAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {
		    @Override
			public void onShow(String tag) {
		       
		    }
		    @Override
			public void onClick(String tag) {
		    }
		    @Override
			public void onHide(String tag) {
		    	// Tag "3" matches the tag used by the display call in onStart. The adapter is only
		    	// called when Constants.HEYZAP_5CLICKS_ENUM is ADAPTER, never START.
		    	if (tag.equalsIgnoreCase("3")){
		    		if(Constants.HEYZAP_5CLICKS_ENUM == Constants.Heyzap5.ADAPTER){
		    			adapter.StartStrplFvtActivity();
		    		}
		    		
		    		
		    	}
		    	
		    }
		    @Override
			public void onFailedToShow(String tag) {
		    }
		    @Override
			public void onAvailable(String tag) {
		    }
		    @Override
			public void onFailedToFetch(String tag) {
		    }
		    @Override
			public void onAudioFinished() {
		    }
		    @Override
			public void onAudioStarted() {
		    }
		});
	}
	
	
    
}
