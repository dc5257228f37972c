/*
 * Answers fixed UI feature switches from one instance created when the class loads. Most switches
 * return constants, while showOrgWaterMark defers to UserAppAccess on each call.
 */
package com.branoro.bean;

import android.content.Context;
import android.content.res.Resources;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;

public class DifferentBean {


    private static DifferentBean diffBean;

    private Context context;

    private Resources resources;

    private String packageName;

    static {
        AppMethodBeat.i(63449);
        diffBean = new DifferentBean();
        AppMethodBeat.o(63449);
    }

    /**
     * Reads the application object during class loading, so this class must not be touched before
     * the application exists.
     */
    private DifferentBean() {
        AppMethodBeat.i(63446);
        context = CommonApplication.getApp().getBaseContext();
        resources = context.getResources();
        packageName = context.getPackageName();
        AppMethodBeat.o(63446);
    }

    public static DifferentBean getInstance() {
        return diffBean;
    }

    /**
     * Not cached: each call asks UserAppAccess again, so a change there takes effect on the next
     * call.
     */
    public boolean showOrgWaterMark() {
        AppMethodBeat.i(63447);
        boolean hasOrgWaterMark = UserAppAccess.hasOrgWaterMark();
        AppMethodBeat.o(63447);
        return hasOrgWaterMark;
    }

    /**
     * Each of the constant switches below returns the same value in every build and on every call.
     */
    public boolean supportGroupShareFile() {
        return false;
    }


    public boolean showBigImage() {
        return false;
    }

    public boolean replayAudio() {
        return true;
    }

    public boolean showFeedback() {
        return true;
    }

    public boolean adjustScreenOrientation() {
        return false;
    }

    public boolean supportForwardMultiUser() {
        return false;
    }

    public boolean showScan() {
        // The returned value is replaced by CustomAspect's around advice
        AppMethodBeat.i(63448);
        AppMethodBeat.o(63448);
        return true;
    }

}
