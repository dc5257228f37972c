/*
 * Entry screen that only hosts SplashFragment in R.id.splash_layout, shown with no action bar and
 * no swipe-back. It reports its onCreate and its window focus changes to AppMethodBeat.
 */
package com.drarezo.start.activity;

import android.os.Bundle;

import com.drarezo.start.fragment.SplashFragment;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.databinding.ActivitySplashBinding;
import com.branoro.utils.FragmentUtil;

/**
 * 启动页：应用的入口，页面内容与跳转（隐私协议、引导页、登录或主页）都由 SplashFragment 负责。
 */
public class SplashActivity extends McBaseActivity {

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppMethodBeat.i and the matching .o at the end bracket onCreate with the same id,
        // 250000.
        AppMethodBeat.i(250000);
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        // The layout is set before the replace so that R.id.splash_layout exists as the fragment's
        // container.
        setContentView(binding.getRoot());
        // A recreated activity keeps the fragment that the fragment manager restored.
        if (savedInstanceState == null) {
            FragmentUtil.replaceFragment(getSupportFragmentManager(), SplashFragment.newInstance(), R.id.splash_layout);
        }
        AppMethodBeat.o(250000);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
