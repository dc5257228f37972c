/*
 * Login screen. onViewCreated prefills the username and password fields, wires throttled click
 * handlers and keyboard actions, and starts watching an optional data-erase job. A login tap runs
 * clickLogin, which validates and normalises the input and then calls login. login and goTo do not
 * run their bodies directly: each wraps its arguments in a closure, and loginBody and goToBody are
 * called from those closures when the around advice proceeds. loginBody tears down the previous
 * session in closeDb, sends the password login off the main thread and routes the outcome to
 * onLoginResult or onLoginError. A successful result reaches goToBody, which hands the LoginInfo
 * to the DeviceBindFragment obtained in onAttach.
 */
package com.drarezo.start.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.WorkInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.aop.CustomAspect;
import com.drarezo.aop.PrivacyAspect;
import com.drarezo.base.BaseApplication;
import com.drarezo.base.BaseFragment;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;
import com.drarezo.im.core.ImConnect;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.bean.LoginHrefBean;
import com.drarezo.start.widget.LoginPwdTextWatcher;
import com.drarezo.start.widget.LoginUserTextWatcher;
import com.drarezo.util.DeviceUtils;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.NetworkUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.ConnectApplication;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.ErrorTipBean;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.job.DataEraseJob;
import com.branoro.serviceno.bean.ServiceBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LoginFragment extends BaseFragment {

    // AspectJ join point descriptors of the advised methods
    private static JoinPoint.StaticPart onViewCreatedJp;
    private static JoinPoint.StaticPart loginJp;
    private static JoinPoint.StaticPart goToJp;

    @BindView(R.id.login_input_layout)
    LinearLayout inputLayout;

    @BindView(R.id.layout_language)
    View languageLayout;
    @BindView(R.id.login_language)
    public TextView languageTV;

    @BindView(R.id.login)
    Button loginBtn;
    @BindView(R.id.login_username_et)
    public TextInputEditText usernameET;
    @BindView(R.id.login_password_et)
    public TextInputEditText passwordET;
    @BindView(R.id.login_user_clear)
    ImageButton userClearBtn;
    @BindView(R.id.login_pwd_clear)
    ImageButton pwdClearBtn;
    @BindView(R.id.login_pwd_show)
    ImageButton pwdShowBtn;
    @BindView(R.id.login_version)
    TextView versionTV;

    /**
     * Set in onAttach from the host activity; goToBody calls into it, so a login result is
     * expected only after the fragment has been attached.
     */
    public DeviceBindFragment deviceBindFragment;
    @BindView(R.id.login_href_left)
    LinearLayout loginHrefLeft;
    @BindView(R.id.login_href_center)
    LinearLayout loginHrefCenter;
    @BindView(R.id.login_href_right)
    LinearLayout loginHrefRight;
    @BindView(R.id.p_start_login_logo_layout)
    RelativeLayout logoLayout;
    /**
     * Prefill values set by newInstance and held in plain fields; either may be null.
     * onViewCreated replaces a null username with the last one saved by clickLogin.
     */
    private String extraUsername, extraPassword;

    static {
        AppMethodBeat.i(125775);
        // The join point descriptors have to exist before any instance runs onViewCreated, login
        // or goTo, because those methods pass them to Factory.makeJP.
        initJoinPoints();
        AppMethodBeat.o(125775);
    }

    /**
     * Each static part spells out a method's name, declaring type, parameter types and names, and
     * return type as strings. These strings are what the join point reports as the signature, so
     * renaming or changing a parameter of those three methods means updating them here as well.
     */
    private static void initJoinPoints() {
        AppMethodBeat.i(125778);
        Factory factory = new Factory("LoginFragment.java", LoginFragment.class);
        onViewCreatedJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewCreated", "com.drarezo.start.fragment.LoginFragment", "android.view.View:android.os.Bundle", "view:savedInstanceState", "", "void"), 162);
        loginJp = factory.makeSJP("method-execution", factory.makeMethodSig("2", "login", "com.drarezo.start.fragment.LoginFragment", "java.lang.String:java.lang.String", "username:password", "", "void"), 329);
        goToJp = factory.makeSJP("method-execution", factory.makeMethodSig("2", "goTo", "com.drarezo.start.fragment.LoginFragment", "com.drarezo.muc.api.model.LoginInfo", "loginInfo", "", "void"), 432);
        AppMethodBeat.o(125778);
    }

    private void checkDataErase() {
        AppMethodBeat.i(125747);
        // Nothing is observed unless DataEraseJob.enable reports true for this context. The
        // WorkInfo LiveData is observed with the activity as its lifecycle owner, so updates stop
        // once the activity is destroyed.
        if (DataEraseJob.enable(getContext())) {
            DataEraseJob.scheduleJob().observe(getActivity(), info -> {
                AppMethodBeat.i(125763);
                if (info != null) {
                    // ENQUEUED shows the erasing dialog and RUNNING leaves it as it is. Any other
                    // state (SUCCEEDED, FAILED, CANCELLED or BLOCKED) hides the dialog, and only
                    // SUCCEEDED goes on to restart the app. A null update is ignored.
                    if (info.getState() == WorkInfo.State.ENQUEUED) {
                        showLoading(getString(R.string.mc_erasing_data), false);
                    } else if (info.getState() != WorkInfo.State.RUNNING) {
                        hideTipsDialog();
                        if (info.getState() == WorkInfo.State.SUCCEEDED) {
                            DataEraseJob.restartApp(BaseApplication.getInstance());
                        }
                    }
                }
                AppMethodBeat.o(125763);
            });
        }
        AppMethodBeat.o(125747);
    }

    private void slide(View view, boolean up) {
        AppMethodBeat.i(125746);
        view.animate()
                .translationY(up ? -inputLayout.getTop() : inputLayout.getTop())
                .setDuration(300)
                .start();
        AppMethodBeat.o(125746);
    }

    private void clickLanguage() {
        AppMethodBeat.i(125752);
        LanguageFragment.newInstance()
                .listener((i, s, sequence) -> {
                    AppMethodBeat.i(125754);
                    // The listener's second argument is used as the locale code. It is persisted
                    // through LocaleHelper and shown upper-cased, so "th" appears as "TH".
                    LocaleHelper.setLocale(getContext(), s);
                    languageTV.setText(s.toUpperCase());
                    // Relaunches LoginActivity in a fresh task, clearing the old one, and carries
                    // the typed username and password along. The rebuilt screen therefore comes up
                    // under the new locale with the input kept; the current activity is finished
                    // right after.
                    LoginActivity.intent(getActivity()).user(usernameET.getText().toString().trim()).password(passwordET.getText().toString().trim()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
                    getActivity().finish();
                    AppMethodBeat.o(125754);
                })
                .show(getActivity());
        AppMethodBeat.o(125752);
    }

    @McAspect
    private void initLanguageTV(View languageLayout) {
        AppMethodBeat.i(125745);
        // Maps the stored language code to a label: "zh" gives ZH, "ja" gives JP, any code
        // containing "th" gives TH, and everything else falls back to EN. The Thai check is a
        // substring match, while the first two are exact comparisons.
        String language = LocaleHelper.getLanguage(getContext());
        if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), language)) {
            languageTV.setText("ZH");
        } else if (TextUtils.equals(Locale.JAPAN.getLanguage(), language)) {
            languageTV.setText("JP");
        } else if (language.contains("th")) {
            languageTV.setText("TH");
        } else {
            languageTV.setText("EN");
        }
        AppMethodBeat.o(125745);
    }

    private void togglePassword() {
        AppMethodBeat.i(125751);
        // Only the two shared singleton transformation methods are handled, and they are compared
        // by identity. A null transformation, or any other one, leaves the field untouched.
        if (null != passwordET.getTransformationMethod()) {
            // Masked to visible: the icon switches and the cursor is put back at the end of the
            // text. The branch below goes the other way with the same cursor handling.
            if (passwordET.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                pwdShowBtn.setImageResource(R.drawable.p_start_login_invisible);
                passwordET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordET.setSelection(passwordET.getEditableText().length());
                pwdClearBtn.setVisibility(View.VISIBLE);
            } else if (passwordET.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                pwdShowBtn.setImageResource(R.drawable.p_start_login_visible);
                passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordET.setSelection(passwordET.getEditableText().length());
                pwdClearBtn.setVisibility(View.VISIBLE);
            }
        }
        AppMethodBeat.o(125751);
    }

    public void clickLogin() {
        AppMethodBeat.i(125748);
        // A replaceAll with \\s* strips every whitespace character, not just those at the ends, so
        // " ab c " becomes "abc". The password is cleaned the same way before its checks.
        final String username = usernameET.getText().toString().trim().replaceAll("\\s*", "");
        final String password = passwordET.getText().toString().trim().replaceAll("\\s*", "");
        // The checks run in this order: empty username, empty password, short password, then no
        // network. The first one that fails shows its toast and returns without touching the
        // fields.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShort(getContext(), R.string.login_username_cannot_be_empty);
            AppMethodBeat.o(125748);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(getContext(), R.string.login_password_cannot_be_empty);
            AppMethodBeat.o(125748);
            return;
        }
        // The length is measured after whitespace is removed, so "a b c" becomes "abc", has length
        // 3 and is rejected.
        if (password.length() < 4) {
            ToastUtils.showShort(getContext(), R.string.login_password_short);
            AppMethodBeat.o(125748);
            return;
        }
        if (!NetworkUtils.isConnected(getContext())) {
            ToastUtils.showShort(getContext(), com.branoro.wrap.R.string.tips_network_fail);
            AppMethodBeat.o(125748);
            return;
        }
        // Writes the cleaned values back so the fields show exactly what is sent, then leaves
        // focus and the cursor at the end of the password.
        usernameET.setText(username);
        passwordET.setText(password);
        passwordET.setSelection(password.length());
        passwordET.requestFocus();
        // Saved under the same key that onViewCreated reads when no username was passed in, so the
        // next visit prefills it.
        ConfigBean.getInstance().config("sys_last_login_page_username", username);
        KeyboardUtils.hideSoftInput(Objects.requireNonNull(getActivity()));
        login(username, password);
        AppMethodBeat.o(125748);
    }

    public void closeDb() {
        AppMethodBeat.i(125750);
        // The organization redirect and the IM release happen only when the application reports an
        // IM login. Logout and clearing the stored login info run in every case.
        if (ConnectApplication.getInstance().isLoginIM()) {
            // Each teardown step has its own try block, so a failure is logged and the following
            // steps still run.
            try {
                Organization.getInstance(getContext()).redirect();
            } catch (Exception e) {
                MLog.e(e.getMessage());
            }
            try {
                ImConnect.getInstance().release();
            } catch (Exception e) {
                MLog.e(e.getMessage());
            }
        }
        try {
            ServiceBean.doLogout();
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
        try {
            MucSdk.clearLoginInfo();
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
        AppMethodBeat.o(125750);
    }

    private void login(final String username, final String password) {
        try {
            AppMethodBeat.i(125749);
            // The state array order (fragment, username, password, join point) must match the
            // casts in LoginClosure.run. PrivacyAspect.loginFragmentLogin receives the closure,
            // and loginBody runs from there rather than being called here.
            JoinPoint point = Factory.makeJP(loginJp, this, this, username, password);
            PrivacyAspect aspect = PrivacyAspect.aspectOf();
            Object[] state = {this, username, password, point};
            aspect.loginFragmentLogin(new LoginClosure(state).linkClosureAndJoinPoint(69648));
            AppMethodBeat.o(125749);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void loginBody(LoginFragment fragment, final String username, final String password, JoinPoint point) {
        AppMethodBeat.i(125776);
        // The username is stored in the activity's private "username_pref" preferences before any
        // network work starts; getActivity must be non-null at this point.
        fragment.getActivity().getSharedPreferences("username_pref", Context.MODE_PRIVATE).edit().putString("LOGIN_USERNAME", username).apply();
        // The 100 ms timer emits on RxJava's computation scheduler, and subscribeOn does not
        // change that. So filter, map and the pwdLogin call in flatMap run there, and observeOn
        // brings the result or error back to the main thread.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .filter(value -> fragment.filterActivityAttached())
                .subscribeOn(Schedulers.io())
                .compose(fragment.bindToLifecycle())
                .doOnSubscribe(value -> {
                    AppMethodBeat.i(125761);
                    fragment.closeDb();
                    AppMethodBeat.o(125761);
                })
                .doOnError(value -> {
                    AppMethodBeat.i(125760);
                    fragment.hideTipsDialog();
                    AppMethodBeat.o(125760);
                })
                .doOnSubscribe(value -> {
                    AppMethodBeat.i(125759);
                    fragment.showLoading();
                    AppMethodBeat.o(125759);
                })
                .map(value -> {
                    AppMethodBeat.i(125758);
                    String androidId = DeviceUtils.getAndroidID(Objects.requireNonNull(fragment.getContext()));
                    AppMethodBeat.o(125758);
                    return androidId;
                })
                .flatMap(new Function<String, ObservableSource<Result<LoginInfo>>>() {
                    @Override
                    public ObservableSource<Result<LoginInfo>> apply(String ignored) throws Exception {
                        AppMethodBeat.i(125757);
                        String from_h5 = "sys_login_from_h5";
                        // Resets the sys_login_from_h5 flag to false before the password request
                        // is built.
                        ConfigBean.getInstance().config(from_h5, false);
                        Observable<Result<LoginInfo>> observable = MucSdk.getInstance().pwdLogin(username, password);
                        AppMethodBeat.o(125757);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> fragment.onLoginResult(value),
                        error -> fragment.onLoginError(error));
        AppMethodBeat.o(125776);
    }

    private boolean filterActivityAttached() {
        AppMethodBeat.i(125762);
        boolean attached = getActivity() != null;
        AppMethodBeat.o(125762);
        return attached;
    }

    private void onLoginResult(Result<LoginInfo> result) {
        AppMethodBeat.i(125756);
        // Closes the loading dialog shown by loginBody, then passes the login data to goTo, which
        // goes through CustomAspect advice.
        hideTipsDialog();
        goTo(result.getData());
        AppMethodBeat.o(125756);
    }

    private void onLoginError(Throwable e) {
        AppMethodBeat.i(125755);
        MLog.e(e);
        hideTipsDialog();
        // Only McHttpException carries a server error code. Every other error, and any code not
        // listed here, falls through to the generic message from ErrorTipBean.
        if (e instanceof McHttpException) {
            McHttpException httpException = (McHttpException) e;
            // server codes for a wrong username and a wrong password
            if (httpException.getErrorCode() == 61008) {
                ToastUtils.showLong(getActivity(), getString(R.string.p_start_username_error));
                AppMethodBeat.o(125755);
                return;
            }
            if (httpException.getErrorCode() == 61003) {
                ToastUtils.showLong(getActivity(), getString(R.string.p_start_password_error));
                AppMethodBeat.o(125755);
                return;
            }
        }
        ToastUtils.showLong(getActivity(), ErrorTipBean.getErrorMsg(e));
        AppMethodBeat.o(125755);
    }

    @McAspect
    private void goTo(LoginInfo loginInfo) {
        try {
            AppMethodBeat.i(125753);
            // Same pattern as login: the state order (fragment, loginInfo, join point) must match
            // GoToClosure.run, and CustomAspect.loginSuccess receives the closure that calls
            // goToBody.
            JoinPoint point = Factory.makeJP(goToJp, this, this, loginInfo);
            CustomAspect aspect = CustomAspect.aspectOf();
            Object[] state = {this, loginInfo, point};
            aspect.loginSuccess(new GoToClosure(state).linkClosureAndJoinPoint(69648));
            AppMethodBeat.o(125753);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void goToBody(LoginFragment fragment, LoginInfo loginInfo, JoinPoint point) {
        AppMethodBeat.i(125777);
        // deviceBindFragment is assigned in onAttach; if it was never assigned, this call throws a
        // NullPointerException.
        fragment.deviceBindFragment.onLoginSuccess(loginInfo);
        AppMethodBeat.o(125777);
    }

    public static LoginFragment newInstance(String username, String password) {
        AppMethodBeat.i(125739);
        LoginFragment fragment = new LoginFragment();
        // The values go into plain fields and are read back in onViewCreated for prefilling.
        fragment.extraUsername = username;
        fragment.extraPassword = password;
        AppMethodBeat.o(125739);
        return fragment;
    }

    public static LoginFragment newInstance() {
        AppMethodBeat.i(125740);
        // A null username makes onViewCreated fall back to the last saved username, and a null
        // password leaves the password field empty.
        LoginFragment fragment = newInstance(null, null);
        AppMethodBeat.o(125740);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        AppMethodBeat.i(125742);
        super.onAttach(context);
        // Keeps the DeviceBindFragment returned for the host activity; requireNonNull throws if
        // getActivity returns null here.
        deviceBindFragment = DeviceBindFragment.attach(Objects.requireNonNull(getActivity()));
        AppMethodBeat.o(125742);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(125741);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(125741);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(125743);
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding here fills every @BindView field, and onViewCreated relies on all of them.
        ButterKnife.bind(this, view);
        AppMethodBeat.o(125743);
        return view;
    }

    private void clickVersion() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(125744);
        // The join point is built before the body so that the finally block can pass it to
        // PrivacyAspect.loginFragmentOnViewCreated after the body, even when the body throws.
        JoinPoint point = Factory.makeJP(onViewCreatedJp, this, this, view, savedInstanceState);
        try {
            super.onViewCreated(view, savedInstanceState);
            view.getRootView().findViewById(android.R.id.content).setBackgroundColor(Color.WHITE);
            versionTV.setText(String.format("V%s", "5.3.6"));

            // The version is split on a literal dot, which the regex needs escaped. Four or more
            // parts keep only the first four, so "1.2.3.4.5" shows V1.2.3.4. Exactly three parts
            // are all shown, so "5.3.6" gives V5.3.6, the same as the text set just above.
            String[] split = "5.3.6".split("\\.");
            if (split.length >= 4) {
                versionTV.setText(String.format("V%s", split[0] + "." + split[1] + "." + split[2] + "." + split[3]));
            } else if (split.length == 3) {
                versionTV.setText(String.format("V%s", split[0] + "." + split[1] + "." + split[2]));
            }

            new LoginHrefBean(getContext()).init(loginHrefLeft, loginHrefCenter, loginHrefRight).getLoginHref();
            // Only a null username falls back to the one saved by clickLogin under
            // sys_last_login_page_username; an empty string is kept as is.
            if (extraUsername == null) {
                extraUsername = ConfigBean.getInstance().get("sys_last_login_page_username");
            }
            // The field starts masked. togglePassword and the delete-key handler below both
            // compare against this same singleton.
            passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance());

            usernameET.addTextChangedListener(new LoginUserTextWatcher(usernameET, userClearBtn));
            usernameET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            passwordET.addTextChangedListener(new LoginPwdTextWatcher(passwordET, pwdClearBtn, pwdShowBtn));
            passwordET.setImeOptions(EditorInfo.IME_ACTION_GO);
            // GO on the password keyboard calls the login button's click listener, so it passes
            // through the same one-second throttle as a tap. Any other action returns false and is
            // left to default handling.
            passwordET.setOnEditorActionListener((v, actionId, event) -> {
                AppMethodBeat.i(125774);
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    loginBtn.callOnClick();
                    AppMethodBeat.o(125774);
                    return true;
                }
                AppMethodBeat.o(125774);
                return false;
            });
            // The focus listeners only toggle the selected state of the matching underline view;
            // getView must be non-null when they fire.
            usernameET.setOnFocusChangeListener((v, hasFocus) -> {
                AppMethodBeat.i(125773);
                getView().findViewById(R.id.username_underline).setSelected(hasFocus);
                AppMethodBeat.o(125773);
            });
            passwordET.setOnFocusChangeListener((v, hasFocus) -> {
                AppMethodBeat.i(125772);
                getView().findViewById(R.id.password_underline).setSelected(hasFocus);
                AppMethodBeat.o(125772);
            });

            // With a username, the password field takes focus and its cursor goes to the end of
            // the password, or to 0 when there is no password. Without a username, the username
            // field takes focus with its cursor at 0.
            usernameET.setText(extraUsername);
            if (!TextUtils.isEmpty(extraUsername))
                usernameET.setSelection(extraUsername.length());
            passwordET.setText(extraPassword);
            if (!TextUtils.isEmpty(extraUsername)) {
                passwordET.setSelection(TextUtils.isEmpty(extraPassword) ? 0 : extraPassword.length());
                passwordET.requestFocus();
            } else {
                usernameET.setSelection(extraUsername != null ? extraUsername.length() : 0);
                usernameET.requestFocus();
            }
            initLanguageTV(languageLayout);

            // throttleFirst lets the first click through and drops further clicks for the next
            // second (500 ms for the show button). Each subscription is composed with
            // bindToLifecycle from the base fragment.
            RxView.clicks(loginBtn)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .compose(bindToLifecycle())
                    .subscribe(o -> {
                        AppMethodBeat.i(125771);
                        clickLogin();
                        AppMethodBeat.o(125771);
                    });
            RxView.clicks(languageLayout)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .compose(bindToLifecycle())
                    .subscribe(o -> {
                        AppMethodBeat.i(125770);
                        clickLanguage();
                        AppMethodBeat.o(125770);
                    });

            RxView.clicks(pwdShowBtn)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle())
                    .subscribe(o -> {
                        AppMethodBeat.i(125769);
                        togglePassword();
                        AppMethodBeat.o(125769);
                    });
            RxView.clicks(userClearBtn)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .compose(bindToLifecycle())
                    .subscribe(o -> {
                        AppMethodBeat.i(125768);
                        usernameET.setText("");
                        AppMethodBeat.o(125768);
                    });
            RxView.clicks(pwdClearBtn)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .compose(bindToLifecycle())
                    .subscribe(o -> {
                        AppMethodBeat.i(125767);
                        passwordET.setText("");
                        AppMethodBeat.o(125767);
                    });
            RxView.clicks(versionTV)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .compose(bindToLifecycle())
                    .subscribe(o -> {
                        AppMethodBeat.i(125766);
                        clickVersion();
                        AppMethodBeat.o(125766);
                    });
            // The predicate decides which key events are consumed and emitted. A delete key on a
            // masked, non-empty password is consumed and the subscriber wipes the whole field, so
            // "abcd" becomes empty in one press. While the password is visible, delete removes one
            // character as usual.
            RxView.keys(passwordET, event -> {
                        AppMethodBeat.i(125765);
                        boolean clearOnDelete = event.getKeyCode() == KeyEvent.KEYCODE_DEL &&
                                (passwordET.getTransformationMethod() != null) &&
                                (passwordET.getTransformationMethod() == PasswordTransformationMethod.getInstance()) &&
                                !TextUtils.isEmpty(passwordET.getText().toString());
                        AppMethodBeat.o(125765);
                        return clearOnDelete;
                    })
                    .compose(bindToLifecycle())
                    .subscribe(keyEvent -> {
                        AppMethodBeat.i(125764);
                        passwordET.setText("");
                        AppMethodBeat.o(125764);
                    });

            checkDataErase();
        } finally {
            PrivacyAspect.aspectOf().loginFragmentOnViewCreated(point);
            AppMethodBeat.o(125744);
        }
    }

    // Rethrows whatever the around advice throws without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so no ClassCastException occurs and a
        // checked exception passes through methods that declare none. The RuntimeException return
        // type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
