package com.drarezo.muc.api;

import java.util.List;

import javax.net.ssl.HostnameVerifier;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;

/**
 * Settings of the account SDK: the app key, the login server's base URL, and what the HTTP client
 * gets besides (certificate pinner, hostname verifier, interceptors).
 */
public class MucOption {
    public String appKey;
    public String host;
    public CertificatePinner certificatePinner;
    public HostnameVerifier hostnameVerifier;
    public List<Interceptor> interceptors;
}
