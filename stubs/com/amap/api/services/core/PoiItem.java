// Stand-in for the AMap search SDK (com.amap.api.services), a vendor cloud service not served here.
package com.amap.api.services.core;

public class PoiItem {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private String adCode = "";
    private String adName = "";
    private String businessArea = "";
    private String cityCode = "";
    private String cityName = "";
    private String direction = "";
    private int distance = -1;
    private String email = "";
    private String postcode = "";
    private String provinceCode = "";
    private String provinceName = "";
    private String tel = "";
    private String typeCode = "";
    private String typeDes = "";

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = point;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() { return poiId; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public String getAdCode() { return adCode; }
    public void setAdCode(String adCode) { this.adCode = adCode; }
    public String getAdName() { return adName; }
    public void setAdName(String adName) { this.adName = adName; }
    /**
     * The getters with no setter here (getBusinessArea, getDirection, getEmail, getPostcode,
     * getProvinceCode, getTel, getTypeCode, getTypeDes) always give empty strings in this stub,
     * while the SDK fills them from search results.
     */
    public String getBusinessArea() { return businessArea; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getDirection() { return direction; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public String getEmail() { return email; }
    public String getPostcode() { return postcode; }
    public String getProvinceCode() { return provinceCode; }
    public String getProvinceName() { return provinceName; }
    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }
    public String getTel() { return tel; }
    public String getTypeCode() { return typeCode; }
    public String getTypeDes() { return typeDes; }
}
