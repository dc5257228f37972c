/*
 * Wraps a layout whose root is a FrameLayout and exposes that root as container. Unlike the
 * parent-based bindings, inflate builds a standalone view: it uses the parent only while inflating
 * and attaches the result only when asked. bind casts the given view to FrameLayout and stores it
 * both as the root and as container.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionDocumentViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private PSessionDocumentViewerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionDocumentViewerBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(117107);
    // Delegates with no parent and no attachment, so the inflated FrameLayout is returned
    // unattached for the caller to place.
    PSessionDocumentViewerBinding _normalVar = inflate(inflater, null, false);
    AppMethodBeat.o(117107);
    return _normalVar;
  }

  @NonNull
  public static PSessionDocumentViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(117108);
    // Passing false keeps the inflater from attaching the view to parent. Attachment, if
    // requested, is done by the explicit addView below, and the binding's root is always the newly
    // inflated view, never parent.
    View root = inflater.inflate(R.layout.p_session_document_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionDocumentViewerBinding _normalVar = bind(root);
    AppMethodBeat.o(117108);
    return _normalVar;
  }

  @NonNull
  public static PSessionDocumentViewerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(117109);
    // Rejects a null root at run time, since the annotation does not prevent one.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");;
      AppMethodBeat.o(117109);
      throw nullPointerException;
    }

    // No child lookup happens here. The root itself is cast to FrameLayout and serves as
    // container, so container and getRoot() return the same object, and a root that is not a
    // FrameLayout fails this cast with a ClassCastException.
    FrameLayout container = (FrameLayout) rootView;
    PSessionDocumentViewerBinding _normalVar = new PSessionDocumentViewerBinding((FrameLayout) rootView, container);
    AppMethodBeat.o(117109);
    return _normalVar;
  }
}
