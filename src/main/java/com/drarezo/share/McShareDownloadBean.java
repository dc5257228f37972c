/*
 * Shares an image that starts as either a base64 string or a URL. Each public share method hands
 * its work to a new background thread. That thread writes the bytes to a file in the app's
 * external cache dir, named after the source string's hashCode plus ".png". If the file already
 * exists it is reused. The file's path then opens the contact chooser; for base64 input with a
 * platform given, the file is instead decoded and shared through Umeng on the UI thread. The
 * single instance holds no per-call state.
 */
package com.drarezo.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class McShareDownloadBean {
    private static McShareDownloadBean INSTANCE = null;

    //用inSampleSize的大小和采用大小仞小的方式将图片压缩为接近要求的图片
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        AppMethodBeat.i(112587);
        System.gc();
        // inSampleSize 2 decodes at half width and half height, so a 1000x800 image becomes
        // 500x400.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        AppMethodBeat.o(112587);
        return options;
    }

    public static McShareDownloadBean getInstance() {
        AppMethodBeat.i(112572);
        // The class lock makes the null check and the creation one step, so two threads cannot
        // each create an instance.
        synchronized (McShareDownloadBean.class) {
            if (INSTANCE == null) {
                INSTANCE = new McShareDownloadBean();
            }
        }
        AppMethodBeat.o(112572);
        return INSTANCE;
    }


    private void showShareAction(final Activity context, File file, final SHARE_MEDIA shareMedia) {
        AppMethodBeat.i(112581);
        // A null platform opens the chooser with the file path. Otherwise the file is decoded on
        // the calling background thread and only the ShareAction is posted to the UI thread.
        if (shareMedia == null) {
            //没有传递分享的平台类型
            ChooseActivity.intent(context).actionType(7)
                    .supportCustomerTitle(true).isSingle(true)
                    .qrCodePath(file.getAbsolutePath()).start();
        } else {
            final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), getBitmapOption(2));
            context.runOnUiThread(() -> {
                AppMethodBeat.i(112596);
                new ShareAction(context).setPlatform(shareMedia).withMedia(new UMImage(context, bitmap)).share();
                AppMethodBeat.o(112596);
            });
        }
        AppMethodBeat.o(112581);
    }


    public boolean fileIsExists(String strFile) {
        AppMethodBeat.i(112585);
        // Any exception counts as missing. For example, a null path makes the File constructor
        // throw, and the method returns false.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                AppMethodBeat.o(112585);
                return false;
            }
        } catch (Exception e) {
            AppMethodBeat.o(112585);
            return false;
        }
        AppMethodBeat.o(112585);
        return true;
    }


    /**
     * 调用友盟的分享功能，将 base64 转为 bitmap 下载到本地，再调用分享工具进行分享的方法;
     *
     * @param context
     * @param base64
     */
    public void shareBase64Image(final Activity context, final String base64, final SHARE_MEDIA shareMedia) {
        AppMethodBeat.i(112576);
        final Context applicationContext = context.getApplicationContext();
        new Thread(() -> {
            AppMethodBeat.i(112603);
            // The first 22 characters are dropped before naming and decoding. A string shorter
            // than that throws StringIndexOutOfBoundsException, which the IOException handler
            // below does not catch.
            String mBase64 = base64.substring(22);
            // The same payload always maps to the same name, so it is decoded once. hashCode can
            // be negative, which gives names such as "-12345.png".
            final String fileName = mBase64.hashCode() + ".png";

            File fileDir = applicationContext.getExternalCacheDir();
            File file = new File(fileDir, fileName);
            FileOutputStream out = null;
            try {
                // When the file exists, decoding and writing are skipped but the share still runs.
                if (!file.exists()) {
                    file.createNewFile();
                    byte[] bytes = Base64.decode(mBase64, Base64.DEFAULT);
                    ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                    byte[] buffer = new byte[1024];
                    out = new FileOutputStream(file);
                    int bytesRead = 0;
                    while ((bytesRead = bais.read(buffer)) != -1) {
                        out.write(buffer, 0, bytesRead);
                    }
                }
                showShareAction(context, file, shareMedia);
            } catch (IOException e) {
                MLog.e(e);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        MLog.e(e);
                    }
                }
            }
            AppMethodBeat.o(112603);
        }).start();
        AppMethodBeat.o(112576);
    }

    /**
     * 通过URL获取图片，下载到本地后，再打开选择会话界面进行分享
     *
     * @param context
     * @param url
     */

    public void shareImageToMeixin(final Activity context, final String url) {
        AppMethodBeat.i(112583);
        final Context applicationContext = context.getApplicationContext();
        new Thread(() -> {
            AppMethodBeat.i(112592);
            // A null or empty url ends the thread before any network access.
            if (TextUtils.isEmpty(url)) {
                AppMethodBeat.o(112592);
                return;
            }
            try {
                URL mUrl = new URL(url);
                URLConnection conn = mUrl.openConnection();
                // The connection opens before the cache check, so a cached file still costs one
                // request.
                InputStream is = conn.getInputStream();
                // getContentLength returns -1 when the server sends no length, and that value
                // turns off the completeness check below.
                int length = conn.getContentLength();
                Log.e("", "文件长度 = " + length);
                String fileName = url.hashCode() + ".png";
                File fileDir = applicationContext.getExternalCacheDir();
                File file = new File(fileDir, fileName);
                if (!fileIsExists(file.getAbsolutePath())) {
                    byte[] buffer = new byte[1024];
                    // The bytes go to a side file, which becomes the cached file only when every
                    // byte the server announced has come; a dropped download leaves no cache entry.
                    File part = new File(fileDir, fileName + ".part");
                    OutputStream output = new FileOutputStream(part.getAbsolutePath());
                    int bytesRead = 0;
                    long total = 0;
                    while ((bytesRead = is.read(buffer)) != -1) {
                        output.write(buffer, 0, bytesRead);
                        total += bytesRead;
                    }
                    output.close();
                    is.close();
                    // For example, 4096 bytes received of an announced 5000 throws. The catch
                    // below logs it, and the chooser does not open.
                    if (length >= 0 && total != length) {
                        throw new IOException("download ended after " + total + " of " + length + " bytes");
                    }
                    part.renameTo(file);
                    ChooseActivity.intent(context).actionType(7)
                            .supportCustomerTitle(true).isSingle(true)
                            .qrCodePath(file.getAbsolutePath()).start();
                } else {
                    ChooseActivity.intent(context).actionType(7)
                            .supportCustomerTitle(true).isSingle(true)
                            .qrCodePath(file.getAbsolutePath()).start();
                }
            } catch (Exception e) {
                MLog.e(e);
            }
            AppMethodBeat.o(112592);
        }).start();
        AppMethodBeat.o(112583);
    }
}
