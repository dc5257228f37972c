package com.branoro.serviceno;

import androidx.annotation.NonNull;

/**
 * Implemented by the application: what the service-account screens need from the build's
 * settings.
 */
public interface SnContext {

    /** The app key the service-account server knows this app by. */
    @NonNull
    String getBaseAppKey();

    /** Base URL of the service-account server. */
    @NonNull
    String getSnHost();

    /** URL of the page that shows one picture-and-text message of a service account. */
    @NonNull
    String getSnImgTextDetailUrl();
}
