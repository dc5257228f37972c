package com.drarezo.app.card;

import com.drarezo.http.result.Result;
import com.branoro.map.sdk.model.ModuleInfo;

import io.reactivex.functions.Function;

/**
 * Rx mapper that hands the incoming Result to WPlaceAppCard.GetTaskCount and then emits the
 * captured module, not the Result.
 */
public final class ModuleTaskCountFunction implements Function {
    public final ModuleInfo module;

    public ModuleTaskCountFunction(ModuleInfo module) {
        this.module = module;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        ModuleInfo module = this.module;
        WPlaceAppCard.GetTaskCount._lambda$apply$2(module, (Result) obj);
        return module;
    }
}
