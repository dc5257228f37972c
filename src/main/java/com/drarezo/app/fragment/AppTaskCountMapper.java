/*
 * Parses the response's text as JSON and stores a task count on the held ModuleInfo, which is
 * emitted in place of the response.
 */
package com.drarezo.app.fragment;

import com.drarezo.http.result.Result;
import com.branoro.map.sdk.model.ModuleInfo;

import org.json.JSONObject;
import io.reactivex.functions.Function;

public final class AppTaskCountMapper implements Function {
    public final ModuleInfo moduleInfo;

    public AppTaskCountMapper(ModuleInfo moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    @Override
    public final Object apply(Object result) throws Exception {
        JSONObject data = new JSONObject(result.toString()).getJSONObject("data");
        // Reads "count" when present, else the inner "data" value. For example
        // {"data":{"count":3}} gives 3, and {"data":{"data":5}} gives 5.
        moduleInfo.setTaskCount(data.has("count") ? data.optInt("count") : data.optInt("data"));
        return moduleInfo;
    }
}
