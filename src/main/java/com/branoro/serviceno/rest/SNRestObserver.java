/*
 * Shared error handling for subclasses: the first onError disposes the subscription, shows the
 * error through ErrorHandler with the SDK context when showToast(e) allows it, then calls
 * onFailed; once disposed, later errors are ignored.
 */
package com.branoro.serviceno.rest;

import com.drarezo.http.error.ErrorHandler;
import com.drarezo.http.result.Result;
import com.drarezo.muc.api.MucSdk;
import com.branoro.map.sdk.rest.result.MapObserver;

public abstract class SNRestObserver<T extends Result> extends MapObserver<T> {
    private static final String TAG = "SNRestObserver";

    @Override
    public void onError(Throwable e) {
        if (!isDisposed()) {
            dispose();
            if (showToast(e)) {
                ErrorHandler.showError(MucSdk.getInstance().getContext(), e);
            }
            onFailed(e);
        }
    }
}
