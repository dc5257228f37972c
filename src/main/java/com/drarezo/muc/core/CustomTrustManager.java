/*
 * X.509 trust manager for TLS server checks. With no pinned certificate, it defers to the
 * platform's default trust manager. Otherwise, every certificate in the chain must be within its
 * validity period, and the chain must reach the pinned certificate through signature checks.
 * isAnchoredToTrusted walks the chain from the leaf, and defaultTrustManager builds the platform
 * manager from the system key store.
 */
package com.drarezo.muc.core;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CustomTrustManager implements X509TrustManager {

    private X509Certificate trustedCertificate;

    public CustomTrustManager(X509Certificate trustedCertificate) {
        this.trustedCertificate=trustedCertificate;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        AppMethodBeat.i(74968);
        // A null pinned certificate selects the platform default check. The finally block closes
        // the trace marker whether that check passes or throws.
        if (trustedCertificate == null) {
            try {
                defaultTrustManager().checkServerTrusted(chain, authType);
            } finally {
                AppMethodBeat.o(74968);
            }
            return;
        }
        for (X509Certificate cert : chain) {
            // checkValidity throws a CertificateException subclass for any expired or
            // not-yet-valid certificate, which ends the check before the signature walk.
            cert.checkValidity();
        }
        if (trustedCertificate != null && !isAnchoredToTrusted(chain)) {
            AppMethodBeat.o(74968);
            throw new CertificateException("Server certificate chain is not trusted");
        }
        AppMethodBeat.o(74968);
    }

    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the system's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // Reached only when the factory yields no X509TrustManager.
        throw new CertificateException("No default X509TrustManager available");
    }

    // Each certificate must be signed by the next one, and the chain must contain or end in the trusted certificate
    private boolean isAnchoredToTrusted(X509Certificate[] chain) {
        if (chain == null || chain.length == 0) {
            return false;
        }
        try {
            for (int i = 0; i < chain.length; i++) {
                X509Certificate cert = chain[i];
                // Certificate equality compares encoded forms. A chain that carries the pinned
                // certificate itself is accepted at that position without checking the
                // certificates after it.
                if (cert.equals(trustedCertificate)) {
                    return true;
                }
                if (i + 1 < chain.length) {
                    // An issuer other than the trusted certificate must be a CA.
                    if (!chain[i + 1].equals(trustedCertificate) && chain[i + 1].getBasicConstraints() < 0) {
                        return false;
                    }
                    cert.verify(chain[i + 1].getPublicKey());
                } else {
                    // Example with the root pinned and chain [leaf, intermediate]: the
                    // intermediate's CA flag is checked and the leaf is verified with its key. The
                    // intermediate, being last, must then verify with the root's key, which
                    // returns true.
                    cert.verify(trustedCertificate.getPublicKey());
                    return true;
                }
            }
        } catch (GeneralSecurityException e) {
            // Bad signatures, wrong keys and unsupported algorithms all surface as
            // GeneralSecurityException and count as untrusted.
            return false;
        }
        return false;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
