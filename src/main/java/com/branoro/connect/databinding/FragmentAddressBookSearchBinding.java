/*
 * Binds a LinearLayout root to a text view, a FrameLayout, a StickyListHeadersListView and a
 * Sidebar. Both inflate methods delegate to bind, which can also wrap a view that is already
 * inflated. bind throws on the first child it cannot find, so each field of a returned instance is
 * non-null. The searchLayout field is the root itself and has no separate lookup. Each public
 * method here except getRootLayout is bracketed by AppMethodBeat.i and AppMethodBeat.o calls with
 * one shared number, and o runs before each return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.Sidebar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A view binding representing the layout <code>fragment_address_book_search</code>.
 */
public final class FragmentAddressBookSearchBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTv;

  @NonNull
  public final FrameLayout listviewLayout;

  @NonNull
  public final StickyListHeadersListView lvContacts;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final Sidebar sidebar;

  private FragmentAddressBookSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTv, @NonNull FrameLayout listviewLayout,
      @NonNull StickyListHeadersListView lvContacts, @NonNull LinearLayout searchLayout,
      @NonNull Sidebar sidebar) {
    this.rootView = rootView;
    this.dialogTv = dialogTv;
    this.listviewLayout = listviewLayout;
    this.lvContacts = lvContacts;
    this.searchLayout = searchLayout;
    this.sidebar = sidebar;
  }

  @Override
  @NonNull
  public View getRoot() {
      // getRoot and getRootLayout return one object; only the declared type differs.
      AppMethodBeat.i(128073);
      LinearLayout root = getRootLayout();
      AppMethodBeat.o(128073);
      return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressBookSearchBinding inflate(@NonNull LayoutInflater inflater) {
      AppMethodBeat.i(128066);
      // With a null parent and no attach, the caller gets a detached root to add somewhere itself.
      FragmentAddressBookSearchBinding fragmentAddressBookSearchBinding = inflate(inflater, null, false);
      AppMethodBeat.o(128066);
      return fragmentAddressBookSearchBinding;
  }

  @NonNull
  public static FragmentAddressBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      AppMethodBeat.i(128068);
      // Attaching is never delegated to the inflater. The parent only shapes layout params, and
      // addView attaches only when asked, which requires a non-null parent.
      View root = inflater.inflate(R.layout.fragment_address_book_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      FragmentAddressBookSearchBinding bind = bind(root);
      AppMethodBeat.o(128068);
      return bind;
  }

  @NonNull
  public static FragmentAddressBookSearchBinding bind(@NonNull View rootView) {
      AppMethodBeat.i(128071);
    int id;
    // Lookups run in the order dialog_tv, listview_layout, lv_contacts, sidebar, and id is set
    // before each one. A break therefore leaves id pointing at the first absent view, which the
    // code after the block reports.
    missingId: {
      id = R.id.dialog_tv;
      TextView dialogTv = rootView.findViewById(R.id.dialog_tv);
      if (dialogTv == null) {
        break missingId;
      }

      id = R.id.listview_layout;
      FrameLayout listviewLayout = rootView.findViewById(R.id.listview_layout);
      if (listviewLayout == null) {
        break missingId;
      }

      id = R.id.lv_contacts;
      // findViewById infers its return type from the assignment, so a view found under this ID but
      // of another class throws ClassCastException here instead of being reported as missing.
      StickyListHeadersListView lvContacts = rootView.findViewById(R.id.lv_contacts);
      if (lvContacts == null) {
        break missingId;
      }

      // searchLayout is the root view itself, so it needs no ID check. The cast fails if the root
      // is not a LinearLayout.
      LinearLayout searchLayout = (LinearLayout) rootView;

      id = R.id.sidebar;
      Sidebar sidebar = rootView.findViewById(R.id.sidebar);
      if (sidebar == null) {
        break missingId;
      }

        // The root is stored twice, as rootView and as searchLayout, and both refer to the same
        // view.
        FragmentAddressBookSearchBinding fragmentAddressBookSearchBinding = new FragmentAddressBookSearchBinding((LinearLayout) rootView,
            dialogTv, listviewLayout, lvContacts, searchLayout, sidebar);
        AppMethodBeat.o(128071);
        return fragmentAddressBookSearchBinding;
    }
    // The numeric ID that was not found becomes its full resource name in the message, and the o
    // call is made before the throw.
    String missingId = rootView.getResources().getResourceName(id);
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(128071);
      throw nullPointerException;
  }
}
