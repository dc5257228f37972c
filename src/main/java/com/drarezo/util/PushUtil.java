/*
 * Routes push-service lifecycle calls (init, register, unregister, destroy) and a token query
 * through the PushAspect singleton using AspectJ join points. A static initializer builds one
 * static join-point description per public method. Each call wraps its Context in a runtime join
 * point with no this or target. The token query bypasses the aspect's methods and reads the token
 * from the UnifiedPush singleton.
 */
package com.drarezo.util;

import android.content.Context;

import com.drarezo.aop.PushAspect;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.push.core.UnifiedPush;
import com.branoro.agent.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PushUtil {
    private PushUtil() { }

    @McAspect
    public static void init(Context context) {
        AppMethodBeat.i(103362);
        // The Context is passed as the join point's only argument; this and target are null
        // because the method is static.
        PushAspect.aspectOf().init(Factory.makeJP(initJoinPoint, null, null, context));
        AppMethodBeat.o(103362);
    }

    @McAspect
    public static void register(Context context) {
        AppMethodBeat.i(103363);
        PushAspect.aspectOf().register(Factory.makeJP(registerJoinPoint, null, null, context));
        AppMethodBeat.o(103363);
    }

    @McAspect
    public static void unregister(Context context) {
        AppMethodBeat.i(103365);
        PushAspect.aspectOf().unregister(Factory.makeJP(unregisterJoinPoint, null, null, context));
        AppMethodBeat.o(103365);
    }

    @McAspect
    public static void destroy(Context context) {
        AppMethodBeat.i(103366);
        PushAspect.aspectOf().destroy(Factory.makeJP(destroyJoinPoint, null, null, context));
        AppMethodBeat.o(103366);
    }

    @McAspect
    public static String getHuaWeiToken(Context context) {
        AppMethodBeat.i(103368);
        JoinPoint joinPoint = Factory.makeJP(getHuaWeiTokenJoinPoint, null, null, context);
        // The token comes from getHuaWeiTokenAdvice, which returns
        // UnifiedPush.getInstance().getToken().
        String token = getHuaWeiTokenAdvice(context, joinPoint, PushAspect.aspectOf(), joinPoint);
        AppMethodBeat.o(103368);
        return token;
    }

    private static final String getHuaWeiTokenBody(Context context, JoinPoint joinPoint) {
        return null;
    }

    private static final String getHuaWeiTokenAdvice(Context context, JoinPoint originalJoinPoint, PushAspect aspectOf, JoinPoint joinPoint) {
        AppMethodBeat.i(103374);
        String token = UnifiedPush.getInstance().getToken();
        AppMethodBeat.o(103374);
        return token;
    }

    /**
     * These are assigned by preClinit from the static block below. That block runs after these "=
     * null" initializers because it comes later in the class text; moving it above them would let
     * the nulls overwrite the built values.
     */
    private static  JoinPoint.StaticPart initJoinPoint = null;
    private static  JoinPoint.StaticPart registerJoinPoint = null;
    private static  JoinPoint.StaticPart unregisterJoinPoint = null;
    private static  JoinPoint.StaticPart destroyJoinPoint = null;
    private static  JoinPoint.StaticPart getHuaWeiTokenJoinPoint = null;

    static {
        AppMethodBeat.i(103369);
        preClinit();
        AppMethodBeat.o(103369);
    }

    private static  void preClinit() {
        AppMethodBeat.i(103376);
        // A single Factory tied to this class builds every static part, and each signature's "9"
        // modifier string is public (1) plus static (8).
        Factory factory = new Factory("PushUtil.java", PushUtil.class);
        initJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "init", "com.drarezo.util.PushUtil", "android.content.Context", "context", "", "void"), 33);
        registerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "register", "com.drarezo.util.PushUtil", "android.content.Context", "context", "", "void"), 43);
        unregisterJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "unregister", "com.drarezo.util.PushUtil", "android.content.Context", "context", "", "void"), 53);
        destroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "destroy", "com.drarezo.util.PushUtil", "android.content.Context", "context", "", "void"), 58);
        getHuaWeiTokenJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getHuaWeiToken", "com.drarezo.util.PushUtil", "android.content.Context", "context", "", "java.lang.String"), 67);
        AppMethodBeat.o(103376);
    }
}
