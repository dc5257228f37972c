/*
 * Keeps OkHttp cookies in a two-level concurrent map, first by host and then by a name@domain+path
 * token. Persistent cookies are mirrored to a multi-process preference file as Base64 of a
 * serialized wrapper. The constructor reloads that file, and add() and get() keep memory and file
 * in step, removing expired entries from both. If opening or loading the preferences throws,
 * preferences stays null and the store works in memory only from then on.
 */
package com.drarezo.http.cookies;

import android.util.Base64;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.drarezo.log.MLog;
import com.drarezo.util.McPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie 存储: 内存里按 host 分组, 持久 cookie 同时写入 McPreferences ("cookies"), 下次启动时读回.
 * 键为 host + "|" + 名称 + "@" + domain + path, 值为 SerializableOkHttpCookies 序列化后的 Base64.
 */
public class PersistentCookieStore {
    private static final String PREFS_ID = "cookies";
    private static final String SEPARATOR = "|";

    /**
     * The outer key is the request host, not the cookie domain, so get() scans every host and
     * relies on Cookie.matches(url) to pick the cookies that apply.
     */
    private final Map<String, ConcurrentHashMap<String, Cookie>> cookies = new ConcurrentHashMap<>();
    private McPreferences preferences;

    public PersistentCookieStore() {
        AppMethodBeat.i(200020);
        try {
            preferences = McPreferences.newInstance(PREFS_ID, McPreferences.MULTI_PROCESS_MODE);
            String[] keys = preferences.allKeys();
            if (keys != null) {
                for (String key : keys) {
                    // Splits at the first separator; host names contain no '|', so everything
                    // after it is the token even if a cookie name does.
                    int index = key.indexOf(SEPARATOR);
                    Cookie cookie = decodeCookie(preferences.getString(key, null));
                    // Index 0 would mean an empty host; undecodable entries are skipped but left
                    // in the file.
                    if (index <= 0 || cookie == null) continue;
                    hostCookies(key.substring(0, index)).put(key.substring(index + 1), cookie);
                }
            }
        } catch (RuntimeException e) {
            // 存储还不能用 (McPreferences 未初始化) 时只保存在内存里
            MLog.e("PersistentCookieStore", e);
            preferences = null;
        }
        AppMethodBeat.o(200020);
    }

    private ConcurrentHashMap<String, Cookie> hostCookies(String host) {
        ConcurrentHashMap<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            // putIfAbsent lets two threads that race on a new host end up with one map: the loser
            // takes the winner's map, so no cookie is dropped.
            ConcurrentHashMap<String, Cookie> old = cookies.putIfAbsent(host, map);
            if (old != null) map = old;
        }
        return map;
    }

    private static String cookieToken(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    /**
     * 保存响应里的 cookie; 已过期的 cookie 删除同名的旧值
     */
    public void add(HttpUrl url, Cookie cookie) {
        AppMethodBeat.i(200021);
        String host = url.host();
        String token = cookieToken(cookie);
        String prefKey = host + SEPARATOR + token;
        // Servers delete a cookie by sending it already expired, so the stored copy is removed
        // instead of the new one being saved.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            hostCookies(host).remove(token);
            if (preferences != null) preferences.remove(prefKey);
        } else {
            hostCookies(host).put(token, cookie);
            if (preferences != null) {
                // Session cookies stay in memory only, and any persistent copy under the same key
                // is removed so it doesn't come back after a restart.
                if (cookie.persistent()) {
                    preferences.putString(prefKey, encodeCookie(cookie));
                } else {
                    preferences.remove(prefKey);
                }
            }
        }
        AppMethodBeat.o(200021);
    }

    /**
     * @return 适用于 url 且未过期的 cookie
     */
    public List<Cookie> get(HttpUrl url) {
        AppMethodBeat.i(200022);
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ConcurrentHashMap<String, Cookie>> entry : cookies.entrySet()) {
            Iterator<Map.Entry<String, Cookie>> iterator = entry.getValue().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Cookie> item = iterator.next();
                Cookie cookie = item.getValue();
                // Expired cookies are pruned lazily during lookups, from memory and from the file;
                // removing through the iterator is allowed because ConcurrentHashMap iterators
                // tolerate concurrent change.
                if (cookie.expiresAt() < now) {
                    iterator.remove();
                    // The outer key and the inner token rebuild exactly the preference key that
                    // add() wrote.
                    if (preferences != null) preferences.remove(entry.getKey() + SEPARATOR + item.getKey());
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        AppMethodBeat.o(200022);
        return result;
    }

    private static String encodeCookie(Cookie cookie) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new SerializableOkHttpCookies(cookie));
            out.close();
            // NO_WRAP keeps the value on one line, and decodeCookie reads it back with the same
            // flag.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            MLog.e("PersistentCookieStore", e);
            return null;
        }
    }

    private static Cookie decodeCookie(String value) {
        if (value == null) return null;
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            return ((SerializableOkHttpCookies) in.readObject()).getCookies();
        } catch (Exception e) {
            MLog.e("PersistentCookieStore", e);
            return null;
        }
    }
}
