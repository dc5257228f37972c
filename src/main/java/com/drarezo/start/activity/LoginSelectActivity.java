/*
 * Login choice screen with three actions: face login through a camera-based live-detection
 * activity, password login or account switching through LoginActivity, and a language switch.
 * onCreate binds the views, fills in the version, logo, saved avatar and last user name, and
 * registers a StatusChangeForwarder so MIMClient status events reach handleStatusCode. Face login
 * runs from a camera permission request to startActivityForResult and comes back through
 * onActivityResult, which parses the JSON string returned by FinanceEvent.handleResult. Login
 * failures and face-detection failures both end in an error dialog that cannot be cancelled;
 * LOGIN_SUCCESS opens MainActivity and closes this screen.
 */
package com.drarezo.start.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.DiffBean;
import com.branoro.bean.ErrorTipBean;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.commonui.event.FinanceEvent;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.model.OrganizationUser;
import com.branoro.type.MainFromType;
import com.branoro.utils.OrgUtils;
import com.branoro.widget.ActionSheet;

import io.reactivex.functions.Consumer;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录前显示的界面，有两种登录方式：刷脸或输入用户名和密码
 */
@Deprecated
public class LoginSelectActivity extends McBaseActivity implements View.OnClickListener {
    /**
     * Request code for the live-detection activity. onActivityResult handles only results that
     * carry this code.
     */
    private static final int START_LIVEDETECT = 100;
    public static final int LOGIN_REQUEST_FOR_RECOGNIZE = 101;

    @BindView(com.branoro.connect.R.id.tv_pwdLogin)
    public TextView tvPwdLogin;
    @BindView(com.branoro.connect.R.id.tv_faceLogin)
    public TextView tvFaceLogin;
    @BindView(com.branoro.connect.R.id.iv_logo)
    ImageView ivLogo;
    @BindView(com.branoro.connect.R.id.tv_username)
    TextView tvUsername;
    @BindView(com.branoro.connect.R.id.tv_version)
    TextView tvVersion;
    @BindView(com.branoro.connect.R.id.tv_language)
    public TextView tvLanguage;
    @BindView(com.branoro.connect.R.id.sv_loginSelect)
    ScrollView svLoginSelect;
    @BindView(com.branoro.connect.R.id.tv_other_login)
    TextView tvOtherLogin;

    /**
     * Holds 0 for English, 1 for Chinese or 2 for Japanese. These values also match the row
     * indexes of the language action sheet.
     */
    public int mLanguage;//当前语言

