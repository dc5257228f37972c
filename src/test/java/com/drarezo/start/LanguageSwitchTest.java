/*
 * Shows the language sheet on a bare AppCompatActivity under an English qualifier, so the current
 * language is "en". Each listener call is recorded as its three arguments joined by "|". Picking
 * another language must give exactly one record and close the sheet. Picking English, or
 * cancelling, must give none.
 */
package com.drarezo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.drarezo.start.fragment.LanguageFragment;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.McPreferences;
import com.branoro.connect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Switch language: the sheet reports a choice only when it differs from the current language. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "en")
public class LanguageSwitchTest {
    private AppCompatActivity activity;
    /**
     * JUnit makes a new instance for each test, so records never carry over between tests.
     */
    private final List<String> changes = new ArrayList<>();

    @Before
    public void setUp() {
        // Preferences are initialised with the application before the activity is built.
        McPreferences.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private Dialog showSheet() {
        LanguageFragment fragment = LanguageFragment.newInstance()
                .listener((type, sLanguage, language) -> changes.add(type + "|" + sLanguage + "|" + language));
        fragment.show(activity);
        // Idling the main looper runs the pending show, so getDialog is non-null and showing.
        ShadowLooper.idleMainLooper();
        Dialog dialog = fragment.getDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void choosingAnotherLanguageReportsItsCodeAndLocale() {
        assertEquals("en", LocaleHelper.getLanguage(activity));
        Dialog dialog = showSheet();
        dialog.findViewById(R.id.language_jp).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, changes.size());
        // One record holds the type, the code and the display name in the listener's order.
        assertEquals("2|ja|日本語", changes.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void choosingTheCurrentLanguageOrCancelChangesNothing() {
        Dialog dialog = showSheet();
        dialog.findViewById(R.id.language_en).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(changes.isEmpty());
        assertFalse(dialog.isShowing());

        // A fresh sheet is shown because the first one closed after its pick.
        Dialog again = showSheet();
        again.findViewById(R.id.language_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(changes.isEmpty());
    }
}
