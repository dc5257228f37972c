/*
 * Drives three screens through Robolectric: each test builds its activity from the intent its
 * caller would send, idles the main looper so posted work runs, then checks views, fragments,
 * manifest resolution or the returned result. The scan test reaches the manual-input dialog
 * through the real button and finds its text field by walking the dialog's view tree with
 * findEditText.
 */
package com.branoro.filepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.branoro.TestConnectApplication;
import com.branoro.brcode.activity.CaptureActivity;
import com.branoro.connect.wxapi.WXEntryActivity;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.filepicker.fragment.PhoneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The picker's category pages and its storage page open; a web page's scan opens by its action with manual
 * input; WeChat's callback screen is found under the app's package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class MediaScreensTest {

    @Test
    public void pickerShowsEveryCategoryPageAndTheStoragePage() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so any storage permission check made during setup
        // already sees the permission held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // As the chat's file button starts it.
        FilePickerAcitivty picker = Robolectric.buildActivity(FilePickerAcitivty.class,
                new Intent(app, FilePickerAcitivty.class)).setup().get();
        // Runs what setup posted to the main looper, so views filled in by posted work exist
        // before the lookups below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(picker.findViewById(R.id.category_commom_view));
        assertNotNull(picker.findViewById(R.id.picture_recycle_view));

        // The storage item is handed to the picker's menu handling; the fragment change it commits
        // may be posted, hence the idle that follows.
        shadowOf(picker).clickMenuItem(R.id.file_picker_menu_storage);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.getSupportFragmentManager().findFragmentById(R.id.file_picker_container) instanceof PhoneFragment);
        assertNotNull(picker.findViewById(R.id.phone_recycler_view));
        // Switching to storage replaces the container's fragment without closing the picker.
        assertTrue(!picker.isFinishing());
    }

    @Test
    public void weChatCallbackResolvesUnderTheAppPackage() {
        Application app = RuntimeEnvironment.getApplication();
        // WeChat answers a share or sign-in by starting <package>.wxapi.WXEntryActivity.
        Intent callback = new Intent().setComponent(new ComponentName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity"));
        // resolveActivity gives null when no activity of exactly this class name is declared under
        // the package, so a non-null answer proves the manifest entry.
        assertNotNull(app.getPackageManager().resolveActivity(callback, 0));
        // It hands the answer to the share SDK (which then closes it).
        Robolectric.buildActivity(WXEntryActivity.class, callback).setup();
    }

    @Test
    public void aWebPageScanOpensByItsActionAndReturnsATypedCode() {
        Application app = RuntimeEnvironment.getApplication();
        // As the barcode web plugin starts it.
        Intent intent = new Intent(app.getPackageName() + ".CaptureActivity")
                .putExtra("from", 1)
                .putExtra("show_manual_input", true);
        // The intent names only an action, so this proves the manifest's intent filter routes that
        // action to CaptureActivity by its fully qualified name.
        assertEquals(CaptureActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View input = scan.findViewById(com.branoro.brcode.R.id.btn_input);
        // The visibility checked is that of the button's parent, the row holding it, with
        // show_manual_input set to true.
        assertEquals(View.VISIBLE, ((View) input.getParent()).getVisibility());

        input.performClick();
        // The dialog shown by the click; the cast fails the test if it is not an androidx
        // AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText("A-1024");
        // Confirming the typed code is expected to finish the scan with RESULT_OK and the text
        // under SCAN_RESULT.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("A-1024", shadowOf(scan).getResultIntent().getStringExtra("SCAN_RESULT"));
    }

    /**
     * Depth-first search that returns the first EditText in child order, checking the view itself
     * before its children.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached for a leaf that is not an EditText, or a group with none below it; a null here
        // makes the setText call fail the test.
        return null;
    }
}
