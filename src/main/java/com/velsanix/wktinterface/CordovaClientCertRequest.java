/*
 * Adapts a WebView client-certificate request to the ICordovaClientCertRequest interface by
 * forwarding every call to the wrapped ClientCertRequest, bracketing each forward with
 * AppMethodBeat.i and AppMethodBeat.o calls that share one number per method.
 */
package com.velsanix.wktinterface;

import android.webkit.ClientCertRequest;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public class CordovaClientCertRequest implements ICordovaClientCertRequest {

    /**
     * This is the only state held, and each method reads or answers this request, so the wrapper
     * adds nothing to its host, port, principal or key-type data.
     */
    private final ClientCertRequest request;

    public CordovaClientCertRequest(ClientCertRequest request) {
        this.request = request;
    }

    public void cancel() {
        AppMethodBeat.i(14299);
        request.cancel();
        AppMethodBeat.o(14299);
    }

    public String getHost() {
        AppMethodBeat.i(14300);
        String host = request.getHost();
        AppMethodBeat.o(14300);
        return host;
    }

    public String[] getKeyTypes() {
        AppMethodBeat.i(14301);
        String[] keyTypes = request.getKeyTypes();
        AppMethodBeat.o(14301);
        return keyTypes;
    }

    public int getPort() {
        AppMethodBeat.i(14302);
        int port = request.getPort();
        AppMethodBeat.o(14302);
        return port;
    }

    public Principal[] getPrincipals() {
        AppMethodBeat.i(14303);
        Principal[] principals = request.getPrincipals();
        AppMethodBeat.o(14303);
        return principals;
    }

    public void ignore() {
        AppMethodBeat.i(14304);
        request.ignore();
        AppMethodBeat.o(14304);
    }

    /**
     * proceed, ignore and cancel each answer the same request; no flag is kept here, so which one
     * is sent is left to the caller.
     */
    public void proceed(PrivateKey privateKey, X509Certificate[] chain) {
        AppMethodBeat.i(14305);
        request.proceed(privateKey, chain);
        AppMethodBeat.o(14305);
    }

}
