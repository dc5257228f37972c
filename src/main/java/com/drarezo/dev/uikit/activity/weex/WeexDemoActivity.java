/*
 * Builds its layout in code instead of XML: a full-screen FrameLayout becomes the content view and
 * the only container for the Weex fragment. The page name is used twice, as the fragment's first
 * argument and as the file name inside the bundle URL.
 */
package com.drarezo.dev.uikit.activity.weex;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.drarezo.base.BaseActivity;
import com.drarezo.weex.WeexFragment;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.utils.FragmentUtil;

import java.io.File;

/**
 * 开发者模式 "weexDemo"：渲染放在应用私有目录 weex/index.js 的本地 Weex 示例页
 * （开发者推送到该目录），与 WeexActivity 一样由 WeexFragment 承载。
 */
public class WeexDemoActivity extends BaseActivity {
    private static final String DEMO_PAGE = "index.js";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(250020);
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        // replaceFragment finds its container by this id, so the id has to be set before the
        // fragment is added.
        frameLayout.setId(com.branoro.wrap.R.id.frameLayout);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(frameLayout);
        setToolbarTitle("weexDemo");
        String bundleUrl = "file://" + new File(new File(getFilesDir(), "weex"), DEMO_PAGE).getAbsolutePath();
        FragmentUtil.replaceFragment(getSupportFragmentManager(), WeexFragment.newInstance(DEMO_PAGE, bundleUrl), com.branoro.wrap.R.id.frameLayout);
        AppMethodBeat.o(250020);
    }
}
