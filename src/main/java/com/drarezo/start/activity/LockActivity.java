/*
 * Hosts the app's lock screens: the mode number in the intent picks which fragment fills
 * pattern_lock_layout. The choices are the pattern tip, pattern setup or settings, authentication
 * by pattern plus fingerprint, or fingerprint alone. Callers build the intent with IntentBuilder.
 * onCreate and onNewIntent both route into onStartFragment, which hands the chosen fragment to
 * startFragment and animates only when the activity is already showing. The force extra is read on
 * each back press and decides whether the user may leave.
 */
package com.drarezo.start.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.drarezo.start.fragment.FingerprintFragment;
import com.drarezo.start.fragment.PatternLockAuthFragment;
import com.drarezo.start.fragment.PatternLockFragment;
import com.drarezo.start.fragment.PatternLockTipFragment;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.SettingBean;
import com.branoro.connect.R;
import com.branoro.utils.FragmentUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LockActivity extends McBaseActivity {

    /**
     * Intent extra keys; mode and force are read back through getIntent() by onStartFragment and
     * onBackPressed.
     */
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_FORCE = "force";
    public static final String EXTRA_UNLOCK = "unlock";
    /**
     * Mode values. AUTH is a request that onStartFragment turns into AUTH_FINGER_PATTER or
     * AUTH_FINGER, and no mode is 0, which matters for currentMode.
     */
    public final static int TIP = 1;
    public final static int SET = 2;
    public final static int SETTING = 3;
    public final static int AUTH_FINGER_PATTER = 4;
    public final static int AUTH_FINGER = 5;
    public final static int AUTH = 6;
    /**
     * Marks ints meant to hold one of the mode constants; with SOURCE retention it leaves nothing
     * in the compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    /**
     * Last mode requested, kept as the raw extra before AUTH is mapped. It starts at 0, which
     * matches no mode and not the -1 default, so the first onStartFragment call always goes on.
     */
    private int currentMode;


    public static IntentBuilder intent(Context context) {
        AppMethodBeat.i(49580);
        IntentBuilder intentBuilder = new IntentBuilder(context);
        AppMethodBeat.o(49580);
        return intentBuilder;
    }

    public static class IntentBuilder {
        private Intent intent;
        private Context context;

        private IntentBuilder(Context context) {
            AppMethodBeat.i(95172);
            this.context = context;
            intent = new Intent(context, LockActivity.class);
            AppMethodBeat.o(95172);
        }

        /**
         * Uses setFlags, so it replaces every flag set earlier rather than adding to them.
         */
        public IntentBuilder flag(int flags) {
            AppMethodBeat.i(95179);
            intent.setFlags(flags);
            AppMethodBeat.o(95179);
            return this;
        }

        public IntentBuilder mode(@Mode int mode) {
            AppMethodBeat.i(95176);
            intent.putExtra(EXTRA_MODE, mode);
            AppMethodBeat.o(95176);
            return this;
        }


        public IntentBuilder force(boolean force) {
            AppMethodBeat.i(95185);
            intent.putExtra(EXTRA_FORCE, force);
            AppMethodBeat.o(95185);
            return this;
        }



        public void start() {
            AppMethodBeat.i(95187);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            // addFlags here keeps any flags given through flag().
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            AppMethodBeat.o(95187);
        }
        /**
         * Returns the intent as built, without the FLAG_ACTIVITY_NEW_TASK that start() may add.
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
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(49576);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_lock);
        ButterKnife.bind(this);
        onStartFragment(false);
        AppMethodBeat.o(49576);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        AppMethodBeat.i(49575);
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would still return the first intent, and onStartFragment
        // and onBackPressed would read the old mode and force extras.
        setIntent(intent);
        // true makes the fragment swap animate, since a screen is already on display.
        onStartFragment(true);
        AppMethodBeat.o(49575);
    }

    private void onStartFragment(boolean fromNewIntent) {
        AppMethodBeat.i(49577);
        // A missing extra gives -1, which falls to the default branch and finishes the activity.
        @Mode int mode = getIntent().getIntExtra(EXTRA_MODE, -1);
        // A repeated request for the mode already shown keeps the current fragment. Because the
        // raw value is compared, two AUTH requests in a row count as the same even if the pattern
        // setting changed between them.
        if (currentMode == mode) {
            AppMethodBeat.o(49577);
            return;
        }
        currentMode = mode;
        // Example: mode 6 with the lock pattern enabled becomes 4 and shows
        // PatternLockAuthFragment; with it disabled it becomes 5 and shows FingerprintFragment.
        if (mode == AUTH) {
            if (SettingBean.getInstance().isLockPatternEnable()) {
                mode = AUTH_FINGER_PATTER;
            } else {
                mode = AUTH_FINGER;
            }
        }
        Fragment fragment;
        switch (mode) {
            case TIP:
                fragment = PatternLockTipFragment.newInstance();
                // The whole extras bundle, including mode and force, becomes the fragment's
                // arguments.
                fragment.setArguments(getIntent().getExtras());
                startFragment(fragment, fromNewIntent);
                break;
            case SET:
            case SETTING:
                fragment = PatternLockFragment.newInstance(mode);
                fragment.setArguments(getIntent().getExtras());
                startFragment(fragment, fromNewIntent);
                break;

            case AUTH_FINGER_PATTER:
                startFragment(PatternLockAuthFragment.newInstance(), fromNewIntent);
                break;
            case AUTH_FINGER:
                startFragment(FingerprintFragment.newInstance(), fromNewIntent);
                break;
            // Any other number closes the activity; currentMode has already been set to it.
            default:
                finish();
                break;
        }
        AppMethodBeat.o(49577);
    }


    private void startFragment(Fragment fragment, boolean anim) {
        AppMethodBeat.i(49578);
        // The first fragment, from onCreate, goes in without animation; later swaps pass four
        // animation resources to FragmentUtil.
        if (!anim) {
            FragmentUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.pattern_lock_layout);
        } else {
            FragmentUtil.replaceFragmentWithAnim(getSupportFragmentManager(), fragment, R.id.pattern_lock_layout,
                    com.branoro.news.R.anim.slide_in_right, com.branoro.news.R.anim.slide_out_left,
                    com.branoro.news.R.anim.slide_in_left, com.branoro.news.R.anim.slide_out_right);
        }
        AppMethodBeat.o(49578);
    }


    @Override
    public void onBackPressed() {
        AppMethodBeat.i(49579);
        // When force is true the back press is consumed and the lock screen stays; AppMethodBeat.o
        // is called before the early return to match the i call.
        if(getIntent().getBooleanExtra(EXTRA_FORCE, false)) {
            AppMethodBeat.o(49579);
            return;
        }
        super.onBackPressed();
        AppMethodBeat.o(49579);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
