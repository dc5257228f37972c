/*
 * Builds the developer-mode menu for a host BaseActivity. getActions returns a list of labelled
 * DeveloperModeAction entries whose lambdas clear caches, flip static toggles, open demo screens
 * and dialogs, upload or restore logs through the dev server, and drive location tests. create
 * shows the confirmation that leads into DevActivity, and isV5Developer gates access by checking
 * the last uid against a fixed list. State shared across calls: FileSDK.v5Sender, CRAZY_IMG_MODE,
 * and the wallet host saved in ConfigBean, which the wallet radio group writes and getWalletHost
 * reads. devServer supplies the base URL for uploads, the IM database restore, weex bundles and
 * demo pages.
 */
package com.drarezo.dev;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarezo.base.BaseActivity;
import com.drarezo.dev.uikit.activity.ScanActivity;
import com.drarezo.dev.uikit.activity.weex.WeexDemoActivity;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.database.ImSQLiteOpenHelper;
import com.drarezo.imfile.FileSDK;
import com.drarezo.location.LocationListener;
import com.drarezo.location.LocationManager;
import com.drarezo.location.LocationRequest;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.notification.V5NotificationHelper;
import com.drarezo.session.activity.MapActivity;
import com.drarezo.util.FileUtil;
import com.drarezo.util.PushUtil;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ToastUtils;
import com.drarezo.util.ZipUtils;
import com.drarezo.weex.WeexActivity;
import com.branoro.Wrap;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.common.sdk.util.IOUtils;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.core.impl.Organization;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.DeveloperModeAction;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;
import com.branoro.wrap.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Every member is static, so callers never need an instance.
 */
public class DeveloperBean {
    /**
     * ConfigBean key for the chosen wallet host; the radio group listener writes it and
     * getWalletHost reads it, so both must keep using this same key.
     */
    private static final String MIDEA_WALLET_HOST = "midea_wallet_host";
    /**
     * Uid whitelist checked by isV5Developer; it is filled once in the static block below, and
     * nothing in this class adds to it afterwards.
     */
    private static List<String> developers = new ArrayList<>();

    static {
        developers.add("developer_a");
        developers.add("developer_b");
        developers.add("developer_c");
        developers.add("developer_d");
    }

