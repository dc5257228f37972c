/*
 * Sends a typing notice for a conversation while the user edits a field, and shows a typing label
 * for five seconds. bind listens until the field detaches; show sets the label on subscribe, then
 * clears it through post because the timer fires off the UI thread.
 */
package com.drarezo.decorate

import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.drarezo.im.api.manager.ChatManagerProvider
import com.branoro.commonui.CommonApplication
import com.branoro.connect.R
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

object InputNotifyHelper {

    fun bind(editText: EditText, sid: String) {
        // skipInitialValue drops the event emitted on subscribe, and throttleLast sends at most
        // one notice per four-second window.
        RxTextView.afterTextChangeEvents(editText)
            .skipInitialValue()
            .throttleLast(4, TimeUnit.SECONDS)
            .takeUntil(RxView.detaches(editText))
            .subscribe { notify(sid) }
    }

    fun show(textView: TextView) {
        val delay = 5L
        Observable.timer(delay, TimeUnit.SECONDS)
            .doOnSubscribe {
                textView.setText(R.string.mc_chat_notify_inputting)
            }
            .subscribe {
                textView.post { textView.text = "" }
            }
    }

    private fun notify(sid: String) {
        ChatManagerProvider.getChatManager().notifyInput(sid, CommonApplication.getApp().lastName)
    }
}
