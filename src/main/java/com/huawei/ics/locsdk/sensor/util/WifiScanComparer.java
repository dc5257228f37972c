/*
 * Decides whether a new Wi-Fi scan matches a stored one, where the stored scan is a map from BSSID
 * to signal level. The new list of results is folded into a map of the same shape. The two maps
 * match only when they have the same keys and equal values.
 */
package com.huawei.ics.locsdk.sensor.util;

import android.net.wifi.ScanResult;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.List;

public class WifiScanComparer {
    /**
     * 判断 两次扫描结果是否相同
     *
     * @param prevScanResult 上次扫描的结果
     * @param newScanResults 这次扫描的结果
     * @return true, 相同; false，不同。
     */
    public static boolean isSameScanSet(HashMap<String, Integer> prevScanResult,
                                        List<ScanResult> newScanResults) {
        AppMethodBeat.i(22880);
        // Two empty scans count as the same; one empty and one not count as different.
        if (prevScanResult.size() == 0 && newScanResults.size() == 0) {
            AppMethodBeat.o(22880);
            return true;
        }
        if (prevScanResult.size() == 0 || newScanResults.size() == 0) {
            AppMethodBeat.o(22880);
            return false;
        }

        // Duplicate BSSIDs in the new scan add their levels together, so readings of -50 and -60
        // for one BSSID become -110. The stored map matches only if it holds sums built the same
        // way.
        HashMap<String, Integer> newScanKeys = new HashMap<>(10);
        String key;

        for (ScanResult aResult : newScanResults) {
            key = aResult.BSSID;
            if (newScanKeys.containsKey(key)) {
                Integer value = aResult.level + newScanKeys.get(key);
                newScanKeys.put(key, value);
            } else {
                newScanKeys.put(key, aResult.level);
            }
        }

        if (prevScanResult.size() != newScanKeys.size()) {
            AppMethodBeat.o(22880);
            return false;
        }

        boolean isEquals;
        isEquals = newScanKeys.equals(prevScanResult);
        AppMethodBeat.o(22880);
        return isEquals;
    }
}
