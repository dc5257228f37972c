/*
 * Resolves a Context to an Activity and wraps it in RxPermissions to request runtime permissions.
 * An Activity context is used directly; otherwise the application context must implement
 * ICommonContext and its current activity is used, and anything else is an
 * IllegalArgumentException. getInstance resolves synchronously. The request methods defer the
 * lookup into an Observable subscribed on the Android main thread and flatMap into the
 * RxPermissions stream, so nothing happens until subscription. Every path casts the activity to
 * FragmentActivity.
 */
package com.branoro.common.sdk.util.rxpermissions;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.branoro.common.sdk.ICommonContext;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class RxPermissionsUtils {

    /**
     * subscribeOn puts the just emission and the mapping on the main thread, so a missing
     * ICommonContext reaches subscribers as onError instead of being thrown at call time.
     */
    private static Observable<Activity> getActivityObservable(@NonNull final Context context) {
        return Observable.just(context).subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<Context, Activity>() {
                    @Override
                    public Activity apply(Context o) throws Exception {
                        Activity activity;
                        if (o instanceof Activity) {
                            activity = (Activity) o;
                        } else {
                            Context applicationContext = o.getApplicationContext();
                            if (applicationContext instanceof ICommonContext) {
                                ICommonContext application = (ICommonContext) applicationContext;
                                // Whatever the application reports as current is later cast to
                                // FragmentActivity, so it has to be one.
                                activity = application.getCurrentActivity();
                            } else {
                                throw new IllegalArgumentException("To use RxPermissionsUtils,application must implements ICommonContext");
                            }
                        }
                        return activity;
                    }
                });
    }

    /**
     * Same resolution as getActivityObservable, but done immediately on the calling thread, so
     * IllegalArgumentException or ClassCastException is thrown directly to the caller.
     */
    @UiThread
    public static RxPermissions getInstance(@NonNull final Context context) {
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext instanceof ICommonContext) {
                ICommonContext application = (ICommonContext) applicationContext;
                activity = application.getCurrentActivity();
            } else {
                throw new IllegalArgumentException("To use RxPermissionsUtils,application must implements ICommonContext");
            }
        }
        return new RxPermissions((FragmentActivity) activity);
    }

    /**
     * RxPermissions.request emits a single Boolean that is true only when every listed permission
     * is granted.
     */
    public static Observable<Boolean> request(@NonNull final Context context, final String... permissions) {
        return getActivityObservable(context).flatMap(new Function<Activity, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Activity o) throws Exception {
                return new RxPermissions((FragmentActivity) o).request(permissions);
            }
        });
    }


    /**
     * requestEach emits one Permission per requested name, each carrying its own grant result, so
     * callers can tell which permissions were refused.
     */
    public static Observable<Permission> requestEach(@NonNull final Context context, final String... permissions) {
        return getActivityObservable(context).flatMap(new Function<Activity, ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> apply(Activity o) throws Exception {
                return new RxPermissions((FragmentActivity) o).requestEach(permissions);
            }
        });
    }

    /**
     * content is dereferenced inside the flatMap, so a null Pair fails at subscription as onError;
     * its first and second strings are forwarded to request2 ahead of the permission names.
     */
    public static Observable<Boolean> request(@NonNull final Context context, final Pair<String, String> content, final String... permissions) {
        return getActivityObservable(context).flatMap(new Function<Activity, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Activity o) throws Exception {
                return new RxPermissions((FragmentActivity) o).request2(content.first,content.second,permissions);
            }
        });
    }

}
