/*
 * Receives wifi scan broadcasts for a WifiProvider and forwards new results to its inner handler.
 * Results are read from the provider's WifiManager and compared with the last stored set; only a
 * changed set is stored, logged and sent as message 1201. While scanState is 0 and no sensor log
 * is being replayed, the receiver immediately starts the next scan, so scanning keeps looping.
 */
package com.velsanix.location.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.util.Log;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.location.util.Logger;

import java.util.List;

class WifiScanReceiver extends BroadcastReceiver {
    final WifiProvider wifiProvider;

    WifiScanReceiver(WifiProvider wifiProvider)
    {
        this.wifiProvider = wifiProvider;
    }

    @Override
    public void onReceive(Context c, Intent intent)
    {
        if(!wifiProvider.running || wifiProvider.mInnerHandler == null){
            Logger.log("wifi scan has been stoped");
            return;
        }
        try {
            List<ScanResult> results = wifiProvider.wifiManager.getScanResults();
            // Unchanged results are not dispatched again
            if (!wifiProvider.isSameResults(results)) {
                wifiProvider.scanResults = results;

                for (ScanResult result : results)
                    hglog.d("%s", result);

                wifiProvider.mInnerHandler.obtainMessage(1201, results).sendToTarget();
                // If the wifiProvider is at desired state, keep rolling the dice
                if (wifiProvider.scanState == 0 && !IndoorMapConfig.getInstance().replaySensorLog)
                    wifiProvider.wifiManager.startScan();
                Log.d("WifiProvider", "wifi onReceive:" + results.size());
                Logger.log("wifi onReceive:" + results.size());
            }
        } catch (Throwable e) {
            // Any failure, including one from getScanResults, is logged here rather than
            // propagated out of onReceive.
            Logger.log(e);
        }
    }
}
