package com.drarezo.im.core;

import com.drarezo.im.api.MIMClient;
import com.drarezo.util.McPreferencesKt;

import org.robolectric.RuntimeEnvironment;

/** Test helper: the IM client set up once, as BaseApplication.onCreate does before it starts. */
final class ImTestClient {

    private ImTestClient() {
    }

    static void init() {
        if (MIMClient.getContext() == null) {
            McPreferencesKt.init(RuntimeEnvironment.getApplication());
            // The file server is pointed at a closed local port; nothing here uses it.
            MIMClient.builder(RuntimeEnvironment.getApplication())
                    .appkey("test-app")
                    .fileServerV5("localhost")
                    .filePortV5(1)
                    .init();
        }
    }
}
