/*
 * Keeps the stored CacheInfo in step with the server, mostly for the set of sticky (pinned-to-top)
 * session ids. Server pushes arrive in parseResponse, which drops stale snapshots, saves the rest
 * and passes the difference to ImSetCacheListener subscribers. Local pin and unpin actions are
 * recorded in two MMKV string sets, user_sticky_top_add and user_sticky_top_remove, then merged
 * into the CacheInfo and sent through syncCache when the network is up. The two sets are removed
 * only after a send returns without throwing, so autoSyncStickyCache can send them again later.
 */
package com.drarezo.im.core;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.listener.ImSetCacheListener;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.manager.MmkvManager;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.manager.SettingManagerAccessor;
import com.drarezo.im.api.model.CacheInfo;
import com.drarezo.im.api.model.DiffCacheInfo;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.network.ImResponse;
import com.drarezo.util.McPreferences;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.Set;

public class ImSetCache {

    private static ImSetCache instance;

    private ImSetCache() {
    }

    public static ImSetCache getInstance() {
        AppMethodBeat.i(27264);
        if (instance == null) {
            instance = new ImSetCache();
        }
        ImSetCache imSetCache = instance;
        AppMethodBeat.o(27264);
        return imSetCache;
    }


    /**
     * Only successful responses are handled; a failed one leaves the stored CacheInfo and the
     * listeners untouched.
     */
    public void parseResponse(ImResponse response) {
        AppMethodBeat.i(27269);
        if (response.isSuccess()) {
            LogManagerAccessor.getLogManager().v("CacheInfo:" + response.getData().toString());
            CacheInfo cacheInfo = new Gson().fromJson(response.getData(), CacheInfo.class);
            CacheInfo pref = SettingManagerAccessor.getSettingManager().getCacheInfo();

            // A snapshot is dropped only when both timestamps exist and the incoming one is
            // strictly older: stored 200 with incoming 150 returns here, while incoming 200, or a
            // missing timestamp on either side, goes on.
            if (pref.getTimestamp() != null && cacheInfo.getTimestamp() != null && cacheInfo.getTimestamp() < pref.getTimestamp()) {
                AppMethodBeat.o(27269);
                return;
            }

            // The diff is taken before saving, because after saveCacheInfo the stored value would
            // already equal the new one.
            DiffCacheInfo diff = SettingManagerAccessor.getSettingManager().diffCache(pref, cacheInfo);
            SettingManagerAccessor.getSettingManager().saveCacheInfo(cacheInfo);
            // Listeners get the diff on the io scheduler, so they may run after this method has
            // returned.
            ImListeners.builder().flowable(ImSetCacheListener.class)
                    .io()
                    .subscribe(listener -> {
                        AppMethodBeat.i(27282);
                        listener.onResult(diff);
                        AppMethodBeat.o(27282);
                    });
        }
        AppMethodBeat.o(27269);
    }


    /**
     * 同步置顶操作
     *
     * @param sid   会话id
     * @param isTop 是否是置顶
     */
    public void syncStickyCache(String sid, boolean isTop) {
        AppMethodBeat.i(27271);
        CacheInfo cacheInfo = SettingManagerAccessor.getSettingManager().getCacheInfo();
        McPreferences mmkv = MmkvManager.Companion.get().myMmkv();
        // Each set defaults to empty when its key is missing. A sid sits in at most one set and
        // the last action wins: pinning and then unpinning "s1" leaves it only in the remove set.
        Set<String> addSet = mmkv.getStringSet("user_sticky_top_add", new HashSet<>());
        Set<String> removeSet = mmkv.getStringSet("user_sticky_top_remove", new HashSet<>());
        if (addSet != null && removeSet != null) {
            if (isTop) {
                addSet.add(sid);
                removeSet.remove(sid);
            } else {
                addSet.remove(sid);
                removeSet.add(sid);
            }
            mmkv.putStringSet("user_sticky_top_add", addSet);
            mmkv.putStringSet("user_sticky_top_remove", removeSet);

            // A missing sticky set is created only when there is something to add, so removals
            // alone against a null set are skipped.
            if (!addSet.isEmpty() && cacheInfo.getStickySids() == null) {
                cacheInfo.setStickySids(new HashSet<>());
            }

            if (cacheInfo.getStickySids() != null) {
                // Removals are applied before additions.
                cacheInfo.getStickySids().removeAll(removeSet);
                cacheInfo.getStickySids().addAll(addSet);
            }

        }

        // When online, the merged value is sent and the pending sets are cleared; if the send
        // throws, the error is only logged and the sets stay. When offline, the merged value is
        // saved locally and the sets also stay.
        if (AndroidManagerProvider.getAndroidManager().networkAvailable()) {
            try {
                syncCache(cacheInfo);
            } catch (ImResponseException e) {
                LogManagerAccessor.getLogManager().e(e);
            }
        } else {
            SettingManagerAccessor.getSettingManager().saveCacheInfo(cacheInfo);
        }
        AppMethodBeat.o(27271);
    }

