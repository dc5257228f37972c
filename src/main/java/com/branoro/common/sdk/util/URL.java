/*
 * Resolves the app's storage directories and server download root once, keeping them in static
 * fields so other code can build file paths and links without a Context. init must run before any
 * path getter, because each getter concatenates PACKAGE_PATH, and initUrl must run before
 * getDownloadUrl, which formats into FILES. init prefers external storage when asked and mounted,
 * otherwise internal storage. It creates chat, crop and edit folders under a temp folder in the
 * cache directory, and clears the crop folder's entries whenever it already exists.
 */
package com.branoro.common.sdk.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.drarezo.log.MLog;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.Arrays;

public class URL {
    public static String APP_PACKAGE_NAME;
    public static String APP_VERSION;
    public static int APP_BUILD;
    public static String FILES;

    public static String PACKAGE_PATH;//文件存放根路径
    public static String WWW_PATH;
    public static String TEMP_FOLDER = "temp";
    public static String CACHE_PATH;
    public static String DOWNLOAD_FILES_PATH;//下载文件的路径
    public static String CHAT_SEND_TEMP_FILE;//发送聊天文件临时存放地址
    public static String CROP_IMAGES_PATH;//裁剪图片的路径
    public static String EDIT_IMAGES_PATH;//图片编辑文件路径
    public static String ROOT_URL;
    public static String CORDOVA_PATH;


    public static void init(Context context) {
        init(context, true);
    }

    /**
     * 初始化外部文件目录
     *
     * @param context 上下文
     * @param isSD    是否优先使用外部存储
     */
    public static void init(final Context context, final boolean isSD) {
        if (context == null) {
            return;
        }
        APP_PACKAGE_NAME = context.getPackageName();
        APP_VERSION = SystemUtil.getVersionName(context);
        APP_BUILD = SystemUtil.getVersionCode(context);
        File dir = null;
        File tempDir = null;
        File cropImagesDir;
        File editImagesDir;
        // True only when the caller asks for external storage and it is mounted, so init(context,
        // false) uses internal storage even when a card is present.
        boolean sd = isSD && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        try {
            if (sd) {
                dir = context.getExternalFilesDir(null);
                File externalCacheDir = context.getExternalCacheDir();
                // Falls back to the internal cache when the external cache is unavailable, so the
                // temp folder always sits under some cache directory rather than under
                // PACKAGE_PATH.
                tempDir = new File((externalCacheDir != null ? externalCacheDir : context.getCacheDir()) + File.separator + TEMP_FOLDER);
                if (dir == null) {
                    dir = context.getFilesDir();
                }
            } else {
                dir = context.getFilesDir();
                tempDir = new File(context.getCacheDir() + File.separator + TEMP_FOLDER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception in the try block, falling back to the internal files
            // directory when none was resolved.
            PACKAGE_PATH = dir != null ? dir.getPath() : context.getFilesDir().getPath();
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            // Downloads share the temp folder, so they live in cache storage and not under
            // PACKAGE_PATH.
            DOWNLOAD_FILES_PATH = tempDir.getPath();

            File chatTempFileDir = new File(DOWNLOAD_FILES_PATH, "chatTemp");
            if (!chatTempFileDir.exists()) {
                chatTempFileDir.mkdirs();
            }

            cropImagesDir = new File(DOWNLOAD_FILES_PATH, "cropImages");
            if (!cropImagesDir.exists()) {
                cropImagesDir.mkdirs();
            } else {
                // Crop output from an earlier session is removed on every init, so crop files do
                // not outlive a restart.
                delCropImage(cropImagesDir);
            }

            editImagesDir = new File(DOWNLOAD_FILES_PATH, "editImages");
            if (!editImagesDir.exists()) {
                editImagesDir.mkdirs();
            }

            CHAT_SEND_TEMP_FILE = chatTempFileDir.getPath();
        }
        //通过Context.getExternalFilesDir()方法可以获取到 SDCard/Android/data/你的应用的包名/files/ 目录，一般放一些长时间保存的数据
        //通过Context.getExternalCacheDir()方法可以获取到 SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据
        CACHE_PATH = sd && context.getExternalCacheDir() != null ? context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
        WWW_PATH = PACKAGE_PATH + "/www";
        // Cordova content is nested one www level deeper than WWW_PATH.
        CORDOVA_PATH = PACKAGE_PATH + "/www/www";
        CROP_IMAGES_PATH = cropImagesDir.getPath();
        EDIT_IMAGES_PATH = editImagesDir.getPath();
    }

    private static void delCropImage(File dir) {
        if (dir != null && dir.listFiles() != null) {
            // No scheduler is set, so deletion runs synchronously on the calling thread; the
            // filter skips entries removed since the listing.
            Observable.fromIterable(Arrays.asList(dir.listFiles()))
                    .filter(new Predicate<File>() {
                        @Override
                        public boolean test(File file) throws Exception {
                            return file != null && file.exists();
                        }
                    }).doOnNext(new Consumer<File>() {
                @Override
                public void accept(File file) throws Exception {
                    file.delete();
                }
            }).subscribe();
        }
    }

    public static void initUrl(String url) {
        ROOT_URL = url;
        // The %s placeholder is filled by getDownloadUrl.
        FILES = ROOT_URL + "/mapservice/files/down/%s";
    }

    public static String getDownloadUrl(String fileName) {
        if (TextUtils.isEmpty(fileName)) return "";
        if (fileName.startsWith("http")) return fileName;
        return String.format(FILES, fileName);
    }

    public static String getModulePath(String identifier) {
        return PACKAGE_PATH + "/www/" + identifier;
    }

    public static String getModuleZipPath(String identifier, String version) {
        // For identifier "chat" and version "1.2" this gives PACKAGE_PATH/chat_1.2.zip, beside the
        // www folder rather than inside it.
        return PACKAGE_PATH + "/" + identifier + "_" + version + ".zip";
    }

    public static String getModuleNativePath(String identifier, String version) {
        return PACKAGE_PATH + "/" + identifier + "_" + version + ".apk";
    }

    public static String getSDFile(String identifier) {
        String filePath = "file://" + getModulePath(identifier) + "/index.html";
        MLog.i("getSDFile", filePath);
        return filePath;
    }


}
