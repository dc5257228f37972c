/*
 * Shows a web page or an installed local module package, chosen by a URL argument, inside a
 * Cordova-based web view in a fragment. newInstance stores the URL. onViewCreated builds and
 * configures the web view, then getUrl passes the URL to initByUrl. initByUrl resolves a
 * ModuleInfo: a synthetic one for web URLs, otherwise one read from the module database, fetching
 * widgets first if it is absent. It then starts loadModule through setUserVisibleHint. loadModule
 * loads the page, starts a module download whose EventBus events drive the loading text and the
 * final load, or opens an external app. Navigations go first through overrideUrlLoading for
 * special markers and schemes, then through fillInUrl, which adds the user id, token and language.
 * The firstLoad flag, cleared when a page finishes, stops resume and visibility changes from
 * loading again.
 */
package com.drarezo.found.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.annotation.McAspect;
import com.drarezo.decorate.WebLinkHelper;
import com.drarezo.found.event.RefreshFoundCountEvent;
import com.drarezo.log.MLog;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ToastUtils;
import com.drarezo.webcore.McWebView;
import com.drarezo.webcore.McWebViewChromeClient;
import com.drarezo.webcore.McWebViewClient;
import com.drarezo.webcore.McWebViewEngine;
import com.branoro.activity.PdfDisplayActivity;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.common.sdk.util.URL;
import com.branoro.common.sdk.util.URLParser;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.R;
import com.branoro.events.TitleBarEvent;
import com.branoro.fragment.MideaCordovaFragment;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.bean.AfterGetWidgets;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.bean.PluginBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.RefreshModuleChangeEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.utils.RxBus;
import com.branoro.web.WebAidlManger;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.sql.SQLException;
import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Web-view fragment whose state flows from the "url" argument to moduleInfo to a load. Loading UI
 * (loadingPb, loading_tv, progress_bar) is updated from the web clients and from module events on
 * the main thread.
 */
public class FoundWebFragment extends MideaCordovaFragment {

    /**
     * Parent into which afterViews adds the web view, filling it.
     */
    @BindView(com.branoro.news.R.id.container)
    RelativeLayout container;
    /**
     * Title bar shown or hidden by the sticky TitleBarEvent subscriber.
     */
    @BindView(R.id.mc_common_title_rl)
    public  View mc_common_title_rl;

    /**
     * Called from onViewCreated with drag_layout before init; the body is empty, so any effect
     * comes only from the McAspect annotation.
     */
    @McAspect
    private void setHeaderPadding(RelativeLayout drag_layout) {

    }

    @BindView(R.id.drag_layout)
    RelativeLayout drag_layout;

    /**
     * Spinner hidden by finish() and shown again by handleLoadModule.
     */
    @BindView(R.id.loading_pb)
    MaterialProgressBar loadingPb;
    /**
     * Status text that shows reload, install, waiting or download-percent messages.
     */
    @BindView(R.id.loading_tv)
    TextView loading_tv;
    /**
     * Page-load progress, driven by MyWebChromeClient.onProgressChanged.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(com.branoro.wrap.R.id.loading_layout)
    View loadingLayout;

    /**
     * True until a page finishes loading. While true, a resume or visibility change with a known
     * moduleInfo starts a load. resetLoad sets it back to true.
     */
    private boolean firstLoad = true;
    /**
     * Picks the format string for the user-agent suffix built in afterViews.
     */
    private UserAgentType userAgentType = UserAgentType.FOUND;
    /**
     * The Cordova view cast to McWebView in afterViews; it is null before that.
     */
    private McWebView webView;
    /**
     * Last URL passed to initByUrl. It is loaded for web-type modules and is the source of the
     * cookie domain.
     */
    private String url;
    /**
     * The "extras" value parsed from a module URL; loadModule pushes it to PluginBean before
     * loading.
     */
    private String h5ExtraStr;
    /**
     * Module being shown. It may be written from an io thread in initByUrl and is read on the main
     * thread.
     */
    private ModuleInfo moduleInfo;


