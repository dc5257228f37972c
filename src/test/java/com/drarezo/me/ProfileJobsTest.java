package com.drarezo.me;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.branoro.JobSession;
import com.branoro.ShadowTextToast;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.activity.ScanLoginActivity;
import com.branoro.connect.R;
import com.branoro.fragment.McShareDialogFragment;
import com.branoro.server.Servers;
import com.drarezo.me.activity.AboutActivity;
import com.drarezo.me.activity.MyQrCodeActivity;
import com.drarezo.me.activity.MyStateActivity;
import com.drarezo.me.activity.V5MeActivity;
import com.drarezo.contacts.choose.handler.ShareImageSelectHandler;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Jobs of the me tab and its settings after a login, against the stand-in servers: a new avatar
 * and a signature reach the login server, my QR card is shared to a chat, a QR login of another device is confirmed (and a used
 * code refused), and About lists the policy pages the configuration centre names, which the
 * stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ProfileJobsTest {

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    @Rule
    public final StandInServers servers = new StandInServers("alice");

    @Test
    public void avatarSignatureScanLoginAndPolicies() throws Exception {
        // The cropped picture comes back to the profile, which uploads it as the new avatar.
        File picture = data.newFile("me.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        V5MeActivity profile = Robolectric.buildActivity(V5MeActivity.class).setup().get();
        shadowOf(profile).callOnActivityResult(4099, Activity.RESULT_OK, new Intent().putExtra("image-organizationUser", picture.getPath()));
        waitFor(() -> staff("alice").has("headPhoto"));
        try (InputStream in = new URL(staff("alice").get("headPhoto").getAsString()).openStream()) {
            assertEquals(11, in.readAllBytes().length);
        }

        // My QR card, shared to a chat: its picture goes to the chat picker.
        profile.findViewById(R.id.qrcode).performClick();
        Intent cardIntent;
        do {
            cardIntent = shadowOf(profile).getNextStartedActivity();
        } while (!MyQrCodeActivity.class.getName().equals(cardIntent.getComponent().getClassName()));
        MyQrCodeActivity card = Robolectric.buildActivity(MyQrCodeActivity.class, cardIntent).setup().get();
        card.findViewById(R.id.share_btn).performClick();
        waitFor(() -> card.getSupportFragmentManager().findFragmentByTag(McShareDialogFragment.class.getSimpleName()) != null);
        DialogFragment sheet = (DialogFragment) card.getSupportFragmentManager().findFragmentByTag(McShareDialogFragment.class.getSimpleName());
        JobSession.tap(sheet.getDialog().getWindow().getDecorView(), "Share to a chat");
        waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
        String path = shadowOf(card).getNextStartedActivity().getStringExtra(ShareImageSelectHandler.QR_CODE_PATH_EXTRA);
        assertTrue(new File(path).length() > 0);

        // A new signature is saved on the login server, and the editor closes.
        MyStateActivity state = Robolectric.buildActivity(MyStateActivity.class,
                new Intent().putExtra("state", "At work")).setup().get();
        ((TextView) state.findViewById(R.id.state_input)).setText("On leave until Monday");
        state.onOptionsItemSelected(new RoboMenuItem(R.id.my_state_save));
        waitFor(state::isFinishing);
        assertEquals("On leave until Monday", staff("alice").get("sign").getAsString());

        // Another device shows a login code; the app scans it and confirms that login.
        JsonObject code = JsonParser.parseString(get("/mas/scanLogin/qrcode")).getAsJsonObject().getAsJsonObject("data");
        String uuid = code.get("uuid").getAsString();
        ScanLoginActivity scan = Robolectric.buildActivity(ScanLoginActivity.class, new Intent().putExtra("uuid", uuid)).setup().get();
        waitFor(() -> "scanned".equals(scanState(uuid)));
        scan.findViewById(R.id.btn_mas_scan_login).performClick();
        waitFor(scan::isFinishing);
        assertEquals("confirmed", scanState(uuid));
        // The same code scanned again is refused, and the app says so.
        int toasts = ShadowToast.shownToastCount();
        ScanLoginActivity again = Robolectric.buildActivity(ScanLoginActivity.class, new Intent().putExtra("uuid", uuid)).setup().get();
        waitFor(() -> ShadowToast.shownToastCount() > toasts && again.isFinishing());
        assertEquals("This QR code was used already", ShadowTextToast.latestText());

        // About lists the policies the configuration centre names; the stand-in serves their page.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        waitFor(() -> ((android.view.ViewGroup) about.findViewById(R.id.container_ll)).getChildCount() == 3);
        View privacy = ((android.view.ViewGroup) about.findViewById(R.id.container_ll)).getChildAt(1);
        assertEquals("Privacy Policy", ((TextView) privacy.findViewById(R.id.option_label)).getText().toString());
        privacy.performClick();
        String url = shadowOf(about).getNextStartedActivity().getStringExtra("url");
        assertNotNull(url);
        assertTrue(get(url.substring(url.indexOf("/compliance/"), url.indexOf('#'))).contains("Connect keeps your account"));
    }

    private JsonObject staff(String uid) {
        for (com.google.gson.JsonElement element : servers.store.array("staff")) {
            if (element.getAsJsonObject().get("uid").getAsString().equals(uid)) return element.getAsJsonObject();
        }
        throw new AssertionError(uid);
    }

    private String scanState(String uuid) {
        JsonObject code = servers.store.object("scanLogins").getAsJsonObject(uuid);
        return code == null ? null : code.get("state").getAsString();
    }

    private static String get(String path) throws Exception {
        try (InputStream in = new URL("http://localhost:" + Servers.HTTP_PORT + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
