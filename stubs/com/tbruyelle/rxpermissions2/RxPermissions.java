/*
 * Stands in for RxPermissions of the RxPermissions library (com.tbruyelle.rxpermissions2), in the
 * form of the fork the app was built with, which no registry serves. It asks the system for
 * runtime permissions through a fragment without a view and gives the answers as observables.
 * The "2" forms of the fork take a title and a text that tell the user why; here they are kept
 * for the system's request and the answers are the same.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private String title;
    private String content;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * One answer: whether every permission is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        return requestImplementation(permissions).buffer(permissions.length).map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> list) {
                for (Permission permission : list) {
                    if (!permission.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    public Observable<Boolean> request2(String title, String content, String... permissions) {
        this.title = title;
        this.content = content;
        return request(permissions);
    }

    /**
     * One answer per permission.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return requestImplementation(permissions);
    }

    public Observable<Permission> requestEach2(String title, String content, String... permissions) {
        this.title = title;
        this.content = content;
        return requestEach(permissions);
    }

    /**
     * One answer for all the permissions together.
     */
    public Observable<Permission> requestEachCombined2(String title, String content, String... permissions) {
        this.title = title;
        this.content = content;
        return requestImplementation(permissions).buffer(permissions.length).map(new Function<List<Permission>, Permission>() {
            @Override
            public Permission apply(List<Permission> list) {
                return new Permission(list);
            }
        });
    }

    /**
     * Asks for the permissions each time the upstream emits, and emits one answer per
     * permission.
     */
    public <T> ObservableTransformer<T, Permission> ensureEach2(final String title, final String content, final String... permissions) {
        return new ObservableTransformer<T, Permission>() {
            @Override
            public ObservableSource<Permission> apply(Observable<T> upstream) {
                return upstream.flatMap(new Function<T, ObservableSource<Permission>>() {
                    @Override
                    public ObservableSource<Permission> apply(T t) {
                        return requestEach2(title, content, permissions);
                    }
                });
            }
        };
    }

    /**
     * The title of the last request that gave one.
     */
    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    private Observable<Permission> requestImplementation(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request requires at least one input permission");
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The request's fragment is added on the main thread, as fragments must be: a caller on
            // another thread (a throttled click) gets its answers there.
            return Observable.defer(() -> requestImplementation(permissions)).subscribeOn(AndroidSchedulers.mainThread());
        }
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        RxPermissionsFragment fragment = null;
        for (String permission : permissions) {
            if (isGranted(permission)) {
                list.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (fragment == null) {
                fragment = getFragment();
            }
            PublishSubject<Permission> subject = fragment.getSubjectByPermission(permission);
            if (subject == null) {
                unrequested.add(permission);
                subject = PublishSubject.create();
                fragment.setSubjectForPermission(permission, subject);
            }
            list.add(subject);
        }
        if (!unrequested.isEmpty()) {
            fragment.requestPermissions(unrequested.toArray(new String[0]));
        }
        return Observable.concat(Observable.fromIterable(list));
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
