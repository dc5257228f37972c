/*
 * Cordova's system chrome client, built for an McWebViewEngine and adding no behaviour.
 */
package com.drarezo.webcore;

import org.apache.cordova.engine.SystemWebChromeClient;

public class McWebViewChromeClient extends SystemWebChromeClient {

    public McWebViewChromeClient(McWebViewEngine parentEngine) {
        super(parentEngine);
    }

}
