/*
 * Holds one process-wide client object, created eagerly when the class loads and replaceable
 * through setClient, which carries a MultiProvider that stays null until setMultiProvider runs.
 */
package com.drarezo.im.internal;

public class InternalClient {
    private static InternalClient client = new InternalClient();

    private MultiProvider multiProvider;

    private InternalClient() {

    }

    public static InternalClient getInstance() {
        return client;
    }

    public static void setClient(InternalClient internalClient) {
        client = internalClient;
    }

    public MultiProvider getMultiProvider() {
        return multiProvider;
    }

    public void setMultiProvider(MultiProvider multiProvider) {
        this.multiProvider = multiProvider;
    }
}
