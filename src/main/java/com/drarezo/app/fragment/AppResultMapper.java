package com.drarezo.app.fragment;

import com.drarezo.http.result.Result;

import io.reactivex.functions.Function;

/**
 * Passes the Result through after AppFragment.cacheAdData has cached it. Any exception there
 * becomes a stream error.
 */
public final class AppResultMapper implements Function {
    public static final AppResultMapper instance = new AppResultMapper();

    private AppResultMapper() {}

    @Override
    public final Object apply(Object o) throws Exception {
        Result result = (Result) o;
        AppFragment.cacheAdData(result);
        return result;
    }
}
