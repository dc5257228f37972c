package com.drarezo.app.fragment;

import com.drarezo.http.result.Result;

import com.google.gson.Gson;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.MMKVExtension;
import io.reactivex.functions.Function;

/**
 * Passes the Result through after caching it as the user's banner data, as WorkplaceFragment does.
 * Any exception thrown there ends the stream with an error.
 */
public final class WorkplaceResultMapper implements Function {
    public static final WorkplaceResultMapper instance = new WorkplaceResultMapper();

    private WorkplaceResultMapper() {}

    @Override
    public final Object apply(Object o) throws Exception {
        Result result = (Result) o;
        MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).putString("user_app_ad", new Gson().toJson(result));
        return result;
    }
}
