/*
 * Application object that starts the app's SDKs and acts as the shared context that other modules
 * query for user, host, image-loading and navigation services. Startup runs attachBaseContext,
 * then onCreate, which installs the EventBus and, only once privacy consent is stored, calls
 * initComplianceSDK; that picks the current process and runs the main-process or tools-process
 * setup. In the main process the login callbacks from MucSdk drive the rest: a successful login
 * connects IM, refreshes tokens, reports user info and resets module state, while logout clears
 * per-user SDK data. Consent, the init flags and the detected process type are the state that
 * later calls rely on.
 */
package com.branoro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarezo.ConnectEventBusIndex;
import com.drarezo.aop.AOPPoint;
import com.drarezo.aop.AOPUserInfo;
import com.drarezo.apm.api.ApmFetcher;
import com.drarezo.apm.api.ApmSdk;
import com.drarezo.apm.api.config.ApmConfig;
import com.drarezo.appbrand.AppBrandRemoteLifecycleCallbacks;
import com.drarezo.base.AppManager;
import com.drarezo.base.BaseApplication;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.dev.UploadXlogUtils;
import com.drarezo.filedownloader.MideaFileDownloader;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.rx.AbsRequestReLoginFunction;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.exception.FileBisException;
import com.drarezo.im.api.listener.ExMessageListener;
import com.drarezo.im.api.listener.FileListener;
import com.drarezo.im.api.listener.ImOptionListener;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.listener.StatusListener;
import com.drarezo.im.api.listener.UserListener;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.core.ImStatus;
import com.drarezo.im.impl.LogManagerImpl;
import com.drarezo.im.log.AndroidFileLogPrinter;
import com.drarezo.im.utils.ImLogUtil;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.lifecycle.McAppCallbacks;
import com.drarezo.location.LocationManager;
import com.drarezo.log.MLog;
import com.drarezo.main.MainHelper;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.main.event.MucFailedEvent;
import com.drarezo.mam.MamSdk;
import com.drarezo.mop.api.MopSdk;
import com.drarezo.muc.api.MucOption;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.callback.MucAuthListener;
import com.drarezo.muc.api.error.MucAuthException;
import com.drarezo.muc.api.interceptor.MucRestInterceptor;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.model.UserDeptInfo;
import com.drarezo.muc.rx.RequestReLoginFunction;
import com.drarezo.notification.V5NotificationHelper;
import com.drarezo.security.SecurityConfig;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.bean.LockBean;
import com.drarezo.sticker.core.StickerCore;
import com.drarezo.sysconfig.HttpIdleCallback;
import com.drarezo.sysconfig.SysConfigClient;
import com.drarezo.util.AppUtils;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ProcessUtils;
import com.drarezo.util.PushReceive;
import com.drarezo.util.PushUtil;
import com.drarezo.util.ToastUtils;
import com.drarezo.weex.WeexBean;
import com.branoro.agent.mobile_app_agent.MobileAppAgent;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.ContactBean;
import com.branoro.bean.LinkObserver;
import com.branoro.bean.MucServerListBean;
import com.branoro.bean.OrganizationBean;
import com.branoro.bean.ServiceNoBean;
import com.branoro.bean.SettingBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.bean.WalletNewBean;
import com.branoro.brcode.BarcodeLibrary;
import com.branoro.common.sdk.ICommonContext;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.event.GetUserListEvent;
import com.branoro.commonui.model.UserInfo;
import com.branoro.commonui.type.ProcessType;
import com.branoro.core.impl.Organization;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.event.MucServerListOkEvent;
import com.branoro.events.McLoginEvent;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.McUri;
import com.branoro.glide.target.UserTarget;
import com.branoro.map.sdk.bean.PluginBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.model.BaseOrganizationUser;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.serviceno.SnContext;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.utils.AgentApmUtil;
import com.branoro.utils.AppUtil;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.MailUtil;
import com.branoro.utils.OrgUtils;
import com.branoro.web.IWrapContext;
import com.branoro.web.WebAidlManger;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.gotev.uploadservice.UploadService;

