/*
 * Initializes crash reporting after the application's compliance SDK setup has run. The advice
 * takes the application object as a Context, finds the current process type and feeds both into
 * the BuglyBean builder with the key from BuildConfigHelper. A single shared instance is built in
 * the static initializer; aspectOf throws if that failed.
 */
package com.drarezo.aop;

import android.content.Context;

import com.drarezo.util.BuildConfigHelper;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.BuglyBean;
import com.branoro.commonui.type.ProcessType;
import com.branoro.utils.AppUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class BuglyAspect {

    public static BuglyAspect ajc$perSingletonInstance = null;

    /**
     * Throws NoAspectBoundException with the stored cause when the instance was never created.
     */
    public static BuglyAspect aspectOf() {
        AppMethodBeat.i(96005);
        if (ajc$perSingletonInstance == null) {
            AppMethodBeat.o(96005);
            throw new NoAspectBoundException("com.drarezo.aop.BuglyAspect", initFailureCause);
        }
        AppMethodBeat.o(96005);
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    private static Throwable initFailureCause;

    static {
        AppMethodBeat.i(96013);
        // Any failure is saved rather than thrown, so loading this class does not fail.
        try {
            postClinit();
        } catch (Throwable e) {
            initFailureCause = e;
        }
        AppMethodBeat.o(96013);
    }

    private static void postClinit() {
        AppMethodBeat.i(96011);
        ajc$perSingletonInstance = new BuglyAspect();
        AppMethodBeat.o(96011);
    }

    @After("execution(* com.branoro.ConnectApplication.initComplianceSDK(..))")
    public void init(final JoinPoint joinPoint) {
        AppMethodBeat.i(96001);
        // The join point target is the application object, so the cast requires that it is a
        // Context.
        Context context = (Context) joinPoint.getTarget();
        ProcessType processType = AppUtil.getProcess(context);

        // Each process initializes with its own process name, and debug is always off here.
        BuglyBean.builder()
                .context(context)
                .key(BuildConfigHelper.buglyKey())
                .processName(processType.getProcessName())
                .packageName(context.getPackageName())
                .debug(false)
                .init(); // 初始化Bugly
        AppMethodBeat.o(96001);
    }

}
