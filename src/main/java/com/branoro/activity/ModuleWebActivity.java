/*
 * Shows one web page in this activity: an installed local H5 module, a module's outside link, or a
 * plain URL passed in the launching Intent. onCreate reads the extras and leaves initCordova to
 * the first idle moment of the main looper. initCordova builds and sets up the web view and
 * creates BindWebService, which waits for the remote web service, takes the remote interfaces once
 * and then calls doAfterWebServiceBinding. That method routes by from: MAIN goes through
 * handleLoadModule and loadModule, which install or update the module when needed and end in
 * loadModuleWeb, while the web modes go straight to loadUrlWeb. URLs pass through fillInUrl before
 * loading and through overrideUrlLoading on navigation, and EventBus events from the module
 * service drive the install progress UI, reloads and closing.
 */
package com.branoro.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.drarezo.aop.ApmAspect;
import com.drarezo.aop.PrivacyAspect;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.decorate.WebLinkHelper;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.scan.MideaScanCallback;
import com.drarezo.util.AppUtils;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ResUtils;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ToastUtils;
import com.drarezo.util.WebViewUtils;
import com.drarezo.webcore.McWebView;
import com.drarezo.webcore.McWebViewChromeClient;
import com.drarezo.webcore.McWebViewClient;
import com.drarezo.webcore.McWebViewEngine;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.ConnectApplication;
import com.branoro.IApplication;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.brcode.activity.CodeUtils;
import com.branoro.common.sdk.util.FileCopeTool;
import com.branoro.common.sdk.util.SystemUtil;
import com.branoro.common.sdk.util.URLParser;
import com.branoro.commonui.model.H5WalletInfo;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.commonui.widget.WaterMarkDrawable;
import com.branoro.event.WebViewOnResumeEvent;
import com.branoro.events.AidlAppBackGroundEvent;
import com.branoro.events.AidlKickedEvent;
import com.branoro.events.RefreshWebEvent;
import com.branoro.fragment.AppUpdateFragment;
import com.branoro.fragment.MCShareFragment;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.event.RefreshModuleChangeEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.event.UpdatingMapLocationEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.plugin.MideaCommonListener;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.service.ScannerService;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.utils.AppUtil;
import com.branoro.utils.GalleryUtil;
import com.branoro.utils.RxBus;
import com.branoro.web.IAttachment;
import com.branoro.web.IMap;
import com.branoro.web.IModule;
import com.branoro.web.IMop;
import com.branoro.web.IPlugin;
import com.branoro.web.IServiceNo;
import com.branoro.web.McModuleWeb;
import com.branoro.web.ModuleWebLoadEvent;
import com.branoro.web.WebAidlManger;
import com.branoro.web.WebServiceConnectEvent;
import com.branoro.web.cb.IAfterGetWidgets;
import com.branoro.web.cb.IGetServiceInfoCallBack;
import com.branoro.web.events.OpenWebviewEvent;
import com.branoro.web.inter.ICommon;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.tmf.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Most methods wrap their body in AppMethodBeat.i and AppMethodBeat.o with the same number, and
 * each early return calls the o side first, so any new return path needs its own o call. The
 * remote interfaces (iModule, iApplication and the rest) stay null until BindWebService fills
 * them, so no code may use them before doAfterWebServiceBinding runs.
 */
@SuppressWarnings({"deprecation", "WeakerAccess", "unused"})
public class ModuleWebActivity extends MideaCordovaActivity implements MideaCommonListener, McModuleWeb, ICommon {
    // Share-range value that hides the share menu; it comes from the Intent or from removeMenu,
    // and onCreateOptionsMenu checks for it.
    public final static int EXTRA_SHARE_OPT_HIDE = -100;
    public static final int REQUEST_SHARE = 0x7e4;
    // Script run by the share action. It returns an object with the page's meta title,
    // description, shareRange and loading values, the shortcut icon link, document.title (which
    // overwrites the meta title) and the content of the first head element with class wxUrl;
    // handlerJsResult parses it into WebMetaInfo.
    private static final String jsStr = "(function() {\n    var metaArray = document.head.getElementsByTagName('meta'),\n    linkArray = document.head.getElementsByTagName('link'),\n    obj = {};\n    for (var i = 0; i < metaArray.length; i++) {\n        if (metaArray[i].getAttribute('name') == 'title' || metaArray[i].getAttribute('name') == 'title') {\n            obj.title = metaArray[i].getAttribute('content');\n        } else if (metaArray[i].getAttribute('name') == 'description') {\n            obj.description = metaArray[i].getAttribute('content');\n        } else if (metaArray[i].getAttribute('name') == 'shareRange') {\n           if(metaArray[i].getAttribute('content'))\n               obj.shareRange = metaArray[i].getAttribute('content');\n        } else if(metaArray[i].getAttribute('name') == 'loading') {\n               obj.loading = metaArray[i].getAttribute('content');\n       } \n    }\n    for (var i = 0; i < linkArray.length; i++) {\n        if (linkArray[i].getAttribute('rel') == 'shortcut icon') {\n            obj.shortcutIcon = linkArray[i].getAttribute('href');\n        }\n    }\n    obj.title = document.title;    if(document.head.getElementsByClassName('wxUrl')&&document.head.getElementsByClassName('wxUrl')[0]){    obj.wxUrl = document.head.getElementsByClassName('wxUrl')[0].getAttribute('content');}    return obj;\n})();\n";
    // Module identifier from the Intent, or taken from an H5 URL in doAfterWebServiceBinding; a
    // non-empty value switches from to MAIN.
    public String identifier;
    // Set by handleLoadModule or AfterGetWidget; null before that, and the module EventBus
    // handlers ignore events while it is null.
    protected ModuleInfo moduleInfo;
    @BindView(com.branoro.news.R.id.container)
    RelativeLayout container;
    @BindView(com.branoro.connect.R.id.layout_loading)
    LinearLayout layout_loading;
    @BindView(com.branoro.connect.R.id.goback_iv)
    ImageView goBackButton;
    @BindView(com.branoro.connect.R.id.loading_img)
    ImageView loading_img;
    @BindView(com.branoro.connect.R.id.tips_tv)
    TextView tips_tv;
    @BindView(com.branoro.connect.R.id.loading_bg)
    RelativeLayout loading_bg;
    @BindView(com.branoro.connect.R.id.re_loading_btn)
    Button re_loading_btn;
    @BindView(com.branoro.connect.R.id.re_loading_identifier_btn)
    Button re_loading_identifier_btn;

    @BindView(com.branoro.connect.R.id.error)
    View errorLayout;
    @BindView(com.branoro.connect.R.id.error_layout)
    View error;

    @BindView(com.branoro.connect.R.id.action_overflow)
    public ImageView action_overflow;

    @BindView(com.branoro.connect.R.id.action_close)
    public ImageView action_close;

    @BindView(com.branoro.wrap.R.id.icon_iv)
    ImageView icon_iv;

    @BindView(com.branoro.connect.R.id.loading_tv)
    TextView loadingTipsText;

    @BindView(com.branoro.connect.R.id.drag_layout)
    CoordinatorLayout drag_layout;

    @BindView(com.branoro.connect.R.id.update_module_panel)
    View update_module_panel;

