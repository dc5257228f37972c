/*
 * Connects the views of the activity_webview_share layout to typed fields: two RecyclerViews, a
 * cancel McButton and the root LinearLayout. Callers get an instance from inflate, which builds
 * the view tree from the layout resource and passes its root to bind. Callers can also call bind
 * directly on a tree inflated elsewhere. bind looks up each required id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityWebviewShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list1;

  @NonNull
  public final RecyclerView list2;

  @NonNull
  public final McButton shareCancelBtn;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field rather
   * than looking up a child.
   */
  @NonNull
  public final LinearLayout shareLayout;

  private ActivityWebviewShareBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list1,
      @NonNull RecyclerView list2, @NonNull McButton shareCancelBtn,
      @NonNull LinearLayout shareLayout) {
    this.rootView = rootView;
    this.list1 = list1;
    this.list2 = list2;
    this.shareCancelBtn = shareCancelBtn;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(119097);
    LinearLayout root = getRootLayout();
    AppMethodBeat.o(119097);
    return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewShareBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(119093);
    ActivityWebviewShareBinding binding = ActivityWebviewShareBinding.inflate(inflater, null, false);
    AppMethodBeat.o(119093);
    return binding;
  }

  @NonNull
  public static ActivityWebviewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(119094);
    // Passing parent while always giving false lets the inflater build layout params for that
    // parent without attaching the root. The attach happens next by hand, and when attachToParent
    // is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_webview_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityWebviewShareBinding binding = ActivityWebviewShareBinding.bind(root);
    AppMethodBeat.o(119094);
    return binding;
  }

  @NonNull
  public static ActivityWebviewShareBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(119096);
    // Breaks out with the id of the first missing view.
    int id;
    // findViewById checks the root itself and then its descendants. The first lookup that returns
    // null ends the block and leaves id set for the message below; for example, if list1 and list2
    // exist but share_cancel_btn does not, id holds R.id.share_cancel_btn.
    missingId: {
      id = R.id.list1;
      RecyclerView list1 = rootView.findViewById(id);
      if (list1 == null) {
        break missingId;
      }

      id = R.id.list2;
      RecyclerView list2 = rootView.findViewById(id);
      if (list2 == null) {
        break missingId;
      }

      id = R.id.share_cancel_btn;
      McButton shareCancelBtn = rootView.findViewById(id);
      if (shareCancelBtn == null) {
        break missingId;
      }

      LinearLayout shareLayout = (LinearLayout) rootView;

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      ActivityWebviewShareBinding binding = new ActivityWebviewShareBinding(
          (LinearLayout) rootView, list1, list2, shareCancelBtn, shareLayout);
      AppMethodBeat.o(119096);
      return binding;
    }
    // Reached only through a break, where getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    AppMethodBeat.o(119096);
    throw e;
  }
}
