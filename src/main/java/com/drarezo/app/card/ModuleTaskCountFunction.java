package com.drarezo.app.card;

import com.drarezo.http.result.Result;
import com.branoro.map.sdk.model.ModuleInfo;

import org.json.JSONObject;
import io.reactivex.functions.Function;

/**
 * Rx mapper that reads the task count from the incoming Result, as WPlaceAppCard.GetTaskCount
 * does, and then emits the captured module, not the Result.
 */
public final class ModuleTaskCountFunction implements Function {
    public final ModuleInfo module;

    public ModuleTaskCountFunction(ModuleInfo module) {
        this.module = module;
    }

    @Override
    public final Object apply(Object input) throws Exception {
        JSONObject data = new JSONObject(input.toString()).getJSONObject("data");
        this.module.setTaskCount(data.has("count") ? data.optInt("count") : data.optInt("data"));
        return this.module;
    }
}
