/*
 * Hosts the scan screen: intent() stores the scan mode under the key "mode", and onCreate passes
 * all extras to a fragment placed in fl_zxing_container. The fragment and its AnalyzeCallback are
 * chosen by class names read from string resources and built by reflection. If loading or
 * construction throws, CaptureFragment and DefaultAnalyzeCallback are used instead.
 */
package com.branoro.brcode.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarezo.base.BaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.brcode.R;
import com.branoro.brcode.result.AnalyzeCallback;
import com.branoro.brcode.result.DefaultAnalyzeCallback;

import java.lang.reflect.Constructor;

public class CaptureActivity extends BaseActivity {

    public static final String TAG = CaptureActivity.class.getSimpleName();


    public static Intent intent(Context context, int scanMode) {
        AppMethodBeat.i(26863);
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("mode", scanMode);
        AppMethodBeat.o(26863);
        return intent;
    }

    public static void start(Context context, int scanMode) {
        AppMethodBeat.i(26864);
        context.startActivity(intent(context, scanMode));
        AppMethodBeat.o(26864);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.scan_title;
    }

    /**
     * OnCreate中初始化一些资源,被创建时调用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(26866);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.camera);
        // The navigation button may be absent; when present, its icons are removed and it shows a
        // 17 dip cancel label.
        TextView navigationButton = getNavigationButton();
        if (navigationButton != null) {
            navigationButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            navigationButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.f);
            navigationButton.setText(android.R.string.cancel);
        }
        setWindowLightStatusBar(true);


        Fragment captureFragment = getFragment();
        // The fragment gets the same extras bundle, so it can read the "mode" value set by
        // intent(). The cast on the next line needs the chosen fragment to be a ScanFragment, or a
        // ClassCastException is thrown here.
        captureFragment.setArguments(getIntent().getExtras());
        ((ScanFragment) captureFragment).setAnalyzeCallback(getCallback());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();

        AppMethodBeat.o(26866);
    }


    @Override
    public boolean disableConvertActivityFromTranslucent() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    private Fragment getFragment() {
        AppMethodBeat.i(26869);
        // An unknown class, a missing public no-arg constructor or a type that is not a Fragment
        // throws inside the try, and a CaptureFragment is used instead.
        String clsName = this.getString(R.string.default_capture_fragment);
        Fragment fragment;
        try {
            Class<?> cls = Class.forName(clsName);
            fragment = (Fragment) cls.getConstructor().newInstance();
        } catch (Exception e) {
            Log.e(TAG, "Get AnalyzeCallback error", e);
            fragment = new CaptureFragment();
        }
        AppMethodBeat.o(26869);
        return fragment;
    }

    private AnalyzeCallback getCallback() {
        AppMethodBeat.i(26872);
        String clsName = this.getString(R.string.default_analyze_callback);
        AnalyzeCallback callback;
        try {
            Class defCallbackClass = DefaultAnalyzeCallback.class;
            Class callbackCls = Class.forName(clsName);
            final Constructor<?> constructor;
            final Object[] args;
            // Subclasses of DefaultAnalyzeCallback need a public constructor taking a Context,
            // which receives this activity; any other class needs a public no-arg constructor. For
            // example, if the resource names DefaultAnalyzeCallback itself, the Context
            // constructor is used.
            if (defCallbackClass.isAssignableFrom(callbackCls)) {
                constructor = callbackCls.getConstructor(Context.class);
                args = new Object[]{this};
            } else {
                constructor = callbackCls.getConstructor();
                args = new Object[0];
            }
            callback = (AnalyzeCallback) constructor.newInstance(args);
        } catch (Exception e) {
            Log.e(TAG, "Get AnalyzeCallback error", e);
            // Reached when the class is missing, lacks the needed constructor or does not
            // implement AnalyzeCallback.
            callback = new DefaultAnalyzeCallback(this);
        }
        AppMethodBeat.o(26872);
        return callback;
    }
}
