/*
 * A Cordova plugin base that hands actions to an optional list of sub plugins supplied by
 * subclasses, and offers RxJava helpers for runtime permission requests. initialize fetches the
 * list through attachSubPluginList and sets each sub plugin up alongside itself. execute tries the
 * sub plugins in order before falling back to the Cordova default, and onDestroy passes the
 * teardown on to them. The permission helpers request on the main thread and, on denial, open a
 * settings dialog for the first permission that is denied and no longer shows a rationale.
 */
package com.branoro.web.plugin;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.fragment.PermissionSettingDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.annotation.Nullable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONException;

public class PermissionPlugin extends CordovaPlugin {
    /**
     * Stays null when attachSubPluginList returns null, and is null before initialize runs; all
     * three uses check for null first.
     */
    private List<CordovaPlugin> pluginList;
    @Override
    public boolean execute(String action, String args, CallbackContext callbackContext) throws JSONException {
        AppMethodBeat.i(125304);
        // Give each sub plugin a chance to handle the action first
        if (pluginList != null) {
            for (CordovaPlugin plugin : pluginList) {
                // The first sub plugin returning true claims the action, so later sub plugins and
                // the base class never see it; list order sets priority.
                if (plugin.execute(action, args, callbackContext)) {
                    AppMethodBeat.o(125304);
                    return true;
                }
            }
        }
        // Reached only when there are no sub plugins or none of them accepted the action.
        boolean execute = super.execute(action, args, callbackContext);
        AppMethodBeat.o(125304);
        return execute;
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        AppMethodBeat.i(125303);
        super.initialize(cordova, webView);
        // The list is fetched once per initialize, so a subclass must be able to build it at this
        // point.
        pluginList = attachSubPluginList();
        if (pluginList != null) {
            for (CordovaPlugin plugin : pluginList) {
                // Each sub plugin is registered under this plugin's service name and given the
                // same cordova interface, web view and preferences.
                plugin.privateInitialize(getServiceName(), cordova, webView, preferences);
            }
        }
        AppMethodBeat.o(125303);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(125307);
        super.onDestroy();
        if (pluginList != null) {
            for (CordovaPlugin plugin : pluginList) {
                // Sub plugins are torn down after the parent's own onDestroy.
                plugin.onDestroy();
            }
        }
        AppMethodBeat.o(125307);
    }

    @Deprecated
    protected Observable<Boolean> requestPermissions(final String... permissions) {
        AppMethodBeat.i(125305);
        // Observable.just emits the array once, and concatMap replaces it with the RxPermissions
        // result. The request is subscribed on the main thread.
        Observable<Boolean> observable = Observable.just(permissions)
                .subscribeOn(AndroidSchedulers.mainThread())
                .concatMap((ignored) -> {
                    AppMethodBeat.i(125311);
                    // RxPermissions.request folds all the permissions into a single Boolean, which
                    // is true only when every one is granted.
                    Observable<Boolean> observable12 = new RxPermissions(cordova.getActivity()).request(permissions);
                    AppMethodBeat.o(125311);
                    return observable12;
                })
                .doOnNext(granted -> {
                    AppMethodBeat.i(125310);
                    if (!granted) {
                        // Permanently denied permissions can only be granted from the system settings
                        for (String permission : permissions) {
                            if (ContextCompat.checkSelfPermission(cordova.getActivity(), permission) == PackageManager.PERMISSION_DENIED
                                    && !ActivityCompat.shouldShowRequestPermissionRationale(cordova.getActivity(), permission)) {
                                final FragmentActivity activity = cordova.getActivity();
                                new PermissionSettingDialog().showDialog(activity.getSupportFragmentManager(), permission);
                                // The break caps this at one dialog per denial, naming the first
                                // matching permission in argument order.
                                break;
                            }
                        }
                    }
                    AppMethodBeat.o(125310);
                });
        AppMethodBeat.o(125305);
        return observable;
    }

    /**
     * Works the same as the deprecated overload, but passes content.first and content.second to
     * request2. content must be non-null, since it is dereferenced when the request runs.
     */
    protected Observable<Boolean> requestPermissions(final Pair<String, String> content, final String... permissions) {
        AppMethodBeat.i(125306);
        Observable<Boolean> observable = Observable.just(permissions)
                .subscribeOn(AndroidSchedulers.mainThread())
                .concatMap((ignored) -> {
                    AppMethodBeat.i(125309);
                    Observable<Boolean> observable1 = new RxPermissions(cordova.getActivity()).request2(content.first, content.second, permissions);
                    AppMethodBeat.o(125309);
                    return observable1;
                })
                .doOnNext(granted -> {
                    AppMethodBeat.i(125308);
                    if (!granted) {
                        // For example, with CAMERA granted and RECORD_AUDIO denied with no
                        // rationale, granted is false. CAMERA is skipped because it is not denied,
                        // and the dialog opens for RECORD_AUDIO.
                        for (String permission : permissions) {
                            if (ContextCompat.checkSelfPermission(cordova.getActivity(), permission) == PackageManager.PERMISSION_DENIED
                                    && !ActivityCompat.shouldShowRequestPermissionRationale(cordova.getActivity(), permission)) {
                                final FragmentActivity activity = cordova.getActivity();
                                new PermissionSettingDialog().showDialog(activity.getSupportFragmentManager(), permission);
                                break;
                            }
                        }
                    }
                    AppMethodBeat.o(125308);
                });
        AppMethodBeat.o(125306);
        return observable;
    }

    /**
     * Subclasses override this to supply sub plugins; the default null means no delegation.
     */
    @Nullable
    protected List<CordovaPlugin> attachSubPluginList() {
        return null;
    }
}
