/*
 * A WebView that overlays a horizontal ProgressBar on its top-left corner, can cap its measured
 * height, and sets up its WebSettings on construction. The bar starts hidden. Once
 * initChromeClient installs ProgressChromeClient, each progress report below 100 shows and updates
 * the bar, and 100 hides it. Child views of a WebView move with its content, so onScrollChanged
 * moves the bar to the current scroll offset to keep it at the visible top.
 */
package com.evvavio.views.component;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.SystemConfig;
import com.branoro.agent.trace.core.AppMethodBeat;

public class ProgressWebView extends WebView {
    /**
     * 进度条视图
     */
    protected ProgressBar progressBar;

    /**
     * 最大高度
     */
    protected int maxHeight = -1;

    /**
     * 加载进度监听器
     */
    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            AppMethodBeat.i(45638);
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
            AppMethodBeat.o(45638);
        }
    }

    public ProgressWebView(Context context) {
        super(context);
        AppMethodBeat.i(45643);
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        progressBar
                .setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));
        progressBar.setVisibility(View.GONE);
        addView(progressBar);
        configureSettings(getSettings());
        hglog.d("setWebContentsDebuggingEnabled", SystemConfig.getInstance().getIsDebug());
        // This static WebView setting applies to every WebView in the app process, not only this
        // one, and follows the SystemConfig debug flag.
        setWebContentsDebuggingEnabled(SystemConfig.getInstance().getIsDebug());
        AppMethodBeat.o(45643);
    }

    public void initChromeClient() {
        AppMethodBeat.i(45645);
        setWebChromeClient(new ProgressChromeClient());
        AppMethodBeat.o(45645);
    }

    /**
     * 设置最大显示高度
     *
     * @param maxHeight 最大高度
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(45654);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only shrinks: with maxHeight 300 a measured height of 500 becomes 300, while 200 stays
        // 200; any value below 0, such as the default -1, leaves the measurement unchanged.
        if (maxHeight > -1 && getMeasuredHeight() > maxHeight)
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        AppMethodBeat.o(45654);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AppMethodBeat.i(45653);
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar
                .getLayoutParams();
        // Setting the changed params again makes the layout place the bar at the new scroll
        // position.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
        AppMethodBeat.o(45653);
    }

    /**
     * 配置webview设置
     *
     * @param webSettings 系统配置
     * @return 系统配置WebSettings
     */
    public WebSettings configureSettings(WebSettings webSettings) {
        AppMethodBeat.i(45650);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        webSettings.setDisplayZoomControls(false);

        // The later setCacheMode(WebSettings.LOAD_NO_CACHE) replaces this value, so no cache is
        // used.
        webSettings.setCacheMode(1);
        webSettings.setAllowFileAccess(false);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        AppMethodBeat.o(45650);
        return webSettings;
    }
}
