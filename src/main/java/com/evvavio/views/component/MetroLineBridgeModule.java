/*
 * JavaScript bridge module, registered under the name bdList, that forwards two page events to the
 * hosting DXMetroLine's callback: page ready, and a station tap with its coordinates and id. Each
 * method casts the module's web view to DXMetroLine. It does nothing when that view or its
 * callback is null.
 */
package com.evvavio.views.component;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;
import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

public class MetroLineBridgeModule extends JsModule {
    @Override
    public String getModuleName() {
        return "bdList";
    }

    @JSBridgeMethod
    public void onWebViewInited(JBCallback jBCallback, JBCallback jBCallback2) {
        AppMethodBeat.i(43554);
        hglog.d(jBCallback, jBCallback2);
        DXMetroLine dXMetroLine = (DXMetroLine) getWebView();
        if (dXMetroLine != null && dXMetroLine.callback != null) {
            dXMetroLine.callback.onReady();
        }
        AppMethodBeat.o(43554);
    }

    @JSBridgeMethod
    public void onStationClick(JBMap jBMap, JBCallback jBCallback, JBCallback jBCallback2) {
        AppMethodBeat.i(43558);
        hglog.d(jBMap, jBCallback, jBCallback2);
        DXMetroLine dXMetroLine = (DXMetroLine) getWebView();
        if (!(dXMetroLine == null || dXMetroLine.callback == null)) {
            // Arguments go in the order lon, lat, then stationId, all read from the map the page
            // sent.
            dXMetroLine.callback.onLocationPicked(jBMap.getDouble("lon"), jBMap.getDouble("lat"), jBMap.getString("stationId"));
        }
        AppMethodBeat.o(43558);
    }
}
