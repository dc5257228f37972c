/*
 * Checks that the QR code a group's QR screen draws leads back to that group's join screen, and
 * that a join request made there ends with the group stored on alice's phone. The drawn bitmap
 * goes through the app's scanner callback, whose started activity is taken as the join screen's
 * intent. Bob, as owner on his own socket, sees the request as a notice and approves it by a
 * direct request. The approval is observed only through alice's local group store.
 */
package com.drarezo.im.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.brcode.activity.CodeUtils;
import com.branoro.connect.R;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.scan.MideaScanCallback;
import com.drarezo.session.activity.GroupJoinActivity;
import com.drarezo.session.setting.GroupQrCodeActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The group's QR code: the code that the group's QR screen draws (bob's group, which needs
 * approval) is read by alice's scanner, which opens the group's join screen; she applies, bob
 * accepts, and the group is on her phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupQrJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void scannedCodeOpensJoinScreenAndApprovedRequestJoins() throws Exception {
        // Reuses GroupJoinJobTest's login, which waits for both the IM login and image access.
        GroupJoinJobTest.aliceIn();
        try (ImPeer bob = ImPeer.logIn(servers.store, "bob", "token-of-bob")) {
            String id = GroupJoinJobTest.peerGroup(bob, TeamInfo.JoinMode.NEED_VERIFY.getValue());
            // The team info extra is fetched from the server and cast to Serializable, because
            // putExtra needs that type.
            GroupQrCodeActivity qr = Robolectric.buildActivity(GroupQrCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    GroupQrCodeActivity.class).putExtra(GroupQrCodeActivity.SID_EXTRA, id).putExtra(GroupQrCodeActivity.NAME_STR_EXTRA, "Sales floor")
                    .putExtra(GroupQrCodeActivity.TEAM_INFO_EXTRA, (java.io.Serializable) GroupManagerAccessor.getGroupManager().getTeam(id, DataFetchType.REMOTE, false))).setup().get();
            ImageView code = qr.findViewById(R.id.qrcode);
            // The code image may be set after setup returns, so the test waits for a drawable.
            JobSession.waitFor(() -> code.getDrawable() != null);
            // Native graphics mode gives the bitmap real pixels, which the decoder needs. The
            // callback is bound to the QR screen, so its next started activity is recorded there.
            CodeUtils.analyzeBitmap(((BitmapDrawable) code.getDrawable()).getBitmap(), new MideaScanCallback(qr));
            Intent opened = shadowOf(qr).getNextStartedActivity();
            assertEquals(GroupJoinActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(id, opened.getStringExtra("sid"));

            // The join screen is built from exactly the intent the scanner produced, including its
            // sid.
            GroupJoinActivity join = Robolectric.buildActivity(GroupJoinActivity.class, opened).setup().get();
            JobSession.waitFor(() -> JobSession.texts(join.getWindow().getDecorView()).contains("Sales floor"));
            JobSession.tap(join.getWindow().getDecorView(), "Apply to join");
            JobSession.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "Your request to join was sent; a manager will check it"
                    .contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
            // Skips bob's pushes until the subtype 2 group notice, then checks it came from alice.
            assertEquals("alice", GroupJobTest.notice(bob, 2, 2).getAsJsonObject("body").get("from").getAsString());

            JsonObject pass = new JsonObject();
            pass.addProperty("id", id);
            pass.addProperty("to", "alice");
            bob.request("team", "pass_team_apply", pass);
            // LOCAL reads only the phone's store, so a non-null team means the approval reached
            // alice's client.
            JobSession.waitFor(() -> GroupManagerAccessor.getGroupManager().getTeam(id, DataFetchType.LOCAL) != null);
        }
    }
}
