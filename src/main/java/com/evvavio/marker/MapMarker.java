/*
 * Wraps a single AMap Marker together with the settings used to create it. addToMap or
 * addToMapWithIcon creates the marker once from the stored fields on the assigned fragment's map,
 * and remove, also run from finalize, drops it so it can be created again. setPosition, setAlpha,
 * setHighlighted and setVisible also update a live marker; the other setters only affect the next
 * creation. Highlighting switches to the highlight icon, scaled by scale, with the title drawn
 * beside it.
 */
package com.evvavio.marker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.DXLatLng;
import com.evvavio.utlis.MapUtils;
import com.evvavio.views.DXAMapViewFragment;

public class MapMarker {
    Marker marker = null;
    DXAMapViewFragment  mapFragment=null;
    DXLatLng  position = new DXLatLng();
    String title="";
    String snippet="";
    String icon="";
    String highlightIcon="";
    int width = 20;
    int height = 20;
    float alpha = 1.0f;
    float anchorX = 0.5f;
    float anchorY = 1;
    /**
     * Size multiplier used only while highlighted: width 20 with scale 1.5 gives a 30 px wide
     * icon. Unhighlighted icons use width and height as set.
     */
    float scale=1.0f;
    protected boolean highlighted=false;

    /**
     * Must be called before addToMap or addToMapWithIcon, which read the AMap from this fragment.
     */
    public void setMapFragment(DXAMapViewFragment fragment){mapFragment=fragment;}

    public MapMarker(){}

    public MapMarker setPosition(DXLatLng pos){
        position = pos;
        if(marker!=null){
            marker.setPosition( MapUtils.toLatLng(pos) );
        }
        return this;
    }

    public DXLatLng getPosition(){
        return position;
    }

    public MapMarker setTitle(String title){this.title = title;return this;}
    public MapMarker setSnippet(String snippet){this.snippet = snippet;return this;}
    public MapMarker setIcon(String icon){this.icon = icon;return this;}
    public MapMarker setHighlightIcon(String icon){this.highlightIcon = icon;return this;}
    public MapMarker setSize(int width, int height){this.width = width;this.height = height;return this;}
    public MapMarker setScale(float scale){this.scale = scale;return this;}
    public void setAlpha(float alpha){
        this.alpha=alpha;
        if(marker!=null){
            marker.setAlpha(alpha);
        }
    }
    public MapMarker setAnchorX(float anchorX){this.anchorX = anchorX;return this;}
    public MapMarker setAnchorY(float anchorY){this.anchorY = anchorY;return this;}

    @Override
    public void finalize() {
        remove();
    }

    public void setHighlighted(boolean val){
        // Returning on an unchanged value avoids rebuilding the labelled bitmap on every call.
        if (this.highlighted == val)
            return;

        this.highlighted = val;

        String currentIcon= this.highlighted ? highlightIcon:icon;
        if(marker!=null){
            // z-index 200 raises a highlighted marker above ordinary ones, which addToMap creates
            // at 100.
            marker.setZIndex(this.highlighted ? 200.0f:100.0f);
            // The icon is rebuilt with title as its text label.
            marker.setIcon(createIcon(currentIcon,this.title));
        }
    }

    public void setVisible(boolean visible){
        if(marker!=null){
            marker.setVisible(visible);
        }
    }

    public void remove(){
        if(marker!=null){
            marker.remove();
            marker = null;
        }
    }

    public void addToMap(){
        if(marker!=null){
            return;
        }

        String currentIcon= this.highlighted ? highlightIcon:icon;
        // A marker created while already highlighted uses the highlight icon at scale, but without
        // the text label that createIcon adds.
        double scale=this.highlighted ? this.scale:1;
        AMap    amap = mapFragment.getAMap();
        // A missing AMap is logged and marker stays null, so a later call can try again.
        if(amap==null){
            hglog.e("amap=%s", amap);
            return;
        }

        marker = amap.addMarker(new MarkerOptions()
                        .snippet(snippet)
                        .alpha(alpha)
                        .anchor(anchorX, anchorY)
                 .zIndex(100)
                        .position(MapUtils.toLatLng(position))
                .icon(MapUtils.loadIcon(currentIcon, (int) (width*scale), (int) (height*scale)))
                        .title(title)
        );
    }

    BitmapDescriptor createIcon(String res, String name) {
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        // Text size is fixed at 36 px whatever the icon size.
        textPaint.setTextSize(36);
        textPaint.setFakeBoldText(true);


        textPaint.setColor(Color.BLACK);

        double scale=this.highlighted ? this.scale:1;
        int iconWidth = (int) (width*scale);
        int iconHeight = (int) (height*scale);

        Bitmap image = BitmapLoader.getInstance().getSizedBitmap(res, iconWidth, iconHeight);
        // When not highlighted, the sized bitmap is returned without a label.
        if(this.highlighted)
            try {

                int iconWidth1 = image.getWidth();
                int iconHeight1 = image.getHeight();

                int textWidth1 = (int) textPaint.measureText(name);

                // The icon is centred with the name drawn to its right
                int totalWidth = textWidth1 + 10 + iconWidth1 + 10 + textWidth1;
                // For example, a name 60 px wide and a 30x30 icon give a 170x30 bitmap, with the
                // icon at x 70 and the text starting at x 105. The baseline is (30 + 36) / 2 = 33.
                Bitmap ret = Bitmap.createBitmap(totalWidth, iconHeight1, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(ret);

                canvas.drawBitmap(image, textWidth1 + 10, 0, textPaint);
                canvas.drawText(name, textWidth1 + 10 + iconWidth1 + 5, (iconHeight1 + textPaint.getTextSize()) / 2, textPaint);

                image = ret;

            } catch (Throwable ex) {
                // Any failure while composing is logged, and the bitmap from BitmapLoader is used
                // as it is.
                hglog.d(ex);
            }

        return BitmapDescriptorFactory.fromBitmap(image);
    }

    public void addToMapWithIcon(BitmapDescriptor icon){
        if(marker!=null){
            return;
        }
        AMap    amap = mapFragment.getAMap();
        if(amap==null){
            hglog.e("amap=%s", amap);
            return;
        }

        // Unlike addToMap, no z-index is set and the given descriptor is used as the icon, so
        // icon, size and scale have no effect.
        marker = amap.addMarker(new MarkerOptions()
                .snippet(snippet)
                .alpha(alpha)
                .anchor(anchorX, anchorY)
                .position(MapUtils.toLatLng(position))
                .icon(icon)
                .title(title)
        );
        // A marker titled exactly 我的位置 is moved above the others with setToTop.
        if(this.title.equals("我的位置")){
            marker.setToTop();
        }
    }
}
