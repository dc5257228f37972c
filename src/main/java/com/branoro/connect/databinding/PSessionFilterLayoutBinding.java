/*
 * Binds four TextViews used as session filter options inside a ConstraintLayout root, so callers
 * can handle them through typed fields. inflate produces the p_session_filter_layout view without
 * attaching it, optionally adds it to a parent, and hands that new view to bind. bind resolves
 * session_filter_all, session_filter_group, session_filter_service_no and session_filter_unread in
 * that order. It throws a NullPointerException naming the first missing ID, and only then casts
 * the root to ConstraintLayout.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sessionFilterAll;

  @NonNull
  public final TextView sessionFilterGroup;

  @NonNull
  public final TextView sessionFilterServiceNo;

  @NonNull
  public final TextView sessionFilterUnread;

  /**
   * Private constructor used only by bind, after all four TextViews have been found, so the public
   * fields are never null.
   */
  private PSessionFilterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sessionFilterAll, @NonNull TextView sessionFilterGroup,
      @NonNull TextView sessionFilterServiceNo, @NonNull TextView sessionFilterUnread) {
    this.rootView = rootView;
    this.sessionFilterAll = sessionFilterAll;
    this.sessionFilterGroup = sessionFilterGroup;
    this.sessionFilterServiceNo = sessionFilterServiceNo;
    this.sessionFilterUnread = sessionFilterUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(125953);
    // Shortcut that inflates with no parent and no attachment, leaving the caller to place the
    // returned root.
    PSessionFilterLayoutBinding _normalVar = inflate(inflater, null, false);
    AppMethodBeat.o(125953);
    return _normalVar;
  }

  @NonNull
  public static PSessionFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(125954);
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view. When attachToParent is true, the addView call then attaches it, and bind runs on the
    // new root either way.
    View root = inflater.inflate(R.layout.p_session_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionFilterLayoutBinding _normalVar = bind(root);
    AppMethodBeat.o(125954);
    return _normalVar;
  }

  @NonNull
  public static PSessionFilterLayoutBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(125955);
    // Holds the ID of the view being looked up, reported if that view is missing.
    int id;
    // Every break from this block skips construction and goes to the error path. id keeps the ID
    // of the lookup that failed; if session_filter_all and session_filter_group exist but
    // session_filter_service_no does not, the message names session_filter_service_no, and
    // session_filter_unread is never checked.
    missingId: {
      id = R.id.session_filter_all;
      TextView sessionFilterAll = rootView.findViewById(id);
      if (sessionFilterAll == null) {
        break missingId;
      }

      id = R.id.session_filter_group;
      TextView sessionFilterGroup = rootView.findViewById(id);
      if (sessionFilterGroup == null) {
        break missingId;
      }

      id = R.id.session_filter_service_no;
      TextView sessionFilterServiceNo = rootView.findViewById(id);
      if (sessionFilterServiceNo == null) {
        break missingId;
      }

      id = R.id.session_filter_unread;
      TextView sessionFilterUnread = rootView.findViewById(id);
      if (sessionFilterUnread == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups succeed. A root of another
      // type therefore fails here with a ClassCastException rather than on the missing-view path.
      PSessionFilterLayoutBinding _normalVar = new PSessionFilterLayoutBinding((ConstraintLayout) rootView, sessionFilterAll, sessionFilterGroup, sessionFilterServiceNo, sessionFilterUnread);
      AppMethodBeat.o(125955);
      return _normalVar;
    }
    // Reached only by a break. getResourceName converts the failed ID into its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(125955);
    throw nullPointerException;
  }
}
