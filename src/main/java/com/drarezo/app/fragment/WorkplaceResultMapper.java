package com.drarezo.app.fragment;

import com.drarezo.http.result.Result;

import io.reactivex.functions.Function;

/**
 * Passes the Result through after WorkplaceFragment.checkFetchResult. Any exception thrown there
 * ends the stream with an error.
 */
public final class WorkplaceResultMapper implements Function {
    public static final WorkplaceResultMapper instance = new WorkplaceResultMapper();

    private WorkplaceResultMapper() {}

    @Override
    public final Object apply(Object o) throws Exception {
        Result result = (Result) o;
        WorkplaceFragment.checkFetchResult(result);
        return result;
    }
}
