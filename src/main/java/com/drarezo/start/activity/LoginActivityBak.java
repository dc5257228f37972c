/*
 * Runs a login screen that checks the typed username and password, asks for runtime permissions,
 * then signs in through MucSdk password login and opens MainActivity. On creation, intent extras
 * are read into the user, password and code fields. The views are then wired, the last username is
 * restored and the bottom link rows are filled. Those rows are first drawn from a locally cached
 * JSON list, then replaced and re-cached when the remote list arrives. Choosing another language
 * stores the locale and restarts this activity in a fresh task. A pending data-erase job can cover
 * the screen with a loading dialog and restart the app once it succeeds. IntentBuilder writes the
 * same extra keys that initExtras reads.
 */
package com.drarezo.start.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.BaseApplication;
import com.drarezo.decorate.WebLinkHelperKt;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.mam.interceptor.MamLanguageInterceptor;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.ConnectApplication;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.DiffBean;
import com.branoro.bean.ErrorTipBean;
import com.branoro.bean.SettingBean;
import com.branoro.bean.SystemBean;
import com.branoro.common.sdk.util.DeviceInfoUtil;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.connect.R;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideApp;
import com.branoro.job.DataEraseJob;
import com.branoro.map.sdk.event.LoginEvent;
import com.branoro.map.sdk.rest.MapRestClient;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;
import com.branoro.map.sdk.rest.result.LoginHref;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.type.MainFromType;
import com.branoro.utils.AppUtil;
import com.branoro.utils.ChatUtil;
import com.branoro.widget.ActionSheet;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.b.a_2;
import zhy.com.highlight.c.c_2;

@Deprecated
public class LoginActivityBak extends McBaseActivity {


    /**
     * Extra keys shared by initExtras and IntentBuilder, so renaming one side alone silently drops
     * the value on the other.
     */
    private static final String USER_EXTRA = "user";
    private static final String PASSWORD_EXTRA = "password";
    private static final String CODE_EXTRA = "code";

