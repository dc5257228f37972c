/*
 * Binds a layout that is inflated straight into a parent supplied by the caller, so the parent,
 * not a new view, becomes the binding's root. inflate needs a non-null parent. It adds the
 * layout's content to that parent, then calls bind on the parent to find the add button, tab
 * strip, title and pager. bind throws a NullPointerException naming the first ID it cannot find.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.drarezo.app.card.WrapContentHeightViewPager;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PAppLayoutCardPagerBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view bind was given; after inflate it is the parent
   * itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final WrapContentHeightViewPager viewpager;

  private PAppLayoutCardPagerBinding(@NonNull View rootView, @NonNull ImageView addBtn,
      @NonNull TabLayout tabLayout, @NonNull TextView title,
      @NonNull WrapContentHeightViewPager viewpager) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PAppLayoutCardPagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(57454);
    // Checked by hand despite the annotation, because the content has to be added to a real
    // parent. The message is just the word parent.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      AppMethodBeat.o(57454);
      throw nullPointerException;
    }
    // The two-argument inflate attaches the content to parent. bind therefore searches the parent,
    // and the parent becomes the root.
    inflater.inflate(R.layout.p_app_layout_card_pager, parent);
    // Binding the parent, not the inflated view, means getRoot returns the caller's own ViewGroup.
    PAppLayoutCardPagerBinding binding = bind(parent);
    AppMethodBeat.o(57454);

    return binding;
  }

  @NonNull
  public static PAppLayoutCardPagerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(57457);
    int id;
    missingId: {
      id = R.id.add_btn;
      ImageView addBtn = ((ImageView) rootView.findViewById(id));
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ((TabLayout) rootView.findViewById(id));
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ((TextView) rootView.findViewById(id));
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager;
      WrapContentHeightViewPager viewpager = ((WrapContentHeightViewPager) rootView.findViewById(id));
      if (viewpager == null) {
        break missingId;
      }

      // rootView is passed without a cast, so bind accepts a root of any View type.
      PAppLayoutCardPagerBinding binding = new PAppLayoutCardPagerBinding(rootView, addBtn, tabLayout,
              title, viewpager);
      AppMethodBeat.o(57457);
      return binding;
    }
    // The id kept from the failed step gives the message its resource name, such as one ending in
    // id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(57457);
    throw nullPointerException;
  }
}
