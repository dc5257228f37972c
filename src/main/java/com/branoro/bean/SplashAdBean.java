/*
 * Fetches the start-page advertisement list at most once per process and stores the first ad's
 * media link, start and end times, stay duration and skip flag in the private "ad_pref"
 * SharedPreferences under the CURRENT_* keys. The request runs on the io scheduler, is retried,
 * and is bound to the caller's lifecycle. An empty result resets every stored value. A usable ad
 * is written only after its media file has been loaded through Glide.
 */
package com.branoro.bean;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.drarezo.base.McLifecycleProvider;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.rx.Retry;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.glide.GlideApp;
import com.branoro.map.sdk.model.AdPage;
import com.branoro.map.sdk.rest.result.MapObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SplashAdBean {
    public static final String AD_PREF = "ad_pref";
    public static final String CURRENT_AD_LINK = "current_ad_link";
    public static final String CURRENT_AD_SKIP = "current_ad_skip";
    public static final String CURRENT_EXPIRED_TIME = "current_expired_time";
    public static final String CURRENT_START_TIME = "current_start_time";
    public static final String CURRENT_STAY_DURATION = "current_stay_duration";
    /**
     * Set before the request and never reset here, so later calls return at once even if the first
     * request failed.
     */
    private static boolean flag = false;

    public static void refreshStartAdvertisement(@NonNull final McLifecycleProvider mcLifecycleProvider) {
        AppMethodBeat.i(26786);
        if (flag) {
            AppMethodBeat.o(26786);
            return;
        }
        flag = true;
        // Retry wraps the request before the lifecycle binding, so retries stop once the
        // provider's lifecycle ends the stream.
        MamSdk.restClient().getStartPage().subscribeOn(Schedulers.io()).compose(new Retry()).compose(mcLifecycleProvider.bindToLifecycle()).subscribe(new MapObserver<Result<List<AdPage.Advertisement>>>() {
            @Override
            public void onSuccess(Result<List<AdPage.Advertisement>> result) throws Exception {
                AppMethodBeat.i(23547);
                SharedPreferences sharedPreferences = mcLifecycleProvider.getContext().getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
                // A null or empty list clears the stored ad: null link, zero times and duration,
                // and skip set to false.
                if (result.getData() == null || result.getData().size() == 0) {
                    sharedPreferences.edit().putString(SplashAdBean.CURRENT_AD_LINK, null).putLong(SplashAdBean.CURRENT_START_TIME, 0L).putInt(SplashAdBean.CURRENT_STAY_DURATION, 0).putBoolean(SplashAdBean.CURRENT_AD_SKIP, false).putLong(SplashAdBean.CURRENT_EXPIRED_TIME, 0L).apply();
                    AppMethodBeat.o(23547);
                    return;
                }
                AdPage.Advertisement advertisement = result.getData().get(0);
                // Only the first ad and its first media item are used. An ad with no media leaves
                // the previously stored values in place.
                if (advertisement != null && advertisement.getMedias() != null && advertisement.getMedias().size() > 0) {
                    AdPage.Media media = advertisement.getMedias().get(0);
                    // Download the media before storing its link
                    GlideApp.with(mcLifecycleProvider.getContext().getApplicationContext()).asFile().load(media.getUrl()).submit().get();
                    // The submit().get() call just above blocks this callback until the file is
                    // cached, so the link is stored only after a successful load. A load failure
                    // throws out of onSuccess.
                    String url = media.getUrl();
                    // Start and end times arrive as strings, and a non-numeric value throws
                    // NumberFormatException before anything is written.
                    long parseLong = Long.parseLong(advertisement.getStartTime());
                    long parseLong2 = Long.parseLong(advertisement.getEndTime());
                    sharedPreferences.edit().putString(SplashAdBean.CURRENT_AD_LINK, url).putLong(SplashAdBean.CURRENT_START_TIME, parseLong).putInt(SplashAdBean.CURRENT_STAY_DURATION, advertisement.getStayDuration()).putBoolean(SplashAdBean.CURRENT_AD_SKIP, advertisement.isJump()).putLong(SplashAdBean.CURRENT_EXPIRED_TIME, parseLong2).apply();
                }
                AppMethodBeat.o(23547);
            }

            @Override
            public void onFailed(Throwable throwable) {
                AppMethodBeat.i(23548);
                MLog.e(throwable);
                AppMethodBeat.o(23548);
            }

            @Override
            public boolean showToast(Throwable throwable) {
                // Failures are only logged in onFailed, and this answers false for every
                // throwable.
                return false;
            }
        });
        AppMethodBeat.o(26786);
    }
}
