/*
 * Binds a layout rooted at a RelativeLayout to typed fields for ten descendant views: three image
 * views, three text views including an EmojiconTextView, two LinearLayouts, a RelativeLayout and a
 * Space. Both inflate overloads produce an unattached root, add it to parent if asked, and hand it
 * to bind, which resolves all ten ids in a fixed order. The binding is created only if every
 * lookup succeeds. The first failure stops the search and raises a NullPointerException naming
 * that id. Every method pairs AppMethodBeat.i and AppMethodBeat.o with one number, and o is called
 * before each return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class PMeHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView meEdit;

  @NonNull
  public final AppCompatImageView meHead;

  @NonNull
  public final LinearLayout meHeaderInfoLayout;

  /**
   * This view is looked up by id, unlike rootView, which is the root itself cast to
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout meInfoLayout;

  @NonNull
  public final AppCompatTextView meName;

  @NonNull
  public final LinearLayout meNameLayout;

  @NonNull
  public final AppCompatImageView meQrcode;

  @NonNull
  public final AppCompatImageView meSex;

  @NonNull
  public final EmojiconTextView navSignature;

  @NonNull
  public final Space placeholder;

  private PMeHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView meEdit,
      @NonNull AppCompatImageView meHead, @NonNull LinearLayout meHeaderInfoLayout,
      @NonNull RelativeLayout meInfoLayout, @NonNull AppCompatTextView meName,
      @NonNull LinearLayout meNameLayout, @NonNull AppCompatImageView meQrcode,
      @NonNull AppCompatImageView meSex, @NonNull EmojiconTextView navSignature,
      @NonNull Space placeholder) {
    this.rootView = rootView;
    this.meEdit = meEdit;
    this.meHead = meHead;
    this.meHeaderInfoLayout = meHeaderInfoLayout;
    this.meInfoLayout = meInfoLayout;
    this.meName = meName;
    this.meNameLayout = meNameLayout;
    this.meQrcode = meQrcode;
    this.meSex = meSex;
    this.navSignature = navSignature;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same RelativeLayout as getTypedRoot, widened to View as the ViewBinding
    // interface requires.
    AppMethodBeat.i(93642);
    RelativeLayout relativeLayout = getTypedRoot();
    AppMethodBeat.o(93642);
    return relativeLayout;
  }

  @NonNull
  public RelativeLayout getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static PMeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(93631);
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given parent layout params.
    PMeHeaderBinding bind = inflate(inflater, null, false);
    AppMethodBeat.o(93631);
    return bind;
  }

  @NonNull
  public static PMeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(93635);
    // Inflating with attachToRoot false keeps control of attachment in the branch below. A true
    // attachToParent requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.p_me_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PMeHeaderBinding bind = bind(root);
    AppMethodBeat.o(93635);
    return bind;
  }

  @NonNull
  public static PMeHeaderBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(93640);

    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so after a break it names the first view not found.
    // For example, if me_edit and me_head exist but me_header_info_layout does not, the exception
    // names me_header_info_layout and the remaining seven ids are not searched.
    missingId: {
      id = R.id.me_edit;
      TextView meEdit = rootView.findViewById(R.id.me_edit);
      if (meEdit == null) {
        break missingId;
      }

      id = R.id.me_head;
      AppCompatImageView meHead = rootView.findViewById(R.id.me_head);
      if (meHead == null) {
        break missingId;
      }

      id = R.id.me_header_info_layout;
      LinearLayout meHeaderInfoLayout = rootView.findViewById(R.id.me_header_info_layout);
      if (meHeaderInfoLayout == null) {
        break missingId;
      }

      id = R.id.me_info_layout;
      RelativeLayout meInfoLayout = rootView.findViewById(R.id.me_info_layout);
      if (meInfoLayout == null) {
        break missingId;
      }

      id = R.id.me_name;
      AppCompatTextView meName = rootView.findViewById(R.id.me_name);
      if (meName == null) {
        break missingId;
      }

      id = R.id.me_name_layout;
      LinearLayout meNameLayout = rootView.findViewById(R.id.me_name_layout);
      if (meNameLayout == null) {
        break missingId;
      }

      id = R.id.me_qrcode;
      AppCompatImageView meQrcode = rootView.findViewById(R.id.me_qrcode);
      if (meQrcode == null) {
        break missingId;
      }

      id = R.id.me_sex;
      AppCompatImageView meSex = rootView.findViewById(R.id.me_sex);
      if (meSex == null) {
        break missingId;
      }

      id = R.id.nav_signature;
      EmojiconTextView navSignature = rootView.findViewById(R.id.nav_signature);
      if (navSignature == null) {
        break missingId;
      }

      // This is the last required lookup. Once it succeeds, all ten views are present and the
      // block can build the binding.
      id = R.id.placeholder;
      Space placeholder = rootView.findViewById(R.id.placeholder);
      if (placeholder == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only at this point, so a root of another type passes
      // every lookup and then fails here with a ClassCastException.
      PMeHeaderBinding pMeHeaderBinding = new PMeHeaderBinding((RelativeLayout) rootView, meEdit,
          meHead, meHeaderInfoLayout, meInfoLayout, meName, meNameLayout, meQrcode, meSex,
          navSignature, placeholder);
      AppMethodBeat.o(93640);
      return pMeHeaderBinding;
    }
    // Converts the id recorded at the failed step into its resource name, so the message
    // identifies which required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(93640);
    throw e;
  }
}
