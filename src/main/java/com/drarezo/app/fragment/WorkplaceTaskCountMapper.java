package com.drarezo.app.fragment;

import com.drarezo.http.result.Result;
import com.branoro.map.sdk.model.ModuleInfo;

import io.reactivex.functions.Function;

/**
 * Same as AppTaskCountMapper, but the task count is updated through
 * WorkplaceFragment.GetTaskCount. The input must be a Result.
 */
public final class WorkplaceTaskCountMapper implements Function {
    public final ModuleInfo moduleInfo;

    public WorkplaceTaskCountMapper(ModuleInfo moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    @Override
    public final Object apply(Object result) throws Exception {
        WorkplaceFragment.GetTaskCount.updateTaskCount(this.moduleInfo, (Result) result);
        return moduleInfo;
    }
}
