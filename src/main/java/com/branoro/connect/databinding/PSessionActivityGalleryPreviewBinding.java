/*
 * Binds the gallery preview screen, rooted in a RelativeLayout, to typed fields for a pager, a top
 * bar and a bottom bar, cancel, edit and send controls, two check boxes with a label, a page
 * counter and a video play icon. inflate creates the tree and bind pulls the eleven children out
 * of it by id, stopping at the first absent one with an exception that names it. The binding holds
 * no other state; every field is final and fixed by the private constructor.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.McViewPager;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionActivityGalleryPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final McCheckBox checkbox;

  @NonNull
  public final TextView editBtn;

  @NonNull
  public final TextView pageCount;

  @NonNull
  public final McButton sendBtn;

  @NonNull
  public final McCheckBox sourceCheck;

  @NonNull
  public final TextView sourceCheckTv;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImageView videoPlayButton;

  @NonNull
  public final McViewPager viewpager;

  private PSessionActivityGalleryPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull TextView cancelBtn,
      @NonNull McCheckBox checkbox, @NonNull TextView editBtn, @NonNull TextView pageCount,
      @NonNull McButton sendBtn, @NonNull McCheckBox sourceCheck, @NonNull TextView sourceCheckTv,
      @NonNull ConstraintLayout toolbar, @NonNull ImageView videoPlayButton,
      @NonNull McViewPager viewpager) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cancelBtn = cancelBtn;
    this.checkbox = checkbox;
    this.editBtn = editBtn;
    this.pageCount = pageCount;
    this.sendBtn = sendBtn;
    this.sourceCheck = sourceCheck;
    this.sourceCheckTv = sourceCheckTv;
    this.toolbar = toolbar;
    this.videoPlayButton = videoPlayButton;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(39111);
    RelativeLayout relativeLayout = this.rootView;
    AppMethodBeat.o(39111);
    return relativeLayout;
  }

  @NonNull
  public static PSessionActivityGalleryPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root element's layout attributes, so prefer the
    // three-argument form when a container is at hand.
    AppMethodBeat.i(39107);
    PSessionActivityGalleryPreviewBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(39107);
    return binding;
  }

  @NonNull
  public static PSessionActivityGalleryPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(39108);
    // attachToRoot is fixed at false; attachment is done below by addView, which requires parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.p_session_activity_gallery_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionActivityGalleryPreviewBinding binding = bind(root);
    AppMethodBeat.o(39108);
    return binding;
  }

  @NonNull
  public static PSessionActivityGalleryPreviewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(39110);
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order of lookups decides which id is reported: with both send_btn and viewpager absent,
    // the break happens at send_btn and that name is reported.
    missingId: {
      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = rootView.findViewById(R.id.bottom_bar);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(R.id.cancel_btn);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.checkbox;
      McCheckBox checkbox = rootView.findViewById(R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      TextView editBtn = rootView.findViewById(R.id.edit_btn);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.page_count;
      TextView pageCount = rootView.findViewById(R.id.page_count);
      if (pageCount == null) {
        break missingId;
      }

      id = R.id.send_btn;
      McButton sendBtn = rootView.findViewById(R.id.send_btn);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.source_check;
      McCheckBox sourceCheck = rootView.findViewById(R.id.source_check);
      if (sourceCheck == null) {
        break missingId;
      }

      id = R.id.source_check_tv;
      TextView sourceCheckTv = rootView.findViewById(R.id.source_check_tv);
      if (sourceCheckTv == null) {
        break missingId;
      }

      // In this layout toolbar is a ConstraintLayout, while the chat screen binds the same id as a
      // Toolbar; R.id values are shared across layouts, so the declared type here must match this
      // layout's view under that id or the assignment throws ClassCastException.
      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_play_button;
      ImageView videoPlayButton = rootView.findViewById(R.id.video_play_button);
      if (videoPlayButton == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // McViewPager is the declared type; a view of another class under viewpager fails the
      // assignment cast, not the null check.
      McViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // Runs only once all eleven lookups have returned views; the cast requires the layout's top
      // view to be a RelativeLayout.
      PSessionActivityGalleryPreviewBinding binding = new PSessionActivityGalleryPreviewBinding((RelativeLayout) rootView,
          bottomBar, cancelBtn, checkbox, editBtn, pageCount, sendBtn, sourceCheck, sourceCheckTv,
          toolbar, videoPlayButton, viewpager);
      AppMethodBeat.o(39110);
      return binding;
    }
    // Resolving the name here means the message carries the id's entry name, such as one ending in
    // id/page_count, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e=new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o runs before the throw, so the method's exit is recorded on the failure path too.
    AppMethodBeat.o(39110);
    throw e;
  }
}
