/*
 * Holds AspectJ pointcut expressions as string constants, plus static hook methods whose execution
 * those pointcuts match. loginOut and loginSuccess hand a JoinPoint straight to MainAspect advice.
 * That JoinPoint is built from static parts that ajc$preClinit creates once, in the class
 * initializer, before either method can run. getUserInfoSuccess, showInChat and showInMain have
 * empty bodies: calling them only gives aspects an execution to match, with the argument as
 * context. Each body is wrapped in AppMethodBeat.i/o calls with a fixed id.
 */
package com.drarezo.aop;

import android.app.Activity;

import com.branoro.agent.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AOPPoint {
    public static final String ON_LOGIN_OUT = "execution(* com.drarezo.aop.AOPPoint.loginOut(..))";
    public static final String ON_LOGIN_SUCCESS = "execution(* com.drarezo.aop.AOPPoint.loginSuccess(..))";
    /**
     * Unlike the other constants, this pointcut targets a fragment method, not a hook in this
     * class.
     */
    public static final String ON_FOUND_VISIBLE = "execution(* com.drarezo.found.fragment.FoundListFragment.setUserVisibleHint(..))";
    public static final String ON_SHOW_IN_CHAT = "execution(* com.drarezo.aop.AOPPoint.showInChat(..))";
    public static final String GET_USER_INFO_SUCCESS = "execution(* com.drarezo.aop.AOPPoint.getUserInfoSuccess(..))";
    public static final String ON_SHOW_MAIN = "execution(* com.drarezo.aop.AOPPoint.showInMain(..))";
    // 该切入点表示 App onCreate
    public static final String ON_APP_CREATE = "execution(* com.branoro.ConnectApplication.onCreate(..))";

    /**
     * Both stay null until the static initializer runs ajc$preClinit; loginOut uses the first and
     * loginSuccess the second.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        AppMethodBeat.i(103795);
        ajc$preClinit();
        AppMethodBeat.o(103795);
    }

    public AOPPoint() {
    }

    /**
     * The empty body is enough: callers invoke this so advice bound to GET_USER_INFO_SUCCESS fires
     * with the user info.
     */
    public static void getUserInfoSuccess(AOPUserInfo userInfo) {
    }

    public static void showInChat(Activity activity) {
    }

    public static void showInMain(Activity activity) {
    }

    private static void ajc$preClinit() {
        AppMethodBeat.i(103797);
        Factory factory = new Factory("AOPPoint.java", AOPPoint.class);
        // Each static part records the execution kind, the method signature and a source position,
        // so the advice can inspect the join point.
        AOPPoint.ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "loginOut", "com.drarezo.aop.AOPPoint", "", "", "", "void"), 56);
        AOPPoint.ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "loginSuccess", "com.drarezo.aop.AOPPoint", "", "", "", "void"), 59);
        AppMethodBeat.o(103797);
    }

    public static void loginOut() {
        AppMethodBeat.i(103792);
        // Passes null for both this and target because the method is static and takes no
        // arguments.
        MainAspect.aspectOf().waveToLoginOut(Factory.makeJP(ajc$tjp_0, null, null));
        AppMethodBeat.o(103792);
    }

    public static void loginSuccess() {
        AppMethodBeat.i(103793);
        MainAspect.aspectOf().waveToLoginSuccess(Factory.makeJP(ajc$tjp_1, null, null));
        AppMethodBeat.o(103793);
    }
}
