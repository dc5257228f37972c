/*
 * Binds the p_session_layout_quote_text layout, whose views are inflated straight into a parent
 * the caller supplies. inflate adds the layout's views to that parent and then binds the parent
 * itself. As a result, getRoot returns the parent, and bind finds the close button and the text
 * view inside it.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionLayoutQuoteTextBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever parent inflate received, or whatever view bind was called
   * with.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView quoteTextCloseBtn;

  @NonNull
  public final TextView quoteTextTv;

  private PSessionLayoutQuoteTextBinding(@NonNull View rootView,
      @NonNull ImageView quoteTextCloseBtn, @NonNull TextView quoteTextTv) {
    this.rootView = rootView;
    this.quoteTextCloseBtn = quoteTextCloseBtn;
    this.quoteTextTv = quoteTextTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionLayoutQuoteTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(28649);
    // The annotation does not stop a null at run time, so this check makes a null parent fail with
    // the message "parent" before anything is inflated.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      AppMethodBeat.o(28649);
      throw nullPointerException;
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent;
    // this class has no overload that leaves them detached.
    inflater.inflate(R.layout.p_session_layout_quote_text, parent);
    // The parent is bound, not a separate inflated root, so the lookups search the parent's whole
    // subtree for the two IDs.
    PSessionLayoutQuoteTextBinding viewBinding = PSessionLayoutQuoteTextBinding.bind(parent);
    AppMethodBeat.o(28649);
    return viewBinding;
  }

  @NonNull
  public static PSessionLayoutQuoteTextBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(28650);
    // On the first missing view, break out with its ID to report it below.
    int id;
    missingId: {
      id = R.id.quote_text_close_btn;
      ImageView quoteTextCloseBtn = rootView.findViewById(id);
      if (quoteTextCloseBtn == null) {
        break missingId;
      }

      id = R.id.quote_text_tv;
      TextView quoteTextTv = rootView.findViewById(id);
      if (quoteTextTv == null) {
        break missingId;
      }

      PSessionLayoutQuoteTextBinding returnedViewBinding = new PSessionLayoutQuoteTextBinding(rootView, quoteTextCloseBtn, quoteTextTv);
      AppMethodBeat.o(28650);
      return returnedViewBinding;
    }
    // Resolves the ID that was tried last, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(28650);
    throw nullPointerException;
  }
}
