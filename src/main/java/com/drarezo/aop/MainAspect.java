/*
 * Holds AspectJ advice that ties app events to background location tracking and a few side tasks.
 * After a login succeeds, loginAction hands a closure to CustomAspect. Through that closure,
 * localtion reads the tracking URL and interval and, when needGpsc agrees, arms an alarm that
 * broadcasts to TrackReceiver. After logout the same PendingIntent is cancelled, notifications are
 * cleared and the map roles tag is emptied. needGpsc and loginAction each build a join point from
 * static parts made in the static initializer, so their real checks run only if CustomAspect
 * proceeds. Other advice refreshes a service-number unread count and runs annotated IM methods on
 * the transaction executor while the caller waits.
 */
package com.drarezo.aop;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.drarezo.aop.track.TrackReceiver;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.core.ImConnect;
import com.drarezo.log.MLog;
import com.drarezo.notification.V5NotificationHelper;
import com.branoro.ConnectApplication;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.MucServerListBean;
import com.branoro.bean.SettingBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.commonui.CommonApplication;
import com.branoro.map.sdk.MapSDK;
import com.branoro.utils.BuildConfigHelper;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CountDownLatch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.reflect.Factory;

@Aspect
public class MainAspect {
    /**
     * Set only when postClinit throws during static initialization; aspectOf passes it as the
     * cause of the NoAspectBoundException it raises.
     */
    private static Throwable initFailureCause;
    /**
     * The single aspect instance returned by aspectOf; it stays null if postClinit failed, which
     * is what hasAspect reports.
     */
    public static MainAspect singletonInstance;

    // Join point metadata of the methods advised by CustomAspect
    private static JoinPoint.StaticPart needGpscStaticPart;
    /**
     * Built once in preClinit and reused by Factory.makeJP on every loginAction call;
     * needGpscStaticPart plays the same part for needGpsc.
     */
    private static JoinPoint.StaticPart loginActionStaticPart;

    static {
        AppMethodBeat.i(28711);
        // preClinit runs first and outside the try, so the static parts exist even if creating the
        // instance fails; that failure is stored rather than thrown, leaving aspectOf to report it
        // later.
        preClinit();
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
        AppMethodBeat.o(28711);
    }

    private static void postClinit() {
        AppMethodBeat.i(28710);
        singletonInstance = new MainAspect();
        AppMethodBeat.o(28710);
    }

