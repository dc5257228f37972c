/*
 * Checks that the QR code drawn by the my-QR-code screen decodes back to the same account. The
 * screen is opened with the logged-in uid and app key, and its bitmap is fed to the scanner's
 * decoder with a scan callback. The activity started from that decode must be the contact card
 * carrying both values. Native graphics mode gives the drawn bitmap real pixels to decode.
 */
package com.drarezo.me.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.brcode.activity.CodeUtils;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.scan.MideaScanCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** My QR code: the card drawn from the organisation's record of the user reads back, through the scanner, into that user's contact card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VCardQrJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void myCardReadsBackIntoMyContactCard() {
        JobSession.logIn("alice", "alice2024");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQrCodeActivity.class)
                .putExtra("uid", MucSdk.uid()).putExtra("appkey", MucSdk.appKey());
        MyQrCodeActivity card = Robolectric.buildActivity(MyQrCodeActivity.class, intent).setup().get();
        // The drawable may be set after setup returns, so the test waits until the image view
        // holds one before reading its bitmap.
        JobSession.waitFor(() -> card.qrcodeView.getDrawable() != null);
        Bitmap code = ((BitmapDrawable) card.qrcodeView.getDrawable()).getBitmap();

        MideaScanCallback scan = new MideaScanCallback(card);
        // The callback was built with the card activity, so what it starts on a decode shows up as
        // that activity's next started intent.
        CodeUtils.analyzeBitmap(code, scan);
        Intent opened = shadowOf(card).getNextStartedActivity();
        assertEquals(V5VCardActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(MucSdk.uid(), opened.getStringExtra("uid"));
        assertEquals(MucSdk.appKey(), opened.getStringExtra("appkey"));
    }
}
