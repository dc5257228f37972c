/*
 * Acts as the app-wide push entry point. initContext must run first: it builds a Retrofit REST
 * client whose OkHttp interceptor adds Basic authorization from the config's app key and secret,
 * and it loads optional push clients by reflection, so only classes present at runtime are used.
 * register then picks one channel to carry the device token: a domestic or vendor client, FCM, or
 * a direct server bind. It also registers the IM client when one was loaded. bind posts the
 * account, language, token and config extras to the server and, on success, records the bound
 * token and language in the same preferences file that initContext and unRegister use.
 */
package com.drarezo.push.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.drarezo.push.R;
import com.drarezo.util.ProcessUtils;
import com.drarezo.util.RomUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class UnifiedPush implements IPushClient {
  public static final String TAG = "UnifiedPush";
  public static final String PREF_NAME = "push_pref";
  public static final String PREF_TOKEN = "pushToken";
  public static final String PREF_BIND_TOKEN = "bindToken";
  public static final String PREF_BIND_LANG = "pref_bind_lang";

  public PushConfig mConfig;
  public String mLang;
  public Context mContext;
  public PushRestClient mPushRestClient;
  /**
   * Set only when the FCM class exists on the classpath; if its initContext throws, the created
   * instance still stays here.
   */
  public IPushClient mFcmPushClient;//FCM
  /**
   * The domestic or vendor client found by initContext, or null when no candidate class loaded.
   */
  public IPushClient mIPushClient;//国内channel接入
  /**
   * Created only when initContext runs in the process named after the package, so it stays null in
   * other processes.
   */
  public IPushClient mImPushClient;//app 运行在主进行时初始化im channel
  /**
   * Holds the last token passed to bind, or after initContext the value restored from preferences;
   * getToken returns it.
   */
  public String mToken = null;
  /**
   * Set at the start of initContext; bind logs an error and returns while it is false.
   */
  public boolean mInitialized = false;

  @SuppressLint("StaticFieldLeak")
  public static volatile UnifiedPush INSTANCE = null;

  /**
   * Double-checked locking on the volatile field, so concurrent callers share one instance; the
   * instance is unusable until initContext runs.
   */
  public static UnifiedPush getInstance() {
    if (INSTANCE == null) {
      synchronized (UnifiedPush.class) {
        if (INSTANCE == null) {
          INSTANCE = new UnifiedPush();
        }
      }
    }
    return INSTANCE;
  }

  /**
   * A null or empty token means unbind: the request then carries an empty token plus cur_token,
   * the last successfully bound token read from preferences.
   */
  public static void bind(@Nullable final String token) {
    if (!getInstance().mInitialized) {
      PushLog.e(TAG, "bind before init");
      return;
    }
    if (TextUtils.isEmpty(token)) {
      PushLog.i(TAG, "token empty, push unbind");
    }
    // Caches the token in memory and preferences before the request, so getToken returns it even
    // if the server call later fails.
    getInstance().cacheToken(token);
    String bindToken = getInstance().getLastBindToken();
    getInstance().getLastBindLang();
    PushRestClient client = getInstance().mPushRestClient;
    String account = getInstance().mConfig.getAccount();
    String requestToken = token;
    if (requestToken == null) {
      requestToken = "";
    }
    String model = getInstance().mConfig.getModel();
    String lang = getInstance().mLang;

    String icon = getInstance().mConfig.getIcon();
    String channelId = getInstance().mConfig.getChannelId();
    Map<String, Object> oemInfo = getInstance().mConfig.getExtras();
    // Extras go in first, so the fixed keys below replace same-named extras; for example, an extra
    // "token" entry is overwritten by requestToken.
    Map<String, Object> options = new HashMap<>();
    if (oemInfo != null) {
      options.putAll(oemInfo);
    }

    options.put("channel_id", channelId);
    options.put("icon", icon);
    options.put("token", requestToken);
    options.put("model", model);
    if (requestToken.length() == 0) {
      options.put("cur_token", bindToken);
    }
    // Runs asynchronously, and the callbacks fire later. The bound token and language are saved
    // only after a successful HTTP status, so a failed call leaves the previous binding recorded.
    client.bind(new PushBindRequest(account, lang, options))
        .enqueue(new Callback<PushResult>() {
          @Override
          public void onResponse(@NotNull Call<PushResult> call,
              @NotNull Response<PushResult> response) {
            PushLog.i(TAG, response.toString());
            // A non-2xx reply is reported as status 400, with the response text in the error slot
            // and no result.
            if (!response.isSuccessful()) {
              PushLog.e(TAG, "bind error " + response.code());
              UnifiedPushDispatcher.dispatchCommandResult(INSTANCE.mContext, 2028,
                  400, token, null,
                  response.toString());
              return;
            }
            // On an unbind the token is null, and putString with null removes the stored bind
            // token, so the next unbind sends no cur_token.
            UnifiedPush.getInstance().setBindToken(token);
            UnifiedPush.getInstance().setBindLang(UnifiedPush.getInstance().mLang);
            UnifiedPushDispatcher.dispatchCommandResult(INSTANCE.mContext, 2028,
                200, token,
                response.toString(), null);
          }

          @Override
          public void onFailure(@NotNull Call<PushResult> call, @NotNull Throwable t) {
            // Reached on transport or conversion failures, which are reported like an HTTP error,
            // with the exception message as the error text.
            PushLog.e(TAG, "bind error", t);
            UnifiedPushDispatcher.dispatchCommandResult(INSTANCE.mContext, 2028,
                400, token, null,
                t.getMessage());
          }
        });

  }

  /**
   * apply writes to disk in the background; the in-memory mToken is updated first and at once.
   */
  private void cacheToken(@Nullable String token) {
    mToken = token;
    mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        .edit()
        .putString(PREF_TOKEN, token)
        .apply();
  }

  private void setBindToken(@Nullable String token) {
    mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        .edit()
        .putString(PREF_BIND_TOKEN, token)
        .apply();
  }

  private void setBindLang(@Nullable String lang) {
    mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        .edit()
        .putString(PREF_BIND_LANG, lang)
        .apply();
  }

  @Nullable
  private String getLastBindToken() {
    return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        .getString(PREF_BIND_TOKEN, null);
  }

  @Nullable
  private String getLastBindLang() {
    return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        .getString(PREF_BIND_LANG, null);
  }

  public UnifiedPush() {

  }

  @Override
  public void initContext(@NotNull Context context, @NotNull PushConfig config) {
    mInitialized = true;
    // Keeps the application context, not the one passed in, so the long-lived singleton holds no
    // shorter-lived context.
    mContext = context.getApplicationContext();
    mConfig = config;
    mToken = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        .getString(PREF_TOKEN, null);

    // A caller-supplied builder is reused, so its own settings and interceptors stay in effect,
    // and the auth interceptor is added to them.
    OkHttpClient.Builder builder = config.getOkHttpClientBuilder();
    if (builder == null) {
      builder = new OkHttpClient.Builder();
    }
    builder.addInterceptor(new Interceptor() {
      @NotNull
      @Override
      public okhttp3.Response intercept(@NotNull Chain chain) throws IOException {
        // mConfig is read on every request, so changing the key or secret in the config applies to
        // later calls without rebuilding the client.
        String credential = mConfig.getAppKey() + ":" + mConfig.getSecret();
        Request request = chain.request()
            .newBuilder()
            .addHeader("Authorization",
                "Basic " + Base64.encodeToString(credential.getBytes(),
                    Base64.NO_WRAP))
            .addHeader("Content-Type", "application/json").build();
        return chain.proceed(request);
      }
    });
    // Retrofit requires the base URL path to end with a slash, or build throws before any client
    // is loaded.
    mPushRestClient = new Retrofit.Builder().baseUrl(config.getUrl())
        .client(builder.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(PushRestClient.class);

    try {
      Class pushClientClass = Class.forName("com.drarezo.push.fcm.FcmPushClient");
      mFcmPushClient = (IPushClient) pushClientClass.newInstance();
      mFcmPushClient.initContext(mContext, mConfig);
    } catch (ClassNotFoundException e) {
      PushLog.e(TAG, "com.drarezo.push.fcm.FcmPushClient not found");
    } catch (Throwable throwable) {
      PushLog.e(TAG, "im push initContext error", throwable);
    }

    // Candidates are tried in a fixed order: the first domestic class, then the second, then the
    // first RomUtils check that matches. Only when no check matches is the class named by the
    // default_oem_client resource used, and it is skipped when that string is empty. A missing
    // class at the ROM step leaves pushClientClass null, and no further candidate is tried.
    Class pushClientClass = null;
    //国内channel
    try {
      pushClientClass = Class.forName("com.drarezo.push.ali.AliPushClient");
    } catch (ClassNotFoundException e) {
      PushLog.e(TAG, "com.drarezo.push.ali.AliPushClient not found");
    }
    if (pushClientClass == null) {
      try {
        pushClientClass = Class.forName("com.drarezo.push.jpush.JPushClient");
      } catch (ClassNotFoundException e) {
        PushLog.e(TAG, "com.drarezo.push.jpush.JPushClient not found");
      }
    }
    if (pushClientClass == null) {
      try {
        if (RomUtils.isEmuiRom()) {
          pushClientClass = Class.forName("com.drarezo.push.hms.HmsPushClient");
        } else if (RomUtils.isXiaomi()) {
          pushClientClass = Class.forName("com.drarezo.push.xiaomi.XiaomiPushClient");
        } else if (RomUtils.isVivoRom()) {
          pushClientClass = Class.forName("com.drarezo.push.vivo.VivoPushClient");
        } else if (RomUtils.isOppoRom()) {
          pushClientClass = Class.forName("com.drarezo.push.oppo.OppoPushClient");
        } else if (RomUtils.isMeizu()) {
          pushClientClass = Class.forName("com.drarezo.push.meizu.MeizuPushClient");
        } else {
          String defatultOem = context.getString(R.string.default_oem_client);//default
          if (!TextUtils.isEmpty(defatultOem)) {
            pushClientClass = Class.forName(defatultOem);
          }
        }
      } catch (ClassNotFoundException e) {
        PushLog.e(TAG, "oem push client not found");
      }
    }
    if (pushClientClass != null) {
      try {
        // Any failure in creating or initializing the client is logged. If creation worked but
        // initContext threw, the instance is kept.
        mIPushClient = (IPushClient) pushClientClass.newInstance();
        mIPushClient.initContext(mContext, mConfig);
      } catch (Throwable e) {
        PushLog.e(TAG, "im push initContext error", e);
      }
    }
    // Compares the current process name with the package name, which is the main process name by
    // default.
    if (mContext.getPackageName()
        .equals(ProcessUtils.getProcessName(android.os.Process.myPid()))) {
      try {
        Class imClientClass = Class.forName("com.drarezo.push.im.ImPushClient");
        mImPushClient = (IPushClient) imClientClass.newInstance();
        mImPushClient.initContext(mContext, mConfig);
      } catch (Throwable e) {
        PushLog.e(TAG, "initContext error:" + e.getMessage());
      }
    }
  }

  @Override
  public void register(@NotNull String account, @Nullable String token, @Nullable String lang) {
    // Stores the language, account and IM token in the config before any client reads it. Each
    // branch sets the model to the chosen client's name, which bind sends as "model". With no
    // domestic client, FCM is used when it reports support, otherwise a direct bind with model
    // "OTHER". A non-vendor domestic client always wins, and a vendor client is used only when FCM
    // is unavailable.
    mLang = lang;
    mConfig.setAccount(account);
    mConfig.setImToken(token);
    if (mIPushClient == null) {
      if (mFcmPushClient != null && mFcmPushClient.isSupport(mContext)) {
        mConfig.setModel(mFcmPushClient.getName());
        mFcmPushClient.register(account, token, lang);
      } else {
        mConfig.setModel(getName());
        //im，服务端根据imToken使用自己的逻辑
        bind(account);
      }
    } else {
      if (!mIPushClient.isOem()) {//阿里或极光
        mConfig.setModel(mIPushClient.getName());
        mIPushClient.register(account, token, lang);
      } else {
        if (mFcmPushClient != null && mFcmPushClient.isSupport(mContext)) {
          mConfig.setModel(mFcmPushClient.getName());
          mFcmPushClient.register(account, token, lang);
        } else {
          mConfig.setModel(mIPushClient.getName());//oem
          mIPushClient.register(account, token, lang);
        }
      }
    }
    // The IM channel is registered in addition to whichever channel was chosen above.
    if (mImPushClient != null) {
      mImPushClient.register(account, token, lang);
    }
  }

  @Override
  public void unRegister() {
    // The domestic or vendor client is unregistered whenever one is loaded. Otherwise FCM is
    // unregistered if it reports support, and failing that bind(null) sends an unbind request.
    if (mIPushClient != null) {
      mIPushClient.unRegister();
    } else {
      if (mFcmPushClient != null && mFcmPushClient.isSupport(mContext)) {
        mFcmPushClient.unRegister();
      } else {
        bind(null);
      }
    }
    if (mImPushClient != null) {
      mImPushClient.unRegister();
    }
    PushLog.i(TAG, "push un register");
    // Clears the cached and bound values right away, without waiting for the asynchronous unbind
    // to finish.
    mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        .edit()
        .remove(PREF_TOKEN)
        .remove(PREF_BIND_TOKEN)
        .remove(PREF_BIND_LANG)
        .apply();
  }

  @Nullable
  @Override
  public String getToken() {
    return mToken;
  }

  /**
   * Alias and tag calls reach only the domestic or vendor client and do nothing when none was
   * loaded.
   */
  @Override
  public void bindAlias(@NotNull String alias) {
    if (mIPushClient != null) {
      mIPushClient.bindAlias(alias);
    }
  }

  @Override
  public void unBindAlias(@NotNull String alias) {
    if (mIPushClient != null) {
      mIPushClient.unBindAlias(alias);
    }
  }

  @Override
  public void addTag(@NotNull String tag) {
    if (mIPushClient != null) {
      mIPushClient.addTag(tag);
    }
  }

  @Override
  public void deleteTag(@NotNull String tag) {
    if (mIPushClient != null) {
      mIPushClient.deleteTag(tag);
    }
  }

  @Override
  public boolean isOem() {
    return false;
  }

  @Nullable
  @Override
  public String getName() {
    // Used as the model value when register falls back to binding directly with the server.
    return "OTHER";
  }

  @Override
  public boolean isSupport(@NotNull Context context) {
    // Always true, so this fallback channel is available on any device.
    return true;
  }

  @Nullable
  @Override
  public String getAccount() {
    return mConfig.getAccount();
  }
}
