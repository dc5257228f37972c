/*
 * Wraps Android's SpeechRecognizer as a process-wide singleton that is also its own
 * RecognitionListener. startListening creates the recognizer on demand, using the activity held by
 * MapViewController, and starts free-form recognition. A final result or an error stores the
 * outcome, destroys the recognizer and passes the text to the current ResultListener, so each
 * session builds a fresh recognizer. Only onResults and onError do anything; the other callbacks
 * are empty.
 */
package com.evvavio.utlis;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.dradebex.hgutils.hglog;
import com.velsanix.map.interfaces.MapViewController;

import java.util.ArrayList;

/**
 * Voice search input through the system speech recognizer. The recognised text is kept as
 * lastResult.
 */
public class VoiceRecognizer implements RecognitionListener {
    /** Hears the text recognised (or "" when nothing was). */
    public interface ResultListener {
        void onText(String text);
    }

    private static VoiceRecognizer sInstance;
    private ResultListener resultListener;

    private SpeechRecognizer recognizer;
    public String lastResult = "";

    /**
     * Lazy creation is synchronized so that concurrent first calls share one instance.
     */
    public static synchronized VoiceRecognizer getInstance() {
        if (sInstance == null) {
            sInstance = new VoiceRecognizer();
        }
        return sInstance;
    }

    public void startListening(ResultListener listener) {
        // The listener replaces any earlier one and stays set for later sessions started with the
        // no-argument overload.
        this.resultListener = listener;
        startListening();
    }

    public void startListening() {
        if (recognizer == null) {
            // The recognizer is bound to the MapViewController's activity at creation and reused
            // until a result or an error releases it.
            recognizer = SpeechRecognizer.createSpeechRecognizer(MapViewController.getInstance().activity);
            recognizer.setRecognitionListener(this);
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizer.startListening(intent);
    }

    public void stopListening() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    private void releaseRecognizer() {
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // Only the first candidate is kept; a missing or empty list gives "".
        lastResult = texts == null || texts.isEmpty() ? "" : texts.get(0);
        hglog.d(lastResult);
        // Releasing before notifying means a listener that starts listening again gets a new
        // recognizer.
        releaseRecognizer();
        if (resultListener != null) {
            resultListener.onText(lastResult);
        }
    }

    @Override
    public void onError(int error) {
        hglog.e("speech recognition error %d", error);
        releaseRecognizer();
        if (resultListener != null) {
            // Errors reach the listener as "", the same as an empty result, and lastResult keeps
            // its previous value.
            resultListener.onText("");
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
