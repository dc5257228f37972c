/*
 * Exercises voice search on the indoor map by driving Robolectric's shadow speech recognizer by
 * hand. The microphone icon is tapped, and the test then feeds the newest recognizer first a
 * no-match error and then a result. The error must leave the search prompt showing. A heard word
 * must switch the map to the POI state with that POI on screen. Each attempt taps the icon again
 * and reads the latest recognizer afresh.
 */
package com.evvavio.views.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.speech.SpeechRecognizer;

import com.branoro.IndoorMapScreen;
import com.branoro.TestConnectApplication;
import com.evvavio.api.DXMapApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Voice search. The search bar's microphone listens with the system's speech recognizer;
 * what it hears is searched for among the building's POIs. Heard nothing: the panel waits again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class VoiceSearchJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void searchesWhatIsHeard() throws Exception {
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            // Granted before the first tap, so the app holds the audio permission when listening
            // starts.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            map.tapIcon("SearchViewSecondClickListener", 1000);
            // ERROR_NO_MATCH is the recognizer's report that nothing was recognised; the panel is
            // expected to return to its prompt.
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
            map.settle(1000);
            assertTrue(map.texts().toString(), map.texts().contains("Say the place you are looking for"));

            map.tapIcon("SearchViewSecondClickListener", 1000);
            Bundle heard = new Bundle();
            // Results arrive under RESULTS_RECOGNITION as a list of candidates; here there is a
            // single candidate, Cafe.
            heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("Cafe")));
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
            map.settle(3000);
            // The state name shows the heard word led to a POI, not only that the word appears as
            // text.
            assertEquals("MapStatePoi", DXMapApi.getInstance().getCurrentMapState().stateName);
            assertTrue(map.texts().toString(), map.texts().contains("Cafe"));
        } finally {
            map.close();
        }
    }
}
