/*
 * Keeps the sketch pad's two stroke lists in one lazily created singleton, and can refill the
 * saved list from an XML file. structureReReadXMLData pulls through the document and turns each
 * draw element's attributes and points into a DrawData appended to the saved list. The cut-mark
 * list is only handed out. Both getters return the live lists, so a caller that adds to or clears
 * them changes what the view paints next.
 */
package com.branoro.web.camera.widget.sketchpad.utils;

import android.graphics.Color;
import android.util.Xml;

import com.drarezo.log.MLog;
import com.branoro.web.camera.widget.sketchpad.DrawData;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The strokes of the sketch pad: those drawn (saveDrawDataList) and the cut marks
 * (shearDrawDataList). Saved strokes can be read back from an XML file of the form
 * {@code <sketch><draw type="0" color="#ff0000" width="8" points="x,y x,y ..."/></sketch>}
 * (type: a DrawData.TYPE_* value).
 */
public class DrawDataUtils {
    private static DrawDataUtils instance;
    private final List<DrawData> saveDrawDataList = new ArrayList<>();
    private final List<DrawData> shearDrawDataList = new ArrayList<>();

    private DrawDataUtils() {
    }

    public static synchronized DrawDataUtils getInstance() {
        if (instance == null) {
            instance = new DrawDataUtils();
        }
        return instance;
    }

    public List<DrawData> getSaveDrawDataList() {
        return saveDrawDataList;
    }

    public List<DrawData> getShearDrawDataList() {
        return shearDrawDataList;
    }

    /** Replaces the saved strokes with those of the XML file at the given file URI or path. */
    public void structureReReadXMLData(String fileUri) {
        String path = fileUri.startsWith("file://") ? fileUri.substring("file://".length()) : fileUri;
        File file = new File(path);
        // Cleared before the existence check, so a missing file leaves no strokes rather than the
        // old ones.
        saveDrawDataList.clear();
        if (!file.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only draw start tags are read; the root element and any other element are
                // skipped.
                if (event != XmlPullParser.START_TAG || !"draw".equals(parser.getName())) {
                    continue;
                }
                String type = parser.getAttributeValue(null, "type");
                String color = parser.getAttributeValue(null, "color");
                String width = parser.getAttributeValue(null, "width");
                // Missing attributes default to a path, black and width 1. A malformed value
                // throws, and the catch below stops the reading but keeps the strokes added before
                // it.
                DrawData data = new DrawData(type == null ? DrawData.TYPE_PATH : Integer.parseInt(type),
                        color == null ? Color.BLACK : Color.parseColor(color),
                        width == null ? 1f : Float.parseFloat(width));
                String points = parser.getAttributeValue(null, "points");
                if (points != null) {
                    // Splits the points on runs of whitespace, then each token on its comma, so
                    // "1,2  3,4" gives (1,2) and (3,4). A token without exactly one comma is
                    // skipped.
                    for (String point : points.trim().split("\\s+")) {
                        String[] xy = point.split(",");
                        if (xy.length == 2) {
                            data.addPoint(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                        }
                    }
                }
                saveDrawDataList.add(data);
            }
        } catch (Exception e) {
            MLog.e(e);
        }
    }
}
