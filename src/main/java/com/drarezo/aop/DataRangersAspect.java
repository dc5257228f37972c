/*
 * Wires ByteDance AppLog analytics into the app through AspectJ advice. Before initComplianceSDK
 * runs, it configures and starts AppLog. Before MucCoreImpl.login, it tags the user. After any
 * method annotated with @Trace, it builds an event from that method's annotations and arguments.
 * It also replaces TraceReport.report so that its two arguments go straight to AppLog.onEventV3.
 * Each of the last three calls needs init to have run first.
 */
package com.drarezo.aop;

import android.app.Application;
import android.os.Bundle;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.UriConfig;
import com.bytedance.applog.encryptor.EncryptorUtil;
import com.bytedance.mpaas.IEncryptor;
import com.drarezo.datatrace.Trace;
import com.drarezo.datatrace.TraceConstant;
import com.drarezo.datatrace.TraceMapping;
import com.drarezo.datatrace.TraceName;
import com.drarezo.datatrace.TraceParameter;
import com.drarezo.log.MLog;
import com.drarezo.util.AppUtils;
import com.branoro.connect.R;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class DataRangersAspect {
    /**
     * This is the single shared aspect instance that aspectOf returns to manual callers.
     */
    private static final DataRangersAspect INSTANCE = new DataRangersAspect();

    /** The advice is called by hand (TraceReport), as ajc would through aspectOf. */
    public static DataRangersAspect aspectOf() {
        return INSTANCE;
    }

    @Before("execution(* com.branoro.ConnectApplication.initComplianceSDK(..))")
    public void init(JoinPoint point) {
        // The join point target is the application object itself, so its string resources supply
        // the app id, channel and upload host.
        Application application = (Application) point.getTarget();
        InitConfig config = new InitConfig(application.getString(R.string.rangers_app_id),
                application.getString(R.string.rangers_channel));
        config.setEncryptor(new IEncryptor() {
            @Override
            public byte[] encrypt(byte[] bytes, int i) {
                return EncryptorUtil.encrypt(bytes, i);
            }
        });
        config.setUriConfig(UriConfig.createByDomain(application.getString(R.string.rangers_host), null));
        config.setAbEnable(false);
        config.setAutoStart(true);
        // The logger is attached only in debuggable builds. A throwable is logged as an error;
        // otherwise the message is logged at debug level.
        if (AppUtils.isApkDebugable(application)) {
            config.setLogger(new ILogger() {
                @Override
                public void log(String s, Throwable throwable) {
                    if (throwable != null) {
                        MLog.e(throwable);
                    } else {
                        MLog.d(s);
                    }
                }
            });
        }
        AppLog.init(application, config);
    }

    /**
     * 设置登录uid
     */
    @Before("execution(* com.drarezo.muc.core.MucCoreImpl.login(..))")
    public void onLogin(JoinPoint joinPoint) {
        // The first login argument must be a Map whose "account" entry is a String, otherwise the
        // cast throws out of the advice.
        String uid = (String) ((Map) joinPoint.getArgs()[0]).get("account");
        AppLog.setUserUniqueID(uid);
    }

    /**
     * 根据@Trace注解及参数注解组装事件并上报
     */
    @After("execution(@com.drarezo.datatrace.Trace * *(..))")
    public void report(JoinPoint point) {
        try {
            MethodSignature signature = (MethodSignature) point.getSignature();
            if (signature == null) {
                MLog.v("methodSignature null skip");
                return;
            }
            // The method is looked up among those declared on the target's runtime class. A method
            // inherited from a superclass, or a static method with no target, throws here, and the
            // catch below only logs it.
            Method method = point.getTarget().getClass().getDeclaredMethod(signature.getName(), signature.getParameterTypes());
            if (method == null) {
                MLog.v("methodSignature method null skip");
                return;
            }
            Trace trace = method.getAnnotation(Trace.class);
            if (trace != null) {
                TraceMapping[] traceMappings = trace.mapping();
                Map<String, String> map = null;
                // Mapping entries form a lookup from argument text to event name, used only when a
                // parameter carries @TraceName.
                if (traceMappings.length > 0) {
                    map = new HashMap<>(traceMappings.length);
                    for (TraceMapping mapping : traceMappings) {
                        map.put(mapping.key(), mapping.value());
                    }
                }
                String eventName = trace.name();
                Bundle bundle = new Bundle();
                Annotation[][] annotations = method.getParameterAnnotations();
                for (int i = 0; i < annotations.length; i++) {
                    Object arg = point.getArgs()[i];
                    Annotation[] annotationArray = annotations[i];
                    for (Annotation annotation : annotationArray) {
                        // With a mapping, the event name becomes the mapped value of the
                        // argument's text. For example, with mapping key "1" and value "tap_call",
                        // an Integer argument 1 gives "tap_call". An unmapped value gives null, so
                        // no event is sent. Without a mapping, only a String argument replaces
                        // trace.name().
                        if (annotation instanceof TraceName) {
                            if (map != null && !map.isEmpty()) {
                                eventName = map.get(String.valueOf(arg));
                            } else {
                                if (arg instanceof String) {
                                    eventName = arg.toString();
                                }
                            }
                        }
                        if (annotation instanceof TraceParameter) {
                            TraceParameter parameter = (TraceParameter) annotation;
                            // Every @TraceParameter argument is stored as text, so a null argument
                            // is stored as "null".
                            bundle.putString(parameter.name(), String.valueOf(arg));
                        }
                    }
                }
                // Constants are written after the parameters, so a constant whose key matches a
                // parameter name overwrites that parameter's value.
                if (trace.constants().length > 0) {
                    TraceConstant[] constants = trace.constants();
                    for (TraceConstant traceConstant : constants) {
                        bundle.putString(traceConstant.key(), traceConstant.value());
                    }
                }
                if (!android.text.TextUtils.isEmpty(trace.clickTime())) {
                    // clickTime names the bundle key, and its value is the current epoch time in
                    // milliseconds.
                    bundle.putString(trace.clickTime(), String.valueOf(System.currentTimeMillis()));
                }
                // An event name that is null or empty sends nothing.
                if (!android.text.TextUtils.isEmpty(eventName)) {
                    AppLog.onEventV3(eventName, bundle);
                }
            }
        } catch (Throwable e) {
            MLog.e(e);
        }
    }

    @Around("execution(* com.drarezo.datatrace.TraceReport.report(..))")
    public void report(ProceedingJoinPoint point) {
        // proceed() is never called, so the body of TraceReport.report does not run. Argument 0
        // must be the event name and argument 1 the Bundle.
        AppLog.onEventV3((String) point.getArgs()[0], (Bundle) point.getArgs()[1]);
    }
}
