/*
 * Routes each incoming ImResponse by its cid to the handler for that message type. It first
 * records the response against its sequence number through RequestWrapper.addResponse.
 */
package com.drarezo.im.core;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.network.ImResponse;
import com.branoro.agent.trace.core.AppMethodBeat;

public class ResponseHandler {

    public static void handleResult(ImResponse response) {
        AppMethodBeat.i(29819);
        // An exception from recording or from any handler is logged and not passed on to the
        // caller.
        try {
            RequestWrapper.addResponse(response.getSq(), response);

            switch (response.getCid()) {
                case "msg":
                case "offMsg":
                    ImReceiveMsg.getInstance().parseResponse(response);
                    break;
                case "multiPortLogin":
                    ImMultiPortLogin.Companion.parseResponse(response);
                    break;
                case "login":
                    ImAuth.getInstance().loginResponse(response);
                    break;
                case "kicked":
                    ImAuth.getInstance().kickedResponse(response);
                    break;
                case "setCache":
                    ImSetCache.getInstance().parseResponse(response);
                    break;
                case "syncDone":
                    // The syncDone case has no break, so control continues into the sendMsg case
                    // and leaves the switch there.
                    ImAuth.getInstance().syncDone(response);
                // sendMsg, get_teams and refreshOnlineStatus are known cids that need no handling
                // here; listing them keeps them out of the unknown-cid error log.
                case "sendMsg":
                    break;
                case "get_teams":
                    break;
                case "refreshOnlineStatus":
                    break;
                default:
                    LogManagerAccessor.getLogManager().e("unknown cid :" + response.getCid());
                    break;
            }
        } catch (Exception e) {
            LogManagerAccessor.getLogManager().e(e);
        } finally {
            if (MIMClient.isDebug()) {
                LogManagerAccessor.getLogManager().d("handleResult finally cid =" + response.getCid());
            }
        }
        AppMethodBeat.o(29819);
    }

}
