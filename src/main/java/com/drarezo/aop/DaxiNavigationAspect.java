/*
 * Ties the DaXi navigation SDK to MainActivity's lifecycle. It initialises the SDK after onCreate,
 * but only when the manager allows it, and destroys it before onDestroy. After
 * ServiceNoBean.savePushByIM, it preloads the push message's sound through AudioUtil, using the
 * current activity.
 */
package com.drarezo.aop;

import android.text.TextUtils;

import com.drarezo.base.AppManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.log.MLog;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.navigation.DaXiNavigationManager;
import com.drarezo.utils.AudioUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class DaxiNavigationAspect {
    /**
     * This is the single shared instance returned by aspectOf to the manual calls from
     * MainActivity.
     */
    private static final DaxiNavigationAspect INSTANCE = new DaxiNavigationAspect();

    /** The advice is called by hand from the woven MainActivity.onCreate and onDestroy, as ajc would through aspectOf. */
    public static DaxiNavigationAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * 初始化导航
     */
    @After("execution(* com.drarezo.main.activity.MainActivity.onCreate(..))")
    public void afterOnCreate(JoinPoint point) {
        if (DaXiNavigationManager.getInstance().canInitNavigationSDK()) {
            MainActivity activity = (MainActivity) point.getTarget();
            DaXiNavigationManager.getInstance().initDaXiNavigationSDK(activity);
        }
    }

    @Before("execution(* com.drarezo.main.activity.MainActivity.onDestroy(..))")
    public void afterOnDestroy(JoinPoint point) {
        // The SDK is released before MainActivity's own onDestroy body runs.
        DaXiNavigationManager.getInstance().destroyDaXiNavigationSDK();
    }

    @After("execution(* com.branoro.bean.ServiceNoBean.savePushByIM(..))")
    public void savePushByIM(JoinPoint point) {
        // The cast sits outside the try, so a first argument that is not an IMMessage throws into
        // savePushByIM's caller.
        IMMessage iMMessage = (IMMessage) point.getArgs()[0];
        try {
            // serial() is called before getPushsound() is read.
            iMMessage.serial();
            String streams = iMMessage.getPushsound();
            // Both an empty sound value and the literal text "null" are skipped.
            if (!TextUtils.isEmpty(streams) && !streams.equalsIgnoreCase("null")) {
                AudioUtil.getInstance().loadSound(AppManager.getCurrentActivity(), streams);
            }
        } catch (Throwable e) {
            MLog.e(e);
        }
    }
}
