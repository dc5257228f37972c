/*
 * Binds the PDF pager layout, whose FrameLayout root holds a title text view and a
 * PdfRecyclerView. inflate builds the view tree from its resource and passes the root to bind,
 * which finds both children by id before building the binding through the private constructor. If
 * either child is absent, bind throws a NullPointerException naming the missing id instead of
 * returning a partial binding. Every public static method is bracketed by AppMethodBeat.i and
 * AppMethodBeat.o calls that share one number, on both the return and the throw path.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.session.viewer.PdfRecyclerView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class PSessionActivityPdfPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView documentTitle;

  @NonNull
  public final PdfRecyclerView recycleView;

  private PSessionActivityPdfPagerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView documentTitle, @NonNull PdfRecyclerView recycleView) {
    this.rootView = rootView;
    this.documentTitle = documentTitle;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionActivityPdfPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching.
    AppMethodBeat.i(60676);
    PSessionActivityPdfPagerBinding sessionActivityPdfPagerBinding = inflate(inflater, null, false);
    AppMethodBeat.o(60676);
    return sessionActivityPdfPagerBinding;
  }

  @NonNull
  public static PSessionActivityPdfPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(60677);
    // Inflating with attachToRoot false returns the layout's root, not the parent. A non-null
    // parent still supplies layout params, and attachment happens below only on request.
    View root = inflater.inflate(R.layout.p_session_activity_pdf_pager, parent, false);
    // A true flag with a null parent would reach addView on null, so callers pair the flag with a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionActivityPdfPagerBinding sessionActivityPdfPagerBinding = bind(root);
    AppMethodBeat.o(60677);
    return sessionActivityPdfPagerBinding;
  }

  @NonNull
  public static PSessionActivityPdfPagerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(60678);
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // The id is set before each lookup, so a break always carries the id that was not found.
      id = R.id.document_title;
      TextView documentTitle = rootView.findViewById(R.id.document_title);
      if (documentTitle == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      PdfRecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookups, so a wrong root type is reported only once
      // both children exist.
      PSessionActivityPdfPagerBinding sessionActivityPdfPagerBinding = new PSessionActivityPdfPagerBinding((FrameLayout) rootView, documentTitle, recycleView);
      AppMethodBeat.o(60678);
      return sessionActivityPdfPagerBinding;
    }
    // For example, if recycle_view is missing, the title was found and the message names
    // recycle_view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(60678);
    throw e;
  }
}
