/*
 * Adds unified push behaviour to PushUtil's methods via AspectJ advice. The init advice builds a
 * PushConfig from build settings and the context argument, and starts UnifiedPush with it. The
 * register and unregister advice forward to UnifiedPush after the original calls. destroy's advice
 * does nothing. The token getter is replaced outright by UnifiedPush's token.
 */
package com.drarezo.aop;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.notification.V5NotificationHelper;
import com.drarezo.push.core.PushConfig;
import com.drarezo.push.core.UnifiedPush;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.LocaleHelper;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.Locale;

import okhttp3.OkHttpClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class PushAspect {

    @After("execution(* com.drarezo.util.PushUtil.init(..))")
    public void init(JoinPoint joinPoint) {
        AppMethodBeat.i(85084);
        // The first argument of init must be a Context, or this cast throws.
        Context context = (Context) joinPoint.getArgs()[0];
        // All keys, secrets and endpoints come from BuildConfigHelper. The HTTP client gets a
        // Stetho network interceptor, and the channel id is resolved from the same context.
        PushConfig pushConfig = new PushConfig.Builder()
                .setUrl(BuildConfigHelper.pushApi())
                .setSecret(BuildConfigHelper.pushSecret())
                .setAppKey(BuildConfigHelper.appKey())
                .setOkHttpClientBuilder(new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor()))
                .setChannelId(V5NotificationHelper.getMsgChannelId(context))
                .setXiaomiAppId(BuildConfigHelper.miAppId())
                .setXiaomiAppKey(BuildConfigHelper.miAppkey())
                .setOppoAppKey(BuildConfigHelper.oppoAppKey())
                .setOppoAppSecret(BuildConfigHelper.oppoSecret())
                .build();

        // UnifiedPush is started only after the config is complete, using the context passed to
        // init.
        UnifiedPush.getInstance().initContext(context, pushConfig);
        AppMethodBeat.o(85084);
    }

    @After("execution(* com.drarezo.util.PushUtil.destroy(..))")
    public void destroy(JoinPoint joinPoint) {
    }

    @After("execution(* com.drarezo.util.PushUtil.register(..))")
    public void register(JoinPoint joinPoint) {
        AppMethodBeat.i(85086);
        Context context = (Context) joinPoint.getArgs()[0];
        Locale locale = LocaleHelper.getLocale(context);
        // Registers under the current MucSdk uid with the context's locale string, such as
        // "en_US"; the second argument is passed as null.
        UnifiedPush.getInstance().register(MucSdk.uid(), null, locale.toString());
        AppMethodBeat.o(85086);
    }

    @After("execution(* com.drarezo.util.PushUtil.unregister(..))")
    public void unregister(JoinPoint joinPoint) {
        AppMethodBeat.i(85087);
        UnifiedPush.getInstance().unRegister();
        AppMethodBeat.o(85087);
    }


    /**
     * Around advice that does not proceed: the original getHuaWeiToken body does not run, and
     * callers receive UnifiedPush's token instead.
     */
    @Around("execution(* com.drarezo.util.PushUtil.getHuaWeiToken(..))")
    public String getHuaWeiToken(JoinPoint joinPoint) {
        AppMethodBeat.i(85089);
        String token = UnifiedPush.getInstance().getToken();
        AppMethodBeat.o(85089);
        return token;
    }

    private static Throwable ajc$initFailureCause;
    /**
     * Shared instance built while the class initializes. If that throws, it stays null and
     * aspectOf reports the stored cause.
     */
    public static PushAspect ajc$perSingletonInstance = null;

    static {
        AppMethodBeat.i(85096);
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }

        AppMethodBeat.o(85096);
    }

    public PushAspect() {
    }

    private static void ajc$postClinit() {
        AppMethodBeat.i(85094);
        ajc$perSingletonInstance = new PushAspect();
        AppMethodBeat.o(85094);
    }

    /**
     * Returns the shared instance, or throws NoAspectBoundException with the failure kept during
     * class initialization.
     */
    public static PushAspect aspectOf() {
        AppMethodBeat.i(85092);
        if (ajc$perSingletonInstance == null) {
            NoAspectBoundException e = new NoAspectBoundException("com.drarezo.aop.PushAspect", ajc$initFailureCause);
            AppMethodBeat.o(85092);
            throw e;
        } else {
            AppMethodBeat.o(85092);
            return ajc$perSingletonInstance;
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }
}
