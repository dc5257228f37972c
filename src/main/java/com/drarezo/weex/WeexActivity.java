/*
 * Hosts a single WeexFragment in a full-screen FrameLayout made in code, taking the page name and
 * bundle URL from intent extras. IntentBuilder fills those extras and the flags in chained calls,
 * then starts the activity. Both sides use the WeexFragment key constants, so the extras that the
 * builder writes are the ones onCreate reads.
 */
package com.drarezo.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.drarezo.base.BaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.utils.FragmentUtil;

public class WeexActivity extends BaseActivity {

    public static IntentBuilder intent(Context context) {
        AppMethodBeat.i(122724);
        IntentBuilder intentBuilder = new IntentBuilder(context);
        AppMethodBeat.o(122724);
        return intentBuilder;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(122723);
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        // The container needs this id because FragmentUtil places the fragment by container id.
        frameLayout.setId(com.branoro.wrap.R.id.frameLayout);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(frameLayout);
        Intent intent = getIntent();
        // A missing extra reads as null. The toolbar title uses the raw pageName, while
        // WeexFragment may derive its own page name from the bundle URL when pageName is empty.
        if (intent != null) {
            String pageName = intent.getStringExtra(WeexFragment.PAGE_NAME);
            String bundleUrl = intent.getStringExtra(WeexFragment.BUNDLE_URL);
            setToolbarTitle(pageName);
            FragmentUtil.replaceFragment(getSupportFragmentManager(), WeexFragment.newInstance(pageName, bundleUrl), com.branoro.wrap.R.id.frameLayout);
        }
        AppMethodBeat.o(122723);
    }

    public static class IntentBuilder {
        private Context context;
        private Intent intent;

        /**
         * Each builder wraps one Intent aimed at WeexActivity, and start launches it with the same
         * context.
         */
        public IntentBuilder(Context context) {
            AppMethodBeat.i(78366);
            this.context = context;
            this.intent = new Intent(context, WeexActivity.class);
            AppMethodBeat.o(78366);
        }

        public IntentBuilder bundleUrl(String val) {
            AppMethodBeat.i(78368);
            this.intent.putExtra(WeexFragment.BUNDLE_URL, val);
            AppMethodBeat.o(78368);
            return this;
        }

        /**
         * setFlags replaces any flags set earlier instead of adding to them.
         */
        public IntentBuilder flags(int flags) {
            AppMethodBeat.i(78369);
            this.intent.setFlags(flags);
            AppMethodBeat.o(78369);
            return this;
        }

        public IntentBuilder pageName(String val) {
            AppMethodBeat.i(78367);
            this.intent.putExtra(WeexFragment.PAGE_NAME, val);
            AppMethodBeat.o(78367);
            return this;
        }

        /**
         * When the context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK, which
         * callers can pass through flags.
         */
        public void start() {
            AppMethodBeat.i(78370);
            this.context.startActivity(this.intent);
            AppMethodBeat.o(78370);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