    @BindView(com.branoro.connect.R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(com.branoro.connect.R.id.process_tv)
    TextView process_tv;
    private String url;           //链接地址
    private String title;       //分享标题
    private String content;     //分享内容
    private String imageUrl;    //分享图标
    public String wxUrl;       //分享微信服务号使用的url地址

    private String h5File; //文件名称
    // When true, the path without quick enter in loadModule does not load a visible module at once
    // but checks whether it is installed and current.
    private boolean updateCheck;
    private boolean autoUpdate;

    // Picks the full-screen wait layout (showCcsLoading, reLoadWebView) over the update panel, and
    // the direct remote query in handleLoadModule.
    private boolean showWaitView = false;

    private Integer serviceNoId;    //获取服务号详情使用
    // Filled by the getServiceInfo callback; supplies fallback share title and icon in
    // handlerJsResult.
    private ServiceInfo serviceInfo;

    // Load mode; it decides the routing in doAfterWebServiceBinding and loadUrlWeb and how titles
    // are shown.
    private From from = From.MAIN;
    // 2 unless the Intent or the page meta sets it; EXTRA_SHARE_OPT_HIDE hides the menu and -1
    // makes the share action skip the share sheet.
    private int shareRange = 2;
    // Remote interfaces, each null until BindWebService receives the connection event.
    private IModule iModule;
    private IApplication iApplication;
    private IServiceNo iServiceNo;
    private IAttachment iAttachment;
    private IMap iMap;
    private IMop iMop;
    private IPlugin iPlugin;
    // Registered only by initScanner; onDestroy treats a non-null filter as the sign that this
    // receiver is registered.
    public BroadcastReceiver scanReceiver;
    public IntentFilter filter;
    // Set once loadModuleWebInit has tried to load the installed module files.
    private boolean isLoad;
    // True until closeLoading runs; reLoadWebView shows the retry button only while it is still
    // true.
    private boolean isLoading = true;
    // Null until initCordova runs from the idle handler, so code that may run before then guards
    // against it.
    private McWebView webView;

    // Full-size overlay added after the web view so the watermark set by showWaterMark draws on
    // top of the page.
    private View waterMarkView;

    private BindWebService bindWebService;

    private BroadcastReceiver attachmentReceiver;
    private BroadcastReceiver pdaScanReceiver;

    // With it set, fillInUrl adds no token and onReceivedTitle keeps the action bar hidden.
    private boolean mideaPay = false;
    private boolean isSigning;   // 正在请求签名

    // Needed in WEB_WALLET mode; loadUrlWeb reads its URL, request method and params.
    private com.branoro.commonui.model.H5WalletInfo h5WalletInfo;

    // Takes priority over title in loadUrlWeb and keeps page titles out of the toolbar in
    // onReceivedTitle.
    private String sharePageTitle;

    // Last title the page reported; used as fallback share content for service pages.
    private String titleWeb;

    // Gives the format string for the user agent text that initCordova appends.
    private UserAgentType userAgentType = UserAgentType.Unknown;

    // Script run once at the next onResume and then cleared.
    private String mH5CallbackFunction;

    // Adds an agree and disagree bar under the web view in initCordova.
    private boolean policiesPage = false;

    // Static join point descriptors built once in the static block and passed to the aspects in
    // showConfirmDialog and onMessage.
    private static JoinPoint.StaticPart joinPointShowConfirmDialog;
    private static JoinPoint.StaticPart joinPointOnMessage;

    static {
        AppMethodBeat.i(52068);
        initJoinPoints();
        AppMethodBeat.o(52068);
    }

    private static void initJoinPoints() {
        AppMethodBeat.i(52072);
        // makeMethodSig takes modifiers, name, declaring type, parameter types, parameter names,
        // exceptions and return type in that order; makeSJP pairs each signature with the kind of
        // join point.
        Factory factory = new Factory("ModuleWebActivity.java", ModuleWebActivity.class);
        joinPointShowConfirmDialog = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showConfirmDialog", "com.branoro.activity.ModuleWebActivity", "", "", "", "void"), 487);
        joinPointOnMessage = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onMessage", "com.branoro.activity.ModuleWebActivity", "java.lang.String:java.lang.Object", "id:data", "", "java.lang.Object"), 2250);
        AppMethodBeat.o(52072);
    }

    // The body returns url unchanged; fillInUrl calls it last on every path, a null url included.
    @McAspect
    private String addFlavorTokenForWeb(String url) {
        return url;
    }

    // With this body returning null, both calls in shouldInterceptRequest see null and the
    // engine's response is used.
    @McAspect
    private WebResourceResponse getWebResourceResponse() {
        return null;
    }

    // Empty body; the URL-based shouldInterceptRequest calls it for each request before the engine
    // handles it.
    @McAspect
    private void addFlavorCookieForWebRequest(WebView webView, String url) {
    }

    public ModuleWebActivity() {
        AppMethodBeat.i(51888);
        // Backslashes are escaped before quotes so the barcode stays inside the JavaScript string
        // literal: a"b reaches the page as a\"b, and escaping quotes first would double the
        // backslash just added. webView must already exist when a broadcast arrives.
        scanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AppMethodBeat.i(51671);
                String result = intent.getExtras().getString("barcode");
                MLog.d("receive pda scan result:" + result);
                result = result.replace("\\", "\\\\").replace("\"", "\\\"");
                webView.loadUrl("javascript:window.$scanCodeData(\"" + result + "\")");
                AppMethodBeat.o(51671);
            }

        };
        AppMethodBeat.o(51888);
    }

    @Override
    public int getToolbarId() {
        return com.branoro.wrap.R.id.toolbar;
    }

    @Override
    public void setStatusBarColor(int statusColor) {
        AppMethodBeat.i(51889);
        StatusBarUtil.setColorForSwipeBack(this, statusColor);
        AppMethodBeat.o(51889);
    }

    // Adds a 40dp close button at the start of the toolbar, tinted with the theme's
    // actionbarIconColor; it finishes the activity outright, while the navigation icon set in
    // onCreate walks back through web history first.
    @Override
    protected void initActionbar(@NonNull final Toolbar toolbar) {
        AppMethodBeat.i(51891);
        super.initActionbar(toolbar);
        AppCompatImageButton closeImageButton = new AppCompatImageButton(getContext(), null, com.daasuu.bl.R.attr.toolbarNavigationButtonStyle);
        closeImageButton.setImageResource(com.branoro.connect.R.drawable.ic_chat_org_close);
        closeImageButton.setColorFilter(ResUtils.getAttrColor(getContext(), com.branoro.news.R.attr.actionbarIconColor), PorterDuff.Mode.SRC_IN);
        closeImageButton.setOnClickListener(view -> {
            AppMethodBeat.i(52043);
            finish();
            AppMethodBeat.o(52043);
        });
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(SizeUtils.dp2px(getContext(), 40), Toolbar.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        toolbar.addView(closeImageButton, lp);
        AppMethodBeat.o(51891);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(51890);
        super.onCreate(savedInstanceState);
        MLog.d(TAG, "onCreate");

        setContentView(com.branoro.connect.R.layout.activity_module_web);
        ButterKnife.bind(this);

        // Reads the extras before the web view exists; this may call removeMenu and change the
        // toolbar elevation.
        getIntentExtras();

        // The navigation icon goes back in web history and only closes the page when there is no
        // history left.
        getToolbar().setNavigationOnClickListener(v -> {
            AppMethodBeat.i(52047);
            goBack();
            AppMethodBeat.o(52047);
        });
        View view = getToolbar().findViewById(com.branoro.news.R.id.actionbar_close);
        if (view != null) {
            view.setOnClickListener(v -> {
                AppMethodBeat.i(52045);
                finish();
                AppMethodBeat.o(52045);
            });
        }
        // The action bar starts hidden; loadUrlWeb, onReceivedTitle or getServiceInfo show it once
        // a title is known.
        hideTitle();
        // Defers web view setup to the first idle moment of the main looper; returning false
        // removes the handler, so initCordova runs once, and webView stays null until then.
        Looper.myQueue().addIdleHandler(() -> {
            AppMethodBeat.i(52044);
            initCordova();
            AppMethodBeat.o(52044);
            return false;
        });
        AppMethodBeat.o(51890);
    }

    // Tracks whether the current main page failed, so onPageFinished does not hide the error
    // layout that an error callback just showed.
    public class MyWebViewClient extends McWebViewClient {
        /**
         * Reset on each page start and set only by main-frame failures.
         */
        private boolean loadFail = false;

        public MyWebViewClient(McWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AppMethodBeat.i(48206);
            hideTipsDialog();
            super.onPageFinished(view, url);
            try {
                // Below KitKat initCordova turns automatic image loading off; it is turned on here
                // once the first page has finished.
                if (webView.getSettings() != null && !webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
                // For service pages, passes the base app key and the service id to the page's
                // sendAppkeyAndSid function; the returned value is only logged. Any exception here
                // is logged and the finish handling below still runs.
                if (serviceNoId != null && serviceNoId > 0) {
                    MLog.i("has call sendAppkeyAndSid");
                    String js = "sendAppkeyAndSid('" + ConnectApplication.getInstance().getBaseAppKey() + "','" + serviceNoId + "');";
                    WebViewUtils.evaluateJavascript(webView, js, value -> {
                        AppMethodBeat.i(48234);
                        MLog.i("sendAppkeyAndSid onReceiveValue" + value);
                        AppMethodBeat.o(48234);
                    });
                }
            } catch (Exception e) {
                MLog.e(e);
            }

            // Page finish is posted on RxBus for other listeners; the error layout is hidden only
            // when this page did not fail.
            RxBus.Companion.getDefault().post(new ModuleWebLoadEvent(ModuleWebLoadEvent.ACTION.PAGE_FINISH));
            if (!loadFail) {
                errorLayout.setVisibility(View.GONE);
            }

            AppMethodBeat.o(48206);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AppMethodBeat.i(48199);
            // This fixed return URL ends the activity with RESULT_OK and the URL in the retrun_url
            // extra; overrideUrlLoading has the same check for links the page follows.
            if (url.startsWith("http://jr.company.example/companypayreturnurlh5")) {
                Intent mIntent = new Intent();
                mIntent.putExtra("retrun_url", url);
                setResult(RESULT_OK, mIntent);
                finish();
            }
            super.onPageStarted(view, url, favicon);
            RxBus.Companion.getDefault().post(new ModuleWebLoadEvent(ModuleWebLoadEvent.ACTION.PAGE_START));
            // A new page start clears the failure state and hides the error view.
            loadFail = false;
            error.setVisibility(View.GONE);
            AppMethodBeat.o(48199);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            AppMethodBeat.i(48215);
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From API 23 the request-based overload below handles errors, so this one returns
            // early there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AppMethodBeat.o(48215);
                return;
            }
            // Only host lookup, connect, timeout, bad URL and file errors count as page failures,
            // and only when the failing URL is the page itself.
            boolean isPageError = errorCode == WebViewClient.ERROR_HOST_LOOKUP ||
                    errorCode == WebViewClient.ERROR_CONNECT ||
                    errorCode == WebViewClient.ERROR_TIMEOUT ||
                    errorCode == WebViewClient.ERROR_BAD_URL ||
                    errorCode == WebViewClient.ERROR_FILE ||
                    errorCode == WebViewClient.ERROR_FILE_NOT_FOUND;
            // 这里需要判断 failingUrl 和当前url是否一致，只有页面加载失败才展示错误页面，否则会影响到页面内部的资源加载返回错误码
            if (TextUtils.equals(failingUrl, view.getUrl()) && isPageError) {
                loadFail = true;
                runOnUiThread(() -> {
                    AppMethodBeat.i(48230);
                    errorLayout.setVisibility(View.VISIBLE);
                    error.setVisibility(View.VISIBLE);
                    AppMethodBeat.o(48230);
                });
            }
            // A missing local file marks the module for reinstall: the retry button in
            // showCcsLoading then updates the module instead of reloading.
            if (TextUtils.equals("net::ERR_FILE_NOT_FOUND", description)) {
                isReloadWebFile = true;
            }
            // Runs for every error here; it only shows the retry UI while the wait layout is still
            // up.
            reLoadWebView();
            AppMethodBeat.o(48215);
        }

        /**
         * An HTTP error status on the main document shows the retry state; errors on images or
         * scripts are only logged.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            AppMethodBeat.i(48224);
            super.onReceivedHttpError(view, request, errorResponse);
            MLog.i("CcsModuleWebActivity " +
                    "onReceivedHttpError 加载失败：code = " + errorResponse.getStatusCode());
            if (request.isForMainFrame()) {
                reLoadWebView();
            }
            AppMethodBeat.o(48224);
        }

        /**
         * Cancels the load on any SSL error, so a page with a certificate problem does not load.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            AppMethodBeat.i(48212);
            handler.cancel();
            AppMethodBeat.o(48212);
        }

        /**
         * Uses the response from getWebResourceResponse when it is non-null, otherwise the
         * engine's response.
         */
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            AppMethodBeat.i(48192);
            WebResourceResponse webResourceResponse =
                    (getWebResourceResponse() == null) ?
                            super.shouldInterceptRequest(view, request) : getWebResourceResponse();
            AppMethodBeat.o(48192);
            return webResourceResponse;
        }

        /**
         * URL-based overload; lets addFlavorCookieForWebRequest act on the URL before the engine
         * handles the request.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            AppMethodBeat.i(48194);
            addFlavorCookieForWebRequest(view, url);
            WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, url);
            AppMethodBeat.o(48194);
            return webResourceResponse;
        }

        @RequiresApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            AppMethodBeat.i(48219);
            super.onReceivedError(view, request, error);
            // Only main-frame failures show the error layout, so a failing image or script leaves
            // the page as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //只有页面的url加载失败才执行重新加载
                if (request.isForMainFrame()) {
                    loadFail = true;
                    runOnUiThread(() -> {
                        AppMethodBeat.i(48227);
                        errorLayout.setVisibility(View.VISIBLE);
                        ModuleWebActivity.this.error.setVisibility(View.VISIBLE);
                        AppMethodBeat.o(48227);
                    });
                }
            }
            // Same missing-file rule as the older overload, and the retry state is shown only for
            // the main frame.
            if (TextUtils.equals("net::ERR_FILE_NOT_FOUND", error.getDescription())) {
                isReloadWebFile = true;
            }
            if (request.isForMainFrame()) {
                reLoadWebView();
            }
            AppMethodBeat.o(48219);
        }

        /**
         * URLs that overrideUrlLoading handles stop here; others get user name, token and
         * placeholders filled by fillInUrl before the engine decides. A RemoteException while
         * filling returns true, so that navigation is dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppMethodBeat.i(48209);
            MLog.i("overrideUrlLoading:" + url);
            boolean isHandle;
            try {
                isHandle = overrideUrlLoading(url);
                if (!isHandle) {
                    isHandle = super.shouldOverrideUrlLoading(view, fillInUrl(url));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                AppMethodBeat.o(48209);
                return true;
            }
            AppMethodBeat.o(48209);
            return isHandle;
        }
    }

    private class MyWebChromeClient extends McWebViewChromeClient {

        public MyWebChromeClient(McWebViewEngine parentEngine) {
            super(parentEngine);
        }

        /**
         * Progress 100 hides the bar; any lower value shows it again, so a new navigation brings
         * the bar back.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            AppMethodBeat.i(46442);
            super.onProgressChanged(view, newProgress);
            try {
                if (newProgress >= 100) {
                    progress_bar.setVisibility(View.GONE);
                } else {
                    progress_bar.setProgress(newProgress);
                    if (!progress_bar.isShown()) {
                        progress_bar.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                MLog.e(e);
            }
            AppMethodBeat.o(46442);
        }

        @SuppressLint("RestrictedApi")
        @Override
        public void onReceivedTitle(WebView view, String titleWeb) {
            AppMethodBeat.i(46444);
            switch (from) {
                case WEB_WALLET:
                    super.onReceivedTitle(view, titleWeb);
                    break;
                default:
                    ModuleWebActivity.this.titleWeb = titleWeb;
                    if (!TextUtils.isEmpty(titleWeb) && TextUtils.isEmpty(title)
                            && from == From.WEB && TextUtils.isEmpty(sharePageTitle)) {
                        setToolbarTitle(titleWeb);
                        if (!TextUtils.isEmpty(titleWeb)) {
                            getSupportActionBar().show();
                        }
                        getSupportActionBar().invalidateOptionsMenu();
                    }
                    // With mideaPay set the action bar stays hidden whatever title arrives.
                    if (mideaPay) {
                        getSupportActionBar().hide();
                    }
                    break;
            }
            AppMethodBeat.o(46444);
        }
    }

    // Returns false, so initCordova never shows the native loading view.
    private boolean isNeedNativeLoading() {
        return false;
    }


    // Called from initCordova only for debuggable builds on API 19 and up; the flag it sets
    // applies to every WebView in the process.
    @TargetApi(19)
    private void enableRemoteDebugging() {
        AppMethodBeat.i(51899);
        try {
            WebView.setWebContentsDebuggingEnabled(false);// 禁用debug
            WebView.setWebContentsDebuggingEnabled(false);// 禁用debug
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(51899);
    }

    /**
     * @return 若是正常的Url 返回自动填充了用户名、token后的url（token 只填给 isTrustedHost 的主机），否则返回原值
     */
    private String fillInUrl(String url) throws RemoteException {
        // A null url skips all filling and goes straight to addFlavorTokenForWeb.
        AppMethodBeat.i(51958);
        if (url != null) {
            String filledUrl = url;
            // Company links and article pages only yield the service id from sid; username and
            // token parameters are not rewritten on this branch. A non-numeric sid throws, is
            // logged, and the URL stays as it came in.
            if (url.contains("company.example") || url.contains("articleDetail")) {
                try {
                    URLParser parser = new URLParser(url);
                    String sid = parser.getParam("sid");
                    if (!TextUtils.isEmpty(sid)) {
                        serviceNoId = Integer.parseInt(parser.getParam("sid"));
                    }
                    filledUrl = parser.toStringWithOutEncode();
                } catch (Exception e) {
                    MLog.e(e);
                    e.printStackTrace();
                }
            } else {
                // Any URL with the text username gets its username parameter set to the last user
                // id; the token step below parses filledUrl, so both changes are kept.
                if (url.contains("username")) {
                    try {
                        URLParser parser = new URLParser(url);
                        parser.updateParams("username", iApplication.getLastUid());
                        filledUrl = parser.toStringWithOutEncode();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
                // The token parameter is set only for trusted hosts, and never with mideaPay set.
                if (url.contains("token") && !mideaPay && isTrustedHost(url)) {
                    try {
                        URLParser parser = new URLParser(filledUrl);
                        parser.updateParams("token", iApplication.getAccessToken());
                        filledUrl = parser.toStringWithOutEncode();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (url.contains("$username")) {
                filledUrl = filledUrl.replace("$username", iApplication.getLastUid());
            }
            // $mam_token is filled only for trusted hosts; on other hosts the placeholder stays in
            // the URL as it is.
            if (url.contains("$mam_token") && isTrustedHost(url)) {
                filledUrl = filledUrl.replace("$mam_token", iApplication.getAccessToken());
            }
            if (url.contains("$base_appkey")) {
                filledUrl = filledUrl.replace("$base_appkey", iApplication.getAppkey());
            }
            //Desc: 获取当前语言
            if (url.contains("${locale}")) {
                filledUrl = filledUrl.replace("${locale}", LocaleHelper.getLocale(getContext()).toString());
            }


            //服务号获取语言
            if (url.contains("$language")) {
                // getLang gives zh when the service language is empty, the code is lower-cased,
                // and any failure keeps filledUrl without the swap.
                try {
                    url = filledUrl.replace("$language", getLang(iApplication.getLanguage()).toLowerCase());
                } catch (Exception e) {
                    MLog.e(e);
                    url = filledUrl;
                }
            } else {
                url = filledUrl;
            }

        }

        // Every path ends here, null included.
        url = addFlavorTokenForWeb(url);
        AppMethodBeat.o(51958);
        return url;
    }

    /**
     * @return whether the url's host is one the user's token may go to: the company's domain, the
     * account pages the settings open with the token, a server the app is built with, or a local
     * page. The host is read as the web view reads it (a backslash ends it too).
     */
    static boolean isTrustedHost(String url) {
        String host = url == null ? null : Uri.parse(url.replace('\\', '/')).getHost();
        // No host means no network target; only a file: URL passes.
        if (TextUtils.isEmpty(host)) {
            // A module's own local page: the token goes to no host.
            return url != null && url.startsWith("file:");
        }
        host = host.toLowerCase();
        // Compared in lower case: the domain itself or any subdomain of it, plus the one account
        // host.
        if (host.equals("company.example") || host.endsWith(".company.example") || host.equals("account.vendor.example")) {
            return true;
        }
        // Also accepts the hosts of the servers named by the build config; a server string with no
        // host never matches, because equalsIgnoreCase of null is false.
        for (String server : new String[]{BuildConfigHelper.baseHost(), BuildConfigHelper.mamApi(), BuildConfigHelper.mpmApi()}) {
            if (host.equalsIgnoreCase(Uri.parse(server).getHost())) {
                return true;
            }
        }
        return false;
    }

    // Checks run in a fixed order and the first match wins, so mc_exit anywhere in the URL beats
    // every other rule, and tel: or sms: match anywhere in the string, not only as the scheme.
    // Returns true when the URL was handled here; any exception is logged and counts as not
    // handled.
    private boolean overrideUrlLoading(String url) {
        AppMethodBeat.i(51955);
        boolean isCustom = false;
        try {
            if (!TextUtils.isEmpty(url)) {
                if (url.toLowerCase().contains("mc_exit")) {
                    exit();
                    isCustom = true;
                } else if (url.toLowerCase().contains("mc_open_file")) {
                    // Skips the 12 characters of mc_open_file and one separator after them:
                    // .../mc_open_file/abc gives file id abc.
                    int index = url.indexOf("mc_open_file") + 12;
                    String fileId = url.substring(index + 1);
                    iAttachment.downloadFile1(fileId);
                    isCustom = true;
                } else if (url.toLowerCase().contains("mc_widget_identifier")) {
                    // The widget id is read from the URL extras as JSON and opened in a new module
                    // page.
                    JSONObject userData = new JSONObject(iPlugin.getUrlExtras(url));
                    WebHelper.intent(this).identifier(userData.optString("mc_widget_identifier")).from(From.MAIN).start();
                    isCustom = true;
                } else if (url.toLowerCase().contains("com/map/mam/apps/download")) {
                    Intent it = new Intent();
                    it.setAction(Intent.ACTION_VIEW);
                    it.setData(Uri.parse(url));
                    startActivity(it);
                    isCustom = true;
                } else if (url.contains("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    isCustom = true;
                } else if (url.contains("sms:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                    isCustom = true;
                } else if (url.toLowerCase().startsWith("mcwidgetidentifier:")) {
                    // mcwidgetidentifier:com.a.b splits into mcwidgetidentifier and com.a.b; an
                    // empty id leaves the URL unhandled, so the engine loads it.
                    String[] params = url.split(":");
                    String identifier = null;
                    if (params.length >= 2) {
                        identifier = params[1];
                    }
                    if (!TextUtils.isEmpty(identifier)) {
                        WebHelper.intent(this).identifier(identifier).from(From.MAIN).start();
                        WebViewUtils.evaluateJavascript(webView, "mcWidgetIdentifierSucceed('Succeed')", (ValueCallback<String>) s -> {
                            AppMethodBeat.i(52007);
                            MLog.i("mcwidgetidentifier" + s);
                            AppMethodBeat.o(52007);
                        });
                        isCustom = true;
                    }
                } else if (!TextUtils.isEmpty(isOfficeFileType(url))) {
                    isCustom = true;
                    try {
                        Intent it = new Intent();
                        it.setAction(Intent.ACTION_VIEW);
                        final String mimeType = isOfficeFileType(url);
                        it.setDataAndType(Uri.parse(url), mimeType);
                        startActivity(it);
                    } catch (Exception e) {
                        ToastUtils.showShort(getContext(), com.branoro.wrap.R.string.can_not_open_file);
                    }

                } else if (url.startsWith("http://jr.company.example/companypayreturnurlh5")) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("retrun_url", url);
                    setResult(RESULT_OK, mIntent);
                    finish();
                    isCustom = true;
                } else if (isDownloadType(url)) {
                    Intent it = new Intent();
                    it.setAction(Intent.ACTION_VIEW);
                    it.setData(Uri.parse(url));
                    startActivity(it);
                    isCustom = true;
                } else if (url.toLowerCase().contains("mc_close")) {
                    finish();
                    isCustom = true;
                }
            }
        } catch (Exception e) {
            MLog.e(e);
        }
        AppMethodBeat.o(51955);
        return isCustom;
    }

    private static String isOfficeFileType(String url) {
        AppMethodBeat.i(51956);
        String[] types = new String[]{"application/pdf", "application/msword", "application/vnd.ms-powerpoint", "application/vnd.ms-excel"};
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        for (int i = 0; i < types.length; i++) {
            if (TextUtils.equals(types[i], mimeType)) {
                AppMethodBeat.o(51956);
                return mimeType;
            }
        }
        AppMethodBeat.o(51956);
        return null;
    }

    // Same extension lookup; true only for the three listed package and archive types, so a URL
    // without an extension gives false.
    private static boolean isDownloadType(String url) {
        AppMethodBeat.i(51957);
        String[] types = new String[]{"application/vnd.android.package-archive", "application/vnd.android", "application/zip"};
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        for (int i = 0; i < types.length; i++) {
            if (TextUtils.equals(types[i], mimeType)) {
                AppMethodBeat.o(51957);
                return true;
            }
        }
        AppMethodBeat.o(51957);
        return false;
    }


    /**
     * 判断是否是几个特殊的服务号
     */
    private boolean isSpecialWeb(String identifier) {
        AppMethodBeat.i(51907);
        // Exact match against three fixed identifiers; those modules get the cookie-aware download
        // listener in doAfterWebServiceBinding.
        boolean isSpecialWeb = !TextUtils.isEmpty(identifier) &&
                ("com.branoro.mideaemail".equals(identifier) ||
                        "com.branoro.mip.todo".equals(identifier) ||
                        "com.branoro.mip.schedule".equals(identifier));
        AppMethodBeat.o(51907);
        return isSpecialWeb;
    }

    /**
     * 允许下载
     */
    private void setSpecialDownloadListener() {
        AppMethodBeat.i(51908);
        // Each download goes to the attachment service with the cookies CookieManager holds for
        // that URL, so downloads that need the session still work.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            AppMethodBeat.i(52028);
            String cookie = CookieManager.getInstance().getCookie(url);
            try {
                iAttachment.downloadFile(url, cookie, contentDisposition);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(52028);
        });
        AppMethodBeat.o(51908);
    }


    // Each key is read only when present, so absent extras keep the field defaults.
    private void getIntentExtras() {
        AppMethodBeat.i(51902);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("from")) {
                from = (From) bundle.getSerializable("from");
                if (from == null)
                    from = From.MAIN;
            }
            // Read after from, so a non-empty identifier forces MAIN even when from was given.
            if (bundle.containsKey("identifier")) {
                identifier = bundle.getString("identifier");
                if (!TextUtils.isEmpty(identifier))
                    from = From.MAIN;
            }
            if (bundle.containsKey("url")) {
                url = bundle.getString("url");
            }
            if (bundle.containsKey("title")) {
                title = bundle.getString("title");
            }
            if (bundle.containsKey("h5File")) {
                h5File = bundle.getString("h5File");
            }
            if (bundle.containsKey("content")) {
                content = bundle.getString("content");
            }
            if (bundle.containsKey("imageUrl")) {
                imageUrl = bundle.getString("imageUrl");
            }
            if (bundle.containsKey("shareRange")) {
                shareRange = bundle.getInt("shareRange");
                // The hide value also clears the menu at once through removeMenu.
                if (shareRange == EXTRA_SHARE_OPT_HIDE) {
                    removeMenu();
                }
            }
            if (bundle.containsKey("sid")) {
                // sid must be an Integer Serializable; any other type throws ClassCastException
                // here.
                serviceNoId = (Integer) bundle.getSerializable("sid");
            }
            if (bundle.containsKey("sharePageTitle")) {
                sharePageTitle = bundle.getString("sharePageTitle");
            }
            if (bundle.containsKey("h5WalletInfo")) {
                h5WalletInfo = bundle.getParcelable("h5WalletInfo");
            }
            if (bundle.containsKey("userAgent")) {
                userAgentType = (UserAgentType) bundle.getSerializable("userAgent");
            }
            if (bundle.containsKey("updateCheck")) {
                updateCheck = bundle.getBoolean("updateCheck");
            }
            if (bundle.containsKey("mideaPay")) {
                mideaPay = bundle.getBoolean("mideaPay");
            }
            if (bundle.containsKey("showWaitView")) {
                showWaitView = bundle.getBoolean("showWaitView");
            }
            if (bundle.containsKey("policiesPage")) {
                policiesPage = bundle.getBoolean("policiesPage", false);
            }
            // Only the presence of the key counts, whatever its value.
            if (bundle.containsKey("disableToolbarElevation")) {
                disableToolbarElevation();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (getToolbar() != null) {
                        getToolbar().setElevation(0);
                    }
                }
            }
        }
        AppMethodBeat.o(51902);
    }

    // Returns the service language, or zh when it is null or empty.
    private String getLang(String service_lang) {
        String local_lang = "zh";
        AppMethodBeat.i(51959);
        service_lang = TextUtils.isEmpty(service_lang) ? local_lang : service_lang;
        AppMethodBeat.o(51959);
        return service_lang;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    // Set when the page failed with a missing local file; the retry button then reinstalls the
    // module and clears it.
    private boolean isReloadWebFile = false;

    // An empty identifier shows an error toast and closes. Otherwise the module is looked up on an
    // io thread, through the remote interface directly when showWaitView is set; a missing or
    // deprecated module ends in a dialog the user cannot dismiss, whose OK closes the page, and
    // any other result goes to loadModule. The subscription is bound to the lifecycle, so a late
    // answer after destroy is dropped.
    public void handleLoadModule(final String identifier) {
        AppMethodBeat.i(51911);
        if (TextUtils.isEmpty(identifier)) {
            ToastUtils.showShort(this, com.branoro.connect.R.string.module_param_error);
            finish();
            AppMethodBeat.o(51911);
            return;
        }
        Observable.fromCallable(() -> {
            AppMethodBeat.i(52023);
            if (showWaitView) {
                moduleInfo = WebAidlManger.getInterface().getIModule().queryForIdentifier(identifier);
            } else {
                moduleInfo = iModule.getWidget(identifier);
            }
            // True when no module was found or it is deprecated.
            Boolean isAbandonned = moduleInfo == null || moduleInfo.isDeprecated();
            AppMethodBeat.o(52023);
            return isAbandonned;
        }).subscribeOn(Schedulers.io()).doOnSubscribe(__ -> {
            AppMethodBeat.i(52019);
            runOnUiThread(() -> {
                AppMethodBeat.i(52021);
                loadingTipsText.setText(com.branoro.connect.R.string.get_module_widgets);
                AppMethodBeat.o(52021);
            });
            AppMethodBeat.o(52019);
        }).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(isAbandonned -> {
            AppMethodBeat.i(52015);
            if (isAbandonned) {
                McDialogFragment fragment = McDialogFragment.newInstance(new AlertDialog.Builder(getContext())
                        .setMessage(com.branoro.connect.R.string.module_no_right)
                        .setPositiveButton(android.R.string.ok, (dialog, id1) -> {
                            AppMethodBeat.i(52018);
                            finish();
                            AppMethodBeat.o(52018);
                        }).create());
                fragment.setCancelable(false);
                fragment.show(getSupportFragmentManager());
            } else {
                loadModule();
            }
            AppMethodBeat.o(52015);
        }, MLog::e);
        AppMethodBeat.o(51911);
    }

    // Decides on the main thread; a module that fails checkModule stops here. Outside links load
    // at once. With quick enter, an autoAdd Intent for a module that is not a favorite adds it, a
    // missing or updatable module is updated, and an installed current one loads. Without quick
    // enter, a visible module loads unless updateCheck is set, an installed current one loads, and
    // otherwise it updates on Wi-Fi or asks first.
    private void loadModule() {
        AppMethodBeat.i(51912);
        runOnUiThread(() -> {
            AppMethodBeat.i(52013);
            try {
                if (!ModuleUIHelper.checkModule(this, moduleInfo, true)) {
                    AppMethodBeat.o(52013);
                    return;
                }

                if (moduleInfo.getModType() == 1) { //外域web链接
                    loadModuleWeb(moduleInfo);
                } else if (BuildConfigHelper.fH5QuickEnter()) {
                    if (getIntent().getBooleanExtra("autoAdd", false) && !moduleInfo.isFavorite()) {
                        updateModuleV5(moduleInfo, true);
                    } else {
                        if (!iModule.isExits(moduleInfo)) {
                            updateModuleV5(moduleInfo, false);
                        } else {
                            if (!moduleInfo.isUpdatable()) {
                                loadModuleWeb(moduleInfo);
                            } else {
                                //启动更新
                                updateModuleV5(moduleInfo, false);
                            }
                        }
                    }

                } else {
                    if (!moduleInfo.isHidden() && !updateCheck) {
                        loadModuleWeb(moduleInfo);
                    } else if (!moduleInfo.isUpdatable() && iModule.isExits(moduleInfo)) {
                        loadModuleWeb(moduleInfo);
                    } else if (SystemUtil.isWifiConnected(this)) {
                        iModule.update(moduleInfo);
                    } else {
                        showUpdateDialog();
                    }
                }
            } catch (RemoteException e) {
                MLog.e(e);
            }
            AppMethodBeat.o(52013);
        });
        AppMethodBeat.o(51912);
    }

    // Adds the module when isAdd; otherwise starts an update only if the module is not already
    // busy. Progress then comes back as RefreshModuleProgressEvent.
    private void updateModuleV5(ModuleInfo moduleInfo, boolean isAdd) {
        AppMethodBeat.i(51915);
        showUpdateModulePanel();
        try {
            if (isAdd) {
                iModule.add(moduleInfo);
            } else if (!moduleInfo.isBusy()) {
                iModule.update(moduleInfo);
            }
        } catch (RemoteException e) {
            MLog.e(e);
        }
        AppMethodBeat.o(51915);
    }

    // Skipped in wait-view mode, which has its own layout; otherwise shows the panel with the
    // module icon and the waiting text.
    private void showUpdateModulePanel() {
        AppMethodBeat.i(51917);
        if (showWaitView) {
            AppMethodBeat.o(51917);
            return;
        }
        update_module_panel.setVisibility(View.VISIBLE);
        if (moduleInfo != null) {
            GlideUtil.loadModuleIcon(icon_iv, moduleInfo.getIcon());
            process_tv.setText(com.branoro.connect.R.string.waiting);
        }
        AppMethodBeat.o(51917);
    }

    // Without Wi-Fi the user chooses: for an installed module the buttons are enter (loads the
    // current files) and update, for a missing one cancel (closes) and install. Installed state is
    // read from ModuleBean when the dialog is built.
    private void showUpdateDialog() {
        AppMethodBeat.i(51920);
        runOnUiThread(() -> {
            AppMethodBeat.i(52010);
            boolean installed = ModuleBean.getInstance(getContext()).isExits(moduleInfo);
            McDialogFragment fragment = McDialogFragment.newInstance(new AlertDialog.Builder(this)
                    .setTitle(android.R.string.dialog_alert_title)
                    .setMessage(com.branoro.connect.R.string.app_update_no_wifi_tips)
                    .setNegativeButton(installed ? com.branoro.connect.R.string.app_update_dialog_enter : com.branoro.wrap.R.string.cancel, (dialogInterface, i) -> {
                        AppMethodBeat.i(52012);
                        if (installed) {
                            loadModuleWeb(moduleInfo);
                        } else {
                            finish();
                        }
                        AppMethodBeat.o(52012);
                    })
                    .setPositiveButton(installed ? com.branoro.wrap.R.string.update : com.branoro.wrap.R.string.install, (dialogInterface, i) -> {
                        AppMethodBeat.i(52011);
                        try {
                            iModule.update(moduleInfo);
                        } catch (RemoteException e) {
                            MLog.e(e);
                        }
                        AppMethodBeat.o(52011);
                    })
                    .create());
            fragment.show(getSupportFragmentManager());
            AppMethodBeat.o(52010);
        });
        AppMethodBeat.o(51920);
    }

    // Records the launch through monitor, then on the main thread: type 0 loads the installed H5
    // files, type 1 loads the outside URL, and any other type hands off to an outside app.
    private void loadModuleWeb(final ModuleInfo moduleInfo) {
        AppMethodBeat.i(51910);
        monitor(moduleInfo);
        runOnUiThread(() -> {
            AppMethodBeat.i(52026);
            setToolbarTitle(moduleInfo.getName());
            if (moduleInfo.getModType() == 0) { //H5访问方式
                loadModuleWebInit(moduleInfo.getIdentifier());
            } else if (moduleInfo.getModType() == 1) { //外域web链接
                url = moduleInfo.getForeignUrl();
                // The URL is signed only when it holds both $Timestamp$ and $LoginName$; with
                // either missing it loads as it is. isSigning stops a second signing request while
                // one is pending.
                if (!url.contains("$Timestamp$") || !url.contains("$LoginName$")) {
                    loadUrlWeb();
                    webView.setVisibility(View.VISIBLE);
                } else if (!isSigning) {
                    try {
                        replaceUrl();
                    } catch (RemoteException e) {
                        MLog.e(e);
                    }
                }
            } else {
                ModuleUIHelper.callForeignApp(this, moduleInfo);
            }
            AppMethodBeat.o(52026);
        });
        AppMethodBeat.o(51910);
    }

    /**
     * 替换url应用密匙
     */
    private void replaceUrl() throws RemoteException {
        // Fills the timestamp as yyyyMMddHHmmss (14 digits) and the login name, then sends the
        // query text to getSecKey. For a URL ...?t=$Timestamp$&n=$LoginName$&SecKey=$SecKey$ the
        // text sent is t=<14 digits>&n=boe_<uid>.
        AppMethodBeat.i(51948);
        isSigning = true;
        String replaceUrl = url;
        if (url.contains("$Timestamp$")) {
            String Timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            replaceUrl = replaceUrl.replace("$Timestamp$", Timestamp);
        }
        if (url.contains("$LoginName$")) {
            String LoginName = "boe_" + iApplication.getLastUid();
            replaceUrl = replaceUrl.replace("$LoginName$", LoginName);
        }
        // The URL must hold &SecKey= after its ?; the text between them is what gets signed.
        String encode = replaceUrl.substring(replaceUrl.indexOf("?") + 1, replaceUrl.indexOf("&SecKey="));
        String finalReplaceUrl = replaceUrl;
        MamSdk.restClient()
                .getSecKey(encode)
                .subscribeOn(Schedulers.io())
                .compose(new Retry<>())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MapObserver<Result>() {
                    // On failure the template still held in url is loaded without a key, and the
                    // flag is cleared.
                    @Override
                    public void onFailed(Throwable e) {
                        AppMethodBeat.i(108478);
                        loadUrlWeb();
                        webView.setVisibility(View.VISIBLE);
                        MLog.e(e);
                        isSigning = false;
                        AppMethodBeat.o(108478);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        AppMethodBeat.i(108476);
                        // Only when the template holds $SecKey$ is the returned key put in, the
                        // signed URL loaded and the flag cleared.
                        if (finalReplaceUrl.contains("$SecKey$")) {
                            url = finalReplaceUrl.replace("$SecKey$", String.valueOf(result.getData()));
                            loadUrlWeb();
                            webView.setVisibility(View.VISIBLE);
                            isSigning = false;
                        }
                        AppMethodBeat.o(108476);
                    }
                });

        AppMethodBeat.o(51948);
    }

    // sharePageTitle overrides title. An empty title outside WEB mode uses the module name in MAIN
    // mode when a module is known, and otherwise hides the bar; every other case shows the bar
    // with the title.
    private void loadUrlWeb() {
        AppMethodBeat.i(51941);
        if (!TextUtils.isEmpty(sharePageTitle)) {
            title = sharePageTitle;
        }
        try {
            url = fillInUrl(url);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(title) && from != From.WEB) {
            if (from == From.MAIN && moduleInfo != null) {
                title = moduleInfo.getName();
                getSupportActionBar().show();
                setToolbarTitle(title);
            } else {
                getSupportActionBar().hide();
            }
        } else {
            getSupportActionBar().show();
            setToolbarTitle(title);
        }
        invalidateOptionsMenu();
        // The web modes load url; WEB_WALLET loads from h5WalletInfo; DEBUG and other modes load
        // nothing here.
        switch (from) {
            case MAIN:
            case WEB:
            case WEB_NO_TITLE:
                if (!TextUtils.isEmpty(url)) {
                    String mimeType = WebLinkHelper.INSTANCE.getMimeTypeByUrl(url);
                    // Documents and archives open in an outside app instead of the web view; the
                    // web view is still made visible and the tips dialog hidden, even if no app
                    // could take the file.
                    if (TextUtils.equals(mimeType, "application/pdf") ||
                            TextUtils.equals(mimeType, "application/msword") ||
                            TextUtils.equals(mimeType, "application/vnd.ms-powerpoint") ||
                            TextUtils.equals(mimeType, "application/vnd.ms-excel") ||
                            url.endsWith(".zip") ||
                            url.endsWith(".rar") ||
                            url.endsWith(".7z") ||
                            url.endsWith(".apk")) {
                        try {
                            Intent it = new Intent();
                            it.setAction(Intent.ACTION_VIEW);
                            it.setData(Uri.parse(url));
                            startActivity(it);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        } finally {
                            webView.setVisibility(View.VISIBLE);
                            hideTipsDialog();
                        }

                    } else {
                        loadUrl(url);
                        webView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showShort(this, com.branoro.connect.R.string.mc_hit_url_empty);
                    // An empty URL shows a toast and closes the page.
                    exit();
                }
                break;
            case WEB_WALLET://钱包H5
                // Wallet pages use GET, or POST with the params string sent as UTF-8 bytes.
                if (h5WalletInfo.isGetRequest()) {
                    loadUrl(h5WalletInfo.getUrl());
                } else {
                    try {
                        webView.postUrl(h5WalletInfo.getUrl(), h5WalletInfo.getParams().getBytes("UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                webView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        AppMethodBeat.o(51941);
    }

    // No scheduler is set, so the remote calls run on the calling thread. The count from
    // increaseCount decides the last h5Action argument: true for a count of 1 or less, which
    // includes the 0 returned when counting fails.
    private void monitor(ModuleInfo moduleInfo) {
        //mop
        AppMethodBeat.i(51974);
        Observable
                .fromCallable(() -> {
                    AppMethodBeat.i(51999);
                    try {
                        Integer result = iModule.increaseCount(moduleInfo);
                        AppMethodBeat.o(51999);
                        return result;
                    } catch (Exception e) {
                        AppMethodBeat.o(51999);
                        return 0;
                    }
                })
                .subscribe(result -> {
                    AppMethodBeat.i(51997);
                    try {
                        iMop.h5Action("login", moduleInfo.getIdentifier(), moduleInfo.getName(), moduleInfo.getVersion(), result <= 1);
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                    AppMethodBeat.o(51997);
                });
        AppMethodBeat.o(51974);
    }

    @Override
    public void h5LoginCallBack(String userNameAndTicket) {

    }

    // Loads the module's local entry file from getSDFile2, with the optional h5File name, when the
    // module is installed, and closes when it is not. isLoad is set even when building the path
    // fails.
    private void loadModuleWebInit(String identifier) {
        AppMethodBeat.i(51923);
        try {
            if (iModule.isExits(moduleInfo)) {
                try {
                    loadUrl(WebAidlManger.getInterface().getIModule().getSDFile2(identifier, h5File));
                    webView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    MLog.e(e);
                }
                isLoad = true;
            } else {
                exit();
            }
        } catch (RemoteException e) {
            MLog.e(e);
        }
        AppMethodBeat.o(51923);
    }

    // Starts ScannerService and registers a PdaScanBroadcastReceiver for its scan action;
    // onDestroy unregisters it when it was set.
    private void registerPdaScanReceiver() {
        AppMethodBeat.i(51893);
        Intent mIntent = new Intent(this, ScannerService.class);
        startService(mIntent);
        pdaScanReceiver = new PdaScanBroadcastReceiver(null);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.branoro.scanner.receiver");
        registerReceiver(pdaScanReceiver, intentFilter);
        AppMethodBeat.o(51893);
    }

    // Listens for DownloadManager completions and passes each id to the attachment service;
    // onDestroy unregisters it.
    private void registerAttachmentReceiver() {
        AppMethodBeat.i(51892);
        attachmentReceiver = new AttachmentBroadcastReceiver(iAttachment);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(attachmentReceiver, intentFilter);
        AppMethodBeat.o(51892);
    }

    /**
     * 获取活动详情对应的服务号信息
     */
    public void getServiceInfo() throws RemoteException {
        // Only for a positive service id. The callback stores the info and uses its title as
        // sharePageTitle, then updates the toolbar title and menu on the main thread; a null info
        // changes nothing.
        AppMethodBeat.i(51903);
        if (serviceNoId != null && serviceNoId > 0) {
            iServiceNo.fetchSubscribe(serviceNoId, new IGetServiceInfoCallBack.Stub() {
                @Override
                public void callBack(ServiceInfo info) throws RemoteException {
                    AppMethodBeat.i(95252);
                    serviceInfo = info;
                    if (serviceInfo != null) {
                        sharePageTitle = serviceInfo.getTitle();
                        runOnUiThread(() -> {
                            AppMethodBeat.i(95256);
                            setToolbarTitle(sharePageTitle);
                            if (!TextUtils.isEmpty(sharePageTitle))
                                getSupportActionBar().show();
                            supportInvalidateOptionsMenu();
                            AppMethodBeat.o(95256);
                        });
                    }
                    AppMethodBeat.o(95252);
                }
            });
        }
        AppMethodBeat.o(51903);
    }

    // Runs once, from BindWebService after the remote interfaces are set. Scanner setup and H5
    // extras come first, then the identifier is taken from an H5 URL, so the MAIN routing below
    // can see it.
    public synchronized void doAfterWebServiceBinding() {
        AppMethodBeat.i(51901);
        try {
            iPlugin.initScan(identifier);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (WebHelper.isH5Module(url)) {
            try {
                JSONObject extras = WebHelper.getExtraByUrl(url);
                // Extras go to the plugin only when the object holds more than one key.
                if (extras != null && extras.length() > 1) {
                    WebAidlManger.getInterface().getIPlugin().setExtra(extras.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //处理特殊的H5应用
        if (TextUtils.isEmpty(identifier) && WebHelper.isH5Module(url)) {
            identifier = WebHelper.getIdentifierByUrl(url);
            if (!TextUtils.isEmpty(identifier))
                from = From.MAIN;

        }
        switch (from) {
            case MAIN:
                handleLoadModule(identifier);
                break;
            case WEB:
            case WEB_NO_TITLE:
            case WEB_WALLET:
                if (!TextUtils.isEmpty(url) && !url.contains("http") && !url.contains("https") && !url.contains("ftp") && !url.startsWith("file://")) {
                    url = "http://" + url;
                }
                loadUrlWeb();
                break;
            case DEBUG:
                loadDebugWeb(identifier);
                break;
            default:
                break;
        }
        // Identifier-based, so it also covers identifiers taken from the URL above.
        if (isSpecialWeb(identifier))
            setSpecialDownloadListener();

        registerAttachmentReceiver();
        // With no scheduler set, getServiceInfo runs at once on this thread; errors are logged and
        // dropped.
        Observable
                .fromCallable(() -> {
                    AppMethodBeat.i(52031);
                    getServiceInfo();
                    AppMethodBeat.o(52031);
                    return Boolean.TRUE;
                })
                .doOnError(MLog::e)
                .subscribe(result -> { }, throwable -> { });

        AppMethodBeat.o(51901);
    }

    // Loads a module only when its folder holds index.html, after FileCopeTool.copyFile; otherwise
    // closes.
    private void loadDebugWeb(String identifier) {
        AppMethodBeat.i(51961);
        this.setTitle(identifier);
        try {
            String mf = WebAidlManger.getInterface().getIModule().getModulePath(identifier);
            if (FileCopeTool.isFileExist(mf, "index.html")) {
                FileCopeTool.copyFile(identifier);
                loadUrl(WebAidlManger.getInterface().getIModule().getSDFile(identifier));
                webView.setVisibility(View.VISIBLE);
            } else {
                exit();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(51961);
    }

    // Hides the share menu for the rest of this page, because onCreateOptionsMenu checks
    // shareRange.
    public void removeMenu() {
        AppMethodBeat.i(51925);
        this.shareRange = EXTRA_SHARE_OPT_HIDE;
        this.supportInvalidateOptionsMenu();
        AppMethodBeat.o(51925);
    }

    // The menu is cleared first, so repeated invalidation does not add the share items twice.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppMethodBeat.i(51928);
        MenuInflater inflater = getMenuInflater();
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        if (shareRange != EXTRA_SHARE_OPT_HIDE)
            inflater.inflate(com.branoro.wrap.R.menu.service_detail, menu);

        boolean onCreateOptionsMenu = super.onCreateOptionsMenu(menu);
        AppMethodBeat.o(51928);
        return onCreateOptionsMenu;
    }


    // The share action reads the page meta with jsStr, then shares unless the page set shareRange
    // to -1; the share runs from the script callback, after this method has returned.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppMethodBeat.i(51930);
        int id = item.getItemId();
        switch (id) {
            case com.branoro.wrap.R.id.action_more:
                WebViewUtils.evaluateJavascript(webView, jsStr, s -> {
                    AppMethodBeat.i(52008);
                    handlerJsResult(s, () -> {
                        AppMethodBeat.i(52009);
                        if (shareRange != -1) {
                            share();
                        }
                        AppMethodBeat.o(52009);
                    });
                    AppMethodBeat.o(52008);
                });

                AppMethodBeat.o(51930);
                return true;
            default:
                break;
        }

        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        AppMethodBeat.o(51930);
        return onOptionsItemSelected;
    }


    // Fills the share fields from the page meta JSON. A loading value of 1 means the page is not
    // ready, and only a toast shows. Empty strings keep the old fields, and shareRange changes
    // only when the page set it, since Integer.MIN_VALUE marks it as absent. The runnable runs
    // whenever s is non-empty, a parse failure included, and never when s is empty.
    public void handlerJsResult(String s, Runnable runnable) {
        AppMethodBeat.i(51904);
        if (!TextUtils.isEmpty(s)) {
            //处理获取html信息结果
            try {
                Gson gson = new Gson();
                WebMetaInfo obj = gson.fromJson(s, WebMetaInfo.class);
                if (obj.getLoading() != 1) {
                    wxUrl = obj.wxUrl;
                    if (!TextUtils.isEmpty(obj.title))
                        title = obj.title;
                    if (!TextUtils.isEmpty(obj.description))
                        content = obj.description;
                    // An icon is used only when its link ends in png or jpg.
                    if (!TextUtils.isEmpty(obj.shortcutIcon) && (obj.shortcutIcon.endsWith("png") || obj.shortcutIcon.endsWith("jpg")))
                        imageUrl = obj.shortcutIcon;
                    if (obj.shareRange != Integer.MIN_VALUE) {
                        shareRange = obj.shareRange;
                    }

                    // Service pages fill gaps from serviceInfo and use the page title as fallback
                    // content.
                    if (serviceNoId != null) { //服务号获取分享信息
                        if (TextUtils.isEmpty(imageUrl) && serviceInfo != null)
                            imageUrl = serviceInfo.getIcon();
                        if (TextUtils.isEmpty(title) && serviceInfo != null)
                            title = serviceInfo.getTitle();
                        if (serviceInfo != null)
                            sharePageTitle = serviceInfo.getTitle();
                        if (TextUtils.isEmpty(content))
                            content = titleWeb;
                    }
                    if (TextUtils.isEmpty(title)) {
                        title = webView.getTitle();
                    }
                    // Outside service pages, or for a URL without company in it, the meta title
                    // wins even when it is null, replacing the fallbacks above.
                    if ((serviceNoId == null) || (!TextUtils.isEmpty(url) && !url.contains("company"))) {
                        title = obj.title;
                    }
                } else {
                    ToastUtils.showShort(this, com.branoro.news.R.string.loading);
                }
            } catch (Exception e) {
                MLog.e(e);
            } finally {
                runnable.run();
            }
        }
        AppMethodBeat.o(51904);
    }


    // Turns the access token back into the $mam_token placeholder before a URL is shared:
    // ...?token=abc with token abc gives ...?token=$mam_token. The token is used as a regex and
    // the replacement escapes $; any failure, such as a null token, returns url unchanged.
    private String removeToken(String url) {
        AppMethodBeat.i(51906);
        String target;
        try {
            target = url.replaceAll(iApplication.getAccessToken(), "\\$mam_token");
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(51906);
            return url;
        }
        AppMethodBeat.o(51906);
        return target;
    }


    // Bundles the share fields. The second url entry, taken from the web view's current page,
    // replaces the first, which stays only if reading the current URL throws. sid becomes the text
    // null when there is no service id.
    private void share() {
        AppMethodBeat.i(51905);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("url", removeToken(url));
        args.putString("imageUrl", imageUrl);
        args.putString("wxUrl", wxUrl);
        args.putString("sid", serviceNoId + "");
        args.putString("sharePageTitle", this.sharePageTitle);
        args.putInt("shareRange", shareRange);
        args.putParcelable("thumb", webView.getFavicon());
        try {
            args.putString("url", removeToken(webView.getUrl()));
        } catch (Exception e) {

        }
        // A finished share shows a centered long toast built from the result layout.
        MCShareFragment.Companion.newInstance(args).listener(() -> {
            AppMethodBeat.i(52030);
            View layout = getLayoutInflater().inflate(com.branoro.connect.R.layout.mc_share_result, null);
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
            AppMethodBeat.o(52030);
        })
                .show(getSupportFragmentManager());

        AppMethodBeat.o(51905);
    }

    // Logs out through the remote service and closes; a RemoteException is printed and the page
    // still closes.
    @Override
    public void logout() {
        AppMethodBeat.i(51968);

        try {
            iApplication.logout();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        this.finish();
        AppMethodBeat.o(51968);
    }

    // Runs once from the idle handler. The web view is created hidden and only made visible by the
    // load paths, or by closeLoading in wait-view mode.
    private void initCordova() {

        AppMethodBeat.i(51894);
        if (from != From.MAIN && WebHelper.isWebUrl(url)) {
            if (isNeedNativeLoading()) {
                showLoading();
            }
        }
        progress_bar.setVisibility(View.VISIBLE);
        // super.init creates appView; webView can only be read after this.
        super.init();
        webView = (McWebView) appView.getView();
        webView.setVisibility(View.INVISIBLE);

        showCcsLoading();
        // These clients carry the error, navigation, progress and title handling above.
        webView.setWebViewClient(new MyWebViewClient(webView.getParentEngine()));
        webView.setWebChromeClient(new MyWebChromeClient(webView.getParentEngine()));

        // Hardware layer from Lollipop on, software layer below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Policy pages get a 40dp bar at the bottom with the web view laid out above it by the
        // bar's id; disagree opens showConfirmDialog, agree records consent and closes.
        if (policiesPage) {
            View bottomView = getLayoutInflater().inflate(com.branoro.connect.R.layout.view_confirm_btn, null);
            bottomView.setId(com.branoro.connect.R.id.bottom_btn);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 40));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            container.addView(bottomView, layoutParams);
            bottomView.findViewById(com.branoro.connect.R.id.tvDisagree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(53902);
                    showConfirmDialog();
                    AppMethodBeat.o(53902);
                }
            });
            bottomView.findViewById(com.branoro.connect.R.id.tvAgree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(115857);
                    ConnectApplication.getInstance().agressPrivacyPolicy();
                    finish();
                    AppMethodBeat.o(115857);
                }
            });

            RelativeLayout.LayoutParams webViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            webViewLayoutParams.addRule(RelativeLayout.ABOVE, com.branoro.connect.R.id.bottom_btn);
            container.addView(webView, webViewLayoutParams);
        } else {
            container.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setTextZoom(100);
        webSettings.setSupportZoom(true);//支持Zoom
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setGeolocationDatabasePath(getContext().getFilesDir().getPath());
        // The user agent is the default string, then a fixed marker, then the userAgentType format
        // filled with the version name and the language.
        String userAgent = String.format(userAgentType.getAgent(), AppUtils.getVersionName(getContext()), LocaleHelper.getLanguage(getContext()));
        userAgent = webSettings.getUserAgentString() + String.format("/mideaConnect %s", userAgent);
        MLog.i("ModuleWebActivity#UserAgent : %s", userAgent);
        webSettings.setUserAgentString(userAgent);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // Below KitKat images wait until onPageFinished turns them on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        goBackButton.setAlpha(0.5f);
        goBackButton.setOnClickListener(v -> {
            AppMethodBeat.i(52041);
            finish();
            AppMethodBeat.o(52041);
        });
        bindWebService = new BindWebService();

        // Added after the web view so it draws over it; showWaterMark gives it a background.
        waterMarkView = new View(getContext());
        container.addView(waterMarkView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if ((0 != (webView.getContext().getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                enableRemoteDebugging();
            }
        }
        // Tapping the error layout reloads the page.
        errorLayout.setOnClickListener(v -> {
            AppMethodBeat.i(52039);
            webView.reload();
            AppMethodBeat.o(52039);
        });

        afterCreateView(getWebView());
        webView.setOnLongClickListener(new OnWebViewLongClickListener());
        // AppUpdateFragment is added without a view, under its class name as tag.
        getSupportFragmentManager().beginTransaction()
                .add(new AppUpdateFragment(), AppUpdateFragment.class.getSimpleName()).commit();
        AppMethodBeat.o(51894);
    }

    // Wait-view mode only: covers the page with the loading layout, tapping the tip text runs
    // handleLoadModule again, and the retry button reloads an installed current module or else
    // reinstalls it.
    private void showCcsLoading() {
        AppMethodBeat.i(51896);
        if (!showWaitView) {
            AppMethodBeat.o(51896);
            return;
        }
        openLoading();
        webView.setOnLongClickListener(new OnWebViewLongClickListener());
        Glide.with(loading_img.getContext()).load(com.branoro.connect.R.drawable.mc_out_ccs_loading).into(loading_img);
        ((View) tips_tv.getParent()).setOnClickListener(v -> {
            AppMethodBeat.i(52038);
            handleLoadModule(identifier);
            AppMethodBeat.o(52038);
        });
        tips_tv.setText("努力加载中...");

        re_loading_btn.setOnClickListener(view -> {
            AppMethodBeat.i(52035);
            re_loading_btn.setVisibility(View.GONE);
            try {
                // A missing-file error forces the update path even for an installed module, and
                // the flag is cleared for next time; any exception, such as a null moduleInfo, is
                // logged.
                if (!moduleInfo.isUpdatable() && iModule.isExits(moduleInfo) && !isReloadWebFile) {
                    webView.reload();
                } else {
                    isReloadWebFile = false;
                    iModule.update(moduleInfo);
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
            }
            AppMethodBeat.o(52035);
        });
        AppMethodBeat.o(51896);
    }

    // Builds a join point for this method and passes a closure of the call to
    // PrivacyAspect.webOnShowConfirmDialog. Any Throwable from it is rethrown unchecked through
    // sneakyThrow.
    private void showConfirmDialog() {
        try {
            AppMethodBeat.i(51895);
            JoinPoint joinPoint = Factory.makeJP(joinPointShowConfirmDialog, this, this);
            PrivacyAspect aspectOf = PrivacyAspect.aspectOf();
            Object[] objArr = {this, joinPoint};
            aspectOf.webOnShowConfirmDialog(new ModuleWebActivity$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
            AppMethodBeat.o(51895);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void showConfirmDialog_aroundBody0(ModuleWebActivity moduleWebActivity, JoinPoint joinPoint) {
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so a checked exception leaves a method without a throws
        // clause; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    // Static receiver that holds its own web view reference and uses the same escaping as
    // scanReceiver, backslashes first and then quotes.
    public static class PdaScanBroadcastReceiver extends BroadcastReceiver {

        private WebView mWebView;

        public PdaScanBroadcastReceiver(WebView webView) {
            mWebView = webView;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            AppMethodBeat.i(49710);
            String result = intent.getExtras().getString("barcode");
            result = result.replace("\\", "\\\\").replace("\"", "\\\"");
            mWebView.loadUrl("javascript:window.$scanCodeData(\"" + result + "\")");
            AppMethodBeat.o(49710);
        }

    }

    // Static, so it holds no link to the activity; a missing id extra reads as 0 and goes through
    // the validity check like any other id.
    public static class AttachmentBroadcastReceiver extends BroadcastReceiver {

        private IAttachment mIAttachment;

        public AttachmentBroadcastReceiver(IAttachment iAttachment) {
            mIAttachment = iAttachment;
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            AppMethodBeat.i(125290);
            try {
                long downID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                // 验证下载任务ID的有效性
                if (mIAttachment.isValidDownloadId(downID)) {
                    // 查询下载任务的状态
                    mIAttachment.queryDownloadStatus(downID);
                }
            } catch (RemoteException e) {
                MLog.e(e);
            }
            AppMethodBeat.o(125290);
        }

    }

    // Binder callback that holds the activity weakly, so the service does not keep a closed page
    // alive. The reference is checked before and after the remote lookup, since the activity may
    // go away during it; a null module shows a toast and closes, otherwise loadModule runs.
    private class AfterGetWidget extends IAfterGetWidgets.Stub {
        private WeakReference<ModuleWebActivity> obj;
        private String identifier;

        public AfterGetWidget(ModuleWebActivity obj, String identifier) {
            AppMethodBeat.i(116387);
            this.obj = new WeakReference<>(obj);
            this.identifier = identifier;
            AppMethodBeat.o(116387);
        }

        @Override
        public void doAfter() {
            AppMethodBeat.i(116391);
            if (obj == null || obj.get() == null) {
                AppMethodBeat.o(116391);
                return;
            }
            try {
                ModuleInfo moduleInfo = iModule.queryForIdentifier(identifier);
                if (obj == null || obj.get() == null) {
                    AppMethodBeat.o(116391);
                    return;
                }
                obj.get().moduleInfo = moduleInfo;
                if (moduleInfo == null) {
                    ToastUtils.showShort(getContext(), getString(com.branoro.connect.R.string.module_no_right));
                    obj.get().finish();
                } else {
                    obj.get().loadModule();
                }
            } catch (Exception e) {
                MLog.e(e);
            }
            AppMethodBeat.o(116391);
        }
    }

    // Only logs; the menu is driven by shareRange.
    @Override
    public void showMenu() {
        AppMethodBeat.i(51963);
        MLog.d(TAG, "showMenu");
        AppMethodBeat.o(51963);
    }

    // These title and float methods post to the main thread, so any thread may call them.
    @Override
    public void hideTitle() {
        AppMethodBeat.i(51965);
        runOnUiThread(() -> {
            AppMethodBeat.i(52005);
            getSupportActionBar().hide();
            AppMethodBeat.o(52005);
        });
        AppMethodBeat.o(51965);
    }

    @Override
    public void showTitle() {
        AppMethodBeat.i(51964);
        runOnUiThread(() -> {
            AppMethodBeat.i(52006);
            getSupportActionBar().show();
            AppMethodBeat.o(52006);
        });
        AppMethodBeat.o(51964);
    }

    @Override
    public void showFloat() {
        AppMethodBeat.i(51970);
        runOnUiThread(() -> {
            AppMethodBeat.i(52003);
            goBackButton.setVisibility(View.VISIBLE);
            AppMethodBeat.o(52003);
        });
        AppMethodBeat.o(51970);
    }

    @Override
    public void hideFloat() {
        AppMethodBeat.i(51972);
        runOnUiThread(() -> {
            AppMethodBeat.i(52001);
            goBackButton.setVisibility(View.GONE);
            AppMethodBeat.o(52001);
        });
        AppMethodBeat.o(51972);
    }

    @Override
    public void umengEvent(HashMap<String, String> umengMap, int eNum) {

    }

    // Finishes on the main thread, so it may be called from any thread.
    @Override
    public void exit() {
        AppMethodBeat.i(51973);
        runOnUiThread(this::finish);
        AppMethodBeat.o(51973);
    }


    // Switches only between WEB and WEB_NO_TITLE; MAIN, WEB_WALLET and DEBUG stay as they are.
    @Override
    public void setFrom(boolean fromNoTitle) {
        if (from == From.WEB || from == From.WEB_NO_TITLE) {
            if (fromNoTitle) {
                from = From.WEB_NO_TITLE;
            } else {
                from = From.WEB;
            }
        }
    }

    // Needs initCordova to have created waterMarkView; uses setBackground from API 16.
    @Override
    public void showWaterMark(WaterMarkDrawable waterMarkDrawable) {
        AppMethodBeat.i(51897);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            waterMarkView.setBackground(waterMarkDrawable);
        } else {
            waterMarkView.setBackgroundDrawable(waterMarkDrawable);
        }
        AppMethodBeat.o(51897);
    }

    // Steps back in the web history and closes only when there is none.
    @Override
    public void goBack() {
        AppMethodBeat.i(51967);
        runOnUiThread(() -> {
            AppMethodBeat.i(52004);
            if (!appView.backHistory()) {
                exit();
            }
            AppMethodBeat.o(52004);
        });
        AppMethodBeat.o(51967);
    }

    // Below KitKat the script runs as a javascript: URL, and callback is never called.
    @Override
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        AppMethodBeat.i(51985);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, callback);
        } else {
            webView.loadUrl("javascript:" + script);
        }

        AppMethodBeat.o(51985);
    }

    // Reacts only to a change of this page's module: hides the tip text and reloads the local
    // files.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleChangeEvent event) {
        AppMethodBeat.i(51975);
        if (moduleInfo == null || event.getModule() == null || !moduleInfo.getIdentifier().equals(event.getModule().getIdentifier())) {
            AppMethodBeat.o(51975);
            return;
        }
        loadingTipsText.setVisibility(View.GONE);
        loadModuleWebInit(moduleInfo.getIdentifier());
        AppMethodBeat.o(51975);
    }

    // Ignores other modules. Builds with quick enter write to the update panel texts, others to
    // loadingTipsText; in both, state 3 shows the install-success text and loads, 2 the installing
    // text and 6 the waiting text.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        AppMethodBeat.i(51976);
        if (moduleInfo == null || !moduleInfo.getIdentifier().equals(event.getModuleId())) {
            AppMethodBeat.o(51976);
            return;
        }
        if (BuildConfigHelper.fH5QuickEnter()) {
            if (event.getState() == 3) {
                update_module_panel.setVisibility(View.GONE);
                tips_tv.setText(com.branoro.wrap.R.string.tips_module_install_success);
                loadModuleWeb(moduleInfo);
            } else if (event.getState() == 2) {
                tips_tv.setText(com.branoro.connect.R.string.app_installing);
                process_tv.setText(com.branoro.connect.R.string.app_installing);
            } else if (event.getState() == 6) {
                tips_tv.setText(com.branoro.connect.R.string.waiting);
                process_tv.setText(com.branoro.connect.R.string.waiting);
            } else if (event.getState() == 1) {
                tips_tv.setText(com.branoro.wrap.R.string.tips_load_fail);
                process_tv.setText(com.branoro.wrap.R.string.tips_load_fail);
            } else {
                // Other states show progress: 45 gives the loading text followed by 45%, and a
                // negative value the plain loading text.
                if (event.getProgress() >= 0) {
                    String string = getString(com.branoro.news.R.string.mc_dialog_loading);
                    tips_tv.setText(string + event.getProgress() + "%");
                    process_tv.setText(string + event.getProgress() + "%");
                } else {
                    tips_tv.setText(com.branoro.news.R.string.loading);
                    process_tv.setText(com.branoro.news.R.string.loading);
                }
            }
        } else {
            if (event.getState() == 3) {
                tips_tv.setText(com.branoro.wrap.R.string.tips_module_install_success);
                loadModuleWeb(moduleInfo);
            } else if (event.getState() == 2) {
                tips_tv.setText(com.branoro.connect.R.string.app_installing);
                loadingTipsText.setText(com.branoro.connect.R.string.app_installing);
                loadingTipsText.setVisibility(View.VISIBLE);
            } else if (event.getState() == 6) {
                tips_tv.setText(com.branoro.connect.R.string.waiting);
                loadingTipsText.setText(com.branoro.connect.R.string.waiting);
                loadingTipsText.setVisibility(View.VISIBLE);
            } else {
                if (event.getProgress() >= 0) {
                    String string = getString(com.branoro.news.R.string.mc_dialog_loading);
                    tips_tv.setText(string + event.getProgress() + "%");
                    loadingTipsText.setText(string + event.getProgress() + "%");
                } else {
                    process_tv.setText(com.branoro.news.R.string.loading);
                    loadingTipsText.setText(com.branoro.news.R.string.loading);
                }
                loadingTipsText.setVisibility(View.VISIBLE);
            }
        }
        AppMethodBeat.o(51976);
    }

    // A failed refresh of this module shows the retry UI while the wait layout is up.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        AppMethodBeat.i(51977);
        if (moduleInfo == null || !moduleInfo.getIdentifier().equals(event.getModule().getIdentifier())) {
            AppMethodBeat.o(51977);
            return;
        }
        reLoadWebView();
        AppMethodBeat.o(51977);
    }

    // Passes the location JSON to the page's location update function when the event and appView
    // exist.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatingMapLocationEvent event) {
        AppMethodBeat.i(51978);
        MLog.d("locationing ModuleWebActivity onEvent UpdatingMapLocationEvent " + AppUtil.getProcessName());
        if (event != null && appView != null) {
            appView.sendJavascript("javascript:mideaUpdateLocation(" + event.getJsonObject() + ")");
        }
        AppMethodBeat.o(51978);
    }

    /**
     * 使用、停用、删除模块后，刷新Web
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshWebEvent event) {
        AppMethodBeat.i(51979);
        // webView is null until initCordova runs; the catch keeps an early event from crashing.
        try {
            webView.reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(51979);
    }

    /**
     * 被踢下线event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AidlKickedEvent event) {
        AppMethodBeat.i(51980);
        finish();
        AppMethodBeat.o(51980);
    }

    // Only these eight values are kept. Nulls are stored as empty strings and a null service id as
    // 0, so after restore the fields hold empty strings and 0 instead of null; moduleInfo and the
    // remote interfaces are not saved.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        AppMethodBeat.i(51981);
        outState.putString("identifier", identifier == null ? "" : identifier);
        outState.putSerializable("from", from);
        outState.putString("url", url == null ? "" : url);
        outState.putString("title", title == null ? "" : title);
        outState.putString("content", content == null ? "" : content);
        outState.putString("imageUrl", imageUrl == null ? "" : imageUrl);
        outState.putInt("shareRange", shareRange);
        outState.putInt("sid", serviceNoId == null ? 0 : serviceNoId);
        super.onSaveInstanceState(outState);
        AppMethodBeat.o(51981);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        AppMethodBeat.i(51983);
        super.onRestoreInstanceState(savedInstanceState);
        identifier = savedInstanceState.getString("identifier");
        from = (From) savedInstanceState.getSerializable("from");
        url = savedInstanceState.getString("url");
        title = savedInstanceState.getString("title");
        content = savedInstanceState.getString("content");
        imageUrl = savedInstanceState.getString("imageUrl");
        shareRange = savedInstanceState.getInt("shareRange");
        // A null sid comes back as 0, which the positive-id checks treat as no service.
        serviceNoId = savedInstanceState.getInt("sid");
        AppMethodBeat.o(51983);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppMethodBeat.i(51984);
        super.onActivityResult(requestCode, resultCode, intent);
        AppMethodBeat.o(51984);
    }

    // Starts ScannerService and registers scanReceiver; setting filter is what makes onDestroy
    // unregister it.
    public void initScanner() {
        AppMethodBeat.i(51987);
        Intent mIntent = new Intent(this, ScannerService.class);
        startService(mIntent);
        filter = new IntentFilter();
        filter.addAction("com.branoro.scanner.receiver");
        registerReceiver(scanReceiver, filter);
        AppMethodBeat.o(51987);
    }

    // Tells listeners which module came back to the front, and runs a pending page callback once
    // before clearing it.
    @Override
    protected void onResume() {
        AppMethodBeat.i(51986);
        super.onResume();
        if (!TextUtils.isEmpty(identifier)) {
            EventBus.getDefault().post(new WebViewOnResumeEvent(identifier));
        }
        if (!TextUtils.isEmpty(mH5CallbackFunction)) {
            WebViewUtils.evaluateJavascript(webView, mH5CallbackFunction, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    AppMethodBeat.i(51995);
                    MLog.d("H5CallbackFunction callback");
                    AppMethodBeat.o(51995);
                }
            });
            mH5CallbackFunction = null;
        }
        AppMethodBeat.o(51986);
    }

    public void setH5CallbackFunction(String h5CallbackFunction) {
        mH5CallbackFunction = h5CallbackFunction;
    }

    // Hides the web view and container behind the loading background; closeLoading reverses each
    // step.
    public void openLoading() {
        AppMethodBeat.i(51990);
        webView.setVisibility(View.INVISIBLE);
        loading_bg.setVisibility(View.VISIBLE);
        tips_tv.setVisibility(View.VISIBLE);
        container.setVisibility(View.INVISIBLE);
        AppMethodBeat.o(51990);
    }

    // Passes a join point with id and data to ApmAspect.loadH5Result, then returns the normal
    // message handling's result unchanged.
    @McAspect
    @Override
    public Object onMessage(String id, Object data) {
        AppMethodBeat.i(51994);
        JoinPoint joinPoint = Factory.makeJP(joinPointOnMessage, this, this, id, data);
        ApmAspect.aspectOf().loadH5Result(joinPoint);
        Object onMessage = super.onMessage(id, data);
        AppMethodBeat.o(51994);
        return onMessage;
    }

    // Loads nothing itself: it shows the failure text and the retry button, and only while the
    // wait layout is still up.
    private void reLoadWebView() {
        AppMethodBeat.i(51991);
        if (isLoading && showWaitView) {
            tips_tv.setText(com.branoro.wrap.R.string.tips_load_fail);
            re_loading_btn.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(51991);
    }

    // Ends the loading phase for good; with isLoading false, later errors no longer bring back the
    // retry button.
    private void closeLoading() {
        AppMethodBeat.i(51989);
        isLoading = false;
        webView.setVisibility(View.VISIBLE);
        loading_bg.setVisibility(View.GONE);
        re_loading_btn.setVisibility(View.GONE);
        tips_tv.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        AppMethodBeat.o(51989);
    }

    // Closes the wait layout when this event arrives.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenWebviewEvent event) {
        AppMethodBeat.i(51988);
        closeLoading();
        AppMethodBeat.o(51988);
    }

    // Refreshes the module record, then unregisters receivers and the pending binder listener and
    // stops shake and location updates in one try block, so one failure skips the rest.
    // container.removeAllViews detaches the web view, and super.onDestroy runs in finally.
    @Override
    public void onDestroy() {
        AppMethodBeat.i(51900);
        MLog.v(TAG, "onDestroy");

        if (iModule != null) {
            try {
                iModule.refreshModule(moduleInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        try {
            if (attachmentReceiver != null) {
                unregisterReceiver(attachmentReceiver);
            }
            if (pdaScanReceiver != null) {
                unregisterReceiver(pdaScanReceiver);
            }
            // filter is set only by initScanner, so it marks scanReceiver as registered.
            if (filter != null) {
                unregisterReceiver(scanReceiver);
            }
            // BindWebService is still registered only when the connection event never arrived.
            if (bindWebService != null && EventBus.getDefault().isRegistered(bindWebService)) {
                EventBus.getDefault().unregister(bindWebService);
            }
            if (iPlugin != null) {
                iPlugin.shakeStop();
            }
            if (iMap != null) {
                iMap.stopUpdatingLocation();
            }
        } catch (Exception e) {
            MLog.e(e);
        }
        try {
            container.removeAllViews();
        } catch (Exception e) {
            MLog.e(e);
        } finally {
            super.onDestroy();
            AppMethodBeat.o(51900);
        }
    }

    // When the app goes to the background, calls the page's sleep function.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AidlAppBackGroundEvent event) {
        AppMethodBeat.i(51992);
        MLog.d(TAG, "AidlAppBackGroundEvent");
        webView.loadUrl("javascript:mideaSleepCall()");
        AppMethodBeat.o(51992);
    }

    // Passes each focus change to AppMethodBeat after the normal handling.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    // Gson target for the jsStr result; field names match the script's keys. shareRange starts at
    // Integer.MIN_VALUE so a missing key can be told apart from any real value, and loading 1
    // makes handlerJsResult only show a toast.
    public static class WebMetaInfo {
        private String description;
        private String shortcutIcon;
        private String title;
        private String wxUrl;
        private int shareRange = Integer.MIN_VALUE;
        private int loading;

        public String getDescription() {
            return description;
        }

        public int getLoading() {
            return loading;
        }

        public int getShareRange() {
            return shareRange;
        }

        public String getShortcutIcon() {
            return shortcutIcon;
        }

        public String getTitle() {
            return title;
        }

        public String getWxUrl() {
            return wxUrl;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLoading(int loading) {
            this.loading = loading;
        }

        public void setShareRange(int shareRange) {
            this.shareRange = shareRange;
        }

        public void setShortcutIcon(String shortcutIcon) {
            this.shortcutIcon = shortcutIcon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWxUrl(String wxUrl) {
            this.wxUrl = wxUrl;
        }
    }

    // Waits for the web service connection. It registers for the sticky connection event and also
    // fires itself when already connected; hasInit makes the setup run once whichever comes first.
    // After taking the remote interfaces it unregisters and calls doAfterWebServiceBinding.
    public class BindWebService {
        private boolean hasInit;

        BindWebService() {
            AppMethodBeat.i(94356);
            hasInit = false;
            EventBus.getDefault().register(this);
            if (WebAidlManger.isConnected()) {
                onEvent(new WebServiceConnectEvent(null));
            }
            AppMethodBeat.o(94356);
        }

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onEvent(WebServiceConnectEvent event) {
            AppMethodBeat.i(94359);
            if (!hasInit) {
                hasInit = true;
                iModule = WebAidlManger.getInterface().getIModule();
                iApplication = WebAidlManger.getInterface().getIApplication();
                iServiceNo = WebAidlManger.getInterface().getIServiceNo();
                iAttachment = WebAidlManger.getInterface().getIAttachment();
                iMap = WebAidlManger.getInterface().getIMap();
                iMop = WebAidlManger.getInterface().getIMop();
                iPlugin = WebAidlManger.getInterface().getIPlugin();
                EventBus.getDefault().unregister(this);
                doAfterWebServiceBinding();
            }
            AppMethodBeat.o(94359);
        }
    }

    // Long-press menu for images: save is always offered, and scan QR only after detection finds a
    // code in the pressed image.
    private class OnWebViewLongClickListener implements View.OnLongClickListener {
        private String mUrl;
        /**
         * One shared option object, so remove and re-add find it through the id-based equals.
         */
        private final Option qrCodeOption = new Option(com.branoro.connect.R.string.photo_view_action_more_qr);
        private com.google.zxing.Result qrResult;
        private ArrayList<Option> options = new ArrayList<>();
        private McActionSheet.ListAdapter<Option> mAdapter;

        @SuppressLint("MissingPermission")
        OnWebViewLongClickListener() {
            AppMethodBeat.i(122694);
            options.add(new Option(com.branoro.connect.R.string.photo_view_action_more_save));
            mAdapter = new McActionSheet.ListAdapter<>(options);
            mAdapter.setOnItemClickListener((sheet, holder, option) -> {
                AppMethodBeat.i(122705);
                switch (option.id) {
                    // Saving asks for storage permission first and runs only when it is granted.
                    case com.branoro.connect.R.string.photo_view_action_more_save:
                        @SuppressLint("MissingPermission")
                        RxPermissions rxPermissions = new RxPermissions(getActivity());
                        rxPermissions.request2(
                                getString(com.branoro.connect.R.string.write_permission_title),
                                getString(com.branoro.connect.R.string.write_permission_for_save_photo),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).subscribe(granted -> {
                            AppMethodBeat.i(122706);
                            if (granted) {
                                saveToLocal();
                            }
                            AppMethodBeat.o(122706);
                        }, MLog::e);
                        break;
                    case com.branoro.connect.R.string.photo_view_action_more_qr:
                        // qrResult holds the last decoded code and goes to the normal scan
                        // handling.
                        if (qrResult != null) {
                            new MideaScanCallback(ModuleWebActivity.this).onAnalyzeSuccess(null, qrResult);
                        }
                        break;
                    default:
                        break;
                }
                AppMethodBeat.o(122705);
            });
            AppMethodBeat.o(122694);
        }

        /**
         * Downloads the image file through Glide off the main thread, saves it to the gallery on
         * the main thread and shows a success or failure tip; bound to the lifecycle.
         */
        @SuppressLint("MissingPermission")
        @RequiresPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        private void saveToLocal() {
            AppMethodBeat.i(122696);
            Observable.just(mUrl).subscribeOn(Schedulers.io())
                    .map(s -> {
                        AppMethodBeat.i(122704);
                        File imageFile = Glide.with(getContext())
                                .download(Uri.parse(s))
                                .submit().get();
                        AppMethodBeat.o(122704);
                        return imageFile;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(imageFile -> {
                        AppMethodBeat.i(122703);
                        String result = GalleryUtil.saveImageToGallery(getContext(), imageFile.getAbsolutePath());
                        AppMethodBeat.o(122703);
                        return result;
                    })
                    .compose(bindToLifecycle())
                    .subscribe(s -> {
                        AppMethodBeat.i(122702);
                        showTips(2, getString(com.branoro.connect.R.string.p_session_save_to_gallery_success));
                        AppMethodBeat.o(122702);
                    }, (e) -> {
                        AppMethodBeat.i(122701);
                        MLog.e(e);
                        showTips(3, getString(com.branoro.connect.R.string.p_session_save_to_gallery_failed));
                        AppMethodBeat.o(122701);
                    });
            AppMethodBeat.o(122696);
        }

        /**
         * Loads the image at up to 1000 by 1000 on an io thread and tries scanQRImageZbar, then
         * scanQRImageZXing. A found code adds the scan option to the open sheet; with no code, map
         * returns null, which RxJava 2 treats as an error, so it is only logged and the option
         * stays out.
         */
        private void detectQrCode(String url) {
            AppMethodBeat.i(122697);
            Observable.fromCallable(() -> {
                AppMethodBeat.i(122700);
                Bitmap bitmap;
                // The cast expects Glide to return a BitmapDrawable; any other drawable throws and
                // is logged.
                bitmap = ((BitmapDrawable) GlideApp.with(getActivity())
                        .load(url)
                        .submit(1000, 1000).get())
                        .getBitmap();
                AppMethodBeat.o(122700);
                return bitmap;
            }).subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .map(bitmap -> {
                        AppMethodBeat.i(122699);
                        qrResult = CodeUtils.scanQRImageZbar(bitmap);
                        if (qrResult == null) {
                            qrResult = CodeUtils.scanQRImageZXing(bitmap);
                        }
                        AppMethodBeat.o(122699);
                        return qrResult;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        AppMethodBeat.i(122698);
                        int pos = mAdapter.getItemCount();
                        options.add(qrCodeOption);
                        mAdapter.notifyItemInserted(pos);
                        AppMethodBeat.o(122698);
                    }, MLog::e);
            AppMethodBeat.o(122697);
        }

        /**
         * Only image hits are handled; other long presses return false so the web view keeps its
         * default behavior.
         */
        @Override
        public boolean onLongClick(View v) {
            AppMethodBeat.i(122695);
            WebView.HitTestResult result = webView.getHitTestResult();
            if (result == null) {
                AppMethodBeat.o(122695);
                return false;
            }
            if (result.getType() != WebView.HitTestResult.IMAGE_TYPE) {
                AppMethodBeat.o(122695);
                return false;
            }
            // The QR option is removed before the sheet shows, so a code from an earlier image
            // never carries over.
            mUrl = result.getExtra();
            options.remove(qrCodeOption);
            new McActionSheet.Builder()
                    .setAdapter(mAdapter)
                    .build()
                    .show(getSupportFragmentManager());
            detectQrCode(mUrl);
            AppMethodBeat.o(122695);
            return true;
        }
    }

    // Menu entry keyed by a string resource id; equals compares ids, and toString returns that
    // resource's text.
    private class Option {
        int id;

        public Option(int id) {
            this.id = id;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Option && ((Option) o).id == this.id;
        }

        @Override
        public String toString() {
            AppMethodBeat.i(101685);
            String S = getString(id);
            AppMethodBeat.o(101685);
            return S;
        }
    }

}
