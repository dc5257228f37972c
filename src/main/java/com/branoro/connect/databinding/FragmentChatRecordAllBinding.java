/*
 * Binds the fragment_chat_record_all layout, whose root is a RelativeLayout, to seven children: an
 * empty-state LinearLayout, four ImageButtons, a TextView and a RecyclerView. Both inflate methods
 * build the tree and hand its root to bind. bind looks each child up by id in a fixed order and
 * either stores all of them in a new instance or throws naming the first one absent.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class FragmentChatRecordAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageButton firstPage;

  @NonNull
  public final ImageButton lastPage;

  @NonNull
  public final ImageButton nextPage;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final ImageButton previousPage;

  @NonNull
  public final RecyclerView recycleView;

  private FragmentChatRecordAllBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull ImageButton firstPage,
      @NonNull ImageButton lastPage, @NonNull ImageButton nextPage, @NonNull TextView pageNumber,
      @NonNull ImageButton previousPage, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.firstPage = firstPage;
    this.lastPage = lastPage;
    this.nextPage = nextPage;
    this.pageNumber = pageNumber;
    this.previousPage = previousPage;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root bind received, typed as RelativeLayout.
    AppMethodBeat.i(87442);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(87442);
    return root;
  }

  @NonNull
  public static FragmentChatRecordAllBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(87439);
    // A null parent and false mean no container layout params and no attaching.
    FragmentChatRecordAllBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(87439);
    return binding;
  }

  @NonNull
  public static FragmentChatRecordAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(87440);
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies layout params. addView attaches it afterwards, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_record_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentChatRecordAllBinding binding = bind(root);
    AppMethodBeat.o(87440);
    return binding;
  }

  @NonNull
  public static FragmentChatRecordAllBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(87441);
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The order matters only for the error. If empty_layout, first_page and last_page are found
    // but next_page is not, the block exits there and the message names next_page, without looking
    // up page_number, previous_page or recycle_view.
    missingId: {
      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.first_page;
      ImageButton firstPage = rootView.findViewById(id);
      if (firstPage == null) {
        break missingId;
      }

      id = R.id.last_page;
      ImageButton lastPage = rootView.findViewById(id);
      if (lastPage == null) {
        break missingId;
      }

      id = R.id.next_page;
      ImageButton nextPage = rootView.findViewById(id);
      if (nextPage == null) {
        break missingId;
      }

      id = R.id.page_number;
      TextView pageNumber = rootView.findViewById(id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.previous_page;
      ImageButton previousPage = rootView.findViewById(id);
      if (previousPage == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // The four ImageButtons share a type, so swapping two of these arguments would still compile
      // but bind a field to the wrong button. The cast also throws ClassCastException unless the
      // root is a RelativeLayout.
      FragmentChatRecordAllBinding binding = new FragmentChatRecordAllBinding((RelativeLayout) rootView,
          emptyLayout, firstPage, lastPage, nextPage, pageNumber, previousPage, recycleView);
      AppMethodBeat.o(87441);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(87441);
    throw exception;
  }
}
