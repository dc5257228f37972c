/*
 * Runs a full picture send under Robolectric with native graphics, so Bitmap encoding and decoding
 * produce real image bytes. Alice logs in through the app, a 64x48 PNG is written to the app's
 * files directory, and bob joins as a second IM client through ImPeer on his own socket. The
 * picture goes out through ChatBean, and bob's push is read on a separate thread. Its body is
 * checked for the picture's size, and its key is downloaded through the file SDK helper shared
 * with ImFileJobTest.
 */
package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.bean.ChatBean;
import com.branoro.bean.UserAppAccess;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.network.ImResponse;
import com.drarezo.muc.api.MucSdk;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Send a picture: alice sends a photo of her album through ChatBean as the chat's picture panel
 * does; it is uploaded to the stand-in file server and the picture message reaches bob with its
 * size and key, from which bob's phone downloads the picture to view it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImImageJobTest {

    /**
     * The rule's store is where ImPeer.logIn registers bob's access token before he connects.
     */
    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void pictureUploadedSentAndViewed() throws Exception {
        MucSdk.getInstance().pwdLogin("alice", "alice2024").blockingFirst();
        // The account's access (pictures allowed) comes after the IM login; until then the app refuses a picture.
        waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS && UserAppAccess.hasImageAccess());
        // Width and height differ, so a swapped pair in the message body or in the downloaded file
        // would fail the checks below.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        try (ImPeer bob = ImPeer.logIn(servers.store, "bob", "token-of-bob")) {
            ChatBean.getInstance().chatImageList(RuntimeEnvironment.getApplication(), "alice|bob", "bob", "connect-local", false, false, photo.getPath());
            // await blocks reading bob's socket, so it runs on its own thread while the test
            // thread waits in waitFor for it to finish.
            Future<ImResponse> push = Executors.newSingleThreadExecutor().submit(() -> bob.await("msg"));
            waitFor(push::isDone);
            JsonObject msg = push.get().getData().getAsJsonArray("msgs").get(0).getAsJsonObject();
            // 8 is the picture kind here; the sibling tests expect 7 for a file and 20 for a
            // video.
            assertEquals(8, msg.get("subType").getAsInt());
            // The body may arrive as a nested object or as a JSON string; both end up as the same
            // JsonObject.
            JsonObject body = msg.get("body").isJsonObject() ? msg.getAsJsonObject("body")
                    : JsonParser.parseString(msg.get("body").getAsString()).getAsJsonObject();
            assertEquals(64, body.get("width").getAsInt());
            assertEquals(48, body.get("height").getAsInt());

            Object copy = ImFileJobTest.download(body.get("fileKey").getAsString(), "viewed.jpg");
            assertTrue(String.valueOf(copy), copy instanceof String);
            BitmapFactory.Options size = new BitmapFactory.Options();
            // With bounds only, decodeFile reads just the image header and fills outWidth and
            // outHeight without building the pixels.
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile((String) copy, size);
            assertEquals(64, size.outWidth);
            assertEquals(48, size.outHeight);
        }
    }
}