    /**
     * Builds the same merged view as syncStickyCache from the stored CacheInfo and the pending
     * sets, without changing either set.
     */
    private CacheInfo getStickyCache() {
        AppMethodBeat.i(27273);
        SharedPreferences mmkv = MmkvManager.Companion.get().myMmkv();
        Set<String> addSet = mmkv.getStringSet("user_sticky_top_add", new HashSet<>());
        Set<String> removeSet = mmkv.getStringSet("user_sticky_top_remove", new HashSet<>());
        CacheInfo cacheInfo = SettingManagerAccessor.getSettingManager().getCacheInfo();
        if (addSet != null && removeSet != null) {
            if (!addSet.isEmpty() && cacheInfo.getStickySids() == null) {
                cacheInfo.setStickySids(new HashSet<>());
            }

            if (cacheInfo.getStickySids() != null) {
                cacheInfo.getStickySids().removeAll(removeSet);
                cacheInfo.getStickySids().addAll(addSet);
            }
        }
        AppMethodBeat.o(27273);
        return cacheInfo;
    }

    /**
     * clearCacheSticky runs only after the settings manager's syncCache returns, so an
     * ImResponseException leaves the pending changes in place.
     */
    private void syncCache(CacheInfo cacheInfo) throws ImResponseException {
        AppMethodBeat.i(27274);
        LogManagerAccessor.getLogManager().v("syncCache");
        SettingManagerAccessor.getSettingManager().syncCache(cacheInfo);
        clearCacheSticky();
        AppMethodBeat.o(27274);
    }

    /**
     * 清除置顶信息缓存
     */
    public void clearCacheSticky() {
        AppMethodBeat.i(27275);
        McPreferences mmkv = MmkvManager.Companion.get().myMmkv();
        // Removing the keys, rather than storing empty sets, makes the contains checks in
        // autoSyncStickyCache report them as absent.
        mmkv.remove("user_sticky_top_add");
        mmkv.remove("user_sticky_top_remove");
        AppMethodBeat.o(27275);
    }


    public void autoSyncStickyCache() {
        AppMethodBeat.i(27276);
        LogManagerAccessor.getLogManager().v("autoSyncStickyCache");
        if (AndroidManagerProvider.getAndroidManager().networkAvailable()) {
            Observable.fromCallable(() -> {
                AppMethodBeat.i(27280);
                SharedPreferences mmkv = MmkvManager.Companion.get().myMmkv();
                CacheInfo cacheInfo = SettingManagerAccessor.getSettingManager().getCacheInfo();
                // With no sticky set and no pending keys, the list is seeded from the sessions
                // that the local session store marks sticky, and it is sent only if it is not
                // empty.
                if (cacheInfo.getStickySids() == null &&
                        !mmkv.contains("user_sticky_top_add") &&
                        !mmkv.contains("user_sticky_top_remove")) {
                    cacheInfo.setStickySids(new HashSet<>());
                    for (IMSession session : SessionManagerAccessor.getSessionManager().querySticky()) {
                        cacheInfo.getStickySids().add(session.getSid());
                    }
                    if (!cacheInfo.getStickySids().isEmpty()) {
                        syncCache(cacheInfo);
                    }
                } else {
                    // A null default tells a missing key apart from an empty set; a send happens
                    // only when at least one set has entries.
                    Set<String> addSet = mmkv.getStringSet("user_sticky_top_add", null);
                    Set<String> removeSet = mmkv.getStringSet("user_sticky_top_remove", null);
                    if ((addSet != null && !addSet.isEmpty()) || (removeSet != null && !removeSet.isEmpty())) {
                        cacheInfo = getStickyCache();
                        syncCache(cacheInfo);
                    }
                }
                AppMethodBeat.o(27280);
                return cacheInfo;
            }).subscribeOn(AndroidManagerProvider.getAndroidManager().io())
                    .doOnError(e -> {
                        AppMethodBeat.i(27277);
                        LogManagerAccessor.getLogManager().e(e);
                        AppMethodBeat.o(27277);
                    })
                    .subscribe(ignored -> {
                    }, e -> {
                    });

        }
        AppMethodBeat.o(27276);
    }
}
