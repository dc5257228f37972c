/*
 * Checks, under Robolectric, that a screen extending BaseActivity whose own content is only a bare
 * FrameLayout still ends up with a toolbar showing its title and a navigation button that finishes
 * it. The nested App and Screen classes are the smallest subclasses the test needs.
 */
package com.drarezo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.branoro.connect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Most screens extend BaseActivity: a layout without a toolbar gets one, with the back button,
 * the screen's title and the status bar set from the app theme.
 * Pending: BaseActivity compiles only with the whole cycle (ConnectApplication, MainAspect, ...).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseActivityTest.App.class)
public class BaseActivityTest {

    public static class App extends BaseApplication {
        @Override
        public void reportException(Throwable exception) {
        }

        @Nullable
        @Override
        public Bundle getBundle() {
            return null;
        }
    }

    public static class Screen extends BaseActivity<App> {
        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            // The theme goes on before super.onCreate, because Android applies a theme only to
            // views made after it is set.
            setTheme(R.style.AppStyle);
            super.onCreate(savedInstanceState);
            // This layout has no toolbar, so any toolbar found later was added by BaseActivity.
            setContentView(new FrameLayout(this));
        }

        @Override
        public int getActionBarTitle() {
            return R.string.set_admin;
        }
    }

    @Test
    public void screenWithoutToolbarGetsOneWithBackButtonAndTitle() {
        // setup() runs create, start, postCreate and resume, so the toolbar exists before the
        // lookups.
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();

        Toolbar toolbar = screen.getToolbar();
        assertNotNull(toolbar);
        TextView title = toolbar.findViewById(screen.getToolbarTitleId());
        assertEquals(screen.getString(R.string.set_admin), title.getText().toString());

        TextView back = screen.findViewById(R.id.toolbar_navigation_button);
        assertNotNull(back);
        // The click should call finish(), which Robolectric reports through isFinishing().
        back.performClick();
        assertTrue(screen.isFinishing());
    }
}
