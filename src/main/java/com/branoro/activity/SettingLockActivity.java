/*
 * Lets the user turn the app lock on and off: in lock-all mode a gesture pattern lock with an
 * optional fingerprint lock, and in face mode a face-verification lock. The LOCK_TYPE intent extra
 * picks the mode, and afterViews sets up the rows and attaches switch listeners that all call
 * switchButton. Turning a lock off writes SettingBean flags at once. Turning one on goes through a
 * confirmation first: the account password for gesture and face, a fingerprint dialog for
 * fingerprint. After the password, gesture may go to LockActivity for training, and face goes to a
 * camera live-detection activity whose result returns in onActivityResult and is uploaded. The
 * needDialog and isCurrentOperation fields carry state between checks set by code and the switch
 * listeners.
 */
package com.branoro.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.activity.LockActivity;
import com.drarezo.start.bean.FingerprintHelper;
import com.drarezo.start.fragment.FingerprintDialogFragment;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.SettingOptionView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.MucServerListBean;
import com.branoro.bean.SettingBean;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.event.FinanceEvent;
import com.branoro.connect.R;
import com.branoro.fragment.McDialogFragment;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.rest.result.FacePhotoResult;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener for the reset row and the protocol text, but onClick acts only on the
 * reset row id.
 */
@Deprecated
public class SettingLockActivity extends McBaseActivity implements View.OnClickListener {

    // 设置手势密码
    public static final int TYPE_GESTURE = 1001;
    // 指纹校验
    public static final int TYPE_FINGER = 1002;
    // 人脸校验
    public static final int TYPE_FACE = 1003;
    // 重置密码
    public static final int TYPE_RESET_GESTURE = 1004;
    //全部应用校验
    public static final int TYPE_LOCK_ALL = 101;

    /**
     * Request code for the live-detection activity; onActivityResult ignores every other request
     * code.
     */
    private static final int START_LIVEDETECT = 100;

    @BindView(R.id.setting_lock)
    SettingOptionView settingLock;
    @BindView(R.id.setting_lock_reset)
    SettingOptionView settingLockReset;
    @BindView(R.id.setting_fingerprint)
    SettingOptionView settingFingerprint;
    @BindView(R.id.setting_face)
    SettingOptionView settingFace;
    @BindView(R.id.ll_setting_face)
    LinearLayout llSettingFace;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    public int activityType = 0;
    public static final String LOCK_TYPE = "lockType";
    /**
     * When false, the next checked-true callback for the gesture or face switch is consumed and
     * the flag set back to true, so a check made by code does not open the password prompt.
     */
    private boolean needDialog = true;
    /**
     * Once true, checking the gesture switch saves the pattern flags at once instead of asking for
     * the password. It is set when a lock is already on at startup, after a password-confirmed
     * gesture with a stored pattern, or after a successful training event.
     */
    private boolean isCurrentOperation = false;

