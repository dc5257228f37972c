package com.drarezo.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;

import org.robolectric.RuntimeEnvironment;

import com.drarezo.sticker.database.StickerDaoFactory;
import com.drarezo.sticker.database.dao.StickerPackageDao;
import com.drarezo.sticker.emojicon.EmojiconHandler;
import com.drarezo.sticker.model.StickerPackage;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Job 12 (stickers and faces): face codes typed into a text are drawn as faces, and the sticker
 * packages stored locally follow the server's latest list.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void faceCodesBecomeImageSpansAndOtherTextStays() {
        SpannableStringBuilder text = new SpannableStringBuilder("hi [Smile] and [NoSuchFace][Heart]");
        EmojiconHandler.addEmojis(context, text, 32, 32, 0, -1, false, true);

        DynamicDrawableSpan[] spans = text.getSpans(0, text.length(), DynamicDrawableSpan.class);
        assertEquals(2, spans.length);
        assertEquals("[Smile]", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("[Heart]", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());

        // Run again after an edit: old spans are replaced, not doubled; the system-default mode
        // leaves plain codes.
        EmojiconHandler.addEmojis(context, text, 32, 32, 0, -1, false, true);
        assertEquals(2, text.getSpans(0, text.length(), DynamicDrawableSpan.class).length);
        EmojiconHandler.addEmojis(context, text, 32, 32, 0, -1, true, true);
        assertEquals(0, text.getSpans(0, text.length(), DynamicDrawableSpan.class).length);
    }

    @Test
    public void packagesMissingFromTheLatestListAreHidden() throws Exception {
        StickerPackageDao dao = StickerDaoFactory.getStickerPackageDao(context);
        Gson gson = new Gson();
        List<StickerPackage> first = Arrays.asList(
                gson.fromJson("{\"id\":1,\"name\":\"Cats\"}", StickerPackage.class),
                gson.fromJson("{\"id\":2,\"name\":\"Dogs\"}", StickerPackage.class));
        dao.deprecatedAll();
        dao.insertOrUpdateList(first);
        assertEquals(2, dao.queryForAll().size());

        // The server's next list has only package 2, as StickerCore.getPackageList stores it.
        dao.deprecatedAll();
        dao.insertOrUpdateList(Arrays.asList(gson.fromJson("{\"id\":2,\"name\":\"Dogs\"}", StickerPackage.class)));
        List<StickerPackage> shown = dao.queryForAll();
        assertEquals(1, shown.size());
        assertEquals(2, shown.get(0).getId());
        assertTrue(dao.getDao().queryForId(1) != null);
    }
}
