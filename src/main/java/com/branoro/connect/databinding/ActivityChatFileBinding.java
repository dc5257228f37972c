/*
 * Holds typed references to nine child views of one inflated layout, plus its root as a
 * ConstraintLayout. Instances come only from bind, which callers reach directly for an existing
 * view tree or through either inflate method. The inflate methods inflate the layout first and
 * then delegate to bind. Because bind is the sole caller of the private constructor and checks
 * each child for null first, a constructed binding has no null view fields. Methods open with
 * AppMethodBeat.i and close with AppMethodBeat.o using the same number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityChatFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final ImageButton chatFileCancel;

  @NonNull
  public final TextView chatFileDownloading;

  @NonNull
  public final ImageView chatFileImage;

  @NonNull
  public final TextView chatFileName;

  @NonNull
  public final ProgressBar chatFileProcess;

  @NonNull
  public final RelativeLayout chatFileProcessLayout;

  @NonNull
  public final ImageButton chatFileRetry;

  @NonNull
  public final TextView sender;

  /**
   * Performs no checks itself; the non-null guarantee rests on bind having tested every lookup
   * before calling it.
   */
  private ActivityChatFileBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDownload,
      @NonNull ImageButton chatFileCancel, @NonNull TextView chatFileDownloading,
      @NonNull ImageView chatFileImage, @NonNull TextView chatFileName,
      @NonNull ProgressBar chatFileProcess, @NonNull RelativeLayout chatFileProcessLayout,
      @NonNull ImageButton chatFileRetry, @NonNull TextView sender) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.chatFileCancel = chatFileCancel;
    this.chatFileDownloading = chatFileDownloading;
    this.chatFileImage = chatFileImage;
    this.chatFileName = chatFileName;
    this.chatFileProcess = chatFileProcess;
    this.chatFileProcessLayout = chatFileProcessLayout;
    this.chatFileRetry = chatFileRetry;
    this.sender = sender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(53146);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(53146);
    return root;
  }

  @NonNull
  public static ActivityChatFileBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(53139);
    // With a null parent and no attaching, the root is inflated without parent layout params and
    // returned detached.
    ActivityChatFileBinding activityChatFileBinding = inflate(inflater, null, false);
    AppMethodBeat.o(53139);
    return activityChatFileBinding;
  }

  @NonNull
  public static ActivityChatFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(53141);
    // Passing false keeps the inflater from attaching, so the parent only supplies layout params.
    // The addView below does the attaching, and it needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_chat_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to the parent before bind runs, so a missing child throws after
    // the parent has changed.
    ActivityChatFileBinding activityChatFileBinding = bind(root);
    AppMethodBeat.o(53141);
    return activityChatFileBinding;
  }

  @NonNull
  public static ActivityChatFileBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(53145);
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_download;
      // Each result is cast to its field type, so a view with the right id but another class
      // throws ClassCastException rather than the missing-view error.
      Button btnDownload = (Button) rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.chat_file_cancel;
      ImageButton chatFileCancel = (ImageButton) rootView.findViewById(id);
      if (chatFileCancel == null) {
        break missingId;
      }

      id = R.id.chat_file_downloading;
      TextView chatFileDownloading = (TextView) rootView.findViewById(id);
      if (chatFileDownloading == null) {
        break missingId;
      }

      id = R.id.chat_file_image;
      ImageView chatFileImage = (ImageView) rootView.findViewById(id);
      if (chatFileImage == null) {
        break missingId;
      }

      id = R.id.chat_file_name;
      TextView chatFileName = (TextView) rootView.findViewById(id);
      if (chatFileName == null) {
        break missingId;
      }

      id = R.id.chat_file_process;
      ProgressBar chatFileProcess = (ProgressBar) rootView.findViewById(id);
      if (chatFileProcess == null) {
        break missingId;
      }

      id = R.id.chat_file_process_layout;
      RelativeLayout chatFileProcessLayout = (RelativeLayout) rootView.findViewById(id);
      if (chatFileProcessLayout == null) {
        break missingId;
      }

      id = R.id.chat_file_retry;
      ImageButton chatFileRetry = (ImageButton) rootView.findViewById(id);
      if (chatFileRetry == null) {
        break missingId;
      }

      id = R.id.sender;
      TextView sender = (TextView) rootView.findViewById(id);
      if (sender == null) {
        break missingId;
      }

      ActivityChatFileBinding activityChatFileBinding = new ActivityChatFileBinding(
          (ConstraintLayout) rootView, btnDownload, chatFileCancel, chatFileDownloading,
          chatFileImage, chatFileName, chatFileProcess, chatFileProcessLayout, chatFileRetry,
          sender);
      AppMethodBeat.o(53145);
      return activityChatFileBinding;
    }
    // Example: if chat_file_name is absent while the four views before it exist, the break leaves
    // id equal to R.id.chat_file_name. The message then ends with its full resource name in
    // package:id/chat_file_name form.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(53145);
    // o runs before the throw so this failure path closes the same i call as the success path.
    throw nullPointerException;
  }
}
