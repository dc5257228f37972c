/*
 * Lazily loaded fragment that shows pages in an McWebView placed inside a FrameLayout container,
 * with a progress bar drawn over it. loadUrl only builds and uses the web view while the fragment
 * is prepared and visible; otherwise it stores the URL, and fetchData replays it later.
 * createWebView wraps the view in a Cordova engine with no plugins and installs clients that drive
 * the progress bar, the title listener and in-view navigation. The progress bar is built in
 * doOnViewCreated and rebuilt when its style changes, and the web view is destroyed in
 * onDestroyView and onDestroy.
 */
package com.drarezo.webcore;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.drarezo.base.LazyFragment;
import com.drarezo.util.SizeUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;

import java.util.ArrayList;

public class WebFragment extends LazyFragment{
    /**
     * Null until the first loadUrl that runs while prepared and visible; onDestroyView sets it
     * back to null so a later load builds a new view.
     */
    protected McWebView mWebView;
    protected ProgressBar progressBar;
    protected ViewGroup webContainer;
    // 2 = horizontal bar, anything else = circular spinner
    private int progressStyle = 2;
    /**
     * Holds the URL that loadUrl could not load yet; fetchData reads it, and it is not cleared
     * afterwards.
     */
    protected String url;

    protected OnReceivedTitleListener mOnReceivedTitleListener;

