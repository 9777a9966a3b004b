/*
 * Holds one radio station as plain fields with getters and setters: its name, stream, genre,
 * picture link and website, plus string flags for favorite, active and bad-voted. DStanInic reads
 * both the parsed feed and the stored table as lists of these objects, and it reads several fields
 * directly rather than through the accessors.
 */
package lanteria.izv;

public class DStanStav 
{
	int ID;
	String tagovi="";
	/**
	 * Compared with "1" when DStanInic carries favorite marks over to the new rows.
	 */
	String FAVORITE;   
	String IME;
	String STREAM;
	String GENRE;
	String PICTURE_LINK;
	String website;
	int idizcelel;
	String VERXML;
	int favpor;
	int zadnja_verzija_za_pravi_alarm;
	String alarm_appointed;
	/**
	 * An object left at this default is skipped by the insert loop in DStanInic, which keeps only
	 * "1".
	 */
	String aktivna="0";
	String dateOfLastUpdate="";
	String adresaSlike="nekaadresa";
	// "1" when the stream was voted bad
	String bad_strm="0";

	
	/**
	 * These accessors only read and write the fields, with no checks.
	 */
	public int getID(){return ID;}
	public void setID(int sID){ID=sID;}
	
	public int returnsTheLatestVersionForTheRightAlarm(){return zadnja_verzija_za_pravi_alarm;}
	public void setsTheLatestVersionForTheRightAlarm(int zvzpa){zadnja_verzija_za_pravi_alarm=zvzpa;}
    
	public String getAlarmPosted(){return alarm_appointed;}
	public void setAlarmPosted(String ap){alarm_appointed=ap;}
	public String getSName(){ return IME;	}
    public void setSName(String ime){IME = ime; }
    public String getStream(){ return STREAM;	}
    public void setStream(String stream){STREAM=stream;}
    public String getLink(){ return website; }
    public void set_websites(String website){this.website=website;}
    public String getGenre() { return GENRE; }
    public void setGenre(String genre) {GENRE  = genre;}
    public String getLinkSlike(){return PICTURE_LINK;}
    public void setLinkSlike(String linkSlike) {PICTURE_LINK=linkSlike; }
	public String getFavorite() {return FAVORITE;}
	public void setFavorite(String favorite) {FAVORITE = favorite;}
	public String getAktivna() {return aktivna;}
	public void setAktivna(String aktivna) { this.aktivna = aktivna;}
	
	public int favporeduvrati() { return favpor;}
	public void favporedusetuj(int fpr) { favpor = fpr;}
	
	public int getOrgID() { return idizcelel;}
	public void setOrgID(int spomID){idizcelel=spomID;}
	
	public String getVXml() {return VERXML;}
	public void setVXml (String vxml) { VERXML=vxml; }

}
