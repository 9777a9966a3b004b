/*
 * Shows a full-screen loading screen with a spinning image, then either refreshes the station
 * table from an XML feed or moves straight on to StrplActivity. onCreate reads the flag files
 * needupdate and dbchck from private storage. When an update is due and a WIFI or MOBILE network
 * is connected, it starts thdForUpd; otherwise it opens StrplActivity if the table is filled, or
 * shows a dialog that closes the activity. The worker parses the feed with ManagehXml, rewrites
 * the table in one transaction, then saves each station's image to a folder on external storage.
 * It reports its outcome as a THRD1 code to handler, which updates the flag files, starts the next
 * activity and finishes.
 */
package lanteria.izv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fentalia.lanteria.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DStanInic extends Activity 
{

	/**
	 * Column names of TABLE_RSTATIONS that the worker fills for each inserted station.
	 */
	private static final String KEY_SFAVORITE = "favorite";
	private static final String KEY_SPICTURE_LINK = "spicture_link";
	private static final String KEY_SID = "id";
	private static final String KEY_SNAME = "station_title";
	private static final String KEY_SSTREAM = "stream";
	private static final String KEY_SGENRE = "genre";
	private static final String KEY_SWEBSITE = "link";
	private static final String KEY_ACTIVE="SACTIVE";
	private static final String KEY_LAST_VERSION = "LAST_VERSION";
	private static final String KEY_VZXMLA="verzxmla";
	private static final String KEY_DATEOF_UPDATE = "DATEOF_UPDATE";
	private static final String KEY_THEBADVOTED="THEBADVOTED";
	private static final String KEY_TAGS="STAGS";
	private static final String KEY_ALARM_APPOINTED = "alarm_appointed";
	private static final String TABLE_RSTATIONS = "tbl_rstations";
	private static final String KEY_STATIONS = "rstations";
	private static final String TAG_PICTURE_LINK = "spicture_link";
	private static final String TAG_VERSION="verzija";
	private static final String CALC_IMGADR = "CALC_IMGADR";
	private static final String TAG_SNAME = "ime";
	private static final String TAG_SSTREAM = "stream";
	private static final String TAG_GENRE = "genre";
	private static final String TAG_SWEBSOFFIC = "link";
	/**
	 * Message codes the worker sends to handler; each one selects one branch of handleMessage.
	 */
	public static final int THRD1ENDED = 1;
	public static final int THRD1INTERRUPTED = 2;
	public static final int THRD1INTERRUPTED_problem_with_the_base = 3;
	public static final int THRD1INTERRUPTED_because_the_same_version = 4;
	private static int PERIOD_FOR_UPDATE=86400; // this is 24h
	/**
	 * Set in onDestroy; onDestroy and handler read it to decide which of them closes the database.
	 */
	public boolean unistena=false;
	
	SAXParser sp;
	XMLReader xr;
	ManagehXml myXMLUpr;
	SAXParserFactory spf;
	String mojkriterijumzaupdate; //criterion parsiranja za update
	boolean goodParsing=true;
	int trenutnaVerzija;
	int aktuelnaVerzija;
	/**
	 * Decided in onCreate from dbchck; when the feed cannot be read, handler opens StrplActivity
	 * only if this is false.
	 */
	boolean dbIsEmpty=true;
	/**
	 * True only when the needupdate file holds "1".
	 */
	private boolean updateTime=false;
	/**
	 * Assigned in pokreniAnimacijuZaLoader, so zaustaviAnimacijuZaLoader must not run before it.
	 */
	ImageView anmloader;
	AlertDialog.Builder builder;
	private TextView tv;
	
	/**
	 * Reloaded from the database after the transaction, so each entry carries its stored ID for
	 * setAdressOfImage.
	 */
	private ArrayList <DStanStav> listingStanica;
	private DStanAll allStDatabase;
	
	@Override
	protected void onDestroy()
	  {
		  // Closes the database after super.onDestroy(); while the update thread still runs and
		  // uses it, the handler closes it once the thread has ended.
		  unistena=true;
		  super.onDestroy();
		  if(!thdForUpd.isAlive())
			  allStDatabase.close();		 
	  }
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// The window feature is requested before setContentView, which the platform requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.init_loaddb);	
		// Runs after setContentView, because it looks up ImageView02 in that layout.
		pokreniAnimacijuZaLoader();
		tv=findViewById(R.id.txt_forload);
		tv.setText("Checking for app updates.");
		// Built here but shown only when no update runs and the table is empty; its button stops
		// the spinner and closes the activity.
		builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.nema_interneta))
		       .setCancelable(false)
		       .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() 
		       {
		           public void onClick(DialogInterface dialog, int id) 
		           {   
		        	   zaustaviAnimacijuZaLoader();
		        	   finish();
		           }
		       });
		// "dbchck" is empty or "dbempty0" while the database has not been filled yet
		String proveraBaze=read("dbchck");
		if(proveraBaze.equals("") || proveraBaze.equals("dbempty0"))
		{
			dbIsEmpty=true;
			Log.i("new_look","database is empty, the value in the database is: "+proveraBaze);
		}
		else
		{
			dbIsEmpty=false;
			Log.i("new_look","base is charged");
		}
		listingStanica=new ArrayList<DStanStav>();
		// Created before the worker starts, because the worker and handler both use it.
		allStDatabase=new DStanAll(this);
		// on the first start "needupdate" is missing and is set to "1"
		String needupd=read("needupdate");
		if(needupd.equals(""))
		{
			Log.i("new_look","initialisation first open the application");
			write("1","needupdate");
			needupd="1";
		}
		Log.i("new_look","values of needupdate  "+needupd);
		// Any stored value other than "1" skips the update.
		if(needupd.equals("1"))
		{
			updateTime=true;
		}
		else
		{
			updateTime=false;
		}
		
		// load the station list when an update is needed and the device is online
		if(updateTime && isOnline())
		{
			tv.setText(getResources().getString(R.string.ucitavanje_podataka));
			// The Thread is a field, so each activity instance starts its own worker, and only
			// once.
			thdForUpd.start();
			Log.i("new_look","initiates a first thread to check whether the required update");
		}
		else if(!dbIsEmpty)
		{
			Intent inte = new Intent(this,StrplActivity.class);
			Log.i("ovde","not need update, db not empty move KeyAct");
			startActivity(inte);
			finish();
		}
		else
		{
			Log.i("new_look","db is empty, call builder dialog");
			builder.show();
		}
	}  // end oncreate
	
	 /**
	  * Runs on the main thread, so the worker thread reports its outcome here through the THRD1
	  * message codes.
	  */
	 private Handler handler=new Handler()
	    {
	        @Override
	        public void handleMessage(Message msg)
	        {
	            // If the activity was destroyed while the worker ran, the database is closed here,
	            // and the message is still handled below.
	            if(unistena)
	            	allStDatabase.close();
	            switch(msg.what)
	            {
	            // Success: dbchck becomes "1", so later starts treat the table as filled, and
	            // allPostUpdTmp is copied into allPostUpd; these writes run after finish(), which
	            // only schedules the close.
	            case THRD1ENDED:
	            	write("1","dbchck");
	            	Intent inte = new Intent(getApplicationContext(),StrplActivity.class);
					startActivity(inte);
	            	zaustaviAnimacijuZaLoader();
	            	finish();
	            	write("1","wrt_img_first_time");
	            	write(read("allPostUpdTmp"),"allPostUpd");
	            	break;
	            // The feed could not be read; needupdate is set to "1" so the next start tries
	            // again, and stored data, if any, is still shown.
	            case THRD1INTERRUPTED:
	            	write("1","needupdate");
	            	if(dbIsEmpty==false)
	            	{
	            		Intent inteA = new Intent(getApplicationContext(),StrplActivity.class);
		    			startActivity(inteA);
	            		finish();
	            	}
	            	else
	            	{
		            	Toast.makeText(getApplicationContext(),getResources().getString(R.string.problem_during_download), Toast.LENGTH_LONG).show();
		            	zaustaviAnimacijuZaLoader();
		            	finish();
		            	Log.i("zasto", "setuje");
	            	}
	            	break;
	            // The table rewrite failed and the worker has already written "dbempty0" to
	            // dbchck, so the next start treats the table as empty.
	            case THRD1INTERRUPTED_problem_with_the_base:
	            	write("1","needupdate");
	            	Toast.makeText(getApplicationContext(),getResources().getString(R.string.problem_during_download), Toast.LENGTH_LONG).show();
	            	zaustaviAnimacijuZaLoader();
	            	finish();
	            	Log.i("zasto", "setuje");
	            	break;
	            // No table change; the app proceeds with the stored stations.
	            case THRD1INTERRUPTED_because_the_same_version:
	            	Intent inte5 = new Intent(getApplicationContext(),StrplActivity.class);
					startActivity(inte5);
					zaustaviAnimacijuZaLoader();
	            	finish();
					break;
		
	            default:
	            	break;	
	            }
	            
	        }
	    };

	    
	
	    /**
	     * Parses the feed, rewrites the station table, then fetches images, sending one THRD1 code
	     * before it returns.
	     */
	    private Thread thdForUpd= new Thread()
	    {	 
	    	public void run()
	    	{
	    		try
	    		{
	    			spf = SAXParserFactory.newInstance();
	    			spf.setNamespaceAware(true);
	    		    sp = spf.newSAXParser();
	    		    xr = sp.getXMLReader();
	    		    // ManagehXml gathers the parsed stations into listaRadioStanica, read after
	    		    // parse returns.
	    		    myXMLUpr = new ManagehXml(getApplicationContext());
	    		    xr.setContentHandler(myXMLUpr);
	    		    // parse opens the feed over the network, which is why this runs on a worker
	    		    // thread rather than the main thread.
	    		    xr.parse("https://stations.example/hawaiian.xml");
	    		}
	    		catch(SAXException ei)
	    		{
	    			// SAXException is caught before the general Exception, so a SAX error sends the
	    			// same-version code, not THRD1INTERRUPTED.
	    			handler.sendEmptyMessage(THRD1INTERRUPTED_because_the_same_version);
	    			Log.i("sax","aborted parsing");
	    			return;
	    		}
	    		catch(Exception en)
	    		{
	    			Log.i("greska","doslo do greske prilikom parsiranja");
	    			handler.sendEmptyMessage(THRD1INTERRUPTED);
	    			return;
	    		}
	    		
	    		ArrayList<DStanStav> tmplistofXmlStations = myXMLUpr.listaRadioStanica;
	    		try
	    		{	
	    			
	    			// Snapshot taken before the clear, so marks on the old rows can be copied to
	    			// the new ones.
	    			ArrayList<DStanStav> pomNiz=allStDatabase.giveAllStations();

	    			// The clear runs inside the transaction, so a failure during the inserts
	    			// keeps the stored stations.
					allStDatabase.returnAPointerToTheBase().beginTransaction();    		
	    			allStDatabase.clearAllStations();
					for(int i=0;i<tmplistofXmlStations.size();i++)
					{			
						// Only entries whose aktivna is "1" are inserted; all others are dropped
						// from the table.
						if(tmplistofXmlStations.get(i).aktivna.equals("1"))
						{
							String ime = tmplistofXmlStations.get(i).IME;
					    	String stream = tmplistofXmlStations.get(i).STREAM;
					    	String spicture_link = tmplistofXmlStations.get(i).PICTURE_LINK;
							String aktivna= tmplistofXmlStations.get(i).aktivna;
							String link = tmplistofXmlStations.get(i).website;
							String genre = tmplistofXmlStations.get(i).GENRE;
							String unique_dateofupdate = tmplistofXmlStations.get(i).dateOfLastUpdate;
							String tagovi = "";
					    	ContentValues values = new ContentValues();
					    	values.put(KEY_SNAME, ime);
					    	values.put(KEY_SSTREAM, stream);
					    	values.put(KEY_SPICTURE_LINK, spicture_link);
					    	values.put(KEY_SGENRE, genre);
					    	values.put(KEY_ACTIVE, aktivna);
					    	// Favorite and bad-voted start at "0" and are raised to "1" below if
					    	// an old row with the same stream had them.
					    	values.put(KEY_SFAVORITE, "0");
					    	values.put(KEY_SWEBSITE, link);
					    	values.put(KEY_DATEOF_UPDATE,unique_dateofupdate);
					    	values.put(KEY_ALARM_APPOINTED, "0");
					    	values.put(KEY_LAST_VERSION, 0);
					    	values.put(KEY_TAGS, tagovi );
					    	values.put(KEY_THEBADVOTED, "0");
					    	values.put(KEY_VZXMLA, "1");
					    	// keep the favorite and bad-voted marks of the stations already stored
					    	for(int j=0;j<pomNiz.size();j++)
					    	{
					    		// Rows are matched by stream, so if two old rows share a stream
					    		// and either is marked "1", the new row is marked too.
					    		if(pomNiz.get(j).getStream().equals(stream))
					    		{
					    			if(pomNiz.get(j).FAVORITE.equals("1"))
					    			{
					    				values.put(KEY_SFAVORITE, "1");
					    			}
					    			if(pomNiz.get(j).bad_strm.equals("1"))
					    			{
					    				values.put(KEY_THEBADVOTED, "1");
					    			}
					    			
					    		}
					    		
					    	}
						 allStDatabase.returnAPointerToTheBase().insert(TABLE_RSTATIONS,null, values);
						}
					}
					// Without setTransactionSuccessful, endTransaction rolls back the clear and
					// all inserts.
					allStDatabase.returnAPointerToTheBase().setTransactionSuccessful();
			    	allStDatabase.returnAPointerToTheBase().endTransaction();
			    	// pravljenje foldera
			    	File sdCard = Environment.getExternalStorageDirectory();
			    	File dir = new File (sdCard.getAbsolutePath() + "/"+getResources().getString(R.string.app_name_eng));
			    	dir.mkdirs();
			    	Log.i("Putanja",sdCard.getAbsolutePath() + "/"+getResources().getString(R.string.app_name_eng));
					// The reload returns the stations with their database IDs, which the image
					// loop needs.
					listingStanica = allStDatabase.giveAllStations();
					Log.i("cell_to_cell", "date off allPostUpd----------->"+read("allPostUpd"));
					Log.i("cell_to_cell","------------------------------------");

	            	for(int i=0; i<listingStanica.size(); i++)
	            	{
	            		Log.i("cell_to_cell","------------------------------------");
	            		Log.i("cell_to_cell",listingStanica.get(i).getSName());
	            		Log.i("cell_to_cell",listingStanica.get(i).getStream());
	            		Log.i("cell_to_cell",listingStanica.get(i).getGenre());
	            		Log.i("cell_to_cell",listingStanica.get(i).getLinkSlike());
	            		Log.i("cell_to_cell",listingStanica.get(i).getFavorite());
	            		Log.i("cell_to_cell",listingStanica.get(i).getLink());
	            		Log.i("cell_to_cell",listingStanica.get(i).dateOfLastUpdate);
	            	    
	            		// the image file name is the part of the link after "image_"
	            		String linkNaSliku=listingStanica.get(i).getLinkSlike();
	            		// With no "image_" in the link, indexOf returns -1 and the name becomes
	            		// the link minus its first 5 characters (empty for a shorter link). For
	            		// example, ".../image_kona.png" gives "kona.png".
	            		int IndeksPocetka=linkNaSliku.indexOf("image_");
	            		int duzina = linkNaSliku.length();
	            		String imeSlike=linkNaSliku.substring(Math.min(IndeksPocetka+6, duzina), duzina);
	   	            	Log.i("start_indx","name_of_image---->"+imeSlike);
	   	            	Log.i("start_indx","adr in db---->"+listingStanica.get(i).getLinkSlike());
	            	    Log.i("cell_to_cell","------------------------------------");
	            	    // Called before the download, so the name is stored even when the download
	            	    // later fails.
	            	    allStDatabase.setAdressOfImage(listingStanica.get(i).ID, imeSlike);
	            		
						File file = new File(dir, imeSlike);
						try
						{
							// Canonical paths resolve "..", so a name such as "../x.png" that
							// lands outside the folder is logged and not written.
							if(!isInsideDir(dir, file))
							{
								Log.i("indekspocetka","Image name is outside the folder----->"+imeSlike);
							}
							else if(file.exists())
							{
								Log.i("indekspocetka","Image has already been entered----->"+imeSlike);
								
							}
							else
							{
								Log.i("indekspocetka","Upisuje sliku----->"+imeSlike);
								
								
								
								HttpURLConnection slikaSt = (HttpURLConnection) 
								new URL(listingStanica.get(i).getLinkSlike()).openConnection();
					            slikaSt.setDoInput(true);
					            slikaSt.connect();
					            InputStream input = slikaSt.getInputStream();
								// decodeStream returns null for data that is not an image; that is
								// thrown before the file is made and caught below, so no empty file
								// stays on disk.
								Bitmap slika=BitmapFactory.decodeStream(input);
								input.close();
								if(slika==null) throw new IOException("not an image: "+imeSlike);
								FileOutputStream out = new FileOutputStream(file);
							    	
								// PNG is lossless, so the quality argument of 100 is ignored.
								slika.compress(Bitmap.CompressFormat.PNG, 100, out);
								out.close();
							    // Frees the bitmap's pixel memory before the next station.
							    slika.recycle();
							}
						}
						catch(Exception e)
						{
							Log.i("greskaneka",""+e);
						}
						
						
	            	}	
	    		}
	    		catch(Exception ereR)
	    		{
	    			Log.i("merror",""+ereR);
	    			Log.i("merror","goes here");
	    			// When the failure came before the commit, ending the transaction without
	    			// marking it successful rolls back to the old rows.
	    			if(allStDatabase.returnAPointerToTheBase().inTransaction())
	    				allStDatabase.returnAPointerToTheBase().endTransaction();
	    			// Written on every failure in this block, so the next start treats the table
	    			// as empty.
	    			write("dbempty0","dbchck");
	    			handler.sendEmptyMessage(THRD1INTERRUPTED_problem_with_the_base);
	    			return;
	    		}
	    		handler.sendEmptyMessage(THRD1ENDED);
	         }    
	    	 };

	    	 /**
	    	  * Returns true if any network of type WIFI or MOBILE is both connected and available,
	    	  * and false when there is no ConnectivityManager.
	    	  */
	    	 public boolean isOnline() 
	  	     {
	  	       boolean connected = false;
	  	       ConnectivityManager cm = (ConnectivityManager)
	  	    	getSystemService(Context.CONNECTIVITY_SERVICE);
	  	       if (cm != null)
	  	       {
	  	         NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	  	         for (NetworkInfo ni : netInfo) 
	  	         {
	  	           if ((ni.getTypeName().equalsIgnoreCase("WIFI") || 
	  	        		   ni.getTypeName().equalsIgnoreCase("MOBILE")))
	  	             if (ni.isConnected()&&ni.isAvailable())
	  	               connected = true;
	  	         }
	  	       }
	  	       return connected;
	  	     }
	    
	    /**
	     * Overwrites the named file in app-private storage with the bytes of content in the
	     * default charset; IO errors are printed and otherwise ignored.
	     */
	    public void write(String content,String fileName) 
		{
			    try 
			    {
					FileOutputStream fos = openFileOutput(fileName, MODE_PRIVATE);
					fos.write(content.getBytes());
					fos.close();
				} 
			    catch (FileNotFoundException e) { e.printStackTrace();}
			    catch (IOException e) { e.printStackTrace(); }
		}
		    
		    /**
		     * Returns "" when the file does not exist; onCreate reads that as an unset flag. The
		     * buffer is sized from available(), which gives the whole file for a local file.
		     */
		    public String read(String fileName) 
			{	  
		    	String content="";
				try
				{
					FileInputStream fis = openFileInput(fileName);
					byte[] input = new byte[fis.available()];
					while (fis.read(input) > 0) {}
					fis.close();
					content=content+new String(input);
				}
			    catch (FileNotFoundException e)
			    { e.printStackTrace();} 
			    catch (IOException e) { e.printStackTrace(); }
				
				return content;
			}
		  
		  /**
		   * Spins the loader image 0 to 360 degrees around its centre, 700 ms per turn, repeating
		   * without end.
		   */
		  public void pokreniAnimacijuZaLoader()
		  {
			    RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			    anim.setRepeatCount(Animation.INFINITE);
			    anim.setDuration(700);
			    anmloader= findViewById(R.id.ImageView02);
			    anmloader.startAnimation(anim);
		 }

		 /**
		  * Removes the spin animation from the loader image.
		  */
		 public void zaustaviAnimacijuZaLoader()
		  {
			    anmloader.setAnimation(null);
		 }

		 /**
		  * The trailing separator stops a sibling folder matching by prefix: base "/sd/App/" does
		  * not match "/sd/App2/x.png".
		  */
		 private static boolean isInsideDir(File dir, File file) throws IOException
		 {
			    String base = dir.getCanonicalPath() + File.separator;
			    return file.getCanonicalPath().startsWith(base);
		 }
		  
		  
}
