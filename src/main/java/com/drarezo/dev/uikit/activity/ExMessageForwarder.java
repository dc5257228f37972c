/*
 * Listener that sends each result string to its IMDemoActivity's showResultDialog. The activity
 * reference is fixed at construction. remove passes this listener to
 * ImListenerLifecycle.onDestroy.
 */
package com.drarezo.dev.uikit.activity;

import com.drarezo.im.api.listener.ExMessageListener;
import com.drarezo.im.api.listener.ImListenerLifecycle;

public final class ExMessageForwarder implements ExMessageListener {
    public final IMDemoActivity activity;

    public ExMessageForwarder(IMDemoActivity activity) {
        this.activity = activity;
    }

    public final void onResult(String result) {
        this.activity.showResultDialog(result);
    }

    public void remove() {
        ImListenerLifecycle.onDestroy(this);
    }
}
