/*
 * Turns app lifecycle callbacks into AppActionMsg records, serializes them to JSON and stores them
 * in an encrypted preferences store keyed by topic and time, where ActionUploader later reads and
 * uploads them. It also supplies app name and version from the package manager, and device,
 * employee and account ids through an optional inner MopFetcher. Storing happens here; sending is
 * left to the uploader, signalled through the optional handler.
 */
package com.drarezo.mop.reporter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.drarezo.lifecycle.McAppCallbacks;
import com.drarezo.lifecycle.McAppContext;
import com.drarezo.log.MLog;
import com.drarezo.mop.api.MopFetcher;
import com.drarezo.mop.api.model.AbsActionMsg;
import com.drarezo.mop.api.model.AppActionMsg;
import com.drarezo.util.McPreferences;
import com.drarezo.util.McPreferencesKt;
import com.branoro.agent.trace.core.AppMethodBeat;

public class ActionReporter implements McAppCallbacks, MopFetcher {
  public Gson gson;
  public Context context;
  /**
   * Optional delegate for ids. While it is null, employee and account fall back to "unknown" and
   * the device id to null.
   */
  public MopFetcher fetcher;
  public String serverUrl;
  public final String appKey;
  public McPreferences preferences;
  public ActionUploader handlerThread;
  public Handler handler;

  /**
   * Registers itself for foreground and background callbacks, and initialises the preferences
   * library so getPreferences can create its store later.
   */
  public ActionReporter(McAppContext context, String serverUrl, String appKey) {
    AppMethodBeat.i(43016);
    this.context = context.getApplicationContext();
    this.serverUrl = serverUrl;
    this.appKey = appKey;
    context.registerMcAppCallbacks(this);
    McPreferencesKt.init(context.getApplicationContext());
    gson = new Gson();
    AppMethodBeat.o(43016);
  }

  public final long getVersionCode(@NonNull PackageInfo pi) {
    AppMethodBeat.i(43034);
    long version;
    // API 28 and later expose the full long version code; older releases only have the int field.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      version = pi.getLongVersionCode();
    } else {
      version = pi.versionCode;
    }
    AppMethodBeat.o(43034);
    return version;
  }

  public final String getAppName() {
    AppMethodBeat.i(43027);
    String appName = null;
    // Returns null when the package lookup fails.
    if (getPackageInfo() != null) {
      appName = getPackageInfo().applicationInfo.loadLabel(context.getPackageManager()).toString();
    }
    AppMethodBeat.o(43027);
    return appName;
  }

  public final void reportAction(AbsActionMsg msg) {
    AppMethodBeat.i(43029);
    String msgJson = gson.toJson(msg);
    report(msg.getTopic(), msgJson);
    AppMethodBeat.o(43029);
  }

  /**
   * The key is the topic plus the current millis, so topic h5_action at 1000 ms gives
   * "h5_action1000", the prefix form ActionUploader checks. Two records with one topic in the same
   * millisecond share a key, so the later replaces the earlier.
   */
  public final void report(String topic, String msgJson) {
    AppMethodBeat.i(43032);
    try {
      getPreferences().putString(topic + System.currentTimeMillis(), msgJson);
      Handler handler = this.handler;
      if (handler != null) {
        handler.sendEmptyMessage(0);
      }
    } catch (Exception e) {
      // Exceptions from storage are logged and not rethrown to the lifecycle callback.
      MLog.e(e);
    }
    AppMethodBeat.o(43032);
  }

  /** The app's own ApplicationInfo. */
  @Nullable
  public final ApplicationInfo getAppInfo() {
    return context.getApplicationInfo();
  }

  @Nullable
  public final PackageInfo getPackageInfo() {
    PackageInfo packageInfo;
    AppMethodBeat.i(43025);
    try {
      packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      AppMethodBeat.o(43025);
      return null;
    }
    AppMethodBeat.o(43025);
    return packageInfo;
  }

  public McPreferences getPreferences() {
    AppMethodBeat.i(43017);
    // Created on first use, then reused; both the reporter and the uploader thread go through this
    // method.
    if (preferences == null) {
      preferences = McPreferencesKt.newEncryptedInstance("mop", 2, null);
    }
    AppMethodBeat.o(43017);
    return preferences;
  }

  public final String getVersionName() {
    AppMethodBeat.i(43028);
    String version = null;
    if (getPackageInfo() != null) {
      version = getPackageInfo().versionName;
    }
    AppMethodBeat.o(43028);
    return version;
  }

  //region MopFetcher
  @Override
  @Nullable
  public String fetchDeviceId(@NonNull Context context) {
    AppMethodBeat.i(43021);
    // The int hash of the device model is appended to the delegate's id as text.
    String result = fetcher == null ? null : fetcher.fetchDeviceId(context) + Build.MODEL.hashCode();
    AppMethodBeat.o(43021);
    return result;
  }

  @Override
  @Nullable
  public String fetchEmpId() {
    AppMethodBeat.i(43020);
    MopFetcher fetcher = this.fetcher;
    // "unknown" is a marker: ActionUploader replaces it in stored records when a real id is
    // available at upload time.
    String result = fetcher == null ? "unknown" : fetcher.fetchEmpId();
    AppMethodBeat.o(43020);
    return result;
  }

  @Override
  @Nullable
  public String fetchUserAccount() {
    AppMethodBeat.i(43023);
    MopFetcher fetcher = this.fetcher;
    String result = fetcher == null ? "unknown" : fetcher.fetchUserAccount();
    AppMethodBeat.o(43023);
    return result;
  }
  //endregion

  //region McAppCallbacks
  @Override
  public void onAppBackground(long duration) {
    AppMethodBeat.i(43019);
    // The duration comes straight from the callback; the record is stored, not sent, at this
    // point.
    AppActionMsg msg = new AppActionMsg.Builder(AppActionMsg.ACTION_BACKGROUND)
            .withAppName(getAppName())
            .withAppVersion(getVersionName())
            .withAppkey(appKey)
            .withDuration(duration)
            .withEmpId(fetchEmpId())
            .withUserAccount(fetchUserAccount())
            .build();
    reportAction(msg);
    AppMethodBeat.o(43019);
  }


  @Override
  public void onAppForeground(@NonNull String activityName, long backgroundDuration) {
    AppMethodBeat.i(43018);
    // Foreground is reported as a startup action with no duration set.
    AppActionMsg msg = new AppActionMsg.Builder(AppActionMsg.ACTION_STARTUP)
            .withAppName(getAppName())
            .withAppVersion(getVersionName())
            .withAppkey(appKey)
            .withEmpId(fetchEmpId())
            .withUserAccount(fetchUserAccount())
            .build();
    reportAction(msg);
    AppMethodBeat.o(43018);
  }

  @Override
  public void onAppStartup() {
  }
  //endregion
}
