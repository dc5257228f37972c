/*
 * Binds GroupMessageAssistantActivity's views, click handler and strings from a root view and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * root. The create button gets a debouncing click listener that calls clickCreateGroupMessage, and
 * its view is kept so unbind can detach the listener. Each method is bracketed by AppMethodBeat.i
 * and AppMethodBeat.o calls carrying a matching number.
 */
package com.branoro.assistant.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.assistant.R;

public class GroupMessageAssistantActivity_ViewBinding implements Unbinder {
  private GroupMessageAssistantActivity target;

  private View createGroupMessageView;

  @UiThread
  public GroupMessageAssistantActivity_ViewBinding(GroupMessageAssistantActivity target) {
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(49882);
    AppMethodBeat.o(49882);
  }

  @UiThread
  public GroupMessageAssistantActivity_ViewBinding(final GroupMessageAssistantActivity target, View source) {
    AppMethodBeat.i(49883);
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so a
    // missing view surfaces at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.create_group_message, "field 'create_group_message' and method 'clickCreateGroupMessage'");
    target.create_group_message = view;
    createGroupMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(47453);
        target.clickCreateGroupMessage();
        AppMethodBeat.o(47453);
      }
    });
    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
    target.layout_assistant_container = Utils.findRequiredView(source, R.id.layout_assistant_container, "field 'layout_assistant_container'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are read once from the source view's context resources at bind time.
    target.group_send_assistant = res.getString(R.string.group_send_assistant);
    target.group_assistant_no_more_data = res.getString(R.string.group_assistant_no_more_data);
    AppMethodBeat.o(49883);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(49884);
    GroupMessageAssistantActivity target = this.target;
    if (target == null) {
      // Calling unbind twice throws; the exit call is made before the throw so the enter and exit
      // pair stays balanced.
      IllegalStateException error = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(49884);
      throw error;
    }
    this.target = null;

    target.create_group_message = null;
    target.pull_to_refresh = null;
    target.layout_assistant_container = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    createGroupMessageView.setOnClickListener(null);
    createGroupMessageView = null;

    AppMethodBeat.o(49884);
  }
}
