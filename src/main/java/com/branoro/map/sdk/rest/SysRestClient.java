package com.branoro.map.sdk.rest;

/**
 * The platform's system-configuration API, built by MapSDK.provideSysRestClient on the same root
 * URL and headers as MapRestClient. The app calls none of it yet.
 */
public interface SysRestClient {
}
