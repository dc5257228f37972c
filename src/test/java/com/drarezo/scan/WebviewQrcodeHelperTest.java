package com.drarezo.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.branoro.TestConnectApplication;
import com.branoro.brcode.activity.ResultActivity;
import com.branoro.brcode.encode.QRCodeEncoder;
import com.drarezo.base.BaseActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * Long-pressing a picture of a web page: the sheet offers to save it and, once the picture is read,
 * its QR code, which opens as a scan does. Robolectric's WebView renders no page: the long press
 * gets the hit-test result a WebView gives for an image, and the page's WebView is handed to the
 * helper as the web container hands it (BaseActivity.afterCreateView).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class WebviewQrcodeHelperTest {

    @Test
    public void aLongPressedCodeIsReadAndOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Intent encode = new Intent().putExtra("ENCODE_TYPE", "TEXT_TYPE").putExtra("ENCODE_DATA", "hello web");
        Bitmap code = new QRCodeEncoder(app, encode, 300, true).encodeAsBitmap();
        File picture = new File(app.getCacheDir(), "page-code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BaseActivity<?> host = Robolectric.buildActivity(ResultActivity.class, new Intent(app, ResultActivity.class)).setup().get();
        WebView page = new WebView(host);
        host.addContentView(page, new ViewGroup.LayoutParams(300, 300));
        Method afterCreateView = BaseActivity.class.getDeclaredMethod("afterCreateView", View.class);
        afterCreateView.setAccessible(true);
        afterCreateView.invoke(host, page);
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, Uri.fromFile(picture).toString()));

        // On a phone the WebView's engine hands a long press to the view's long-click listener;
        // Robolectric's engine does not, so the listener the helper set gets it here.
        Object listenerInfo = field(View.class, "mListenerInfo").get(page);
        View.OnLongClickListener listener = (View.OnLongClickListener) field(listenerInfo.getClass(), "mOnLongClickListener").get(listenerInfo);
        assertTrue(listener.onLongClick(page));
        String qrOption = app.getString(com.branoro.connect.R.string.photo_view_action_more_qr);
        View qrRow = null;
        for (int i = 0; i < 100 && qrRow == null; i++) {
            // The picture is read on the io scheduler; the QR row is added on the main thread.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    View sheet = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                    assertNotNull(find(sheet, app.getString(com.branoro.connect.R.string.photo_view_action_more_save)));
                    qrRow = find(sheet, qrOption);
                }
            }
        }
        assertNotNull("no QR option", qrRow);
        qrRow.performClick();

        Intent shown = shadowOf(host).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("hello web", shown.getStringExtra("result"));
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
