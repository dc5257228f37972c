/*
 * Carries one location request: a fingerprint list, an int refresh indicator, the last position
 * obtained, a device string and a creation time in epoch milliseconds, each readable and
 * replaceable through accessors.
 */
package com.huawei.ics.locsdk.beans;

import java.util.List;

public class RequireLocBean {
    /**
     * 数据来源 Wifi和蓝牙
     */
    public static final int DATA_FROM_WIFI_BLUE = 21;

    /** 数据来源 地磁 */
    public static final int DATA_FROM_MAG = 22;

    private List<FingerInfoBean> fingerinfoAll;

    /** 当前是否获取到定位 */
    private int isRefresh;
    /** 最后一次获取到的定位 */
    private LastPosition lastPosition;
    /** 数据创建时间 */
    private long timestamp;
    /**
     * Public as well as behind getDevice and setDevice, so it can be written directly; it stays
     * null until one of those writes.
     */
    public String device;

    /**
     * Keeps the given refresh value and fingerprint list reference as is; lastPosition stays null
     * until setLastPosition is called.
     */
    public RequireLocBean(int isRefresh, PreResultBean data,
                          List<FingerInfoBean> fingerinfoAll)

    {
        this.isRefresh = isRefresh;
        this.fingerinfoAll = fingerinfoAll;
        // Stamped once from the wall clock here; setTimestamp can overwrite it later.
        timestamp = System.currentTimeMillis();
    }

    public String getDevice()
    {
        return device;
    }

    public List<FingerInfoBean> getFingerinfoAll()
    {
        return fingerinfoAll;
    }

    public int getIsRefresh()
    {
        return isRefresh;
    }

    public LastPosition getLastPosition()
    {
        return lastPosition;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setDevice(String device)
    {
        this.device = device;
    }

    public void setFingerinfoAll(List<FingerInfoBean> fingerinfoAll)
    {
        this.fingerinfoAll = fingerinfoAll;
    }

    public void setIsRefresh(int isRefresh)
    {
        this.isRefresh = isRefresh;
    }

    public void setLastPosition(LastPosition lastPosition)
    {
        this.lastPosition = lastPosition;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

}
