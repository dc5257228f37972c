/*
 * Mutable record for one point of interest: names, phone, rank, two coordinate pairs, level,
 * building and floor, address, category, a remark and a list of InfoItem entries. Fields are
 * public and most also have getters and setters; remark, items and sortOrder have none. join
 * flattens the item list into one string.
 */
package com.evvavio.navigation;

import com.evvavio.utlis.InfoItem;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class PoiInfo {
    public String title;
    public String subtitle;
    public String phone;
    public int rank;
    /**
     * Position of the point itself; targetLatitude and targetLongitude below are a separate pair
     * with their own setters.
     */
    public double latitude;
    public double longitude;
    public double targetLatitude;
    public double targetLongitude;
    public int level;
    public String buildingName;
    public String floorName;
    public String address;
    public String category;
    public String remark;
    public List<InfoItem> items;
    public int sortOrder;

    /**
     * Starts with an empty, non-null item list, so join and callers can add to items without a
     * null check; sortOrder starts at zero.
     */
    public PoiInfo() {
        AppMethodBeat.i(42058);
        this.sortOrder = 0;
        this.items = new ArrayList<>();
        AppMethodBeat.o(42058);
    }

    /**
     * Joins each item's toString with ";" between them and no trailing separator. For example,
     * items a, b, c give "a;b;c", a single item is returned alone, and an empty list gives "".
     */
    public String join() {
        AppMethodBeat.i(42057);
        if (this.items.size() == 0) {
            AppMethodBeat.o(42057);
            return "";
        }
        String total = this.items.get(0).toString();
        for (int i = 1; i < this.items.size(); i++) {
            total = (total + ";") + this.items.get(i).toString();
        }
        AppMethodBeat.o(42057);
        return total;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getPhone() {
        return this.phone;
    }

    public int getRank() {
        return this.rank;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public double getTargetLatitude() {
        return this.targetLatitude;
    }

    public double getTargetLongitude() {
        return this.targetLongitude;
    }

    public int getLevel() {
        return this.level;
    }

    public String getBuildingName() {
        return this.buildingName;
    }

    public String getFloorName() {
        return this.floorName;
    }

    public String getAddress() {
        return this.address;
    }

    public String getCategory() {
        return this.category;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTargetLatitude(double targetLatitude) {
        this.targetLatitude = targetLatitude;
    }

    public void setTargetLongitude(double targetLongitude) {
        this.targetLongitude = targetLongitude;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