    private boolean loadFailed = false;

    /**
     * Stores the URL under the "url" key that getUrl reads back after the view is created.
     */
    public static FoundWebFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        FoundWebFragment fragment = new FoundWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private String fillInUrl(String url) throws RemoteException {
        if (url != null) {
            //填充用户的信息
            String newUrl = url;
            // Hosts accepted by isTrustedHost that match the marker or "articleDetail" get token
            // and username set without encoding. URLParser errors are only logged, and the URL is
            // kept.
            if (isTrustedHost(url) && (url.contains("corp.example") || url.contains("articleDetail"))) {
                try {
                    URLParser urlParser = new URLParser(url);
                    urlParser.updateParamsWithOutEncode("token", WebAidlManger.getInterface().getIApplication().getAccessToken());
                    urlParser.updateParamsWithOutEncode("username", WebAidlManger.getInterface().getIApplication().getLastUid());
                    newUrl = urlParser.toStringWithOutEncode();
                } catch (Exception e) {
                    MLog.e(e);
                    e.printStackTrace();
                }
            } else {
                // For every other URL, username is set whenever the text "username" appears
                // anywhere. A token is set only for hosts accepted by isTrustedHost.
                if (url.contains("username")) {
                    try {
                        URLParser urlParser = new URLParser(url);
                        urlParser.updateParams("username", WebAidlManger.getInterface().getIApplication().getLastUid());
                        newUrl = urlParser.toStringWithOutEncode();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }

                if (url.contains("token") && isTrustedHost(url)) {
                    try {
                        // Parses newUrl, not url, so the username change made just above is kept.
                        URLParser urlParser = new URLParser(newUrl);
                        urlParser.updateParams("token", WebAidlManger.getInterface().getIApplication().getAccessToken());
                        newUrl = urlParser.toStringWithOutEncode();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (url.contains("$username")) {
                newUrl = newUrl.replace("$username", WebAidlManger.getInterface().getIApplication().getLastUid());
            }
            // The raw token placeholder is replaced only for hosts accepted by isTrustedHost;
            // elsewhere "$mam_token" stays literally in the URL.
            if (url.contains("$mam_token") && isTrustedHost(url)) {
                newUrl = newUrl.replace("$mam_token", WebAidlManger.getInterface().getIApplication().getAccessToken());
            }

            if(url.contains("$language")){
                try {
                    String language = WebAidlManger.getInterface().getIApplication().getLanguage();
                    // An empty language falls back to "zh" and is lowercased before substitution.
                    if(TextUtils.isEmpty(language)){
                        language = "zh";
                    }
                    language = language.toLowerCase();
                    newUrl = newUrl.replace("$language", language);
                } catch (Exception e) {
                    MLog.e(e);
                }
            }
            return newUrl;
        }
        return url;
    }

    /**
     * Whether the url's host is one the user's token may go to: the company's domain, a server the
     * app is built with, or a local page. The host is read as the web view reads it (a backslash
     * ends it too).
     */
    private static boolean isTrustedHost(String url) {
        String host = Uri.parse(url.replace('\\', '/')).getHost();
        if (TextUtils.isEmpty(host)) {
            // A local page: the token goes to no host.
            return url.startsWith("file:");
        }
        host = host.toLowerCase();
        // Matches the domain itself or a subdomain. "x.corp.example" passes, but
        // "othercorp.example" fails because it lacks the leading dot.
        if (host.equals("corp.example") || host.endsWith(".corp.example")) {
            return true;
        }
        // Compares against the hosts of the three configured server URLs, ignoring case.
        for (String server : new String[]{BuildConfigHelper.baseHost(), BuildConfigHelper.mamApi(), BuildConfigHelper.mpmApi()}) {
            if (host.equalsIgnoreCase(Uri.parse(server).getHost())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when there are no arguments. With an empty "url", it only shows a toast and no
     * load begins.
     */
    @McAspect
    private void getUrl() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("url");
            if (!TextUtils.isEmpty(url)) {
                initByUrl(url);
            } else {
                ToastUtils.showShort(mContext, "url is null!");
            }
        }
    }

    /**
     * Creates appView, lets createViews attach it, initialises it with the plugin entries and
     * preferences only once, then tells cordovaInterface about the plugin manager. Each phase's
     * elapsed milliseconds are logged. appView must exist before afterViews reads it.
     */
    @Override
    protected void init() {
        long start = System.currentTimeMillis();
        appView = makeWebView();
        MLog.d("Cordova#makeWebView >>> time: %d", System.currentTimeMillis() - start);
        long initStart = System.currentTimeMillis();
        createViews();
        if (!appView.isInitialized()) {
            appView.init(cordovaInterface, pluginEntries, preferences);
        }
        cordovaInterface.onCordovaInit(appView.getPluginManager());
        MLog.d("Cordova#init other >>> time: %d", System.currentTimeMillis() - initStart);
    }

    /**
     * Configures the web view, then calls getUrl last so the clients, settings and user agent are
     * in place before any load starts. The view stays invisible until a load path sets it to
     * VISIBLE.
     */
    public void afterViews() {
        webView = (McWebView) appView.getView();
        webView.setVisibility(View.INVISIBLE);
        webView.setWebViewClient(new MyWebViewClient(webView.getParentEngine()));
        webView.setWebChromeClient(new MyWebChromeClient(webView.getParentEngine()));
        container.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings ws = webView.getSettings();
        ws.setGeolocationEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setGeolocationDatabasePath(getContext().getFilesDir().getPath());
        String lang = LocaleHelper.getLanguage(getContext());
        // The user agent is the default string plus a suffix built from the format of
        // userAgentType, filled with the app version and the locale language.
        String ua = String.format(userAgentType.getAgent(), URL.APP_VERSION, lang);
        String userAgent = ws.getUserAgentString() + String.format("/corpConnect %s", ua);
        MLog.d("ModuleWebActivity#UserAgent : %s", userAgent);
        ws.setUserAgentString(userAgent);

        // Below KitKat, images are deferred; onPageFinished switches them back on once the page is
        // done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ws.setLoadsImagesAutomatically(true);
        } else {
            ws.setLoadsImagesAutomatically(false);
        }
        getUrl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields here, so they are usable only from onViewCreated
        // onward.
        View view = inflater.inflate(R.layout.fragment_found_web, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Order matters: views are bound, header padding is applied, the web view is created by init,
     * then it is configured and loaded by afterViews.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderPadding(drag_layout);
        init();
        afterViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries a load that has not finished yet when the fragment comes back, if a module is
        // already known.
        if (firstLoad && moduleInfo != null) {
            setUserVisibleHint(true);
        }
    }

    /**
     * Ends a failed or unavailable load: stops the spinner and shows the reload prompt.
     */
    public void finish() {
        loadingPb.setVisibility(View.GONE);
        loading_tv.setText(R.string.pdf_click_reload);
    }

    /**
     * Used as the load trigger: initByUrl calls it with true itself, so a load starts as soon as
     * moduleInfo is known, not only when the fragment is shown.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && firstLoad && moduleInfo != null) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        loadModule();
    }


    /**
     * If moduleInfo is still missing, it retries initByUrl with the stored url, which may fill
     * moduleInfo asynchronously, and shows a toast while it is absent. The work then runs on the
     * main thread. A hidden module that is updatable or not installed is downloaded through
     * update(), and the load then comes from the RefreshModuleProgressEvent with state 3.
     * Otherwise it loads now.
     */
    private void loadModule() {
        if (!TextUtils.isEmpty(h5ExtraStr)) {
            PluginBean.getInstance(getActivity()).setExtrasStr(h5ExtraStr);
        }
        if (moduleInfo == null) {
            if (!TextUtils.isEmpty(url)) {
                initByUrl(url);
            }
        }
        if (moduleInfo == null) {
            ToastUtils.showShort(mContext, R.string.module_not_exist);
        }
        Flowable.just(0).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            // Type 1 is a web page and bypasses the checkModule step.
            if (moduleInfo.getModType() == 1) {
                loadUrl(url);
                webView.setVisibility(View.VISIBLE);
            } else if (ModuleUIHelper.checkModule(getActivity(), moduleInfo, false)) {
                if (moduleInfo.isHidden()) {
                    if (moduleInfo.isUpdatable() || !ModuleBean.getInstance(CommonApplication.getApp()).isExits(moduleInfo)) {
                        ModuleBean.getInstance(CommonApplication.getApp()).update(moduleInfo);
                    } else {
                        loadModuleWeb(moduleInfo);
                    }
                } else {
                    loadModuleWeb(moduleInfo);
                }
            }
        });
    }

    /**
     * Dispatches on module type on the UI thread. Type 0 opens the local package, type 1 loads
     * foreignUrl, and any other type goes to callForeignApp.
     */
    private void loadModuleWeb(ModuleInfo moduleInfo) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (moduleInfo.getModType() == 0) {
                    loadModuleWebInit(moduleInfo.getIdentifier());
                } else if (moduleInfo.getModType() == 1) {
                    loadUrl(moduleInfo.getForeignUrl());
                    webView.setVisibility(View.VISIBLE);
                } else if (moduleInfo.getModType() != 1) {
                    ModuleUIHelper.callForeignApp(getActivity(), moduleInfo);
                }
            }
        });

    }

    /**
     * Loads the installed package file through super.loadUrl, which skips this class's override
     * and so sets no token cookie. If the package is not installed, it shows the reload prompt.
     */
    private void loadModuleWebInit(String identifier) {
        if (ModuleBean.getInstance(CommonApplication.getApp()).isExits(moduleInfo)) {
            try {
                super.loadUrl(URL.getSDFile(identifier));
                webView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                MLog.e(e);
            }
        } else {
            finish();
        }
    }

    /**
     * Rejects an empty identifier with a toast. Otherwise it makes the loading area unclickable
     * and shows the spinner with the fetching-widgets text.
     */
    private void handleLoadModule(final String identifier) {
        if (TextUtils.isEmpty(identifier)) {
            ToastUtils.showShort(mContext, R.string.module_param_error);
            return;
        }
        loadingLayout.setOnClickListener(null);
        loadingPb.setVisibility(View.VISIBLE);
        loading_tv.setText(R.string.get_module_widgets);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        if (moduleInfo != null && moduleInfo.getIdentifier().equals(event.getModuleId())) {
            // 3: downloaded, 2: installing, 6: waiting, otherwise downloading
            if (event.getState() == 3) {
                loadModuleWeb(moduleInfo);
            } else if (event.getState() == 2) {
                loading_tv.setText(R.string.app_installing);
                loading_tv.setVisibility(View.VISIBLE);
            } else if (event.getState() == 6) {
                loading_tv.setText(R.string.waiting);
                loading_tv.setVisibility(View.VISIBLE);
            } else {
                loading_tv.setText(getString(com.branoro.wrap.R.string.downloading) + event.getProgress() + "%");
                loading_tv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        if (moduleInfo != null && moduleInfo.getIdentifier().equals(event.getModule().getIdentifier())) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleChangeEvent event) {
        if (moduleInfo != null && event.getModule() != null && moduleInfo.getIdentifier().equals(event.getModule().getIdentifier())) {
            loading_tv.setVisibility(View.GONE);
            loadModuleWebInit(moduleInfo.getIdentifier());
        }
    }

    /**
     * Empty input is ignored. A web URL gets a synthetic type-1 ModuleInfo and loads at once.
     * Otherwise the module identifier and extras are parsed from the URL. The database lookup runs
     * on an io thread and is bound to the fragment lifecycle. A missing module fetches widgets,
     * queries again and then loads. Parse errors are printed and lookup errors logged, and in both
     * cases no load starts.
     */
    public void initByUrl(String url) {
        if (TextUtils.isEmpty(url))
            return;
        this.url = url;
        if (WebHelper.isWebUrl(url)) {
            moduleInfo = new ModuleInfo();
            moduleInfo.setModType(1);
            moduleInfo.setWidgetType(1);
            moduleInfo.setForeignUrl(url);
            setUserVisibleHint(true);
        } else {
            try {
                final String identifier = WebHelper.getIdentifierByUrl(url);
                final JSONObject jsonObject = WebHelper.getExtraByUrl(url);
                if (jsonObject != null) {
                    h5ExtraStr = jsonObject.optString("extras");
                }
                // A URL without an identifier cannot name a module, so it stops with the reload
                // prompt.
                if (TextUtils.isEmpty(identifier)) {
                    MLog.e(getString(R.string.module_param_error));
                    finish();
                    return;
                }
                Observable.just(identifier)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<String, Boolean>() {
                            @Override
                            public Boolean apply(String s) throws Exception {
                                boolean isDownload = false;
                                moduleInfo = ModuleDao.getInstance(CommonApplication.getApp()).queryForIdentifier(identifier);
                                if (moduleInfo == null) {
                                    isDownload = true;
                                }
                                return isDownload;
                            }
                        })
                        .compose(this.bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean b) throws Exception {
                                // True means the module was not in the database; getWidgets
                                // refreshes it, and the lookup is repeated in doAfter.
                                if (b) {
                                    ModuleBean.getInstance(CommonApplication.getApp()).getWidgets(new AfterGetWidgets() {
                                        @Override
                                        public void doAfter() {
                                            try {
                                                moduleInfo = ModuleDao.getInstance(CommonApplication.getApp()).queryForIdentifier(identifier);
                                                setUserVisibleHint(true);
                                            } catch (SQLException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, false);
                                } else {
                                    setUserVisibleHint(true);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                MLog.e(throwable);
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lets the next resume or visibility change load the page again.
     */
    public void resetLoad() {
        this.firstLoad = true;
    }


    /**
     * Sticky, so the last posted title-bar state is applied as soon as the fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TitleBarEvent event) {
        if (event.show) {
            mc_common_title_rl.setVisibility(View.VISIBLE);
        } else {
            mc_common_title_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Chrome client that adds progress display, geolocation prompts and title handling on top of
     * the Cordova engine's client.
     */
    private class MyWebChromeClient extends McWebViewChromeClient {

        public MyWebChromeClient(McWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            try {
                // At 100 percent the bar is hidden; below that it is updated and shown if hidden.
                // Exceptions, such as views not yet bound, are only logged.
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
        }

        /**
         * Left empty, so the page title is not taken up by this fragment.
         */
        @Override
        public void onReceivedTitle(WebView view, String titleWeb) {
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            RxPermissionsUtils.request(getActivity(), new Pair<>(getContext().getResources().getString(R.string.location_permission_title), getContext().getResources().getString(R.string.location_permission_for_send_im)),
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(aBoolean -> callback.invoke(origin, aBoolean, true));
        }
    }

    /**
     * Loads through Cordova, then stores the token cookie for the domain of the url field.
     */
    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        setTokenInCookies();
    }

    /**
     * CookieSyncManager.createInstance must run before getInstance().sync(). The cookie domain
     * starts at the first dot of the host: "m.a.b" gives ".a.b". Hosts without a dot get no
     * cookie, and any parse error is only printed.
     */
    private void setTokenInCookies() {
        try {
            CookieSyncManager.createInstance(getContext());
            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptCookie(true);
            String domain = new java.net.URL(url).getHost();
            if (domain != null) {
                // 验证该域名是否有二级域名
                if (domain != null && domain.contains(".")) {
                    cm.setCookie(domain.substring(domain.indexOf("."), domain.length()), "token=" + MapSDK.getAccessToken());
                    CookieSyncManager.getInstance().sync();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Web client that marks the first load done and routes navigations through overrideUrlLoading
     * and fillInUrl.
     */
    private class MyWebViewClient extends McWebViewClient {

        public MyWebViewClient(McWebViewEngine parentEngine) {
            super(parentEngine);
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                // Clearing firstLoad stops onResume and setUserVisibleHint from loading again.
                // Images deferred on old devices are turned on here, and a RefreshFoundCountEvent
                // is posted on RxBus.
                firstLoad = false;
                if (webView.getSettings() != null && !webView.getSettings().getLoadsImagesAutomatically())
                    webView.getSettings().setLoadsImagesAutomatically(true);
                RxBus.Companion.getDefault().post(new RefreshFoundCountEvent());
            } catch (Exception e) {
                MLog.e(e);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            MLog.i("overrideUrlLoading:" + url);
            try {
                if (!overrideUrlLoading(url))
                    return super.shouldOverrideUrlLoading(view, fillInUrl(url));
            } catch (RemoteException e) {
                e.printStackTrace();
                return true;
            }
            return true;
        }
    }

    /**
     * Checks in order and handles only the first match. True means handled, and the web view does
     * not load. False leaves the URL to the web view, including when any exception is caught and
     * logged.
     */
    private boolean overrideUrlLoading(String url) {
        try {
            if (TextUtils.isEmpty(url))
                return false;
            String mimeType = WebLinkHelper.INSTANCE.getMimeTypeByUrl(url);
            // The "mc_exit" marker anywhere in the URL, in any case, closes the host activity.
            if (url.toLowerCase().contains("mc_exit")) {
                getActivity().finish();
                return true;
            } else if (url.toLowerCase().contains("mc_open_file")) {
                int mcOpenFile_len = "mc_open_file".length();
                int mcOpenFile_indexOf = url.indexOf("mc_open_file");
                String fileUrl = url.substring(mcOpenFile_indexOf + mcOpenFile_len + 1);
                WebAidlManger.getInterface().getIAttachment().downloadFile1(fileUrl);
                return true;
            } else if (url.toLowerCase().contains("mc_widget_identifier")) {
                // Extras come back as JSON text from the plugin interface; its
                // "mc_widget_identifier" field names the widget opened from the main entry.
                String extra = WebAidlManger.getInterface().getIPlugin().getUrlExtras(url);
                JSONObject jsonObject = new JSONObject(extra);
                String identifier = jsonObject.optString("mc_widget_identifier");
                WebHelper.intent(getActivity())
                        .identifier(identifier)
                        .from(From.MAIN)
                        .start();
                return true;
            } else if (url.toLowerCase().contains("com/map/mam/apps/download")) {
                // App download links go to an outside handler through ACTION_VIEW.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
            else if (url.contains("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url))); //打开拨号界面
                return true;
            } else if (url.contains("sms:")) {
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));//启动系统短信应用
                return true;
            } else if (url.toLowerCase().startsWith("mcwidgetidentifier:")) {
                // "mcwidgetidentifier:abc" splits into two parts, giving "abc". For
                // "mcwidgetidentifier:", split drops the trailing empty part, so identifier stays
                // null and the web view handles the URL.
                String[] split = url.split(":");
                String identifier = null;
                if (split.length >= 2) {
                    identifier = split[1];
                }
                if (TextUtils.isEmpty(identifier)) {
                    return false;
                }
                WebHelper.intent(getActivity())
                        .identifier(identifier)
                        .from(From.MAIN)
                        .start();
                return true;
            } else {
                // A PDF goes to PdfDisplayActivity as a one-item "pdfs" list with request code
                // 0x400 (1024).
                if (TextUtils.equals(mimeType, "application/pdf")) {
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(url);
                    Intent intent = new Intent(getActivity(), PdfDisplayActivity.class);
                    intent.putExtra("pdfs", urls);
                    startActivityForResult(intent, 0x400);
                    return true;
                }
            }
        } catch (Exception e) {
            MLog.e(e);
        }
        return false;
    }
}
