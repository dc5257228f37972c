/*
 * Holds one process-wide store of plugin extras as a JSONObject, keyed by an identifier with
 * "default" as fallback, and fills it from maps, JSON strings or a URL's query string; getExtra
 * wraps that store in a result object with a success flag, localized message and widget id. It
 * also appends the current user's id, name and SSO token to a scan-login URL, and runs shake
 * detection that plays a bundled sound and fires a callback at most once per 1500 ms. getInstance
 * creates the single instance, which keeps the application context, and the shake detector and
 * media player are shared fields torn down by releaseShake.
 */
package com.branoro.map.sdk.bean;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarezo.log.MLog;
import com.drarezo.mam.R;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.model.MapUserInfo;
import com.branoro.map.sdk.util.ShakeDetector;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件相关bean
 */

public class PluginBean extends BaseBean {
    /**
     * Key used when a caller gives no identifier; createExtra and the null-identifier setters
     * write under it.
     */
    private static final String DEFAULT_EXTRA_KEY = "default";
    /**
     * Created lazily by the first getInstance call and reused afterwards.
     */
    private static PluginBean instance;

    private String openIdentifier;
    private String mScanExtras;

    private ShakeDetector mShakeDetector;
    /**
     * Time in milliseconds of the last accepted shake; null until the first one, so the first
     * shake always passes the 1500 ms gate.
     */
    private Long mShakeStart;
    private MediaPlayer mMediaPlayer;

    /**
     * Shared store that is never replaced, so createExtra, getUrlExtras and the setters all change
     * and return this same object, and a caller holding an earlier returned reference sees later
     * changes.
     */
    private final JSONObject mExtras = new JSONObject();

    public static PluginBean getInstance(Context context) {
        AppMethodBeat.i(65008);
        if (null == instance) {
            // The application context is kept rather than the passed one, so the long-lived
            // singleton does not hold on to an Activity.
            instance = new PluginBean(context.getApplicationContext());
            instance.init();
        }
        AppMethodBeat.o(65008);
        return instance;
    }

    private PluginBean(Context context) {
        AppMethodBeat.i(65007);
        this.context = context;
        AppMethodBeat.o(65007);
    }

    private void init() {
        AppMethodBeat.i(65009);
        afterInject();
        AppMethodBeat.o(65009);
    }

    @Override
    protected void afterInject() {
        AppMethodBeat.i(65010);
        super.afterInject();
        AppMethodBeat.o(65010);
    }

    public JSONObject createExtra(final Map<String, String> map) {
        AppMethodBeat.i(65014);
        try {
            // Replaces whatever sits under "default" with the map as a nested object and leaves
            // other keys alone, e.g. {a=1} gives "default":{"a":"1"}.
            mExtras.put(DEFAULT_EXTRA_KEY, new JSONObject(map));
        } catch (JSONException e) {
            MLog.e(e);
        }
        AppMethodBeat.o(65014);
        return mExtras;
    }

    /**
     * Splits the text after the first '?' on '&', then each piece on its first '=' only;
     * "x?a=1&b=&c&d=e=f" gives a="1", b="", c="", d="e=f". A later duplicate key overwrites an
     * earlier one and values are not percent-decoded.
     */
    public static Map<String, String> getQueryParam(String url) {
        AppMethodBeat.i(65016);
        Map<String, String> result = new HashMap<>();
        String query = truncateUrlPage(url);
        // No '?' or nothing after it makes truncateUrlPage return null, so an empty map comes
        // back; o is called before this early return to keep the i/o pair balanced.
        if (TextUtils.isEmpty(query)) {
            AppMethodBeat.o(65016);
            return result;
        }

        String[] split = query.split("[&]");
        for (String str : split) {
            String[] kv = str.split("[=]", 2);
            if (kv.length > 1) {
                result.put(kv[0], kv[1]);
            } else {
                // Skips empty pieces such as the one between "&&", which would otherwise add an
                // empty key.
                if (!TextUtils.isEmpty(kv[0])) {
                    result.put(kv[0], "");
                }
            }
        }
        AppMethodBeat.o(65016);
        return result;
    }

    /**
     * Overwrites the "default" entry with map first, so the returned extra already contains it.
     */
    public JSONObject getExtra(Context context, JSONArray args, Map<String, String> map) throws JSONException {
        AppMethodBeat.i(65018);
        createExtra(map);
        JSONObject extra = getExtra(context, args);
        AppMethodBeat.o(65018);
        return extra;
    }

