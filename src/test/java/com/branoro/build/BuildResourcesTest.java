/*
 * Checks that the build's generated R class and packaged resources are what the running code sees.
 * The first test gives a view the id R.id.textview and hands its parent to DevGridHolder, which
 * must return that very view. It then looks the id and the app name up in the resource table. The
 * second test walks the compiled XML of a fixed list of layouts and fails on any whose root has
 * three or more children with no placing attribute among them.
 */
package com.branoro.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.XmlResourceParser;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.branoro.connect.R;
import com.drarezo.dev.DevGridHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

/** The build's R and resource apk reach the program: a holder of the first commit finds its view by an aapt id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildResourcesTest {
    @Test
    public void holderFindsItsViewByTheIdThatAaptMade() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout item = new FrameLayout(app);
        TextView text = new TextView(app);
        // The holder can only find this TextView if it looks it up by this same generated id.
        text.setId(R.id.textview);
        item.addView(text);

        DevGridHolder holder = new DevGridHolder(item);

        assertSame(text, holder.getTextView());
        // The numeric id maps back to the entry name "textview", so R and the packaged resource
        // table agree.
        assertEquals("textview", app.getResources().getResourceEntryName(R.id.textview));
        assertEquals("Connect", app.getString(R.string.app_name));
    }

    /**
     * The layouts of the job screens place their views: a root holding three or more views none
     * of which is placed (below, aligned, gravity, constraints, anchor, behavior) draws them all
     * over one another at its top.
     */
    @Test
    public void jobScreenLayoutsPlaceTheirViews() throws Exception {
        int[] layouts = {R.layout.activity_module_detail, R.layout.p_app_detail_mark, R.layout.view_adapter_app_comment,
                R.layout.activity_module_web, R.layout.activity_module_nav_web, R.layout.activity_share,
                R.layout.dialog_share_content, R.layout.view_session_title, R.layout.p_session_chat_audio_tips,
                R.layout.p_session_activity_image_viewer, R.layout.p_session_activity_gallery_preview,
                R.layout.p_session_recycle_item_horizontal_photo, R.layout.activity_photo_view, R.layout.view_photo_item,
                R.layout.p_favorites_activity_photo_preview, R.layout.p_favorites_recycler_item_merge_msg_list,
                R.layout.sn_chat_multi_item, R.layout.sn_chat_multi_mid_item, R.layout.sn_chat_todo_item,
                R.layout.p_session_fragment_unsupported_file, R.layout.p_card_edit_card, R.layout.p_dev_item_list,
                R.layout.fragment_splash, R.layout.p_favorites_recycler_item_file, R.layout.p_favorites_recycler_item_link,
                R.layout.p_favorites_recycler_item_location, R.layout.p_favorites_recycler_item_merge,
                R.layout.p_session_chat_translate_content, R.layout.p_session_layout_rich_quote_text,
                R.layout.activity_chat_file, R.layout.view_workplace_app_item, R.layout.p_session_fragment_chat,
                R.layout.p_me_feedback_image_add};
        Application app = RuntimeEnvironment.getApplication();
        for (int layout : layouts) {
            // getLayout returns a pull parser over the compiled layout, and its attribute names
            // are matched below.
            XmlResourceParser parser = app.getResources().getLayout(layout);
            int views = 0;
            boolean placed = false;
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                // The root tag sits at depth 1, so depth 2 picks only its direct children; deeper
                // views are neither counted nor checked.
                if (parser.getEventType() == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                    views++;
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        // One placing attribute on any child marks the whole layout as placed.
                        // matches() must cover the whole name, so layout_toRightOf or
                        // layout_constraintTop_toTopOf counts while layout_width does not.
                        placed |= parser.getAttributeName(i).matches(
                                "layout_(below|above|gravity|align|to|center|constraint|anchor|behavior).*");
                    }
                }
            }
            // A root with fewer than three children passes unchecked, and a failure names the
            // layout by its resource entry name.
            assertTrue(app.getResources().getResourceEntryName(layout), views < 3 || placed);
        }
    }
}