import okhttp3.Protocol;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class ConnectApplication extends CommonApplication implements IOrgContext, ICommonContext, IWrapContext, SnContext {

    static {
        // Runs once when the class loads, so it takes effect before any activity or view inflates
        // a vector drawable resource through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Guards initIM so the IM client builder runs once per process even though both initSDK and
     * connectIm call it.
     */
    private boolean isIMInit = false;
    /**
     * Set the first time push and APM start in the main process, so calling initComplianceSDK
     * again does not register them twice.
     */
    private boolean isInitThirdSdk = false;
    /**
     * Null until initThirdSdk runs, which happens only after consent; initComplianceSDK checks for
     * null before comparing it.
     */
    private ProcessType process;

    @Override
    protected void attachBaseContext(Context base) {
        // The elapsed time is logged under the TimeTrace tag, and any exception from
        // super.attachBaseContext is logged instead of crashing startup.
        try {
            long startTime = System.currentTimeMillis();
            Log.i("TimeTrace", "TimeTrace application attachBaseContext:" + startTime);
            super.attachBaseContext(base);
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            Log.i("TimeTrace", "TimeTrace application attachBaseContext cost:" + cost);
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    @Override
    public void onCreate() {

        // Runs before super.onCreate so the hidden-API warning flag is set before base-class
        // startup code can use reflection.
        closeAndroidPDialog();
        super.onCreate();

        // installDefaultEventBus fails if EventBus.getDefault() has already built the default bus,
        // so this must come before initComplianceSDK, which registers subscribers on it.
        EventBus.builder().addIndex(new ConnectEventBusIndex()).installDefaultEventBus();
        //是否已经同意隐私协议
        if (isAgressPrivacyPolicy()) {
            // Without stored consent no third-party SDK is started here; agressPrivacyPolicy
            // starts them once the user accepts.
            initComplianceSDK(false);
        }
        // Registered on every launch whether or not consent was given, so the login redirect and
        // LockBean callbacks work from the first screen.
        registerActivityLifecycle();
    }

    private void debugMode() {
    }


    private void registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, @Nullable Bundle savedInstanceState) {
                // A non-null saved state means the activity is being rebuilt, for example after
                // the process was killed; when no stored session can log in, every screen except
                // the login screen is replaced by it.
                if (savedInstanceState != null && !MucSdk.canLogin() && !(activity instanceof LoginActivity)) {
                    // 页面重建时未登录，跳转登录页
                    MLog.i("goto login after activity recreate: " + activity.getClass());
                    // CLEAR_TASK with NEW_TASK drops the whole rebuilt back stack, so Back cannot
                    // return to a screen that needs a session.
                    LoginActivity.intent(activity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK).start();
                    activity.finish();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        // LockBean gets the activity lifecycle events too; its behaviour is defined in that class.
        registerActivityLifecycleCallbacks(LockBean.getInstance(this));
        // The instance is built with the application and not kept in a field here.
        new AppBrandRemoteLifecycleCallbacks(this);
    }

    @McAspect
    public void initComplianceSDK(boolean agree) {
        // Logging starts first so later init steps can log; the debug flag comes from the APK's
        // debuggable attribute, not from isDebug.
        MLog.init(this, AppUtils.isApkDebugable(this));
        // Runs on every call; the process-type check below needs the process field that this call
        // sets.
        initThirdSdk();
        // Push and APM are started only in the main process and only once, guarded by
        // isInitThirdSdk.
        if (process != null && process == ProcessType.MAIN && !isInitThirdSdk) {
            isInitThirdSdk = true;
            PushUtil.init(ConnectApplication.getInstance());
            initApm();
        }
        // Binds location to the application in every process once consent has been given.
        LocationManager.Companion.getInstance().bind(this);
    }

    @SuppressLint("checkResult")
    public void disAgressPrivacyPolicy() {
        // Clears the consent flag and the three stored agreement values, so the next onCreate
        // skips initComplianceSDK until the user agrees again.
        ConfigBean.getInstance().config("sys_privacy_confirm", false);
        ConfigBean.getInstance().config("sys_privacy_type1", "");
        ConfigBean.getInstance().config("sys_privacy_type2", "");
        ConfigBean.getInstance().config("sys_privacy_type3", "");
    }

    @McAspect
    public void agressPrivacyPolicy() {
        // Stores consent before the SDKs start, so isAgressPrivacyPolicy already reports true
        // while they run.
        ConfigBean.getInstance().config("sys_privacy_confirm", true);
        // ComplianceAspect's @After advice, woven by hand: consent starts the SDKs at once.
        new com.drarezo.aop.ComplianceAspect().agressPrivacyPolicy(null);
    }


    public boolean isAgressPrivacyPolicy() {
        // Read on every startup and by the memory callbacks; it returns false until consent is
        // stored.
        return ConfigBean.getInstance().getBoolean("sys_privacy_confirm");
    }

    private void initThirdSdk() {
        // The crash handler is installed before any SDK starts, so exceptions thrown during SDK
        // init reach it.
        setCrashHandler();
        // Replaces RxJava's default handler, which would rethrow errors that had no subscriber
        // left to take them; here they are logged and reported instead.
        RxJavaPlugins.setErrorHandler(throwable -> {
            try {
                // When an activity is on the stack, the error is wrapped with the top activity's
                // class name, for example "LastActivity is :main.activity.MainActivity", so the
                // crash report shows where it happened.
                if (AppManager.getActivityStack().size() > 0) {
                    String localClassName = AppManager.getActivityStack().lastElement().getLocalClassName();
                    throwable = new Throwable("LastActivity is :" + localClassName, throwable);
                }
                MLog.e(throwable);
                CrashReport.postCatchedException(throwable);
            } catch (Exception e) {
                MLog.e(e);
            }
        });

        // The process type decides which SDKs start; only the TOOLS and MAIN cases do work here,
        // and any other process gets only the shared steps below.
        process = AppUtil.getProcess(this);
        MLog.i("process=" + process.getProcessName());
        switch (process) {
            case TOOLS:
                WebAidlManger.bindService(this);
                // Gives the upload service in the tools process its own namespace.
                UploadService.NAMESPACE = "com.branoro.connect.out";
                URL.init(this, true);
                initTools();
                break;
            case MAIN:
                initSDK();
                // The check avoids a second registration, which EventBus rejects, when
                // initThirdSdk runs again after consent.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                break;
            default:
                break;
        }
        ButterKnife.setDebug(false);

        // From Android P each process that uses WebView needs its own data directory, so every
        // process except the one named after the package adds its process name as a suffix; this
        // has to happen before the process creates any WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = ProcessUtils.getProcessName(android.os.Process.myPid());
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // Runs in every process type, after the switch.
        initMideaAppagentSdk();
    }

    private void setCrashHandler() {
        // Replaces the default uncaught-exception handler for every thread in the process, so
        // crashes go through this handler and not straight to the platform.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            MLog.e(throwable);
            // 沿异常链查找登录鉴权异常
            for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
                // An auth failure shows a toast and opens login with NEW_TASK, which the
                // application context needs; it returns without reporting the crash or exiting the
                // app.
                if (cause instanceof MucAuthException) {
                    ToastUtils.showShort(this, com.branoro.connect.R.string.mc_get_user_info_error);
                    LoginActivity.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
                    return;
                }
                // A throwable whose cause is itself would make the loop spin forever, so the walk
                // stops there.
                if (cause == cause.getCause()) {
                    break;
                }
            }
            // Crashes that are not auth failures are reported and the app's activities are closed
            // through AppManager.
            CrashReport.postCatchedException(throwable);
            AppManager.exit();
        });
    }

    private void initMideaAppagentSdk() {
        AgentApmUtil.INSTANCE.initApm(this);
    }

    @McAspect
    private void initTools() {

    }

    /**
     * Returns null until initThirdSdk has run, which means before consent.
     */
    public ProcessType getProcess() {
        return process;
    }

    private void initSDK() {
        // Registering these classes as log stack classes lets MLog skip them when it looks for the
        // calling frame, so IM and file log lines point at the real caller.
        MLog.addLogStackClass(LogManagerImpl.class);
        MLog.addLogStackClass(LogManager.class);
        MLog.addLogStackClass(ImLogUtil.class);
        MLog.addLogStackClass(FileLog.class);
        MLog.getLogConfig().configShowBorders(false);
        // The MUC login SDK is set up first because later steps read its uid, empId and token.
        MucOption option = new MucOption();
        option.appKey = BuildConfigHelper.appKey();
        option.host = BuildConfigHelper.mucApi();
        MucSdk.init(this, option);

        MucSdk.regAuthCallback(new MucAuthListener() {

            @Override
            public void onLoginFail(Throwable throwable) {
                MLog.e(throwable);
                // Only HTTP errors are passed on; the error code becomes a string, for example 401
                // becomes "401", and goes to both the event bus and mucFailedAspect.
                if (throwable instanceof McHttpException) {
                    McHttpException exception = (McHttpException) throwable;
                    String errCode = exception.getErrorCode() + "";
                    String errMsg = exception.getMessage();
                    EventBus.getDefault().post(new MucFailedEvent(errCode, errMsg));
                    mucFailedAspect(errCode, errMsg);
                }
            }

            @Override
            public void onLogout() {
                // Clears each module's per-user state on logout: the MOP session, the MAM token,
                // service accounts, mail, audio/video chat and the push registration.
                MopSdk.getInstance().onLogout();
                //退出登录清空用户信息
                MamSdk.clearAccessToken();
                ServiceBean.doLogout();
                MailUtil.clear();
                AvChatUtil.logout();
                PushUtil.unregister(getAppContext());
            }

            @Override
            public void onStartLogin(boolean isAutoLogin) {
                // A manual login clears the MAM auth first; an automatic login keeps it.
                if (!isAutoLogin) {
                    MamSdk.clearAuth();
                }
            }

            @Override
            public void onLoginSuccess(LoginInfo loginInfo) {

                onMucLoginSuccess(loginInfo);
                // Runs when the HTTP layer is idle, so refreshing the server config and clearing
                // the cached file configs does not compete with the login follow-up requests.
                HttpIdleCallback.post(() -> {
                    SysConfigClient.fetchServersConfig();

                    SysConfigClient.getFileConfigs ().clear ();

                });
            }
        }, null);
        // Posted as a sticky event so a subscriber that registers later, such as a screen created
        // after this fires, still gets the invalid-password notice.
        MucSdk.regPwdInvalid((type, message) -> EventBus.getDefault().postSticky(new MucFailedEvent(type, message)), null);
        MopSdk.init(this, BuildConfigHelper.mopApi(), BuildConfigHelper.appKey());
        // init mam sdk
        MamSdk.builder().context(this).appKey(BuildConfigHelper.appKey()).isDebug(isDebug()).defaultMamUrl(BuildConfigHelper.mamApi()).mamApi(BuildConfigHelper.mamApi()).init();
        // The IM client is built here even before a login, so its listeners exist when connectIm
        // runs later.
        initIM();
        com.drarezo.notification.V5NotificationHelper.Companion.getInstance(this);

        new PushReceive().register(getInstance());

        // isLoginIM always returns true here, so contacts, the org SDK and Weex start on every
        // main-process launch.
        if (isLoginIM()) {
            ContactBean.init("/imm/v5/app/");
            OrgSDK.init(this);
            WeexBean.init(getAppContext());
        }
        // A refresh with an empty or expired session can throw; the error is only printed so
        // startup goes on.
        try {
            MamSdk.refresh(MucSdk.empId(), MucSdk.accessToken(), MucSdk.uid(), MucSdk.getInstance().lastPassword());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the call inside the isLoginIM block, so this immApi value is the one left in
        // effect.
        ContactBean.init(BuildConfigHelper.immApi());
        Wrap.setImmApi(BuildConfigHelper.immApi());
        Wrap.setSidDelimiter(BuildConfigHelper.sidDelimiter());

        Wrap.setWalletApi(com.branoro.utils.BuildConfigHelper.string("wallet_api", null));
        Wrap.setWalletNewApi(com.branoro.utils.BuildConfigHelper.string("wallet_new_api", null));
        Wrap.setWalletWss(com.branoro.utils.BuildConfigHelper.string("wallet_wss", null));
        // The wallet values fall back to null when not configured, except the partner id, which
        // defaults to "0".
        Wrap.setWalletPartner(com.branoro.utils.BuildConfigHelper.string("wallet_partner", "0"));


        // Mail starts here only when a stored session exists; otherwise onMucLoginSuccess starts
        // it after login.
        if (MucSdk.canLogin()) {
            MailUtil.init(getAppContext());
        }
        // The downloader gets a themed context so any UI it shows uses the app style, and an
        // OkHttp builder limited to HTTP/1.1.
        MideaFileDownloader.init(new ContextThemeWrapper(getApplicationContext(), com.branoro.connect.R.style.AppStyle), OkHttpClientFactory.getBuilder().protocols(Collections.singletonList(Protocol.HTTP_1_1)), isDebug());

        StickerCore.init(BuildConfigHelper.immApi());
        // The sticker requests go through the MUC REST interceptor.
        StickerCore.addInterceptor(new MucRestInterceptor());
        WalletNewBean.init(getAppContext());
        initBrcode();
        WebAidlManger.bindService(getAppContext());
        initZoomSDK();
        this.registerMcAppCallbacks(new McAppCallbacks() {
            @Override
            public void onAppStartup() {
            }

            @Override
            public void onAppForeground(@NotNull String className, long activeDuration) {
                MLog.i(String.format("onAppForeground className:%s duration: %d", className, activeDuration));
                // Notifications are cleared whenever the app comes to the foreground, before the
                // kick check.
                cancelNotificationAll();
                StatusCode statusCode = ImStatus.getInstance().getStatusCode();
                // A kick status recorded while in the background is handled only when a session
                // and IM login are present; MainHelper then routes to the main page.
                if (statusCode == StatusCode.KICKED && MucSdk.canLogin() && isLoginIM()) {
                    // 回到前台时若已被踢下线，跳转主页面处理
                    MainHelper.Companion.kickToMainActivity(ConnectApplication.this, statusCode);
                }
            }

            @Override
            public void onAppBackground(long activeDuration) {
                MLog.i("onAppBackground");
                appBackground();
            }
        });
    }

    @McAspect
    public void initZoomSDK() {
    }

    @McAspect
    private void loadSo() {

    }

    @SuppressLint("CheckResult")
    private void initIM() {
        if (!isIMInit) {
            isIMInit = true;
            MIMClient.builder(this)
                    .appkey(BuildConfigHelper.appKey())
                    .msgServer(BuildConfigHelper.imMsgHost())
                    .msgPort(BuildConfigHelper.imMsgPort())
                    .immHost(BuildConfigHelper.immApi())
                    .debug(true)
                    .filePrinter(new AndroidFileLogPrinter())
                    .fileServer(BuildConfigHelper.imFileHost())
                    .filePort(BuildConfigHelper.imFilePort())
                    .fileServerV5(com.branoro.utils.BuildConfigHelper.string("file_host_v5", "files-v5.example"))
                    .filePortV5(Integer.parseInt(com.branoro.utils.BuildConfigHelper.string("file_port_v5", "6101")))
                    .fileHttpV5(com.branoro.utils.BuildConfigHelper.string("file_http_host_v5", "http://files-http.example:6102/"))
                    .registerListener(new FileListener() {
                        @Override
                        public void onResult(IMMessage message, boolean isDownload) throws RuntimeException {
                            // Downloads are refused with a FileBisException when the message's
                            // server is not in the MUC file-server list; uploads get the current
                            // file server written into the message.
                            if (isDownload) {
                                if (!MucServerListBean.isVaild(message)) {
                                    throw new FileBisException(com.branoro.connect.R.string.file_err_server, "not found server in file servers");
                                }
                            } else {
                                MucServerListBean.putFileServerToMessage(message);
                            }
                        }

                        @Override
                        public void onResult(IMMessage message) {

                        }
                    })
                    .registerListener(new ExMessageListener() {
                        @Override
                        public void onResult(String body) {
                            MLog.d("ExTypeMessage:" + body);
                        }
                    })
                    .registerListener(new MessageListener() {
                        @Override
                        public void serviceNo(@NotNull List<IMMessage> messages) {
                            // Each service-account message from IM is saved in arrival order.
                            for (IMMessage msg : messages) {
                                ServiceNoBean.savePushByIM(msg);
                            }
                        }
                    })
                    .registerListener(new StatusListener() {

                        @Override
                        public void change(StatusCode info) {
                            // Every IM status change, including KICKED, goes to MainHelper.
                            MainHelper.Companion.onImResult(ConnectApplication.this, info);
                        }
                    })
                    .registerListener(new UserListener() {
                        @Override
                        public void refreshAccess(JsonElement jsonElement) {
                            UserAppAccess.refreshAccess(jsonElement);
                        }
                    })
                    .registerListener(new ImOptionListener() {
                        @Override
                        public boolean prepareSession() {
                            // IM opens a session only while MUC holds a usable login.
                            return MucSdk.canLogin();
                        }

                        @NotNull
                        @Override
                        public String currentUsername() {
                            return MucSdk.uid();
                        }

                        @Override
                        public void report(Exception e) {
                            reportException(e);
                        }

                        @NotNull
                        @Override
                        public String nickName() {
                            // The display name comes from OrgUtils; if that is empty the uid is
                            // returned, and otherwise the Chinese name field is returned.
                            com.drarezo.muc.api.model.UserInfo userInfo = MucSdk.curUserInfo();
                            String uid = OrgUtils.getShowName(userInfo.getName(), userInfo.getNameEn());
                            if (TextUtils.isEmpty(uid)) {
                                uid = MucSdk.uid();
                            } else {
                                uid = userInfo.getName();
                            }
                            return uid;
                        }
                    })
                    .init();
            // Switches file sending to the V5 sender after the client is built.
            FileSDK.useV5Sender(true);
        }
    }

    private void connectIm() {
        // Without a usable MUC session nothing happens, so IM never connects with empty
        // credentials.
        if (MucSdk.canLogin()) {
            initIM();
            // Observable.just builds the options on the calling thread, so uid, empId and token
            // are read now, while MIMClient.connect runs later on the app pool.
            Observable.just(MIMSdkOption.builder()
                    .username(MucSdk.uid())
                    .empId(MucSdk.empId())
                    .accessToken(MucSdk.accessToken())
                    .build())
                    .subscribeOn(AppUtil.appPool())
                    .subscribe(MIMClient::connect);
        }
    }

    private void onMucLoginSuccess(LoginInfo loginInfo) {
        // 登陆IM
        if (isLoginIM()) {
            // IM connects first, so the IM username is in place by the time AvChatUtil.login reads
            // it below.
            connectIm();
        }

        MobileAppAgent.setUserId(MucSdk.uid());

        // The constant and the logged-in uid are passed to UploadXlogUtils as given.
        UploadXlogUtils.Companion.ifUploadXlog(ConnectApplication.this, "3e44fd83", loginInfo.getUserInfo().getUid());
        mucSuccessAspect(loginInfo);
        // MAM gets the new empId, token, uid and password right after login, before mail and the
        // AOP user-info report.
        MamSdk.refresh(MucSdk.empId(), MucSdk.accessToken(), MucSdk.uid(), MucSdk.getInstance().lastPassword());
        // 登录后初始化邮箱sdk
        MailUtil.init(getAppContext());
        com.drarezo.muc.api.model.UserInfo userInfo = loginInfo.getUserInfo ();

        AOPUserInfo aopUserInfo=new AOPUserInfo();
        aopUserInfo.accessToken = MucSdk.accessToken();
        aopUserInfo.uid=MucSdk.uid();
        aopUserInfo.name=userInfo.getName();
        aopUserInfo.password=MucSdk.getInstance().lastPassword();

        // Only the first department is used; with no department list the employee number and
        // position stay unset.
        if (userInfo.getUserDeptInfoList() != null&&!userInfo.getUserDeptInfoList().isEmpty()) {

            UserDeptInfo userDeptInfo = userInfo.getUserDeptInfoList().get(0);
            aopUserInfo.employeenumber=userInfo.getEmployeeNumber();
            aopUserInfo.positionName=userDeptInfo.getPositionName();

        }

        AOPPoint.getUserInfoSuccess(aopUserInfo);
        
        CrashReport.setUserId(MucSdk.uid());
        // A failing AOP hook or event post is only logged; the finally block still logs the user
        // into audio/video chat.
        try {
            AOPPoint.loginSuccess();
            // Sticky, so screens that subscribe after login still receive the success event.
            EventBus.getDefault().postSticky(McLoginEvent.success());
        } catch (Exception e) {
            MLog.e(e);
        } finally {
            com.drarezo.muc.api.model.UserInfo userInfo1 = MucSdk.curUserInfo();
            // Falls back to an empty employee number when MUC holds no current user.
            String employeenumber = userInfo1 != null ? userInfo1.getEmployeeNumber() : "";
            AvChatUtil.login(ConnectApplication.this, MIMClient.getUsername(), employeenumber);
        }
        // 刷新名片cahce
        if (isLoginIM()) {
            // The source-id cache and the organization data are reset so contact cards from a
            // previous account are not reused.
            OrgSDK.sourceIdToAppKeyConverter.refreshSourceIdToAppKeyCache();
            Organization.getInstance(this).reset();
        }

        if (isLoginIM ()) {
            //拉取userArrList
            Organization.getInstance(this).getOrgClient().getUserAccessList()
                    .subscribeOn(Schedulers.io())
                    .subscribe(orgQueryStatusOrgDataResult -> {
                        // The result is stored only if the user is still logged in when it arrives
                        // on the IO thread, so a logout during the fetch does not save data for
                        // the old account.
                        if (isLogin() && orgQueryStatusOrgDataResult.isSuccess()) {
                            ConfigBean.getInstance().config("user_contacts_user_access", new Gson().toJson(orgQueryStatusOrgDataResult.getData()));
                        }
                    }, MLog::e);

        }
        FileSDK.setUsername(MucSdk.uid());
        if (BuildConfigHelper.fIdmToken()) {
            MucSdk.getInstance().updateIdmToken();
        }
        // Runs last, after the user's files and tokens are set.
        initModule();
    }

    private void initModule() {
        try {
            // An empty Observable completes at once; doOnTerminate then runs the database work on
            // an IO thread and keeps it off the login callback's thread.
            Observable.empty()
                    .subscribeOn(Schedulers.io())
                    .doOnTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            ModuleDao moduleDao = ModuleDao.getInstance(getAppContext());
                            List<ModuleInfo> moduleInfos = moduleDao.queryAll();
                            for (ModuleInfo moduleInfo : moduleInfos) {
                                // Each module in state 5 or 6 is set back to state 1 and saved;
                                // all other states are left as they are.
                                if (moduleInfo.getState() == 5 || moduleInfo.getState() == 6) {
                                    moduleInfo.setState(1);
                                    moduleDao.update(moduleInfo);
                                }
                            }
                        }
                    }).subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up each member's account in the local organization store; members with no local record
     * are dropped, so three members with one known locally give a one-item list, and null or empty
     * input gives an empty list.
     */
    private List<UserInfo> convertToUserInfo(List<Member> members) {
        List<String> uids = new ArrayList<>();

        List<UserInfo> localMembers = new ArrayList<>();
        List<OrganizationUser> organizationUsers = null;
        if (members != null && members.size() > 0) {
            for (Member member : members) {
                uids.add(member.getAccount());
            }
            organizationUsers = OrganizationBean.getInstance().getUsersByIds(uids.toArray(new String[uids.size()]));
        }
        if (organizationUsers != null && organizationUsers.size() > 0) {
            for (BaseOrganizationUser organizationUser : organizationUsers) {
                UserInfo user = new UserInfo();
                user.setUid(organizationUser.getUid());
                user.setCn(organizationUser.getCn());
                user.setPositionName(organizationUser.getPositionnameOriginal());
                localMembers.add(user);
            }
        }
        return localMembers;
    }


    public static ConnectApplication getInstance() {
        // The cast holds only while this class is the application that BaseApplication stored.
        return (ConnectApplication) BaseApplication.getInstance();
    }


    @McAspect
    private void appBackground() {
    }

    @McAspect
    private void getFileServers() {
    }

    /**
     * Sticky with BACKGROUND delivery: an event posted before registration is still delivered, and
     * the handler runs off the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MucServerListOkEvent mucServerListOkEvent) {
        onMucServerListOK();
    }

    public void onMucServerListOK() {
    }

    @McAspect
    private void mucFailedAspect(String errCode, String errMsg) {
    }

    @McAspect
    private void mucSuccessAspect(LoginInfo loginInfo) {
    }

    @McAspect
    private void cancelNotificationAll() {
        // Cancels every notification shown through the V5 helper.
        V5NotificationHelper.Companion.getInstance(this).cancelAll();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // GlideApp.get would create Glide on first use, so the consent check keeps these callbacks
        // from starting it before the user agrees.
        if (isAgressPrivacyPolicy()) {
            GlideApp.get(this).clearMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (isAgressPrivacyPolicy()) {
            GlideApp.get(this).trimMemory(level);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Removes the subscription that initThirdSdk added in the main process.
        EventBus.getDefault().unregister(this);
        PushUtil.destroy(this);
    }

    @NonNull
    @Override
    public String getBaseAppKey() {
        return BuildConfigHelper.appKey();
    }

    @NonNull
    @Override
    public String getUid() {
        return MucSdk.uid();
    }

    @NonNull
    @Override
    public String getAccessToken() {
        return MucSdk.accessToken();
    }

    @NonNull
    @Override
    public String getEmpId() {
        return MucSdk.empId();
    }

    @NonNull
    @Override
    public String getContactsSysKey() {
        // A missing or empty config value becomes an empty string, which keeps the NonNull
        // contract.
        String key = SecurityConfig.getConfig(this, "sysKey");
        if (TextUtils.isEmpty(key)) {
            key = "";
        }
        return key;
    }

    @NonNull
    @Override
    public String getContactsSecret() {
        String secret = SecurityConfig.getConfig(this, "secret");
        if (TextUtils.isEmpty(secret)) {
            secret = "";
        }
        return secret;
    }

    @NonNull
    @Override
    public AbsRequestReLoginFunction getReLoginFunction() {
        return new RequestReLoginFunction();
    }

    @Override
    public boolean isDebug() {
        // Checks the package name suffix: a name ending in uat or sit is debug. A name ending in
        // test5 does not end in test, so it needs its own check.
        return getPackageName().endsWith("test") || getPackageName().endsWith("uat") || getPackageName().endsWith("poc") || getPackageName().endsWith("dev") ||
                getPackageName().endsWith("demo") || getPackageName().endsWith("sit")||getPackageName().endsWith("test5");
    }

    @Override
    public boolean isLogin() {
        // Logged in means MUC holds a current user record; a stored token alone does not count.
        return MucSdk.curUserInfo() != null;
    }

    public boolean isLoginIM() {
        return true;
    }

    @NonNull
    @Override
    public String getOrgServerUrl() {
        return BuildConfigHelper.contactsApi();
    }

    @Override
    public void createH5Extra(Object extras) {
        // Strings and JSONObjects are stored as they are, a non-empty Map builds the extras, and
        // null, empty maps and any other type are ignored.
        if (extras == null) return;
        if (extras instanceof String) {
            PluginBean.getInstance(this).setExtrasStr((String) extras);
        } else if (extras instanceof JSONObject) {
            PluginBean.getInstance(this).setExtras((JSONObject) extras);
        } else if (extras instanceof Map && !((Map) extras).isEmpty()) {
            PluginBean.getInstance(CommonApplication.getApp()).createExtra((Map) extras);
        }
    }

    @Override
    public Object regLinkBean(FragmentActivity activity) {
        return registerLinkObserver(activity);
    }

    public LinkObserver registerLinkObserver(FragmentActivity activity) {
        // The observer is registered before it is returned; callers pass it back to unRegLinkBean
        // to undo this.
        LinkObserver observer = LinkObserver.newInstance(activity);
        observer.register();
        return observer;
    }

    @Override
    public void unRegLinkBean(Object k) {
        try {
            // Objects that are not LinkObservers are ignored, and failures during unregister are
            // only printed.
            if (k instanceof LinkObserver) {
                ((LinkObserver) k).unregister();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportException(Throwable throwable) {
        CrashReport.postCatchedException(throwable);
    }

    @Override
    public String getLanguage() {
        // Locale.toString gives language and country joined by an underscore, for example en_US.
        return LocaleHelper.getLocale(this).toString();
    }

    @Override
    public void loadUrlImage(ImageView image, String url, int defaultImage) {
        try {
            // The same drawable is used while loading and on error; failures such as a destroyed
            // activity context are logged, not thrown.
            GlideApp.with(image.getContext())
                    .load(url)
                    .placeholder(defaultImage)
                    .error(defaultImage)
                    .into(image);
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    @Override
    public void glidePause(Context context) {
        GlideUtil.pause(context);
    }

    @Override
    public void glideResume(Context context) {
        GlideUtil.resume(context);
    }

    @Override
    public Observable preLoadUsers(String... members) {
        // Fetches the users with the minimal request headers; the caller must subscribe for the
        // request to run.
        return Organization.getInstance(this)
                .getUsers(OrgRequestHeaderBuilder.min(), members);
    }

    @Override
    public void goBackToActivity(@NonNull Class<?> clz) {
        boolean contain = false;
        List<Activity> activteis = AppManager.getActivityStack();
        // Goes back only when MainActivity is on the stack, so with no main screen open the call
        // does nothing.
        for (Activity atv : activteis) {
            if (atv instanceof MainActivity) {
                contain = true;
                break;
            }
        }
        if (contain) {
            AppManager.goBackToActivity(clz);
        }
    }

    @Override
    public boolean isFullPathMode() {
        return true;
    }

    @Override
    public void reportError(Exception e) {
        reportException(e);
    }

    @Override
    public String getLastUid() {
        return MucSdk.uid();
    }


    @Override
    public String getNickName(String members) {
        return getNickName(members, null);
    }

    @Override
    public String getNickName(String members, String appkey) {
        // Falls back to the given uid when no local user matches, so callers always get a non-null
        // label for a non-null uid.
        BaseOrganizationUser user = OrganizationUserDao.getInstance().searchUserByUid(members, appkey);
        if (user != null) return user.getCn();
        return members;
    }

    @Override
    public UserInfo getUserByUid(String uid) {
        // Returns null when the uid is not in the local organization store.
        BaseOrganizationUser user = OrgDaoFactory.getUserDao(this).searchUserByUid(uid, null);
        if (user != null) {
            UserInfo userInfo = new UserInfo();
            userInfo.setUid(uid);
            userInfo.setCn(user.getCn());
            userInfo.setDepartmentName(user.getDepartmentname());
            userInfo.setPositionName(user.getPositionnameOriginal());
            return userInfo;
        }
        return null;
    }

    @NonNull
    @Override
    public Activity getCurrentActivity() {
        return AppManager.getCurrentActivity();
    }


    @Override
    public int getServiceRecMode(int sid) {
        // Returns 2 for service ids in the SettingBean focus set and 0 for all others.
        boolean isFocusSN = SettingBean.getInstance().inSNAid(Integer.valueOf(sid));
        return isFocusSN ? 2 : 0;
    }

    @Override
    public String getLastName() {
        com.drarezo.muc.api.model.UserInfo userInfo = MucSdk.curUserInfo();
        return OrgUtils.getShowName(userInfo.getName(), userInfo.getNameEn());
    }

    @Override
    public void loadProfilePicture(ImageView image, String uid, @Nullable RequestListener<Drawable> listener) {
        GlideUtil.createContactHead(image, uid, true, listener);
    }

    @Override
    public void loadProfilePicture(ImageView image, String uid, boolean ignoreCache, @Nullable RequestListener<Drawable> listener) {
        GlideUtil.createContactHead(image, uid, ignoreCache, listener);
    }

    @Override
    public void loadProfile(TextView view, String prefix, String uid, String appKey) {
        // Loads the user as an OrganizationUser with no disk cache and no transform, so the name
        // shown matches the current lookup.
        GlideApp.with(view).as(OrganizationUser.class)
                .load(McUri.toGetUserUri(null, uid, appKey))
                .diskCacheStrategy(DiskCacheStrategy.NONE).dontTransform().dontAnimate()
                .into(new UserTarget<TextView>(view) {
                    @Override
                    public void onResourceReady(@NonNull OrganizationUser resource, @Nullable Transition<? super OrganizationUser> transition) {
                        if (!TextUtils.isEmpty(prefix)) {
                            // A non-empty prefix is used as a format string, for example "From %s"
                            // with name Li gives "From Li"; an empty name falls back to the uid.
                            view.setText(String.format(prefix, TextUtils.isEmpty(resource.getName()) ? resource.getUid() : OrgUtils.getShowName(resource)));
                        } else {
                            view.setText(TextUtils.isEmpty(resource.getName()) ? resource.getUid() : OrgUtils.getShowName(resource));
                        }
                    }
                });
    }


    @Override
    public List<UserInfo> getMembersById(String gid) {
        //先查找本地是否有数据
        List<Member> members = null;
        try {
            // Reads only the local group cache first; a lookup failure is logged and handled like
            // an empty result.
            members = GroupManagerAccessor.getGroupManager().getMembers(gid, DataFetchType.LOCAL);
        } catch (Exception e) {
            MLog.e(e);
        }
        List<UserInfo> localMembers = new ArrayList<>();
        if (members != null && members.size() > 0) {

            localMembers.addAll(convertToUserInfo(members));

        } else {
            // With nothing cached, the method returns an empty list at once; the local-and-remote
            // fetch runs on IO and the result arrives later as a GetUserListEvent on the main
            // thread, posted only if it is not empty.
            Flowable.fromCallable(() ->
                    GroupManagerAccessor.getGroupManager().getMembers(gid, DataFetchType.LOCAL_REMOTE))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fetched -> {
                        List<UserInfo> users = convertToUserInfo(fetched);
                        if (users != null && users.size() > 0) {
                            EventBus.getDefault().post(new GetUserListEvent(users));
                        }
                    }, e -> MLog.e(e));
        }
        return localMembers;
    }

    @Override
    public String getHost() {
        return BuildConfigHelper.baseHost();
    }

    @NonNull
    @Override
    public String getSnHost() {
        return BuildConfigHelper.mpmApi();
    }

    @NonNull
    @Override
    public String getSnImgTextDetailUrl() {
        return BuildConfigHelper.serviceImgtextDetailApi();
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        // The bundle holds only the current uid under the key "uid".
        bundle.putString("uid", getLastUid());
        return bundle;
    }

    @Override
    public Observable<String> logout() {
        return MainHelper.Companion.logout();
    }

    @Override
    public long getAccessTokenUpdateTime() {
        return MamSdk.accessTokenUpdateTime();
    }

    @Nullable
    @Override
    public String getContactAccessList() {
        // Returns the JSON that onMucLoginSuccess stored, or whatever ConfigBean gives when
        // nothing has been saved yet.
        return ConfigBean.getInstance().get("user_contacts_user_access");
    }

    private void initApm() {
        // The app id joins a prefix, the environment and the app key: a debug build with app key
        // abc gives MCS-SIT-a-abc, and a release build gives MCS-PRD-a-abc.
        StringBuilder appId = new StringBuilder("MCS");
        if (isDebug()) {
            appId.append("-SIT-a-");
        } else {
            appId.append("-PRD-a-");
        }
        appId.append(BuildConfigHelper.appKey());

        ArrayList<String> activities = new ArrayList<>();
        // These two launch screens are listed as splash activities for the cold-start report.
        activities.add("com.drarezo.start.activity.SplashActivity");
        activities.add("com.drarezo.start.activity.McLaunchActivity");

        ApmConfig config = new ApmConfig(appId.toString());
        config.enableColdStartReport = true;
        config.enableCrashReport = true;
        config.enablePageViewReport = true;
        config.enableEvilMethodReport = true;
        config.setSplashActivities(activities);
        // Environment code 2 is used for debug package names and 3 for all others.
        config.setEnv(isDebug() ? 2 : 3);
        config.debug = isDebug();
        ApmSdk.INSTANCE.init(this, config);

        ApmSdk.INSTANCE.setup(new ApmFetcher() {
            @Nullable
            @Override
            public String fetchUid() {
                String uid = null;
                try {
                    // The APM SDK asks for the uid when it needs it; a failure is printed and null
                    // is returned.
                    uid = MucSdk.uid();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return uid;
            }
        });
    }

    private void initBrcode() {
        try {
            BarcodeLibrary.initDisplayOpinion(this, false);
            // Max-width mode is on only when the bar_code_first config is exactly "true"; a
            // missing value defaults to "false".
            BarcodeLibrary.enableMaxWith(TextUtils.equals("true", com.branoro.utils.BuildConfigHelper.string("bar_code_first", "false")));
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    @Override
    public String getServerPackageName() {
        return getPackageName();
    }

    @Override
    public int getOrgVersion() {
        return 2;
    }

    @Override
    @McAspect
    public IBinder matchBinder(String pkg) {
        return null;
    }

    /**
     * 关闭 Android 9.0 及以上调用非公开 API 时的警告弹窗
     */
    private void closeAndroidPDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // Looks up the PackageParser constructor and makes it accessible; a failure here
                // is printed and does not stop the next block.
                Class aClass = Class.forName("android.content.pm.PackageParser$Package");
                Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Gets the current ActivityThread and sets its hidden-API-warning-shown flag to
                // true, so the platform treats the warning as already shown.
                Class cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Map<String, Boolean> firstFindSettingHasLoaded = new HashMap<>();

    /**
     * 打开隐私政策页面（agreementType=1）
     */
    public void openPrivacyPolicy(Activity activity) {

        // Only the language part of the default locale is used, for example zh from zh_CN.
        String lan = Locale.getDefault().getLanguage().toLowerCase();
        // Builds the agreement link, for example
        // host/compliance/#/?appKey=abc&locale=zh&agreementType=1.
        String uri = BuildConfigHelper.baseHost() +
                "/compliance/#/?appKey=" + BuildConfigHelper.appKey() +
                "&locale=" + lan +
                "&agreementType=1";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        // NEW_TASK is needed because the intent starts from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);

    }

    /**
     * 打开服务协议页面（agreementType=2）
     */
    public void openServicePolicy(Activity activity) {

        String lan = Locale.getDefault().getLanguage().toLowerCase();
        // Same link as the privacy page but with agreementType=2.
        String uri = BuildConfigHelper.baseHost() +
                "/compliance/#/?appKey=" + BuildConfigHelper.appKey() +
                "&locale=" + lan +
                "&agreementType=2";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);

    }

    /**
     * 打开数据安全个人信息保护声明页面（agreementType=3）
     */
    public void openDataSecretPolicy(Activity activity) {

        String lan = Locale.getDefault().getLanguage().toLowerCase();
        // Same link as the privacy page but with agreementType=3.
        String uri = BuildConfigHelper.baseHost() +
                "/compliance/#/?appKey=" + BuildConfigHelper.appKey() +
                "&locale=" + lan +
                "&agreementType=3";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts the viewer from the application context with NEW_TASK, the same way as the other
        // two agreement pages.
        this.startActivity(intent);

    }
}
