/*
 * Translation panel shown inside a chat bubble: it inflates a progress bar, a text view and a done
 * label into itself and switches between loading, done and hidden states. refresh reads a stored
 * translation from the message on the chat pool thread and hands the result to translateDone or
 * translateFailed on the main thread. showLoading, translateDone and translateFailed only toggle
 * visibility and set text.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.widget.textview.McLinkTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.utils.AppUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ChatTranslateLayout extends ChatBubbleLayout{
    private ProgressBar progressBar;
    private McLinkTextView textView;
    private AppCompatTextView doneView;

    public ChatTranslateLayout(Context context) {
        this(context, null);
    }


    public ChatTranslateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatTranslateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(84766);
        // Attaches the inflated children directly to this layout, so the findViewById lookups
        // below resolve inside it.
        inflate(getContext(), R.layout.p_session_chat_translate_content, this);
        progressBar = (ProgressBar) findViewById(R.id.translate_progress);
        textView = (McLinkTextView) findViewById(R.id.translate_text);
        doneView = (AppCompatTextView) findViewById(R.id.translate_done);
        // Puts the done icon to the left of the done label's text.
        doneView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.p_session_chat_translate_done_icon), null, null, null);
        AppMethodBeat.o(84766);
    }

    public void refresh(IMMessage message){
        AppMethodBeat.i(84779);
        // Only common and rich-text messages are read for a translation; every other subtype hides
        // the panel straight away.
        switch (message.getMessageSubType()) {
            case MESSAGE_CHAT_COMMON:
            case MESSAGE_CHAT_RICHTEXT:
                // The map runs on AppUtil.chatPool and the result is observed on the main thread,
                // so view updates stay on the UI thread. If no extra_translate_content value is
                // stored and null comes back, RxJava 2 rejects the null returned from map and the
                // error path calls translateFailed.
                Observable.just(message).map(message1 -> {
                    AppMethodBeat.i(84784);
                    String content = message1.getLocalExtValue("extra_translate_content");
                    AppMethodBeat.o(84784);
                    return content;
                }).subscribeOn(AppUtil.chatPool()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::translateDone, e -> {
                            AppMethodBeat.i(84782);
                            translateFailed();
                            AppMethodBeat.o(84782);
                        }
                        );
                break;
            default:
                translateFailed();
                break;
        }
        AppMethodBeat.o(84779);
    }

    public void showLoading(){
        AppMethodBeat.i(84769);
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
        doneView.setVisibility(View.GONE);
        AppMethodBeat.o(84769);
    }

    public void translateDone(String content){
        AppMethodBeat.i(84772);
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        doneView.setVisibility(View.VISIBLE);

        textView.setText(content);
        AppMethodBeat.o(84772);
    }

    public void translateFailed(){
        AppMethodBeat.i(84775);
        // Hides the whole panel while resetting the children to the same arrangement showLoading
        // uses.
        setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
        doneView.setVisibility(View.GONE);
        AppMethodBeat.o(84775);
    }
}
