/*
 * Exposes barcode and QR-code actions to a Cordova web page. These cover starting a camera scan,
 * reading scan extras through IPlugin, generating a QR image with an optional logo, and testing
 * for or decoding a QR code in a base64 image. A scan spans two calls: execute stores the
 * callback, starts the capture activity and sets flag, then onActivityResult answers that stored
 * callback and clears flag. Generation writes a PNG under a DCIM subfolder and turns it into a
 * content Uri with FileProvider7. parseUri then reads the file back, so the page receives both the
 * Uri and a base64 copy.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.zxing.Result;
import com.drarezo.log.MLog;
import com.drarezo.scan.MideaScanCallback;
import com.drarezo.util.AppUtils;
import com.drarezo.util.FileProvider7;
import com.branoro.brcode.activity.CodeUtils;
import com.branoro.brcode.activity.ScanFragment;
import com.branoro.brcode.result.AnalyzeCallback;
import com.branoro.commonui.CommonApplication;
import com.branoro.utils.BitmapUtil;
import com.branoro.utils.QRCodeUtil;
import com.branoro.web.IPlugin;
import com.branoro.web.WebAidlManger;
import com.branoro.wrap.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MideaBarcodePlugin extends PermissionPlugin {

    /**
     * Set by an accepted "scan" call, so onActivityResult answers the call that started the scan.
     */
    CallbackContext mCallbackContext;
    /**
     * Serves as both the "from" extra and the request code, and onActivityResult matches only this
     * value.
     */
    private static final int FLAG_SCAN = 1;
    /**
     * True while a scan activity is pending. A "scan" call made meanwhile matches no branch in
     * execute, so it returns false to Cordova.
     */
    public AtomicBoolean flag = new AtomicBoolean();

    /**
     * Used for logo strings that do not start with "http". BitmapFactory returns null when the
     * bytes are not an image. Unlike decodeImageBase64, a malformed base64 string throws here, and
     * the generation branch's outer catch handles it.
     */
    public static Bitmap base64ToBitmap(String base64String) {
        byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Returns an empty array instead of throwing, so decodeByteArray then yields a null Bitmap,
     * which callers treat as "not an image".
     */
    private static byte[] decodeImageBase64(String img) {
        try {
            return Base64.decode(img, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    /**
     * Reads the whole source into memory and base64-encodes it. A string naming an existing local
     * file is read from disk; any other string is parsed as a Uri and opened through the
     * ContentResolver, which is how the content Uris from FileProvider7 are read. IOExceptions
     * propagate to parseUri.
     */
    private static String file2Base64(Context context, String uri) throws IOException {
        File file = new File(uri);
        byte[] bytes;
        if (!file.exists()) {
            // 非本地文件路径时按 content uri 读取
            InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(uri));
            bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
        } else {
            FileInputStream fi = new FileInputStream(file);
            bytes = new byte[(int) file.length()];
            fi.read(bytes);
            fi.close();
        }
        // NO_WRAP keeps the output on one line, so it can sit in a JSON string without embedded
        // newlines.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Builds a new file path per call, for example DCIM/qrcode/mc12345.png when currentTimeMillis
     * is 12345. The qrcode folder is created first, and mkdirs also succeeds silently when it
     * already exists.
     */
    private String getQrCodePath() {

        File temp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

        String path;
        if (temp.exists()) {
            path = temp.getPath() + File.separator + "qrcode";
        } else {
            // When the DCIM directory does not exist, the path is rewritten from "/sdcard/" to
            // "/sdcard-ext/"; a path without that segment is left unchanged.
            path = temp.getPath().replace("/sdcard/", "/sdcard-ext/") + File.separator + "qrcode";
        }
        File tmpFile = new File(path);
        tmpFile.mkdirs();
        return path + File.separator + "mc" + System.currentTimeMillis() + ".png";
    }

    /**
     * Never throws. The result is {uri, base64} on success or {uri, error} on failure, because
     * "uri" is put before the read is attempted.
     */
    public static JSONObject parseUri(String uri) {
        JSONObject object = new JSONObject();
        try {
            object.put("uri", uri);
            String base64 = file2Base64(CommonApplication.getAppContext(), uri);
            object.put("base64", base64);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                object.put("error", e.getMessage());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Dispatches on action. Every recognised action returns true and answers through
     * callbackContext, often asynchronously; unknown actions return false.
     */
    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        final Context context = cordova.getActivity().getBaseContext();
        int fromPlatform = args.optInt(0);
        if (action.equals("scan") && !flag.get()) {
            this.mCallbackContext = callbackContext;
            Pair<String, String> infoPair = new Pair<>(cordova.getActivity().getResources().getString(com.branoro.connect.R.string.camera_permission_title), cordova.getActivity().getResources().getString(com.branoro.connect.R.string.camera_permission_for_scan_new));
            // Camera permission is requested with a title and message pair. Only on a grant is the
            // capture activity started and flag set, so a denial shows a toast and leaves flag
            // unchanged.
            requestPermissions(infoPair, Manifest.permission.CAMERA).subscribe((Boolean myResult) -> {
                if (myResult) {
                    // The implicit action is the package name plus a suffix, for example
                    // "com.example.app" gives "com.example.app.CaptureActivity".
                    final Intent intent = new Intent(context.getPackageName() + ".CaptureActivity");
                    intent.putExtra("from", FLAG_SCAN);
                    intent.putExtra("show_manual_input", true);
                    cordova.startActivityForResult(this, intent, FLAG_SCAN);
                    flag.set(true);
                } else {
                    Toast.makeText(context, R.string.permission_camera_failed, Toast.LENGTH_SHORT).show();
                }

            });
            return true;
        } else if (action.equals("getScanExtra")) {
            try {
                // Extras are delivered once and then cleared with setScanExtras(null), so a second
                // call receives null. A NullPointerException reports an error, while a
                // RemoteException is only logged.
                IPlugin plugin = WebAidlManger.getInterface().getIPlugin();
                callbackContext.success(plugin.getScanExtras());
                plugin.setScanExtras(null);
            } catch (NullPointerException ignore) {
                callbackContext.error("getScanExtra failed");
            } catch (RemoteException e) {
                MLog.e(e);
            }
            return true;
        } else if ("buildQRcodeImage".equals(action)) {
            Pair<String, String> infoStrPair = new Pair<>(cordova.getActivity().getResources().getString(com.branoro.connect.R.string.write_permission_title), cordova.getActivity().getResources().getString(com.branoro.connect.R.string.write_permission_for_save_photo));
            // Both storage permissions must be granted before the PNG is written, otherwise the
            // page gets "permission denied".
            requestPermissions(infoStrPair, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe((Boolean aBoolean) -> {
                if (aBoolean) {
                    try {
                        String qrcodeStr = "";
                        String logoStr = null;
                        boolean appLogo = true;
                        // Without an options object at index 0, the defaults remain: empty
                        // content, null logo and appLogo true. When the object exists but lacks
                        // "applogo", optBoolean gives false, so no app icon is used.
                        try {
                            JSONObject options = args.getJSONObject(0);
                            qrcodeStr = options.optString("content");
                            logoStr = options.optString("logo");
                            appLogo = options.optBoolean("applogo");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String photoPath = getQrCodePath();
                        // Logo priority runs in this order: a non-empty "logo" wins, downloaded
                        // when it starts with "http" and base64-decoded otherwise. With no logo,
                        // the app icon is used if appLogo is set, and no logo otherwise. optString
                        // returns "" for a missing key, so that case falls through here.
                        if (!TextUtils.isEmpty(logoStr)) {
                            if (logoStr.startsWith("http")) {
                                FutureTarget<File> target = Glide.with(cordova.getActivity()).load(logoStr).downloadOnly(100, 100);
                                // get() blocks until Glide finishes the 100x100 download, and its
                                // exceptions reach the outer catch.
                                File myFile = target.get();
                                FileInputStream fos = new FileInputStream(myFile);
                                Bitmap logoBitmap = BitmapUtil.loadBitmap(fos);
                                fos.close();
                                // Writes a 480x480 QR image to photoPath. Only a true return leads
                                // to the Uri being built and read back by parseUri.
                                if (QRCodeUtil.createQRImage(qrcodeStr, 480, 480, logoBitmap, photoPath)) {
                                    Uri uri = FileProvider7.getUriForFile(cordova.getActivity(), new File(photoPath));
                                    callbackContext.success(parseUri(uri.toString()));
                                } else {
                                    callbackContext.error("生成失败");
                                }
                            } else {
                                if (QRCodeUtil.createQRImage(qrcodeStr, 480, 480, base64ToBitmap(logoStr), photoPath)) {
                                    Uri uri = FileProvider7.getUriForFile(cordova.getActivity(), new File(photoPath));
                                    callbackContext.success(parseUri(uri.toString()));
                                } else {
                                    callbackContext.error("生成失败");
                                }
                            }
                        } else {
                            if (appLogo) {
                                if (QRCodeUtil.createQRImage(qrcodeStr, 480, 480, BitmapFactory.decodeResource(cordova.getActivity().getResources(), AppUtils.getAppIconRes(cordova.getActivity())), photoPath)) {
                                    Uri uri = FileProvider7.getUriForFile(cordova.getActivity(), new File(photoPath));
                                    callbackContext.success(parseUri(uri.toString()));
                                } else {
                                    callbackContext.error("生成失败");
                                }
                            } else {
                                if (QRCodeUtil.createQRImage(qrcodeStr, 480, 480, null, photoPath)) {
                                    Uri uri = FileProvider7.getUriForFile(cordova.getActivity(), new File(photoPath));
                                    callbackContext.success(parseUri(uri.toString()));
                                } else {
                                    callbackContext.error("生成失败");
                                }
                            }
                        }
                    } catch (Exception e) {
                        MLog.e(e);
                        callbackContext.error("生成失败");
                    }
                } else {
                    callbackContext.error("permission denied");
                }
            });

            return true;
        } else if (TextUtils.equals(action, "containsQRCodeInImage")) {
            // Answers 1 if a code is found and 0 otherwise. Input that cannot be decoded as an
            // image also gives 0 rather than an error.
            String img = args.optString(0);
            byte[] imgByte = decodeImageBase64(img);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
            if (bitmap == null) { // 图片解码失败
                callbackContext.success(0);
            } else {
                CodeUtils.analyzeBitmap(bitmap, new AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(@Nullable Bitmap bitmap, @NonNull Result result) {
                        callbackContext.success(1);
                    }

                    @Override
                    public void onAnalyzeFailed(@Nullable Bitmap bitmap) {
                        // 不包含二维码
                        callbackContext.success(0);
                    }

                    @Override
                    public boolean onActivityResult(@NonNull ScanFragment scanFragment, int requestCode, int resultCode, @Nullable Intent intent) {
                        return false;
                    }
                });
            }
            return true;
        } else if (TextUtils.equals(action, "recognizeQRCodeImage")) {
            // Answers the decoded text, or "" when the image cannot be decoded or contains no
            // code.
            String img = args.optString(0);
            byte[] imgByte = decodeImageBase64(img);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
            if (bitmap == null) {
                callbackContext.success("");
            } else {
                CodeUtils.analyzeBitmap(bitmap, new AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(@Nullable Bitmap bitmap, @NonNull Result result) {
                        // 返回图片中的二维码解析结果
                        callbackContext.success(result.getText());
                    }

                    @Override
                    public void onAnalyzeFailed(@Nullable Bitmap bitmap) {
                        // 不包含二维码返回空
                        callbackContext.success("");
                    }

                    @Override
                    public boolean onActivityResult(@NonNull ScanFragment scanFragment, int requestCode, int resultCode, @Nullable Intent intent) {
                        return false;
                    }
                });
            }
            return true;
        } else if (TextUtils.equals(action, "handleQrScanResult")) {
            String text = args.optString(0);
            // Hands the text to MideaScanCallback and reports success immediately, without waiting
            // on or checking what onAnalyzeText does.
            new MideaScanCallback(cordova.getActivity()).onAnalyzeText(text);
            callbackContext.success();
            return true;
        }

        return false;

    }

    /**
     * Only a FLAG_SCAN request with RESULT_OK answers success with {text, format}. Any other
     * request code or result code answers the localized failure string. mCallbackContext stays set
     * after answering, so the null checks only matter before the first accepted scan.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FLAG_SCAN && resultCode == Activity.RESULT_OK) {
            String result = intent.getStringExtra("SCAN_RESULT");
            String format = intent.getStringExtra("SCAN_RESULT_TYPE");
            try {
                JSONObject obj = new JSONObject();
                obj.put("text", result);
                obj.put("format", format);
                if (mCallbackContext != null) {
                    mCallbackContext.success(obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mCallbackContext != null) {
                mCallbackContext.error(cordova.getActivity().getString(R.string.tips_plugin_barcode_fail));
            }
        }
        // Clearing flag on every path lets the next "scan" call through.
        flag.set(false);
    }
}
