/*
 * Bridges Weex page scripts to native Android actions: Base64 file reading, opening URLs by MIME
 * type, keyboard toggling, and contact-chooser, share-chooser and scanner activities. Launching
 * methods store the script callback in jsCallback and start an activity for result with a request
 * code. onActivityResult matches that code and answers through the stored callback, so a later
 * launch replaces the callback of one still open. Several other methods just pass their arguments
 * and context to a shared helper class.
 */
package com.drarezo.weex.module;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarezo.im.api.model.UserIdentifierInfo;
import com.drarezo.log.MLog;
import com.drarezo.weex.impl.MideaCommon;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.commonui.activity.BaseActivity;
import com.branoro.map.sdk.util.SystemUtil;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.ShareInfo;
import com.branoro.type.OrganizationActionType;
import com.branoro.utils.AppUtil;
import com.branoro.wrap.R;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class WXCommonModule extends WXModule {
    /**
     * Request codes are sent with startActivityForResult and matched in onActivityResult, so each
     * value must stay distinct; the choosers use FLAG_GET_USER_LIST, scan uses FLAG_SCAN and
     * mcShare uses FLAG_SHARE.
     */
    private static final int FLAG_GET_USER_LIST = 0;
    private static final int FLAG_GET_DEPT_LIST = 4;
    private static final int FLAG_DEPART_CHOOSE = 2;
    private static final int FLAG_SHARE = 3;
    private static final int FLAG_SCAN = 1;

    /**
     * Callback of the latest launching call; it stays null until one of those calls runs.
     */
    private JSCallback jsCallback;
    private Activity activity = null;
    private AtomicBoolean flag = new AtomicBoolean();

    /**
     * The action is the host package name plus ".ContactChooserActivity", e.g. package "a.b" gives
     * "a.b.ContactChooserActivity", so the intent resolves to a chooser declared by the hosting
     * app.
     */
    private Intent buildContactChooser(boolean isChoose, boolean isSingle, String from, ArrayList<UserIdentifierInfo> userIdList) {
        String action = mWXSDKInstance.getContext().getPackageName() + ".ContactChooserActivity";
        Intent intent = new Intent(action);
        intent.putExtra("isChoonse", isChoose);
        intent.putExtra("isSingle", isSingle);
        intent.putExtra("actionType", OrganizationActionType.CREATE_GROUP);
        intent.putExtra("cancelAble", false);
        intent.putExtra("canChooseOwn", true);
        if (from != null) {
            intent.putExtra("from", from);
        }
        if (userIdList != null) {
            userIdList.isEmpty();
        }
        return intent;
    }


    /**
     * Targets the same chooser in share mode; mcShare adds the ShareInfo extra before launching.
     */
    private Intent buildShareChooser() {
        String action = mWXSDKInstance.getContext().getPackageName() + ".ContactChooserActivity";
        Intent intent = new Intent(action);
        intent.putExtra("isChoonse", false);
        intent.putExtra("actionType", OrganizationActionType.SHARE);
        return intent;
    }

    /**
     * Matches the file name's extension against the JDK file name map and returns null for an
     * unknown extension.
     */
    public static String getMimeType(String url) {
        return URLConnection.getFileNameMap().getContentTypeFor(url);
    }

    /**
     * A null URL does nothing; a malformed percent escape or a missing viewer app throws to
     * openByMimeType.
     */
    private void openMimeType(String url) throws Exception {
        if(url == null){
            return;
        }
        url = url.trim();
        // The decoded form is used only to detect the type, e.g. "a%20b.pdf" is matched as "a
        // b.pdf". The intent still carries the undecoded URL.
        String decodeUrl = URLDecoder.decode(url,"utf-8");
        String mimeType = getMimeType(decodeUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The instance context may not be an Activity, and starting an activity from such a
        // context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setDataAndType(Uri.parse(url), mimeType);

        mWXSDKInstance.getContext().startActivity(intent);
    }

    /**
     * Missing string fields become null. A missing actionType or shareRange makes the null Integer
     * unbox and throw, which mcShare reports as a share failure.
     */
    public static ShareInfo parse(JSONObject arg) {
        String title = arg.getString("title");
        String subTitle = arg.getString("subTitle");
        String action = arg.getString("action");
        String widgetId = arg.getString("widgetId");
        String widgetExtra = arg.getString("widgetExtra");
        String url = arg.getString("url");
        String imageUrl = arg.getString("imageUrl");
        int actionType = arg.getInteger("actionType");
        String sendJid = arg.getString("sendJid");
        int shareRange = arg.getInteger("shareRange");
        String sharePageTitle = arg.getString("sharePageTitle");
        String sid = arg.getString("sid");

        ShareInfo shareInfo = new ShareInfo(title, subTitle, action, widgetId, widgetExtra, url, imageUrl, actionType, sendJid, shareRange, sid);
        shareInfo.setSharePageTitle(sharePageTitle);
        return shareInfo;
    }

    /**
     * A path that is not an existing file is parsed as a URI and read through the content
     * resolver, so both plain paths and content URIs are accepted.
     */
    private static String readFile(Context context, String path) throws IOException {
        File file = new File(path);
        byte[] buffer;
        if (!file.exists()) {
            Uri uri = Uri.parse(path);
            InputStream is = context.getContentResolver().openInputStream(uri);
            try {
                buffer = IOUtils.toByteArray(is);
            } finally {
                is.close();
            }
        } else {
            FileInputStream inputStream = new FileInputStream(file);
            try {
                buffer = new byte[(int) file.length()];
                inputStream.read(buffer);
            } finally {
                inputStream.close();
            }
        }
        // NO_WRAP keeps the text on one line, so it can go into the JSON reply as is.
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }

    /**
     * The "base64" key holds the input path and also names the encoded text in the reply. An I/O
     * error sends the bare exception message instead of JSON.
     */
    @JSMethod
    public void getBase64(JSONObject arg, JSCallback callback) {
        String path = arg.getString("base64");
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("base64", readFile(mWXSDKInstance.getContext(), path));
            callback.invoke(jsonObject.toString());
        } catch (IOException e) {
            e.printStackTrace();
            callback.invoke(e.getMessage());
        }
    }

    @JSMethod(uiThread = true)
    public void getUser(JSCallback jsCallback) {
        MideaCommon.getUserInfo(mWXSDKInstance.getContext(), jsCallback);
    }

    /**
     * The cast throws unless the instance context is a BaseActivity.
     */
    @JSMethod(uiThread = true)
    public void openWeexPage(JSONObject options, JSCallback jsCallback) {
        activity = (BaseActivity) mWXSDKInstance.getContext();
        MideaCommon.openWeexPage(options, activity, jsCallback);
    }

    @JSMethod
    public void showPDF(JSONObject arg, JSCallback jsCallback) {
        MideaCommon.showPDF(mWXSDKInstance.getContext(), arg, jsCallback);
    }

    @JSMethod
    public void showWidget(com.alibaba.fastjson.JSONArray arg, JSCallback jsCallback) {
        MideaCommon.showWidget(mWXSDKInstance.getContext(), arg, jsCallback);
    }


    /**
     * The callback is stored before the permission request because the scan result arrives later,
     * in onActivityResult under FLAG_SCAN.
     */
    @JSMethod
    public void scan(JSCallback jsCallback) {
        //先动态申请权限
        this.jsCallback = jsCallback;
        RxPermissionsUtils.request(
                mWXSDKInstance.getContext(),
                new Pair<String, String>(
                        mWXSDKInstance.getContext().getResources().getString(com.branoro.connect.R.string.camera_permission_title),
                        mWXSDKInstance.getContext().getResources().getString(com.branoro.connect.R.string.camera_permission_for_scan)
                ),
                Manifest.permission.CAMERA
        ).doOnTerminate(() -> {
            // doOnTerminate runs whether the request completes or fails, so the permission is
            // checked again and the scanner starts only if the camera is allowed.
            if (AppUtil.hasCameraPermission(mWXSDKInstance.getContext())) {
                String action = mWXSDKInstance.getContext().getPackageName() + ".CaptureActivity";
                Intent intent = new Intent(action);
                intent.putExtra("from", FLAG_SCAN);
                intent.putExtra("show_manual_input", true);
                activity = (BaseActivity) mWXSDKInstance.getContext();
                // Request code 1 equals FLAG_SCAN.
                activity.startActivityForResult(intent, 1);
                flag.set(true);
            }
        }).subscribe(arg -> {
            // A denied permission only shows a toast; the script callback is not invoked.
            if (!arg) {
                Toast.makeText(mWXSDKInstance.getContext(), R.string.permission_camera_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @JSMethod
    public void orgSingleSelect(JSCallback jsCallback) {
        this.jsCallback = jsCallback;
        activity = (BaseActivity) mWXSDKInstance.getContext();
        Intent intent = buildContactChooser(true, true, "contactPlugin", null);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Expects "names" as a comma-separated string, e.g. "u1,u2" yields two list entries, and an
     * empty string yields none. A missing key throws on toString and is reported to the script as
     * an input error without launching.
     */
    @JSMethod
    public void orgMultiSelect(JSONObject arg, JSCallback jsCallback) {
        this.jsCallback = jsCallback;
        ArrayList<UserIdentifierInfo> list = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(arg.get("names").toString())) {
                String[] array = arg.get("names").toString().split(",");
                for (int i = 0; i < array.length; i++) {
                    UserIdentifierInfo userIdentifierInfo = UserIdentifierInfo.ConstantPool.obtain(array[i], null);
                    list.add(userIdentifierInfo);
                }
            }
        } catch (Exception e) {
            MLog.e(e);
            jsCallback.invoke("入参不正确");
            return;
        }
        activity = (BaseActivity) mWXSDKInstance.getContext();
        Intent intent = buildContactChooser(true, false, "contactPluginNotDel", list);
        activity.startActivityForResult(intent, 0);

    }

    /**
     * 隐藏系统软键盘
     *
     * @param jsCallback
     */
    @JSMethod
    public void hideSoftKeyBoard(JSCallback jsCallback) {
        SystemUtil.hideSoftInput((Activity) mWXSDKInstance.getContext());
    }

    /**
     * 显示系统软键盘
     *
     * @param jsCallback
     */
    @JSMethod
    public void showSoftKeyBoard(JSCallback jsCallback) {
        SystemUtil.toggleSoftInput((Activity) mWXSDKInstance.getContext());

    }

    @JSMethod
    public void mcShare(JSONObject shareInfo, JSCallback jsCallback) {
        this.jsCallback = jsCallback;
        activity = (BaseActivity) mWXSDKInstance.getContext();
        // A null shareInfo returns without launching or replying. Any exception while parsing or
        // launching becomes a share-failure message.
        if (shareInfo != null) {
            try {
                ShareInfo share = parse(shareInfo);
                Intent intent = buildShareChooser();
                intent.putExtra("share", share);
                activity.startActivityForResult(intent, FLAG_SHARE);
            } catch (Exception e) {
                jsCallback.invoke("分享失败");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other codes are handled only for RESULT_OK, while FLAG_SHARE passes on any result so
        // that a cancelled or failed share is still reported. A code matching no branch gets no
        // reply.
        if (resultCode == Activity.RESULT_OK || requestCode == FLAG_SHARE) {
            // Replies {"result":bool,"array":[...]}, with the array parsed from the
            // EXTRA_CHOOSE_USER JSON string. Without that extra, "array" is an empty string rather
            // than an empty array.
            if (requestCode == FLAG_GET_USER_LIST || requestCode == FLAG_GET_DEPT_LIST) {
                try {
                    org.json.JSONObject dataJson = new org.json.JSONObject();
                    Bundle data1 = data.getExtras();

                    boolean result = data.getBooleanExtra("EXTRA_CHOOSE_RESULT", false);

                    if (data1 != null && data1.containsKey("EXTRA_CHOOSE_USER")) {
                        String chooseList = data.getStringExtra("EXTRA_CHOOSE_USER");
                        dataJson.put("result", result);
                        JSONArray array = new JSONArray(chooseList);
                        dataJson.put("array", array);

                    } else {
                        dataJson.put("result", result);
                        dataJson.put("array", "");
                    }
                    if (jsCallback != null) {
                        jsCallback.invoke(dataJson.toString());
                    }
                } catch (JSONException jsonEx) {
                    MLog.e(jsonEx.getLocalizedMessage());
                    jsCallback.invoke("错误");
                }
            } else if (requestCode == FLAG_DEPART_CHOOSE) {
                try {
                    String chooseDepartsResultJson = data.getStringExtra("choose_depart");
                    Gson mGson = new Gson();
                    // Each department is reduced to orgId and orgName, e.g. one department gives
                    // {"array":[{"orgId":…,"orgName":…}],"result":true}.
                    OrganizationDepart[] departArray = mGson.fromJson(chooseDepartsResultJson, OrganizationDepart[].class);
                    if (departArray != null && departArray.length > 0) {
                        JSONArray departJsonArray = new JSONArray();
                        for (OrganizationDepart organ : departArray) {
                            org.json.JSONObject organJson = new org.json.JSONObject();
                            organJson.put("orgId", organ.getId());
                            organJson.put("orgName", organ.getName());
                            departJsonArray.put(organJson);
                        }
                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                        jsonObject.put("array", departJsonArray);
                        jsonObject.put("result", true);
                        jsCallback.invoke(jsonObject.toString());
                        MLog.i("chooseDepart : " + jsonObject.toString());
                    } else {
                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                        jsonObject.put("array", new JSONArray());
                        jsonObject.put("result", false);
                        jsCallback.invoke(jsonObject.toString());
                        MLog.i("chooseDepart : empty");
                    }

                } catch (Exception ex) {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();

                    jsCallback.invoke("error occurred:" + ex.getMessage());
                    ex.printStackTrace();

                }
            } else if (requestCode == FLAG_SCAN) {
                String text = data.getStringExtra("SCAN_RESULT");
                String format = data.getStringExtra("SCAN_RESULT_TYPE");
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    jsonObject.put("text", text);
                    jsonObject.put("format", format);
                    if (jsCallback != null) {
                        // This branch passes the JSONObject itself, not its string form.
                        jsCallback.invoke(jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    jsCallback.invoke(e.getMessage());
                }

            } else if (requestCode == FLAG_SHARE) {
                //分享
                if (resultCode == Activity.RESULT_OK) {
                    // Each "mips" string becomes an entry of a JSON array. A missing array throws
                    // inside the try and is reported as a share error.
                    try {
                        String[] mipAccout = data.getStringArrayExtra("mips");
                        JSONArray array = new JSONArray();
                        for (int i = 0; i < mipAccout.length; i++) {
                            array.put(mipAccout[i]);
                        }
                        jsCallback.invoke(array);
                    } catch (Exception e) {
                        e.printStackTrace();
                        jsCallback.invoke(mWXSDKInstance.getContext().getString(R.string.error_to_share));
                    }

                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // Cancelled and other non-OK results each map to their own localized message.
                    jsCallback.invoke(mWXSDKInstance.getContext().getString(R.string.share_has_canceled));
                } else {
                    jsCallback.invoke(mWXSDKInstance.getContext().getString(R.string.error_to_share));
                }
            }

        }
    }

    /**
     * Only failures reach the script, as the exception message; a successful open does not invoke
     * the callback.
     */
    @JSMethod
    public void openByMimeType(JSONObject arg, JSCallback jsCallback) {
        String url = arg.getString("url");
        try {
            openMimeType(url);
        } catch (Exception e) {
            e.printStackTrace();
            jsCallback.invoke(e.getMessage());
        }
    }
}
