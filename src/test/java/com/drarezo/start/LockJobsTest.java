package com.drarezo.start;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.ShadowTextToast;
import com.branoro.activity.SettingLockActivity;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.SettingBean;
import com.branoro.connect.R;
import com.branoro.database.McConfigDatabaseHelper;
import com.drarezo.muc.core.MucRepository;
import com.drarezo.start.activity.LockActivity;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.activity.LoginSelectActivity;
import com.drarezo.start.activity.SplashActivity;
import com.drarezo.start.fragment.FingerprintDialogFragment;
import com.drarezo.util.AlgorithmUtils;
import com.livedetect.LiveDetectActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * Jobs of the start and the app lock: the credentials an older version kept are used once for a
 * silent login at the start; a gesture password is set, then used (a wrong one first), and the
 * phone's enrolled finger with it (through the fingerprint stand-in, another finger first); the face
 * check of the lock settings and of the older login-select page runs on the live-detection
 * stand-in, which has no camera, and the app reports the failed check; the gesture password is
 * changed in the lock settings after the account password (a wrong one first).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class LockJobsTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void migrationGestureLockAndFaceCheck() {
        // An older version left alice's account and password in its config table: the start logs in with them once.
        ContentValues uid = new ContentValues();
        uid.put("config_key", "sys_last_login_uid");
        uid.put("config_value", "alice");
        ContentValues password = new ContentValues();
        password.put("config_key", "user_password");
        password.put("config_value", AlgorithmUtils.MdCipher.encryptString("alice2024"));
        password.put("uid", "alice");
        McConfigDatabaseHelper.getHelper().getWritableDatabase().insert("configinfo", null, uid);
        McConfigDatabaseHelper.getHelper().getWritableDatabase().insert("configinfo", null, password);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> MucRepository.lastLoginInfo() != null);
        assertEquals("Alice Chen", MucRepository.lastLoginInfo().getUserInfo().getName());
        waitFor(() -> ConfigBean.getInstance().getCompat("sys_last_login_uid", "", false).isEmpty());

        // A gesture password: at least three dots, drawn twice the same (the lock tip first, as after a login).
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        ActivityController<LockActivity> tip = Robolectric.buildActivity(LockActivity.class, LockActivity.intent(RuntimeEnvironment.getApplication()).mode(LockActivity.TIP).get()).setup();
        // Going on from the tip to draw a pattern is no skip of the lock.
        tip.get().findViewById(R.id.lock_tip_create).performClick();
        tip.pause().stop().destroy();
        assertFalse(SettingBean.getInstance().isSkipLockPattern());
        Activity set = Robolectric.buildActivity(LockActivity.class, LockActivity.intent(RuntimeEnvironment.getApplication()).mode(LockActivity.SET).get()).setup().get();
        draw(set, "1235");
        draw(set, "1235");
        assertTrue(SettingBean.getInstance().isLockPatternSet());
        // The phone has a finger enrolled: the app offers it for unlocking; a finger it doesn't know first.
        waitFor(() -> messageShown(R.string.p_start_pattern_success_content));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        sensor.authenticationFails();
        assertEquals("Fingerprint does not match, 4 tries left", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.fingerprint_text)).getText().toString());
        sensor.authenticationSucceeds();
        assertTrue(SettingBean.getInstance().isLockFingerprintEnable());
        // Unlocking: a wrong pattern is counted, the right one unlocks.
        Activity auth = Robolectric.buildActivity(LockActivity.class, LockActivity.intent(RuntimeEnvironment.getApplication()).mode(LockActivity.AUTH).get()).setup().get();
        draw(auth, "159");
        assertEquals("Wrong pattern, 4 tries left", ((TextView) auth.findViewById(R.id.pattern_login_tip)).getText().toString());
        draw(auth, "1235");
        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        // The enrolled finger unlocks too.
        Activity finger = Robolectric.buildActivity(LockActivity.class, LockActivity.intent(RuntimeEnvironment.getApplication()).mode(LockActivity.AUTH).get()).setup().get();
        ShadowLooper.idleMainLooper();
        sensor.authenticationSucceeds();
        assertTrue(finger.isFinishing());

        // The face check in the lock settings, after the account password: the detection stand-in fails it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SettingLockActivity settings = Robolectric.buildActivity(SettingLockActivity.class,
                new Intent().putExtra(SettingLockActivity.LOCK_TYPE, SettingLockActivity.TYPE_FACE)).setup().get();
        ((com.drarezo.widget.SettingOptionView) settings.findViewById(R.id.setting_face)).setChecked(true);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(com.branoro.wrap.R.id.input_password) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(com.branoro.wrap.R.id.input_password)).setText("alice2024");
        ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        faceCheck(settings);
        waitFor(() -> messageShown(R.string.login_select_face_faile_text));
        assertFalse(SettingBean.getInstance().isLockFaceEnable());

        // The older login-select page: the face login fails the same way; the password login opens the login page.
        LoginSelectActivity select = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
        select.findViewById(R.id.tv_faceLogin).performClick();
        faceCheck(select);
        waitFor(() -> messageShown(R.string.login_select_face_faile_text));
        select.findViewById(R.id.tv_pwdLogin).performClick();
        Intent login = shadowOf(select).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // Changing the gesture password in the lock settings asks for the account password: a wrong
        // one is refused; after the right one a new pattern is drawn, and only it unlocks.
        SettingLockActivity lock = Robolectric.buildActivity(SettingLockActivity.class, new Intent().putExtra(SettingLockActivity.LOCK_TYPE, 101)).setup().get();
        confirmChange(lock, "alice2023");
        assertEquals(lock.getString(com.branoro.wrap.R.string.tips_auth_fail), ShadowTextToast.latestText());
        confirmChange(lock, "alice2024");
        Intent change;
        do {
            change = shadowOf(lock).getNextStartedActivity();
        } while (!LockActivity.class.getName().equals(change.getComponent().getClassName()));
        Activity redraw = Robolectric.buildActivity(LockActivity.class, change).setup().get();
        draw(redraw, "7415");
        draw(redraw, "7415");
        Activity unlock = Robolectric.buildActivity(LockActivity.class, LockActivity.intent(RuntimeEnvironment.getApplication()).mode(LockActivity.AUTH).get()).setup().get();
        draw(unlock, "1235");
        assertFalse(unlock.isFinishing());
        draw(unlock, "7415");
        assertTrue(unlock.isFinishing());

        // Turning the fingerprint on in the lock settings: five fingers it doesn't know end the
        // check, which closes and leaves the switch off.
        com.drarezo.widget.SettingOptionView fingerprint = lock.findViewById(R.id.setting_fingerprint);
        fingerprint.setChecked(false);
        fingerprint.setChecked(true);
        ShadowLooper.idleMainLooper();
        Dialog check = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 5; i++) {
            sensor.authenticationFails();
        }
        ShadowLooper.idleMainLooper();
        assertFalse(check.isShowing());
        assertFalse(fingerprint.isChecked());

        // A check closed before the phone has answered whether it has a sensor leaves the sensor
        // off: no finger is awaited afterwards.
        FingerprintDialogFragment closed = FingerprintDialogFragment.newInstance();
        closed.show(lock);
        lock.getSupportFragmentManager().executePendingTransactions();
        closed.dismiss();
        lock.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        assertThrows(IllegalStateException.class, sensor::authenticationSucceeds);
    }

    /** Change gesture password, then the account password typed into the dialog it asks with. */
    private static void confirmChange(SettingLockActivity lock, String password) {
        Dialog before = ShadowDialog.getLatestDialog();
        lock.findViewById(R.id.setting_lock_reset).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(com.branoro.wrap.R.id.input_password)).setText(password);
        ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The live detection the screen asked for runs, and its answer comes back to the screen. */
    private static void faceCheck(Activity screen) {
        String live = LiveDetectActivity.class.getName();
        waitFor(() -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(screen).peekNextStartedActivityForResult()) != null && !live.equals(next.intent.getComponent().getClassName())) {
                shadowOf(screen).getNextStartedActivityForResult();
            }
            return next != null;
        });
        ShadowActivity.IntentForResult detection = shadowOf(screen).getNextStartedActivityForResult();
        Activity detect = Robolectric.buildActivity(LiveDetectActivity.class, detection.intent).setup().get();
        shadowOf(screen).receiveResult(detection.intent, shadowOf(detect).getResultCode(), shadowOf(detect).getResultIntent());
    }

    private static boolean messageShown(int message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return text != null && dialog.isShowing() && RuntimeEnvironment.getApplication().getString(message).contentEquals(text.getText());
    }

    /** A finger drawn over the lock's 3x3 dots (1 top left, 9 bottom right). */
    private static void draw(Activity lock, String cells) {
        View view = lock.findViewById(R.id.patter_lock_view);
        assertNotNull(view);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length(); i++) {
            int cell = cells.charAt(i) - '1';
            float x = view.getWidth() * (cell % 3 * 2 + 1) / 6f, y = view.getHeight() * (cell / 3 * 2 + 1) / 6f;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length() - 1) view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        }
        waitFor(() -> true);
    }
}
