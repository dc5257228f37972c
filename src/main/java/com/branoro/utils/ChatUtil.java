/*
 * Manages a chat screen's soft keyboard and an extra bottom panel that takes the keyboard's place,
 * and opens, reads or names files. The instance methods share editText, activity and callback, so
 * the matching setters must run before the methods that use them. The keyboard height is measured
 * from the visible window frame, stored under one preference key and reused to size the panel when
 * the keyboard is closed. The static methods turn a file path into a content URI through
 * FileProvider7 and build view intents by extension. displayText reads a text file off the main
 * thread and hands the text back on it.
 */
package com.branoro.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drarezo.log.MLog;
import com.drarezo.util.FileProvider7;
import com.drarezo.util.ToastUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.PreferencesBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.wrap.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Random;

public class ChatUtil {

    /**
     * Preference key for the last keyboard height in pixels; it is written by
     * getSupportSoftInputHeight and calcKeyboardHeight and read by showLayout.
     */
    private static final String SHARE_PREFERENCE_TAG = "sys_keyboard_height";

    /**
     * Gets panel events from showLayout and hideLayout and keyboard events from the layout
     * listener; every call site checks it for null, so it may stay unset.
     */
    private Callback callback;
    private Activity activity;
    /**
     * Must be set before showSoftInput, hideSoftInput or unlockContentHeightDelayed, which use it
     * without a null check.
     */
    private EditText editText;

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Focus comes first so that the input method has a focused view to attach to.
     */
    public void showKeyboard(EditText editText) {
        AppMethodBeat.i(24877);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        AppMethodBeat.o(24877);
    }

    public void hideKeyboard(EditText editText) {
        AppMethodBeat.i(24878);
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.clearFocus();
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        AppMethodBeat.o(24878);
    }

