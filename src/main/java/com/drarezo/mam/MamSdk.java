/*
 * Static facade that forwards app-management calls to MapSDK and keeps some process-wide state of
 * its own: the latest VersionInfo and the Builder most recently made by builder(). Setup runs by
 * calling builder(), filling its fields through the chained setters, then calling init(), which
 * hands those values to MapSDK. Later calls such as refresh(), empId(), restClient() and
 * sysClient() read or write that same stored Builder, so builder() has to run first or they
 * dereference null. Most methods wrap their work in an AppMethodBeat.i/o pair sharing one id, and
 * every return path closes the pair.
 */
package com.drarezo.mam;

import android.content.Context;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.drarezo.http.result.Result;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.model.VersionInfo;
import com.branoro.map.sdk.rest.MapRestClient;
import com.branoro.map.sdk.rest.SysRestClient;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.OkHttpClient;

public class MamSdk {

  /**
   * Card identifiers; isNativeCard accepts only the ad and app ones, so the empty identifier is
   * treated as not native.
   */
  public static final String IDENTIFIER_NATIVE_AD = "com.drarezo.native.ad";
  public static final String IDENTIFIER_NATIVE_APP = "com.drarezo.native.app";
  public static final String IDENTIFIER_NATIVE_EMPTY = "com.drarezo.native.empty";

  /**
   * Null until refreshAppVersion receives a non-null value; appVersion() returns whatever is held
   * here.
   */
  private static VersionInfo versionInfo;

  /**
   * 是否是Native Card.
   */
  public static boolean isNativeCard(String identifier){
    AppMethodBeat.i(59823);
    // TextUtils.equals tolerates null, so a null identifier matches neither constant and ends at
    // false; IDENTIFIER_NATIVE_EMPTY likewise fails both checks and returns false.
    if (TextUtils.equals(identifier,IDENTIFIER_NATIVE_AD)){
      AppMethodBeat.o(59823);
      return true;
    }
    if (TextUtils.equals(identifier,IDENTIFIER_NATIVE_APP)){
      AppMethodBeat.o(59823);
      return true;
    }
    AppMethodBeat.o(59823);
    return false;
  }

  public static long accessTokenUpdateTime() {
    AppMethodBeat.i(59836);
    long ret =  MapSDK.getAccessTokenUpdateTime();
    AppMethodBeat.o(59836);
    return ret;
  }

  public static Observable<Result> addFeedback(String content, List<String> files) {
    AppMethodBeat.i(59845);
    Observable<Result> ret =  MapSDK.addFeedback(content,files);
    AppMethodBeat.o(59845);
    return ret;
  }

  public static VersionInfo appVersion() {
    return versionInfo;
  }

  public static Builder builder() {
    AppMethodBeat.i(59824);
    // Each call replaces the stored Builder, so anything set on an earlier one, including an empId
    // written by refresh(), is dropped for later readers.
    builder = new Builder();
    AppMethodBeat.o(59824);
    return builder;
  }

  public static void clearAccessToken() {
    AppMethodBeat.i(59834);
    // Passing null is how the token is cleared; refresh() sets a new one through the same setter.
    MapSDK.setAccessToken(null);
    AppMethodBeat.o(59834);
  }

  public static void clearAuth() {
    AppMethodBeat.i(59833);
    MapSDK.clearAuth();
    AppMethodBeat.o(59833);
  }

  public static void clearDownloadTask() {
    AppMethodBeat.i(59850);
    MapSDK.clearDownloadTask();
    AppMethodBeat.o(59850);
  }

  public static String empId() {
    AppMethodBeat.i(59846);
    // Only refresh() writes this field because the Builder has no setter for it, so this returns
    // null until refresh() runs on the current builder.
    String empId =  builder.empId;
    AppMethodBeat.o(59846);
    return empId;
  }

  public static Builder getBuilder() {
    return builder;
  }

  public static BaseDownloadTask getUpdateAppTask(String url, String path, String fileName) {
    AppMethodBeat.i(59838);
    BaseDownloadTask ret =  MapSDK.getUpdateAppTask(url,path,fileName);
    AppMethodBeat.o(59838);
    return ret;
  }