    // errCode for which no face failure dialog is shown
    public final int FACE_BACK = -1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(51445);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_lock);
        // Views must be bound before getIntentData, because afterViews reads the bound fields.
        ButterKnife.bind(this);
        getIntentData();
        // Reset row clicks go to onClick, which tells the rows apart by view id.
        settingLockReset.setOnClickListener(this);
        AppMethodBeat.o(51445);
    }

    private void getIntentData(){
        AppMethodBeat.i(51446);
        // A missing extra gives 0, which matches neither branch of afterViews, so no title is set
        // and no switch listener is attached.
        int lockType = getIntent().getIntExtra(LOCK_TYPE, 0);
        activityType = lockType;
        afterViews(lockType);
        AppMethodBeat.o(51446);
    }

    private void afterViews(int lockType){
        AppMethodBeat.i(51449);
        if (lockType == TYPE_LOCK_ALL){
            // The title depends on whether the running package is the listed test package.
            if (getPackageName().equals("com.branoro.mission.test")){
                setToolbarTitle(getString(R.string.setting_lock_all));
            }else {
                setToolbarTitle(getString(R.string.setting_lock_set));
            }
            settingLock.setVisibility(View.VISIBLE);
            settingLockReset.setVisibility(View.VISIBLE);
            llSettingFace.setVisibility(View.GONE);
            // The gesture listener is attached only after this block, so restoring the saved
            // checked state cannot reach switchButton through it.
            if (isGestureOpened()){
                needDialog = false;
                settingLock.setChecked(true);
                resetViewEnable(true);
                needDialog = true;
                isCurrentOperation = true;
            }else {
                resetViewEnable(false);
            }
            settingLock.setOnCheckedChangeListener((buttonView, isChecked) -> {
                AppMethodBeat.i(51477);
                switchButton(TYPE_GESTURE, isChecked);
                AppMethodBeat.o(51477);
            });

            // Fingerprint state is restored the same way, before its listener is set. Whether the
            // fingerprint row is visible is decided later by refreshFingerEnable in onResume.
            if (isFingerprintOpened()){
                settingFingerprint.setChecked(true);
                if (!needDialog)
                    needDialog = true;
                isCurrentOperation = true;
            }else {
                settingFingerprint.setChecked(false);
            }
            settingFingerprint.setOnCheckedChangeListener((buttonView, isChecked) -> {
                AppMethodBeat.i(51476);
                switchButton(TYPE_FINGER, isChecked);
                AppMethodBeat.o(51476);
            });
        }else if (lockType == TYPE_FACE){
            settingLock.setVisibility(View.GONE);
            settingLockReset.setVisibility(View.GONE);
            settingFingerprint.setVisibility(View.GONE);
            llSettingFace.setVisibility(View.VISIBLE);
            tvProtocol.setOnClickListener(this);
            setToolbarTitle(R.string.safe_bioassay);
            if (isFaceOpened()){
                settingFace.setChecked(true);
                needDialog = true;
                isCurrentOperation = true;
            }else {
                settingFace.setChecked(false);
            }
            settingFace.setOnCheckedChangeListener((buttonView, isChecked) -> {
                AppMethodBeat.i(51475);
                switchButton(TYPE_FACE, isChecked);
                AppMethodBeat.o(51475);
            });
        }
        AppMethodBeat.o(51449);
    }

    private void resetViewEnable(boolean isEnable){
        AppMethodBeat.i(51450);
        if (isEnable){
            settingLockReset.setVisibility(View.VISIBLE);
        }else {
            settingLockReset.setVisibility(View.GONE);
        }
        AppMethodBeat.o(51450);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(51451);
        super.onResume();
        // Runs on every resume, so coming back from LockActivity after training updates the
        // fingerprint row.
        refreshFingerEnable();
        AppMethodBeat.o(51451);
    }

    private void refreshFingerEnable(){
        AppMethodBeat.i(51452);
        FingerprintHelper.checkIdentify(getContext()).subscribe(result -> {
            AppMethodBeat.i(51474);
            // The row is shown only when the hardware is present, a fingerprint is registered and
            // the gesture lock is on. For example, hardware true, registered true and gesture off
            // gives GONE.
            if (result.isHardwareEnable && result.isRegisteredFingerprint && isGestureOpened()){
                settingFingerprint.setVisibility(View.VISIBLE);
            }else {
                settingFingerprint.setVisibility(View.GONE);
            }
            AppMethodBeat.o(51474);
        });
        AppMethodBeat.o(51452);
    }

    /**
     * Turning a switch on usually starts a confirmation flow, while turning it off clears the
     * matching SettingBean flags straight away.
     */
    private void switchButton(int type ,boolean isChecked){
        AppMethodBeat.i(51453);
        switch (type){
            case TYPE_GESTURE :
                if (isChecked){
                    // A check made by code (needDialog false) is consumed here: the flag is reset
                    // and nothing is saved.
                    if (!needDialog) {
                        needDialog = true;
                        AppMethodBeat.o(51453);
                        return;
                    }
                    // The pattern was already confirmed on this screen, so both flags are saved
                    // and the fingerprint row refreshed without asking for the password again.
                    if (isCurrentOperation){
                        SettingBean.getInstance().setLockPatternSet(true);
                        SettingBean.getInstance().setLockPatternEnable(true);
                        resetViewEnable(true);
                        refreshFingerEnable();
                        break;
                    }else {
                        confirmPassword(TYPE_GESTURE);
                    }
                }else {
                    // Turning the gesture off also unchecks and hides fingerprint, because
                    // refreshFingerEnable offers fingerprint only while the gesture lock is on.
                    resetViewEnable(false);
                    if (isGestureOpened()){
                        SettingBean.getInstance().setLockPatternSet(false);
                        SettingBean.getInstance().setLockPatternEnable(false);
                    }
                    settingFingerprint.setChecked(false);
                    settingFingerprint.setVisibility(View.GONE);
                }
                break;
            case TYPE_FINGER :
                if (isChecked){
                    // Fingerprint goes straight to the fingerprint dialog, without the password
                    // prompt.
                    confirmFinger();
                }else {
                    if (isFingerprintOpened()){
                        SettingBean.getInstance().setLockFingerprintEnable(false);
                    }
                    // If the pattern lock is also off, the pattern-set flag is cleared too.
                    if (!SettingBean.getInstance().isLockPatternEnable())
                        SettingBean.getInstance().setLockPatternSet(false);
                }
                break;
            case TYPE_FACE :
                if (isChecked){
                    if (!needDialog) {
                        needDialog = true;
                        AppMethodBeat.o(51453);
                        return;
                    }
                    // Face goes through the password prompt, which then starts faceCheck.
                    confirmPassword(TYPE_FACE);
                }else {
                    if (isFaceOpened()){
                        SettingBean.getInstance().setLockFaceSet(false);
                        SettingBean.getInstance().setLockFaceEnable(false);
                    }
                }
                break;
            default :
                break;
        }

        AppMethodBeat.o(51453);
    }

    private boolean isGestureOpened(){
        AppMethodBeat.i(51455);
        boolean lockPatternEnable = SettingBean.getInstance().isLockPatternEnable();
        AppMethodBeat.o(51455);
        return lockPatternEnable;
    }

    private boolean isFingerprintOpened(){
        AppMethodBeat.i(51456);
        boolean lockFingerprintEnable = SettingBean.getInstance().isLockFingerprintEnable();
        AppMethodBeat.o(51456);
        return lockFingerprintEnable;
    }

    private boolean isFaceOpened(){
        AppMethodBeat.i(51457);
        boolean lockFaceEnable = SettingBean.getInstance().isLockFaceEnable();
        AppMethodBeat.o(51457);
        return lockFaceEnable;
    }

    /**
     * The event is sticky, so a training result posted before this subscriber registered is still
     * delivered. On success needDialog is cleared first, so that if setChecked fires the gesture
     * listener, switchButton consumes it instead of opening the password prompt. The pattern flags
     * are not written here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,priority = 6,sticky = true)
    public void onEvent(MdEvent.GestureTrainEvent event) {
        AppMethodBeat.i(51458);
        if(event != null && event.getStatus() == MdEvent.Status.Success){
            needDialog = false;
            settingLock.setChecked(true);
            resetViewEnable(true);
            isCurrentOperation = true;
        }
        AppMethodBeat.o(51458);
    }

    /**
     * The fingerprint dialog result drives both the switch and FingerprintHelper: failure
     * dismisses, closes and unchecks, while success dismisses, checks and opens.
     */
    private void confirmFinger(){
        AppMethodBeat.i(51459);
        FingerprintDialogFragment dialogFragment = FingerprintDialogFragment.newInstance();
        dialogFragment.listener(new FingerprintDialogFragment.IdentifyListener() {
            @Override
            public void onFailed() {
                AppMethodBeat.i(58744);
                dialogFragment.dismiss();
                FingerprintHelper.close();
                settingFingerprint.setChecked(false);
                AppMethodBeat.o(58744);
            }

            @Override
            public void onSuccess() {
                AppMethodBeat.i(58743);
                dialogFragment.dismiss();
                settingFingerprint.setChecked(true);
                FingerprintHelper.open();
                AppMethodBeat.o(58743);
            }
        });
        dialogFragment.show(getActivity());
        AppMethodBeat.o(51459);
    }

    /**
     * Asks for the account password in a non-cancelable dialog and runs the action for type only
     * when the input matches MucSdk's last password. Each failure path and Cancel uncheck that
     * type's switch. TYPE_RESET_GESTURE has no switch, so it falls to default there and nothing
     * changes.
     */
    private void confirmPassword(int type){
        AppMethodBeat.i(51460);
        View viewDialog = LayoutInflater.from(this).inflate(com.branoro.wrap.R.layout.view_plugin_dialog, null, false);
        EditText etPassword = viewDialog.findViewById(com.branoro.wrap.R.id.input_password);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(com.branoro.wrap.R.string.midea_plugin_auth_password)
                .setView(viewDialog)
                .setCancelable(false)
                .setNegativeButton(com.branoro.wrap.R.string.cancel, (dialog, which) -> {
                    AppMethodBeat.i(51473);
                    switch (type){
                        case TYPE_GESTURE :
                            settingLock.setChecked(false);
                            break;
                        case TYPE_FINGER :
                            settingFingerprint.setChecked(false);
                            break;
                        case TYPE_FACE :
                            settingFace.setChecked(false);
                            break;
                        default :
                            break;
                    }
                    AppMethodBeat.o(51473);
                })
                .setPositiveButton(com.branoro.wrap.R.string.ok, (dialog, which) -> {
                    AppMethodBeat.i(51472);
                    // No logged-in uid counts as a failed check.
                    if (!TextUtils.isEmpty(MucSdk.uid())) {
                        // The input is trimmed, so surrounding spaces are ignored; for example, "
                        // abc " matches "abc".
                        String password = etPassword.getEditableText().toString().trim();
                        if (TextUtils.equals(MucSdk.getInstance().lastPassword(), password)) {
                            switch (type){
                                case TYPE_GESTURE :
                                    // A stored pattern lets the gesture be turned back on without
                                    // training.
                                    if (!TextUtils.isEmpty(SettingBean.getInstance().getLockPattern())){
                                        SettingBean.getInstance().setLockPatternSet(true);
                                        SettingBean.getInstance().setLockPatternEnable(true);
                                        resetViewEnable(true);
                                        refreshFingerEnable();
                                        isCurrentOperation = true;
                                        break;
                                    }
                                    // no stored pattern yet: train a new one
                                case TYPE_RESET_GESTURE :
                                    LockActivity.intent(getContext()).mode(3).start();
                                    break;
                                case TYPE_FINGER :
                                    fingerprintCheck();
                                    break;
                                case TYPE_FACE :
                                    faceCheck();
                                    break;
                                default :
                                    break;
                            }
                        } else {
                            ToastUtils.showShort(getContext(), com.branoro.wrap.R.string.tips_auth_fail);
                            switch (type){
                                case TYPE_GESTURE :
                                    settingLock.setChecked(false);
                                    break;
                                case TYPE_FINGER :
                                    settingFingerprint.setChecked(false);
                                    break;
                                case TYPE_FACE :
                                    settingFace.setChecked(false);
                                    break;
                                default :
                                    break;
                            }
                        }
                    }else {
                        ToastUtils.showShort(getContext(), com.branoro.wrap.R.string.tips_auth_fail);
                        switch (type){
                            case TYPE_GESTURE :
                                settingLock.setChecked(false);
                                break;
                            case TYPE_FINGER :
                                settingFingerprint.setChecked(false);
                                break;
                            case TYPE_FACE :
                                settingFace.setChecked(false);
                                break;
                            default :
                                break;
                        }
                    }
                    AppMethodBeat.o(51472);
                });

        // The wrapper is also made non-cancelable, matching the builder, so only the two buttons
        // close the prompt.
        McDialogFragment dialog = McDialogFragment.newInstance(builder.create());
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager());

        AppMethodBeat.o(51460);
    }

    /**
     * Checks the hardware and enrolment before offering fingerprint: hardware present but nothing
     * registered shows the not-set message, and no hardware shows the not-supported message, both
     * unchecking the switch.
     */
    private void fingerprintCheck(){
        AppMethodBeat.i(51461);
        FingerprintHelper.checkIdentify(getContext()).subscribe(result -> {
            AppMethodBeat.i(51469);
            if (result.isHardwareEnable && !result.isRegisteredFingerprint){
                showErrorDialog(getString(R.string.fingerprint_not_set));
                settingFingerprint.setChecked(false);
            }else if (!result.isHardwareEnable){
                showErrorDialog(getString(R.string.fingerprint_not_support));
                settingFingerprint.setChecked(false);
            }else {
                // Both checks passed: OK turns fingerprint on through FingerprintHelper.open, and
                // Cancel unchecks it and calls close.
                View viewDialog = LayoutInflater.from(this).inflate(R.layout.view_lock_fingerprint_dialog, null, false);
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setView(viewDialog)
                        .setCancelable(false)
                        .setNegativeButton(com.branoro.wrap.R.string.cancel, (dialog, which) -> {
                            AppMethodBeat.i(51471);
                            settingFingerprint.setChecked(false);
                            FingerprintHelper.close();
                            AppMethodBeat.o(51471);
                        })
                        .setPositiveButton(com.branoro.wrap.R.string.ok, (dialog, which) -> {
                            AppMethodBeat.i(51470);
                            settingFingerprint.setChecked(true);
                            FingerprintHelper.open();
                            AppMethodBeat.o(51470);
                        });
                McDialogFragment dialog = McDialogFragment.newInstance(builder.create());
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager());
            }
            AppMethodBeat.o(51469);
        });
        AppMethodBeat.o(51461);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppMethodBeat.i(51463);
        getMenuInflater().inflate(R.menu.setting, menu);
        // Returns whatever the base class returns, after the setting menu has been added.
        boolean isShow = super.onCreateOptionsMenu(menu);
        AppMethodBeat.o(51463);
        return isShow;
    }


    /**
     * Requests the camera permission and, only when it is granted, starts the live-detection
     * activity by class name with sound turned off in the "comprehensive_set" bundle. A loading
     * indicator is shown while waiting for onActivityResult. Denial shows a toast and leaves the
     * face switch as it is.
     */
    @SuppressLint({"CheckResult", "InlinedApi"})
    private void faceCheck(){
        AppMethodBeat.i(51462);
        String[] permissions = new String[]{
                Manifest.permission.CAMERA
        };
        RxPermissionsUtils.getInstance(this).request(permissions)
                .subscribe(aBoolean -> {
                    AppMethodBeat.i(51468);
                    if (aBoolean){
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("openSound", false);
                        intent.putExtra("comprehensive_set", bundle);
                        intent.setComponent(new ComponentName(getContext(), "com.livedetect.LiveDetectActivity"));
                        startActivityForResult(intent, START_LIVEDETECT);
                        this.showLoading();
                    }else {
                        ToastUtils.showShort(getContext(),com.branoro.wrap.R.string.permission_camera_failed);
                    }
                    AppMethodBeat.o(51468);
                });
        AppMethodBeat.o(51462);
    }

    /**
     * Keeps the face switch and both face flags in step; on failure the stored face string is also
     * cleared to empty.
     */
    private void faceControlSwitch(boolean isSuccess) {
        AppMethodBeat.i(51467);
        if (isSuccess) {
            settingFace.setChecked(true);
            SettingBean.getInstance().setLockFaceSet(true);
            SettingBean.getInstance().setLockFaceEnable(true);
        } else {
            settingFace.setChecked(false);
            SettingBean.getInstance().setLockFace("");
            SettingBean.getInstance().setLockFaceSet(false);
            SettingBean.getInstance().setLockFaceEnable(false);
        }
        AppMethodBeat.o(51467);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(51464);
        if (requestCode == START_LIVEDETECT) {
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK with null data changes nothing.
                if (data != null) {
                    // The result is parsed as a JSON string. isSuccess defaults to false and
                    // errCode defaults to -1000, which equals FACE_BACK, so a failure without
                    // errCode turns face off without an error dialog.
                    String result = FinanceEvent.handleResult(getApplicationContext(), data, 0);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean success = jsonObject.optBoolean("isSuccess", false);
                        int errCode = jsonObject.optInt("errCode", -1000);
                        if (success){
                            // The image URL is stored before the switch is turned on and the
                            // upload started. An empty URL is still stored, but uploadFacePhotoStr
                            // then sends nothing.
                            String imgUrl = jsonObject.optString("imgUrl", "");
                            SettingBean.getInstance().setLockFace(imgUrl);
                            faceControlSwitch(true);
                            uploadFacePhotoStr(imgUrl);
                        }else {
                            if(errCode != FACE_BACK) {
                                showErrorDialog(getString(R.string.login_select_face_faile_text));
                                hideTipsDialog();
                            }
                            faceControlSwitch(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        faceControlSwitch(false);
                        showErrorDialog(getString(R.string.login_select_face_error_text));
                        hideTipsDialog();
                    }
                }
            } else {
                // Any other result code, such as the user backing out, turns face off.
                faceControlSwitch(false);
            }
        }
        AppMethodBeat.o(51464);
    }


    /**
     * Message dialog with one OK button that only closes it; it can be closed only through that
     * button.
     */
    public void showErrorDialog(String msg){
        AppMethodBeat.i(51465);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(com.branoro.wrap.R.string.ok, null)
                .setCancelable(false);
        McDialogFragment dialog = McDialogFragment.newInstance(builder.create());
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager());
        AppMethodBeat.o(51465);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(51454);
        if (v.getId() == R.id.setting_lock_reset){
            // Reset needs the gesture lock on. The password prompt with TYPE_RESET_GESTURE then
            // opens LockActivity to train a new pattern.
            if (isGestureOpened()){
                confirmPassword(TYPE_RESET_GESTURE);
            }else {
                ToastUtils.showShort(getContext(), R.string.gesture_verify_try_tips);
            }
        }
        AppMethodBeat.o(51454);
    }


    /**
     * Sends the face string to the server with the current access token; empty input returns
     * before any request.
     */
    void uploadFacePhotoStr(String photoStr){
        AppMethodBeat.i(51466);
        if (TextUtils.isEmpty(photoStr)){
            AppMethodBeat.o(51466);
            return;
        }
        MucServerListBean.getMucServerClient(CommonApplication.getAppContext())
                .uploadFacePhoto(MucSdk.accessToken(), photoStr)
                .subscribeOn(Schedulers.io())
                .subscribe(new McObserver<Result<FacePhotoResult>>(CommonApplication.getAppContext()) {
                    @Override
                    public void onSuccess(Result<FacePhotoResult> responseBody) {
                        AppMethodBeat.i(39467);
                        FacePhotoResult facePhotoResult = responseBody.getData();
                        // On success the only screen change is hiding the tips dialog.
                        SettingLockActivity.this.hideTipsDialog();
                        AppMethodBeat.o(39467);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        AppMethodBeat.i(39468);
                        e.printStackTrace();
                        // A failed upload turns the face lock back off. The UI work is posted to
                        // the main thread because this callback can run on the IO thread.
                        SettingLockActivity.this.runOnUiThread(() -> {
                            faceControlSwitch(false);
                            SettingLockActivity.this.hideTipsDialog();
                        });
                        AppMethodBeat.o(39468);
                    }

                    @Override
                    public void report(Context context, Throwable e) {
                        AppMethodBeat.i(39466);
                        e.printStackTrace();
                        AppMethodBeat.o(39466);
                    }
                });
        AppMethodBeat.o(51466);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

}
