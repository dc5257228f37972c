package com.drarezo.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/** Sharing a web image to a chat downloads it into the cache, then opens the chat chooser on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class McShareDownloadBeanTest {

    /**
     * The connection drops after 100 of the image's 1000 bytes, once closed by the far end and once
     * reset: nothing is cached and no chooser opens, so the next share downloads the whole image.
     */
    @Test
    public void aDroppedDownloadIsNotCached() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try (ServerSocket server = new ServerSocket(0)) {
            String url = "http://localhost:" + server.getLocalPort() + "/poster.png";
            File cached = new File(activity.getApplicationContext().getExternalCacheDir(), url.hashCode() + ".png");
            for (int attempt = 0; attempt < 3; attempt++) {
                int sent = attempt < 2 ? 100 : 1000;
                McShareDownloadBean.getInstance().shareImageToMeixin(activity, url);
                try (Socket socket = server.accept()) {
                    socket.getInputStream().read(new byte[4096]);
                    OutputStream out = socket.getOutputStream();
                    out.write("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nContent-Length: 1000\r\n\r\n".getBytes());
                    out.write(new byte[sent]);
                    out.flush();
                    // The second drop is a reset rather than a close.
                    if (attempt == 1) {
                        socket.setSoLinger(true, 0);
                    }
                }
                Intent chooser = null;
                for (long end = System.currentTimeMillis() + 3000; chooser == null && System.currentTimeMillis() < end; ) {
                    Thread.sleep(50);
                    chooser = shadowOf(activity).getNextStartedActivity();
                }
                if (sent < 1000) {
                    assertNull(chooser);
                    assertFalse(cached.exists());
                } else {
                    assertNotNull(chooser);
                    assertEquals(1000, cached.length());
                }
            }
        }
    }
}
