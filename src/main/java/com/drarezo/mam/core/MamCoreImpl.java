/*
 * Implements MamCore by turning each call into a request on one MamRestClient, built lazily from
 * the API URL given to the constructor. Every public method except the two convenience overloads
 * passes its arguments straight to getRestClient(), so the first such call builds the client and
 * all later calls reuse it. The no-argument getWidgets() and the one-array sort() route through
 * their fuller overloads with null for the missing argument. Each method wraps its work in an
 * AppMethodBeat.i/o pair under its own id.
 */
package com.drarezo.mam.core;

import android.content.Context;

import androidx.annotation.Nullable;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.http.result.Result;
import com.drarezo.mam.interceptor.MamLanguageInterceptor;
import com.drarezo.mam.model.AdPage;
import com.drarezo.mam.model.AppWidgets;
import com.drarezo.mam.model.CommentAndScore;
import com.drarezo.mam.model.CommentPage;
import com.drarezo.mam.model.FoundSetting;
import com.drarezo.mam.model.Template;
import com.drarezo.mam.model.UpdateInfo;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.OkHttpClient;

class MamCoreImpl implements MamCore {
  /**
   * Fixed at construction and used as the base URL only when getRestClient() first builds the
   * client.
   */
  private String apiUrl;
  private Context mContext;
  /**
   * Null until the first getRestClient() call, then reused for the life of this object.
   */
  private MamRestClient mRestClient;

  public MamCoreImpl(Context context, String apiUrl) {
    this.mContext = context;
    this.apiUrl = apiUrl;
  }

  @Override
  public Observable<Result> addComment(String appId, boolean isAnonymous, String content) {
    AppMethodBeat.i(64819);
    Observable<Result> ret =  getRestClient().addComment(appId, isAnonymous, content);
    AppMethodBeat.o(64819);
    return ret;
  }

  @Override
  public Observable<Result<Boolean>> addFavor(String[] identifiers) {
    AppMethodBeat.i(64817);
    Observable<Result<Boolean>> ret =  getRestClient().addFavor(identifiers);
    AppMethodBeat.o(64817);
    return ret;
  }

  @Override
  public Observable<Result> addFeedback(String jsonBody) {
    AppMethodBeat.i(64825);
    Observable<Result> ret =  getRestClient().addFeedback(jsonBody);
    AppMethodBeat.o(64825);
    return ret;
  }

  @Override
  public Observable<Result> addScore(String appId, int score) {
    AppMethodBeat.i(64821);
    Observable<Result> ret =  getRestClient().addScore(appId, score);
    AppMethodBeat.o(64821);
    return ret;
  }

  @Override
  public Observable<Result<UpdateInfo>> checkUpdate() {
    AppMethodBeat.i(64811);
    Observable<Result<UpdateInfo>> ret =  getRestClient().checkUpdate();
    AppMethodBeat.o(64811);
    return ret;
  }

  @Override
  public Observable<Result<CommentAndScore>> getCommentAndScore(String appId) {
    AppMethodBeat.i(64822);
    Observable<Result<CommentAndScore>> ret =  getRestClient().getCommentAndScore(appId);
    AppMethodBeat.o(64822);
    return ret;
  }

  @Override
  public Observable<Result<CommentPage>> getCommentList(String appId, int pageIndex) {
    AppMethodBeat.i(64820);
    Observable<Result<CommentPage>> ret =  getRestClient().getCommentList(appId, pageIndex);
    AppMethodBeat.o(64820);
    return ret;
  }

  @Override
  public Observable<Result<List<Template>>> getFeedbackTemplate() {
    AppMethodBeat.i(64826);
    Observable<Result<List<Template>>> ret =  getRestClient().getFeedbackTemplate();
    AppMethodBeat.o(64826);
    return ret;
  }

  @Override
  public Observable<Result<FoundSetting>> getFoundSetting() {
    AppMethodBeat.i(64827);
    Observable<Result<FoundSetting>> ret =  getRestClient().getFoundSetting();
    AppMethodBeat.o(64827);
    return ret;
  }

  @Override
  public Observable<Result<AdPage>> getHomePage() {
    AppMethodBeat.i(64824);
    Observable<Result<AdPage>> ret =  getRestClient().getHomePage();
    AppMethodBeat.o(64824);
    return ret;
  }

  /**
   * Builds the client on first use: an OkHttp builder from OkHttpClientFactory gets two network
   * interceptors, and HttpClientFactory combines it with apiUrl into a MamRestClient
   * implementation.
   */
  MamRestClient getRestClient() {
    AppMethodBeat.i(64810);
    if (mRestClient == null) {
      OkHttpClient.Builder builder = OkHttpClientFactory.getBuilder();
      // OkHttp runs network interceptors in the order they were added, so MapRestInterceptor
      // handles each request before MamLanguageInterceptor does.
      builder.addNetworkInterceptor(new MapRestInterceptor()).addNetworkInterceptor(new MamLanguageInterceptor());
      mRestClient = new HttpClientFactory.Builder().okHttpClientBuilder(builder).url(apiUrl).build(MamRestClient.class);
    }
    MamRestClient ret =  mRestClient;
    AppMethodBeat.o(64810);
    return ret;
  }

  @Override
  public Observable<Result<AdPage>> getStartPage() {
    AppMethodBeat.i(64823);
    Observable<Result<AdPage>> ret =  getRestClient().getStartPage();
    AppMethodBeat.o(64823);
    return ret;
  }

  @Override
  public Observable<Result<AppWidgets>> getWidgets() {
    AppMethodBeat.i(64812);
    // Delegates with a null identifier, which getWidgets(String) accepts as @Nullable; that nested
    // call opens and closes its own trace pair inside this one.
    Observable<Result<AppWidgets>> ret =  getWidgets(null);
    AppMethodBeat.o(64812);
    return ret;
  }

  @Override
  public Observable<Result<AppWidgets>> getWidgetsWithoutToken(int platform, String appKey, String appVersion) {
    AppMethodBeat.i(64814);
    Observable<Result<AppWidgets>> ret =  getRestClient().getWidgetsWithoutToken(platform, appKey, appVersion);
    AppMethodBeat.o(64814);
    return ret;
  }

  @Override
  public Observable<Result<Boolean>> removeFavor(String[] identifiers) {
    AppMethodBeat.i(64818);
    Observable<Result<Boolean>> ret =  getRestClient().removeFavor(identifiers);
    AppMethodBeat.o(64818);
    return ret;
  }

  @Override
  public Observable<Result<Boolean>> sort(String[] favorArray) {
    AppMethodBeat.i(64815);
    // Passes null for frequentArray, so reordering only favorites goes through the same two-array
    // request as a full sort.
    Observable<Result<Boolean>> ret =  sort(favorArray, null);
    AppMethodBeat.o(64815);
    return ret;
  }

  @Override
  public Observable<Result<AppWidgets>> getWidgets(@Nullable String identifier) {
    AppMethodBeat.i(64813);
    Observable<Result<AppWidgets>> ret =  getRestClient().getWidgets(identifier);
    AppMethodBeat.o(64813);
    return ret;
  }

  @Override
  public Observable<Result<Boolean>> sort(String[] favorArray, String[] frequentArray) {
    AppMethodBeat.i(64816);
    Observable<Result<Boolean>> ret =  getRestClient().sort(favorArray, frequentArray);
    AppMethodBeat.o(64816);
    return ret;
  }
}