    /**
     * widgetId is the first element of args as a string; optString yields "" when it is missing,
     * so an absent or empty first element gives result false. On success the shared mExtras object
     * itself goes under "extra".
     */
    public JSONObject getExtra(Context context, JSONArray args) throws JSONException {
        AppMethodBeat.i(65020);
        String widgetId = "";
        JSONObject result = new JSONObject();
        if (args != null) {
            widgetId = args.optString(0);
            if (TextUtils.isEmpty(widgetId) || mExtras == null) {
                result.put("result", false);
                result.put("msg", context.getString(R.string.tips_plugin_get_extra_failed));
                result.put("widgetId", widgetId);
            } else {
                result.put("result", true);
                result.put("msg", context.getString(R.string.tips_plugin_get_extra_success));
                result.put("widgetId", widgetId);
                result.put("extra", mExtras);
            }
        } else {
            result.put("result", false);
            result.put("msg", context.getString(R.string.tips_plugin_get_extra_failed));
            result.put("widgetId", widgetId);
        }
        AppMethodBeat.o(65020);
        return result;
    }

    public boolean hasExtra(@NonNull String identifier) {
        AppMethodBeat.i(65022);
        // Checks only top-level keys, such as "default", an identifier passed to setExtras, or a
        // query key added by getUrlExtras.
        boolean has = mExtras.has(identifier);
        AppMethodBeat.o(65022);
        return has;
    }

    /**
     * 兼容老版本的用法，默认key
     */
    @Deprecated
    public void setExtras(JSONObject extras) {
        AppMethodBeat.i(65023);
        // A null identifier makes the two-argument setter fall back to "default".
        setExtras(null, extras);
        AppMethodBeat.o(65023);
    }

    public void setExtrasStr(String extras) {
        AppMethodBeat.i(65025);
        setExtrasStr(null, extras);
        AppMethodBeat.o(65025);
    }

    public void setExtras(@Nullable String identifier, @Nullable JSONObject extras) {
        AppMethodBeat.i(65027);
        try {
            // Null and empty identifiers both map to "default".
            if (TextUtils.isEmpty(identifier)) {
                identifier = DEFAULT_EXTRA_KEY;
            }
            // In org.json, putting a null value removes the key, so null extras clear that
            // identifier's entry.
            mExtras.put(identifier, extras);
        } catch (JSONException e) {
            MLog.e("extras:" + extras + " error:" + e.getMessage());
        }
        AppMethodBeat.o(65027);
    }

    public void setExtrasStr(@Nullable String identifier, @NonNull String extras) {
        AppMethodBeat.i(65028);
        JSONObject o = null;
        try {
            // An empty string becomes null and so removes the entry; text that is not a JSON
            // object throws here, is logged, and leaves the store unchanged.
            o = !TextUtils.isEmpty(extras) ? new JSONObject(extras) : null;
            setExtras(identifier,o);
        } catch (JSONException e) {
            MLog.e("extras:" + extras + " error:" + e.getMessage());
        }
        AppMethodBeat.o(65028);
    }

    public void setOpenIdentifier(String openIdentifier) {
        this.openIdentifier = openIdentifier;
    }

    public String getOpenIdentifier() {
        return openIdentifier;
    }

    public void setScanExtras(String scanExtras) {
        mScanExtras = scanExtras;
    }

    public String getScanExtras() {
        return mScanExtras;
    }

    /***
     * 扫码登录
     */
    public String getScanLoginUrl(String loginUrl) {
        AppMethodBeat.i(65033);
        try {
            if (!TextUtils.isEmpty(loginUrl)) {
                MapUserInfo userInfo = MapSDK.getCurrentUser();
                // Uses '&' when the URL already has a query and '?' otherwise, so "h/p?a=1"
                // becomes "h/p?a=1&uid-mip=<uid>&cn=<name>&ssoToken=<token>".
                if (loginUrl.contains("?")) {
                    loginUrl = loginUrl + "&uid-mip=" + userInfo.getUid() + "&cn=" + userInfo.getName() +
                            "&ssoToken=" + MapSDK.getSsoToken();
                } else {
                    loginUrl = loginUrl + "?uid-mip=" + userInfo.getUid() + "&cn=" + userInfo.getName() +
                            "&ssoToken=" + MapSDK.getSsoToken();
                }
            }
        } catch (Exception e) {
            // loginUrl is reassigned only after the whole concatenation succeeds, so on any
            // exception the input URL is returned unchanged.
            MLog.e(e);
        }
        AppMethodBeat.o(65033);
        return loginUrl;
    }

