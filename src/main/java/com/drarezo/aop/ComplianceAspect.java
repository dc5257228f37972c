/*
 * Runs SDK setup at two points in the app lifecycle. After ConnectApplication.agressPrivacyPolicy
 * returns, it calls initComplianceSDK(true) and then asks the app's own McContentProvider to run
 * INIT_TOOLS_SDK. Before LocationProcessService.onBind, it records privacy consent with the AMap
 * location client.
 */
package com.drarezo.aop;

import android.content.Intent;
import android.net.Uri;

import com.amap.api.location.AMapLocationClient;
import com.drarezo.log.MLog;
import com.branoro.ConnectApplication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class ComplianceAspect {

    @After("execution(* com.branoro.ConnectApplication.agressPrivacyPolicy(..))")
    public void agressPrivacyPolicy(JoinPoint joinPoint) {
        ConnectApplication instance = ConnectApplication.getInstance();
        instance.initComplianceSDK(true);

        Uri uri = Uri.parse("content://" + instance.getPackageName() + ".McContentProvider");
        Intent intent = new Intent();
        try {
            // Any failure of the provider call is only logged, so accepting the policy still
            // completes.
            instance.getContentResolver().call(uri, "INIT_TOOLS_SDK", null,
                    intent.getExtras());
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
    }

    @Before("execution(* com.drarezo.location.LocationProcessService.onBind(..))")
    public void onLocationPrivacy(JoinPoint joinPoint) {
        /**
         * 必须要在启动定位前设置，否则容易闪退
         */
        AMapLocationClient.updatePrivacyShow(ConnectApplication.getInstance(), true, true);
        // Both the privacy prompt and the consent are marked before the service binds.
        AMapLocationClient.updatePrivacyAgree(ConnectApplication.getInstance(), true);
        MLog.i("升级高德定位SDK之后，需要设置这项，否则闪退");
    }
}
