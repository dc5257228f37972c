/*
 * Stand-in for the Weex SDK (com.taobao.android:weex_sdk), whose JavaScript engine is native code
 * that cannot run here. It keeps the API the app calls; see WXSDKInstance for what rendering does.
 */
package com.taobao.weex;

import android.content.Context;
import android.view.View;

import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;

import java.util.Map;

/**
 * One Weex page. Rendering loads the page's bundle (a local file or asset; a remote URL is not
 * fetched) and hands the listener an empty RenderContainer for it, since no JavaScript engine
 * runs the bundle. A bundle that cannot be read is reported through onException.
 */
public class WXSDKInstance {
    private final Context mContext;
    private IWXRenderListener mRenderListener;
    private RenderContainer mRenderContainer;
    private String mBundle;
    /** True once a render has finished. */
    public boolean mEnd;

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    /** Renders a page from its bundle text. */
    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy flag) {
        mBundle = template;
        if (template == null || template.isEmpty()) {
            fail("wx_render_err", "empty bundle of " + pageName);
            return;
        }
        mRenderContainer = new RenderContainer(mContext);
        mEnd = true;
        if (mRenderListener != null) {
            mRenderListener.onViewCreated(this, mRenderContainer);
            mRenderListener.onRenderSuccess(this, mRenderContainer.getWidth(), mRenderContainer.getHeight());
        }
    }

    /** Renders a page from the bundle at a URL; only file:// and asset paths can be read here. */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
        String bundle = url == null ? null : WXFileUtils.loadFileOrAsset(url, mContext);
        if (bundle == null || bundle.isEmpty()) {
            fail("wx_network_error", "cannot load " + url);
            return;
        }
        render(pageName, bundle, options, jsonInitData, flag);
    }

    private void fail(String errCode, String msg) {
        mEnd = false;
        if (mRenderListener != null) {
            mRenderListener.onException(this, errCode, msg);
        }
    }

    /** The bundle text of the last render. */
    public String getBundle() {
        return mBundle;
    }

    public View getContainerView() {
        return mRenderContainer;
    }

    /** Events go to the page's script; with no engine there is no script to receive them. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        destroy();
    }

    public void destroy() {
        mRenderListener = null;
        mRenderContainer = null;
        mEnd = false;
    }
}