    @BindView(R.id.login_username_et)
    public EditText login_username_et;
    @BindView(R.id.login_user_clear)
    ImageButton login_user_clear;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.login_logo)
    ImageView login_logo;
    @BindView(R.id.login_img_code)
    ImageView login_img_code;
    @BindView(R.id.login_code_et)
    EditText login_code_et;
    @BindView(R.id.code_layout)
    LinearLayout code_layout;
    @BindView(R.id.login_forget_password)
    TextView  login_forget_password;
    @BindView(R.id.login_scrollview)
    ScrollView login_scrollview;
    @BindView(R.id.login_password_et)
    public EditText login_password_et;
    @BindView(R.id.login_pwd_clear)
    ImageButton login_pwd_clear;
    @BindView(R.id.login_pwd_show)
    ImageButton login_pwd_show;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.tv_gesture_tips)
    TextView tv_gesture_tips;
    @BindView(R.id.login_can_not)
    TextView login_can_not;

    @BindView(R.id.login_href_left)
    LinearLayout login_href_left;
    @BindView(R.id.login_href_center)
    LinearLayout login_href_center;
    @BindView(R.id.login_href_right)
    LinearLayout login_href_right;

    @BindView(R.id.layout_safe_first_recognize)
    View layout_safe_first_recognize;
    /**
     * onActivityResult treats any result for this request code as a finished login, whatever the
     * result code.
     */
    public static final int LOGIN_REQUEST_FOR_RECOGNIZE = 101;

    /**
     * Filled in getLoginHref as 0 center, 1 left, 2 right. Each LoginHref position indexes this
     * array directly, so it must be 0, 1 or 2 or addLoginHref throws.
     */
    private LinearLayout[] loginHrefLayouts = new LinearLayout[3];

    /**
     * togglePassword compares the field's current method to this exact instance by identity, so
     * the password field must be given this object and not a new one.
     */
    public PasswordTransformationMethod passwordTransformationMethod;
    private String[] languages;
    /**
     * 0 English, 1 Chinese, 2 Japanese; compared with the action sheet index in
     * clickChangeLanguage, so it must follow the order of the languages array.
     */
    public int mLanguage;

    /**
     * Hold intent extras at first. clickLogin overwrites user and password with the typed text,
     * and login reads them from here.
     */
    private String user;
    private String password;
    private String code;
    public ChatUtil chatUtil;
    /**
     * 引导逻辑
     */
    private HighLight mHighLight;
    /**
     * True only while the stored "show_first_login_guide" flag is unset or false. showHighLight
     * sets that flag, so the guide appears once.
     */
    private boolean showGuide = false;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before afterViews, which uses the bound views. initExtras must also
        // run first, because fillLastUserData reads the user and password it sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_bak);
        ButterKnife.bind(this);
        initExtras();
        afterViews();
        // Set after afterViews, so nothing called during setup sees the guide state; only later
        // calls to showHighLight use it.
        showGuide = !ConfigBean.getInstance().getBoolean("show_first_login_guide");
    }

    private void initExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(USER_EXTRA)) {
                user = extras.getString(USER_EXTRA);
            }
            if (extras.containsKey(PASSWORD_EXTRA)) {
                password = extras.getString(PASSWORD_EXTRA);
            }
            if (extras.containsKey(CODE_EXTRA)) {
                code = extras.getString(CODE_EXTRA);
            }
        }
    }

    private void afterViews() {
        chatUtil = new ChatUtil();
        languages = getResources().getStringArray(R.array.languages);

        // throttleFirst passes the first tap in each one-second window and drops the rest. Rapid
        // taps therefore start at most one clickLogin per second.
        RxView.clicks(login).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> clickLogin());
        /**
         * 语言切换
         */
        findViewById(R.id.login_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickChangeLanguage();
            }
        });
        //清空
        login_user_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_username_et.setText("");
            }
        });
        login_pwd_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_password_et.setText("");
            }
        });

        login_pwd_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePassword();
            }
        });

        login_img_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCodeImg();
            }
        });
        login_username_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onEditTextTouch(view, event);
            }
        });
        login_password_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onEditTextTouch(view, event);
            }
        });
        login_code_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onEditTextTouch(view, event);
            }
        });
        // The watchers show a clear button only while its field has text. The focus listeners use
        // icon index 0 when unfocused and 1 when focused, and blank the hint while the field is
        // focused.
        login_username_et.addTextChangedListener(new LoginTextWatcher(login_username_et, login_user_clear));
        login_password_et.addTextChangedListener(new LoginTextWatcher(login_password_et, login_pwd_clear));
        login_username_et.setOnFocusChangeListener(new LoginFocusChange(login_username_et, login_user_clear
                , new int[]{R.drawable.ic_user, R.drawable.ic_user_input}, DiffBean.getInstance().getLoginUsernameHint()));
        login_password_et.setOnFocusChangeListener(new LoginFocusChange(login_password_et, login_pwd_clear
                , new int[]{R.drawable.ic_pwd_lock, R.drawable.ic_pwd_lock_input}, DiffBean.getInstance().getLoginPasswordHint()));

        chatUtil.setActivity(this);
        chatUtil.calcKeyboardHeight();

        // Both clear buttons start hidden. The setText calls in fillLastUserData run later and
        // fire the watchers above, so a restored username makes its clear button visible again.
        login_user_clear.setVisibility(View.INVISIBLE);
        login_pwd_clear.setVisibility(View.INVISIBLE);

        // Only the language part of the locale is compared: any "zh" locale gives 1, "ja" gives 2,
        // and every other language falls back to 0.
        String language = LocaleHelper.getLanguage(getContext());
        if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), language)) {
            mLanguage = 1;
        } else if (TextUtils.equals(Locale.JAPAN.getLanguage(), language)) {
            mLanguage = 2;
        } else {
            mLanguage = 0;
        }

        fillLastUserData();
        login_forget_password.setVisibility(View.GONE);
        code_layout.setVisibility(View.GONE);

        // The password starts masked; the show button swaps this method in and out.
        passwordTransformationMethod = new PasswordTransformationMethod();
        login_password_et.setTransformationMethod(passwordTransformationMethod);
        initFirstChooseRecognizeAnim();
        version.setText(String.format("V%s", "5.3.6"));
        login_logo.setImageResource(DiffBean.getInstance().getLoginLogo());
        login_username_et.setHint(DiffBean.getInstance().getLoginUsernameHint());
        login_password_et.setHint(DiffBean.getInstance().getLoginPasswordHint());
        getLoginHref();
        checkDataErase();
    }

    private void checkDataErase() {
        // Work state is observed through LiveData tied to this activity. ENQUEUED shows the erase
        // dialog and RUNNING keeps it. Any other state, such as SUCCEEDED, FAILED or CANCELLED,
        // hides it, and only SUCCEEDED restarts the app; null info is ignored.
        if (DataEraseJob.enable(this)) {
            DataEraseJob.scheduleJob().observe(this, workInfo -> {
                if (workInfo != null) {
                    if (workInfo.getState() == WorkInfo.State.ENQUEUED) {
                        showLoading(getString(R.string.mc_erasing_data), false);
                    } else if (workInfo.getState() != WorkInfo.State.RUNNING) {
                        hideTipsDialog();
                        if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                            DataEraseJob.restartApp(BaseApplication.getInstance());
                        }
                    }
                }
            });
        }
    }

    /**
     * 切换语言
     */
    private void clickChangeLanguage() {
        ActionSheet.ActionSheetListener actionSheetListener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index, ActionSheet.ActionItem actionItem) {
                // Picking the language already in use does nothing. Otherwise the locale is saved
                // and this screen is restarted with NEW_TASK and CLEAR_TASK, so the existing task
                // is rebuilt under the new locale. The finish override below still runs
                // afterwards.
                if (mLanguage != index) {
                    mLanguage = index;
                    switch (index) {
                        case 1:
                            LocaleHelper.setLocale(LoginActivityBak.this, "zh");
                            break;
                        case 2:
                            LocaleHelper.setLocale(LoginActivityBak.this, "ja");
                            break;
                        case 0:
                            LocaleHelper.setLocale(LoginActivityBak.this, "en");
                    }
                    LoginActivityBak.intent(LoginActivityBak.this)
                            .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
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

    /**
     * 点击验证码
     */
    @SuppressLint("CheckResult")
    private void clickCodeImg() {
        // Downloads the captcha image off the main thread and shows it on the main thread, bound
        // to the lifecycle. The URL uses the stored user field, not the text currently typed. Any
        // failure, including a null user that makes the encode throw, reaches the empty error
        // handler and leaves the current image in place.
        Flowable.fromCallable(new Callable<Drawable>() {
            @Override
            public Drawable call() throws Exception {
                String url = "/user/captcha?username=" + URLEncoder.encode(user, "UTF-8") + "&appKey=" + BuildConfigHelper.appKey() + "&imageWidth=500&imageHeight=200";
                return SystemBean.getInstance().downloadUrl(url);
            }
        }).subscribeOn(Schedulers.io()).compose(this.<Drawable>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Drawable>() {
            @Override
            public void accept(Drawable drawable) throws Exception {
                login_img_code.setImageDrawable(drawable);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * Writes the list as JSON under the same key that loadLoginHrefCache reads back with a
     * List<LoginHref> type token.
     */
    static <T extends List> void cacheLoginHrefs(T t) throws Exception {
        ConfigBean.getInstance().config("sys_login_href_cache", new Gson().toJson(t));
    }

    /**
     * 加载本地缓存
     */
    @SuppressLint("CheckResult")
    private void loadLoginHrefCache() {
        // A missing or empty cache is dropped by the filter, so refreshLoginHref is not called and
        // the rows stay as they are. A JSON parse error is only logged.
        Single.just("sys_login_href_cache").map(key -> ConfigBean.getInstance().get(key, "")).filter(s -> !TextUtils.isEmpty(s)).map(s -> {
            Type hrefs = new TypeToken<List<LoginHref>>() {
            }.getType();
            return new Gson().<List<LoginHref>>fromJson(s, hrefs);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::refreshLoginHref, MLog::e);
    }

    /**
     * 获取登录页面href
     */
    @SuppressLint("CheckResult")
    private void getLoginHref() {
        // The array is filled here rather than at field creation because the bound views exist
        // only after ButterKnife.bind.
        loginHrefLayouts[0] = login_href_center;
        loginHrefLayouts[1] = login_href_left;
        loginHrefLayouts[2] = login_href_right;
        // The cache read is started before the network request, so cached links can show while the
        // remote list loads.
        loadLoginHrefCache();
        String language = LocaleHelper.getLanguage(this);
        int lang = 0;
        if (language.endsWith("zh")) {
            lang = 1;
        } else if (language.endsWith("ja")) {
            lang = 2;
        }
        HttpClientFactory.Builder builder = new HttpClientFactory.Builder();
        OkHttpClient.Builder okHttpClientBuilder = OkHttpClientFactory.getBuilder();
        okHttpClientBuilder.addNetworkInterceptor(new MapRestInterceptor()).addNetworkInterceptor(new MamLanguageInterceptor());
        MapRestClient restClient = builder.okHttpClientBuilder(okHttpClientBuilder).url(BuildConfigHelper.mamApi()).build(MapRestClient.class);
        // Results that are not successful are filtered out, so neither the cache nor the rows
        // change. Successful lists are sorted in place by ascending seq; for example seq 3 versus
        // 1 gives 2, which puts seq 1 first.
        restClient.getLoginHref(ConnectApplication.getInstance().getBaseAppKey()).filter(Result::isSuccess).map(result -> {
            List<LoginHref> data = result.getData();
            Collections.sort(data, (loginHref, loginHref2) -> loginHref.getSeq() - loginHref2.getSeq());
            return data;
        }).map(hrefs -> {
            // The cache is written on the io thread before the list reaches the main-thread
            // observer.
            cacheLoginHrefs(hrefs);
            return hrefs;
        }).subscribeOn(Schedulers.io()).compose(this.<List<LoginHref>>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<LoginHref>>(this) {

                    @Override
                    public void onSuccess(List<LoginHref> data) {
                        refreshLoginHref(data);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        MLog.e(throwable);
                    }

                    @Override
                    public void report(Context context, Throwable throwable) {

                    }
                });
    }

    /**
     * 刷新登录页面
     */
    private void refreshLoginHref(List<LoginHref> data) {
        // All three rows are emptied first, so showing the cached list and then the remote list
        // does not duplicate links. A null list leaves them empty.
        for (int i = 0; i < loginHrefLayouts.length; i++) {
            loginHrefLayouts[i].removeAllViews();
        }
        if (data == null) {
            return;
        }
        for (LoginHref href : data) {
            addLoginHref(href);
        }
    }

    /**
     * 添加登录页面链接
     */
    private void addLoginHref(final LoginHref href) {
        // Inflated with no parent, so layout params are set by hand before the view is added to
        // its row.
        View view = View.inflate(this, R.layout.p_start_login_href_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ImageView hrefIcon = (ImageView) view.findViewById(butterknife.R.id.icon);
        TextView hrefName = (TextView) view.findViewById(R.id.tv_href_name);
        hrefName.setText(href.getHrefName());
        // Links with an empty icon URL show only their name; the image is hidden with GONE so it
        // takes no space.
        if (!TextUtils.isEmpty(href.getIcon())) {
            GlideApp.with(this).load(href.getIcon()).into(hrefIcon);
            hrefIcon.setVisibility(View.VISIBLE);
        } else {
            hrefIcon.setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toHref(href);
            }
        });
        loginHrefLayouts[href.getPosition()].addView(view);
    }

    public void toHref(LoginHref href) {
        // Opens the link's hrefContent through the shared web link helper.
        WebLinkHelperKt.toWeb(href.getHrefContent(), this, false, null);
    }

    /**
     * 关闭数据库
     */
    private void closeDb() {
        // Runs as the first step of login; any exception from the logout is printed and swallowed
        // so the login attempt goes on.
        try {
            ServiceBean.doLogout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充上次登录的用户名
     */
    private void fillLastUserData() {
        // A username from the intent wins over the one clickLogin saved last time. The password is
        // filled only from the intent and is never saved.
        if (TextUtils.isEmpty(user)) {
            user = ConfigBean.getInstance().get("sys_last_login_page_username");
        }
        if (!TextUtils.isEmpty(user)) {
            login_username_et.setText(user);
            if (!TextUtils.isEmpty(password)) {
                login_password_et.setText(password);
            } else {
                login_password_et.setText("");
            }
            // A username made only of spaces, for example "  ", passes the empty check above but
            // is cleared here, and the username field gets focus instead of the password field.
            if (user.trim().length() > 0) {
                login_password_et.requestFocus();
            } else {
                login_username_et.setText("");
                login_username_et.requestFocus();
            }
            // Puts the cursor after any prefilled password.
            int end = login_password_et.length();
            login_password_et.setSelection(end);
        } else {
            login_username_et.requestFocus();
            login_username_et.setText("");
            login_password_et.setText("");
        }
    }

    /**
     * 显示/隐藏密码
     */
    private void togglePassword() {
        Editable editable = null;
        // The identity check means a null or any other method counts as "shown", so the next tap
        // masks the text again. In both branches the cursor is put back at the end of the text.
        if (login_password_et.getTransformationMethod() == passwordTransformationMethod) {
            login_pwd_show.setImageResource(R.drawable.ic_visible);
            login_password_et.setTransformationMethod(null);
            editable = login_password_et.getEditableText();
            int end = editable.length();
            login_password_et.setSelection(end);
        } else {
            login_pwd_show.setImageResource(R.drawable.ic_invisible);
            login_password_et.setTransformationMethod(passwordTransformationMethod);
            editable = login_password_et.getEditableText();
            int end = editable.length();
            login_password_et.setSelection(end);
        }
    }

    /**
     * 延时滚动到底部
     */
    private void changeScrollView() {
        // Waits 500 ms, then scrolls on the main thread. The timer is bound to the lifecycle, so a
        // destroyed screen is not scrolled.
        Observable.timer(500, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            // A target past the content is clamped by ScrollView, so using the content height
            // reaches the bottom.
            login_scrollview.smoothScrollTo(0, login_scrollview.getChildAt(0).getHeight());
        }, MLog::e);
    }

    private TranslateAnimation showFirstChooseRecognizeAnim;
    private TranslateAnimation hideFirstChooseRecognizeAnim;

    private void initFirstChooseRecognizeAnim() {
        // Show slides the view up from one own height below its place to its place; hide slides it
        // down by one own height; each runs 250 ms.
        showFirstChooseRecognizeAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
        showFirstChooseRecognizeAnim.setDuration(250);
        hideFirstChooseRecognizeAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f);
        hideFirstChooseRecognizeAnim.setDuration(250);
    }

    /**
     * 点击Et
     */
    private boolean onEditTextTouch(View view, MotionEvent event) {
        // Only a finger lift on one of the three input fields starts the delayed scroll. Returning
        // false lets the EditText still handle the touch for focus and cursor placement.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (view.getId() == R.id.login_username_et || view.getId() == R.id.login_password_et || view.getId() == R.id.login_code_et) {
                changeScrollView();
            }
        }
        return false;
    }

    /**
     * 点击登录
     */
    public void clickLogin() {

        // The typed values replace the stored fields here, and login reads user and password from
        // them.
        user = login_username_et.getText().toString();
        password = login_password_et.getText().toString();
        code = login_code_et.getText().toString();

        if (TextUtils.isEmpty(user)) {
            showErrorDialog(getString(R.string.login_username_cannot_be_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showErrorDialog(getString(R.string.login_password_cannot_be_empty));
            return;
        }
        // A length check on raw text: "abc" is rejected and "abcd" is accepted.
        if (password.length() < 4) {
            showErrorDialog(getString(R.string.login_password_short));
            return;
        }

        // Saved before the permission request and the network call, so the name is restored on the
        // next visit even if login fails.
        ConfigBean.getInstance().config("sys_last_login_page_username", user);

        {
            // A true result hides the keyboard and starts login; false opens the settings prompt.
            // Errors from the request are only logged.
            RxPermissionsUtils.request(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).compose(this.<Boolean>bindToLifecycle()).subscribe(result -> {
                if (result) {
                    chatUtil.hideKeyboard(LoginActivityBak.this);
                    login();
                } else {
                    showPermissions();
                }
            }, MLog::e);
        }
    }

    /**
     * 登录
     */
    @SuppressLint("CheckResult")
    private void login() {
        // The two doOnSubscribe hooks run in chain order when subscribing: closeDb first, then
        // showLoading. doOnTerminate hides the dialog on both success and error. map and flatMap
        // run after observeOn, so the device-id check and its dialog run on the main thread.
        Observable.timer(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            closeDb();
        }).compose(this.<Long>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> {
            showLoading();
        }).doOnTerminate(() -> {
            hideTipsDialog();
        }).map(aLong -> {
            String deviceId = DeviceInfoUtil.getDeviceId(getContext());
            // A null, empty or blank device id shows the permission dialog and throws. The error
            // handler below then shows a toast for that failure.
            if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceId.trim())) {
                showPermissions();
                throw new Exception("can't get deviceId!");
            }
            return deviceId;
        }).flatMap(s -> {
            // Marks this login as not coming from H5 before the password login is sent.
            ConfigBean.getInstance().config("sys_login_from_h5", false);
            return MucSdk.getInstance().pwdLogin(user, password);
        }).subscribe(new Consumer<Result<LoginInfo>>() {

            @Override
            public void accept(Result<LoginInfo> loginInfo) throws Exception {
                // Any emitted result opens MainActivity with the LOGIN origin and closes this
                // screen.
                Intent intent = new Intent(LoginActivityBak.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("from", MainFromType.LOGIN);
                startActivity(intent);
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors from any step, including the device-id check and the SDK call, are logged
                // and shown as a long toast with the mapped message.
                MLog.e(throwable);
                ToastUtils.showLong(LoginActivityBak.this, ErrorTipBean.getErrorMsg(throwable));
            }
        });
    }

    public void clickKnown(View view) {
        // Does nothing before showHighLight has built the guide. Otherwise it moves to the next
        // tip when both checks on the guide return true, and removes the guide if either returns
        // false.
        if (mHighLight == null) {
            return;
        }
        if (mHighLight.k() && mHighLight.j()) {
            mHighLight.next();
        } else {
            mHighLight.remove();
        }
    }

    /**
     * 请求权限提示
     */
    public void showPermissions() {
        // Shown inside a McDialogFragment that cannot be cancelled. The positive button opens this
        // app's system details page so permissions can be granted.
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(com.branoro.wrap.R.string.mc_permissions_title)
                .setMessage(AppUtil.getPermissionsAskMsg())
                .setPositiveButton(R.string.go_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtil.startInstalledAppDetailsActivity(LoginActivityBak.this);
                    }
                })
                .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                .setCancelable(false)
                .create();
        if (alertDialog != null) {
            McDialogFragment dialogFragment = McDialogFragment.newInstance(alertDialog);
            dialogFragment.setCancelable(false);
            dialogFragment.show(getSupportFragmentManager());
        }
    }

    /**
     * Resolves the string resource and uses the String overload, so both paths log and show the
     * same way.
     */
    public void showErrorDialog(@StringRes int msgResId) {
        showErrorDialog(getString(msgResId));
    }

    /**
     * 显示出错
     */
    public void showErrorDialog(String msg) {
        // The message is always logged. The dialog appears only while the activity is in its
        // resumed state; otherwise nothing is shown.
        MLog.e("error:" + msg);
        if (isResumedState()) {
            final AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(msg)
                    .setPositiveButton(com.branoro.wrap.R.string.ok, null)
                    .setCancelable(false)
                    .create();
            McDialogFragment dialogFragment = McDialogFragment.newInstance(alertDialog);
            dialogFragment.setCancelable(false);
            dialogFragment.show(getSupportFragmentManager());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public void showHighLight() {
        // The flag is stored before the guide is built, so even an interrupted first run does not
        // show the guide again.
        if (!this.showGuide) {
            return;
        }
        ConfigBean.getInstance().config("show_first_login_guide", true);
        // The target is looked up by resource name at run time; getIdentifier returns 0 if no such
        // id exists.
        int id = getResources().getIdentifier("new_staff", "id", getPackageName());
        mHighLight = new HighLight(this).g(false)
                .i(true)
                .h()
                .d(id, com.branoro.connect.R.layout.layout_new_staff_tips, new a_2() {
                    @Override
                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.d_2 marginInfo) {
                        // width is 300 dp in pixels. For example, at density 2 that is 600 px; a
                        // target whose right is 500 and width is 200 has its centre at 400, so b
                        // becomes 100 and a becomes the target top minus 300.
                        int width = SizeUtils.dp2px(LoginActivityBak.this, 300);
                        marginInfo.b = rectF.right - rectF.width() / 2 - width / 2f;
                        marginInfo.a = rectF.top - width / 2f;
                    }
                }, new c_2(0, 0, 15))
                .d(R.id.login_can_not, R.layout.layout_forget_password_tips, new a_2() {
                    @Override
                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.d_2 marginInfo) {
                        // This tip takes the target's right edge for b, and for d the bottom
                        // margin plus the target's height.
                        marginInfo.b = rectF.right;
                        marginInfo.d = bottomMargin + rectF.height();
                    }
                }, new c_2(0, 0, 15));
        mHighLight.show();
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void finish() {
        // Runs on every finish, including after a successful login and the language restart. When
        // face lock is enabled it also opens LoginSelectActivity with a right slide transition.
        super.finish();
        if (SettingBean.getInstance().isLockFaceEnable()) {
            startActivity(new Intent(getContext(), LoginSelectActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, and the super implementation is not called here.
        if (requestCode == LOGIN_REQUEST_FOR_RECOGNIZE) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("from", MainFromType.LOGIN);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The handler body is empty, so a LoginEvent delivered here has no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
    }

    /**
     * Swaps the field's left icon and hint with focus. The clear button appears on focus only if
     * the field has text, and is hidden on blur even when text remains.
     */
    private class LoginFocusChange implements View.OnFocusChangeListener {

        private EditText editText;
        private ImageButton clearBtn;
        private int[] icons;
        private int hint;

        public LoginFocusChange(EditText editText, ImageButton clearBtn, int[] icons, int hint) {
            this.editText = editText;
            this.clearBtn = clearBtn;
            this.icons = icons;
            this.hint = hint;
        }

        @Override
        public void onFocusChange(View view, boolean b) {
            if (b) {
                if (editText.getText().toString().length() > 0) {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                editText.setCompoundDrawablesWithIntrinsicBounds(icons[1], 0, 0, 0);
                editText.setHint("");
            } else {
                clearBtn.setVisibility(View.INVISIBLE);
                editText.setCompoundDrawablesWithIntrinsicBounds(icons[0], 0, 0, 0);
                editText.setHint(hint);
            }
        }
    }

    /**
     * Shows the clear button while the field has text and hides it when the field becomes empty,
     * on every text change, including setText calls made by code.
     */
    private class LoginTextWatcher implements TextWatcher {

        private View view;
        private int id;
        private ImageButton clear;

        public LoginTextWatcher(View view, ImageButton clear) {
            this.view = view;
            this.id = view.getId();
            this.clear = clear;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                clear.setVisibility(View.INVISIBLE);
            } else {
                clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Starts with CLEAR_TOP set. flags() replaces the whole flag set rather than adding to it; for
     * example, flags(NEW_TASK | CLEAR_TASK) drops CLEAR_TOP.
     */
    public static class IntentBuilder {
        private Context context;
        private Intent intent;

        private IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, LoginActivityBak.class);
            this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        public IntentBuilder user(String user) {
            this.intent.putExtra(USER_EXTRA, user);
            return this;
        }

        public IntentBuilder code(String code) {
            this.intent.putExtra(CODE_EXTRA, code);
            return this;
        }

        public IntentBuilder password(String password) {
            this.intent.putExtra(PASSWORD_EXTRA, password);
            return this;
        }

        public IntentBuilder flags(int flags) {
            this.intent.setFlags(flags);
            return this;
        }

        /**
         * Returns the built intent for callers that launch it themselves instead of calling start.
         */
        public Intent get() {
            return this.intent;
        }

        /**
         * Launches with the context given to intent(), so a context that is not an Activity needs
         * NEW_TASK set through flags().
         */
        public void start() {
            context.startActivity(intent);
        }

    }

    /**
     * Entry point for the builder, used in clickChangeLanguage to restart this screen.
     */
    public static LoginActivityBak.IntentBuilder intent(Context context) {
        return new LoginActivityBak.IntentBuilder(context);
    }
}
