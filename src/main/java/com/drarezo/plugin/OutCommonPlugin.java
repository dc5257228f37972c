/*
 * Extends ConnectCommonPlugin with image compression and keep-screen-on toggles, and passes other
 * actions to the parent. For compress, each argument is a URI string. The images are compressed
 * with Luban on an IO thread into a sketch cache folder, and the page receives the output file
 * URIs on the main thread. wakeLockOn and wakeLockOff set or clear the window's keep-screen-on
 * flag on the UI thread, then still fall through to the parent's execute.
 */
package com.drarezo.plugin;

import android.app.Activity;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.branoro.web.plugin.ConnectCommonPlugin;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;

import top.zibin.luban.Luban;

public class OutCommonPlugin extends ConnectCommonPlugin {
    private static final String ACTION_NAME = "compress";
    private static final String SAVE_DIR = "/sketch";
    private PowerManager.WakeLock wakeLock;
    @Override
    public boolean execute(final String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        if (TextUtils.equals(action, ACTION_NAME)) {
            if (args != null) {
                // Compressed files go to a "sketch" folder under the external cache dir
                // (the internal one when there is none).
                File cacheDir = cordova.getActivity().getExternalCacheDir();
                // For example, an external cache dir of ".../cache" gives ".../cache/sketch/".
                // mkdir creates only that last folder.
                String saveDir = (cacheDir != null ? cacheDir : cordova.getActivity().getCacheDir()) + SAVE_DIR + File.separator;
                File saveFile = new File(saveDir);
                if (!saveFile.exists()) {
                    saveFile.mkdir();
                }
                int size = args.length();
                final List<Uri> uris = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // Each argument is parsed as a Uri in order, so results line up with the
                    // inputs as Luban returns them.
                    uris.add(Uri.parse(args.optString(i)));
                }
                Observable.just(uris)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<List<Uri>, List<String>>() {
                            @Override
                            public List<String> apply(List<Uri> uris) throws Exception {
                                // get() compresses synchronously, which is why this runs on the IO
                                // scheduler. ignoreBy(200) makes Luban skip files under 200 KB.
                                List<File> list = Luban.with(context).load(uris).ignoreBy(200).setTargetDir(saveDir).get();
                                List<String> paths = new ArrayList<>();
                                for (File file : list) {
                                    paths.add(Uri.fromFile(file).toString());
                                }
                                return paths;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread()).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        callbackContext.error(throwable.getMessage());
                    }
                }).subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {
                        JSONArray uris = new JSONArray();
                        for (String uri : list) {
                            uris.put(uri);
                        }
                        callbackContext.success(uris);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error has already been reported to the page by doOnError above.
                    }
                });

            }
            // compress returns here without calling the parent. With null args, no result is sent.
            return true;
        }else if("wakeLockOn".equals(action))
        {
            final Activity activity = cordova.getActivity();
            // The Thread is used only as a Runnable and is never started. runOnUiThread applies
            // the window flag on the UI thread.
            activity.runOnUiThread(new Thread()
            {
                @Override
                public void run(){
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            });
        }else if("wakeLockOff".equals(action))
        {
            final Activity activity = cordova.getActivity();
            activity.runOnUiThread(new Thread()
            {
                @Override
                public void run(){
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            });
        }
        // The wake actions also reach the parent, and its return value becomes this call's result.
        return super.execute(action, args, callbackContext);
    }
}
