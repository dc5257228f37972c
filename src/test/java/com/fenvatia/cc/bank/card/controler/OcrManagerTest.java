package com.fenvatia.cc.bank.card.controler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.fenvatia.cc.bank.card.vo.BankCardInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Bank-card OCR as its host drives it: a camera frame goes to recognBC, the answer comes to the
 * host's handler; the engine stand-in recognises nothing, so the host hears a failed read (205)
 * and the result card carries no number and no bank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OcrManagerTest {

    @Test
    public void aFrameWithNoCardReadsAsAFailedRead() {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> heard = new ArrayList<>();
        Handler host = new Handler(Looper.getMainLooper(), message -> heard.add(message.what));
        OcrManager manager = new OcrManager(host, app);

        int width = 640, height = 480;
        manager.recognBC(new byte[width * height * 3 / 2], width, height,
                new Rect(40, 120, 600, 360), new Rect(0, 0, width, height));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(205), heard);

        String picture = new File(app.getCacheDir(), "card.jpg").getPath();
        BankCardInfo card = manager.getResult(picture);
        assertEquals("", card.getNum().trim());
        assertEquals(picture, card.getImgPath());
        assertNull(card.getBankName());
        manager.closeEngine();
    }
}
