/*
 * Deferred callback that runs after a page pop. It takes the command saved when handleCallback was
 * called and forwards it to the callback registered under a given name on the owning MapState.
 */
package com.evvavio.mapstate;

import android.util.Log;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.velsanix.map.interfaces.MapViewController;
import com.branoro.agent.trace.core.AppMethodBeat;

class GoBackCallback
    extends CommandCallback
{
    final String callbackName;
    final BridgeCommand params;
    final MapState owner;
    
    GoBackCallback(MapState state, String name, BridgeCommand command)
    {
        super();
        owner = state;
        callbackName = name;
        params = command;
    }

    /**
     * Ignores its own argument and passes the stored params instead; if nothing is registered
     * under the name, only the log line runs.
     */
    public void run(BridgeCommand command)
    {
        AppMethodBeat.i(36651);
        
        Log.d("EvvaVio_log", "response pageCout:" + MapViewController.getInstance().viewControllerStack.size());
        CommandCallback callback = owner.callbacks.get(callbackName);
        if (callback != null)
        {
            callback.run(params);
            String keepCallback = (String)params.getParam("keepCallback");
            // Registered callbacks are one-shot: they are removed unless params carries
            // keepCallback as exactly the string true.
            if (keepCallback == null || !keepCallback.equals("true"))
                owner.callbacks.remove(callbackName);
        }
        
        AppMethodBeat.o(36651);
        return;
    }
}
