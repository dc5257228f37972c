/*
 * Rx mapper that passes each Result to WPlaceBannerCard.cacheAdResult and then returns the same
 * Result object, shared through one stateless instance.
 */
package com.drarezo.app.card;

import com.drarezo.http.result.Result;

import io.reactivex.functions.Function;

public final class BannerResultFunction implements Function {
    public static final BannerResultFunction instance = new BannerResultFunction();

    private BannerResultFunction() {
    }

    @Override
    public final Object apply(Object input) throws Exception {
        Result result = (Result) input;
        WPlaceBannerCard.cacheAdResult(result);
        return result;
    }
}
