package com.branoro.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.branoro.connect.R;
import com.drarezo.dev.DevGridHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's R and resource apk reach the program: a holder of the first commit finds its view by an aapt id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildResourcesTest {
    @Test
    public void holderFindsItsViewByTheIdThatAaptMade() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout item = new FrameLayout(app);
        TextView text = new TextView(app);
        text.setId(R.id.textview);
        item.addView(text);

        DevGridHolder holder = new DevGridHolder(item);

        assertSame(text, holder.getTextView());
        assertEquals("textview", app.getResources().getResourceEntryName(R.id.textview));
        assertEquals("Connect", app.getString(R.string.app_name));
    }
}
