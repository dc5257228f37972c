/*
 * Mutable holder for one sample of location inputs, kept mostly in public fields plus a private
 * GPS location. It also keeps nine transient flags that record which kinds of data were filled in.
 * The flags are left out of serialization and read through hasData, so a sender can check them
 * before building a request.
 */
package com.huawei.ics.locsdk.beans;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

public class FingerInfoBean {
    public Double angle;
    public BsBean bs;
    public List<MagneticBean> maglist;
    public List<MacBean> wifilist;
    public String device;
    public String eci;
    public Double direction;
    public Double directionOld;
    public Integer isStair;
    public String ip;
    private GPSInfoBean gpsloc;
    public Integer rqtype;
    public Long timestamp;
    /**
     * Valid indices are 0 to 8; any other type passed to clearFlag, setDataFlag or hasData(int)
     * throws ArrayIndexOutOfBoundsException.
     */
    private final transient boolean[] flags;
    public List<MacBean> blelist;
    public Integer stepCount;

    /**
     * Every flag starts false.
     */
    public FingerInfoBean(int i) {
        AppMethodBeat.i(24649);
        this.flags = new boolean[9];
        for (int i2 = 0; i2 < 9; i2++) {
            this.flags[i2] = false;
        }
        AppMethodBeat.o(24649);
    }

    public void clearFlag(int type) {
        this.flags[type] = false;
    }

    public String getDevice() {
        return this.device;
    }

    public String getEci() {
        return this.eci;
    }

    public GPSInfoBean getGpsloc() {
        return this.gpsloc;
    }

    /**
     * Unboxes rqtype, so it throws NullPointerException until setRqtype has been called or the
     * field assigned.
     */
    public int getRqtype() {
        AppMethodBeat.i(24652);
        int intValue = this.rqtype.intValue();
        AppMethodBeat.o(24652);
        return intValue;
    }

    /**
     * Unboxes timestamp, so it throws NullPointerException until setTimestamp has been called or
     * the field assigned.
     */
    public long getTimestamp() {
        AppMethodBeat.i(24655);
        long longValue = this.timestamp.longValue();
        AppMethodBeat.o(24655);
        return longValue;
    }

    /**
     * True as soon as any one of the nine flags is set.
     */
    public boolean hasData() {
        for (boolean b : this.flags) {
            if (b) {
                return true;
            }
        }
        return false;
    }

    public boolean hasData(int type) {
        return this.flags[type];
    }

    public void setDataFlag(int type) {
        this.flags[type] = true;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEci(String eci) {
        this.eci = eci;
    }

    public void setGpsloc(GPSInfoBean gpsloc) {
        this.gpsloc = gpsloc;
    }

    public void setRqtype(int rqtype) {
        AppMethodBeat.i(24653);
        this.rqtype = Integer.valueOf(rqtype);
        AppMethodBeat.o(24653);
    }

    public void setTimestamp(long timestamp) {
        AppMethodBeat.i(24658);
        this.timestamp = Long.valueOf(timestamp);
        AppMethodBeat.o(24658);
    }
}
