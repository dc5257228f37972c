package com.branoro.serviceno;

import com.drarezo.http.result.Result;

import io.reactivex.functions.Function;

/**
 * Stateless map step that passes each Result to ServiceDetailActivity.handleDetailResult (index letter and local row of the service) and emits it
 * unchanged.
 */
public final class DetailResultPassThroughFunction implements Function {
    public static final DetailResultPassThroughFunction instance = new DetailResultPassThroughFunction();
    
    private DetailResultPassThroughFunction() {
    }
    
    @Override
    public final Object apply(Object o) throws Exception {
        Result r = (Result) o;
        ServiceDetailActivity.handleDetailResult(r);
        return r;
    }
}
