/*
 * Holds one building's descriptive and positional data for SDK callers. It is filled either
 * through setters or by copying a BuildingInfo, and checkLatLon tests whether a point lies within
 * the building's range.
 */
package com.evvavio.api;

import com.velsanix.foundation.building.BuildingInfo;
import com.velsanix.foundation.utils.GeoUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

public class DXBuildingInfo {
    private String address;
    private String basePath;
    private String bdid;
    private String cat;
    private String citycode;
    private String cn_name;
    private String describe;
    private String firstCapital;
    private String icon;
    private double latitude;
    private String locationStr;
    private double longitude;
    private String mProjectId;
    private String path;
    private double range;
    private String stationCode;

    public String getBdid() {
        return this.bdid;
    }

    public void setBdid(String _bdid) {
        this.bdid = _bdid;
    }

    public String getCn_name() {
        return this.cn_name;
    }

    public void setCn_name(String _cn_name) {
        this.cn_name = _cn_name;
    }

    public String getCat() {
        return this.cat;
    }

    public void setCat(String _cat) {
        this.cat = _cat;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String _address) {
        this.address = _address;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String _icon) {
        this.icon = _icon;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String _path) {
        this.path = _path;
    }

    public String getDescribe() {
        return this.describe;
    }

    public void setDescribe(String _describe) {
        this.describe = _describe;
    }

    public String getLocationStr() {
        return this.locationStr;
    }

    /**
     * Expects "longitude,latitude,range"; for example "120.5,30.25,150" sets longitude 120.5,
     * latitude 30.25 and range 150. Any other part count only stores the string and leaves the
     * numbers unchanged. A non-numeric part throws NumberFormatException before locationStr is
     * written, and a null argument throws NullPointerException.
     */
    public void setLocationStr(String _locationStr) {
        AppMethodBeat.i(31067);
        String[] strings = _locationStr.split(",");
        if (strings.length == 3) {
            this.longitude = Double.valueOf(strings[0]).doubleValue();
            this.latitude = Double.valueOf(strings[1]).doubleValue();
            this.range = Double.valueOf(strings[2]).doubleValue();
        }
        this.locationStr = _locationStr;
        AppMethodBeat.o(31067);
    }

    public String getCitycode() {
        return this.citycode;
    }

    public void setCitycode(String _citycode) {
        this.citycode = _citycode;
    }

    public String getBasePath() {
        return this.basePath;
    }

    public void setBasePath(String _basePath) {
        this.basePath = _basePath;
    }

    public String getFirstCapital() {
        return this.firstCapital;
    }

    public void setFirstCapital(String _firstCapital) {
        this.firstCapital = _firstCapital;
    }

    public String getStationCode() {
        return this.stationCode;
    }

    public void setStationCode(String _stationCode) {
        this.stationCode = _stationCode;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getRange() {
        return this.range;
    }

    /**
     * Leaves all strings null and the coordinates and range at 0 until the setters run.
     */
    public DXBuildingInfo() {
    }

    /**
     * Copies by position, not by name: bdid comes from getName, address from getKey, citycode from
     * getAddress, describe from getFloor, mProjectId from getTag, and so on. The numbers are taken
     * straight from BuildingInfo, and locationStr is not parsed here.
     */
    public DXBuildingInfo(BuildingInfo _info) {
        AppMethodBeat.i(31048);
        this.bdid = _info.getName();
        this.cn_name = _info.getAlias();
        this.cat = _info.getRegion();
        this.address = _info.getKey();
        this.icon = _info.getThumbnail();
        this.path = _info.getMapUrl();
        this.describe = _info.getFloor();
        this.locationStr = _info.getCoordinates();
        this.citycode = _info.getAddress();
        this.basePath = _info.getPhone();
        this.firstCapital = _info.getOpenHours();
        this.stationCode = _info.getNotes();
        this.mProjectId = _info.getTag();
        this.latitude = _info.getLatitude();
        this.longitude = _info.getLongitude();
        this.range = _info.getRadius();
        AppMethodBeat.o(31048);
    }

    /**
     * The comparison is strict, so a point exactly at range returns false and a range of 0 never
     * matches. Both points are passed longitude first, the same order setLocationStr uses.
     */
    public boolean checkLatLon(double _longtitude, double _latitude) {
        AppMethodBeat.i(31050);
        if (GeoUtils.distanceMeters(this.longitude, this.latitude, _longtitude, _latitude) < this.range) {
            AppMethodBeat.o(31050);
            return true;
        }
        AppMethodBeat.o(31050);
        return false;
    }
}
