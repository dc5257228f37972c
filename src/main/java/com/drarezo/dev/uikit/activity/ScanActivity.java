/*
 * Scan screen that hosts a CaptureFragment. When a scan is analysed successfully, it returns the
 * decoded text to the caller as a "result" extra with RESULT_OK and finishes. Bitmaps whose decode
 * failed are pushed into a serialized PublishSubject. Once write-storage permission is granted,
 * the last such frame in each one-second window is saved as a JPEG in the external cache
 * directory, for as long as the lifecycle binding keeps the subscription alive. A child activity
 * that ends with RESULT_OK has its data passed straight back.
 */
package com.drarezo.dev.uikit.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.drarezo.base.BaseActivity;
import com.drarezo.log.MLog;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.brcode.activity.CaptureFragment;
import com.branoro.brcode.activity.ScanFragment;
import com.branoro.brcode.decode.ZBarDecoder;
import com.branoro.brcode.result.AnalyzeCallback;
import com.branoro.brcode.result.BleProvider;
import com.branoro.commonui.CommonApplication;
import com.branoro.utils.BitmapUtil;
import com.branoro.wrap.R;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ScanActivity extends BaseActivity<CommonApplication> {
    static {
        AppMethodBeat.i(57449);
        ZBarDecoder.init();
        AppMethodBeat.o(57449);
    }

    /**
     * Carries frames from decode failures to the saving pipeline built in onCreate. toSerialized
     * lets onNext be called from different threads. A PublishSubject does not replay, so frames
     * pushed before the permission stream subscribes are dropped.
     */
    private Subject<Bitmap> subject;

    public ScanActivity() {
        AppMethodBeat.i(57443);
        subject = PublishSubject.<Bitmap>create().toSerialized();
        AppMethodBeat.o(57443);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        AppMethodBeat.i(57444);
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
        AppMethodBeat.o(57444);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(57446);
        super.onActivityResult(requestCode, resultCode, data);
        // Any requestCode with RESULT_OK forwards that result's data and finishes. Other result
        // codes leave the scanner open.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        AppMethodBeat.o(57446);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(57445);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera);
        setToolbarTitle(R.string.scan_title);
        TextView navigationButton = getNavigationButton();
        // When a navigation button exists, its icon is removed and it is shown as a 17dp Cancel
        // text label.
        if (navigationButton != null) {
            navigationButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            navigationButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            navigationButton.setText(android.R.string.cancel);
        }

        setWindowLightStatusBar(true);

        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setHasOptionsMenu(true);
        // Callback through which the fragment reports analysis outcomes, decode failures and view
        // events.
        captureFragment.setAnalyzeCallback(new AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(@Nullable Bitmap mBitmap, @NonNull Result result) {
                AppMethodBeat.i(68024);
                // The bitmap argument is ignored; only the decoded text goes back, under the key
                // "result".
                String text = result.getText();
                Intent i = new Intent();
                i.putExtra("result", text);
                setResult(Activity.RESULT_OK, i);
                finish();
                AppMethodBeat.o(68024);
            }

            @Override
            public void onAnalyzeFailed(@Nullable Bitmap bitmap) {
                AppMethodBeat.i(68025);
                // A failed analysis only shows a toast with this fixed text, and the activity
                // stays open.
                ToastUtils.showShort(ScanActivity.this,"onAnalyzeFailed");
                AppMethodBeat.o(68025);
            }

            @Override
            public boolean onActivityResult(@NonNull ScanFragment fragment, int requestCode, int resultCode, @Nullable Intent data) {
                return false;
            }

            @Override
            public void onDecodeFailed(@Nullable Bitmap bitmap) {
                AppMethodBeat.i(68023);
                // Null frames are skipped because RxJava subjects reject null items.
                if(bitmap!=null)
                  subject.onNext(bitmap);
                AppMethodBeat.o(68023);
            }

            @Override
            public void onViewCreated(Fragment fragment, View view) {
                // The view and click events and onDestroy are delegated to BleProvider, together
                // with this callback.
                BleProvider.onViewCreated(this,fragment, view);
            }

            @Override
            public void onClick(View view, Fragment fragment) {
                BleProvider.onClick(this,view, fragment);
            }

            @Override
            public void onDestroy() {
                BleProvider.onDestroy(this);
            }
        });
        // The fragment replaces any content already in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();

        // Each Permission result is concatMapped. If granted, the stream becomes the subject
        // throttled with throttleLast at 1000 ms: frames at 100, 400 and 900 ms yield only the 900
        // ms frame when the window closes. If denied, it becomes empty, so no frames are saved.
        new RxPermissions(this).requestEach2(getString(com.branoro.connect.R.string.write_permission_title),
                getString(com.branoro.connect.R.string.write_permission_for_save_photo), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .concatMap((Permission permission) -> {
                    AppMethodBeat.i(57448);
                    if (permission.granted) {
                        Observable<Bitmap> throttled = subject.throttleLast(1000,TimeUnit.MILLISECONDS);
                        AppMethodBeat.o(57448);
                        return throttled;
                    } else {
                        AppMethodBeat.o(57448);
                        return Observable.empty();
                    }

                }).compose(bindToLifecycle()).subscribe(bitmap->{
                    AppMethodBeat.i(57447);
                    // The file name is the current millisecond time plus .jpg. Throttling keeps
                    // saves at least a window apart, so names do not collide in normal use.
                    BitmapUtil.saveBitmap(bitmap,new File(getContext().getExternalCacheDir(),System.currentTimeMillis()+".jpg").getAbsolutePath());
                    AppMethodBeat.o(57447);
                },MLog::e);

        AppMethodBeat.o(57445);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes are reported to AppMethodBeat after super handles them.
        AppMethodBeat.at(this, hasFocus);
    }
}
