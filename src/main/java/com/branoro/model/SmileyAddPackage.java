/*
 * Loads a catalogue of add-on smileys from the asset file smileyadd/smileyadd.xml on a thread that
 * the constructor starts, filling a shared list along with width and height values. Callers read
 * the list by position, by file name or as a whole. Each SmileyAdd opens its own image from the
 * same asset folder through the outer Context. Until load returns, readers may see an empty or
 * partly filled list.
 */
package com.branoro.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SmileyAddPackage {
    private int  width;
    private int height;

    private Context context;
    /**
     * False while load runs. Set true once a parser exists, even if parsing then stopped on an
     * XmlPullParserException. Stays false when opening or reading the asset throws IOException or
     * no parser can be created.
     */
    private boolean mIsReady = false;
    private static final String SMILEY_ADD_PATH = "smileyadd";
    private static final String SMILEY_ADD_XML = "smileyadd.xml";

    /**
     * Filled by the loading thread and read by callers; copy-on-write so readers iterate a stable snapshot.
     */
    private List<SmileyAdd> smileyAddList = new CopyOnWriteArrayList<>();

    public class SmileyAdd {
        private int index;
        private String fileName;
        private String explain;
        private Drawable drawable;
        public SmileyAdd(String explain, String fileName, int index) {
            this.explain = explain;
            this.fileName = fileName;
            this.index = index;
        }

        public String getExplain() {
            return explain;
        }

        public String getFileName() {
            return fileName;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Opens smileyadd/<fileName> from the app assets; each call returns a new stream that the
         * caller must close.
         */
        public InputStream getInputStream() throws IOException {
            AppMethodBeat.i(28570);
            InputStream inputStream = context.getAssets().open(SMILEY_ADD_PATH + File.separator + fileName);
            AppMethodBeat.o(28570);
            return inputStream;
        }
    }

    /**
     * Returns before loading finishes, so right after construction getCount can still be 0 and
     * getSmileyAdd(int) can throw.
     */
    public SmileyAddPackage(Context context) {
        AppMethodBeat.i(23113);
        this.context = context;

        //在后台线程中加载表情
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(31765);
                load();
                AppMethodBeat.o(31765);
            }
        }).start();
        AppMethodBeat.o(23113);
    }

    /**
     * Returns defaultValue for any exception from Integer.parseInt, such as a null, empty or
     * non-numeric string; "12" gives 12, while "" or "x" gives the default.
     */
    private int parseInt(String intString, int defaultValue){
        AppMethodBeat.i(23117);
        int i;
        try {
            i = Integer.parseInt(intString);
        }catch (Exception e){
            AppMethodBeat.o(23117);
            return defaultValue;
        }
        AppMethodBeat.o(23117);
        return  i;
    }

    public int getCount(){
        AppMethodBeat.i(23122);
        int count = smileyAddList.size();
        AppMethodBeat.o(23122);
        return count;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Compares case-insensitively against the exact name and the name plus ".gif", and returns the
     * first match in list order or null; "Smile" matches an entry whose file is "smile.gif".
     */
    public SmileyAdd getSmileyAdd(String file){
        AppMethodBeat.i(23118);
        for (SmileyAdd smileyAdd : smileyAddList){
            if (smileyAdd.getFileName().equalsIgnoreCase(file) || smileyAdd.getFileName().equalsIgnoreCase(file + ".gif")){
                AppMethodBeat.o(23118);
                return  smileyAdd;
            }
        }
        AppMethodBeat.o(23118);
        return null;
    }

    /**
     * Read-only view of the live list, not a copy, so entries added later show through; iterating
     * it still walks a snapshot of the copy-on-write list.
     */
    public Collection<SmileyAdd> getSmileyAdds(){
        AppMethodBeat.i(23121);
        Collection<SmileyAdd> collection = Collections.unmodifiableList(smileyAddList);
        AppMethodBeat.o(23121);
        return collection;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Clears the list first, so a repeated call empties it before refilling.
     */
    void load(){
        AppMethodBeat.i(23116);
        mIsReady = false;
        smileyAddList.clear();
        // Try-with-resources closes the asset stream on every exit, including the early return
        // below.
        try (InputStream inputStream = context.getAssets().open(SMILEY_ADD_PATH + File.separator + SMILEY_ADD_XML)) {
            XmlPullParser xmlPullParser ;
            try{
                XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
                xmlPullParser = xmlPullParserFactory.newPullParser();
                xmlPullParser.setInput(inputStream,"UTF-8");

            }catch (XmlPullParserException xe){
                AppMethodBeat.o(23116);
                return;
            }
            try{
                int eventType;
                String name;
                // These three values carry over between image elements: an image element without
                // its own file or explain child reuses the previous entry's values.
                String explain  = "";
                String filename = "";
                int index  = 0;
                eventType = xmlPullParser.getEventType();
                while(eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType){
                        case XmlPullParser.START_TAG :{
                            name = xmlPullParser.getName();
                            if ("width".equals(name)){
                                this.width = parseInt(xmlPullParser.nextText(), 0);
                            }else if ("height".equals(name)){
                                this.height = parseInt(xmlPullParser.nextText(), 0);
                            }else if (name.startsWith("image")){
                                // The index comes from the tag name itself: "image7" gives 7,
                                // while a bare "image" or a non-numeric suffix gives 0.
                                index = parseInt(name.replace("image",""), 0);
                            }else if ("file".equals(name)){
                                filename = xmlPullParser.nextText();
                            }else if ("explain".equals(name)){
                                explain = xmlPullParser.nextText();
                            }
                            break;
                        }
                        case XmlPullParser.END_TAG:{
                            name = xmlPullParser.getName();
                            // An entry is added when an element whose name starts with "image"
                            // closes, using the file, explain and index read inside it.
                            if (name.startsWith("image")){
                                smileyAddList.add(new SmileyAdd(explain,filename,index));
                            }
                            break;
                        }
                    }
                    eventType = xmlPullParser.next();
                }
            }catch (XmlPullParserException e){
                // Prints the error and falls through, keeping the entries added so far and still
                // marking the package ready.
                e.printStackTrace();
            }
            mIsReady = true;
        }catch (IOException e) {
            MLog.w("load smiley addData failed");
        }
        AppMethodBeat.o(23116);
    }

    /**
     * The index is a position in the list, not the value from getIndex; outside 0 to getCount()-1,
     * List.get throws IndexOutOfBoundsException.
     */
    public SmileyAdd getSmileyAdd(int index){
        AppMethodBeat.i(23119);
        SmileyAdd smileyAdd = smileyAddList.get(index);
        AppMethodBeat.o(23119);
        return smileyAdd ;
    }

}
