/*
 * Keeps radio station records in one SQLite table and converts its rows to and from DStanStav
 * objects. Readers either load every row, every favorite, or one row by id, and writers change a
 * single column of one row found by its id. Every full-row reader uses SELECT * and maps columns
 * by position, so they all depend on the column order written in onCreate. Favorite and alarm
 * flags are stored as the text "1" or "0". Some readers close the database when they finish, and
 * later calls reopen it through getWritableDatabase.
 */
package lanteria.izv;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DStanAll extends SQLiteOpenHelper {
    // Stations table columns names
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "rstations";
    private static final String TABLE_RSTATIONS = "tbl_rstations";
    /**
     * These column names are used both in the CREATE statement and in the WHERE and ContentValues
     * keys of the update methods, so renaming one changes both together.
     */
    private static final String KEY_SID = "id";
    private static final String KEY_SNAME = "station_title" ;
    private static final String KEY_SSTREAM =  "stream";
    private static final String KEY_SPICTURE_LINK =  "spicture_link";
    private static final String KEY_SGENRE =  "genre";
    private static final String KEY_SWEBSITE = "link";
    private static final String KEY_SFAVORITE = "favorite";
    private static final String KEY_ALARM_APPOINTED = "alarm_appointed";
    private static final String KEY_ACTIVE = "SACTIVE";
    private static final String CALC_IMGADR =  "CALC_IMGADR";
    private static final String KEY_LAST_VERSION = "LAST_VERSION";
    private static final String KEY_DATEOF_UPDATE = "DATEOF_UPDATE";
    private static final String KEY_TAGS = "STAGS";
    private static final String KEY_THEBADVOTED = "THEBADVOTED";
    private static final String KEY_VZXMLA = "verzxmla";
    public DStanAll(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the cursor indexes 0 to 14 that every SELECT * reader uses.
        // Inserting or reordering a column shifts all of those indexes.
        String CREATE_STATIONS_TABLE = "CREATE TABLE " + TABLE_RSTATIONS + "("
                + KEY_SID + " INTEGER PRIMARY KEY,"
                + KEY_SNAME + " TEXT,"
                + KEY_SSTREAM + " TEXT,"
                + KEY_SPICTURE_LINK + " TEXT,"
                + KEY_SGENRE + " TEXT,"
                + KEY_ACTIVE + " TEXT,"
                + KEY_SFAVORITE + " TEXT,"
                + CALC_IMGADR + " TEXT,"
                + KEY_SWEBSITE + " INTEGER,"
                + KEY_DATEOF_UPDATE + " TEXT,"
                + KEY_ALARM_APPOINTED + " TEXT,"
                + KEY_LAST_VERSION + " TEXT,"
                + KEY_TAGS + " TEXT,"
                + KEY_THEBADVOTED + " TEXT,"
                + KEY_VZXMLA + " TEXT"
                + ")";
        db.execSQL(CREATE_STATIONS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table discards all stations, favorites, alarm flags and image addresses
        // before an empty table is recreated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RSTATIONS);
        onCreate(db);
    }

    public SQLiteDatabase returnAPointerToTheBase()
    {
        // The helper caches this connection, so every caller shares it rather than opening a new
        // one.
        return this.getWritableDatabase();
    }
    public ArrayList<DStanStav> giveAllStations()
    {
        ArrayList<DStanStav> redstavkaList = new ArrayList<DStanStav>();
        // Rows come back in ascending id order. An empty table gives an empty list, because
        // moveToFirst returns false and the loop is skipped.
        String selectQuery = "SELECT  * FROM " + TABLE_RSTATIONS + " ORDER BY id";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                DStanStav redstavka = new DStanStav();
                redstavka.setID(cursor.getInt(0));
                redstavka.setSName(cursor.getString(1));
                redstavka.setStream(cursor.getString(2));
                redstavka.setLinkSlike(cursor.getString(3));
                redstavka.setGenre(cursor.getString(4));
                redstavka.aktivna = (cursor.getString(5));
                redstavka.setFavorite(cursor.getString(6));
                redstavka.adresaSlike = cursor.getString(7);
                redstavka.set_websites(cursor.getString(8));
                redstavka.dateOfLastUpdate = cursor.getString(9);
                redstavka.setAlarmPosted(cursor.getString(10));
                // LAST_VERSION is a TEXT column, but it holds the int written by
                // setCurrentVersionOfAlarm, and getInt reads numeric text such as "3" back as 3.
                redstavka.setsTheLatestVersionForTheRightAlarm(cursor.getInt(11));
                redstavka.tagovi =  cursor.getString(12);
                redstavka.bad_strm = cursor.getString(13);
                redstavka.VERXML = cursor.getString(14);
                redstavkaList.add(redstavka);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return redstavkaList;
    }
    public DStanStav returnStationWithId(int id_ofrstation)
    {
        // The object is created before the query, so an id with no row returns a default
        // DStanStav, not null.
        DStanStav redstavka = new DStanStav();
        String selectQuery  = "SELECT  * FROM " + TABLE_RSTATIONS + " WHERE " + KEY_SID + "=" + id_ofrstation;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // id is the primary key, so at most one row matches and the loop body runs no more than
        // once.
        if (cursor.moveToFirst()) {
            do {

                redstavka.setID(cursor.getInt(0));
                redstavka.setSName(cursor.getString(1));
                redstavka.setStream(cursor.getString(2));
                redstavka.setLinkSlike(cursor.getString(3));
                redstavka.setGenre(cursor.getString(4));
                redstavka.aktivna = (cursor.getString(5));
                redstavka.setFavorite(cursor.getString(6));
                redstavka.adresaSlike = cursor.getString(7);
                redstavka.set_websites(cursor.getString(8));
                redstavka.dateOfLastUpdate = cursor.getString(9);
                redstavka.setAlarmPosted(cursor.getString(10));
                redstavka.setsTheLatestVersionForTheRightAlarm(cursor.getInt(11));
                redstavka.tagovi = cursor.getString(12);
                redstavka.bad_strm = cursor.getString(13);
                redstavka.VERXML = cursor.getString(14);


            } while (cursor.moveToNext());
        }
        cursor.close();
        return redstavka;
    }

    /**
     * Deletes every row but keeps the table, so inserts can continue without recreating it. The
     * database stays open, so the delete can be part of the caller's transaction.
     */
    public void clearAllStations()
    {
        SQLiteDatabase BASE = this.getWritableDatabase();
        BASE.delete(TABLE_RSTATIONS, null, null);
    }
    public boolean setFavorite(long rowId, boolean favorite)
    {

        // Only "1" and "0" are written, and isFavorite and giveAllFavorites test for "1".
        String zaUpisUbazu = "1";
        if(favorite == false) zaUpisUbazu = "0";
        ContentValues args = new ContentValues();
        args.put(KEY_SFAVORITE, zaUpisUbazu);
        // update returns the number of changed rows, so the result is false when no row has this
        // id.
        return returnAPointerToTheBase().update(TABLE_RSTATIONS, args, KEY_SID + "=" + rowId, null) > 0;
    }
    public boolean setCurrentVersionOfAlarm(long rowId, int what)
    {

          ContentValues args = new ContentValues();
        // An int goes into a TEXT column, and giveCurrentVersionOfAlarm reads it back with getInt.
        args.put(KEY_LAST_VERSION, what);

        return returnAPointerToTheBase().update(TABLE_RSTATIONS, args, KEY_SID + "=" + rowId, null) > 0;
    }
    public int giveCurrentVersionOfAlarm(int rowID)
    {
        String selectQuery  = "SELECT " + KEY_LAST_VERSION + " FROM " + TABLE_RSTATIONS + " where id=" + rowID ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Stays 0 when no row has this id.
        int pom = 0;
        if (cursor.moveToFirst()) {
            do {
                pom =cursor.getInt(0);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // Closes the shared connection. The next getWritableDatabase call from any method opens it
        // again.
        db.close(); // Closing database connection
        return pom;
    }
    public boolean isFavorite(int rowID)
    {

        String selectQuery  = "SELECT " + KEY_SFAVORITE + " FROM " + TABLE_RSTATIONS + " where id=" + rowID ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        String pom = "";
        if (cursor.moveToFirst()) {
            do {
                // A NULL favorite, which means the flag was never set, counts as not favorite. The
                // cursor and database are closed before this early return, as on the normal path.
                if(cursor.getString(0) == null){ cursor.close(); db.close();return false;}
                pom =cursor.getString(0);
            } while (cursor.moveToNext());
        }

         cursor.close();
         db.close(); // Closing database connection
         // Only the exact text "1" gives true. For example "0", or a missing row where pom stays
         // "", gives false.
         if(pom.equals("1"))return true;
         else return false;
    }
    public boolean setAlarmPosted(long rowId, String alarm)
    {

       ContentValues args = new ContentValues();
        // The text is stored exactly as passed in. isItAlarmIsSet treats only "1" as a set alarm.
        args.put(KEY_ALARM_APPOINTED, alarm);
        return returnAPointerToTheBase().update(TABLE_RSTATIONS, args, KEY_SID + "=" + rowId, null) > 0;
    }
    public boolean setAdressOfImage(long rowId, String adresa)
    {

        ContentValues args = new ContentValues();
        // Overwrites column 7, which the readers copy into adresaSlike.
        args.put(CALC_IMGADR, adresa);
        return returnAPointerToTheBase().update(TABLE_RSTATIONS, args, KEY_SID + "=" + rowId, null) > 0;
    }
    public boolean setBadStream(long rowId, String badStream)
    {
        ContentValues args = new ContentValues();
        // Overwrites column 13, which the readers copy into bad_strm.
        args.put(KEY_THEBADVOTED, badStream);
        return returnAPointerToTheBase().update(TABLE_RSTATIONS, args, KEY_SID + "=" + rowId, null) > 0;
    }
    public boolean isItAlarmIsSet(int rowID)
    {

        String selectQuery  = "SELECT " + KEY_ALARM_APPOINTED + " FROM " + TABLE_RSTATIONS + " where id=" + rowID ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        String pom = "";
        if (cursor.moveToFirst()) {
            do {
                // A NULL alarm_appointed means no alarm. This mirrors isFavorite, including
                // closing both handles before returning.
                if(cursor.getString(0) == null){ cursor.close(); db.close();return false;}
                pom =cursor.getString(0);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close(); // Closing database connection
        // Only "1" counts as set. A missing row leaves pom as "" and gives false.
        if(pom.equals("1"))return true;
        else return false;
    }
    public ArrayList<DStanStav> giveAllFavorites()
    {
        ArrayList<DStanStav> redstavkaList = new ArrayList<DStanStav>();
        // The favorite column has TEXT affinity, so the integer 1 is compared as the text "1" and
        // matches the rows setFavorite marked.
        String selectQuery = "SELECT  * FROM " + TABLE_RSTATIONS + " where favorite=1" + " ORDER BY id";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // k numbers the favorites from 1 in id order, independent of their database ids.
        int k = 1;
        if (cursor.moveToFirst()) {
            do {
                DStanStav redstavka = new DStanStav();
                // The database id is kept with setOrgID, while setID gets the position. For
                // example, favorites with ids 4, 9 and 12 get IDs 1, 2 and 3.
                redstavka.setOrgID(cursor.getInt(0));
                redstavka.setID(k);
                redstavka.setSName(cursor.getString(1));
                redstavka.setStream(cursor.getString(2));
                redstavka.setLinkSlike(cursor.getString(3));
                redstavka.setGenre(cursor.getString(4));
                redstavka.aktivna = (cursor.getString(5));
                redstavka.setFavorite(cursor.getString(6));
                redstavka.adresaSlike = cursor.getString(7);
                redstavka.set_websites(cursor.getString(8));
                redstavka.dateOfLastUpdate = cursor.getString(9);
                redstavka.setAlarmPosted(cursor.getString(10));
                redstavka.setsTheLatestVersionForTheRightAlarm(cursor.getInt(11));
                redstavka.tagovi = cursor.getString(12);
                redstavka.bad_strm = cursor.getString(13);
                redstavka.VERXML = cursor.getString(14);
                // favporedusetuj receives the same position k that was passed to setID.
                redstavka.favporedusetuj(k);
                 k++;
                redstavkaList.add(redstavka);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return redstavkaList;
    }
    public DStanStav returnStationWithFId(int id_ofrstation)
    {
        DStanStav redstavka = new DStanStav();
        // The row must be a favorite and have this id. A non-favorite or unknown id returns a
        // default DStanStav.
        String selectQuery  = "SELECT  * FROM " + TABLE_RSTATIONS + " where favorite=1" + " and " + KEY_SID + "=" + id_ofrstation +" ORDER BY id";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {

                // Unlike giveAllFavorites, setID gets the database id here, not a position in the
                // favorites list.
                redstavka.setID(cursor.getInt(0));
                redstavka.setSName(cursor.getString(1));
                redstavka.setStream(cursor.getString(2));
                redstavka.setLinkSlike(cursor.getString(3));
                redstavka.setGenre(cursor.getString(4));
                redstavka.aktivna = (cursor.getString(5));
                redstavka.setFavorite(cursor.getString(6));
                redstavka.adresaSlike = cursor.getString(7);
                redstavka.set_websites(cursor.getString(8));
                redstavka.dateOfLastUpdate = cursor.getString(9);
                redstavka.setAlarmPosted(cursor.getString(10));
                redstavka.setsTheLatestVersionForTheRightAlarm(cursor.getInt(11));
                redstavka.tagovi = cursor.getString(12);
                redstavka.bad_strm = cursor.getString(13);
                redstavka.VERXML = cursor.getString(14);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return redstavka;
    }
}