    private static void preClinit() {
        AppMethodBeat.i(28714);
        // Each static part records a method-execution join point, with method name, declaring type
        // and return type, for needGpsc or loginAction.
        Factory factory = new Factory("MainAspect.java", MainAspect.class);
        needGpscStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "needGpsc", "com.drarezo.aop.MainAspect", "", "", "", "boolean"), 96);
        loginActionStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "loginAction", "com.drarezo.aop.MainAspect", "", "", "", "void"), 201);
        AppMethodBeat.o(28714);
    }

    /**
     * Matches execution of any loginSuccess method on AOPPoint with any arguments; the empty body
     * is never called, only the annotation matters.
     */
    @Pointcut("execution(* com.drarezo.aop.AOPPoint.loginSuccess(..))")
    public void onLoginSuccess() {
    }

    /**
     * 用户登录成功后执行
     */
    @After("onLoginSuccess()")
    public void waveToLoginSuccess(JoinPoint joinPoint) {
        AppMethodBeat.i(28694);
        // An Exception from the tracking setup is logged here instead of propagating back out of
        // the advised loginSuccess call.
        try {
            loginAction();
        } catch (Exception e) {
            MLog.e(e);
        }
        AppMethodBeat.o(28694);
    }

    @McAspect
    private void loginAction() {
        try {
            AppMethodBeat.i(28707);
            // Both this and target are the aspect itself; the closure state holds the aspect then
            // the join point, which LoginActionClosure.run reads back as state[0] and state[1].
            JoinPoint makeJP = Factory.makeJP(loginActionStaticPart, this, this);
            LoginActionClosure loginActionClosure = new LoginActionClosure(new Object[]{this, makeJP});
            // CustomAspect's advice decides whether loginActionBody runs at all; it executes only
            // if that advice runs the closure.
            CustomAspect.aspectOf().loginAction(loginActionClosure.linkClosureAndJoinPoint(69648));
            AppMethodBeat.o(28707);
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw keyword only satisfies its declared return
            // type, so checked Throwables escape unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Target of LoginActionClosure.run; both parameters are unused and the body just starts
     * localtion.
     */
    static final void loginActionBody(MainAspect mainAspect, JoinPoint joinPoint) {
        AppMethodBeat.i(28713);
        localtion();
        AppMethodBeat.o(28713);
    }

    public static void localtion() {
        AppMethodBeat.i(28702);
        String string = BuildConfigHelper.string("tracking_url");
        // 600000 is passed as the default interval, in milliseconds, which is ten minutes; a value
        // that is not a number makes Long.parseLong throw NumberFormatException before any alarm
        // is touched.
        long parseLong = Long.parseLong(BuildConfigHelper.string("tracking_interval", "600000"));


        MLog.i("持续定位:" + string);

        // Without a tracking URL nothing is scheduled; otherwise the alarm is armed only when
        // needGpsc is true, with the current time as the first trigger so the first broadcast is
        // due at once.
        if (TextUtils.isEmpty(string)) {
            AppMethodBeat.o(28702);
        } else if (needGpsc()) {
            setAlarmTime(parseLong, System.currentTimeMillis());
            AppMethodBeat.o(28702);
        } else {
            AppMethodBeat.o(28702);
        }
    }

    /**
     * Matches execution of any loginOut method on AOPPoint; like onLoginSuccess, only the
     * annotation is used.
     */
    @Pointcut("execution(* com.drarezo.aop.AOPPoint.loginOut(..))")
    public void onLoginOut() {
    }

    /**
     * 用户退出
     */
    @After("onLoginOut()")
    public void waveToLoginOut(JoinPoint joinPoint) {
        AppMethodBeat.i(28698);

        MLog.i("解除持续定位");
        MucServerListBean.clearFileServerStore();

        // Action, target class and data URI, plus request code 0, match setAlarmTime, so
        // getBroadcast yields an equal PendingIntent and cancel removes the alarm scheduled there.
        Intent intent = new Intent("com.drarezo.tracking");
        intent.setClass(CommonApplication.getAppContext(), TrackReceiver.class);
        intent.setData(Uri.parse("content://tracking"));
        PendingIntent broadcast = PendingIntent.getBroadcast(CommonApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) CommonApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(broadcast);
        }
        V5NotificationHelper.Companion.getInstance(CommonApplication.getAppContext()).cancelAll();


        MapSDK.setRolesTag("");
        AppMethodBeat.o(28698);
    }

    /**
     * 判断是否需要开启GPSC
     */
    @McAspect
    public static boolean needGpsc() {
        try {
            AppMethodBeat.i(28701);
            // needGpsc is static, so the join point has no this or target, and the closure state
            // holds only the join point, which NeedGpscClosure.run reads as state[0].
            JoinPoint makeJP = Factory.makeJP(needGpscStaticPart, null, null);
            NeedGpscClosure needGpscClosure = new NeedGpscClosure(new Object[]{makeJP});
            // The result is whatever CustomAspect's needGpsc advice returns; needGpscBody
            // contributes only if that advice runs the closure.
            boolean needGpsc = CustomAspect.aspectOf().needGpsc(needGpscClosure.linkClosureAndJoinPoint(65536));
            AppMethodBeat.o(28701);
            return needGpsc;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final boolean needGpscBody(JoinPoint joinPoint) {
        AppMethodBeat.i(28712);
        try {
            // Holding any one of the four listed map roles is enough; if MapSDK.hasRole throws,
            // the error is logged and the check falls through to the login and access test.
            if (MapSDK.hasRole("supplier_shipper") || MapSDK.hasRole("supplier_driver")
                    || MapSDK.hasRole("NEW_CSS_SHGCS")
                    || MapSDK.hasRole("iRMS_064")) {
                MLog.i("needGpsc true");
                AppMethodBeat.o(28712);
                return true;
            }
        } catch (Exception e) {
            MLog.e(e);
        }
        // Otherwise tracking is needed only for a logged-in user for whom UserAppAccess.hasGpsC is
        // true.
        if (CommonApplication.getApp().isLogin() && UserAppAccess.hasGpsC()) {
            AppMethodBeat.o(28712);
            return true;
        }
        AppMethodBeat.o(28712);
        return false;
    }

    /**
     * Replaces any pending tracking alarm with one due at startTime, but does nothing until the
     * privacy policy is agreed. After that it cancels the old alarm when AlarmManager is
     * available, and sets a new one only for a logged-in user when needGpsc is true. Calling it
     * once those conditions lapse therefore just stops tracking.
     */
    public static void setAlarmTime(long intervalMillis, long startTime) {
        AppMethodBeat.i(28703);
        if (!ConnectApplication.getInstance().isAgressPrivacyPolicy()) {
            AppMethodBeat.o(28703);
            return;
        }
        Intent intent = new Intent("com.drarezo.tracking");
        intent.setClass(CommonApplication.getAppContext(), TrackReceiver.class);
        intent.setData(Uri.parse("content://tracking"));
        PendingIntent broadcast = PendingIntent.getBroadcast(CommonApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) CommonApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(broadcast);
        }
        if (CommonApplication.getApp().isLogin() && needGpsc() && alarmManager != null) {
            MLog.i("start alarm repeating");
            // Type 0 is AlarmManager.RTC_WAKEUP (wall-clock time, wakes the device). API 23+ uses
            // an exact alarm allowed while idle, and API 19+ an exact alarm; both fire once per
            // call. Below 19 the alarm repeats, and its first trigger is startTime minus the
            // interval, e.g. now minus 600000 ms, so it is already due and then fires every
            // interval.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(0, startTime, broadcast);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(0, startTime, broadcast);
            } else {
                alarmManager.setRepeating(0, startTime - intervalMillis, intervalMillis, broadcast);
            }
        }
        AppMethodBeat.o(28703);
    }

    /**
     * Runs after ConnectApplication.onCreate, but its body is empty, so the match has no effect.
     */
    @After("execution(*  com.branoro.ConnectApplication.onCreate(..))")
    public void afterOnCreate(JoinPoint joinPoint) {
    }

    /**
     * Aop拦截ServiceChatActivity的init方法，方法执行结束之后调用
     */
    @After("execution(* com.branoro.serviceno.ServiceChatActivity.init(..))")
    public void refreshSNAidUnread(JoinPoint joinPoint) {
        AppMethodBeat.i(28706);
        // The advised target is cast to Activity; sid defaults to 0, and only a positive sid that
        // SettingBean.inSNAid accepts starts a refresh.
        int intExtra = ((Activity) joinPoint.getTarget()).getIntent().getIntExtra("sid", 0);
        if (intExtra > 0 && SettingBean.getInstance().inSNAid(intExtra)) {
            // refreshAidUnreadCount is called here on the current thread, and the Callable it
            // returns is then run on the RxJava io scheduler; its result is discarded.
            io.reactivex.Observable.fromCallable(SessionManagerAccessor.getSessionManager().refreshAidUnreadCount(2, true)).subscribeOn(Schedulers.io()).subscribe();
        }
        AppMethodBeat.o(28706);
    }


    /**
     * 进行线程转换
     */

    @Around("execution(@com.drarezo.im.utils.IMTransactionSingleThread * *(..))")
    public Object weaveIMTransactionSingleThread(final ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        // Runs the advised method on ImConnect's transaction executor and blocks the caller until
        // it finishes. Every method annotated IMTransactionSingleThread thus executes on that
        // executor while still returning its value, or throwing its exception, to the original
        // caller.
        AppMethodBeat.i(28705);
        // One-element arrays let the anonymous Runnable hand back the result and the failure,
        // since captured locals must be effectively final.
        final Object[] object = {null};
        final Throwable[] exception = {null};
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        ImConnect.getTransactionExecutor().execute(new Runnable() {
            public void run() {
                AppMethodBeat.i(50285);
                try {
                    object[0] = proceedingJoinPoint.proceed();
                } catch (Throwable e) {
                    exception[0] = e;
                } finally {
                    // Counting down in finally releases the waiting caller even when proceed
                    // throws.
                    countDownLatch.countDown();
                    AppMethodBeat.o(50285);
                }
            }
        });
        try {
            // countDown happens-before await returns, so the writes to object and exception made
            // on the executor thread are visible below.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (exception[0] == null) {
            Object result = object[0];
            AppMethodBeat.o(28705);
            return result;
        }
        Throwable throwable = exception[0];
        AppMethodBeat.o(28705);
        // The Throwable from the advised method is thrown unchanged, so callers see the same
        // exception as if the method had run in place.
        throw throwable;
    }

    /**
     * Returns the instance AspectJ uses for every advice call; if creation failed, throws
     * NoAspectBoundException carrying the stored initializer failure.
     */
    public static MainAspect aspectOf() {
        AppMethodBeat.i(28708);
        if (singletonInstance != null) {
            MainAspect mainAspect = singletonInstance;
            AppMethodBeat.o(28708);
            return mainAspect;
        }
        NoAspectBoundException noAspectBoundException = new NoAspectBoundException("com.drarezo.aop.MainAspect", initFailureCause);
        AppMethodBeat.o(28708);
        throw noAspectBoundException;
    }

    public static boolean hasAspect() {
        return singletonInstance != null;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original Throwable is thrown
        // as is, whether checked or not.
        throw (T) thrown;
    }
}
