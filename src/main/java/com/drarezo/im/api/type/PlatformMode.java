package com.drarezo.im.api.type;

/**
 * Where the IM core runs: a phone, a desktop client, or a server-side client (acks at once).
 */
public enum PlatformMode {
    MOBILE,
    DESKTOP,
    SERVER
}