  public static boolean hasDownloadTask() {
    AppMethodBeat.i(59849);
    boolean ret =  MapSDK.hasDownloadTask();
    AppMethodBeat.o(59849);
    return ret;
  }

  public static OkHttpClient.Builder httpBuilder(Context context) {
    AppMethodBeat.i(59839);
    OkHttpClient.Builder ret =  MapSDK.getMamHttpBuilder(context);
    AppMethodBeat.o(59839);
    return ret;
  }

  public static String mamApi() {
    AppMethodBeat.i(59841);
    String ret =  MapSDK.getBaseUrl();
    AppMethodBeat.o(59841);
    return ret;
  }

  public static void pauseDownloadTask() {
    AppMethodBeat.i(59847);
    MapSDK.pauseDownloadTask();
    AppMethodBeat.o(59847);
  }

  /**
   * Shared by builder(), getBuilder(), refresh(), empId(), restClient() and sysClient(); null
   * until builder() is first called.
   */
  private static Builder builder;

  /**
   * Writes the employee id onto the stored Builder and pushes token, uid and password into MapSDK;
   * builder() must have run first.
   */
  public static void refresh(String empId, String accessToken, String uid, String password) {
    AppMethodBeat.i(59825);
    builder.empId = empId;
    MapSDK.setAccessToken(accessToken);
    MapSDK.setUid(uid);
    MapSDK.setPassword(password);
    AppMethodBeat.o(59825);
  }

  public static void refreshAppVersion(VersionInfo versionInfo) {
    // A null argument is ignored, so once set the stored version can be replaced but never
    // cleared.
    if (versionInfo != null) {
      MamSdk.versionInfo = versionInfo;
    }
  }

  public static void refreshUid(String uid) {
    AppMethodBeat.i(59826);
    MapSDK.setUid(uid);
    AppMethodBeat.o(59826);
  }

  public static MapRestClient restClient() {
    AppMethodBeat.i(59829);
    // Uses the context given to the stored Builder; if context() was never called, MapSDK receives
    // null.
    MapRestClient ret =  MapSDK.provideMapRestClient(builder.context);
    AppMethodBeat.o(59829);
    return ret;
  }

  public static void resumeDownloadTask() {
    AppMethodBeat.i(59853);
    MapSDK.resumeDownloadTask();
    AppMethodBeat.o(59853);
  }

  public static SysRestClient sysClient() {
    AppMethodBeat.i(59830);
    SysRestClient ret =  MapSDK.provideSysRestClient(builder.context);
    AppMethodBeat.o(59830);
    return ret;
  }

  /**
   * Only the Builder returned by builder() is stored, so one created directly with new is never
   * seen by restClient(), sysClient() or empId().
   */
  @SuppressWarnings("unused")
  public static class Builder {
    private String baseAppKey;
    private String baseWs;
    private Context context;
    private String defaultMamUrl;
    private String empId;
    private boolean isDebug;
    private boolean autoUpdateAll;

    public Builder appKey(String appKey) {
      this.baseAppKey = appKey;
      return this;
    }

    public Builder autoUpdateAll(boolean autoUpdateAll) {
      this.autoUpdateAll = autoUpdateAll;
      return this;
    }

    public Builder context(Context context) {
      this.context = context;
      return this;
    }

    public Builder defaultMamUrl(String url) {
      this.defaultMamUrl = url;
      return this;
    }

    /**
     * Copies the settings into MapSDK without storing anything here: the auto-update flag and
     * default URL are set before attach(), and the value from mamApi(String) reaches MapSDK.init
     * last.
     */
    public void init() {
      AppMethodBeat.i(58256);
      MapSDK.setAuto_update_all(autoUpdateAll);
      MapSDK.setDefault_mam_url(defaultMamUrl);
      MapSDK.attach(context, baseAppKey, isDebug);
      MapSDK.init(baseWs);
      AppMethodBeat.o(58256);
    }

    public Builder isDebug(boolean isDebug) {
      this.isDebug = isDebug;
      return this;
    }

    /**
     * Stored as baseWs and passed to MapSDK.init by init(); the static mamApi() reads
     * MapSDK.getBaseUrl() rather than this field.
     */
    public Builder mamApi(String api) {
      this.baseWs = api;
      return this;
    }
  }

}
