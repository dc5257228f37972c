/*
 * Rx mapper that casts each input to ModuleInfo, hands it with the captured activity to
 * WeexCard.updateModuleIfNeeded, and emits that same ModuleInfo so the chain continues with it.
 */
package com.drarezo.app.card;

import com.branoro.activity.McBaseActivity;
import com.branoro.map.sdk.model.ModuleInfo;

import io.reactivex.functions.Function;

public final class WeexCardInfoFunction implements Function {
    public final McBaseActivity activity;

    public WeexCardInfoFunction(McBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object input) throws Exception {
        ModuleInfo info = (ModuleInfo) input;
        WeexCard.updateModuleIfNeeded(this.activity, info);
        return info;
    }
}
