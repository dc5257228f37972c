package com.branoro.luckymoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.branoro.JobSession;
import com.branoro.ShadowTextToast;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.commonui.model.H5WalletInfo;
import com.branoro.luckymoney.activity.CreateActivity;
import com.branoro.luckymoney.activity.MainActivity;
import com.branoro.luckymoney.activity.ReceivedActivity;
import com.branoro.luckymoney.activity.SendedActivity;
import com.branoro.luckymoney.activity.ShowActivity;
import com.branoro.luckymoney.activity.UnPackActivity;
import com.branoro.luckymoney.bean.LMBean;
import com.branoro.luckymoney.model.LMGetStatisticalByReceivedIdInfo;
import com.branoro.luckymoney.rest.request.GetRedEnvelopeStatisticalRequest;
import com.branoro.luckymoney.type.LMType;
import com.branoro.web.impl.IWalletImpl;
import com.drarezo.client.WalletBean;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The red-packet and wallet jobs against the stand-in red-packet server and wallet, as alice:
 * a packet with no amount is refused; a packet is packed and its payment goes to the wallet's
 * page, which takes no payment, and the app shows the failed payment; an unpaid packet cannot be
 * grabbed. Then this test alone marks the wallet's order paid (the one exception the rules allow),
 * and the packet is grabbed, opened, shown with who opened it, and listed as sent and received.
 * The wallet opens on its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class RedPacketJobTest {

    @Rule
    public final StandInServers servers = new StandInServers("alice");

    @Test
    public void sendUnpaidThenGrabOpenAndListAPaidOne() throws Exception {
        // The red packets' page names its kinds in words: the lucky one opens its form.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JobSession.row(main, main.getString(R.string.lm_fightluck_luckymoney)).performClick();
        assertEquals(CreateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A group chat's red packet: no amount is refused on the form.
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class, new Intent().putExtra("type", LMType.Lucky)
                .putExtra("sid", "team-1").putExtra("members", 5)).setup().get();
        ((EditText) create.findViewById(R.id.quantity_et)).setText("2");
        ((EditText) create.findViewById(R.id.total_et)).setText("0");
        assertEquals(create.getString(R.string.lm_error_min), ((TextView) create.findViewById(R.id.error_tv)).getText().toString());
        assertFalse(create.findViewById(R.id.summit_btn).isEnabled());

        // Packed, then paid through the wallet's pages: the app's, and the red-packet page of the
        // wallet client that the Me tab's wallet row made.
        WalletBean.getInstance(RuntimeEnvironment.getApplication());
        ((EditText) create.findViewById(R.id.total_et)).setText("2.00");
        ((EditText) create.findViewById(R.id.greeting_et)).setText("Well done, team");
        create.findViewById(R.id.summit_btn).performClick();
        java.util.Map<String, H5WalletInfo> pages = new java.util.HashMap<>();
        JobSession.waitFor("the wallet's pages", () -> {
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            H5WalletInfo info = page == null ? null : page.getParcelableExtra("h5WalletInfo");
            if (info != null) pages.put(info.isGetRequest() ? "get" : "post", info);
            return pages.size() == 2;
        });
        H5WalletInfo pay = pages.get("post");
        assertTrue(pay.getUrl(), pay.getUrl().endsWith("/wallet/h5/redPacket/payPwd.htm"));
        String packetPage = pages.get("get").getUrl();
        assertTrue(read(new URL(packetPage).openStream()).contains("Payment password"));
        assertTrue(read(new URL(packetPage + "&payPwd=123456").openStream()).contains("The payment was not made"));
        JsonObject packet = servers.store.array("redPackets").get(0).getAsJsonObject();
        assertEquals("Well done, team", packet.get("message").getAsString());

        // The page as the web view posts it, then with the payment password: nothing is paid, and
        // the page hands its answer to the app as the wallet plug-in's payResult does.
        assertTrue(post(pay.getUrl(), pay.getParams()).contains("Payment password"));
        String answer = post(pay.getUrl(), pay.getParams() + "&payPwd=123456");
        assertTrue(answer, answer.contains("UNPAID"));
        Matcher result = Pattern.compile("var payResult=\"(.*?)\";").matcher(answer);
        assertTrue(result.find());
        new IWalletImpl().postPayEvent(result.group(1).replace("\\\"", "\""));
        ShadowLooper.idleMainLooper();
        assertEquals("[1]UNPAID", ShadowTextToast.latestText());
        assertFalse(create.isFinishing());

        // Unpaid, it cannot be grabbed: the app goes to its details.
        Intent open = new Intent().putExtra("rid", packet.get("rid").getAsInt()).putExtra("sid", "team-1")
                .putExtra("type", LMType.Lucky).putExtra("message", "Well done, team").putExtra("sendId", "alice");
        UnPackActivity unpaid = Robolectric.buildActivity(UnPackActivity.class, open).setup().get();
        JobSession.waitFor("the unpaid packet's details", () -> shadowOf(unpaid).peekNextStartedActivity() != null);
        assertEquals(ShowActivity.class.getName(), shadowOf(unpaid).getNextStartedActivity().getComponent().getClassName());
        assertTrue(packet.getAsJsonArray("dtls").size() == 0);

        // The test alone marks the wallet's order paid.
        servers.store.object("walletPayments").getAsJsonObject(packet.get("rid").getAsString()).addProperty("status", "PAID");
        servers.store.save("walletPayments");

        // Grab, then open: the share is alice's, and the details show it.
        UnPackActivity grab = Robolectric.buildActivity(UnPackActivity.class, open).setup().get();
        JobSession.waitFor("the grabbed share", () -> JobSession.shows(grab, "Well done, team"));
        grab.findViewById(R.id.unpack_sticker).performClick();
        JobSession.waitFor("the opened share", () -> shadowOf(grab).peekNextStartedActivity() != null);
        Intent details = shadowOf(grab).getNextStartedActivity();
        String amount = packet.getAsJsonArray("dtls").get(0).getAsJsonObject().get("amount").getAsString();
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, details).setup().get();
        JobSession.waitFor("the details", () -> JobSession.shows(show, amount));

        // Sent and received lists of this year.
        SendedActivity sent = Robolectric.buildActivity(SendedActivity.class).setup().get();
        JobSession.waitFor("the sent list", () -> JobSession.shows(sent, "2.00" + sent.getString(R.string.lm_yuan)) && JobSession.shows(sent, "1/2"));
        ReceivedActivity received = Robolectric.buildActivity(ReceivedActivity.class).setup().get();
        JobSession.waitFor("the received list", () -> JobSession.shows(received, amount + received.getString(R.string.lm_yuan)));

        // Two requests prepared before either is sent: each goes out signed for its own fields.
        LMBean lm = LMBean.getInstance(RuntimeEnvironment.getApplication());
        GetRedEnvelopeStatisticalRequest thisYear = new GetRedEnvelopeStatisticalRequest(), lastYear = new GetRedEnvelopeStatisticalRequest();
        thisYear.setJid("alice");
        thisYear.setYear(String.valueOf(java.time.Year.now().getValue()));
        lastYear.setJid("alice");
        lastYear.setYear(String.valueOf(java.time.Year.now().getValue() - 1));
        java.util.Map<String, String> first = lm.createTreeMap(thisYear);
        lm.createTreeMap(lastYear);
        LMGetStatisticalByReceivedIdInfo totals = lm.getRestClient().getRedEnvelopeStatisticalByJid(first).blockingFirst();
        assertTrue(totals.getMsg(), totals.isSuccess());

        // The wallet opens on its page (the Me tab's wallet row calls this).
        WalletBean.getInstance(RuntimeEnvironment.getApplication()).openWallet(() -> { });
        JobSession.waitFor("the wallet", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        H5WalletInfo wallet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra("h5WalletInfo");
        String home = post(wallet.getUrl(), wallet.getParams());
        assertTrue(home, home.contains("Alice Chen") && home.contains("PAID"));
    }

    /** The page at url, posted with the form params, as the web view does. */
    private static String post(String url, String params) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(params.getBytes(StandardCharsets.UTF_8));
        }
        return read(connection.getInputStream());
    }

    private static String read(InputStream stream) throws Exception {
        try (InputStream in = stream) {
            ByteArrayOutputStream page = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) page.write(buffer, 0, n);
            return page.toString("UTF-8");
        }
    }
}
