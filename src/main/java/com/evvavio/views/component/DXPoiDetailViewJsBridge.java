/*
 * Relays calls from the web page in a DXPoiDetailView to that view's callback, through a
 * JavaScript bridge module named "poi". onPoiClick reads the point's coordinates, text and
 * identifiers from the page's map, packs them into a "showPoi" BridgeCommand and hands it to
 * onPoiSelected. onWebViewInited maps the page's start-up signal to the callback's onClose. Both
 * methods do nothing when the view or its callback is null.
 */
package com.evvavio.views.component;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;
import com.velsanix.map.interfaces.BridgeCommand;
import com.branoro.agent.trace.core.AppMethodBeat;

public class DXPoiDetailViewJsBridge extends JsModule {

    @JSBridgeMethod
    public void onPoiClick(JBMap data, JBCallback callback, JBCallback error) {
        AppMethodBeat.i(43719);
        DXPoiDetailView detailView = (DXPoiDetailView) getWebView();
        if (detailView != null && detailView.callback != null) {
            double lon = data.getDouble("lon");
            double lat = data.getDouble("lat");
            String text = data.getString("text");
            String floodId = data.getString("floodId");
            String poiId = data.getString("poiId");
            String bdId = data.getString("bdid");

            // Each parameter is read again from data under the same key it arrived with, so the
            // command carries exactly what the page sent, including the lowercase "bdid" key.
            BridgeCommand command = BridgeCommand.ofMethod("showPoi");
            command.putParam("lon", Double.valueOf(data.getDouble("lon")));
            command.putParam("lat", Double.valueOf(data.getDouble("lat")));
            command.putParam("text", data.getString("text"));
            command.putParam("floodId", data.getString("floodId"));
            command.putParam("poiId", data.getString("poiId"));
            command.putParam("bdid", data.getString("bdid"));
            detailView.callback.onPoiSelected(command);
        }
        AppMethodBeat.o(43719);
    }

    @JSBridgeMethod
    public void onWebViewInited(JBCallback callback, JBCallback error) {
        AppMethodBeat.i(43716);
        DXPoiDetailView detailView = (DXPoiDetailView) getWebView();
        if (detailView != null && detailView.callback != null) {
            // The page reporting that it has finished initialising is delivered to the native side
            // as onClose, not as a separate event.
            detailView.callback.onClose();
        }
        AppMethodBeat.o(43716);
    }

    @Override
    public String getModuleName() {
        // The page reaches onPoiClick and onWebViewInited under this module name.
        return "poi";
    }
}
