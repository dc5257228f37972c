/*
 * Binds the view_vcard_share layout to ten typed child views under a LinearLayout root: two
 * TextViews, one ImageView, a RelativeLayout and six LinearLayouts for the share, store,
 * add-contact, cancel and content areas. Callers either inflate the layout through an inflate
 * overload or pass an existing root to bind. Both paths reach bind, which resolves each child by
 * ID in a fixed order and passes them all to the private constructor. A binding is created only
 * when all ten views are found; otherwise bind throws before any instance exists.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewVcardShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addNewContact;

  @NonNull
  public final TextView addToExistContact;

  @NonNull
  public final ImageView mcIcShareIntoMeixin;

  @NonNull
  public final LinearLayout shareConnectLayout;

  @NonNull
  public final LinearLayout shareQqLayout;

  @NonNull
  public final LinearLayout shareWechatLayout;

  @NonNull
  public final LinearLayout storeTelephoneLayout;

  @NonNull
  public final LinearLayout viewAddContact;

  @NonNull
  public final RelativeLayout viewCancel;

  @NonNull
  public final LinearLayout viewShareContent;

  /**
   * The constructor is private, so instances come only from bind. The argument order must match
   * the call in bind: several parameters share the LinearLayout type, so a swap would still
   * compile.
   */
  private ViewVcardShareBinding(@NonNull LinearLayout rootView, @NonNull TextView addNewContact,
      @NonNull TextView addToExistContact, @NonNull ImageView mcIcShareIntoMeixin,
      @NonNull LinearLayout shareConnectLayout, @NonNull LinearLayout shareQqLayout,
      @NonNull LinearLayout shareWechatLayout, @NonNull LinearLayout storeTelephoneLayout,
      @NonNull LinearLayout viewAddContact, @NonNull RelativeLayout viewCancel,
      @NonNull LinearLayout viewShareContent) {
    this.rootView = rootView;
    this.addNewContact = addNewContact;
    this.addToExistContact = addToExistContact;
    this.mcIcShareIntoMeixin = mcIcShareIntoMeixin;
    this.shareConnectLayout = shareConnectLayout;
    this.shareQqLayout = shareQqLayout;
    this.shareWechatLayout = shareWechatLayout;
    this.storeTelephoneLayout = storeTelephoneLayout;
    this.viewAddContact = viewAddContact;
    this.viewCancel = viewCancel;
    this.viewShareContent = viewShareContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(123321);
    LinearLayout root = rootView;
    AppMethodBeat.o(123321);
    return root;
  }

  @NonNull
  public static ViewVcardShareBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(123318);
    ViewVcardShareBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(123318);
    return binding;
  }

  @NonNull
  public static ViewVcardShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(123319);
    // Passing false here and calling addView below lets the inflater size the root using parent's
    // layout params while leaving attachment to the caller's flag. If attachToParent is true,
    // parent has to be non-null.
    View root = inflater.inflate(R.layout.view_vcard_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewVcardShareBinding binding = bind(root);
    AppMethodBeat.o(123319);
    return binding;
  }

  @NonNull
  public static ViewVcardShareBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(123320);
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // id is reassigned before every lookup, so after a break it holds the first missing ID in
    // order. For example, if share_qq_layout is absent, the four views before it were found and
    // the exception names share_qq_layout.
    missingId: {
      id = R.id.add_new_contact;
      TextView addNewContact = rootView.findViewById(id);
      if (addNewContact == null) {
        break missingId;
      }

      id = R.id.add_to_exist_contact;
      TextView addToExistContact = rootView.findViewById(id);
      if (addToExistContact == null) {
        break missingId;
      }

      id = R.id.mc_ic_share_into_meixin;
      ImageView mcIcShareIntoMeixin = rootView.findViewById(id);
      if (mcIcShareIntoMeixin == null) {
        break missingId;
      }

      id = R.id.share_connect_layout;
      LinearLayout shareConnectLayout = rootView.findViewById(id);
      if (shareConnectLayout == null) {
        break missingId;
      }

      id = R.id.share_qq_layout;
      LinearLayout shareQqLayout = rootView.findViewById(id);
      if (shareQqLayout == null) {
        break missingId;
      }

      id = R.id.share_wechat_layout;
      LinearLayout shareWechatLayout = rootView.findViewById(id);
      if (shareWechatLayout == null) {
        break missingId;
      }

      id = R.id.store_telephone_layout;
      LinearLayout storeTelephoneLayout = rootView.findViewById(id);
      if (storeTelephoneLayout == null) {
        break missingId;
      }

      id = R.id.view_add_contact;
      LinearLayout viewAddContact = rootView.findViewById(id);
      if (viewAddContact == null) {
        break missingId;
      }

      id = R.id.view_cancel;
      RelativeLayout viewCancel = rootView.findViewById(id);
      if (viewCancel == null) {
        break missingId;
      }

      id = R.id.view_share_content;
      LinearLayout viewShareContent = rootView.findViewById(id);
      if (viewShareContent == null) {
        break missingId;
      }

      // All ten lookups have succeeded by this point; the root cast assumes the layout's root is a
      // LinearLayout.
      ViewVcardShareBinding binding = new ViewVcardShareBinding((LinearLayout) rootView, addNewContact, addToExistContact, mcIcShareIntoMeixin, shareConnectLayout, shareQqLayout, shareWechatLayout, storeTelephoneLayout, viewAddContact, viewCancel, viewShareContent);
      AppMethodBeat.o(123320);
      return binding;
    }
    // The failing ID is resolved to its resource name only on this error path, so a successful
    // bind never pays the cost of getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(123320);
    throw nullPointerException;
  }
}
