/*
 * Carries a serviceId and a mode as a mutable event.
 */
package com.branoro.serviceno.event;

public class ServiceRecModeChangeRequestEvent {
    /**
     * mode is never checked against these, so any int is stored as given.
     */
    public static final int REC_MODE_NORMAL = 0;
    public static final int REC_MODE_MUTE = 1;
    public static final int REC_MODE_AID = 2;

    private int serviceId;
    private int mode;


    /**
     * Fields default to 0, so this reads as serviceId 0 in REC_MODE_NORMAL until the setters run.
     */
    public ServiceRecModeChangeRequestEvent() {
    }


    public ServiceRecModeChangeRequestEvent(int serviceId, int mode) {
        this.serviceId = serviceId;
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }
}
