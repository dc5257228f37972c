package com.velsanix.location.api;

/**
 * Holds one beacon sighting: the raw advertisement as a hex string, its RSSI, and the UUID, major
 * and minor, either parsed from the record or passed in.
 */
public class DXBeaconDevice {

    String mScanRecord = "";//beacon ADV info

    /**
     * Beacon UUID，type String
     */
    String mUUID = "";

    String mFID = "";
    int mMajor = 0;

    /**
     * Beacon Minor，type int
     */
    int mMinor = 0;

    /**
     * Beacon RSSI，type int
     */
    int mRssi = 0;

    public long mTime = 0;

    /**
     * Get the RSSI of the current beacon, type int
     *
     * @return
     */
    public int getRssi() {
        return mRssi;
    }

    /**
     * Get the current Beacon Major, type int
     *
     * @return
     */
    public int getMajor() {
        return mMajor;
    }

    /**
     * Get the current Beacon Minor, type int
     *
     * @return
     */
    public int getMinor() {
        return mMinor;
    }

    /**
     * GetUUID of the current Beacon, type String
     *
     * @return
     */
    public String getUUID() {
        return mUUID;
    }

    /**
     * Parses only records of at least 59 characters. Shorter or null records leave the UUID as ""
     * and major and minor as 0. Characters 18–50 are the 32-hex-digit UUID, 50–54 the major and
     * 54–58 the minor, each read big-endian ("0102" gives 258). Non-hex text throws
     * NumberFormatException.
     */
    public DXBeaconDevice(String scanRecord, int rssi) {
        mRssi = rssi;
        mScanRecord = scanRecord;
        if (mScanRecord != null && mScanRecord.length() > 58) {
            mUUID = mScanRecord.substring(18, 50);
            mMajor = Integer.valueOf(mScanRecord.substring(50, 54), 16);//大端
            mMinor = Integer.valueOf(mScanRecord.substring(54, 58), 16);//大端
        }

    }

    /**
     * Parses only if buildingId and scanRecord both have at least 12 characters. The building id
     * is only length-checked. The UUID is the first 4 characters, the major 4–8 and the minor
     * 8–12.
     */
    public DXBeaconDevice(String buildingId, String scanRecord, int rssi) {
        mRssi = rssi;
        mScanRecord = scanRecord;
        mFID = buildingId;
        if (mFID != null && mFID.length() >= 12 && mScanRecord != null && mScanRecord.length() >= 12) {
            mUUID = mScanRecord.substring(0, 4);
            mMajor = Integer.valueOf(mScanRecord.substring(4, 8), 16);//大端
            mMinor = Integer.valueOf(mScanRecord.substring(8, 12), 16);//大端
        }
    }

    public DXBeaconDevice(String scanRecord, String uuid, int major, int minor, int rssi) {
        mRssi = rssi;
        mScanRecord = scanRecord;
        mUUID = uuid;
        mMajor = major;
        mMinor = minor;
    }

    public void setMajor(int major) {
        mMajor = major;
    }

    public void setMinor(int minor) {
        mMinor = minor;
    }

    public void setRssi(int rssi) {
        mRssi = rssi;
    }

    public void setScanRecord(String scanRecord) {
        mScanRecord = scanRecord;
    }

    public String getScanRecord() {
        return mScanRecord;
    }

    public void setUUID(String UUID) {
        mUUID = UUID;
    }

    @Override
    public String toString() {
        // Format is "uuid;major;minor;rssi" followed by a newline.
        String result = mUUID + ";" + mMajor + ";" + mMinor + ";" + mRssi + "\n";
        return result;
    }
}
