/*
 * Parses a response's text as JSON and records a task count on the held ModuleInfo, which is
 * emitted in place of the response.
 */
package com.drarezo.app.fragment;

import com.drarezo.http.result.Result;
import com.branoro.map.sdk.model.ModuleInfo;

import org.json.JSONObject;
import io.reactivex.functions.Function;

/**
 * Same as AppTaskCountMapper (the rule of WorkplaceFragment.GetTaskCount). The input must be a
 * Result.
 */
public final class WorkplaceTaskCountMapper implements Function {
    public final ModuleInfo moduleInfo;

    public WorkplaceTaskCountMapper(ModuleInfo moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    @Override
    public final Object apply(Object result) throws Exception {
        // result.toString() must give JSON text with a "data" object, or JSONException ends the
        // stream. If neither key is present, optInt returns 0.
        JSONObject data = new JSONObject(result.toString()).getJSONObject("data");
        moduleInfo.setTaskCount(data.has("count") ? data.optInt("count") : data.optInt("data"));
        return moduleInfo;
    }
}