    @SuppressLint("MissingPermission")
    public static List<DeveloperModeAction> getActions(final BaseActivity host) {
        List<DeveloperModeAction> devs = new ArrayList<>();
        devs.add(new DeveloperModeAction("Glide clear", () -> {
            // Clearing the disk cache is blocking file work, so both clears run on a new plain
            // thread instead of the caller's thread.
            new Thread(() -> {
                Glide.get(host).clearMemory();
                Glide.get(host).clearDiskCache();
                ToastUtils.showShort(CommonApplication.getApp(), "Glide clearMemory and clearDiskCache successfully!");
            }).start();
        }));

        // The label is fixed when the list is built. For example, if v5Sender is true the entry
        // reads 5.0; tapping it sets the flag to false and toasts 4.0, but the label still reads
        // 5.0 until getActions runs again.
        String version = FileSDK.v5Sender ? "5.0" : "4.0";
        devs.add(new DeveloperModeAction("当前使用文件:" + version, () -> {
            boolean isV5Sender = FileSDK.v5Sender;
            FileSDK.v5Sender = !isV5Sender;
            String v = FileSDK.v5Sender ? "5.0" : "4.0";
            ToastUtils.showShort(CommonApplication.getApp(), "切换文件" + v + "成功!");
        }));

        // Implicit intent whose action is the package name plus a suffix; if no activity declares
        // that action, startActivity throws ActivityNotFoundException.
        devs.add(new DeveloperModeAction("联系人分组", () -> host.startActivity(new Intent(host.getPackageName() + ".ContactsDemoActivity"))));
        devs.add(new DeveloperModeAction("Wallet immHost", () -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(host);
            // The dialog cannot be dismissed by back or by touching outside, so OK is the only way
            // to close it. The radio group saves the choice as soon as a button is checked, which
            // is why OK needs no listener.
            builder.setCancelable(false);
            builder.setView(createWalletRadiogroup(host));
            builder.setPositiveButton(R.string.ok, null);
            builder.create().show();
        }));
        devs.add(new DeveloperModeAction("用户权限", () -> {
            new AlertDialog.Builder(host)
                    .setTitle("用户权限")
                    .setMessage("协作圈权限:" + UserAppAccess.hasTeamZoneAccess() +
                            "\n钱包权限:" + UserAppAccess.hasWalletAccess() +
                            "\n同事圈权限:" + UserAppAccess.hasEmployeeZoneAccess() +
                            "\n发送图片权限:" + UserAppAccess.hasImageAccess() +
                            "\n保存图片到本地相册:" + UserAppAccess.hasImageSaveAccess() +
                            "\n发送文件权限:" + UserAppAccess.hasFileAccess() +
                            "\n发送文件大小:" + UserAppAccess.getFileLimit() +
                            "\n选择部门或人员创建群聊:" + UserAppAccess.hasGroupWithDepartAccess() +
                            "\n美信电话:" + UserAppAccess.hasMeixinPhoneAccess() +
                            "\n邮箱:" + UserAppAccess.hasEmailAccess() +
                            "\n创建群聊成员数量:" + UserAppAccess.getGroupLimit() +
                            "\n红包:" + UserAppAccess.hasRedPackageAccess() +
                            "\n关闭水印开关:" + UserAppAccess.hasImageWaterMark() +
                            "\n创建群聊权限:" + UserAppAccess.hasGroupAccess() +
                            "\n群发助手权限" + UserAppAccess.hasGROUP_ASSIST() +
                            "\n跨域建群权限" + UserAppAccess.getGroupCrossKeyList().toString())
                    .setPositiveButton("确认", null)
                    .show();
        }));

