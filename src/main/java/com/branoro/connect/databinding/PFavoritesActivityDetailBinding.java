/*
 * Binds the favorites detail screen layout: a ConstraintLayout root with an avatar image, name and
 * date texts, a scroll view and two frame containers. The two inflate overloads delegate to bind,
 * which fetches six required children by id in a fixed sequence. If all six exist it returns a
 * binding holding them; otherwise it throws a NullPointerException naming the first absent id.
 * Each method besides the constructor pairs an AppMethodBeat.i call with an AppMethodBeat.o call
 * carrying the same number, and the exit call also runs before the throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PFavoritesActivityDetailBinding implements ViewBinding {
  /**
   * Private root, identical to the view handed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final AppCompatTextView dateTv;

  @NonNull
  public final AppCompatTextView nameTv;

  /**
   * Two containers exist here: contentContainer and noScrollContainer. They are separate required
   * views, and both must be present for bind to succeed.
   */
  @NonNull
  public final FrameLayout noScrollContainer;

  @NonNull
  public final NestedScrollView scrollView;

  private PFavoritesActivityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull FrameLayout contentContainer,
      @NonNull AppCompatTextView dateTv, @NonNull AppCompatTextView nameTv,
      @NonNull FrameLayout noScrollContainer, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentContainer = contentContainer;
    this.dateTv = dateTv;
    this.nameTv = nameTv;
    this.noScrollContainer = noScrollContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(34658);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(34658);
    return root;
  }

  @NonNull
  public static PFavoritesActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(34650);
    // Delegates with a null parent and attachToParent false, so the result is detached and has no
    // parent-derived layout params.
    PFavoritesActivityDetailBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(34650);
    return binding;
  }

  @NonNull
  public static PFavoritesActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(34652);
    // attachToRoot is always false here; attachment happens only through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.p_favorites_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    PFavoritesActivityDetailBinding binding = bind(root);
    AppMethodBeat.o(34652);
    return binding;
  }

  @NonNull
  public static PFavoritesActivityDetailBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(34655);
    // id holds the last looked-up view id, reported if that view is missing
    int id = R.id.avatar;
    // Order is avatar, content_container, date_tv, name_tv, no_scroll_container, scroll_view. If
    // avatar and content_container resolve but date_tv does not, id is left at R.id.date_tv and
    // the thrown message names it.
    AppCompatImageView avatar = (AppCompatImageView)rootView.findViewById(id);
    if (avatar != null) {
      id = R.id.content_container;
      FrameLayout contentContainer = (FrameLayout)rootView.findViewById(id);
      if (contentContainer != null) {
        id = R.id.date_tv;
        AppCompatTextView dateTv = (AppCompatTextView)rootView.findViewById(id);
        if (dateTv != null) {
          id = R.id.name_tv;
          AppCompatTextView nameTv = (AppCompatTextView)rootView.findViewById(id);
          if (nameTv != null) {
            id = R.id.no_scroll_container;
            FrameLayout noScrollContainer = (FrameLayout)rootView.findViewById(id);
            if (noScrollContainer != null) {
              id = R.id.scroll_view;
              NestedScrollView scrollView = (NestedScrollView)rootView.findViewById(id);
              if (scrollView != null) {
                // Root is cast to ConstraintLayout only after every child is found; a different
                // root type throws ClassCastException here instead of the missing-view error.
                PFavoritesActivityDetailBinding binding = new PFavoritesActivityDetailBinding((ConstraintLayout)rootView, avatar, contentContainer, dateTv, nameTv, noScrollContainer, scrollView);
                AppMethodBeat.o(34655);
                return binding;
              }
            }
          }
        }
      }
    }

    // Only reached when a lookup failed; the resource name of the remembered id goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(34655);
    throw e;
  }
}
