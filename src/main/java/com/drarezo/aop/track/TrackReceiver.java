package com.drarezo.aop.track;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.common.sdk.util.DeviceInfoUtil;
import com.branoro.common.sdk.util.URLParser;
import com.branoro.commonui.CommonApplication;
import com.branoro.connect.R;
import com.branoro.utils.BuildConfigHelper;
import com.drarezo.aop.CustomAspect;
import com.drarezo.aop.MainAspect;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.location.ILocation;
import com.drarezo.location.LocationListener;
import com.drarezo.location.LocationManager;
import com.drarezo.location.LocationRequest;
import com.drarezo.log.MLog;
import com.drarezo.notification.V5NotificationHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The alarm of continuous location that MainAspect.setAlarmTime sets (action
 * "com.drarezo.tracking") while a user who needs GPS tracking is logged in. Each alarm keeps the
 * tracking notification up, sets the next alarm one "tracking_interval" later, takes one
 * location fix and commits it to the tracking server ("tracking_url"); after that commit,
 * CustomAspect.waveToTrackCommit sends the fix to the supplier-vehicle server too.
 */
public class TrackReceiver extends BroadcastReceiver implements Call.Factory {
    public static final String ACTION = "com.drarezo.tracking";
    /**
     * The ongoing tracking notification; MainAspect's logout advice clears it with the others.
     */
    public static final int NOTIFICATION_ID = 290099;

    private static final JoinPoint.StaticPart defaultTrackCommitStaticPart;
    private static OkHttpClient client;

    private Context context;

    static {
        Factory factory = new Factory("TrackReceiver.java", TrackReceiver.class);
        // "1" is public.
        defaultTrackCommitStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "defaultTrackCommit",
                "com.drarezo.aop.track.TrackReceiver", "android.content.Context:com.drarezo.location.ILocation",
                "context:location", "", "void"), 110);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppMethodBeat.i(290050);
        if (!ACTION.equals(intent.getAction())) {
            AppMethodBeat.o(290050);
            return;
        }
        this.context = context.getApplicationContext();
        // The alarm fires once: the next one is set first, so a failed fix does not end tracking.
        // setAlarmTime checks login and needGpsc again.
        long interval = Long.parseLong(BuildConfigHelper.string("tracking_interval", "600000"));
        MainAspect.setAlarmTime(interval, System.currentTimeMillis() + interval);
        if (!CommonApplication.getApp().isLogin()) {
            AppMethodBeat.o(290050);
            return;
        }
        V5NotificationHelper.Companion.getInstance(this.context).notifyTrackReceiver(NOTIFICATION_ID,
                this.context.getString(R.string.track_notification_title), this.context.getString(R.string.track_notification_text));
        LocationManager locationManager = LocationManager.Companion.getInstance();
        locationManager.bind(this.context);
        locationManager.requestSingleUpdate(new LocationRequest.Companion.Builder().setSingleShot(true).build(), new LocationListener() {
            @Override
            public void onLocationChanged(ILocation<?> location) {
                defaultTrackCommit(TrackReceiver.this.context, location);
            }
        });
        AppMethodBeat.o(290050);
    }

    /**
     * Sends the fix to "tracking_url" as a GET: who, where, when and from which device. Nothing
     * is sent when no tracking URL is set or the fix failed.
     */
    public void defaultTrackCommit(Context context, ILocation<?> location) {
        AppMethodBeat.i(290051);
        JoinPoint joinPoint = Factory.makeJP(defaultTrackCommitStaticPart, this, this, context, location);
        String url = BuildConfigHelper.string("tracking_url");
        if (!TextUtils.isEmpty(url) && location.getErrorCode() == 0) {
            try {
                URLParser urlParser = new URLParser(url);
                urlParser.updateParams("userName", CommonApplication.getApp().getLastUid());
                urlParser.updateParams("recordTime", String.valueOf(System.currentTimeMillis()));
                urlParser.updateParams("longitude", String.valueOf(location.getLongitude()));
                urlParser.updateParams("latitude", String.valueOf(location.getLatitude()));
                urlParser.updateParams("speed", String.valueOf(location.getSpeed()));
                urlParser.updateParams("locationName", location.getAddress());
                urlParser.updateParams("deviceId", getIMEI());
                urlParser.updateParams("mobileType", "ANDROID");
                Request request = new Request.Builder().url(urlParser.toString()).get().build();
                newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        MLog.e("trackCommit url: " + call.request().url() + " error:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        MLog.d("trackCommit: " + response.code());
                        response.close();
                    }
                });
            } catch (Exception e) {
                MLog.e(e);
            }
        }
        // woven: CustomAspect's @After advice on this method
        CustomAspect.aspectOf().waveToTrackCommit(joinPoint);
        AppMethodBeat.o(290051);
    }

    /**
     * The device id the tracking servers know this phone by.
     */
    public String getIMEI() {
        return DeviceInfoUtil.getDeviceId(context);
    }

    @NonNull
    @Override
    public Call newCall(@NonNull Request request) {
        synchronized (TrackReceiver.class) {
            if (client == null) {
                client = OkHttpClientFactory.getBuilder().build();
            }
        }
        return client.newCall(request);
    }
}
