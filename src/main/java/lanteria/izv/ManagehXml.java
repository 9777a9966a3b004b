/*
 * Builds a list of radio station records from an XML feed by acting as a SAX handler: startElement
 * raises a flag and clears a buffer for each Station_* child, characters appends text to every
 * buffer whose flag is up, and endElement copies the buffer into the current DStanStav and lowers
 * the flag. The first Station_upd to close is treated as the feed's own update date and checked
 * against the date stored in the private file "allPostUpd"; if the feed is not newer, parsing is
 * aborted with a SAXException. Later Station_upd values are stored on the current item. Finished
 * items are collected in listaRadioStanica in document order.
 */
package lanteria.izv;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ManagehXml extends DefaultHandler {
    private DStanStav RStanicaPom;
    private String strLink = "";
    private String strTitle = "No Title";
    private String strImage = "";
    private String strWebSj = "";
    private String strGrupa = "";
    private String strAktiv = "1";
    private String strDatUp = "";
    /**
     * Result of the parse; an item is appended only when its ItemData element closes, so an
     * aborted parse keeps just the items completed before the abort.
     */
    public ArrayList<DStanStav> listaRadioStanica = new ArrayList<DStanStav>();
    String currentValue = "";

    // Aktivni element je item
    private boolean activeElement = false;

    // Pronaij i promeni sve postove
    private boolean findanupdate_allmyposts = true;

    // Element item je otvoren
    private boolean isItemElementOpen = false;
    // Element item je zatvoren
    private boolean isItemElementClose = true;
    // Element title je otvoren
    private boolean isTitleElementOpen = false;
    // Element image je otvoren
    private boolean isImageElementOpen = false;
    // Element link je otvoren
    private boolean isLinkElementOpen = false;
    // Element website je otvoren
    private boolean isWebElementOpen = false;
    // Element grupa stanice je otvoren
    private boolean isKategElementOpen = false;
    // Element aktivna je otvoren
    private boolean isAktElementOpen = false;
    // Element datum izmene je otvoren
    private boolean isUpdElementOpen = false;

    private Context ctx;

    /**
     * The context is used only for reading and writing files in the app's private storage.
     */
    ManagehXml(Context c) {
        this.ctx = c;
    }

    @Override
    public void startDocument() throws SAXException {
    }


    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        // A fresh DStanStav is created per item; the open flag gates every setter in endElement,
        // so station fields closed outside an ItemData are read but not stored.
        if (qName.equalsIgnoreCase("ItemData")) {
            this.RStanicaPom = new DStanStav();
            isItemElementOpen = true;
            isItemElementClose = false;
            activeElement= true;
        }
        // Each child start empties its buffer, so text from the previous item never carries into
        // the next one.
        if (localName.equalsIgnoreCase("Station_nme")) {
            isTitleElementOpen = true;
            this.strTitle = "";
        }
        if (localName.equalsIgnoreCase("Station_adr")) {
            isLinkElementOpen = true;
            this.strLink = "";
        }
        if (localName.equalsIgnoreCase("Station_img")) {
            isImageElementOpen = true;
            this.strImage = "";
        }

        if (localName.equalsIgnoreCase("Station_upd")) {
            isUpdElementOpen = true;
            this.strDatUp = "";
        }
        if (localName.equalsIgnoreCase("Station_web")) {
            isWebElementOpen = true;
            this.strWebSj = "";
        }
        if (localName.equalsIgnoreCase("Station_cat")) {
            isKategElementOpen = true;
            this.strGrupa = "";
        }
        if (localName.equalsIgnoreCase("Station_act")) {
            isAktElementOpen = true;
            this.strAktiv = "";
        }

    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // The parser may deliver one element's text in several chunks, so each open field appends
        // rather than assigns.
        String strCharacters = new String(ch, start, length);
        if (isTitleElementOpen) {
            strTitle = strTitle + strCharacters;
        }
        if (isLinkElementOpen) {
            // Appended like the other fields, as the parser may split the stream address into
            // several chunks; semicolons are removed from each chunk.
            strLink = strLink + strCharacters.replace(";", "");
        }

        if (isImageElementOpen) {
            strImage = strImage + strCharacters;

        }
        if (isUpdElementOpen) {
            strDatUp = strDatUp + strCharacters;

        }
        if (isWebElementOpen) {
            strWebSj = strWebSj + strCharacters;

        }
        if (isKategElementOpen) {
            strGrupa = strGrupa + strCharacters;

        }
        if (isAktElementOpen) {
            strAktiv = strAktiv + strCharacters;

        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        if (localName.equalsIgnoreCase("ItemData")) {

            // The close flag makes adding the current item happen once per ItemData, even if the
            // end tag were reported again without a new start.
            if ( isItemElementClose == false) {
                listaRadioStanica.add(RStanicaPom);
                activeElement = false; // postavi da nijedan element nije otvoren
                isItemElementClose = true;
                isItemElementOpen = false;
            }

        }

        if (localName.equalsIgnoreCase("Station_nme")) {
            // The buffer is copied as text; no trimming or validation is done here.
            if (isItemElementOpen == true)
                RStanicaPom.setSName(strTitle);
            isTitleElementOpen = false;
        }

        if (localName.equalsIgnoreCase("Station_adr")) {
            if (isItemElementOpen == true)
                RStanicaPom.setStream(strLink);
            isLinkElementOpen = false;
        }

        if (localName.equalsIgnoreCase("Station_img")) {
            if (isItemElementOpen == true)
                RStanicaPom.setLinkSlike(strImage);
            isImageElementOpen = false;
        }

        if (localName.equalsIgnoreCase("Station_web")) {
            if (isItemElementOpen == true)
                RStanicaPom.set_websites(strWebSj);
            isWebElementOpen = false;
        }

        if (localName.equalsIgnoreCase("Station_cat")) {
            if (isItemElementOpen == true)
                RStanicaPom.setGenre(strGrupa);
            isKategElementOpen = false;
        }

        if (localName.equalsIgnoreCase("Station_act")) {
            if (isItemElementOpen == true) {
                RStanicaPom.setAktivna(strAktiv);
            }
            isAktElementOpen = false;
        }

        // Matched on qName here, while the other end tags are matched on localName.
        if (qName.equalsIgnoreCase("Station_upd")) {
            // The flag is true only until the first Station_upd closes, so that one value is
            // handled as the feed date and the check runs a single time per handler.
            if (findanupdate_allmyposts ) {
                isUpdElementOpen = false;
                findanupdate_allmyposts = false;
                if(proveriDaliTrebaDaParsira(strDatUp)) {
                    Log.i("sax", "Enter - continue parsing");
                }else{
                    Log.i("sax exc. send", "Send SAX exception");
                    // Throwing stops the SAX parse at this point; the caller sees the exception
                    // and must treat it as "feed not newer" rather than as a broken document.
                    throw new SAXException();
                }
                Log.i("comparing", "goes here 2");
                // The accepted date goes to "allPostUpdTmp", while the comparison reads
                // "allPostUpd"; this class does not write "allPostUpd".
                write(strDatUp, "allPostUpdTmp");
            }else{
                // Any later Station_upd is stored as the current item's own update date.
                RStanicaPom.dateOfLastUpdate = strDatUp;
            }
        }
    }


    @Override
    public void endDocument() throws SAXException {
    }

    /**
     * Returns an empty string when the file is missing or cannot be read, which
     * proveriDaliTrebaDaParsira treats as "no stored date".
     */
    public String read(String fileName) {
        String content = "";
        try {
            FileInputStream fis = ctx.openFileInput(fileName);

            // available() is used as the whole file size; the loop reads until the buffer is full
            // (a read into an empty buffer gives 0) or the stream ends.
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
     * Overwrites the named private file; failures are printed and otherwise ignored, so the caller
     * cannot tell whether the write succeeded.
     */
    public void write(String content, String fileName) {
        FileOutputStream fos;
        try {
            fos = ctx.openFileOutput(
                    fileName,
                    Context.MODE_PRIVATE);
            fos.write(content.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when no date is stored, when dtStart is later than the stored date, or when
     * either date fails to parse; returns false only when dtStart is equal to or earlier than the
     * stored date.
     */
    public boolean proveriDaliTrebaDaParsira(String dtStart){
        boolean trebaParsirati= true;

        if(read("allPostUpd").equals("")) {
            Log.i("comparing", "initial returns that should be updated with" );

        }else {
            // The pattern needs a literal dot right after the seconds; a value without it fails to
            // parse, the exception is caught below, and the result stays true.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'");
            try {
                Date d1 = format.parse(dtStart);
                Date d2 = format.parse(read("allPostUpd"));

                // Date.compareTo gives -1, 0 or 1, so the three cases cover every outcome: only a
                // strictly later feed date keeps trebaParsirati true.
                switch (d1.compareTo(d2)) {
                    case 1:
                        Log.i("comparing", "first date is greater");

                        break;
                    case 0:
                        Log.i("comparing", "dates are equal");
                        trebaParsirati = false;
                        break;
                    case -1:
                        Log.i("comparing", "smaller first");
                        trebaParsirati = false;
                        break;
                    default:
                        Log.i("comparing","error in the comparison of");
                }


            } catch (Exception e) {
                // Any parse or comparison error is logged and swallowed, leaving the default true
                // so the feed is still parsed.
                Log.i("comparing","an error in the comparison---->" + e.toString());
            }
        }
        return  trebaParsirati;
    }

}
