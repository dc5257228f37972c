package com.velsanix.location.core;

import com.velsanix.location.api.DXLocationResult;

/**
 * Where a locator hands its results: the indoor/outdoor vote of IndoorOutdoorFilter decides which
 * reach the locator's ResultListener.
 */
public class ResultDispatcher extends IndoorOutdoorFilter {

    public void setResultListener(ResultListener listener) {
        setListener(listener);
    }

    public void dispatch(DXLocationResult result, boolean forceIndoor) {
        notifyResult(result, forceIndoor);
    }

    public void addResult(DXLocationResult result, boolean forceIndoor) {
        notifyResult(result, forceIndoor);
    }
}
