/*
 * Shows the login screen by placing a LoginFragment into login_layout. The fragment can be
 * prefilled with a username and password that the caller put into the intent through
 * IntentBuilder. onCreate reads those two extras into fields and passes them to getLoginFragment,
 * which builds the fragment. The builder gives every intent FLAG_ACTIVITY_CLEAR_TOP at first and
 * adds FLAG_ACTIVITY_NEW_TASK in start().
 */
package com.drarezo.start.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.drarezo.base.annotation.McAspect;
import com.drarezo.start.fragment.LoginFragment;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.utils.FragmentUtil;

/**
 * 描述： 登录
 */
public class LoginActivity extends McBaseActivity {
    /**
     * Extra keys shared by the builder, which writes them, and onCreate, which reads them.
     */
    private static final String EXTRA_USERNAME = "user";
    private static final String EXTRA_PASSWORD = "password";

    /**
     * Stay null when the intent has no extras or lacks the key.
     */
    private String extraUsername;
    private String extraPassword;



    public static IntentBuilder intent(Context context) {
        AppMethodBeat.i(129247);
        IntentBuilder intentBuilder = new IntentBuilder(context);
        AppMethodBeat.o(129247);
        return intentBuilder;
    }

    public static class IntentBuilder {
        private Intent intent;
        private Context context;

        private IntentBuilder(Context context) {
            AppMethodBeat.i(68088);
            this.context = context;
            intent = new Intent(context, LoginActivity.class);
            // CLEAR_TOP is the starting flag set; flags() replaces it and removeFlags() can clear
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AppMethodBeat.o(68088);
        }

        public IntentBuilder password(String password) {
            AppMethodBeat.i(68090);
            intent.putExtra(EXTRA_PASSWORD, password);
            AppMethodBeat.o(68090);
            return this;
        }

        public IntentBuilder user(String username) {
            AppMethodBeat.i(68089);
            intent.putExtra(EXTRA_USERNAME, username);
            AppMethodBeat.o(68089);
            return this;
        }

        public IntentBuilder flags(int flags) {
            AppMethodBeat.i(68091);
            intent.setFlags(flags);
            AppMethodBeat.o(68091);
            return this;
        }

        public IntentBuilder addFlags(int flags) {
            AppMethodBeat.i(68092);
            intent.addFlags(flags);
            AppMethodBeat.o(68092);
            return this;
        }


        /**
         * Clears only the given bits with a mask. Starting from CLEAR_TOP plus NEW_TASK
         * (0x14000000), removeFlags(CLEAR_TOP) leaves 0x10000000.
         */
        public IntentBuilder removeFlags(int flags) {
            AppMethodBeat.i(68093);
            intent.setFlags(intent.getFlags() & (~flags));
            AppMethodBeat.o(68093);
            return this;
        }



        public void start() {
            AppMethodBeat.i(68094);
            // NEW_TASK is added whatever the context is, so removing it with removeFlags before
            // start() has no effect.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            AppMethodBeat.o(68094);
        }
        /**
         * Returns the intent without the NEW_TASK flag that start() adds.
         */
        public Intent get() {
            return intent;
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    @Override
    public boolean hasActionbar() {
        return false;
    }

    @Override
    protected void initStatusBar() {
        AppMethodBeat.i(129237);
        super.initStatusBar();
        AppMethodBeat.o(129237);
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(129240);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // getExtras() returns null when the intent carries no extras, so this check guards the key
        // lookups.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(EXTRA_USERNAME)) {
                extraUsername = extras.getString(EXTRA_USERNAME);
            }
            if (extras.containsKey(EXTRA_PASSWORD)) {
                extraPassword = extras.getString(EXTRA_PASSWORD);
            }
        }
        // Runs on every onCreate, so a recreated activity replaces the container's fragment again
        // with one built from the same extras.
        FragmentUtil.replaceFragment(getSupportFragmentManager(), getLoginFragment(extraUsername, extraPassword), R.id.login_layout);
        AppMethodBeat.o(129240);
    }
    @McAspect
    public Fragment getLoginFragment(String username, String password) {
        AppMethodBeat.i(129244);
        LoginFragment loginFragment = LoginFragment.newInstance(username, password);
        AppMethodBeat.o(129244);
        return loginFragment;
    }

}
