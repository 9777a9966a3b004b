/*
 * Runs the home screen: it fills a grid with stations read through DStanAll, wires the navigation
 * buttons, and routes the favourites and back actions through interstitial ads. Small counters
 * kept in app-private files (aclnFile, pozvana5, pozvana30, podfile) are read with read() and
 * written with write(). These counters decide in onStart whether a Heyzap interstitial is shown.
 * Several flows share one route: a Facebook or Heyzap ad is shown when one is ready, and its
 * dismissal callback then does the real work (opening favourites or leaving to the home screen).
 * When no ad is ready, that same work runs directly.
 */
package lanteria.izv;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.fentalia.lanteria.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PrimeActivity extends EssenceActivity
{
 /**
  * Preferences file name that only onBackPressed uses, where it stores the "firstRun" flag.
  */
 public static final String PREFS_NAME = "MyPrefsFile";   
 
 public ArrayList<DStanStav> allFavoriteList;
 public ArrayList<DStanStav> allStationList;
 private DStanAll allStDatabase;
 
 private StavAdp  adapter; 
 
 public File dir;
 /**
  * Request code that postContactR passes to startActivityForResult; the contact-pick result comes
  * back tagged with it.
  */
 private static final int RINGTONE_CONTACT = 7; 
 

 private ProgressDialog progressD;
 
 public Typeface tf;
 
 Button homeBtn, infoBtn, moreappsBtn, share, rateBtn, favrbut;
 Button btn;
 ImageView blank1b, blank2b;
 
 RelativeLayout rly_bb1, rly_bb2;
 LinearLayout lly_bb1;
 int pozNID, pozalrAID, pozNAID, pozAlNeaktID, favIAID, infoIAID;
 String nameAplk, idAplikacije;

 long lastDown, lastDuration;

 public ListView listingStanicaLV;

 private GridView gridView;
 
 private int currentClickedIndex = -1;
 private int currentInstallRingtoneType = -111;
 
 private Dialog InfoDialog;
 
 public int pom;
 
 /**
  * Any message posted to this handler just closes the progress dialog. The null and isShowing
  * checks let it run even if the dialog was never created or is already gone.
  */
 private Handler copyFileHandler = new Handler()
 {
  @Override
  public void handleMessage(Message msg)
  {
   super.handleMessage(msg);
   
   if (progressD != null && progressD.isShowing())
   {
    progressD.dismiss();
   }
  }
 };

 Integer nmb_stanica;
 public int nmb_melodija;
 private MediaPlayer player;
 private StrplActivity playra;
 public int idZaIntent;

 /**
  * Becomes true only in StartFavActivity, right before this activity finishes.
  */
 public boolean favoriteActive = false;

 String jb_author;

 private AdView adView;

 /**
  * Two separately loaded interstitials: one gates the favourites button, and the other's dismissal
  * sends the user to the home screen.
  */
 private InterstitialAd facebookFavInt, facebookExitInt;

 /**
  * Holds this activity so that anonymous listeners can hand it to the Heyzap display calls.
  */
 private Activity activity;
  
 
 @Override
 public void onCreate(Bundle savedInstanceState)
 {
  super.onCreate(savedInstanceState);
  // requestFeature must come before setContentView, or the window throws; this is why both window
  // calls precede the layout.
  getWindow().requestFeature(Window.FEATURE_NO_TITLE);
  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
  
  jb_author = getResources().getString(R.string.jb_author);

  setContentView(R.layout.main);

  Log.d("Lumo", "primeactivity started");

  activity = this;

  // The banner is attached to adViewCont, so it has to be created after setContentView has
  // inflated the layout.
  AdMobBanner();
  LoadFacebookFavorite();
  LoadFacebookExit();

  LoadHeyzap();
  
  // On the first launch the "firstrun" flag in the PREFERENCE file is cleared. podfile then
  // receives "1" on every creation regardless.
  SharedPreferences settings = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
  boolean firstrun = settings.getBoolean("firstrun", true);

  if (firstrun == true)
  {
    write("1", "podfile");
     
    getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("firstrun", false).commit();
  }

  write("1", "podfile");
  
  nameAplk = getResources().getString(R.string.app_name);
  idAplikacije = getResources().getString(R.string.app_id);

  allStDatabase = new DStanAll(this);
  
  allFavoriteList = allStDatabase.giveAllFavorites();
  
  allStationList = allStDatabase.giveAllStations(); 
  // The station count is also stored as the tune count; both are passed on to the adapter.
  nmb_stanica = allStationList.size();
  nmb_melodija = nmb_stanica;

  // mkdirs returns false when the folder already exists; the result is ignored, so repeated
  // launches are harmless.
  final File sdCard = Environment.getExternalStorageDirectory();
  dir = new File(sdCard.getAbsolutePath() + "/" + getResources().getString(R.string.app_name_eng));
  dir.mkdirs();
  
  addAdMogoLayout();

  gridView = findViewById(R.id.main_view);

  // The grid gets an adapter only when the station list is not null. nmb_stanica is read from
  // the list before this check, though.
  if (allStationList != null)
  {
   adapter = new StavAdp (this, allStationList, nmb_stanica);
   gridView.setAdapter(adapter);       
  }
  
  tf = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");

  homeBtn = this.findViewById(R.id.homeButton);
  homeBtn.setTypeface(tf);
  homeBtn.setClickable(true);
  
  favrbut = this.findViewById(R.id.favorbtn);
  favrbut.setTypeface(tf);
  favrbut.setClickable(true);
  
  // Drawable ids are looked up by name at run time. A missing name yields 0, and
  // setBackgroundResource(0) then just clears the background.
  int pozAID = getResources().getIdentifier("stations_pressed", "drawable", getPackageName());
  
  pozNID = getResources().getIdentifier("stations_normal", "drawable", getPackageName());

  infoIAID = getResources().getIdentifier("info_pressed", "drawable", getPackageName());
  
  favIAID = getResources().getIdentifier("favorites_pressed", "drawable", getPackageName());
  
  homeBtn.setBackgroundResource(pozAID);
  
  final int pozInfoAID = getResources().getIdentifier("info_pressed", "drawable", getPackageName());
  
  getResources().getIdentifier("info_normal", "drawable", getPackageName());
  
  moreappsBtn = this.findViewById(R.id.moreappsButton);
  moreappsBtn.setTypeface(tf);
  moreappsBtn.setClickable(true);
  
  share = this.findViewById(R.id.sharebtn);
  share.setTypeface(tf);
  share.setClickable(true);
  
  infoBtn = this.findViewById(R.id.infoButton);
  infoBtn.setTypeface(tf);
  infoBtn.setClickable(true);
  
  rateBtn = this.findViewById(R.id.dugmeBtnrate);
  rateBtn.setTypeface(tf);
  rateBtn.setClickable(true);
  
  TextView txtGhost = this.findViewById(R.id.main_title);
  txtGhost.setTypeface(tf, Typeface.BOLD);
  
  lly_bb1 = this.findViewById(R.id.container_bb); 

  share.setOnClickListener(new View.OnClickListener()
  {
   public void onClick(View v)
   {
    shareViaUtils();
   }
  });

  rateBtn.setOnClickListener(new View.OnClickListener()
  {
   public void onClick(View v)
   {
    String rateLink = getString(R.string.option_menu_rate_link);

    openHTTPLink(rateLink);
   }
  });
 
  // SINGLE_TOP means that when this activity is already on top, the intent goes to the running
  // instance and no second copy is stacked.
  homeBtn.setOnClickListener(new View.OnClickListener()
  {
   public void onClick(View v)
   {
    Intent myIntent = new Intent(PrimeActivity.this, PrimeActivity.class);
    myIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(myIntent);
   }
  });

  // Favourites are opened through one of three paths: a loaded Facebook ad, then a Heyzap ad
  // tagged "2", then directly. Both ad paths reach StartFavActivity when the ad closes, through
  // onInterstitialDismissed or through onHide with tag "2".
  favrbut.setOnClickListener(new Button.OnClickListener()
  {
   public void onClick(View v)
   {

    if(facebookFavInt.isAdLoaded())
    {
     facebookFavInt.show();
    }
    else if(com.heyzap.sdk.ads.InterstitialAd.isAvailable())
    {
     com.heyzap.sdk.ads.InterstitialAd.display(activity, "2");
    }
    else
    {
     Log.d("Lumo", "startfavactivity iz onclicka startovan");
     StartFavActivity();
    }
   }
  });
  
  infoBtn.setOnClickListener(new Button.OnClickListener()
  {
   public void onClick(View v)
   {
    
    // Opens the info screen, switches the button backgrounds to mark it, and finishes this
    // activity so it leaves the back stack.
    Intent in = new Intent(getApplicationContext(), InfrmActivity.class);
    startActivity(in);
    
    homeBtn.setBackgroundResource(pozNID);
    infoBtn.setBackgroundResource(pozInfoAID);
    
    finish();
    overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
   }
  });
 }

 @Override
 public void onStart()
 {
  super.onStart();
  System.out.println("onStart");

  SharedPreferences settings2 = PreferenceManager.getDefaultSharedPreferences(this);
  boolean isFirstRun = settings2.getBoolean("tttfirst_run", true);

    
  String aclnValue = read("aclnFile");

  int aclnValueInt = Integer.valueOf(aclnValue);

  Log.i("ONRESUME VRED KEYACT: ", aclnValue);
  
  String ssamoj = read("samojed");
  int samojedInt = Integer.valueOf(ssamoj);
  
  String spozv5 = read("pozvana5");
  int pozv5 = Integer.valueOf(spozv5);
  
  String spozv30 = read("pozvana30");
  int pozv30 = Integer.valueOf(spozv30);


  // Restarts Heyzap and re-registers its status listener, replacing the one set in onCreate, so
  // that onHide still routes to this instance.
  LoadHeyzap();

  
  // Example: aclnFile holding "7" and pozvana5 holding "0", with an ad ready, resets aclnFile to
  // "0" and pozvana5 to "1". A later onStart with a count of "5" shows nothing until onBackPressed
  // writes "0" back to pozvana5.
  if(aclnValueInt >= 5 && pozv5 == 0)
  {
    if(com.heyzap.sdk.ads.InterstitialAd.isAvailable())
    {
     write("0", "aclnFile");
     write("1", "pozvana5");
     
     // The mode is set to START before display. onHide for tag "3" calls the adapter only when the
     // mode is ADAPTER, so an ad shown from here opens no station.
     Constants.HEYZAP_5CLICKS_ENUM  = Constants.Heyzap5.START;
     com.heyzap.sdk.ads.InterstitialAd.display(activity, "3");
    }
    else
    {
     Log.d("Lumo", "Reklame nisu ucitane");
    }
  }  
 }

 @Override
 public void onPause()
 {
  super.onPause();
  System.out.println("onPause!");
  Log.d("Lumo", "OnPause prime activity");
 }


 @Override
 protected void onResume()
 {
  System.out.println("onresume keyactiv");
  super.onResume();
 }

 @Override
 public void onDestroy()
 {
  super.onDestroy();
  System.out.println("onDestroy");
  Log.d("Lumo", "onDestroy PrimeActivity called");
  

  // A dialog still showing when the activity dies would leak its window, so it is dismissed first.
  if (progressD != null && progressD.isShowing()) progressD.dismiss();

  finish();
  
  Runtime.getRuntime().gc();
 }

 @Override
 public boolean onKeyDown(int key, KeyEvent event)
 {
  if (key == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
  {
  }
    
  return super.onKeyDown(key, event);
 }

 private void openHTTPLink(String urlPath)
 {
  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPath));
  startActivity(intent);
 }
 
 
 private void addAdMogoLayout()
 {
  LinearLayout layout = findViewById(R.id.main_layout);
  LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
 }
 
 /**
  * Shares plain text made of the prefix and content strings, with the share title as subject. The
  * chooser is headed with this activity's title.
  */
 private void shareViaUtils()
 {
  String title = getString(R.string.share_title);
  String text_prefix = getString(R.string.share_text_prefix);
  String text_content = getString(R.string.share_text_content);
        
  Intent intent = new Intent(Intent.ACTION_SEND);
  intent.setType("text/plain");
  intent.putExtra(Intent.EXTRA_SUBJECT, title);
  intent.putExtra(Intent.EXTRA_TEXT, text_prefix + (text_content));
  startActivity(Intent.createChooser(intent, getTitle()));
 }
 
 public void moreApps(View v)
 {
  Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_link)));
  startActivity(browserIntent);
 }
 
 
 /**
  * Returns the whole content of a private file as a string. The buffer is sized from available()
  * and filled until read reports no more bytes. If the file is missing or unreadable, the stack
  * trace is printed and the empty initial string is returned.
  */
 public String read(String mojfajl)
 {
  String rezultat = "";
  
  try
  {
   FileInputStream fis = openFileInput(mojfajl);
   byte[] input = new byte[fis.available()];
   while (fis.read(input) > 0){}
   fis.close();
   
   rezultat = rezultat + new String(input);
  }
  catch (FileNotFoundException e)
  {
   e.printStackTrace();
  }
  catch (IOException e)
  {
   e.printStackTrace();
  }  
  
  return rezultat;
 }
 
 /**
  * openFileOutput in MODE_PRIVATE truncates the file, so each call replaces the old content
  * instead of appending. Errors are printed and otherwise ignored.
  */
 public void write(String content, String mojfajl)
 {
  
  try
  {
   FileOutputStream fos = openFileOutput(mojfajl, MODE_PRIVATE);
   fos.write(content.getBytes());
   fos.close();
  }
  catch (FileNotFoundException e)
  {
   e.printStackTrace();
  }
  catch (IOException e)
  {
   e.printStackTrace();
  }
 }
 
 /**
  * Before leaving, resets the click counter and both shown flags, and sets podfile to "1", so the
  * next session counts from zero again. A ready Heyzap ad tagged "5" is shown first, and its
  * onHide performs the same home-plus-back exit that the else branch runs directly.
  */
 @Override
 public void onBackPressed()
 {
  SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);    
  SharedPreferences.Editor editor = settings.edit();     
  editor.putBoolean("firstRun", false);     
  
  editor.commit();
  
  write("0", "aclnFile");
  write("1", "podfile");
  write("0", "pustirk2");
  write("0", "pozvana5");
  write("0", "pozvana30");

  if(com.heyzap.sdk.ads.InterstitialAd.isAvailable())
  {
   com.heyzap.sdk.ads.InterstitialAd.display(activity, "5");
  }
  else
  {
   Intent startMain = new Intent(Intent.ACTION_MAIN);
   startMain.addCategory(Intent.CATEGORY_HOME);
   startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
   startActivity(startMain);
   super.onBackPressed();     
  }
 }
 
 /**
  * Opens the system contact picker; the pick is returned with request code RINGTONE_CONTACT.
  */
 public void postContactR()
 {
  Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
  startActivityForResult(intent, RINGTONE_CONTACT);
 }
 
 public Uri getContactContentUri()
 {
  // ECLAIR is API level 5. ContactsContract exists from that level on, and older devices use the
  // People table instead.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR)
  {
   return ContactsContract.Contacts.CONTENT_URI;
  }
  else
  {
   return Contacts.People.CONTENT_URI;
  }
 }
 
 /**
  * True when the mobile or Wi-Fi network is connected or is still connecting. Either NetworkInfo
  * may be null on devices that lack that network type.
  */
 public boolean isOnline2()
 {
  ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
  NetworkInfo netInfoMob = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
  NetworkInfo netInfoWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
  boolean isOnline = false;
  
  if ((netInfoMob != null && netInfoMob.isConnectedOrConnecting()) || (netInfoWifi != null && netInfoWifi.isConnectedOrConnecting()))
  {
   isOnline = true;
  }
  
  return isOnline;
 }
 
 /**
  * Stricter than isOnline2: a network counts only when it is both connected and available, and
  * only if its type name is WIFI or MOBILE (compared without regard to case).
  */
 public boolean isOnline()
 {
  
  boolean connected = false;
  
  ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
  if (cm != null)
  {
   NetworkInfo[] netInfo = cm.getAllNetworkInfo();
   for (NetworkInfo ni : netInfo)
   {
    if (ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE"))
    {
     if (ni.isConnected() && ni.isAvailable())
     {
      connected = true;
     }
    }
   }
  }
  
  return connected;
 }
 
 public boolean isTabletDevice()
 {
  // The decision rests only on the phone type: any device reporting PHONE_TYPE_NONE is treated as
  // a tablet.
  TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

  int type = telephony.getPhoneType();
  if (type == TelephonyManager.PHONE_TYPE_NONE)
  {
   return true;
  }
  else
  {
   return false;
  }
 }

 /**
  * Launches the favourites screen with extra POZICIJAFAV set to the string "55". It then marks the
  * favourites button and finishes this activity. overridePendingTransition is called right after
  * finish so that the zoom animation replaces the default transition.
  */
 private void StartFavActivity()
 {
  Intent in = new Intent(getApplicationContext(), StrplFvtActivity.class);
  in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
  in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  in.putExtra("POZICIJAFAV", Integer.toString(55));
  startActivity(in);
  favoriteActive = true;
    
  homeBtn.setBackgroundResource(pozNID);
  favrbut.setBackgroundResource(favIAID);
     
  finish();
  overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
 }

 private void AdMobBanner()
 {
  adView = new AdView(this);
  adView.setAdSize(AdSize.SMART_BANNER);
  adView.setAdUnitId(this.getResources().getString(R.string.AdMob_Banner));

  AdRequest adRequest = new AdRequest.Builder().build();
  adView.loadAd(adRequest);

  RelativeLayout adViewCont = this.findViewById(R.id.adViewCont);
  adViewCont.addView(adView);
 }

 /**
  * Loads the interstitial used by the favourites button. Only its dismissal does anything, and it
  * opens favourites, so the ad always comes before the screen.
  */
 private void LoadFacebookFavorite()
 {
  facebookFavInt = new InterstitialAd(this, this.getResources().getString(R.string.Facebook_Exit));
  facebookFavInt.loadAd();

  facebookFavInt.setAdListener(new InterstitialAdListener()
  {
   @Override
   public void onInterstitialDisplayed(Ad ad)
   {
   }

   @Override
   public void onInterstitialDismissed(Ad ad)
   {
    StartFavActivity();
   }

   @Override
   public void onError(Ad ad, AdError adError)
   {
   }

   @Override
   public void onAdLoaded(Ad ad)
   {
   }

   @Override
   public void onAdClicked(Ad ad)
   {
   }
  });
 }

 private void LoadFacebookExit()
 {
  facebookExitInt = new InterstitialAd(this, this.getResources().getString(R.string.Facebook_Exit));
  facebookExitInt.loadAd();

  facebookExitInt.setAdListener(new InterstitialAdListener()
  {
   @Override
   public void onInterstitialDisplayed(Ad ad)
   {
   }

   // Once the exit ad is closed, the user is sent to the home screen and the normal back handling
   // of the superclass finishes this activity.
   @Override
   public void onInterstitialDismissed(Ad ad)
   {
    Intent startMain = new Intent(Intent.ACTION_MAIN);
    startMain.addCategory(Intent.CATEGORY_HOME);
    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(startMain);
    PrimeActivity.super.onBackPressed();
   }

   @Override
   public void onError(Ad ad, AdError adError)
   {
   }

   @Override
   public void onAdLoaded(Ad ad)
   {
   }

   @Override
   public void onAdClicked(Ad ad)
   {
   }
  });
 }

 /**
  * Starts Heyzap with the app id and installs a single status listener. Only onHide acts, and it
  * branches on the tag passed to display: "2" opens favourites, "3" starts the adapter's screen
  * when the mode is ADAPTER, and "5" exits to the home screen.
  */
 private void LoadHeyzap()
 {
  HeyzapAds.start(getString(R.string.Heyzapp_ID), this);

  com.heyzap.sdk.ads.InterstitialAd.setOnStatusListener(new HeyzapAds.OnStatusListener()
  {
   @Override
   public void onShow(String tag)
   {
   }

   @Override
   public void onClick(String tag) {
   }

   @Override
   public void onHide(String tag)
   {
    if(tag.equalsIgnoreCase("2"))
    {
     StartFavActivity();
    }
    else if(tag.equalsIgnoreCase("3"))
    {
     Log.d("lumo", "acln 5clicks");

     if(Constants.HEYZAP_5CLICKS_ENUM == Constants.Heyzap5.ADAPTER)
     {
      Log.d("lumo", "acln adapter");

      adapter.StartStrplActivity();
     }
    }
    else if(tag.equalsIgnoreCase("5"))
    {
     Intent startMain = new Intent(Intent.ACTION_MAIN);
     startMain.addCategory(Intent.CATEGORY_HOME);
     startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
     startActivity(startMain);
     // The superclass onBackPressed is called here, not this class's override, so the counters are
     // not written again and no second ad is shown.
     PrimeActivity.super.onBackPressed();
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
   public void onAudioStarted() {
   }

   @Override
   public void onAudioFinished() {
   }
  });
 }
}
