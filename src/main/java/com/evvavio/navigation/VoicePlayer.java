/*
 * Speaks navigation text by fetching a synthesised MP3 from a text-to-speech server, caching it on
 * disk and playing it through one SoundPool. attach must run first: it stores the Context that the
 * key and package lookups read, and it creates the SoundPool. loadUrl checks the TTS switch and
 * the text. downloadAndPlay then either plays a cached file or starts a download whose
 * DownloadHandler calls loadSound, and loadSound loads the file so that SoundLoadListener plays it
 * on completion. soundId and streamId are shared with that listener and with pause.
 */
package com.evvavio.navigation;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.HashUtils;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.RemoteDataLoader;
import com.velsanix.foundation.utils.SystemConfig;
import com.velsanix.map.interfaces.MapViewListener;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class VoicePlayer implements MapViewListener {
    private static boolean initialized = false;
    /**
     * Lazily created shared instance returned by getInstance, which creates it without locking.
     */
    private static VoicePlayer instance;
    SoundPool soundPool;
    String voiceKey = "";
    String naviKey = "";
    String version = "";
    String packageName = "";
    String appName = "";
    /**
     * Sample currently loaded in soundPool, or 0 when none has been loaded yet.
     */
    int soundId = 0;
    /**
     * Stream id of the last playback started by SoundLoadListener, used by pause.
     */
    int streamId = 0;
    private Context context;

    /**
     * Reads VOICE_SDK_KEY from the manifest meta-data; flag 128 is PackageManager.GET_META_DATA.
     * It returns the text "null" when the key is absent, and "" when the lookup throws, for
     * example when there is no meta-data bundle.
     */
    public static String getVoiceSdkKey(Context context) {
        String metaInfo = "";
        AppMethodBeat.i(42019);
        try {
            Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.get("VOICE_SDK_KEY");
            if (value == null) {
                metaInfo = "null";
            } else {
                metaInfo = value.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (metaInfo == null) {
            metaInfo = "";
        }
        AppMethodBeat.o(42019);
        return metaInfo;
    }

    public static VoicePlayer getInstance() {
        AppMethodBeat.i(42017);
        if (instance == null) {
            instance = new VoicePlayer();
        }
        VoicePlayer voicePlayer = instance;
        AppMethodBeat.o(42017);
        return voicePlayer;
    }

    @Override
    public void init() {
    }

    @Override
    public void attach(Context context) {
        AppMethodBeat.i(42018);
        this.context = context;
        // Reads the keys and app details through the context just stored, so the context must be
        // set first.
        initConfig();
        Log.e("playAudioFile", "start:" + System.currentTimeMillis());
        // A pool from an earlier attach is released before a new one replaces it. The builder path
        // allows one stream at a time.
        if (this.soundPool != null) {
            this.soundPool.release();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(new AudioAttributes.Builder().setContentType(2).setUsage(1).build()).build();
        } else {
            this.soundPool = new SoundPool(60, 3, 8);
        }
        AppMethodBeat.o(42018);
    }

    @Override
    public void destroy() {
        AppMethodBeat.i(42023);
        // Requires attach to have run, since soundPool is only created there.
        this.soundPool.release();
        AppMethodBeat.o(42023);
    }

    /**
     * Only fills fields that are still null or empty, so repeated attach calls keep the first
     * values. The text "null" returned for a missing key counts as filled.
     */
    public void initConfig() {
        AppMethodBeat.i(42030);
        if (this.voiceKey == null || this.voiceKey.length() < 1) {
            this.voiceKey = getVoiceKey();
        }
        if (this.naviKey == null || this.naviKey.length() < 1) {
            this.naviKey = getIndoorNaviKey();
        }
        if (this.version == null || this.version.length() < 1) {
            this.version = getVersionName();
        }
        if (this.packageName == null || this.packageName.length() < 1) {
            this.packageName = getAppPackageName();
        }
        if (this.appName == null || this.appName.length() < 1) {
            this.appName = getAppName();
        }
        Log.e("speak", "indoor_nvi=" + this.naviKey + ",ver=" + this.version + ",pkg=" + this.packageName + ",appname=" + this.appName + ",voice=" + this.voiceKey);
        AppMethodBeat.o(42030);
    }

    /**
     * Same lookup as getVoiceSdkKey, done through the stored context: a missing key gives "null"
     * and a failed lookup gives "".
     */
    public String getVoiceKey() {
        String metaInfo = "";
        AppMethodBeat.i(42031);
        try {
            Object value = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), 128).metaData.get("VOICE_SDK_KEY");
            if (value == null) {
                metaInfo = "null";
            } else {
                metaInfo = value.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(42031);
        return metaInfo;
    }

    /**
     * Same pattern for the INDOOR_NAVI_SDK_KEY meta-data entry.
     */
    public String getIndoorNaviKey() {
        String metaInfo = "";
        AppMethodBeat.i(42032);
        try {
            Object value = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), 128).metaData.get("INDOOR_NAVI_SDK_KEY");
            if (value == null) {
                metaInfo = "null";
            } else {
                metaInfo = value.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(42032);
        return metaInfo;
    }

    /**
     * Returns "" if the package cannot be found.
     */
    public String getVersionName() {
        AppMethodBeat.i(42034);
        String versionName = "";
        try {
            versionName = this.context.getPackageManager().getPackageInfo(this.context.getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(42034);
        return versionName;
    }

    public String getAppPackageName() {
        AppMethodBeat.i(42036);
        String versionName = "";
        try {
            versionName = this.context.getPackageManager().getPackageInfo(this.context.getApplicationContext().getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(42036);
        return versionName;
    }

    /**
     * Reads the application's display label, or returns "" if the package cannot be found.
     */
    public String getAppName() {
        AppMethodBeat.i(42037);
        String appName = "";
        try {
            appName = this.context.getPackageManager().getPackageInfo(this.context.getApplicationContext().getPackageName(), 0).applicationInfo.loadLabel(this.context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(42037);
        return appName;
    }

    /**
     * Does nothing when TTS is disabled in IndoorMapConfig or the text is null or empty. Otherwise
     * the hash of the text names the cache file, so the same sentence reuses one file.
     */
    @Override
    public void loadUrl(String text) {
        AppMethodBeat.i(42020);
        hglog.d("startSpeaking", new Object[]{text});
        if (!IndoorMapConfig.getInstance().isTtsEnable()) {
            AppMethodBeat.o(42020);
        } else if (text == null || text.length() < 1) {
            AppMethodBeat.o(42020);
        } else {
            Log.e("speak", text + (this.soundId + 1));
            downloadAndPlay(text, HashUtils.hash(text));
            AppMethodBeat.o(42020);
        }
    }

    /**
     * Unloads the previous sample first so that only one stays in the pool. It then loads the new
     * file and installs a listener that plays it when loading completes.
     */
    public void loadSound(String filename) {
        AppMethodBeat.i(42029);
        if (this.soundId != 0) {
            this.soundPool.unload(this.soundId);
        }
        this.soundId = loadSoundFile(filename);
        this.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        AppMethodBeat.o(42029);
    }

    @Override
    public void pause() {
        AppMethodBeat.i(42021);
        // Drops the stream's priority, stops it and unloads the current sample; soundId keeps its
        // old value.
        this.soundPool.setPriority(this.streamId, 0);
        Log.e("stopSpeaking", "lastId = " + this.streamId);
        this.soundPool.stop(this.streamId);
        this.soundPool.unload(this.soundId);
        AppMethodBeat.o(42021);
    }

    /**
     * SoundPool.load returns a sample id at once, but the sample can only be played after the
     * load-complete callback.
     */
    public int loadSoundFile(String soundid) {
        AppMethodBeat.i(42026);
        int ret = this.soundPool.load(soundid, 1);
        AppMethodBeat.o(42026);
        return ret;
    }

    /**
     * Cache files live in cacheDir/indoor_navi/navi_data/<TTS version>/ and are named by the
     * text's hash plus .mp3, so changing the TTS version starts a fresh cache.
     */
    public void downloadAndPlay(String text, String md5str) {
        String encodedText = text;
        AppMethodBeat.i(42028);
        String indoorNavigationPath = IndoorMapConfig.getInstance().getCacheDir().toString() + SystemConfig.SEPARATOR + "indoor_navi" + SystemConfig.SEPARATOR + "navi_data" + SystemConfig.SEPARATOR + IndoorMapConfig.getInstance().getTtsVersion() + SystemConfig.SEPARATOR;
        String filename = md5str + ".mp3";
        String savefilename = indoorNavigationPath + filename;
        try {
            // If UTF-8 encoding fails, the raw text is sent unencoded.
            encodedText = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String urlpath = IndoorMapConfig.getInstance().getTtsServerUrl() + "appid=" + IndoorMapConfig.getInstance().getTtsAppId() + "&appkey=" + IndoorMapConfig.getInstance().getTtsAppKey() + "&apiSecret=" + IndoorMapConfig.getInstance().getTtsApiSecret() + "&src=msc&v=" + IndoorMapConfig.getInstance().getTtsVersion() + "&text=" + encodedText;
        hglog.d(savefilename);
        File voiceFile = new File(savefilename);
        if (voiceFile.exists()) {
            long length = voiceFile.length();
            // a cached file under 500 bytes is treated as a broken download
            if (length >= 500) {
                loadSound(savefilename);
                AppMethodBeat.o(42028);
                return;
            } else {
                Log.e("speak", "downloadVoice:length=" + length + ";" + text + ";" + md5str);
                voiceFile.renameTo(new File(indoorNavigationPath + "temp"));
            }
        }
        // The handler runs on the main looper, so loadSound and the file rename happen on the main
        // thread once the download reports back.
        RemoteDataLoader.startMapDownload(new DownloadHandler(this, Looper.getMainLooper(), savefilename, voiceFile, indoorNavigationPath), urlpath, indoorNavigationPath, filename);
        Log.e("speak", "downloadVoice:res=;" + text + ";" + md5str);
        AppMethodBeat.o(42028);
    }
}
