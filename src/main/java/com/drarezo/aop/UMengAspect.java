/*
 * Runs after ConnectApplication.initComplianceSDK to initialise the UMeng SDK and register the
 * share platforms whose credentials are configured.
 */
package com.drarezo.aop;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.drarezo.log.MLog;
import com.drarezo.util.BuildConfigHelper;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class UMengAspect {

    @After(value = "execution(* com.branoro.ConnectApplication.initComplianceSDK(..))")
    public void init(JoinPoint joinPoint) {
        Context target = (Context) joinPoint.getTarget();

        try {
            // The app key is read from the manifest's application meta-data under UMENG_APPKEY. If
            // the package lookup fails, the error is logged and the share setup below still runs.
            UMConfigure.init(target, target.getPackageManager().getApplicationInfo(
                    target.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_APPKEY"), "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        } catch (PackageManager.NameNotFoundException e) {
            MLog.e(e);
        }

        // Each platform is registered only when both its id and its secret are non-empty. Its file
        // provider authority is the package name plus ".fileProvider".
        if (!TextUtils.isEmpty(BuildConfigHelper.weixinAppId()) && !TextUtils.isEmpty(BuildConfigHelper.weixinAppSecret())) {
            PlatformConfig.setWeixin(BuildConfigHelper.weixinAppId(), BuildConfigHelper.weixinAppSecret());
            PlatformConfig.setWXFileProvider(target.getPackageName() + ".fileProvider");
        }

        if (!TextUtils.isEmpty(BuildConfigHelper.qqAppId()) && !TextUtils.isEmpty(BuildConfigHelper.qqAppSecret())) {
            PlatformConfig.setQQZone(BuildConfigHelper.qqAppId(), BuildConfigHelper.qqAppSecret());
            PlatformConfig.setQQFileProvider(target.getPackageName() + ".fileProvider");
        }
    }

}
