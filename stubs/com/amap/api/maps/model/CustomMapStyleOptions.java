// Stand-in for the AMap map SDK (com.amap.api.maps), which is a native map engine not served here.
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
    private boolean enable;
    private String styleId;
    private String styleDataPath;
    private String styleExtraPath;
    private String styleTexturePath;
    private byte[] styleData;
    private byte[] styleExtraData;

    public CustomMapStyleOptions setEnable(boolean enable) { this.enable = enable; return this; }
    public CustomMapStyleOptions setStyleId(String id) { styleId = id; return this; }
    public CustomMapStyleOptions setStyleDataPath(String path) { styleDataPath = path; return this; }
    public CustomMapStyleOptions setStyleExtraPath(String path) { styleExtraPath = path; return this; }
    public CustomMapStyleOptions setStyleTexturePath(String path) { styleTexturePath = path; return this; }
    public CustomMapStyleOptions setStyleData(byte[] data) { styleData = data; return this; }
    public CustomMapStyleOptions setStyleExtraData(byte[] data) { styleExtraData = data; return this; }

    public boolean isEnable() { return enable; }
    public String getStyleDataPath() { return styleDataPath; }
    public String getStyleExtraPath() { return styleExtraPath; }
    public byte[] getStyleData() { return styleData; }
}
