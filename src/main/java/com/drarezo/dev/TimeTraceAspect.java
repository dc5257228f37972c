/*
 * AspectJ aspect that times each execution of a method annotated with TimeTrace. A static
 * initializer creates the single instance and records any failure so that aspectOf can report it.
 * The around advice measures wall-clock milliseconds across proceed. Depending on the annotation's
 * isCollectMode, it then either adds the duration to TimeTraceUtil's collection or logs it through
 * MLog.
 */
package com.drarezo.dev;

import com.drarezo.log.MLog;
import com.drarezo.util.TimeTrace;
import com.drarezo.util.TimeTraceUtil;
import com.branoro.agent.trace.core.AppMethodBeat;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class TimeTraceAspect {
    /**
     * Non-null unless the static initializer threw; hasAspect reports exactly this.
     */
    public static TimeTraceAspect singletonInstance;
    /**
     * Kept only to be passed as the cause of the NoAspectBoundException that aspectOf throws.
     */
    private static Throwable initFailureCause;

    static {
        AppMethodBeat.i(123290);
        try {
            initInstance();
        } catch (Throwable e) {
            initFailureCause = e;
        }
        AppMethodBeat.o(123290);
    }

    private static void initInstance() {
        AppMethodBeat.i(123289);
        singletonInstance = new TimeTraceAspect();
        AppMethodBeat.o(123289);
    }

    public static TimeTraceAspect aspectOf() {
        AppMethodBeat.i(123288);
        TimeTraceAspect aspect = singletonInstance;
        // A null instance means initInstance failed during class loading, so the recorded cause is
        // attached to the exception.
        if (aspect == null) {
            AppMethodBeat.o(123288);
            throw new NoAspectBoundException("com.drarezo.dev.TimeTraceAspect", initFailureCause);
        }
        AppMethodBeat.o(123288);
        return aspect;
    }

    public static boolean hasAspect() {
        return singletonInstance != null;
    }

    /**
     * The pointcut matches only methods that carry TimeTrace, so the annotation lookup below finds
     * the annotation. If proceed throws, the exception propagates, and no duration is recorded or
     * logged.
     */
    @Around("execution(@com.drarezo.util.TimeTrace * *(..))")
    public Object dealPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        AppMethodBeat.i(123287);
        MethodSignature signature = (MethodSignature)joinPoint.getSignature();
        Method method = signature.getMethod();
        TimeTrace timeTraceAnnotation = method.getAnnotation(TimeTrace.class);
        String tag = timeTraceAnnotation.value();
        boolean isCollectMode = timeTraceAnnotation.isCollectMode();
        // currentTimeMillis is a wall clock and can jump. For example, a start of 1000 and an end
        // of 1042 give amount 42, logged as "tag name cost 42ms".
        long currentTime = System.currentTimeMillis();

        Object value = joinPoint.proceed();
        long amount = System.currentTimeMillis() - currentTime;

        if(isCollectMode) {
            TimeTraceUtil.addCollect(signature.getMethod(), amount);
        }else {
            MLog.v(tag+" "+ TimeTraceUtil.getMethodName(signature.getMethod())+" cost "+amount+"ms");
        }
        AppMethodBeat.o(123287);
        return value;
    }
}