    /**
     * Row titles for the language action sheet. The resource array must list English, Chinese and
     * Japanese in that order, because the tapped row index is used directly as mLanguage.
     */
    private String[] languages;
    /**
     * The last uid fills the %s, so a uid of u42 gives the preference file "u42_personal_pref".
     */
    private final String PREF_NAME_FORMAT = "%s_personal_pref";
    private final String PREF_HEAD_PHOTO = "photo";
    /**
     * Default for errCode when the detection result has none. A failure that carries this value
     * shows no error dialog.
     */
    public final int FACE_BACK = -1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.connect.R.layout.activity_login_select);
        try {
            // setStatusBarColor needs API 21. The try block keeps a failure here from stopping the
            // view binding and setup below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(com.branoro.connect.R.color.login_status_bar_bg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binding must happen before afterViews, because afterViews reads and changes the bound
        // views.
        ButterKnife.bind(this);
        afterViews();
        // This runs after afterViews, so a saved head photo replaces the logo that afterViews set.
        initHeaderName();
        // The listener is tied to this activity's lifecycle. Status changes arrive in
        // onStatusChange through the forwarder.
        MIMClient.registerListener(getLifecycle(), new StatusChangeForwarder(this));
    }

    private void afterViews() {
        languages = getResources().getStringArray(com.branoro.connect.R.array.languages);
        // Any language other than Chinese or Japanese, including an unknown one, falls back to
        // index 0 (English).
        String currentLanguage = LocaleHelper.getLanguage(getContext());
        if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), currentLanguage)) {
            mLanguage = 1;
        } else if (TextUtils.equals(Locale.JAPAN.getLanguage(), currentLanguage)) {
            mLanguage = 2;
        } else {
            mLanguage = 0;
        }
        tvVersion.setText(String.format("V%s", "5.3.6"));
        ivLogo.setImageResource(DiffBean.getInstance().getLoginLogo());
        tvPwdLogin.setOnClickListener(this);
        tvFaceLogin.setOnClickListener(this);
        tvLanguage.setOnClickListener(this);
        tvOtherLogin.setOnClickListener(this);
    }

    private void clickChangeLanguage() {
        ActionSheet.ActionSheetListener actionSheetListener = new ActionSheet.ActionSheetListener() {

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }

            // Tapping the language already in use does nothing. A different row stores the new
            // index, sets the matching locale code and closes this activity.
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index, ActionSheet.ActionItem actionItem) {
                if (mLanguage != index) {
                    mLanguage = index;
                    switch (mLanguage) {
                        case 0:
                            LocaleHelper.setLocale(LoginSelectActivity.this, "en");
                            break;
                        case 1:
                            LocaleHelper.setLocale(LoginSelectActivity.this, "zh");
                            break;
                        case 2:
                            LocaleHelper.setLocale(LoginSelectActivity.this, "ja");
                            break;
                        default:
                            break;
                    }
                    finish();
                }
            }
        };

        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(com.branoro.wrap.R.string.cancel)
                .setOtherButtonTitles(languages)
                .setCancelableOnTouchOutside(true)
                .setListener(actionSheetListener).build()
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for the back key, so back is consumed and does not close the login
        // screen. Other keys return false without calling super.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Fills the header from data stored for the last uid. If no photo URL is saved, the logo
     * stays. If the organization user is not found, the name text stays unchanged.
     */
    void initHeaderName() {
        String key = String.format(PREF_NAME_FORMAT, getAppContext().getLastUid());
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(key, MODE_PRIVATE);
        String url = sharedPreferences.getString(PREF_HEAD_PHOTO, null);
        if (!TextUtils.isEmpty(url)) {
            GlideUtil.loadHeadFromUrl(ivLogo, url);
        }
        OrganizationUser organizationUser = OrgDaoFactory.getUserDao(getContext()).searchUserByUid(getAppContext().getLastUid(), getAppContext().getBaseAppKey());
        if (organizationUser != null) {
            String showName = OrgUtils.getShowName(organizationUser);
            tvUsername.setText(showName);
        }
    }

    @SuppressWarnings("ConstantConditions")
    public void faceLogin() {
        String[] PERMISSIONS = new String[]{"android.permission.CAMERA"};
        // Nothing happens until the permission result arrives. Denial shows a toast; a grant
        // starts live detection.
        RxPermissionsUtils.getInstance(this).request(PERMISSIONS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // These settings go to the detection activity as one bundle under the
                    // "comprehensive_set" extra, which that activity reads.
                    bundle.putBoolean("isRandomable", true);
                    bundle.putString("actions", "09");
                    bundle.putString("selectActionsNum", "1");
                    bundle.putString("singleActionDectTime", "5");
                    bundle.putBoolean("openSound", false);
                    intent.putExtra("comprehensive_set", bundle);
                    // The target activity is named as a string, so a wrong class name is only
                    // found when the activity is launched.
                    ComponentName cn = new ComponentName(getContext(), "com.livedetect.LiveDetectActivity");
                    intent.setComponent(cn);
                    startActivityForResult(intent, START_LIVEDETECT);
                    showLoading();
                } else {
                    ToastUtils.showShort(LoginSelectActivity.this, com.branoro.wrap.R.string.permission_camera_failed);
                    return;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is processed only when it is RESULT_OK with non-null data. A cancelled result
        // only hides the tips dialog, and RESULT_OK with null data does nothing.
        if (requestCode == START_LIVEDETECT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String result = FinanceEvent.handleResult(getApplicationContext(), data, 0);
                    try {
                        // Example: {"isSuccess":false,"errCode":5} hides the tips and shows the
                        // face-failure dialog. {"isSuccess":false} gets errCode -1000 (FACE_BACK),
                        // so it only hides the tips. A string that is not valid JSON goes to the
                        // catch block and shows the face-error dialog.
                        JSONObject jsonResult = new JSONObject(result);
                        boolean isTrust = jsonResult.optBoolean("isSuccess", false);
                        int code = jsonResult.optInt("errCode", FACE_BACK);
                        if (isTrust) {
                            String imgUrl = jsonResult.optString("imgUrl", "");
                        } else {
                            hideTipsDialog();
                            if (code != FACE_BACK) {
                                showErrorDialog(getString(com.branoro.connect.R.string.login_select_face_faile_text));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideTipsDialog();
                        showErrorDialog(getString(com.branoro.connect.R.string.login_select_face_error_text));
                    }
                }
            } else {
                hideTipsDialog();
            }
        }
    }

    /**
     * The password is always null. The known-user path fills the last uid into the user field. The
     * switch-account path passes a single space, which shows the field as blank.
     */
    public void otherLogin(boolean isAppUser) {
        String name;
        String pass = null;
        if (isAppUser) {
            name = application.getLastUid();
        } else {//切换账号
            name = " ";//输入框中显示空白
        }
        LoginActivity.intent(getContext())
                .user(name)
                .password(pass)
                .start();
        // The slide animation applies to the LoginActivity launch that comes just before it.
        overridePendingTransition(com.branoro.connect.R.anim.right_in, com.branoro.connect.R.anim.right_out);
    }

    @Override
    public void onClick(View view) {
        // Each of the four bound click targets maps to one action. Any other view id is ignored.
        switch (view.getId()) {
            case com.branoro.connect.R.id.tv_faceLogin:
                faceLogin();
                break;
            case com.branoro.connect.R.id.tv_other_login:
                otherLogin(false);
                break;
            case com.branoro.connect.R.id.tv_pwdLogin:
                otherLogin(true);
                break;
            case com.branoro.connect.R.id.tv_language:
                clickChangeLanguage();
                break;
        }
    }

    /**
     * The dialog and the fragment that hosts it are both non-cancelable, so the user can only
     * close the message with the OK button.
     */
    public void showErrorDialog(String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(com.branoro.wrap.R.string.ok, null)
                .setCancelable(false).create();
        McDialogFragment fragment = McDialogFragment.newInstance(alertDialog);
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager());
    }

    public void onStatusChange(StatusCode statusCode) {
        handleStatusCode(statusCode);
    }

    /**
     * Only the listed statuses change the UI, and any other status code is ignored. KICKED and
     * LOGIN_FAILED share the same error branch.
     */
    private void handleStatusCode(StatusCode statusCode) {
        switch (statusCode) {
            case KICKED:
            case LOGIN_FAILED:
                hideTipsDialog();
                // Two specific server codes get their own username and password messages. Every
                // other failure code is turned into text by ErrorTipBean.getErrMsg.
                if (TextUtils.equals(statusCode.code, "61008")) {
                    showErrorDialog(getString(com.branoro.connect.R.string.p_start_username_error));
                } else if (TextUtils.equals(statusCode.code, "61003")) {
                    showErrorDialog(getString(com.branoro.connect.R.string.p_start_password_error));
                } else {
                    showErrorDialog(ErrorTipBean.getErrMsg(getContext(), statusCode));
                }
                break;
            case LOGIN_SUCCESS: //登录成功，跳转
                hideTipsDialog();
                Intent intentMain = new Intent(this, MainActivity.class);
                // MainActivity is started in a new task with MainFromType.LOGIN as the "from"
                // extra, and then this screen finishes.
                intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentMain.putExtra("from", MainFromType.LOGIN);
                startActivity(intentMain);
                finish();
                break;
            case NETWORK_ERROR:
                hideTipsDialog();
                showErrorDialog(getString(com.branoro.connect.R.string.mc_tip_net_unavailable));
                break;
            case CONNECT_FAILED:
                hideTipsDialog();
                // The client is disconnected before the message is shown, so a failed connection
                // does not stay open.
                MIMClient.disconnect();
                showErrorDialog(getString(com.branoro.connect.R.string.mc_tip_net_connect_server_error));
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