    /**
     * Closes the keyboard for whatever view has focus; with no focused view a new View stands in,
     * so imm gets a view from either path.
     */
    public void hideKeyboard(Activity activity) {
        AppMethodBeat.i(24879);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity.getBaseContext());
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        AppMethodBeat.o(24879);
    }

    /**
     * Returns true only when the panel was visible and has now been hidden, so the caller can
     * consume the back press instead of leaving the screen.
     */
    public boolean interceptBackPress(View shareView) {
        AppMethodBeat.i(24880);
        boolean stopByPlusOrEmoji = false;
        if (shareView != null && shareView.isShown()) {
            stopByPlusOrEmoji = true;
            hideLayout(shareView, false);
        }
        AppMethodBeat.o(24880);
        return stopByPlusOrEmoji;
    }

    /**
     * Does nothing unless the panel is shown; isShown also needs every ancestor to be visible, so
     * a panel inside a hidden parent is left alone and no callback fires.
     */
    public void hideLayout(View shareView, boolean showSoftInput) {
        AppMethodBeat.i(24881);
        if (shareView != null) {
            if (shareView.isShown()) {
                shareView.setVisibility(View.GONE);
                if (showSoftInput) {
                    showSoftInput();
                }
                if (callback != null) {
                    callback.hideLayout();
                }
            }
        }
        AppMethodBeat.o(24881);
    }

    /**
     * The keyboard request is posted to the view's queue so that it runs after the focus request
     * above has been handled.
     */
    public void showSoftInput() {
        AppMethodBeat.i(24882);
        editText.requestFocus();
        editText.post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(33171);
                showKeyboard(editText);
                AppMethodBeat.o(33171);
            }
        });
        AppMethodBeat.o(24882);
    }

    public void hideSoftInput() {
        AppMethodBeat.i(24884);
        hideKeyboard(editText);
        AppMethodBeat.o(24884);
    }

    /**
     * Sizes the panel to the keyboard so the content above does not jump when one replaces the
     * other. If the keyboard is open now, its measured height is used; otherwise the stored height
     * is used, or 400 pixels if none was ever stored.
     */
    public void showLayout(View shareView) {
        AppMethodBeat.i(24885);
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight == 0) {
            softInputHeight = PreferencesBean.getInstance().getDefaultPreferences().getInt(SHARE_PREFERENCE_TAG, 400);
        }
        // The keyboard is hidden only after its height has been read, since the height is measured
        // from the window while it is still open.
        hideSoftInput();
        shareView.getLayoutParams().height = softInputHeight;
        shareView.setVisibility(View.VISIBLE);
        if (callback != null) {
            callback.showLayout();
        }
        AppMethodBeat.o(24885);
    }

    /**
     * Measures the keyboard as the gap between the root view's bottom and the visible frame's
     * bottom, minus the navigation bar on API 20 and up. Example: a root height of 1920 with a
     * visible bottom of 1100 gives 820; with a 126-pixel bar the result is 694. Needs activity to
     * be set.
     */
    private int getSupportSoftInputHeight() {
        AppMethodBeat.i(24886);
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        int softInputHeight = screenHeight - r.bottom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }
        if (softInputHeight < 0) {
            Log.w("EmotionInputDetector", "Warning: value of softInputHeight is below zero!");
        }
        // Only a positive height is stored, so a closed keyboard (0) or a negative result never
        // overwrites the last good value.
        if (softInputHeight > 0) {
            PreferencesBean.getInstance().getDefaultPreferences().edit().putInt(SHARE_PREFERENCE_TAG, softInputHeight).apply();
        }
        AppMethodBeat.o(24886);
        return softInputHeight;
    }

    /**
     * The bar height is the real display height minus the usable height. Example: 1920 real minus
     * 1794 usable gives 126. The only caller runs it on API 20 and up, which is above the level
     * getRealMetrics needs.
     */
    @TargetApi(17)
    private int getSoftButtonsBarHeight() {
        AppMethodBeat.i(24887);
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        this.activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // When the usable height equals the real height there is no bar to subtract, and 0 is
        // returned.
        if (realHeight > usableHeight) {
            AppMethodBeat.o(24887);
            return realHeight - usableHeight;
        }
        AppMethodBeat.o(24887);
        return 0;
    }

    /**
     * Any nonzero measured height counts as shown; as a side effect, a positive height is also
     * saved to preferences.
     */
    public boolean isSoftInputShown() {
        AppMethodBeat.i(24891);
        boolean isShown = getSupportSoftInputHeight() != 0;
        AppMethodBeat.o(24891);
        return isShown;
    }

    /**
     * showLayout and hideLayout report the panel; showKeyboard and hideKeyboard are sent from the
     * listener that calcKeyboardHeight installs.
     */
    public interface Callback {

        void showLayout();

        void hideLayout();

        void hideKeyboard();

        void showKeyboard();
    }

    /**
     * Pins the content's parent to its present pixel height with weight 0, so the weight no longer
     * stretches it while the keyboard and panel swap places. The parent's layout params must be
     * LinearLayout params, or the cast throws.
     */
    public void lockContentHeight(View mContentView) {
        AppMethodBeat.i(24889);
        View mContentParent = (View) mContentView.getParent();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentParent.getLayoutParams();
        params.height = mContentView.getHeight();
        params.weight = 0.0F;
        AppMethodBeat.o(24889);
    }

    /**
     * Puts the parent's weight back to 1 after 200 milliseconds so it can fill the free space
     * again once the swap has settled. It posts through editText, so that must be set; the pinned
     * height is left as it was.
     */
    public void unlockContentHeightDelayed(final View mContentView) {
        AppMethodBeat.i(24890);
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(30241);
                ((LinearLayout.LayoutParams) ((View) mContentView.getParent()).getLayoutParams()).weight = 1.0F;
                AppMethodBeat.o(30241);
            }
        }, 200L);
        AppMethodBeat.o(24890);
    }

    /**
     * Installs a listener on the decor view that reports keyboard opening and closing and records
     * the height. Each call adds one more listener, and none is removed here.
     */
    public void calcKeyboardHeight() {
        AppMethodBeat.i(24888);
        final PreferencesBean preferencesBean = PreferencesBean.getInstance();
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Visible frame bottom seen at the last layout; 0 means nothing has been recorded yet.
            private int lastBottom;

            @Override
            public void onGlobalLayout() {
                AppMethodBeat.i(25720);
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // The first layout only records the bottom, and an unchanged bottom means no
                // keyboard change, so neither one fires a callback.
                if (lastBottom == 0 || lastBottom == r.bottom) {
                    lastBottom = r.bottom;
                    AppMethodBeat.o(25720);
                    return;
                }
                // A shrinking bottom means the keyboard opened. Example: 1800 to 1000 gives 800,
                // showKeyboard fires and 800 is stored. The reverse gives -800, hideKeyboard fires
                // and the absolute value 800 is stored.
                int heightDiff = lastBottom - r.bottom;
                if (heightDiff > 0) {
                    if (callback != null) {
                        callback.showKeyboard();
                    }
                } else {
                    if (callback != null) {
                        callback.hideKeyboard();
                    }
                }
                int height = Math.abs(heightDiff);
                preferencesBean.getDefaultPreferences().edit().putInt(SHARE_PREFERENCE_TAG, height).apply();
                lastBottom = r.bottom;
                AppMethodBeat.o(25720);
            }
        });
        AppMethodBeat.o(24888);
    }

    /**
     * Returns whether any installed activity accepts this file's content URI with the MIME type
     * guessed from its extension; an unknown extension leaves the type null.
     */
    public static boolean checkFileTypeAccess(String filePath) {
        AppMethodBeat.i(24893);
        Uri uri = FileProvider7.getUriForFile(CommonApplication.getAppContext(), new File(filePath));

        PackageManager packageManager = CommonApplication.getAppContext().getPackageManager();
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent();
        intent.setDataAndType(uri, mimeType);
        boolean value = intent.resolveActivity(packageManager) != null;
        AppMethodBeat.o(24893);
        return value;
    }

    /**
     * Picks a viewer by extension and starts it, or shows a toast when the file is missing, no app
     * matches or building the intent throws.
     */
    public static void openFile(Context context, String filePath, String filename) {
        AppMethodBeat.i(24892);
        File f = new File(filePath);
        if (!f.exists()) {
            ToastUtils.showShort(context, R.string.file_err_not_found);
            AppMethodBeat.o(24892);
            return;
        }
        // An empty display name falls back to the file's own name, and only that name is used to
        // find the extension.
        if (TextUtils.isEmpty(filename)) {
            filename = f.getName();
        }
        // Example: "Report.PDF" has its last dot at index 6, so the extension becomes "pdf". A
        // name with no dot gives -1 + 1 = 0 and the whole name, such as "readme", which falls
        // through to the catch-all intent.
        String extension = filename.substring(filename.lastIndexOf(".") + 1, filename.length()).toLowerCase();
        try {
            Intent intent;
            if (TextUtils.isEmpty(extension)) {
                intent = getAllIntent(filePath);
            } else {
                extension = extension.toLowerCase();
                if (extension.equals("m4a") || extension.equals("mp3") || extension.equals("mid") ||
                        extension.equals("xmf") || extension.equals("ogg") || extension.equals("wav")) {
                    intent = getAudioFileIntent(filePath);
                } else if (extension.equals("3gp") || extension.equals("mp4")) {
                    intent = getVideoFileIntent(filePath);
                } else if (extension.equals("jpg") || extension.equals("gif") || extension.equals("png") ||
                        extension.equals("jpeg") || extension.equals("bmp")) {
                    intent = getImageFileIntent(filePath);
                } else if (extension.equals("apk")) {
                    // When the F_USER_OLIVE build flag is true, office documents go to the app's
                    // own document viewer, named by an action built from the package name.
                    // Otherwise they are handled by the branches below.
                    intent = getApkFileIntent(filePath);
                } else if (BuildConfigHelper.booleanV("F_USER_OLIVE", false) && (extension.equals("ppt") || extension.equals("pptx") || extension.endsWith("xls") || extension.equals("xlsx")
                        || extension.equals("doc") || extension.equals("docx"))) {
                    intent = new Intent(context.getPackageName() + ".DocumentViewerActivity");
                    intent.putExtra("path", filePath);
                } else if (extension.equals("ppt") || extension.equals("pptx")) {
                    intent = getPptFileIntent(filePath);
                } else if (extension.endsWith("xls") || extension.equals("xlsx")) {
                    intent = getExcelFileIntent(filePath);
                } else if (extension.equals("doc") || extension.equals("docx")) {
                    intent = getWordFileIntent(filePath);
                } else if (extension.equals("pdf")) {
                    intent = new Intent(context.getPackageName() + ".DocumentViewerActivity");
                    intent.putExtra("path", filePath);
                } else if (extension.equals("chm")) {
                    intent = getChmFileIntent(filePath);
                } else if (extension.equals("txt")) {
                    intent = getTextFileIntent(filePath, false);
                } else {
                    intent = getAllIntent(filePath);
                }
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 授予目标应用读取 content uri 的权限
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // Only the best match is resolved; the activity name check stops a non-apk file
                // from being passed to the system package installer.
                ResolveInfo resolveInfo = CommonApplication.getApp().getPackageManager().resolveActivity(intent, PackageManager.MATCH_ALL);
                if (resolveInfo == null || (!TextUtils.equals("apk", extension) && resolveInfo.activityInfo.name.contains("PackageInstallerActivity"))) {
                    // 无可用应用，或非apk文件却落到系统安装界面时，提示文件类型无法打开
                    ToastUtils.showShort(context, context.getString(R.string.check_file_type_access_err, extension));
                } else {
                    context.startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShort(context, context.getString(R.string.check_file_type_access_err, extension));
                MLog.e(e);
            }
        } catch (Exception e) {
            ToastUtils.showShort(context, e.getMessage());
        }
        AppMethodBeat.o(24892);
    }

    /**
     * Android获取一个用于打开图片文件的intent
     */
    public static Intent getImageFileIntent(String path) {
        AppMethodBeat.i(24902);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = FileProvider7.getUriForFile(CommonApplication.getAppContext(), new File(path));
        intent.setDataAndType(uri, "image/*");
        AppMethodBeat.o(24902);
        return intent;
    }

    /**
     * Android获取一个用于打开PPT文件的intent
     */
    public static Intent getPptFileIntent(String path) {
        AppMethodBeat.i(24903);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = FileProvider7.getUriForFile(CommonApplication.getAppContext(), new File(path));
        intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        AppMethodBeat.o(24903);
        return intent;
    }

    /**
     * Android获取一个用于打开Excel文件的intent
     */
    public static Intent getExcelFileIntent(String path) {
        AppMethodBeat.i(24904);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = FileProvider7.getUriForFile(CommonApplication.getAppContext(), new File(path));
        intent.setDataAndType(uri, "application/vnd.ms-excel");
        AppMethodBeat.o(24904);
        return intent;
    }

    /**
     * Android获取一个用于打开Word文件的intent
     */
    public static Intent getWordFileIntent(String path) {
        AppMethodBeat.i(24905);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = FileProvider7.getUriForFile(CommonApplication.getAppContext(), new File(path));
        intent.setDataAndType(uri, "application/msword");
        AppMethodBeat.o(24905);
        return intent;
    }

    /**
     * Android获取一个用于打开CHM文件的intent
     */
    public static Intent getChmFileIntent(String path) {
        AppMethodBeat.i(24906);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = FileProvider7.getUriForFile(CommonApplication.getAppContext(), new File(path));
        intent.setDataAndType(uri, "application/x-chm");
        AppMethodBeat.o(24906);
        return intent;
    }

    /**
     * Android获取一个用于打开文本文件的intent
     */
    public static Intent getTextFileIntent(String path, boolean isUri) {
        AppMethodBeat.i(24907);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When true, path is parsed as a URI string as it stands. Otherwise it is taken as a file
        // path and wrapped through FileProvider7.
        if (isUri) {
            Uri uri = Uri.parse(path);
            intent.setDataAndType(uri, "text/plain");
        } else {

            Uri uri = FileProvider7.getUriForFile(CommonApplication.getAppContext(), new File(path));
            intent.setDataAndType(uri, "text/plain");
        }
        AppMethodBeat.o(24907);
        return intent;
    }

    /**
     * The file is read on an io scheduler and the text is handed to callback on the main thread;
     * any failure in reading ends in onError instead. callback may be null, and then the result is
     * dropped.
     */
    public static void displayText(final String path, final TxtCallback callback, final boolean isWeb) {
        AppMethodBeat.i(24909);
        Flowable.just(new File(path))
                .subscribeOn(Schedulers.io())
                .map(new Function<File, String>() {
                    @Override
                    public String apply(@NonNull File file) throws Exception {
                        AppMethodBeat.i(24912);
                        FileInputStream bis = new FileInputStream(file);
                        BufferedInputStream in = new BufferedInputStream(bis);                    //缓冲流
                        /** 防止一些txt文件乱码 */
                        BufferedReader bufferedReader;
                        // The detector may return several names joined by commas; only the first
                        // is used. If it returns nothing, or that name makes the reader throw,
                        // UTF-8 is used instead.
                        String encoding = new FileCharsetDetector().guessFileEncoding(file);
                        if (!TextUtils.isEmpty(encoding)) {
                            try {
                                encoding = encoding.split(",")[0];
                                bufferedReader = new BufferedReader(new InputStreamReader(in, encoding));
                            } catch (Exception e) {
                                e.printStackTrace();
                                bufferedReader = new BufferedReader(new InputStreamReader(in, "utf-8"));
                            }
                        } else {
                            bufferedReader = new BufferedReader(new InputStreamReader(in, "utf-8"));
                        }
                        String line;
                        StringBuilder stringBuilder = new StringBuilder();
                        // readLine strips each line ending, and a separator is added after every
                        // line, the last one too. Example: "a" and "b" become "a<br>b<br>" for web
                        // or "a\nb\n" otherwise.
                        while ((line = bufferedReader.readLine()) != null) {
                            stringBuilder.append(line);
                            stringBuilder.append(isWeb ? "<br>" : "\n");
                        }
                        // Closing the reader also closes the buffered and file streams it wraps.
                        bufferedReader.close();
                        String string = stringBuilder.toString();

                        AppMethodBeat.o(24912);
                        return string;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        AppMethodBeat.i(24911);
                        if (callback != null) {
                            callback.onResult(s);
                        }
                        AppMethodBeat.o(24911);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        AppMethodBeat.i(24910);
                        try {
                            if (callback != null) {
                                callback.onError();
                            }
                            MLog.e(throwable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppMethodBeat.o(24910);
                    }
                });
        AppMethodBeat.o(24909);
    }

    /**
     * onResult gets the whole file text; onError gets no detail, since the throwable goes only to
     * the log.
     */
    public interface TxtCallback {
        void onResult(String s);

        void onError();
    }

    /**
     * 打开apk的intent
     */
    public static Intent getApkFileIntent(String path) {
        AppMethodBeat.i(24895);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = FileProvider7.getUriForFile(CommonApplication.getAppContext(), new File(path));
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        AppMethodBeat.o(24895);
        return intent;
    }

    /**
     * 打开所有文件的intent
     */
    public static Intent getAllIntent(String path) {
        AppMethodBeat.i(24894);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = FileProvider7.getUriForFile(CommonApplication.getAppContext(), new File(path));
        intent.setDataAndType(uri, "*/*");
        AppMethodBeat.o(24894);
        return intent;
    }

    /**
     * Keeps the path as given but swaps the scheme to content and the authority to the html file
     * provider; unlike the other builders it does not go through FileProvider7 and adds no
     * category or flags.
     */
    public static Intent getHtmlFileIntent(String path) {
        AppMethodBeat.i(24900);
        Uri data = Uri.parse(path).buildUpon().encodedAuthority("com.android.htmlfileprovider").scheme("content").encodedPath(path).build();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(data, "text/html");
        AppMethodBeat.o(24900);
        return intent;
    }

    /**
     * Android获取一个用于打开音频文件的intent
     */
    public static Intent getAudioFileIntent(String path) {
        AppMethodBeat.i(24899);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        Uri uri = FileProvider7.getUriForFile(CommonApplication.getAppContext(), new File(path));
        intent.setDataAndType(uri, "audio/*");
        AppMethodBeat.o(24899);
        return intent;
    }

    /**
     * Android获取一个用于打开视频文件的intent
     */
    public static Intent getVideoFileIntent(String path) {
        AppMethodBeat.i(24898);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        Uri uri = FileProvider7.getUriForFile(CommonApplication.getAppContext(), new File(path));
        intent.setDataAndType(uri, "video/*");
        AppMethodBeat.o(24898);
        return intent;
    }

    /**
     * 获取随机数（毫秒时间+随机数）
     */
    public static String getRandomSource() {
        AppMethodBeat.i(24908);
        final String ALL_CHAR_NUM = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        sb.append(System.currentTimeMillis());//获取毫秒的时间
        for (int i = 0; i < 10; i++) {
            int number = random.nextInt(ALL_CHAR_NUM.length());
            sb.append(ALL_CHAR_NUM.charAt(number));
        }
        AppMethodBeat.o(24908);
        return sb.toString();
    }

}
