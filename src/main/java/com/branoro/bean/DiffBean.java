/*
 * Resolves brand-specific resources by name at runtime, so a build can override logos, login hints
 * and share text by shipping resources with the expected names. Each getter asks
 * Resources.getIdentifier for a preferred name in this package. When that returns 0, meaning not
 * found, it tries fallback names in order, and if none exists the result is 0. The single instance
 * is created when the class loads, so the application object must already exist by then.
 */
package com.branoro.bean;

import android.content.Context;
import android.content.res.Resources;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.utils.BuildConfigHelper;

public class DiffBean {
    private static DiffBean diffBean;

    private Context context;

    private Resources resources;

    private String packageName;

    static {
        AppMethodBeat.i(30263);
        diffBean = new DiffBean();
        AppMethodBeat.o(30263);
    }

    private DiffBean() {
        AppMethodBeat.i(30246);
        // Uses the application's base context. Resources and the package name are read once and
        // reused for every lookup.
        context = CommonApplication.getApp().getBaseContext();
        resources = context.getResources();
        packageName = context.getPackageName();
        AppMethodBeat.o(30246);
    }

    public static DiffBean getInstance() {
        return diffBean;
    }

    /**
     * Static read of a build-config flag, with false passed to BuildConfigHelper as the default.
     */
    public static boolean isNoCopyRight() {
        AppMethodBeat.i(30262);
        boolean result = BuildConfigHelper.booleanV("APP_NO_COPY_RIGHT", false);
        AppMethodBeat.o(30262);
        return result;
    }

    /**
     * Example: if no about_logo drawable exists, the first lookup returns 0 and the id of the
     * ic_launcher drawable is returned.
     */
    public int getAboutLogo() {
        AppMethodBeat.i(30247);
        int result = resources.getIdentifier("about_logo", "drawable", packageName);
        if (result == 0) {
            result = resources.getIdentifier("ic_launcher", "drawable", packageName);
        }
        AppMethodBeat.o(30247);
        return result;
    }

    /**
     * Three-step chain: mc_ic_login_logo, then login_logo, then ic_launcher, stopping at the first
     * non-zero id.
     */
    public int getLoginLogo() {
        AppMethodBeat.i(30248);
        int result = resources.getIdentifier("mc_ic_login_logo", "drawable", packageName);
        if (result == 0) {
            result = resources.getIdentifier("login_logo", "drawable", packageName);
        }
        if (result == 0) {
            result = resources.getIdentifier("ic_launcher", "drawable", packageName);
        }
        AppMethodBeat.o(30248);
        return result;
    }

    /**
     * Looks up string resources, not drawables, so the result is meant for setHint or getString,
     * not for an image view.
     */
    public int getLoginUsernameHint() {
        AppMethodBeat.i(30249);
        int result = resources.getIdentifier("login_username_hint", "string", packageName);
        if (result == 0) {
            result = resources.getIdentifier("login_input_account", "string", packageName);
        }
        AppMethodBeat.o(30249);
        return result;
    }

    public int getLoginPasswordHint() {
        AppMethodBeat.i(30251);
        int result = resources.getIdentifier("login_password_hint", "string", packageName);
        if (result == 0) {
            result = resources.getIdentifier("login_input_password", "string", packageName);
        }
        AppMethodBeat.o(30251);
        return result;
    }

    public int getSplashLogo() {
        AppMethodBeat.i(30255);
        int result = resources.getIdentifier("splash_logo", "drawable", packageName);
        if (result == 0) {
            result = resources.getIdentifier("mc_ic_splash_logo", "drawable", packageName);
        }
        AppMethodBeat.o(30255);
        return result;
    }

    public int getSplashName() {
        AppMethodBeat.i(30256);
        int result = resources.getIdentifier("splash_name", "string", packageName);
        if (result == 0) {
            result = resources.getIdentifier("connect", "string", packageName);
        }
        AppMethodBeat.o(30256);
        return result;
    }

    public int getShareAppText() {
        AppMethodBeat.i(30261);
        int result = resources.getIdentifier("share_app_text", "string", packageName);
        if (result == 0) {
            result = resources.getIdentifier("mc_share_to_mc", "string", packageName);
        }
        AppMethodBeat.o(30261);
        return result;
    }

    /**
     * The last fallback here is a fixed drawable name, while the overload below lets the caller
     * supply the fallback id.
     */
    public int getShareAppIcon() {
        AppMethodBeat.i(30258);
        int result = resources.getIdentifier("share_app_icon", "drawable", packageName);
        if (result == 0) {
            result = resources.getIdentifier("mc_ic_share_meixin", "drawable", packageName);
        }
        AppMethodBeat.o(30258);
        return result;
    }

    /**
     * If share_app_icon is missing, defaultId is returned as given, so a caller passing 0 gets 0.
     */
    public int getShareAppIcon(int defaultId) {
        AppMethodBeat.i(30259);
        int result = resources.getIdentifier("share_app_icon", "drawable", packageName);
        if (result == 0) {
            result = defaultId;
        }
        AppMethodBeat.o(30259);
        return result;
    }

    /**
     * Returns true in every build.
     */
    @Deprecated
    public boolean isMission5() {
        return true;
    }
}
