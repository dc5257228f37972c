package com.branoro.serviceno.event;

/**
 * The receive mode of a service account has been changed (after a
 * ServiceRecModeChangeRequestEvent was carried out); screens showing it read it again.
 */
public class ServiceRecModeChangeEvent {

    private int serviceId;

    public ServiceRecModeChangeEvent() {
    }

    public ServiceRecModeChangeEvent(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getServiceId() {
        return serviceId;
    }
}
