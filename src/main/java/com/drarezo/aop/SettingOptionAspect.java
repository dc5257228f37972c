/*
 * Rebuilds two settings screens through AspectJ around-advice. It adds account options to
 * AccountAndSafeActivity and policy links to AboutActivity, and each option opens a web page
 * through WebHelper. Neither advice calls joinPoint.proceed(), so the advised methods' own bodies
 * do not run. The account advice always adds the cancellation entry, and adds the phone-binding
 * and password entries only when canModifyPwd() allows. The about advice fetches its entries from
 * SettingClient and adds them on the main thread.
 */
package com.drarezo.aop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.drarezo.client.SettingClient;
import com.drarezo.client.result.SysConfig;
import com.drarezo.client.result.SysConfigParam;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.me.activity.AboutActivity;
import com.branoro.activity.AccountAndSafeActivity;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.R;
import com.branoro.datarangers.DataRangers;
import com.branoro.map.sdk.MapSDK;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class SettingOptionAspect {
    /**
     * Single stateless instance handed out by aspectOf(), so every caller shares it.
     */
    private static final SettingOptionAspect INSTANCE = new SettingOptionAspect();

    /** The advice is called by hand from the woven classes, as ajc would through aspectOf. */
    public static SettingOptionAspect aspectOf() {
        return INSTANCE;
    }

    @Around(value = "execution(* com.branoro.activity.AccountAndSafeActivity.addCustomOption(..))")
    public void addCustomOption(ProceedingJoinPoint joinPoint){
        // The advised activity supplies both the option list, through addOption, and the string
        // resources for the labels.
        AccountAndSafeActivity target = (AccountAndSafeActivity) joinPoint.getTarget();

        target.addOption(target.getString(R.string.account_cancellation), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebHelper.intent(v.getContext())
                        .url("https://portal.vendor.example/LetslinkItems/#/LogoutGuide?locale=${locale}")
                        .from(From.WEB_NO_TITLE)
                        .start();
            }
        });
        // Role gate: when canModifyPwd() is false, only the cancellation option is shown and the
        // method returns here.
        if (!canModifyPwd()) {
            return;
        }
        target.addOption(target.getString(R.string.mc_setting_binding_option), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebHelper.intent(v.getContext())
                        .url("https://account.vendor.example/accountManager/#/phonebind?username=$username&token=$mam_token&lang=$language")
                        .from(From.WEB_NO_TITLE)
                        .start();
            }
        });

        // The label comes from another module's R class, unlike the two entries above.
        target.addOption(target.getString(com.branoro.wrap.R.string.change_password), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebHelper.intent(v.getContext())
                        .url("https://account.vendor.example/accountManager/#/modifypwd?username=$username&token=$mam_token&lang=$language")
                        .from(From.WEB_NO_TITLE)
                        .start();
            }
        });
    }

    public boolean canModifyPwd() {
        // Defaults to false, so any exception from the role lookup hides the binding and password
        // options. For example, a salesman without the shopping-guide role gets true, and holding
        // both roles gives false.
        boolean hasRole = false;
        try {
            // Salesmen may modify the password, unless they are also shopping guides
            hasRole = !MapSDK.hasRole("MDT_ShoppingGuide") && MapSDK.hasRole("MDT_Salesman");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasRole;
    }
    @Around(value = "execution(* com.drarezo.me.activity.AboutActivity.initPolicies(..))")
    public void initPolicies(ProceedingJoinPoint joinPoint){
        AboutActivity target = (AboutActivity) joinPoint.getTarget();

        // Requests the settings for the "about" code on an IO thread. Any error is swapped for
        // Result.empty() so the stream still delivers a result. The subscription is bound to the
        // activity lifecycle before results move to the main thread for the UI changes.
        SettingClient.INSTANCE.getClient().checkCodeBySetting("about","3e44fd83")
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(Observable.just(Result.empty()))
                .compose(target.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<Result<SysConfig>>(target) {
                    @Override
                    public void onSuccess(Result<SysConfig> result) throws Exception {
                        // Sorts the parameter list in place by the natural order of
                        // SysConfigParam, so options are added in that order rather than the order
                        // the server sent.
                        Collections.sort(result.getData().getParamList());
                        for (final SysConfigParam param : result.getData().getParamList()) {
                            target.addOption(param.getEntryName(), new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    WebHelper.intent(v.getContext()).policiesPage(true).url(param.getParamValue()).from(From.WEB_NO_TITLE).start();
                                    // Analytics event: only the parameter named "userAgreement"
                                    // counts as a terms click, and every other entry is reported
                                    // as a privacy click.
                                    if (TextUtils.equals("userAgreement", param.getParamName())) {
                                        DataRangers.Companion.clickButtonTerms();
                                    } else {
                                        DataRangers.Companion.clickButtonPrivacy();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // Failures are only logged, and no policy options are added.
                        MLog.e(e);
                    }

                    @Override
                    public void report(Context activity, Throwable e) {

                    }
                });
    }
}
