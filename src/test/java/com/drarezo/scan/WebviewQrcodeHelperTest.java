/*
 * Drives the long-press sheet that BaseActivity.afterCreateView attaches to a WebView, through the
 * long-click listener read back from the View by reflection. The first test encodes "hello web" as
 * a QR PNG and reports it as the image under the press. It then polls the dialog fragments until
 * the sheet gains its QR row, and checks that the row opens ResultActivity with the decoded text.
 * The second test saves an image from the app's files dir twice. The save fails with a tip and
 * stores nothing while a web URL is loaded, and succeeds and stores one image once a file page
 * from the files dir is loaded. longPressAndTap, field and find are the shared reflection and
 * view-search helpers.
 */
package com.drarezo.scan;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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

import com.branoro.DeviceMediaStore;
import com.branoro.TestConnectApplication;
import com.branoro.brcode.activity.ResultActivity;
import com.branoro.brcode.encode.QRCodeEncoder;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.BaseActivityTest;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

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
        // MMKV has to be initialised before any MMKV instance is opened, so it is done first.
        MMKV.initialize(app);
        // The encoder reads the type and data from these extras; 300 is the bitmap's size in
        // pixels.
        Intent encode = new Intent().putExtra("ENCODE_TYPE", "TEXT_TYPE").putExtra("ENCODE_DATA", "hello web");
        Bitmap code = new QRCodeEncoder(app, encode, 300, true).encodeAsBitmap();
        File picture = new File(app.getCacheDir(), "page-code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // ResultActivity is used as the BaseActivity host. The screen the QR option starts is read
        // from this host's shadow.
        BaseActivity<?> host = Robolectric.buildActivity(ResultActivity.class, new Intent(app, ResultActivity.class)).setup().get();
        WebView page = new WebView(host);
        host.addContentView(page, new ViewGroup.LayoutParams(300, 300));
        // setAccessible is needed because afterCreateView is not public. Passing the WebView makes
        // the helper set its long-click listener on it, which is read back below.
        Method afterCreateView = BaseActivity.class.getDeclaredMethod("afterCreateView", View.class);
        afterCreateView.setAccessible(true);
        afterCreateView.invoke(host, page);
        // IMAGE_TYPE with a file: URI is what the listener sees as the pressed element.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, Uri.fromFile(picture).toString()));

        // On a phone the WebView's engine hands a long press to the view's long-click listener;
        // Robolectric's engine does not, so the listener the helper set gets it here.
        Object listenerInfo = field(View.class, "mListenerInfo").get(page);
        // mListenerInfo and mOnLongClickListener are private fields of the platform View. They are
        // reached through the helper below, which only finds fields declared on the exact class
        // passed.
        View.OnLongClickListener listener = (View.OnLongClickListener) field(listenerInfo.getClass(), "mOnLongClickListener").get(listenerInfo);
        // A true return means the listener consumed the press and so opened the sheet.
        assertTrue(listener.onLongClick(page));
        String qrOption = app.getString(com.branoro.connect.R.string.photo_view_action_more_qr);
        View qrRow = null;
        // Polls at most 100 rounds of 50 ms, about five seconds. Each round runs pending
        // main-thread work and inspects every dialog fragment with a live dialog. The save row
        // must be there whenever the sheet is; the QR row only shows up once decoding has
        // finished.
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
        // find returns the nearest clickable ancestor of the label, so the click reaches the row's
        // own handler.
        qrRow.performClick();

        // The QR row is expected to open the result screen with the decoded text, as a scan does.
        Intent shown = shadowOf(host).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("hello web", shown.getStringExtra("result"));
    }

    /** A screen that keeps the tips it shows. */
    public static class TipScreen extends BaseActivityTest.Screen {
        /**
         * Collects every tip message in order; the type is ignored. The save test waits on this
         * list's size.
         */
        final List<String> tips = new ArrayList<>();

        @Override
        public void showTips(int type, String msg) {
            tips.add(msg);
        }
    }

    /**
     * Uses BaseActivityTest.App as the application, so that TipScreen can be the host.
     */
    @Test
    @Config(application = BaseActivityTest.App.class)
    public void aWebPageSavesNoPictureOfTheAppsOwnFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The storage permission is granted up front, so the two saves below differ only in the
        // page that is loaded.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DeviceMediaStore.install();
        // A 20 by 20 blank image in the app's private files dir, the path both long presses point
        // at.
        File picture = new File(app.getFilesDir(), "own.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TipScreen host = Robolectric.buildActivity(TipScreen.class).setup().get();
        WebView page = new WebView(host);
        host.addContentView(page, new ViewGroup.LayoutParams(300, 300));
        Method afterCreateView = BaseActivity.class.getDeclaredMethod("afterCreateView", View.class);
        afterCreateView.setAccessible(true);
        afterCreateView.invoke(host, page);
        String save = app.getString(com.branoro.connect.R.string.photo_view_action_more_save);

        // A page from the web names the app's own file as its picture, which the WebView does not show.
        page.loadUrl("https://news.example/today.html");
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, Uri.fromFile(picture).toString()));
        // The hit-test result set just above stays on the WebView, so the second press names the
        // same file.
        longPressAndTap(host, page, save);
        // The outcome arrives asynchronously, so the test waits for exactly one tip before reading
        // it.
        waitFor(() -> host.tips.size() == 1);
        assertEquals(app.getString(com.branoro.connect.R.string.p_session_save_to_gallery_failed), host.tips.get(0));
        // Zero image rows: the refused save left nothing in the media store.
        assertEquals(0, DeviceMediaStore.names(app, "image/*").size());

        // A page of the app's own (a module) shows it, and it is saved.
        page.loadUrl(Uri.fromFile(new File(app.getFilesDir(), "index.html")).toString());
        // Same picture and same sheet; only the loaded URL has changed.
        longPressAndTap(host, page, save);
        waitFor(() -> host.tips.size() == 2);
        assertEquals(app.getString(com.branoro.connect.R.string.p_session_save_to_gallery_success), host.tips.get(1));
        // Exactly one image row, from this second save only.
        assertEquals(1, DeviceMediaStore.names(app, "image/*").size());
    }

    /**
     * Opens the sheet and taps the row labelled option after running main-thread work once, with
     * no polling. The row is taken from the last dialog fragment with a live dialog in the
     * manager's list, and the test fails if that gives none.
     */
    private static void longPressAndTap(BaseActivity<?> host, WebView page, String option) throws Exception {
        Object listenerInfo = field(View.class, "mListenerInfo").get(page);
        assertTrue(((View.OnLongClickListener) field(listenerInfo.getClass(), "mOnLongClickListener").get(listenerInfo)).onLongClick(page));
        shadowOf(Looper.getMainLooper()).idle();
        View row = null;
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                row = find(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), option);
            }
        }
        assertNotNull("no " + option + " option", row);
        row.performClick();
    }

    /**
     * getDeclaredField searches only the given class, not its superclasses, so callers pass the
     * class that declares the field. NoSuchFieldException comes out if the name is absent.
     */
    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Depth-first search for the first TextView whose text equals text; contentEquals compares any
     * CharSequence, spanned text included. It then climbs to the nearest clickable ancestor. If
     * none is clickable, it stops at the topmost ancestor that is still a View. Returns null when
     * no label matches.
     */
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
