package com.branoro.serviceno;

import com.drarezo.http.result.Result;

import io.reactivex.functions.Function;

/**
 * Stateless map step that passes each Result to ServiceDetailActivity.handleDetailResult (index letter and local row of the service) and emits it
 * unchanged.
 */
public final class HistoryResultPassThroughFunction implements Function {
    public static final HistoryResultPassThroughFunction instance = new HistoryResultPassThroughFunction();
    
    private HistoryResultPassThroughFunction() {
    }
    
    @Override
    public final Object apply(Object o) throws Exception {
        // Any other upstream type throws ClassCastException here, which ends the stream with an
        // error.
        Result r = (Result) o;
        ServiceDetailActivity.handleDetailResult(r);
        return r;
    }
}
