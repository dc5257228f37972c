/*
 * Turns images into shareable cache files and passes them to a share target. Images come from a
 * Base64 string, a URL or a cached copy, each stored in the app's external cache directory under a
 * name built from the String hashCode of its source, so shareBase64Image and shareImage reuse an
 * existing file for a repeated source. Each share call runs on its own new thread and posts the
 * umeng ShareAction back with runOnUiThread. A null SHARE_MEDIA in shareBase64Image, and every
 * shareImageToMeixin call, open ChooseActivity with the file path instead. getInstance gives the
 * shared instance used to call the non-static methods.
 */
package com.branoro.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.drarezo.contacts.choose.ChooseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class MCShareDownloadBean {
    public final static int TYPE_MEIXIN = 13800;
    public final static int TYPE_OTHER = 10010;
    /**
     * Lazily filled by getInstance.
     */
    public static MCShareDownloadBean instance;

    /**
     * Blocking download decoded straight from the stream; returns null when the connection fails
     * with an IOException or the bytes are not a decodable image, and must run off the main thread
     * since Android forbids network I/O there.
     */
    public static Bitmap getBitMBitmap(String urlpath) {
        AppMethodBeat.i(120126);
        Bitmap map = null;
        try {
            URL url = new URL(urlpath);
            URLConnection conn = url.openConnection();
            conn.connect();
            try (InputStream in = conn.getInputStream()) {
                map = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(120126);
        return map;
    }

    public static MCShareDownloadBean getInstance() {
        AppMethodBeat.i(120122);
        // The class lock is taken on every call, so concurrent first calls still create a single
        // instance.
        synchronized (MCShareDownloadBean.class) {
            if (instance == null) {
                instance = new MCShareDownloadBean();
            }
            AppMethodBeat.o(120122);
            return instance;
        }
    }

    /**
     * 保存图片到文件
     */
    public static String saveBitmap(Bitmap mBitmap, String imgUrl, File file) {
        // Creates missing parent directories and the file, then overwrites it with the bitmap as
        // JPEG at quality 100; returns the absolute path, or null if any of these steps throws an
        // IOException. A null bitmap throws NullPointerException out of this method.
        AppMethodBeat.i(120141);
        String savePath;
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            AppMethodBeat.o(120141);
            return null;
        }
        savePath = file.getAbsolutePath();
        AppMethodBeat.o(120141);
        return savePath;
    }

    /**
     * 分享页面到各种社交平台
     */
    private void showShareAction(Activity context, File mFile2, SHARE_MEDIA share_media) {
        AppMethodBeat.i(120131);
        // A null platform means no umeng target: the file's path goes to ChooseActivity as its
        // qrCodePath. A platform share is posted to the UI thread because callers invoke this from
        // worker threads.
        if (share_media == null) {
            //分享前 显示美信好友页面
            ChooseActivity.intent(context)
                    .actionType(7)
                    .supportCustomerTitle(true)
                    .isSingle(true)
                    .qrCodePath(mFile2.getAbsolutePath())
                    .start();
        } else {
            context.runOnUiThread(() -> {
                AppMethodBeat.i(120153);
                new ShareAction(context).setPlatform(share_media).withMedia(new UMImage(context, mFile2)).share();
                AppMethodBeat.o(120153);
            });
        }
        AppMethodBeat.o(120131);
    }


    //判断文件是否存在
    public boolean fileIsExists(String strFile) {
        AppMethodBeat.i(120138);
        // True only when the path exists; a failure building the File, such as a null path, also
        // yields false.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                AppMethodBeat.o(120138);
                return false;
            }
        } catch (Exception e) {
            AppMethodBeat.o(120138);
            return false;
        }
        AppMethodBeat.o(120138);
        return true;
    }

    /**
     * 分享本地base64图片到几大平台
     */

    public void shareBase64Image(final Activity activity, final String base64Image, final SHARE_MEDIA share_media) {
        // Returns at once; decoding, writing and sharing happen on a new thread, so callers get no
        // result or error back.
        AppMethodBeat.i(120129);
        new Thread(new Runnable() {
            public void run() {
                AppMethodBeat.i(103055);
                // The first 22 characters are dropped before decoding, so base64Image must be
                // longer than that; a shorter string throws from substring, which the IOException
                // catch does not handle.
                String base64 = base64Image.substring(22);
                // The name comes from the remaining text's hashCode, so the same image always maps
                // to the same cache file and later calls skip decoding.
                String filename = base64.hashCode() + ".png";
                File f = new File(CommonApplication.getAppContext().getExternalCacheDir(), filename);
                FileOutputStream fos = null;
                try {
                    if (!f.exists()) {
                        f.createNewFile();
                        // Decoded with Base64.DEFAULT and copied to the file through a 1 KB buffer
                        // before the share is started.
                        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(
                                bytes);
                        byte[] buf = new byte[1024];
                        int len;
                        fos = new FileOutputStream(f);
                        while ((len = inputStream.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        showShareAction(activity, f, share_media);
                    } else {
                        showShareAction(activity, f, share_media);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                AppMethodBeat.o(103055);
            }
        }).start();

        AppMethodBeat.o(120129);
    }

    /**
     * 分享网络一张图片到几大平台
     *
     * @param activity 当前页面的activity
     * @param imgUrl   分享图片的地址
     */
    public void shareImage(final Activity activity, final String imgUrl, final SHARE_MEDIA share_media) {
        // Returns at once; all work runs on a new thread, and failures are only printed.
        AppMethodBeat.i(120135);
        new Thread(() -> {
            AppMethodBeat.i(120148);
            // The cache key is the URL's hashCode, so repeated shares of one URL take the cached
            // branch below.
            String filename = imgUrl.hashCode() + ".png";
            final File f = new File(CommonApplication.getAppContext().getExternalCacheDir(), filename);
            if (f.exists()) {
                fileIsExists(filename);
                // The cached copy is decoded at half width and height to save memory, while a
                // fresh download is shared at full size.
                final Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), getBitmapOption(2));
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        AppMethodBeat.i(123393);
                        new ShareAction(activity).setPlatform(share_media)
                                .withMedia(new UMImage(activity, bitmap))
                                .share();
                        AppMethodBeat.o(123393);
                    }
                });
                AppMethodBeat.o(120148);
                return;
            }
            InputStream is = null;
            ByteArrayOutputStream bytestream = null;
            try {
                URL imageUrl = new URL(imgUrl);
                HttpURLConnection conn = (HttpURLConnection) imageUrl
                        .openConnection();
                conn.setRequestMethod("GET");
                // Only the read is bounded, to 2000 ms; any response other than 200 ends the
                // thread with nothing shared and no callback.
                conn.setReadTimeout(2000);
                conn.connect();
                if (conn.getResponseCode() == 200) {
                    is = conn.getInputStream();
                    bytestream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8 * 1024];
                    int len = -1;
                    // The whole body is buffered in memory in 8 KB chunks before decoding.
                    while ((len = is.read(buffer)) != -1) {
                        bytestream.write(buffer, 0, len);
                    }
                    byte[] bytes = bytestream.toByteArray();
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // The cache write comes before the share; if the bytes did not decode,
                    // saveBitmap's NullPointerException lands in the catch below and nothing is
                    // shared.
                    saveBitmap(bitmap, imgUrl, f);
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            AppMethodBeat.i(42386);
                            new ShareAction(activity).setPlatform(share_media)
                                    .withMedia(new UMImage(activity, bitmap))
                                    .share();
                            AppMethodBeat.o(42386);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bytestream != null) {
                    try {
                        bytestream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            AppMethodBeat.o(120148);
        }).start();
        AppMethodBeat.o(120135);
    }

    @NonNull
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        AppMethodBeat.i(120139);
        // System.gc() is only a request to the VM, made before the decode that uses these options.
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        // inSampleSize 2 keeps every second pixel on each axis, so a 1000x800 image decodes to
        // 500x400, a quarter of the memory.
        options.inSampleSize = inSampleSize;
        AppMethodBeat.o(120139);
        return options;
    }


    //分享图片到美信
    public void shareImageToMeixin(final Activity activity, final String url) {
        AppMethodBeat.i(120133);
        new Thread(() -> {
            AppMethodBeat.i(120152);
            // A null or empty URL ends the thread before any connection is opened.
            if (TextUtils.isEmpty(url)) {
                AppMethodBeat.o(120152);
                return;
            }
            InputStream inn = null;
            OutputStream ous = null;
            try {
                URL Url = new URL(url);
                URLConnection con = Url.openConnection();
                // The connection is opened before the cache check below, so every call contacts
                // the network whatever that check returns.
                inn = con.getInputStream();
                String path = url;
                //这里可以写一个获得文件名的方法，这里只是简单一写。
                Log.e("", "文件长度 = " + con.getContentLength());
                String filename = path.hashCode() + ".png";
                File file1 = new File(CommonApplication.getAppContext().getExternalCacheDir(), filename);
                // Both branches end by opening ChooseActivity with the cache file path; only a
                // failed check first copies the stream into that file through a 1 KB buffer.
                if (!fileIsExists(filename)) {
                    byte[] bs = new byte[1024];
                    //1K的数据缓冲
                    int len;
                    //读取到的数据长度
                    ous = new FileOutputStream(file1.getAbsolutePath());
                    //输出的文件流

                    //开始读取
                    while ((len = inn.read(bs)) != -1) {
                        ous.write(bs, 0, len);
                    }
                    //完毕，关闭所有链接
                    ous.close();
                    inn.close();


                    //分享前 显示美信好友页面
                    ChooseActivity.intent(activity)
                            .actionType(7)
                            .supportCustomerTitle(true)
                            .isSingle(true)
                            .qrCodePath(file1.getAbsolutePath())
                            .start();
                } else {
                    //分享前 显示美信好友页面
                    ChooseActivity.intent(activity)
                            .actionType(7)
                            .supportCustomerTitle(true)
                            .isSingle(true)
                            .qrCodePath(file1.getAbsolutePath())
                            .start();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (ous != null) {
                    try {
                        ous.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (inn != null) {
                    try {
                        inn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            AppMethodBeat.o(120152);
        }).start();
        AppMethodBeat.o(120133);
    }
}
