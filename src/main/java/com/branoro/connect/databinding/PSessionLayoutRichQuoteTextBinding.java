/*
 * Binds the p_session_layout_rich_quote_text layout, whose views are inflated directly into a
 * parent the caller supplies. inflate adds an arrow image, a divider and a text view to the parent
 * and then binds the parent itself, so getRoot returns that parent. bind throws a
 * NullPointerException naming the first of the three IDs it cannot find.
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

public final class PSessionLayoutRichQuoteTextBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind, rather than a view created by
   * this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView quoteTextArrow;

  /**
   * Declared as a plain View, so a view of any type with the quote_text_divider ID satisfies bind.
   */
  @NonNull
  public final View quoteTextDivider;

  @NonNull
  public final TextView quoteTextTv;

  private PSessionLayoutRichQuoteTextBinding(@NonNull View rootView,
      @NonNull ImageView quoteTextArrow, @NonNull View quoteTextDivider,
      @NonNull TextView quoteTextTv) {
    this.rootView = rootView;
    this.quoteTextArrow = quoteTextArrow;
    this.quoteTextDivider = quoteTextDivider;
    this.quoteTextTv = quoteTextTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionLayoutRichQuoteTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(60817);
    // Fails fast with the message "parent" before inflating, since the annotation is not enforced
    // at run time.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      AppMethodBeat.o(60817);
      throw nullPointerException;
    }
    // Passing a non-null root without an attach flag makes LayoutInflater add the inflated views
    // to parent at once.
    inflater.inflate(R.layout.p_session_layout_rich_quote_text, parent);
    // Binds the parent, so later lookups search everything under it, including children that were
    // already there before this inflate.
    PSessionLayoutRichQuoteTextBinding viewBinding = PSessionLayoutRichQuoteTextBinding.bind(parent);
    AppMethodBeat.o(60817);
    return viewBinding;
  }

  @NonNull
  public static PSessionLayoutRichQuoteTextBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(60818);
    // On the first missing view, break out with its ID to report it below.
    int id;
    missingId: {
      id = R.id.quote_text_arrow;
      ImageView quoteTextArrow = rootView.findViewById(id);
      if (quoteTextArrow == null) {
        break missingId;
      }

      id = R.id.quote_text_divider;
      View quoteTextDivider = rootView.findViewById(id);
      if (quoteTextDivider == null) {
        break missingId;
      }

      id = R.id.quote_text_tv;
      TextView quoteTextTv = rootView.findViewById(id);
      if (quoteTextTv == null) {
        break missingId;
      }

      PSessionLayoutRichQuoteTextBinding returnedViewBinding = new PSessionLayoutRichQuoteTextBinding(rootView, quoteTextArrow,
          quoteTextDivider, quoteTextTv);
      AppMethodBeat.o(60818);
      return returnedViewBinding;
    }
    // The reported name is the first ID in the order arrow, divider, text whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(60818);
    throw nullPointerException;
  }
}