        devs.add(new DeveloperModeAction("Muc实例", () -> {
            host.startActivity(new Intent(host.getPackageName() + ".MucDemoActivity"));
        }));
        devs.add(new DeveloperModeAction("IM实例", () -> {
            // ComponentName.createRelative exists only from API 23, so on older devices this entry
            // does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ComponentName componentName = ComponentName.createRelative(host.getPackageName(), "com.drarezo.dev.uikit.activity.IMDemoActivity");
                Intent intent = new Intent();
                intent.setComponent(componentName);
                host.startActivity(intent);
            }
        }));
        // Triggers a test Java crash through the crash-report library, ending the process so that
        // a crash report is produced.
        devs.add(new DeveloperModeAction("bugly奔溃测试", () -> CrashReport.testJavaCrash()));
        devs.add(new DeveloperModeAction("应用版本", () -> {
            // Uses Locale.CHINA for the format; the %d conversion requires URL.APP_BUILD to be an
            // integral type, or String.format throws IllegalFormatConversionException.
            ToastUtils.showShort(CommonApplication.getApp(), String.format(Locale.CHINA, "Version: %s, build: %d", URL.APP_VERSION, URL.APP_BUILD));
        }));
        devs.add(new DeveloperModeAction("华为Token", () -> {
            ClipboardManager cmb = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the push token from PushUtil to the clipboard, then reads the token again to
            // build the toast text.
            cmb.setText(PushUtil.getHuaWeiToken(CommonApplication.getAppContext()));
            ToastUtils.showShort(CommonApplication.getApp(), PushUtil.getHuaWeiToken(CommonApplication.getAppContext()) + " 拷贝成功");
        }));

        devs.add(new DeveloperModeAction("Open webview", () -> {
            View viewRoot = LayoutInflater.from(host).inflate(R.layout.view_plugin_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(host);
            builder.setTitle("Open webview");
            builder.setView(viewRoot);
            builder.setCancelable(false);

            // Reuses the password field from the plugin dialog layout; the hint and the plain-text
            // input type are overridden so the URL stays visible while typing.
            EditText editText = (EditText) viewRoot.findViewById(R.id.input_password);
            editText.setHint("Please input your url");
            editText.setInputType(InputType.TYPE_CLASS_TEXT);

            builder.setNegativeButton(R.string.cancel, null);
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                // The text is passed exactly as typed, including an empty string, and the page
                // opens without a title bar.
                WebHelper.intent(host).from(From.WEB_NO_TITLE).url(editText.getText().toString()).start();
            });
            builder.create().show();
        }));

        devs.add(new DeveloperModeAction("restore last", () -> {
            // enqueue runs these callbacks on OkHttp's background thread, so the file copy and
            // moves below stay off the caller's thread.
            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ToastUtils.showShort(CommonApplication.getApp(), e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Any status other than 200 leaves the live IM database untouched.
                    if (response.code() == 200) {
                        // Back up the current IM database and replace it with the downloaded copy
                        File imDatabase = CommonApplication.getApp().getDatabasePath(ImSQLiteOpenHelper.getHelper().dbName());
                        // The download goes to a sibling file with the suffix _download. The
                        // current database is then renamed to its own path plus a timestamp in the
                        // pattern MMdd_HH_mm_ss, so each restore keeps a separate backup.
                        File downloadTarget = new File(imDatabase.getAbsolutePath() + "_download");
                        File currentLogPath = new File(imDatabase.getAbsolutePath() + "_" + new SimpleDateFormat("MMdd_HH_mm_ss", Locale.CHINA).format(new Date()));
                        // If a download file is left over from an earlier run, FileOutputStream
                        // truncates it, so old bytes never mix with the new copy.
                        if (!downloadTarget.exists()) {
                            downloadTarget.createNewFile();
                        }
                        // Both resources close even if the copy fails; the IOException then leaves
                        // onResponse before the disconnect and moves, so the live database is not
                        // replaced by a partial file.
                        try (ResponseBody body = response.body(); FileOutputStream fos = new FileOutputStream(downloadTarget)) {
                            IOUtils.copy(body.byteStream(), fos);
                        }
                        // Disconnects the IM client before the moves so it stops using the
                        // database file. Order matters: the live file is first renamed to the
                        // backup, then the download is moved into its path.
                        MIMClient.disconnect();
                        FileUtil.moveFile(imDatabase.getAbsolutePath(), currentLogPath.getAbsolutePath());
                        FileUtil.moveFile(downloadTarget.getAbsolutePath(), imDatabase.getAbsolutePath());
                        ToastUtils.showShort(CommonApplication.getApp(), "restore finish!");
                    }
                }
            };

            // Asks the dev server for the last IM log stored for the current IM username.
            String url = devServer() + "packService/log/lastIMLog?username=" + MIMClient.getUsername();
            // A default client with default timeouts, unlike the xlog upload below, which sets
            // 60-second timeouts through OkHttpClientFactory.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
            okHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(callback);
        }));

        devs.add(new DeveloperModeAction("用户信息", () -> {
            // Serializes the current user info with a lenient Gson; the same JSON is shown in the
            // dialog and copied to the clipboard when the user confirms.
            Gson gson = new GsonBuilder().setLenient().create();
            String userInfo = gson.toJson(MucSdk.curUserInfo());
            new AlertDialog.Builder(host).setTitle("用户信息")
                    .setMessage(userInfo)
                    .setPositiveButton("确认", (dialog, which) -> {
                        ClipboardManager cmb = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(userInfo);
                        ToastUtils.showShort(CommonApplication.getApp(), "用户信息拷贝成功");
                    }).show();
        }));

        devs.add(new DeveloperModeAction("Upload custom log", () -> uploadCustomLog()));
        devs.add(new DeveloperModeAction("TinkerId", () -> {
            logTinkerResult();
            try {
                // GET_META_DATA is required or ApplicationInfo.metaData is not filled in; the
                // value comes from the manifest meta-data key TINKER_ID.
                String tinkerId = host.getPackageManager().getApplicationInfo(host.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("TINKER_ID");
                new AlertDialog.Builder(host).setTitle("TinkerId")
                        .setMessage(tinkerId)
                        .setPositiveButton(R.string.ok, null)
                        .show();
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package only prints a stack trace, and no dialog appears.
                e.printStackTrace();
            }
        }));
        devs.add(new DeveloperModeAction("crazy send img", () -> {
            new Thread(() -> {
                // Flips the public static flag; since the flag is never saved, it starts false
                // again on every process launch.
                CRAZY_IMG_MODE = !CRAZY_IMG_MODE;
                ToastUtils.showShort(CommonApplication.getApp(), "crazy send img mode:" + (CRAZY_IMG_MODE ? "on" : "off"));
            }).start();
        }));
        devs.add(new DeveloperModeAction("Upload local xlog", () -> {
            // RxJava pipeline: zip the log folder, upload the zip, then report. There is no
            // observeOn, so the zip, the upload in map and the subscribe callbacks all run on the
            // io scheduler. The loading view appears on subscribe, and doOnTerminate hides it
            // after either success or error.
            Observable.fromCallable(() -> {
                //压缩日志文件夹
                File logFiles = new File(MLog.getLogFolderPath(host));
                // Name is the string resource named connect, looked up by name, plus the uid and
                // an MM_dd_HH_mm_ss timestamp. If no such resource exists, getIdentifier returns 0
                // and getString throws Resources.NotFoundException, which fails the pipeline.
                String zipName = host.getString(host.getResources().getIdentifier("connect", "string", host.getPackageName())) + "_" + MucSdk.uid() + "_" + new SimpleDateFormat("MM_dd_HH_mm_ss").format(new Date());
                File zipFile = new File(host.getCacheDir(), zipName);
                ZipUtils.zipFile(logFiles, zipFile);
                return zipFile;
            }).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> host.showLoading(false)).map(sourceFile -> {
                //网络请求上传文件
                OkHttpClient okHttpClient = OkHttpClientFactory.getBuilder()
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .build();
                RequestBody bodyOfImage = RequestBody.create(MediaType.parse("image/png"), sourceFile);
                // Multipart form with the zip in the uploadfile part under its file name, and the
                // JSON from logTag in the tag part.
                RequestBody requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("uploadfile", sourceFile.getName(), bodyOfImage)
                        .addFormDataPart("tag", logTag())
                        .build();
                Request request = new Request.Builder()
                        .post(requestBody)
                        .url(devServer() + "packService/log/uploadLog")
                        .build();
                // execute blocks, which is acceptable here because this runs on the io thread. The
                // finally block deletes the zip whether the call returns or throws, so archives do
                // not pile up in the cache directory.
                try {
                    return okHttpClient.newCall(request).execute();
                } finally {
                    sourceFile.delete();
                }
            }).doOnTerminate(host::hideTipsDialog).doOnError(throwable -> ToastUtils.showShort(CommonApplication.getApp(), throwable.getMessage())).subscribe(response -> {
                if (response.isSuccessful()) {
                    ToastUtils.showShort(CommonApplication.getApp(), "success!");
                } else {
                    ToastUtils.showShort(CommonApplication.getApp(), response.message());
                }
                // Closes the response to release its connection and body after the toast.
                response.close();
            }, throwable -> MLog.e(throwable));
        }));

        devs.add(new DeveloperModeAction("Test data erase", () -> {
            host.startActivity(new Intent(host.getPackageName() + ".TestDataEraseActivity"));
        }));

        devs.add(new DeveloperModeAction("Clear guide cache", () -> {
            // Sets each of the four first-run guide flags to false.
            ConfigBean.getInstance().config("show_first_app_guide", false, true);
            ConfigBean.getInstance().config("show_first_message_guide", false, true);
            ConfigBean.getInstance().config("show_first_chat_guide", false, true);
            ConfigBean.getInstance().config("show_first_search_guide", false, true);
        }));

        devs.add(new DeveloperModeAction("签名串", () -> createGetSignature(host)));
        devs.add(new DeveloperModeAction("Weex", () -> createWeexDialog(host)));
        devs.add(new DeveloperModeAction("悬钉", () -> WebHelper.intent(host).url("http://www.baidu.com").from(From.WEB).start()));
        devs.add(new DeveloperModeAction("底座测试", () -> WebHelper.intent(host).url(devServer() + "midea/demo/index.html").from(From.WEB).start()));
        devs.add(new DeveloperModeAction("weexDemo", () -> host.startActivity(new Intent(host, WeexDemoActivity.class))));
        devs.add(new DeveloperModeAction("写入本地手机", () -> {
            // Builds a two-field form in code, an account name and a numeric phone number, stacked
            // vertically.
            LinearLayout container = new LinearLayout(host);
            EditText username = new EditText(host);
            username.setHint("MIP账号");
            username.setSingleLine();
            EditText phone = new EditText(host);
            phone.setInputType(InputType.TYPE_CLASS_NUMBER);
            phone.setSingleLine();
            phone.setHint("手机号码");
            container.setOrientation(LinearLayout.VERTICAL);
            container.addView(username);
            container.addView(phone);
            new AlertDialog.Builder(host).setView(container)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // Both fields must be non-empty; otherwise the dialog simply closes and
                        // nothing is written.
                        if (username.getText().length() > 0 && phone.getText().length() > 0) {
                            // Fetches the organization user for the typed account on the io
                            // scheduler, bound to the host's lifecycle. On success it overwrites
                            // the mobile number with the typed one and upserts the user into the
                            // local user DAO, so only the local copy changes.
                            Organization.getInstance(host).getUser(OrgRequestHeaderBuilder.max(), username.getText().toString(), MucSdk.appKey()).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> host.showLoading()).compose(host.bindToLifecycle()).subscribe(new OrgObserver<OrganizationUser>(host) {
                                @Override
                                public void onSuccess(OrganizationUser organizationUser) throws Exception {
                                    organizationUser.setMobile(phone.getText().toString());
                                    OrgDaoFactory.getUserDao(host).updateOrInsertUser(organizationUser);
                                    host.showTips(2, "写入成功");
                                }

                                @Override
                                public void onFailed(Throwable e) {
                                    MLog.e(e);
                                    // On failure the error is logged and the loading dialog opened
                                    // in doOnSubscribe is hidden.
                                    host.hideTipsDialog();
                                }
                            });
                        }
                    }).setNegativeButton(android.R.string.cancel, null).show();
        }));
        devs.add(new DeveloperModeAction("扫一扫调试", () -> {
            RxPermissions rxPermissions = new RxPermissions(host);
            // Requests the camera permission with a title and a rationale string; only a granted
            // result opens ScanActivity, and a denial does nothing.
            rxPermissions.requestEach2(host.getString(com.branoro.connect.R.string.camera_permission_title), host.getString(com.branoro.connect.R.string.camera_permission_for_scan), Manifest.permission.CAMERA).subscribe(permission -> {
                if (permission.granted) {
                    host.startActivity(new Intent(host, ScanActivity.class));
                }
            });
        }));

        // One listener instance shared by the start, stop and single-fix entries; the stop entry
        // passes this same object to removeUpdates, so it matches what the start entry registered.
        LocationListener listener = location -> {
            MLog.d("Longitude:" + location.getLongitude() + ",Latitude:" + location.getLatitude());
        };
        // Runs while the list is being built, not when an entry is tapped.
        LocationManager.Companion.getInstance().bind(host);
        devs.add(new DeveloperModeAction("开始定位", () -> {
            RxPermissions rxPermissions = new RxPermissions(host);
            // Requests both location permissions; updates and the background service start only
            // when the emitted value is true.
            rxPermissions.request2(host.getString(com.branoro.connect.R.string.location_permission_title), host.getString(com.branoro.connect.R.string.location_permission_for_send_im), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
                if (granted) {
                    LocationManager.Companion.getInstance().requestLocationUpdates(new LocationRequest.Companion.Builder().build(), listener);
                    String backgroundLocationChannelId = V5NotificationHelper.Companion.getOtherChannelId(host);
                    String backgroundLocationChannelName = V5NotificationHelper.Companion.getOtherChannelName(host);
                    V5NotificationHelper v5NotificationHelper = V5NotificationHelper.Companion.getInstance(host);
                    // Notification channels exist only from API 26, so the channel is created only
                    // there. The builder below refers to the channel by the same id either way.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v5NotificationHelper.createNotificationChannel(backgroundLocationChannelId, backgroundLocationChannelName);
                    }
                    // The same number is passed both to enableBackgroundLocation and to the
                    // notification builder, and the built notification is handed to the location
                    // manager for background location.
                    LocationManager.Companion.getInstance().enableBackgroundLocation(993194054, v5NotificationHelper.createDefaultNotificationBuilder(backgroundLocationChannelId, 993194054, "美信定位", "美信定位服务正在运行").build());
                }
            });
        }));
        devs.add(new DeveloperModeAction("停止定位", () -> {
            LocationManager.Companion.getInstance().removeUpdates(listener);
            // Stops the updates for the shared listener and turns off background location, undoing
            // what the start entry set up.
            LocationManager.Companion.getInstance().disableBackgroundLocation();
        }));
        devs.add(new DeveloperModeAction("单次定位", () -> {
            // A single-shot request that reports through the same logging listener.
            LocationManager.Companion.getInstance().requestSingleUpdate(new LocationRequest.Companion.Builder().setSingleShot(true).build(), listener);
        }));
        devs.add(new DeveloperModeAction("定位地图", () -> {
            host.startActivity(new Intent(host, MapActivity.class));
        }));
        devs.add(new DeveloperModeAction("搜索POI", () -> {
            // Chains two lookups: the first fix supplies the latitude, longitude and city code for
            // a POI keyword search. The search is tied to the host's lifecycle, and its results
            // are shown as JSON in a toast.
            LocationManager.Companion.getInstance().requestSingleUpdate(new LocationRequest.Companion.Builder().setSingleShot(true).build(), location -> {
                LocationManager.Companion.getInstance().poiSearch(host, "美食", 10, 0, location.getLatitude(), location.getLongitude(), location.getCityCode(), (poiItems, code) -> {
                    ToastUtils.showShort(host, new Gson().toJson(poiItems));
                }, host.getLifecycle());
            });
        }));
        return devs;
    }

    /**
     * Returns the dialog without showing it, so the caller must call show. It cannot be cancelled
     * by back or an outside touch, and OK opens DevActivity unless the host is already finishing.
     */
    public static AlertDialog create(final BaseActivity host) {
        AlertDialog alertDialog = new AlertDialog.Builder(host).setTitle("提示").setMessage("是否进入app开发者模式？").setPositiveButton(R.string.ok, (dialog, which) -> {
            if (!host.isFinishing()) {
                DevActivity.Companion.start(host);
            }
        }).setNegativeButton(R.string.cancel, null).setCancelable(false).create();
        return alertDialog;
    }

    /**
     * Shows the package name and its signature from AndroidManagerProvider; the copy button writes
     * the signature to the clipboard only when the clipboard service is available.
     */
    private static void createGetSignature(final Activity host) {
        String signature = AndroidManagerProvider.getAndroidManager().getSignature();
        new AlertDialog.Builder(host)
                .setMessage(host.getPackageName() + " : " + signature)
                .setPositiveButton("复制", (dialog, which) -> {
                    ClipboardManager clip = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clip != null) {
                        ClipData clipData = ClipData.newPlainText("Signature", signature);
                        clip.setPrimaryClip(clipData);
                        ToastUtils.showShort(host, signature + " 拷贝成功");
                    }
                })
                .create().show();
    }

    @Deprecated
    private static View createWalletRadiogroup(Activity host) {
        String currentHost = getWalletHost();
        final String[] items = {"https://wallet-uat.example/", "https://wallet.example/"};

        List<Integer> ids = new ArrayList<>(items.length);
        RadioGroup radioGroup = new RadioGroup(host);

        final RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Margins are 15dp converted to pixels, while the button padding below is a raw 10 pixels.
        params.leftMargin = SizeUtils.dp2px(host, 15.0F);
        params.topMargin = SizeUtils.dp2px(host, 15.0F);
        params.rightMargin = SizeUtils.dp2px(host, 15.0F);

        for (int i = 0; i < items.length; ++i) {
            final String text = items[i];

            RadioButton radioButton = new RadioButton(host);
            radioButton.setPadding(10, 0, 0, 0);

            radioButton.setText(text);
            radioButton.setTextColor(Color.BLACK);
            // Exact string comparison, so if the stored host matches neither item, no button
            // starts checked.
            radioButton.setChecked(TextUtils.equals(currentHost, text));

            // View.generateViewId exists only from API 17; below that the buttons get no ids and
            // the ids list stays empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                int id = View.generateViewId();
                ids.add(id);
                radioButton.setId(id);
            }

            radioGroup.addView(radioButton, params);
        }
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == ids.get(0)) {
                ConfigBean.getInstance().config(MIDEA_WALLET_HOST, items[0], true);
            } else if (checkedId == ids.get(1)) {
                ConfigBean.getInstance().config(MIDEA_WALLET_HOST, items[1], true);
            }
        });
        return radioGroup;
    }

    /**
     * Lists the bundle file names; tapping one, such as hello.js, opens WeexActivity with page
     * name hello.js and bundle URL devServer() followed by weex/hello.js.
     */
    private static void createWeexDialog(final Activity host) {

        final CharSequence[] items = {"guide.js", "hello.js", "home.js", "index.js", "nono-weex.js", "nonoapi.js", "photo.js", "postmsg.js", "splash.js", "storage.js", "weex-ui.js"};
        AlertDialog.Builder builder = new AlertDialog.Builder(host);
        builder.setItems(items, (dialog, which) -> {
            String base = devServer() + "weex/";
            String bundleUrl = base + items[which].toString();
            WeexActivity.intent(host).pageName(items[which].toString()).bundleUrl(bundleUrl).start();
        });
        builder.create().show();
    }

    /** The developers' pack service (log upload, last IM log, demo pages): the DEV_SERVER setting. */
    public static String devServer() {
        // Callers append paths such as packService/log/uploadLog directly, so the value must end
        // with a slash.
        return com.branoro.utils.BuildConfigHelper.string("DEV_SERVER", "http://203.0.113.10:8084/");
    }

    public static boolean isV5Developer() {
        // Returns false when the last uid is null or empty; otherwise it returns true only if that
        // uid is in the whitelist.
        return !TextUtils.isEmpty(CommonApplication.getApp().getLastUid()) && developers.contains(CommonApplication.getApp().getLastUid());
    }

    public static String getWalletHost() {
        // Reads the key written by the wallet radio group, which compares the result with its two
        // fixed strings to decide which button to check.
        return ConfigBean.getInstance().get(MIDEA_WALLET_HOST, Wrap.getWalletApi(), true);
    }

    @Optional
    public static void uploadCustomLog() {
    }


    public static String logTag() {
        // Builds a JSON object with the last account and the package name, for example
        // {"username":"user1","applicationId":"com.example"}; HashMap does not fix the key order.
        // It is sent as the tag part of the xlog upload.
        Map<String, Object> map = new HashMap<>();
        map.put("username", MucSdk.getInstance().lastAccount());
        map.put("applicationId", CommonApplication.getApp().getPackageName());
        return new Gson().toJson(map);
    }

    /**
     * Public mutable switch; the crazy send img entry flips it, and it is not persisted.
     */
    public static boolean CRAZY_IMG_MODE = false;

    private static void logTinkerResult() {
        // Shows a fixed toast before the TinkerId dialog opens.
        ToastUtils.showShort(CommonApplication.getApp(), "This is tinker result fix#13");
    }
}
