// Stand-in for the AMap map SDK (com.amap.api.maps), which is a native map engine not served here.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolylineOptions {
    public enum LineJoinType { LineJoinBevel, LineJoinMiter, LineJoinRound }
    public enum LineCapType { LineCapButt, LineCapSquare, LineCapArrow, LineCapRound }

    public static final int DOTTEDLINE_TYPE_SQUARE = 0;
    public static final int DOTTEDLINE_TYPE_CIRCLE = 1;

    final List<LatLng> points = new ArrayList<>();
    float width = 10f;
    int color = 0xff000000;
    float zIndex;
    boolean visible = true;
    boolean dottedLine;
    int dottedLineType;
    boolean geodesic;
    boolean useTexture;
    BitmapDescriptor customTexture;
    List<BitmapDescriptor> customTextureList;
    List<Integer> customTextureIndex;
    List<Integer> colorValues;
    boolean gradient;
    float transparency = 1f;
    LineJoinType lineJoinType = LineJoinType.LineJoinBevel;
    LineCapType lineCapType = LineCapType.LineCapRound;

    public PolylineOptions add(LatLng point) { points.add(point); return this; }
    public PolylineOptions add(LatLng... points) { this.points.addAll(Arrays.asList(points)); return this; }
    public PolylineOptions addAll(Iterable<LatLng> points) { for (LatLng p : points) this.points.add(p); return this; }
    public PolylineOptions setPoints(List<LatLng> points) { this.points.clear(); this.points.addAll(points); return this; }
    public PolylineOptions width(float width) { this.width = width; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public PolylineOptions visible(boolean visible) { this.visible = visible; return this; }
    public PolylineOptions setDottedLine(boolean dotted) { dottedLine = dotted; return this; }
    public PolylineOptions setDottedLineType(int type) { dottedLineType = type; return this; }
    public PolylineOptions geodesic(boolean geodesic) { this.geodesic = geodesic; return this; }
    public PolylineOptions setUseTexture(boolean use) { useTexture = use; return this; }
    public PolylineOptions setCustomTexture(BitmapDescriptor texture) { customTexture = texture; useTexture = true; return this; }
    public PolylineOptions setCustomTextureList(List<BitmapDescriptor> list) { customTextureList = list; return this; }
    public PolylineOptions setCustomTextureIndex(List<Integer> index) { customTextureIndex = index; return this; }
    public PolylineOptions colorValues(List<Integer> colors) { colorValues = colors; return this; }
    public PolylineOptions useGradient(boolean gradient) { this.gradient = gradient; return this; }
    public PolylineOptions transparency(float transparency) { this.transparency = transparency; return this; }
    public PolylineOptions lineJoinType(LineJoinType type) { lineJoinType = type; return this; }
    public PolylineOptions lineCapType(LineCapType type) { lineCapType = type; return this; }

    public List<LatLng> getPoints() { return points; }
    public float getWidth() { return width; }
    public int getColor() { return color; }
    public float getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
    public boolean isDottedLine() { return dottedLine; }
}
