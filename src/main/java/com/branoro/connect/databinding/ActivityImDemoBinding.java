/*
 * Binds the IM demo layout, a ScrollView root with four buttons, to typed fields. inflate builds
 * the tree from R.layout.activity_im_demo, may attach it to a parent, and then calls bind. bind
 * finds the buttons by id one after another and constructs the binding only once all four are
 * found. Any missing button ends binding with a NullPointerException that names its resource.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityImDemoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button atMeBtn;

  @NonNull
  public final Button heartLogBtn;

  @NonNull
  public final Button logEnableBtn;

  @NonNull
  public final Button logFailedBtn;

  private ActivityImDemoBinding(@NonNull ScrollView rootView, @NonNull Button atMeBtn,
      @NonNull Button heartLogBtn, @NonNull Button logEnableBtn, @NonNull Button logFailedBtn) {
    this.rootView = rootView;
    this.atMeBtn = atMeBtn;
    this.heartLogBtn = heartLogBtn;
    this.logEnableBtn = logEnableBtn;
    this.logFailedBtn = logFailedBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(122510);
    ScrollView root = getRootView();
    AppMethodBeat.o(122510);
    return root;
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityImDemoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(122507);
    // Passes a null parent and false, so the addView branch in the three-argument form is never
    // reached from here.
    ActivityImDemoBinding binding =  inflate(inflater, null, false);
    AppMethodBeat.o(122507);
    return binding;
  }

  @NonNull
  public static ActivityImDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(122508);
    View root = inflater.inflate(R.layout.activity_im_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityImDemoBinding binding = bind(root);
    AppMethodBeat.o(122508);
    return binding;
  }

  @NonNull
  public static ActivityImDemoBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(122509);
    int id;
    // Lookup order decides which id is reported. If both at_me_btn and log_failed_btn are absent,
    // only at_me_btn appears in the message, because the block is left at the first null.
    missingId: {
      id = R.id.at_me_btn;
      Button atMeBtn = rootView.findViewById(id);
      if (atMeBtn == null) {
        break missingId;
      }

      id = R.id.heart_log_btn;
      Button heartLogBtn = rootView.findViewById(id);
      if (heartLogBtn == null) {
        break missingId;
      }

      id = R.id.log_enable_btn;
      Button logEnableBtn = rootView.findViewById(id);
      if (logEnableBtn == null) {
        break missingId;
      }

      id = R.id.log_failed_btn;
      Button logFailedBtn = rootView.findViewById(id);
      if (logFailedBtn == null) {
        break missingId;
      }

      // The ScrollView cast fails with ClassCastException for any other root type.
      ActivityImDemoBinding value = new ActivityImDemoBinding((ScrollView) rootView, atMeBtn, heartLogBtn,
          logEnableBtn, logFailedBtn);
      AppMethodBeat.o(122509);
      return value;
    }
    // Runs only after a break. AppMethodBeat.o is called with the same number as the
    // AppMethodBeat.i at entry before throwing, just as before the return above, so every exit
    // path makes that paired call.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    AppMethodBeat.o(122509);
    throw exception;
  }
}