    /**
     * Returns the text between the first '?' and any second one, or null when there is none; "
     * a?b=1 " trims to "a?b=1" and gives "b=1". strURL must not be null because trim is called on
     * it.
     */
    private static String truncateUrlPage(String strURL) {
        AppMethodBeat.i(65017);
        String strAllParam = null;
        String[] arrSplit;
        strURL = strURL.trim();
        arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }
        AppMethodBeat.o(65017);
        return strAllParam;
    }

    /**
     * Copies each query parameter into mExtras as a top-level string, overwriting existing keys of
     * the same name such as "default", and returns the shared store; "p?x=1" adds "x":"1".
     */
    public JSONObject getUrlExtras(String url) {
        AppMethodBeat.i(65012);
        try {
            Map<String, String> queryParam = getQueryParam(url);
            JSONObject json = new JSONObject(queryParam);
            Iterator itr = json.keys();
            while (itr.hasNext()) {
                String key = (String) itr.next();
                if (json.optString(key) != null) {
                    try {
                        mExtras.put(key, json.optString(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // A null url makes truncateUrlPage throw; it is caught here and the store is returned
            // unchanged.
            e.printStackTrace();
        }
        AppMethodBeat.o(65012);
        return mExtras;
    }

    private float getVolume() {
        AppMethodBeat.i(65031);
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currentVolumeIndex = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolumeIndex = (float) am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        AppMethodBeat.o(65031);
        // Scales the music stream's index into 0..1 for MediaPlayer.setVolume, e.g. index 5 of max
        // 15 gives about 0.33.
        return currentVolumeIndex / maxVolumeIndex;
    }

    public void shakeStart(final ShakeCallBack callBack) {
        AppMethodBeat.i(65029);
        uiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(60597);
                // Requests teardown of any earlier detector and player through shakeStop before
                // new ones are assigned to the shared fields.
                shakeStop();
                Context mContext = MapSDK.getContext();
                float volume = getVolume();
                // Held as a final local so the shake listener keeps using this player instance
                // even if the field is later changed.
                final MediaPlayer mediaPlayer = MediaPlayer.create(mContext, R.raw.shake_sound_male);
                mMediaPlayer = mediaPlayer;
                mediaPlayer.setVolume(volume, volume);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }
                });
                mShakeDetector = new ShakeDetector(mContext);
                mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
                    @Override
                    public void OnShake() {
                        AppMethodBeat.i(64943);
                        try {
                            // A shake counts only when none has been accepted yet or more than
                            // 1500 ms have passed since the last accepted one; with idle sound,
                            // shakes at 0, 1000 and 1600 ms fire at 0 and 1600.
                            boolean shake =
                                    (mShakeStart == null || System.currentTimeMillis() - mShakeStart > 1500) ? true : false;
                            if (!mediaPlayer.isPlaying() && shake) {
                                // With a null callback nothing plays and mShakeStart stays
                                // unchanged.
                                if (callBack != null) {
                                    mShakeStart = System.currentTimeMillis();
                                    mediaPlayer.start();
                                    callBack.OnShake();
                                }
                            }
                        } catch (Exception e) {
                            // Errors such as IllegalStateException from a released player are
                            // logged so the listener call returns normally.
                            MLog.e(e);
                        }
                        AppMethodBeat.o(64943);
                    }
                });
                mShakeDetector.start();
                AppMethodBeat.o(60597);
            }
        }, true);
        AppMethodBeat.o(65029);
    }

    public void shakeStop() {
        AppMethodBeat.i(65030);
        uiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(65248);
                releaseShake();
                AppMethodBeat.o(65248);
            }
        }, true);
        AppMethodBeat.o(65030);
    }

    /**
     * Stops and destroys the detector before dropping it, then releases the player; both steps are
     * null-guarded, so a second call does nothing.
     */
    private void releaseShake() {
        AppMethodBeat.i(65032);
        if (mShakeDetector != null) {
            mShakeDetector.stop();
            mShakeDetector.destroy();
            mShakeDetector = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        AppMethodBeat.o(65032);
    }

    /**
     * Passed to shakeStart; OnShake is called from the shake listener right after the sound
     * starts.
     */
    public interface ShakeCallBack {
        void OnShake();
    }
}
