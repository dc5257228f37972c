/*
 * Stores the token, BDID, local data directory and coordinate type set by callers; the coordinate
 * type defaults to "gcj02", and the fields are readable only by subclasses and the package.
 */
package com.velsanix.location.api;

public class DXLocationConfigure {
    protected String mToken = "";
    protected String mBDID = "";
    protected String mDataDir = "";
    protected String mCoordsType = "gcj02";
    public void setToken(String token) {
        mToken=token;
    }
    public void setBDID(String bdid) {
        mBDID=bdid;
    }
    public void setCoordsType(String coordsType) {
        this.mCoordsType =coordsType;
    }

    public void setLocalDataDir(String dir) {
        this.mDataDir =dir;
    }
}
