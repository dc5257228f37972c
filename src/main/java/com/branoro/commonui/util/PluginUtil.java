/*
 * Holds state shared between widgets and a home screen in one instance: user info, scan results,
 * an openIdentifier, scan-login credentials and a JSON extras object. The extras slot is written
 * by createExtra, getUrlExtras, setExtras, setExtrasStr and the three-argument getExtra, and the
 * last writer wins. getExtras returns it as is, while the two-argument getExtra wraps it in a
 * result object keyed by widget id. shakeStart builds a ShakeDetector and a MediaPlayer that its
 * callbacks reach through fields, and shakeStop or a new shakeStart frees them through
 * releaseShake.
 */
package com.branoro.commonui.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.R;
import com.branoro.commonui.widget.ShakeDetector;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginUtil {


    private static PluginUtil pluginUtil;// 单例

    private String mServiceName;// widget关联的服务，即某个的插件（如扫码）
    private Map<String, String> mUserMap;// 保存用户信息，传入首页
    private JSONObject mExtras;// 保存需要传递的Extras数据，传入Widget
    private String mScanExtras;// 保存扫码的结果，传入首页
    private String openIdentifier;// 保存openIdentifier参数
    private String uid;
    private String cn;
    private String ssoToken;

    /**
     * Context from the first getInstance call, used by getVolume to reach AudioManager.
     */
    private Context context;

    private ShakeDetector mShakeDetector; // 摇一摇监听
    /**
     * Time in milliseconds of the last accepted shake, null until the first one.
     */
    private Long mShakeStart; // 摇一摇防抖
    private MediaPlayer mMediaPlayer; // 摇一摇音效

    private PluginUtil(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's Context is stored; later calls return the same instance whatever
     * Context they pass.
     */
    public static PluginUtil getInstance(Context context) {
        AppMethodBeat.i(8112);
        if (pluginUtil == null) {
            pluginUtil = new PluginUtil(context);
        }
        AppMethodBeat.o(8112);
        return pluginUtil;
    }

    /**
     * 将参数extras存入对象中
     *
     * @param map 待保存的数据
     * @return 封装完成的json对象
     */
    public JSONObject createExtra(Map<String, String> map) {
        AppMethodBeat.i(8114);
        // Replaces the shared extras, so a later getExtra or getExtras call returns these values.
        mExtras = new JSONObject(map);
        AppMethodBeat.o(8114);
        return mExtras;
    }

    /**
     * 获取WebView的地址对应的标识参数
     *
     * @param URL url
     * @return 参数的键值对的Map封装
     */
    private static Map<String, String> getQueryParam(String URL) {
        AppMethodBeat.i(8115);
        Map<String, String> map = new HashMap<String, String>();
        String param = truncateUrlPage(URL);
        // A URL without a query part gives an empty map rather than null.
        if (TextUtils.isEmpty(param)) {
            AppMethodBeat.o(8115);
            return map;
        }

        // Splits pairs on "&" and each pair on the first "=" only, so "a=1&b=x=y&c&&" gives a:"1",
        // b:"x=y" and c:"", and empty segments are dropped. A repeated key keeps its last value,
        // and values are not URL-decoded.
        String[] params = param.split("[&]");
        for (String s : params) {
            String[] p = s.split("[=]", 2);
            if (p.length > 1) {// 解析 key-value 如：key=value,fall=zoro => key:value,fall:zoro
                map.put(p[0], p[1]);
            } else if (!"".equals(p[0])) {
                // 只有key，无value
                map.put(p[0], "");
            }
        }
        AppMethodBeat.o(8115);
        return map;
    }

    /**
     * 截取Url的参数部分
     */
    private static String truncateUrlPage(String strURL) {
        AppMethodBeat.i(8117);
        String strAllParam = null;
        strURL = strURL.trim();
        // Only the text between the first and second "?" is kept: "p?a=1?b=2" gives "a=1". Both
        // "p" and "p?" give null, because split drops a trailing empty piece. A fragment after "#"
        // stays attached to the last value.
        String[] arrSplit = strURL.split("[?]");
        if (strURL.length() > 1)
            if (arrSplit.length > 1)
                if (arrSplit[1] != null)
                    strAllParam = arrSplit[1];
        AppMethodBeat.o(8117);
        return strAllParam;
    }

    /**
     * 用于获取Url中的参数
     *
     * @param URL 待获取的Url
     * @return 获取到的参数
     */
    public JSONObject getUrlExtras(String URL) {
        AppMethodBeat.i(8113);
        // Overwrites the shared extras with the URL's query parameters, all as strings.
        mExtras = new JSONObject(getQueryParam(URL));
        AppMethodBeat.o(8113);
        return mExtras;
    }

    /**
     * 封装service和extra结果
     *
     * @param context 上下文
     * @param args    参数，第一个为widgetId
     * @param map     保存的数据
     * @return 封装后的JSON对象
     * @throws JSONException
     */
    public JSONObject getExtra(Context context, JSONArray args, Map<String, String> map) throws JSONException {
        AppMethodBeat.i(8119);
        // The map becomes the extras before delegating, so the result is a success whenever the
        // first element of args is a non-empty widget id.
        mExtras = new JSONObject(map);
        JSONObject object = getExtra(context, args);
        AppMethodBeat.o(8119);
        return object;
    }

    /**
     * 获取Extras
     *
     * @return Extras
     */
    public JSONObject getExtras() {
        return mExtras;
    }

    /**
     * 获取openIdentifier
     *
     * @return openIdentifier
     */
    public String getOpenIdentifier() {
        return openIdentifier;
    }

    /**
     * 获取扫码结果
     *
     * @return 扫码结果
     */
    public String getScanExtras() {
        return mScanExtras;
    }

    /**
     * 获取扫码登录的链接
     *
     * @param scanLoginUrl 扫码结果解析的原始链接
     * @return 比原始链接多了一些登录需要的参数
     */
    public String getScanLoginUrl(String scanLoginUrl) {
        AppMethodBeat.i(8142);
        try {
            if (!TextUtils.isEmpty(scanLoginUrl)) {
                // Appends with "&", so the input is expected to already carry a query. uid, cn and
                // ssoToken come from setUid, setCn and setSsoToken and are inserted without
                // encoding; a field never set appears as the text "null". Empty or null input is
                // returned unchanged.
                scanLoginUrl += "&uid-mip=" + uid + "&cn=" + cn + "&ssoToken=" + ssoToken;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(8142);
        return scanLoginUrl;
    }

    /**
     * 获取Widget绑定的Service
     *
     * @return Widget绑定的Service
     */
    public String getServiceName() {
        return mServiceName;
    }

    /**
     * 获取用户登录成功后保存的用户信息
     *
     * @return 保存的用户信息
     */
    public Map<String, String> getUserMap() {
        return mUserMap;
    }

    /**
     * 保存扫码登录用的cn
     *
     * @param cn cn
     */
    public void setCn(String cn) {
        this.cn = cn;
    }

    /**
     * 保存extras
     *
     * @param extras extras
     */
    public void setExtras(JSONObject extras) {
        mExtras = extras;
    }

    /**
     * 保存extras
     *
     * @param extras extras
     */
    public void setExtrasStr(String extras) {
        AppMethodBeat.i(8125);
        // Empty input leaves the extras as they were; malformed JSON also leaves them unchanged
        // after printing the stack trace.
        if (!TextUtils.isEmpty(extras)) {
            try {
                mExtras = new JSONObject(extras);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(8125);
    }

    /**
     * 保存openIdentifier
     *
     * @param openIdentifier openIdentifier
     */
    public void setOpenIdentifier(String openIdentifier) {
        this.openIdentifier = openIdentifier;
    }

    /**
     * 保存传递给首页的扫码结果
     */
    public void setScanExtras(String extras) {
        mScanExtras = extras;
    }

    /**
     * 保存Widget绑定的Service
     *
     * @param serviceName service
     */
    public void setServiceName(String serviceName) {
        mServiceName = serviceName;
    }

    /**
     * ``````````````````````````````````````扫码登录参数部分``````````````````````````````````````
     */

    /**
     * 保存扫码登录用的ssoToken
     *
     * @param ssoToken ssoToken
     */
    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
    }

    /**
     * 保存扫码登录用的uid
     *
     * @param uid uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }
    /**
     * ``````````````````````````````````````扫码登录参数部分---end``````````````````````````````````````
     */

    /**
     * 保存用户信息
     *
     * @param data 保存的用户信息
     */
    public void setUserMap(Map<String, String> data) {
        mUserMap = data;
    }

    /**
     * 开始监听摇一摇事件
     *
     * @param activity 上下文
     * @param callBack 回调
     */
    public void shakeStart(final Activity activity, final ShakeCallBack callBack) {
        AppMethodBeat.i(8126);
        // The Handler binds to the calling thread's Looper, so the calling thread must have one,
        // such as the main thread. The setup below runs later on that thread.
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(8391);
                // Releasing first means a repeated shakeStart replaces the previous detector and
                // player instead of running two at once.
                releaseShake();
                // The sound follows the media volume as a fraction on both channels: volume 7 of a
                // maximum 15 gives about 0.47.
                final float streamMax = PluginUtil.this.getVolume();

                final MediaPlayer mediaPlayer = MediaPlayer.create(activity, R.raw.shake_sound_male);
                // Stored in the field so releaseShake can free it; the shake callback uses the
                // local copy.
                mMediaPlayer = mediaPlayer;

                mediaPlayer.setVolume(streamMax, streamMax);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                    }
                });
                mShakeDetector = new ShakeDetector(activity);
                mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void OnShake() {
                        AppMethodBeat.i(4497);
                        try {
                            // A shake while the sound is still playing is ignored.
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                AppMethodBeat.o(4497);
                                return;
                            }
                            // Once the activity is gone or finishing, the player and detector are
                            // released and the callback is not called.
                            if (null == activity || activity.isFinishing()) {
                                if (null != mediaPlayer) {
                                    mediaPlayer.release();
                                }
                                releaseShake();
                                AppMethodBeat.o(4497);
                                return;
                            }
                            // After shakeStop or a newer shakeStart has cleared the detector,
                            // shakes that still arrive here are ignored.
                            if (mShakeDetector == null) {
                                AppMethodBeat.o(4497);
                                return;
                            }
                            // 防抖
                            if (mShakeStart != null && (System.currentTimeMillis() - mShakeStart) < 1500) {
                                AppMethodBeat.o(4497);
                                return;
                            }
                            mShakeStart = System.currentTimeMillis();
                            if (mediaPlayer != null) {
                                mediaPlayer.start();
                            }
                            if (callBack != null) {
                                callBack.OnShake();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppMethodBeat.o(4497);
                    }
                });
                mShakeDetector.start();

                AppMethodBeat.o(8391);
            }
        });
        AppMethodBeat.o(8126);
    }

    /**
     * 获取媒体音量(当前音量与最大值之比, 0..1)
     */
    private float getVolume() {
        AppMethodBeat.i(8130);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        AppMethodBeat.o(8130);
        // An int divided by a float maximum, so the result is a fraction rather than being cut to
        // 0 or 1.
        return streamVolume / streamMax;

    }

    /**
     * 停止摇一摇监听
     */
    public void shakeStop() {
        AppMethodBeat.i(8128);
        // Posted the same way as shakeStart, so on the same thread it runs after any start queued
        // before it.
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(11667);
                releaseShake();
                AppMethodBeat.o(11667);
            }
        });

        AppMethodBeat.o(8128);
    }

    /**
     * 关闭摇一摇监听
     */
    private void releaseShake() {
        AppMethodBeat.i(8131);
        // Each object is set to null after release, so a second call does nothing.
        if (mShakeDetector != null) {
            mShakeDetector.stop();
            mShakeDetector.destroy();
            mShakeDetector = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        AppMethodBeat.o(8131);
    }

    /**
     * 摇一摇监听回调
     */
    public interface ShakeCallBack {
        public void OnShake();
    }

    public interface SaveGalleryCallback {
        public void onResult();
    }

    /**
     * 封装返回结果
     *
     * @param context this
     * @param args    参数，第一个为widgetId
     * @return 封装好的JSONObject对象
     * @throws JSONException
     */
    public JSONObject getExtra(Context context, JSONArray args) throws JSONException {
        AppMethodBeat.i(8122);
        JSONObject pluginResult;
        JSONObject jsonResult = new JSONObject();
        // Success needs a non-empty first element and extras that have been set. optString returns
        // "" for a missing index, so an empty array fails. A success holds result, msg, widgetId
        // and extra. A failure has no extra, and its widgetId is the given string, or "" when args
        // is null.
        if (args != null) {
            String widgetId = args.optString(0);
            if (!TextUtils.isEmpty(widgetId) && mExtras != null) {
                jsonResult.put("result", true);
                jsonResult.put("msg", "Get extra success");
                jsonResult.put("widgetId", widgetId);
                jsonResult.put("extra", mExtras);
            } else {
                pluginResult = jsonResult;
                jsonResult.put("result", false);
                jsonResult.put("msg", "Get extra failed");
                pluginResult.put("widgetId", widgetId);
            }
        } else {
            String widgetId = "";
            jsonResult.put("result", false);
            jsonResult.put("msg", "Get extra failed");
            jsonResult.put("widgetId", widgetId);
        }
        AppMethodBeat.o(8122);
        return jsonResult;
    }
}