    /**
     * Needs webContainer from createView, since the new bar is added to it. Style 2 gives a
     * full-width horizontal bar; any other value gives a square spinner of 55 dp per side. Either
     * way the bar starts hidden and replaces the field's old reference.
     */
    private void createProgressBar() {
        AppMethodBeat.i(3819);
        if (progressStyle == 2) {
            progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            // The height of 6 is in raw pixels, not dp, unlike the spinner size below.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6);
            progressBar.setLayoutParams(layoutParams);
        } else {
            progressBar = new ProgressBar(getContext());
            int length = SizeUtils.dp2px(getContext(), 55.0F);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(length, length);
            progressBar.setLayoutParams(layoutParams);
        }
        progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.color_progressbar));
        progressBar.setVisibility(View.GONE);
        // The web view is later inserted at index 0, so this bar, added at the end, draws on top
        // of it.
        webContainer.addView(progressBar);
        AppMethodBeat.o(3819);
    }

    public static WebFragment newInstance(){
        AppMethodBeat.i(3794);
        WebFragment fragment = new WebFragment();
        AppMethodBeat.o(3794);
        return fragment;
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(3795);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // The layout root must be a FrameLayout: the cast fails otherwise, and the bar and web
        // view are given FrameLayout.LayoutParams.
        webContainer = (FrameLayout)inflater.inflate(R.layout.fragment_web,container,false);
        AppMethodBeat.o(3795);
        return webContainer;
    }

    protected McWebView createWebView() {
        AppMethodBeat.i(3805);
        final McWebView webView = new McWebView(getContext());
        // The clients below call into the engine that wraps the view (its preferences, bridge and
        // client): it is set up as a Cordova web view without plugins.
        CordovaPreferences preferences = new CordovaPreferences();
        new CordovaWebViewImpl(new McWebViewEngine(webView, preferences))
                .init(new CordovaInterfaceImpl((AppCompatActivity) getActivity()), new ArrayList<PluginEntry>(), preferences);
        // getParentEngine returns the engine that registered itself in the McWebViewEngine
        // constructor above, so both clients share the same engine.
        webView.setWebViewClient(getWebViewClient(webView.getParentEngine()));
        webView.setWebChromeClient(getWebChromeClient(webView.getParentEngine()));
        AppMethodBeat.o(3805);
        return webView;
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(3797);
        createProgressBar();
        AppMethodBeat.o(3797);
    }

    /**
     * Does nothing, and never calls callback, when no web view exists yet or when running below
     * KitKat (API 19). Otherwise the result string is passed straight to callback, which must not
     * be null.
     */
    public void evaluateJavascript(String script, final JsValueCallback callback) {
        AppMethodBeat.i(3816);
        if (mWebView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    AppMethodBeat.i(4056);
                    callback.onReceiveValue(value);
                    AppMethodBeat.o(4056);
                }
            });
        }
        AppMethodBeat.o(3816);
    }

    /**
     * Replays the stored URL; if the fragment is still not prepared and visible, loadUrl just
     * stores it again.
     */
    @Override
    public void fetchData() {
        AppMethodBeat.i(3800);
        loadUrl(url);
        AppMethodBeat.o(3800);
    }

    @NonNull
    public WebChromeClient getWebChromeClient(McWebViewEngine engine) {
        AppMethodBeat.i(3815);
        WebChromeClient webChromeClient = new McWebViewChromeClient(engine) {

            // While loading, shows the bar with the current value (40 sets progress 40 and makes
            // it visible). At 100 it hides the bar. This relies on progressBar having been built
            // in doOnViewCreated, and @CallSuper means overriding subclasses must call this
            // version.
            @CallSuper
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                AppMethodBeat.i(4175);
                if (newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                AppMethodBeat.o(4175);
            }

            // Passes the fragment's web view rather than the title string, and does so only when a
            // listener is set.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                AppMethodBeat.i(4176);
                if (mOnReceivedTitleListener != null) {
                    mOnReceivedTitleListener.onReceivedTitle(mWebView);
                }
                AppMethodBeat.o(4176);
            }
        };
        AppMethodBeat.o(3815);
        return webChromeClient;
    }

    @NonNull
    public WebViewClient getWebViewClient(McWebViewEngine engine) {
        AppMethodBeat.i(3813);
        WebViewClient webViewClient = new McWebViewClient(engine) {
            // Every navigation is loaded in this same view and reported as handled, so links stay
            // inside the fragment. The superclass version of this method is not run.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppMethodBeat.i(4171);
                view.loadUrl(url);
                AppMethodBeat.o(4171);
                return true;
            }
        };
        AppMethodBeat.o(3813);
        return webViewClient;
    }

    /**
     * Example: a call before the fragment is prepared or visible only sets url. A call while both
     * hold creates the web view on first use, inserts it at index 0 with MATCH_PARENT (-1) size
     * under the progress bar, and loads the URL at once.
     */
    public void loadUrl(@NonNull String urlStr) {
        AppMethodBeat.i(3802);
        if (isPrepared() && isFragmentVisible()) {
            if (mWebView == null){
                mWebView = createWebView();
                webContainer.addView(mWebView,0,new FrameLayout.LayoutParams(-1, -1));
            }
            mWebView.loadUrl(urlStr);
        } else {
            url = urlStr;
        }
        AppMethodBeat.o(3802);
    }

    /**
     * Returns true only when the web view exists and steps back in its history. False leaves the
     * back press to the caller.
     */
    @Override
    public boolean onBackPressed() {
        AppMethodBeat.i(3809);
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            AppMethodBeat.o(3809);
            return true;
        }
        AppMethodBeat.o(3809);
        return false;
    }

    /**
     * Empties the container, then destroys any web view still held. If onDestroyView has already
     * run, mWebView is null and the view is not destroyed twice.
     */
    @Override
    public void onDestroy() {
        AppMethodBeat.i(3798);
        if (webContainer != null){
            webContainer.removeAllViews();
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
        AppMethodBeat.o(3798);
    }

    /**
     * Setting the field to null after destroy makes the next loadUrl on a recreated view build a
     * new web view instead of reusing the destroyed one.
     */
    @Override
    public void onDestroyView() {
        AppMethodBeat.i(3807);
        if (mWebView != null){
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
        AppMethodBeat.o(3807);
    }

    public void setOnReceivedTitleListener(OnReceivedTitleListener mOnReceivedTitleListener) {
        this.mOnReceivedTitleListener = mOnReceivedTitleListener;
    }

    /**
     * The bar is rebuilt only when the style changes and a bar already exists. Before
     * doOnViewCreated the style is just stored for the first build. A rebuilt bar starts hidden,
     * with no progress carried over.
     */
    public void setProgressStyle(int progressStyle) {
        AppMethodBeat.i(3822);
        if (this.progressStyle != progressStyle) {
            this.progressStyle = progressStyle;
            if (progressBar != null) {
                webContainer.removeView(progressBar);
                createProgressBar();
            }
        }
        AppMethodBeat.o(3822);
    }

    /**
     * Called on each title update with the fragment's web view; the title is not passed.
     */
    public interface OnReceivedTitleListener {
        void onReceivedTitle(McWebView webView);
    }

    public interface JsValueCallback {
        void onReceiveValue(String value);
    }


}
