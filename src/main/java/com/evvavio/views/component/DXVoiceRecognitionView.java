/*
 * Builds a voice search panel: a round blue button whose tap goes to VoiceStartClickListener, with
 * a hint line under it. startRecognition makes the panel visible, tells the callback that
 * listening began and asks the shared VoiceRecognizer for text. Each result is posted back to this
 * view and pulses the button; a missing result ends in a cancel report, and a heard text goes to
 * VoiceAnimationEndListener. Only one pulse animator is kept at a time.
 */
package com.evvavio.views.component;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvavio.utlis.VoiceRecognizer;
import com.velsanix.foundation.utils.UiUtils;

/**
 * The voice search panel under the search bar: a microphone button and a hint. startRecognition
 * shows it and listens; the text heard goes to the callback's searchByKeyword once the button's
 * pulse animation has run (VoiceAnimationEndListener).
 */
public class DXVoiceRecognitionView extends LinearLayout {

    /**
     * Every method has an empty default, so a caller implements only the events it needs.
     */
    public interface VoiceRecognitionCallback {
        default void onRecognitionStart() {
        }

        default void onRecognitionCancel() {
        }

        default void searchByKeyword(String keyword) {
        }
    }

    /**
     * May stay null; each use in this class checks for null first.
     */
    VoiceRecognitionCallback listener;
    private final TextView micButton;
    private final TextView hintView;
    /**
     * The running pulse, kept so that a new pulse can cancel it; null until the first pulse.
     */
    private Animator animator;

    public DXVoiceRecognitionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(0, UiUtils.dpToPx(16), 0, UiUtils.dpToPx(16));
        setBackgroundColor(Color.WHITE);
        micButton = new TextView(context);
        micButton.setText("Speak");
        micButton.setTextColor(Color.WHITE);
        micButton.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(UiUtils.colorBlue);
        micButton.setBackground(circle);
        micButton.setOnClickListener(new VoiceStartClickListener(this));
        // A 64 dp square with an OVAL background draws the button as a circle.
        addView(micButton, new LayoutParams(UiUtils.dpToPx(64), UiUtils.dpToPx(64)));
        hintView = new TextView(context);
        hintView.setText("Say the place you are looking for");
        hintView.setTextColor(Color.DKGRAY);
        hintView.setPadding(0, UiUtils.dpToPx(8), 0, 0);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCallback(VoiceRecognitionCallback callback) {
        this.listener = callback;
    }

    public void setRecognitionCallback(VoiceRecognitionCallback callback) {
        setCallback(callback);
    }

    /** Shows the panel and listens; the text heard is searched for. */
    public void startRecognition() {
        setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onRecognitionStart();
        }
        listen();
    }

    void listen() {
        hintView.setText("Listening...");
        // The recognizer's result goes through post, so the hint, animation and callbacks run on
        // the view's UI thread.
        VoiceRecognizer.getInstance().startListening(text -> post(() -> {
            // Null or empty text counts as nothing heard: the pulse ends with the finish listener
            // and the callback hears a cancel instead of a search.
            if (text == null || text.isEmpty()) {
                playAnimation(new VoiceAnimationFinishListener(this));
                if (listener != null) {
                    listener.onRecognitionCancel();
                }
            } else {
                playAnimation(new VoiceAnimationEndListener(this, text));
            }
        }));
    }

    /** A short pulse of the button; listener runs when it ends. */
    void playAnimation(Animator.AnimatorListener animatorListener) {
        // Cancelling an earlier pulse makes Android call its listener's cancel and end callbacks,
        // so that listener's end action can still run.
        if (animator != null) {
            animator.cancel();
        }
        // Alpha goes 1 to 0.4 and back to 1 over 400 ms, leaving the button fully opaque at the
        // end.
        animator = ObjectAnimator.ofFloat(micButton, View.ALPHA, 1f, 0.4f, 1f).setDuration(400);
        animator.addListener(animatorListener);
        animator.start();
    }

    /** Back to the waiting look. */
    void resetState() {
        hintView.setText("Say the place you are looking for");
        // Restores full alpha in case a pulse was cancelled partway.
        micButton.setAlpha(1f);
    }
}
