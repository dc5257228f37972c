/*
 * Binds GroupMessageHistoryActivity's list view and three strings from a root view, defaulting to
 * the window's decor view, and clears the view again in unbind. findRequiredViewAsType fails at
 * bind time if the pull_to_refresh id is missing or is not a PullToRefreshListView. Strings are
 * read from resources once, and each method is wrapped in AppMethodBeat.i and AppMethodBeat.o
 * calls carrying a matching number.
 */
package com.branoro.assistant.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.assistant.R;

public class GroupMessageHistoryActivity_ViewBinding implements Unbinder {

    private GroupMessageHistoryActivity target;

    @UiThread
    public GroupMessageHistoryActivity_ViewBinding(GroupMessageHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
        AppMethodBeat.i(50078);
        AppMethodBeat.o(50078);
    }

    @UiThread
    public GroupMessageHistoryActivity_ViewBinding(GroupMessageHistoryActivity target, View source) {
        AppMethodBeat.i(50079);
        this.target = target;

        target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.groupSendAssistant = res.getString(R.string.group_send_assistant);
        target.createGroupSend = res.getString(R.string.create_group_send);
        target.group_assistant_no_more_data = res.getString(R.string.group_assistant_no_more_data);
        AppMethodBeat.o(50079);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(50080);
        GroupMessageHistoryActivity target = this.target;
        // A second unbind throws; AppMethodBeat.o runs first so the method's enter and exit calls
        // still pair up.
        if (target == null) {
            IllegalStateException error = new IllegalStateException("Bindings already cleared.");
            AppMethodBeat.o(50080);
            throw error;
        }
        this.target = null;

        // Only the view is cleared; the string fields keep their values after unbind.
        target.pull_to_refresh = null;

        AppMethodBeat.o(50080);
    }
}
