/*
 * Turns the route service's download messages into RouteResult callbacks on RouteManager's
 * singleton callback. A successful download is parsed as JSON, and the whole object is attached as
 * data only when its code is 0. Empty, "error" or unparsable replies still produce a result, whose
 * code stays at its default of 1 unless parsing read a code first. Connection errors go to
 * onRouteError instead.
 */
package com.evvavio.navigation;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.JsonUtils2;
import com.velsanix.foundation.utils.SystemConfig;
import com.evvavio.utlis.StringTable;

import org.json.JSONObject;

class  RouteMessageHandler implements Handler.Callback {
    final RouteManager owner;

    RouteMessageHandler(RouteManager owner) {
        this.owner = owner;
    }

    /**
     * Exceptions thrown by the callback are logged so they do not escape the handler.
     */
    public void dispatchResult(RouteResult rst) {
        try {

            if (RouteManager.getInstance().callback != null) {
                RouteManager.getInstance().callback.onRouteResult(rst);
            }
        }catch (Throwable t){
            hglog.d(t);
        }
    }
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == SystemConfig.DATA_DOWNLOAD_OK) {
            String rstring = msg.getData().getString("result");
            hglog.d(rstring);
            RouteResult rst = new RouteResult();
            // server error or io error
            if (rstring == null || rstring.equals("error")) {
                dispatchResult(rst);
                return false;
            }
            try {
                JSONObject json = new JSONObject(rstring);
                rst.code = JsonUtils2.getJsonInt(json, "code", 1);
                rst.message = JsonUtils2.getJsonStringOrDefault(json, "message", "");
                if (rst.code == 0) {
                    rst.data = json;
                    dispatchResult(rst);
                }else{
                    dispatchResult(rst);
                }
            }catch (Throwable t)
            {
                hglog.d(t);
                dispatchResult(rst);
            }
        }else if(msg.what == SystemConfig.NETWORK_CONNECTING_ERROR) {
            if (RouteManager.getInstance().callback != null) {
                RouteManager.getInstance().callback.onRouteError(StringTable.getString(20));
            }
        }

        // Returning false lets the Handler run its own handling too; messages with other what
        // values end here unreported.
        return false;
    }
}
