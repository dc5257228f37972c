/*
 * Records H5 module activity as trace log lines. The events covered are the module list being
 * shown, a module click, a download, an unpack result and a page finishing loading. Each advice
 * reduces its join point to a ModuleInfo, a classify word and an optional error code and message,
 * then calls h5ModuleTrace. That method builds one pipe-separated line, wraps it in a JSON
 * envelope, and sends it either through MopSdk in the main process or over the WebAidlManger AIDL
 * interface from other processes.
 */
package com.drarezo.aop;

import android.content.Intent;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import com.drarezo.base.BaseApplication;
import com.drarezo.log.MLog;
import com.drarezo.mop.api.MopSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.DeviceUtils;
import com.drarezo.util.ProcessUtils;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.web.WebAidlManger;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nonnull;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class H5ModuleTraceAspect {
    /**
     * 模块列表展示
     */
    @After("execution(* com.drarezo.app.fragment.WorkplaceFragmentV2.refreshView(..))")
    public void afterModulesLoaded(JoinPoint point) {
        // With no module, h5ModuleTrace reports the event "h5_monitor_exposured" with the same
        // text as its path.
        h5ModuleTrace(null, "exposured", 0, null);
    }

    /**
     * 模块点击
     */
    @Before("execution(* com.branoro.activity.ModuleWebActivity.clickModuleRecord(..))")
    public void clickModule(JoinPoint point) {
        final ModuleWebActivity activity = (ModuleWebActivity) point.getTarget();
        Intent intent = activity.getIntent();
        final String identifier = intent.getStringExtra("identifier");
        // Clicks on activities opened without an "identifier" extra are not reported.
        if (TextUtils.isEmpty(identifier)) {
            return;
        }
        // The AIDL module lookup runs on an IO thread. Errors are only logged, and true is
        // returned because fromCallable needs a non-null result.
        Observable.fromCallable(() -> {
            try {
                ModuleInfo moduleInfo = WebAidlManger.getInterface().getIModule().getWidget(identifier);
                if (moduleInfo != null) {
                    h5ModuleTrace(moduleInfo, "clicked", 0, null);
                }
            } catch (Throwable e) {
                MLog.e(e);
            }
            return true;
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * 模块加载结果
     */
    @After("execution(* com.branoro.map.sdk.core.ModuleCoreImpl.downloadModuleResult(..))")
    public void downloadModuleResult(JoinPoint point) {
        try {
            // The arguments are expected as an int result code, the ModuleInfo, and a Throwable
            // that is read only when the code is non-zero.
            int code = (int) point.getArgs()[0];
            ModuleInfo moduleInfo = (ModuleInfo) point.getArgs()[1];
            if (code == 0) {
                h5ModuleTrace(moduleInfo, "decompression", 0, null);
            } else {
                // A null third argument with a non-zero code throws here, and the catch only logs
                // it.
                String msg = ((Throwable) point.getArgs()[2]).getMessage();
                h5ModuleTrace(moduleInfo, "decompression", code, msg);
            }
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    /**
     * 原生层下载模块
     */
    @Before("execution(* com.branoro.map.sdk.bean.ModuleBean.update(*))")
    public void moduleUpdate(JoinPoint point) {
        try {
            ModuleInfo moduleInfo = (ModuleInfo) point.getArgs()[0];
            h5ModuleTrace(moduleInfo, "download", 0, null);
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    /**
     * H5页面加载结果
     */
    @Before("execution(* com.branoro.activity.ModuleWebActivity.onMessage(*,*))")
    public void loadH5Result(JoinPoint point) {
        final ModuleWebActivity activity = (ModuleWebActivity) point.getTarget();
        Intent intent = activity.getIntent();
        final String otherCode = intent.getStringExtra("identifier");
        if (TextUtils.isEmpty(otherCode)) return;
        Observable.fromCallable(() -> {
            try {
                ModuleInfo moduleInfo = WebAidlManger.getInterface().getIModule().getWidget(otherCode);
                // Of all the messages, only "onPageFinished" counts as a load event.
                if (moduleInfo != null && "onPageFinished".equals((String) point.getArgs()[0])) {
                    h5ModuleTrace(moduleInfo, "load", 0, null);
                }
            } catch (Throwable e) {
                MLog.e(e);
            }
            return true;
        }).subscribeOn(Schedulers.io()).subscribe();
    }


    /**
     * H5模块日志上报埋点
     */
    public void h5ModuleTrace(ModuleInfo moduleInfo, @Nonnull String classify, int code, String errorMsg) {
        final String ANDROID_ID = DeviceUtils.getAndroidID(BaseApplication.getInstance());
        // The counter is seeded with the current time in milliseconds. %08d pads to at least eight
        // digits, so the suffix is normally the full millisecond value plus one.
        AtomicLong atomicLong = new AtomicLong(System.currentTimeMillis());
        String client = String.format("android_%s_%s", "com.branoro.connect.out", "5.3.6");
        //机型 + ANDROID_ID + 序列号
        String session = String.format("%s%s%08d", Build.MODEL.replace("-", ""), ANDROID_ID, atomicLong.incrementAndGet());
        String.format("%s%s%08d", Build.MODEL.replace("-", ""), ANDROID_ID, atomicLong.incrementAndGet());
        // A module with identifier "abc" and classify "download" gives "h5_abc_download". A
        // missing identifier falls back to "h5_monitor_download".
        String event = String.format("h5_%s_%s", moduleInfo == null || TextUtils.isEmpty(moduleInfo.getIdentifier()) ? "monitor" : moduleInfo.getIdentifier(), classify);
        String path = moduleInfo == null || TextUtils.isEmpty(moduleInfo.getBundle()) ? String.format("h5_monitor_%s", classify) : moduleInfo.getBundle();
        // The field order is: time, client, session, event, 0, GET, path, code, and the user id or
        // UNKNOWN. The error message is appended as a tenth field only when it is not empty.
        StringBuilder builder = new StringBuilder();
        builder.append(System.currentTimeMillis());
        builder.append("|");
        builder.append(client);
        builder.append("|");
        builder.append(session);
        builder.append("|");
        builder.append(event);
        builder.append("|");
        builder.append(0);
        builder.append("|");
        builder.append("GET");
        builder.append("|");
        builder.append(path);
        builder.append("|");
        builder.append(code);
        builder.append("|");
        builder.append(MucSdk.canLogin() ? MucSdk.uid() : "UNKNOWN");
        if (!TextUtils.isEmpty(errorMsg)) {
            builder.append("|");
            builder.append(errorMsg);
        }
        // 转义后再拼入JSON字符串
        String traceLog = builder.toString().replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
        // After escaping, an error message such as say "hi" is embedded as say \"hi\", so the
        // string stays one element of trace_logs.
        String json = String.format("{\"topic\":\"TOPIC_TRACE_LOG\",\"trace_logs\":[\"%s\"]}", traceLog);
        // Inside the main process, the report goes straight to MopSdk. Any other process forwards
        // the JSON over AIDL, and a RemoteException there is only printed.
        if ("com.branoro.connect.out".equals(ProcessUtils.getProcessName(android.os.Process.myPid()))) {
            MopSdk.getInstance().onCustomReport(json);
        } else {
            try {
                WebAidlManger.getInterface().getIMop().h5ExtraAction(json);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
