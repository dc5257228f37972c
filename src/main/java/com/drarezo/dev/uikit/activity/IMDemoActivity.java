/*
 * Developer screen whose handlers exercise an IM client: they toggle its debug, heartbeat-log and
 * login-failure command flags, upload the user database file, check or change the database key,
 * and convert between encrypted and plaintext storage. Other handlers bulk-insert local messages,
 * bulk-send chat and group messages, and send extension messages. Each handler takes a View, the
 * shape used for layout click handlers, and wraps its body in AppMethodBeat.i and AppMethodBeat.o
 * calls that share one number. Slow work runs in RxJava chains on Schedulers.io() or
 * AppUtil.appPool(), and several of those chains are bound to the activity lifecycle.
 * Extension-message replies come through the ExMessageForwarder registered in onCreate and are
 * shown by showResultDialog on the main thread.
 */
package com.drarezo.dev.uikit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.gson.Gson;
import com.drarezo.dev.DeveloperBean;
import com.drarezo.dev.uikit.model.ExFileInfo;
import com.drarezo.dev.uikit.model.ExMsg1Info;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.api.manager.ChatManagerProvider;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.manager.MmkvManager;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.manager.SettingManagerAccessor;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.IMCommand;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.Md5Util;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ChatBean;
import com.branoro.bean.MessageBuilder;
import com.branoro.commonui.CommonApplication;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.utils.AppUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class IMDemoActivity extends McBaseActivity {

    private Button mLogBtn;
    private Button mFailedBtn;
    private Button mHeartBtn;
    private Button mAtMeBtn;
    /**
     * Start time in milliseconds of the latest rekey. It is written on the main thread when OK is
     * tapped and read on the IO thread after rekey returns, so starting another rekey before the
     * first one finishes overwrites the value the first one logs.
     */
    private long rekeyTime;
    /**
     * Set inside the fromCallable of insert1w before the index list is built, so the logged
     * duration covers building the 100000-element list as well as every insert.
     */
    private long insert1wTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(40027);
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.connect.R.layout.activity_im_demo);
        mLogBtn = findViewById(com.branoro.connect.R.id.log_enable_btn);
        mFailedBtn = findViewById(com.branoro.connect.R.id.log_failed_btn);
        mHeartBtn = findViewById(com.branoro.connect.R.id.heart_log_btn);
        // The three labels are built from the client's current state here, and the toggle handlers
        // rebuild them the same way after each change.
        mLogBtn.setText(String.format("IM Log is enable: %s", MIMClient.isDebug() + ""));
        // Any loginCode other than LOGIN_CODE_SUCCESS is shown as "YES", not only
        // LOGIN_CODE_FAILED.
        mFailedBtn.setText(String.format("IM Login Failed: %s", MIMClient.getCommand().loginCode == IMCommand.LOGIN_CODE_SUCCESS ? "NO" : "YES"));
        mHeartBtn.setText(String.format("HeartBeat log open: %s", MIMClient.getCommand().heartBeatCode == IMCommand.HEARTBEAT_CODE_OPEN ? "Yes" : "NO"));
        setToolbarTitle("IM Demo");
        //监听IM消息
        MIMClient.registerListener(getLifecycle(), new ExMessageForwarder(this));
        AppMethodBeat.o(40027);
    }

    public void logEnable(View view) {
        AppMethodBeat.i(40028);
        // The label reads isDebug() again after the setter instead of reusing the negated value,
        // so it shows the state the client reports.
        MIMClient.setIsDebug(!MIMClient.isDebug());
        mLogBtn.setText(String.format("IM Log is enable: %s", MIMClient.isDebug() + ""));
        AppMethodBeat.o(40028);
    }

    public void logHeart(View view) {
        AppMethodBeat.i(40030);
        // Passes the opposite heartbeat code to setCommand. For example, with heartBeatCode OPEN,
        // CLOSE is passed and the label then reads "NO". The label comes from getCommand() again
        // rather than from the value passed in.
        MIMClient.setCommand(MIMClient.getCommand().heartBeatCode == IMCommand.HEARTBEAT_CODE_OPEN ? IMCommand.HEARTBEAT_CODE_CLOSE : IMCommand.HEARTBEAT_CODE_OPEN);
        mHeartBtn.setText(String.format("HeartBeat log open: %s", MIMClient.getCommand().heartBeatCode == IMCommand.HEARTBEAT_CODE_OPEN ? "Yes" : "NO"));
        AppMethodBeat.o(40030);
    }

    public void loginFailed(View view) {
        AppMethodBeat.i(40029);
        // Same toggle pattern as logHeart, applied to loginCode: SUCCESS becomes FAILED, and any
        // other code becomes SUCCESS.
        MIMClient.setCommand(MIMClient.getCommand().loginCode == IMCommand.LOGIN_CODE_SUCCESS ? IMCommand.LOGIN_CODE_FAILED : IMCommand.LOGIN_CODE_SUCCESS);
        mFailedBtn.setText(String.format("IM Login Failed: %s", MIMClient.getCommand().loginCode == IMCommand.LOGIN_CODE_SUCCESS ? "NO" : "YES"));
        AppMethodBeat.o(40029);
    }

    public void uploadDbLog(View view) {
        AppMethodBeat.i(40031);
        // onFailure shows the IOException message. OkHttp calls onResponse for any HTTP status, so
        // a reply that is not 2xx also shows "success!". The response is closed without reading
        // its body, which releases the connection.
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppMethodBeat.i(107931);
                ToastUtils.showShort(IMDemoActivity.this, e.getMessage());
                AppMethodBeat.o(107931);
            }

            @Override
            public void onResponse(Call call, Response response) {
                AppMethodBeat.i(107932);
                response.close();
                ToastUtils.showShort(IMDemoActivity.this, "success!");
                AppMethodBeat.o(107932);
            }
        };
        // The callback only starts the chain. map swaps it for the upload URL, which is the
        // developer server base plus a fixed path, and the request code reaches the callback
        // through the closure. With subscribeOn(io), the request is built off the main thread.
        Observable.just(callback).subscribeOn(Schedulers.io())
                .map(it -> DeveloperBean.devServer() + "packService/log/uploadLog")
                .doOnNext(it -> {
                    AppMethodBeat.i(40081);
                    // The uploaded file is the user's IM database, looked up by name in the
                    // application's database directory.
                    File file = CommonApplication.getApp().getDatabasePath(MIMClient.getUserDatabaseName());
                    OkHttpClient client = new OkHttpClient.Builder().build();
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
                    // Multipart form with the database under the "uploadfile" part, the developer
                    // log tag, and a fixed "im" log type.
                    RequestBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("uploadfile", file.getName(), fileBody)
                            .addFormDataPart("tag", DeveloperBean.logTag())
                            .addFormDataPart("logType", "im")
                            .build();

                    Request request = new Request.Builder()
                            .post(requestBody)
                            .url(it)
                            .build();

                    // enqueue returns at once, and OkHttp delivers the callback on its own
                    // dispatcher thread, not on the IO thread or the main thread.
                    client.newCall(request).enqueue(callback);
                    AppMethodBeat.o(40081);
                }).subscribe();
        AppMethodBeat.o(40031);
    }


    /**
     * Shows a key-entry dialog and checks the typed text as the database key. The check runs
     * synchronously on the main thread inside the click listener.
     */
    public void authkey(View view) {
        AppMethodBeat.i(40038);
        View layout = LayoutInflater.from(getContext()).inflate(com.branoro.connect.R.layout.view_im_authkey, null);
        AppCompatEditText editText = layout.findViewById(com.branoro.connect.R.id.authkey);
        new AlertDialog.Builder(this)
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    AppMethodBeat.i(40070);
                    String key = editText.getText().toString();
                    try {
                        // Success is signalled only by authDbKey returning without throwing. Any
                        // exception is logged, and the toast reports the key as wrong, with the
                        // typed text shown in both cases.
                        SettingManagerAccessor.getSettingManager().authDbKey(editText.getText().toString());
                        ToastUtils.showShort(getContext(), "数据库密码正确：" + key);
                    } catch (Exception e) {
                        MLog.e(e);
                        ToastUtils.showShort(getContext(), "数据库密码错误：" + key);
                    }
                    AppMethodBeat.o(40070);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
        AppMethodBeat.o(40038);
    }

    /**
     * Reuses the key-entry layout with a different hint to take a group name, then searches the
     * client's group store for it.
     */
    public void searchTeams(View view) {
        AppMethodBeat.i(40039);
        View layout = LayoutInflater.from(getContext()).inflate(com.branoro.connect.R.layout.view_im_authkey, null);
        AppCompatEditText editText = layout.findViewById(com.branoro.connect.R.id.authkey);
        editText.setHint("输入群名称");
        new AlertDialog.Builder(this)
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    AppMethodBeat.i(40064);
                    // There is no subscribeOn, so the filter, the search and the logging all run
                    // synchronously on the main thread inside the click listener.
                    Observable.just(editText.getText().toString())
                            .filter(it -> {
                                AppMethodBeat.i(40069);
                                boolean notEmpty = !TextUtils.isEmpty(it);
                                AppMethodBeat.o(40069);
                                return notEmpty;
                            })
                            .map(it -> {
                                AppMethodBeat.i(40068);
                                // Passes the typed name with the fixed arguments 1 and 100.
                                List<TeamInfo> teams = GroupManagerAccessor.getGroupManager().search(it, 1, 100);
                                AppMethodBeat.o(40068);
                                return teams;
                            })
                            .subscribe(groupInfos -> {
                                AppMethodBeat.i(40066);
                                // A null result is skipped silently. A non-null list, even an
                                // empty one, is logged as JSON through Gson.
                                if (groupInfos != null) {
                                    String json = new Gson().toJson(groupInfos);
                                    MLog.d(json);
                                }
                                AppMethodBeat.o(40066);
                            }, new ImExceptionConsumer() {
                                @Override
                                public void onError(String errorCode, String errorMsg) {
                                    AppMethodBeat.i(108001);
                                    MLog.e("ErrorCode: " + errorCode + " errorMsg：" + errorMsg);
                                    AppMethodBeat.o(108001);
                                }
                            });
                    AppMethodBeat.o(40064);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
        AppMethodBeat.o(40039);
    }

    /**
     * Passes the typed key to decryptToPlaintextDb on the main thread. A failure is only logged,
     * and no toast or dialog reports either outcome.
     */
    public void decryptToPlaintextDb(View view) {
        AppMethodBeat.i(40037);
        View layout = LayoutInflater.from(getContext()).inflate(com.branoro.connect.R.layout.view_im_authkey, null);
        AppCompatEditText editText = layout.findViewById(com.branoro.connect.R.id.authkey);
        new AlertDialog.Builder(this)
                .setTitle("请输入转化为plainttext数据库密码")
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    AppMethodBeat.i(40071);
                    try {
                        SettingManagerAccessor.getSettingManager().decryptToPlaintextDb(editText.getText().toString());
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                    AppMethodBeat.o(40071);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
        AppMethodBeat.o(40037);
    }

    /**
     * Mirror of decryptToPlaintextDb: the typed key goes to encryptPlaintextDb on the main thread,
     * and failures are only written to the log.
     */
    public void encryptPlaintextDb(View view) {
        AppMethodBeat.i(40036);
        View layout = LayoutInflater.from(getContext()).inflate(com.branoro.connect.R.layout.view_im_authkey, null);
        AppCompatEditText editText = layout.findViewById(com.branoro.connect.R.id.authkey);
        new AlertDialog.Builder(this)
                .setTitle("请输入转化成加密数据库密码")
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    AppMethodBeat.i(40072);
                    try {
                        SettingManagerAccessor.getSettingManager().encryptPlaintextDb(editText.getText().toString());
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                    AppMethodBeat.o(40072);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
        AppMethodBeat.o(40036);
    }

    /**
     * Asks for the old and new keys in one dialog and runs rekey on an IO thread, logging how long
     * it took.
     */
    public void rekey(View view) {
        AppMethodBeat.i(40035);
        View layout = LayoutInflater.from(getContext()).inflate(com.branoro.connect.R.layout.view_im_rekey, null);
        AppCompatEditText oldEditText = layout.findViewById(com.branoro.connect.R.id.oldKey);
        AppCompatEditText newEditText = layout.findViewById(com.branoro.connect.R.id.newKey);
        new AlertDialog.Builder(this)
                .setTitle("请输入新旧密码")
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    AppMethodBeat.i(40074);
                    rekeyTime = System.currentTimeMillis();
                    // The timestamp is only a trigger value. The work happens in doOnNext, which
                    // subscribeOn moves onto Schedulers.io().
                    Observable.just(rekeyTime)
                            .subscribeOn(Schedulers.io())
                            .doOnNext(it -> {
                                AppMethodBeat.i(40075);
                                try {
                                    // The key texts are read when the IO work runs, not when OK is
                                    // tapped. If rekey throws, only the exception is logged and no
                                    // cost time is written.
                                    SettingManagerAccessor.getSettingManager().rekey(oldEditText.getText().toString(), newEditText.getText().toString());
                                    MLog.d("rekey cost time: " + (System.currentTimeMillis() - rekeyTime));
                                } catch (Exception e) {
                                    MLog.e(e);
                                }
                                AppMethodBeat.o(40075);
                            }).subscribe();
                    AppMethodBeat.o(40074);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
        AppMethodBeat.o(40035);
    }

    /**
     * Inserts 100000 chat messages between two fixed test ids, one createOrUpdate call per
     * message, on an IO thread.
     */
    public void insert1w(View view) {
        AppMethodBeat.i(40034);
        // subscribeOn below also moves this callable onto Schedulers.io(), so building the list of
        // indexes 0 through 99999 never blocks the main thread.
        Observable.fromCallable(() -> {
            AppMethodBeat.i(40079);
            insert1wTime = System.currentTimeMillis();
            List<Integer> list = new ArrayList<>(100000);
            for (int i = 0; i < 100000; i++) {
                list.add(i);
            }
            AppMethodBeat.o(40079);
            return list;
        })
                .subscribeOn(Schedulers.io())
                .doOnNext(it -> {
                    AppMethodBeat.i(40076);
                    try {
                        // Each body is the decimal index, so the rows read "0" to "99999". The
                        // first exception ends the loop, and the remaining messages and the timing
                        // log are skipped.
                        for (int i : it) {
                            IMMessage message = MessageBuilder.builder()
                                    .sid("testuser1")
                                    .uid("testuser2")
                                    .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                                    .body(String.valueOf(i))
                                    .atIds("")
                                    .atAppkeys("")
                                    .toAppkey(MIMClient.getAppKey())
                                    .build();
                            MessageManagerAccessor.getMessageManager().createOrUpdate(message);
                        }
                        MLog.d("insert1w cost time: " + (System.currentTimeMillis() - insert1wTime));
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                    AppMethodBeat.o(40076);
                }).subscribe();
        AppMethodBeat.o(40034);
    }

    /**
     * Replaces the user's database with a temp copy in the same directory. For emp id "42",
     * "temp_im_42.db" is renamed to "im_42.db".
     */
    public void resetTempDb(View view) {
        AppMethodBeat.i(40041);

        String origin = String.format("im_%s.db", MIMClient.getEmpId());
        File originDbFile = MIMClient.getContext().getDatabasePath(origin);
        File tempDbFile = new File(originDbFile.getParent(), "temp_" + String.format("im_%s.db", MIMClient.getEmpId()));
        // Nothing is done when the temp file is missing. Otherwise the original is deleted first so
        // its name is free for the rename, and both return values are ignored.
        if (tempDbFile.exists()) {
            originDbFile.delete();
            tempDbFile.renameTo(originDbFile);
        }

        AppMethodBeat.o(40041);
    }

    /**
     * Builds insertCount messages in memory and stores them with one list createOrUpdate call. The
     * logged time covers both building and storing. A SQLException from the store propagates to
     * the caller.
     */
    private void insertMessageList(int insertCount) throws SQLException {
        AppMethodBeat.i(40043);
        long time = System.currentTimeMillis();
        List<IMMessage> list = new ArrayList(insertCount);
        for (int i = 0; i < insertCount; i++) {
            // Content is the MD5 of a fixed prefix plus the index, followed by the output of
            // r123(). Body and push both hold the content twice.
            String content = Md5Util.getMd5("测试内容123456789" + i) + AndroidManagerProvider.getAndroidManager().r123();
            IMMessage message = MessageBuilder.builder()
                    .sid("20181206123456789")
                    .atAppkeys(MucSdk.appKey())
                    .atIds("")
                    .body(content + content)
                    .push(content + content)
                    .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                    .toAppkey(MucSdk.appKey())
                    .uid(MucSdk.uid())
                    .build();
            list.add(message);
        }
        MessageManagerAccessor.getMessageManager().createOrUpdate(list);
        MLog.d("Insert message list " + "插入条数：" + insertCount + " 耗时：" + (System.currentTimeMillis() - time));
        AppMethodBeat.o(40043);
    }

    public void testInsertMessage(View view) {
        AppMethodBeat.i(40042);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("测试插入消息");
        builder.setMessage("点击开始进行消息插入，有500，1000，2000，3000，5000，10000用例");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("开始", (dialog, which) -> {
            AppMethodBeat.i(40062);
            // All six batches run one after another in a single doOnNext, 21500 messages in total.
            // An exception in any batch skips the batches after it and reaches the error consumer,
            // which logs it as a string.
            Observable.just(true)
                    .doOnNext((b) -> {
                        AppMethodBeat.i(40063);
                        //开始插入消息
                        insertMessageList(500);
                        insertMessageList(1000);
                        insertMessageList(2000);
                        insertMessageList(3000);
                        insertMessageList(5000);
                        insertMessageList(10000);
                        AppMethodBeat.o(40063);
                    }).subscribeOn(AppUtil.appPool())
                    .compose(bindToLifecycle()).subscribe(b -> {
                    }, e -> MLog.e(String.valueOf(e)));
            AppMethodBeat.o(40062);
        });
        builder.create().show();
        AppMethodBeat.o(40042);
    }

    public void atMe(View view) {

    }

    /**
     * Delegates to ChatBean with the clicked view's context.
     */
    public void exCommon(View view) {
        AppMethodBeat.i(40032);
        ChatBean.getInstance().chatExCommon(view.getContext());
        AppMethodBeat.o(40032);
    }

    public void exFile(View view) {
        AppMethodBeat.i(40033);
        // Request code 1 is the value onActivityResult checks before it treats the result as
        // picked files.
        Intent intent = new Intent(getActivity(), FilePickerAcitivty.class);
        startActivityForResult(intent, 1);
        AppMethodBeat.o(40033);
    }

    /**
     * Builds an extension payload with fixed sid and cid values and a four-item string list in
     * exField3, then hands it to ChatBean.
     */
    public void exOther(View view) {
        AppMethodBeat.i(40040);
        BaseInfo<ExMsg1Info> info = new BaseInfo<>();
        ExMsg1Info body = new ExMsg1Info();
        List<String> cityList = new ArrayList<>();
        cityList.add("J");
        cityList.add("K");
        cityList.add("H");
        cityList.add("I");
        body.setExField3(cityList);
        info.setSid("sid");
        info.setCid("cid");
        info.setData(body);
        ChatBean.getInstance().chatExOther(info);
        AppMethodBeat.o(40040);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(40049);
        // Only a successful result for request code 1 is handled, and super runs afterwards for
        // every request.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                // The picked file paths come as a string list under the "data" extra.
                List<String> cityList = data.getStringArrayListExtra("data");
                for (String path : cityList) {
                    // Empty paths are skipped. Each other path becomes one file extension message
                    // carrying its name, path and size; File.length() is 0 for a file that does
                    // not exist. The text field and task id are fixed values.
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        ExFileInfo fileInfo = new ExFileInfo();
                        fileInfo.setFileName(file.getName());
                        fileInfo.setFilePath(file.getPath());
                        fileInfo.setFileSize(file.length());
                        fileInfo.setTextField("test1");
                        fileInfo.setTaskId("%taskid_pattern%");
                        String json = new Gson().toJson(fileInfo);
                        ChatBean.getInstance().chatExFile(path, json);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(40049);
    }

    /**
     * Asks for a receiver uid and a message count, then sends that many chat messages on the app
     * pool.
     */
    public void sendMessageList(View view) {
        AppMethodBeat.i(40044);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("输入发送参数");
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(SizeUtils.dp2px(this, 15), SizeUtils.dp2px(this, 20), SizeUtils.dp2px(this, 15), SizeUtils.dp2px(this, 20));

        AppCompatEditText editText = new AppCompatEditText(this);
        editText.setHint("接收人uid");
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Both fields are prefilled from MMKV, so the last uid and count entered reappear. The
        // count defaults to "0" the first time.
        editText.setText(MmkvManager.Companion.get().mmkv().getString("sendUid", ""));
        linearLayout.addView(editText);

        AppCompatEditText editNum = new AppCompatEditText(this);
        editNum.setHint("消息条数");
        editNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        editNum.setText(MmkvManager.Companion.get().mmkv().getString("sendNumber", "0"));
        linearLayout.addView(editNum);
        builder.setView(linearLayout);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("开始", (dialog, which) -> {
            AppMethodBeat.i(40058);
            Observable.just(true)
                    .doOnNext((b) -> {
                        AppMethodBeat.i(40060);
                        String sendUid = editText.getText().toString().trim();
                        // A blank or non-numeric count makes Integer.valueOf throw
                        // NumberFormatException. The error consumer logs it, and nothing is saved
                        // or sent.
                        int sendNumber = Integer.valueOf(editNum.getText().toString());
                        // The values are saved before any message is sent, so they persist even if
                        // sending fails.
                        MmkvManager.Companion.get().mmkv().putString("sendUid", sendUid);
                        MmkvManager.Companion.get().mmkv().putString("sendNumber", String.valueOf(sendNumber));
                        sendMessageList(sendUid, sendNumber);
                        AppMethodBeat.o(40060);
                    }).subscribeOn(AppUtil.appPool())
                    .compose(bindToLifecycle()).subscribe(b -> {
                    }, e -> MLog.e(String.valueOf(e)));
            AppMethodBeat.o(40058);
        });
        builder.create().show();
        AppMethodBeat.o(40044);
    }

    /**
     * Starts one Observable per index, each subscribed separately on the app pool, so the sends
     * can run at the same time and finish in any order. A count of zero or less sends nothing.
     */
    private void sendMessageList(String uid, int number) {
        AppMethodBeat.i(40045);

        for (int i = 0; i < number; i++) {
            Observable.just(i).doOnNext(it -> {
                AppMethodBeat.i(40056);
                String content = "测试内容:" + String.valueOf(it);
                IMMessage message = MessageBuilder.builder()
                        .sid(SidManagerAccessor.getSidManager().getChatSid(uid, MucSdk.uid()))
                        .atIds("")
                        .body(content)
                        .push(content)
                        .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                        .toAppkey(MucSdk.appKey())
                        .uid(uid)
                        .build();
                // sendMsg runs inside doOnNext, and each chain is bound to the lifecycle, so
                // chains still pending when the lifecycle ends are disposed.
                ChatManagerProvider.getChatManager().sendMsg(message);
                AppMethodBeat.o(40056);
            }).compose(bindToLifecycle())
                    .subscribeOn(AppUtil.appPool())
                    .subscribe();
        }
        AppMethodBeat.o(40045);
    }

    /**
     * Sends one message to each locally stored team, naming the team in the body, with a loading
     * indicator shown until the chain ends.
     */
    public void sendGroupMessageList(View view) {
        AppMethodBeat.i(40046);
        showLoading(false);
        // The argument to fromIterable is evaluated at once, so getTeams runs on the calling main
        // thread. Only the per-team sends run on the app pool.
        Observable.fromIterable(GroupManagerAccessor.getGroupManager().getTeams(DataFetchType.LOCAL))
                .doOnNext(it -> {
                    AppMethodBeat.i(40054);
                    String content = "测试内容:" + it.getName();
                    IMMessage message = MessageBuilder.builder()
                            .sid(it.getTeam_id())
                            .atIds("")
                            .body(content)
                            .push(content)
                            .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                            .toAppkey(MucSdk.appKey())
                            .uid(MucSdk.uid())
                            .build();
                    message.setVisible(1);
                    ChatManagerProvider.getChatManager().sendMsg(message);
                    AppMethodBeat.o(40054);
                }).compose(bindToLifecycle())
                .doFinally(() -> {
                    AppMethodBeat.i(40053);
                    hideTipsDialog();
                    ToastUtils.showShort(getContext(), "发送完毕");
                    AppMethodBeat.o(40053);
                })
                .subscribeOn(AppUtil.appPool())
                .subscribe();
        AppMethodBeat.o(40046);
    }

    /**
     * Sends one message to every stored session. Unlike sendGroupMessageList, the session query
     * runs inside fromCallable, so it also runs on the app pool.
     */
    public void sendGroupAndContactMessageList(View view) {
        AppMethodBeat.i(40047);
        showLoading(false);
        Observable.fromCallable(() -> {
            AppMethodBeat.i(40052);
            List<IMSession> sessions = SessionManagerAccessor.getSessionManager().queryAll();
            AppMethodBeat.o(40052);
            return sessions;
        }).flatMap(Observable::fromIterable)
                .doOnNext(it -> {
                    AppMethodBeat.i(40051);
                    // Math.random() is in [0, 1), so the value before the cast is in [1, 11) and
                    // the int is 1 to 10. For example, 0.37 gives 4.7, which becomes 4.
                    String content = "测试内容:" + (int) ((Math.random() * 10) + 1);
                    IMMessage message = MessageBuilder.builder()
                            .sid(SidManagerAccessor.getSidManager().getOriginalSid(it.getSid()))
                            .atIds("")
                            .body(content)
                            .push(content)
                            .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                            .toAppkey(MucSdk.appKey())
                            .uid(MucSdk.uid())
                            .build();
                    message.setVisible(1);
                    ChatManagerProvider.getChatManager().sendMsg(message);
                    AppMethodBeat.o(40051);
                }).compose(bindToLifecycle())
                .doFinally(() -> {
                    AppMethodBeat.i(40050);
                    hideTipsDialog();
                    ToastUtils.showShort(getContext(), "发送完毕");
                    AppMethodBeat.o(40050);
                })
                .subscribeOn(AppUtil.appPool())
                .subscribe();
        AppMethodBeat.o(40047);
    }

    /**
     * Can be called from any thread. observeOn moves the subscriber onto the main thread, and the
     * dialog is built there.
     */
    void showResultDialog(String s) {
        AppMethodBeat.i(40083);
        Flowable.just(s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s2 -> {
                    AppMethodBeat.i(40084);
                    new AlertDialog.Builder(getActivity())
                            .setTitle("扩展消息成功返回")
                            .setMessage(s2)
                            .setPositiveButton("确认", null)
                            .show();
                    AppMethodBeat.o(40084);
                });
        AppMethodBeat.o(40083);
    }

    // Called by ExMessageForwarder with the returned extension message
    public void onExMessageResult(String s) {
        showResultDialog(s);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The focus change goes to AppMethodBeat.at after the superclass has handled it.
        AppMethodBeat.at(this, hasFocus);
    }

}
