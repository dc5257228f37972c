/*
 * Binds the image viewer screen's layout to typed fields. inflate builds the view tree from its
 * layout resource and passes the root to bind, which looks up the download button, more button,
 * tips text, page number text and pager by id and hands them to the private constructor. The
 * ConstraintLayout root is both the value of getRoot and the container field. A missing child
 * makes bind throw a NullPointerException naming that id, so a binding only exists with every
 * field set. Each public static method wraps its work in AppMethodBeat.i and AppMethodBeat.o calls
 * that share one number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McButton;
import com.drarezo.widget.McViewPager;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class PSessionActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child, so the
   * layout's root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final McButton downloadBtn;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final TextView nonTrackTips;

  @NonNull
  public final TextView pagerNumber;

  @NonNull
  public final McViewPager viewpager;

  private PSessionActivityImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull McButton downloadBtn,
      @NonNull ImageView moreBtn, @NonNull TextView nonTrackTips, @NonNull TextView pagerNumber,
      @NonNull McViewPager viewpager) {
    this.rootView = rootView;
    this.container = container;
    this.downloadBtn = downloadBtn;
    this.moreBtn = moreBtn;
    this.nonTrackTips = nonTrackTips;
    this.pagerNumber = pagerNumber;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the result has no parent and no parent-derived
    // layout params until the caller adds it somewhere.
    AppMethodBeat.i(47105);
    PSessionActivityImageViewerBinding sessionActivityImageViewerBinding = inflate(inflater, null, false);
    AppMethodBeat.o(47105);
    return sessionActivityImageViewerBinding;
  }

  @NonNull
  public static PSessionActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(47106);
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind needs. A non-null parent still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.p_session_activity_image_viewer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionActivityImageViewerBinding sessionActivityImageViewerBinding = bind(root);
    AppMethodBeat.o(47106);
    return sessionActivityImageViewerBinding;
  }

  @NonNull
  public static PSessionActivityImageViewerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(47109);
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // A cast of the root, not a lookup. A root of another type fails here with
      // ClassCastException, not with the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.download_btn;
      McButton downloadBtn = rootView.findViewById(R.id.download_btn);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageView moreBtn = rootView.findViewById(R.id.more_btn);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.non_track_tips;
      TextView nonTrackTips = rootView.findViewById(R.id.non_track_tips);
      if (nonTrackTips == null) {
        break missingId;
      }

      id = R.id.pager_number;
      TextView pagerNumber = rootView.findViewById(R.id.pager_number);
      if (pagerNumber == null) {
        break missingId;
      }

      id = R.id.viewpager;
      McViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      PSessionActivityImageViewerBinding sessionActivityImageViewerBinding = new PSessionActivityImageViewerBinding((ConstraintLayout) rootView, container, downloadBtn, moreBtn, nonTrackTips, pagerNumber, viewpager);
      AppMethodBeat.o(47109);
      return sessionActivityImageViewerBinding;
    }
    // Reached only through a break, with id holding the lookup that failed. For example, if
    // more_btn is absent, the download button was already found and the message names more_btn's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the pair opened at the top before throwing, so the failure path is paired just like
    // the success path.
    AppMethodBeat.o(47109);
    throw e;
  }
}
