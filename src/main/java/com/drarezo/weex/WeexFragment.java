package com.drarezo.weex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarezo.base.BaseFragment;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;

import java.util.HashMap;

public class WeexFragment extends BaseFragment implements IWXRenderListener {
    public static final String BUNDLE_URL = "bundleUrl";
    public static final String PAGE_NAME = "pageName";
    private static final String LOCAL_FILE_SCHEMA = "file://";

    private String mBundleUrl;
    private String mPageName;
    private RelativeLayout mContainer;
    private WXSDKInstance mWXSDKInstance;

    public static WeexFragment newInstance(String pageName, String bundleUrl) {
        AppMethodBeat.i(49459);
        WeexFragment fragment = new WeexFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_URL, bundleUrl);
        bundle.putString(PAGE_NAME, pageName);
        fragment.setArguments(bundle);
        AppMethodBeat.o(49459);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(49460);
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The container is inflated once, in onCreate, so it outlives view recreation.
        // onCreateView returns this same object each time.
        mContainer = (RelativeLayout) View.inflate(getContext(), R.layout.fragment_weex, null);
        if (bundle != null) {
            this.mBundleUrl = bundle.getString(BUNDLE_URL);
            this.mPageName = bundle.getString(PAGE_NAME);
        }
        // When only a URL is given, the page name is its last path segment: a/b/home.js gives
        // home.js. A URL with no slash is used whole, since lastIndexOf returns -1 and the
        // substring starts at 0.
        if (!TextUtils.isEmpty(this.mBundleUrl) && TextUtils.isEmpty(this.mPageName)) {
            this.mPageName = this.mBundleUrl.substring(this.mBundleUrl.lastIndexOf("/") + 1);
        }
        // One instance serves the fragment's whole life. Registering this fragment as listener
        // routes the render callbacks below to it.
        this.mWXSDKInstance = new WXSDKInstance(getActivity());
        this.mWXSDKInstance.registerRenderListener(this);
        AppMethodBeat.o(49460);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        AppMethodBeat.i(49461);
        // A view can have only one parent, so the reused container is detached from its previous
        // parent before being returned; adding it again while still attached would throw.
        if (this.mContainer.getParent() != null) {
            ((ViewGroup) this.mContainer.getParent()).removeView(this.mContainer);
        }
        AppMethodBeat.o(49461);
        return this.mContainer;
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(49468);
        super.onDestroy();
        if (this.mWXSDKInstance != null) {
            this.mWXSDKInstance.onActivityDestroy();
        }
        AppMethodBeat.o(49468);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(49465);
        super.onDestroyView();
        AppMethodBeat.o(49465);
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(49466);
        super.onPause();
        if (this.mWXSDKInstance != null) {
            this.mWXSDKInstance.onActivityPause();
        }
        AppMethodBeat.o(49466);
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(49463);
        super.onResume();
        if (this.mWXSDKInstance != null) {
            this.mWXSDKInstance.onActivityResume();
        }
        AppMethodBeat.o(49463);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(49464);
        super.onStart();
        if (this.mWXSDKInstance != null) {
            this.mWXSDKInstance.onActivityStart();
        }
        AppMethodBeat.o(49464);
    }

    @Override
    public void onStop() {
        AppMethodBeat.i(49467);
        super.onStop();
        if (this.mWXSDKInstance != null) {
            this.mWXSDKInstance.onActivityStop();
        }
        AppMethodBeat.o(49467);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        AppMethodBeat.i(49462);
        super.onViewCreated(view, bundle);
        // Nothing is rendered for a null or empty bundle URL.
        if (!TextUtils.isEmpty(this.mBundleUrl)) {
            if (this.mBundleUrl.startsWith(LOCAL_FILE_SCHEMA)) {
                // Local bundles are read into a string here and rendered from that source. Remote
                // bundles are fetched by the SDK, with the URL also passed as an option under
                // "bundleUrl".
                this.mWXSDKInstance.render(this.mPageName, WXFileUtils.loadFileOrAsset(this.mBundleUrl, getContext()), null, null, WXRenderStrategy.APPEND_ASYNC);
            } else {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("bundleUrl", this.mBundleUrl);
                this.mWXSDKInstance.renderByUrl(this.mPageName, this.mBundleUrl, hashMap, null, WXRenderStrategy.APPEND_ASYNC);
            }
        }
        AppMethodBeat.o(49462);
    }

    /**
     * The SDK calls this with the rendered root view, which is appended to the reused container.
     */
    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        AppMethodBeat.i(49469);
        this.mContainer.addView(view);
        AppMethodBeat.o(49469);
    }
}
