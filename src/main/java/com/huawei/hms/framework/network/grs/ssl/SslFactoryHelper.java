package com.huawei.hms.framework.network.grs.ssl;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactoryNew;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.secure.android.common.ssl.hostname.StrictHostnameVerifier;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Static methods to get the hostname verifier and an ssl socket factory instance.
 */
public class SslFactoryHelper {

    /**
     * One strict verifier is built at class load, and every caller gets the same instance.
     */
    private static final HostnameVerifier hostnameVerifier;

    static {
        AppMethodBeat.i(40889);

        hostnameVerifier = new StrictHostnameVerifier();

        AppMethodBeat.o(40889);
    }

    /**
     * get hostname verifier
     *
     * @return {@link HostnameVerifier}
     */
    public static HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    /**
     * get ssl socket factory instance
     *
     * @param context context used to open the assets
     * @return {@link SSLSocketFactory}
     */
    public static SSLSocketFactory createSslSocketFactory(Context context) {
        AppMethodBeat.i(40888);
        SSLSocketFactory sslSocketFactory;
        try {
            // the bks file is saved in the assets folder
            InputStream keyStoreStream = context.getAssets()
                .open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks");
            // The trust manager builds its trust from a key store asset whose file name starts
            // with the GrsApp brand prefix.
            SecureX509TrustManager secureX509TrustManager = new SecureX509TrustManager(keyStoreStream, "");
            sslSocketFactory = new SecureSSLSocketFactoryNew(secureX509TrustManager);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // Checked failures become an AssertionError, so this never returns null and callers
            // need no catch clause. The trace exit still runs before the throw.
            AssertionError error = new AssertionError(e);
            AppMethodBeat.o(40888);
            throw error;
        }
        AppMethodBeat.o(40888);
        return sslSocketFactory;
    }
}
