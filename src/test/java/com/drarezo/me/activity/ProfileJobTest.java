package com.drarezo.me.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.activity.SignatureActivity;
import com.branoro.connect.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * My profile's extended info: the signature that the user saved (through the signature screen) and
 * where the mobile number is from (the contacts server's card access), next to the account's own
 * data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ProfileJobTest {

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void showsSavedSignatureAndWhereTheMobileIsFrom() {
        JobSession.logIn("alice", "alice2024");
        // The signature screen (opened by nothing in the app) saves it on the IM REST server and hands it back.
        SignatureActivity editor = Robolectric.buildActivity(SignatureActivity.class, new Intent().putExtra("oldSignature", "(old)")).setup().get();
        ((EditText) editor.findViewById(com.branoro.wrap.R.id.input)).setText("Back on Monday");
        shadowOf(editor).clickMenuItem(R.id.action_send);
        JobSession.waitFor(editor::isFinishing);
        assertEquals("Back on Monday", shadowOf(editor).getResultIntent().getStringExtra(SignatureActivity.EXTRA_SIGNATURE));

        // The Me tab opens the profile with the signature it last showed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), V5MeActivity.class).putExtra("state", "(old)");
        V5MeActivity profile = Robolectric.buildActivity(V5MeActivity.class, intent).setup().get();
        View root = profile.getWindow().getDecorView();
        JobSession.waitFor(() -> JobSession.texts(root).contains("Back on Monday"));
        JobSession.waitFor(() -> JobSession.texts(root).contains("13800000001 (Guangdong Foshan)"));
    }
}
