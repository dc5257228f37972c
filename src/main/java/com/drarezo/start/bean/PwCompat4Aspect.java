/*
 * Around advice for methods marked with AutoLoginAspect. Before letting the marked method run, it
 * moves stored configuration to the newer preferences and, if a saved user id and password are
 * both still present, signs in with them once. The check and the login run on the io scheduler.
 * When either saved value is already empty, the filter runs the marked method right away on that
 * thread and the stream ends without a login. Otherwise the login result or error arrives on the
 * main thread, where the two saved values are cleared and the marked method is run. The marked
 * method's return value is not passed back, and the advice returns without waiting for it.
 */
package com.drarezo.start.bean;

import android.text.TextUtils;

import com.drarezo.http.result.Result;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.util.AlgorithmUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ConfigBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;
import java.util.concurrent.Callable;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class PwCompat4Aspect {
    private static final PwCompat4Aspect INSTANCE = new PwCompat4Aspect();

    /** The advice is called by hand from the woven classes, as ajc would through aspectOf. */
    public static PwCompat4Aspect aspectOf() {
        return INSTANCE;
    }

    /**
     * 标记执行登陆操作
     */
    @Target(ElementType.METHOD)
    public @interface AutoLoginAspect {
    }

    /**
     * Clears both keys that migrated() inspects, once the saved credentials have been used or the
     * attempt has failed.
     */
    private void markMigrated() {
        AppMethodBeat.i(97526);
        ConfigBean.getInstance().clear("sys_last_login_uid", "user_password");
        AppMethodBeat.o(97526);
    }

    private boolean migrated() {
        AppMethodBeat.i(97528);
        // True when either the saved user id or the saved password reads as empty, meaning there
        // is no complete pair left to log in with.
        boolean migrated = TextUtils.isEmpty(ConfigBean.getInstance().getCompat("sys_last_login_uid", "", false)) ||
                TextUtils.isEmpty(ConfigBean.getInstance().getCompat("user_password", "", true));
        AppMethodBeat.o(97528);
        return migrated;
    }

    @Around("@annotation(com.drarezo.start.bean.PwCompat4Aspect.AutoLoginAspect)")
    public void handlerPwCompat(final ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.i(97522);
        // fromCallable emits exactly one value, so each call of the advice handles one check and
        // at most one login.
        Observable<Boolean> migrateObservable = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                AppMethodBeat.i(101271);
                ConfigBean.getInstance().migratedToMcPreferences();
                Boolean migrated = migrated();
                AppMethodBeat.o(101271);
                return migrated;

            }
        });

        migrateObservable.filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean migrated) throws Exception {
                AppMethodBeat.i(105285);
                // On the already-migrated path the marked method runs here, inside the filter on
                // the io thread; its exceptions are printed and not passed on.
                if (migrated) {

                    try {
                        proceedingJoinPoint.proceed();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Only a not-yet-migrated result passes the filter and reaches the login step.
                boolean pwCompat = !migrated;
                AppMethodBeat.o(105285);
                return pwCompat;
            }
        }).concatMap(new Function<Boolean, ObservableSource<Result<LoginInfo>>>() {
            @Override
            public ObservableSource<Result<LoginInfo>> apply(Boolean aBoolean) throws Exception {
                AppMethodBeat.i(47044);
                String lastLoginUid = ConfigBean.getInstance().getCompat("sys_last_login_uid", "", false);
                String encrypted = ConfigBean.getInstance().getCompat("user_password", "", true);
                String decrypt = AlgorithmUtils.MdCipher.decryptString(encrypted);
                // If decrypting yields an empty string, the stored value itself is sent as the
                // password.
                String password = TextUtils.isEmpty(decrypt) ? encrypted : decrypt;
                // concatMap subscribes to the returned login observable, and its result or error
                // flows to the consumers below.
                Observable<Result<LoginInfo>> resultObservable = MucSdk.getInstance().pwdLogin(lastLoginUid, password);
                AppMethodBeat.o(47044);
                return resultObservable;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Object>() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        AppMethodBeat.i(38211);
                        // Placed after observeOn, so this runs on the main thread for any upstream
                        // error, whether from migration, decryption or the login call; it still
                        // clears the saved values and runs the marked method.
                        markMigrated();
                        try {
                            proceedingJoinPoint.proceed();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        AppMethodBeat.o(38211);
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object loginInfoResult) throws Exception {
                        AppMethodBeat.i(116864);
                        // Any login result, successful or not, ends the same way: the saved values
                        // are cleared and the marked method runs on the main thread.
                        markMigrated();
                        try {
                            proceedingJoinPoint.proceed();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        AppMethodBeat.o(116864);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Receives the same error after doOnError has already handled it, so it
                        // only prints the stack trace.
                        throwable.printStackTrace();
                    }
                });
        AppMethodBeat.o(97522);
    }

}
