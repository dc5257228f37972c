/*
 * Describes a server's request for a TLS client certificate by host, port, key types and
 * principals, and answers it with proceed, ignore or cancel.
 */
package com.velsanix.wktinterface;

import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * A TLS client-certificate request of the page's server.
 */
public interface ICordovaClientCertRequest {
    void cancel();

    String getHost();

    String[] getKeyTypes();

    int getPort();

    Principal[] getPrincipals();

    void ignore();

    void proceed(PrivateKey privateKey, X509Certificate[] chain);
}
