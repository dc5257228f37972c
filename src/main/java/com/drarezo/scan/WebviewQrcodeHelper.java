/*
 * Adds an image long-press menu to WebViews in BaseActivity screens. Advice that runs after
 * BaseActivity.afterCreateView takes the first argument and installs one listener on each WebView
 * that is not yet tagged. A long press on an image records its URL, shows an action sheet with a
 * save item, and starts a background load and QR decode of the same image. When decoding yields a
 * result, the QR item is appended to the open sheet. Save asks for storage permission and copies
 * the image into the gallery. QR hands the decoded Result to MideaScanCallback.
 */
package com.drarezo.scan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.bumptech.glide.Glide;
import com.google.zxing.Result;
import com.drarezo.base.BaseActivity;
import com.drarezo.log.MLog;
import com.drarezo.util.WebViewCompat;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.brcode.activity.CodeUtils;
import com.branoro.glide.GlideApp;
import com.branoro.news.R;
import com.branoro.utils.GalleryUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class WebviewQrcodeHelper {

    /**
     * Runs after each execution of BaseActivity.afterCreateView and expects that method's first
     * argument to be the created View.
     */
    @After("execution(* com.drarezo.base.BaseActivity.afterCreateView(..))")
    public void afterCreateView(JoinPoint joinPoint) {
        AppMethodBeat.i(99094);
        View view = (View) joinPoint.getArgs()[0];
        attachWebView(view);
        AppMethodBeat.o(99094);
    }

    private void attachWebView(View view) {
        AppMethodBeat.i(99098);
        if (view instanceof WebView) {
            WebView webView = (WebView) view;
            // The R.id.tag1 tag marks a WebView that is already handled, so repeated
            // afterCreateView calls for the same view install the listener only once.
            if (webView.getTag(R.id.tag1) == null) {
                webView.setTag(R.id.tag1, true);
                webView.setOnLongClickListener(new OnWebViewLongClickListener(webView));
            }
        }
        AppMethodBeat.o(99098);
    }

    /**
     * One instance serves one WebView. The options list and adapter live as long as the listener,
     * while mUrl, qrResult and qrDisposable hold the state of the most recent long press.
     */
    private static class OnWebViewLongClickListener implements View.OnLongClickListener {
        private final BaseActivity activity;
        private final ArrayList<Option> options;
        private final McActionSheet.ListAdapter<Option> mAdapter;
        /**
         * Kept as a field so onLongClick can remove it and each successful decode can add the same
         * object back; Option.equals compares only ids, so remove would match an equal Option as
         * well.
         */
        private final Option qrCodeOption = new Option(com.branoro.connect.R.string.photo_view_action_more_qr);
        private String mUrl;
        private WebView webView;
        private Result qrResult;
        private Disposable qrDisposable;

        @SuppressLint("MissingPermission")
        OnWebViewLongClickListener(@NonNull WebView webView) {
            AppMethodBeat.i(34554);
            this.webView = webView;
            // The WebView's context must be a BaseActivity, because the permission request,
            // lifecycle binding, fragment manager and tips all go through it.
            activity = (BaseActivity) webView.getContext();
            options = new ArrayList<>();
            // At construction Save is the only item; the QR item is appended later by
            // detectQrCode.
            options.add(new Option(com.branoro.connect.R.string.photo_view_action_more_save));
            mAdapter = new McActionSheet.ListAdapter<>(options);
            mAdapter.setOnItemClickListener((actionSheet, v, item) -> {
                AppMethodBeat.i(34568);
                switch (item.id) {
                    case com.branoro.connect.R.string.photo_view_action_more_qr:
                        if (qrResult != null) {
                            MideaScanCallback scanCallback = new MideaScanCallback(activity);
                            // onAnalyzeSuccess gets no bitmap, only the Result from the latest
                            // successful decode.
                            scanCallback.onAnalyzeSuccess(null, qrResult);
                        }
                        break;
                    case com.branoro.connect.R.string.photo_view_action_more_save:
                        RxPermissions rxPermissions = new RxPermissions(activity);
                        // Saving runs only when the user grants WRITE_EXTERNAL_STORAGE; a denial
                        // does nothing, and an error from the request is logged.
                        rxPermissions.request2(
                                activity.getString(com.branoro.connect.R.string.write_permission_title),
                                activity.getString(com.branoro.connect.R.string.write_permission_for_save_photo),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).subscribe(
                                aBoolean -> {
                                    AppMethodBeat.i(34570);
                                    if (aBoolean) {
                                        saveToLocal();
                                    }
                                    AppMethodBeat.o(34570);
                                },
                                MLog::e
                        );
                        break;
                }
                AppMethodBeat.o(34568);
            });
            AppMethodBeat.o(34554);

        }

        /**
         * Loads the image on an io thread, decodes it on that thread and updates the menu on the
         * main thread. Any earlier pending detection is disposed first, so a result from an older
         * long press cannot add the item while a new image is shown.
         */
        private void detectQrCode(String url) {
            AppMethodBeat.i(34557);
            WebViewClient webViewClient;
            // WebView.getWebViewClient exists only from API 26 (O). On older versions only a
            // WebViewCompat can report its client; otherwise there is none, and the non-standard
            // URL branch is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webViewClient = webView.getWebViewClient();
            } else if (webView instanceof WebViewCompat) {
                webViewClient = ((WebViewCompat) webView).getWebViewClient();
            } else {
                webViewClient = null;
            }
            if (qrDisposable != null) {
                qrDisposable.dispose();
            }
            qrDisposable = Observable.fromCallable(() -> {
                AppMethodBeat.i(34560);
                Drawable drawable = null;
                // Glide loads these schemes directly. Any other URL is passed to the
                // WebViewClient's shouldInterceptRequest, so the page's own request handling
                // supplies the bytes.
                if (url.startsWith("http") || url.startsWith("data:") || url.startsWith("file") || url.startsWith("content") || url.startsWith("android.resource")) {
                    // The image is decoded to fit a 1000 by 1000 target, and get() blocks this io
                    // thread until the load ends.
                    drawable = GlideApp.with(activity).load(url).submit(1000, 1000).get();
                } else if (webViewClient != null) {
                    WebResourceResponse response = webViewClient.shouldInterceptRequest(webView, url);
                    if (response != null && response.getData() != null) {
                        java.io.InputStream data = response.getData();
                        try {
                            drawable = GlideApp.with(activity).load(data).submit(1000, 1000).get();
                        } finally {
                            // Closing only in finally is safe because get() has already waited for
                            // Glide to finish reading the stream.
                            data.close();
                        }
                    }
                }
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                AppMethodBeat.o(34560);
                return bitmap;
            })
                    .subscribeOn(Schedulers.io())
                    .compose(activity.bindToLifecycle())
                    .map(bitmap -> {
                        AppMethodBeat.i(34559);
                        // Zbar is tried first; ZXing runs only when Zbar returns null.
                        Result found = CodeUtils.scanQRImageZbar(bitmap);
                        if (found == null) {
                            found = CodeUtils.scanQRImageZXing(bitmap);
                        }
                        AppMethodBeat.o(34559);
                        return found;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        AppMethodBeat.i(34558);
                        qrResult = result;
                        // The count is read before adding, so it is the position of the appended
                        // item. For example, with only Save the count is 1, and the QR item is
                        // inserted at position 1.
                        int itemCount = mAdapter.getItemCount();
                        options.add(qrCodeOption);
                        mAdapter.notifyItemInserted(itemCount);
                        AppMethodBeat.o(34558);
                    }, MLog::e);
            AppMethodBeat.o(34557);
        }

        @SuppressLint("MissingPermission")
        @RequiresPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        private void saveToLocal() {
            AppMethodBeat.i(34556);
            WebViewClient webViewClient;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webViewClient = webView.getWebViewClient();
            } else if (webView instanceof WebViewCompat) {
                webViewClient = ((WebViewCompat) webView).getWebViewClient();
            } else {
                webViewClient = null;
            }
            // A local picture (file, content, android.resource) is read only for a local page, as
            // the WebView itself shows one only there.
            String pageUrl = webView.getUrl();
            boolean localPage = pageUrl != null && pageUrl.startsWith("file");
            // mUrl is read now, on the calling thread, so a later long press that changes mUrl
            // does not affect this save.
            Observable.just(mUrl)
                    .subscribeOn(Schedulers.io())
                    .map(s -> {
                        AppMethodBeat.i(34566);
                        java.io.File file;
                        // Uses the scheme rule of detectQrCode, local schemes only on a local page.
                        // A URL that neither Glide nor the WebViewClient can serve raises
                        // IllegalArgumentException, which shows the failure tip.
                        if (s.startsWith("http") || s.startsWith("data:") || localPage && (s.startsWith("file") || s.startsWith("content") || s.startsWith("android.resource"))) {
                            file = Glide.with(activity)
                                    .download(Uri.parse(s)).submit().get();
                        } else if (webViewClient != null) {//看看能不能先下载一下
                            WebResourceResponse response = webViewClient.shouldInterceptRequest(webView, s);
                            if (response != null && response.getData() != null) {
                                java.io.InputStream data = response.getData();
                                try {
                                    file = Glide.with(activity)
                                            .download(data).submit().get();
                                } finally {
                                    data.close();
                                }
                            } else {
                                throw new IllegalArgumentException("Url not support to download :" + s);
                            }
                        } else {
                            throw new IllegalArgumentException("Url not support to download :" + s);
                        }
                        AppMethodBeat.o(34566);
                        return file;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(file -> {
                        AppMethodBeat.i(34564);
                        // The gallery path that is returned only triggers the success tip; the
                        // subscriber does not use it otherwise.
                        String imgPath = GalleryUtil.saveImageToGallery(activity, file.getAbsolutePath());
                        AppMethodBeat.o(34564);
                        return imgPath;
                    })
                    .compose(activity.bindToLifecycle())
                    .subscribe(imgPath -> {
                        AppMethodBeat.i(34562);
                        activity.showTips(2, activity.getString(com.branoro.connect.R.string.p_session_save_to_gallery_success));
                        AppMethodBeat.o(34562);
                    }, e -> {
                        AppMethodBeat.i(34561);
                        MLog.e(e);
                        activity.showTips(3, activity.getString(com.branoro.connect.R.string.p_session_save_to_gallery_failed));
                        AppMethodBeat.o(34561);
                    });
            AppMethodBeat.o(34556);
        }

        @Override
        public boolean onLongClick(View v) {
            AppMethodBeat.i(34555);
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            if (hitTestResult == null) {
                AppMethodBeat.o(34555);
                return false;
            }
            if (hitTestResult.getType() != WebView.HitTestResult.IMAGE_TYPE) {
                AppMethodBeat.o(34555);
                return false;
            }
            mUrl = hitTestResult.getExtra();
            // Drops the QR item left from a previous press before the sheet opens, so the item
            // appears only after the new image decodes.
            options.remove(qrCodeOption);
            new McActionSheet.Builder()
                    .setAdapter(mAdapter)
                    .build()
                    .show(activity.getSupportFragmentManager());
            // Detection starts after the sheet is shown, so the QR item can be inserted into the
            // open sheet when decoding finishes.
            detectQrCode(mUrl);
            AppMethodBeat.o(34555);
            return true;
        }

        /**
         * A menu entry identified by a string resource id. It is an inner class because toString
         * resolves the id to label text through the enclosing activity.
         */
        private class Option {
            int id;

            Option(int id) {
                this.id = id;
            }

            @Override
            public boolean equals(Object o) {
                return o instanceof Option && ((Option) o).id == id;
            }

            @Override
            public String toString() {
                AppMethodBeat.i(125887);
                String string = activity.getString(id);
                AppMethodBeat.o(125887);
                return string;
            }
        }
    }

    /**
     * Holds the exception thrown while creating the singleton; aspectOf passes it as the cause
     * when no instance exists.
     */
    private static Throwable initFailureCause;
    /**
     * Returns the single instance created by the static initializer, or throws
     * NoAspectBoundException when that creation failed.
     */
    public static WebviewQrcodeHelper aspectOf() {
        AppMethodBeat.i(99106);
        if (ajc$perSingletonInstance == null) {
            NoAspectBoundException ex = new NoAspectBoundException("com.drarezo.scan.WebviewQrcodeHelper", initFailureCause);
            AppMethodBeat.o(99106);
            throw ex;
        }
        AppMethodBeat.o(99106);
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    private static void postClinit() {
        AppMethodBeat.i(99111);
        ajc$perSingletonInstance = new WebviewQrcodeHelper();
        AppMethodBeat.o(99111);
    }

    public static WebviewQrcodeHelper ajc$perSingletonInstance = null;

    static {
        // Creation errors are caught so that loading the class still succeeds; after a failure
        // hasAspect reports false and aspectOf throws.
        AppMethodBeat.i(99113);
        try {
            postClinit();
        } catch (Throwable e) {
            initFailureCause = e;
        }
        AppMethodBeat.o(99113);
    }
}
