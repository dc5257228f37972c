/*
 * Resolves a source id to an app key from a table that a server config delivers as JSON, falling
 * back to the base app key. init restores the table from MMKV storage.
 * refreshSourceIdToAppKeyCache fetches a fresh copy on an io thread. When the fetched JSON differs
 * from the stored copy, it clears the user DAO before replacing the map and saving the new JSON.
 * Every read and write of the map locks the map itself, and init must run first because all other
 * paths use mOrgContext.
 */
package com.branoro.core.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.util.MMKVExtension;
import com.branoro.IOrgContext;
import com.branoro.api.SourceIdToAppKeyConverter;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRestClient;
import com.branoro.rest.result.OrgObserver;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class SourceIdToAppKeyConverterImpl implements SourceIdToAppKeyConverter {
    private static final String KEY = "sourceid_to_app";
    private IOrgContext mOrgContext;
    private Map<String, String> sourceIdAppKeyMap = new HashMap<>(8);

    private void cacheConfig(String value) {
        MMKVExtension.Companion.defaultMMKV(2).putString(KEY, value);
    }

    /**
     * Expects an object under "value" whose keys are source ids and whose strings are app keys;
     * for example {"value":{"a":"k1"}} leaves the map holding only a→k1. The map is cleared before
     * refilling, so ids missing from the new config are dropped.
     */
    private void handlerResult(String value, boolean cache) throws JSONException {
        JSONObject json = new JSONObject(value).optJSONObject("value");
        Iterator<String> it = json.keys();
        synchronized (sourceIdAppKeyMap) {
            sourceIdAppKeyMap.clear();
            while (it.hasNext()) {
                String key = it.next();
                sourceIdAppKeyMap.put(key, json.optString(key));
            }
        }
        // Restores pass false so the string just read from storage is not written back.
        if (cache) {
            cacheConfig(value);
        }
    }

    private void refreshCache() {
        final String url = mOrgContext.getHost() + "/sysconfig/v5/app/getServerConfig?platform=android&key=" + KEY + "&appkey=" + mOrgContext.getBaseAppKey();
        OkHttpClient.Builder builder = OkHttpClientFactory.getBuilder();
        // Caching is turned off so each refresh reaches the server instead of reusing an earlier
        // response.
        final OrgRestClient client = new HttpClientFactory
                .Builder()
                .okHttpClientBuilder(builder)
                .url(mOrgContext.getOrgServerUrl())
                .useCache(false)//关闭缓存机制
                .build(OrgRestClient.class);
        // execute() blocks, which is acceptable because subscribeOn moves the call onto an io
        // thread.
        Callable<Result> callable = () -> (Result) client.queryFromUrl(url).execute().body();
        Observable.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .subscribe(new OrgObserver<Result>(mOrgContext.getApplicationContext()) {
                    @Override
                    public void onSuccess(Result result) throws Exception {
                        MLog.i(result);
                        if (result.getData() != null) {
                            String json = result.getData().toString();

                            // A changed mapping invalidates the cached users
                            if (!TextUtils.equals(MMKVExtension.Companion.defaultMMKV(2).getString(KEY, null), json)) {
                                OrgDaoFactory.getUserDao(getContext()).deleteAll();
                                OrgDaoFactory.getUserDao(getContext()).clearCache();
                            }
                            handlerResult(json, true);
                        }

                    }

                    @Override
                    public void report(Context context, Throwable throwable) {
                        super.report(context, throwable);
                        // Beyond the default report, only SQLExceptions, such as one from the DAO
                        // calls above, go to the org context.
                        if (throwable instanceof SQLException) {
                            mOrgContext.reportException(throwable);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        MLog.e("获取 sourceId - appKey 映射表失败");
                        MLog.e(throwable);
                    }
                });
    }

    private void restoreCache() {
        try {
            // With nothing stored yet, the parse throws, the exception is caught and the map stays
            // empty, so every lookup falls back to the default key.
            handlerResult(MMKVExtension.Companion.defaultMMKV(2).getString(KEY, null), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAppKey(@NonNull OrganizationUser user) {
        return toAppKey(user.getSourceId());
    }

    @Override
    public String getDefaultAppKey() {
        return mOrgContext.getBaseAppKey();
    }

    @Override
    public void init(@NonNull IOrgContext context) {
        mOrgContext = context;
        restoreCache();
    }

    @Override
    public void refreshSourceIdToAppKeyCache() {
        refreshCache();
    }

    @Override
    public String toAppKey(String sourceId) {
        String appKey;
        synchronized (sourceIdAppKeyMap) {
            appKey = sourceIdAppKeyMap.get(sourceId);
        }
        // Missing and empty entries both fall back, so an unknown id like "x" yields the base app
        // key.
        if (!TextUtils.isEmpty(appKey)) {
            return appKey;
        }
        return getDefaultAppKey();
    }
}
