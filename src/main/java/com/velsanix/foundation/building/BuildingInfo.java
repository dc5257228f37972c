/*
 * Holds one building's descriptive strings plus a circular area: a center point and a radius
 * parsed from a "longitude,latitude,radius" string. setCoordinates fills the three numeric fields
 * that isWithinRadius and toString read, so it must run before a containment test means anything.
 * Until then all three are 0.0, and the test distance<0 fails for any non-negative distance, so
 * isWithinRadius returns false. The descriptive strings are plain get/set pairs with no checks and
 * start as null.
 */
package com.velsanix.foundation.building;

import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.GeoUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 建筑物信息
 */
public class BuildingInfo {
    private String name;
    private String alias;
    private String region;
    private String key;
    private String thumbnail;
    private String mapUrl;
    private String floor;
    private String coordinates;
    private String address;
    private String phone;
    private String openHours;
    private String notes;
    private String tag;
    private double latitude;
    private double longitude;
    private double radius;

    public BuildingInfo()
    {

    }

    /**
     * Takes longitude before latitude. The comparison is strict, so a point exactly radius away
     * counts as outside; with radius 0 nothing is inside.
     */
    public boolean isWithinRadius(double lng,double lat)
    {
        AppMethodBeat.i(5373);
        // The building's own point goes first and the queried point second, both in
        // longitude-then-latitude order.
        double distance=GeoUtils.distanceMeters(this.longitude,this.latitude,lng,lat);
        if(distance<this.radius) {
            AppMethodBeat.o(5373);
            return true;
        }
        AppMethodBeat.o(5373);
        return false;
    }

    public double getLongitude()
    {
        return this.longitude;
    }

    public double getRadius()
    {
        return this.radius;
    }

    public String getName() {
        return this.name;
    }

    public String getTag() {
        return this.tag;
    }

    public String getAlias() {
        return this.alias;
    }

    public String getRegion() {
        return this.region;
    }

    public String getKey() {
        return this.key;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getMapUrl() {
        return this.mapUrl;
    }

    public String getFloor() {
        return this.floor;
    }

    public String getCoordinates() {
        return this.coordinates;
    }

    public String getAddress() {
        return this.address;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getOpenHours() {
        return this.openHours;
    }

    public String getNotes() {
        return this.notes;
    }

    @Override
    public String toString()
    {
        AppMethodBeat.i(5392);
        String text=hgutils.toString("BuildingInfo(%s,%s,%s,(%f,%f),%f)",this.name,this.alias,this.key,this.longitude,this.latitude,this.radius);
        AppMethodBeat.o(5392);
        return text;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    /**
     * 格式: "经度,纬度,半径"
     */
    public void setCoordinates(String coordinates) {
        AppMethodBeat.i(5389);
        // A null string throws NullPointerException here. split drops trailing empty parts, so
        // "1,2," yields only two parts.
        String arr[]=coordinates.split(",");
        // With exactly three parts, e.g. "116.4,39.9,50", this gives longitude 116.4, latitude
        // 39.9 and radius 50. Any other count leaves the numbers as they were but still replaces
        // the stored string, so getCoordinates can then disagree with the numeric getters. A
        // non-numeric part throws NumberFormatException after the earlier parts are already
        // assigned, and the string is not stored.
        if(arr.length==3) {
            this.longitude = Double.valueOf(arr[0]);
            this.latitude = Double.valueOf(arr[1]);
            this.radius = Double.valueOf(arr[2]);
        }
        this.coordinates=coordinates;
        AppMethodBeat.o(5389);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOpenHours(String openHours) {
        this.openHours = openHours;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public double getLatitude()
    {
        return this.latitude;
    }

    public void setName(String name) {
        this.name = name;
    }


}
