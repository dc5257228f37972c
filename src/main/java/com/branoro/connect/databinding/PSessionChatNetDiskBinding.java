/*
 * Binds the views of the net-disk share chat layout, which mixes layout containers and text views,
 * to typed fields. inflate adds the layout into the given parent and then binds against that
 * parent, making the parent the root. bind resolves the ids in a fixed order, builds the binding
 * only when all are present, and otherwise throws a NullPointerException naming the first absent
 * id.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionChatNetDiskBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout mcSkydriveShareContainer;

  @NonNull
  public final TextView mcSkydriveShareSize;

  @NonNull
  public final TextView mcSkydriveShareTitle;

  /**
   * Found by id like the others, so it can be any RelativeLayout in the searched tree with that
   * id, including the root itself, since findViewById checks the view it is called on first.
   */
  @NonNull
  public final RelativeLayout viewChatImageRightLayout;

  private PSessionChatNetDiskBinding(@NonNull View rootView,
      @NonNull LinearLayout mcSkydriveShareContainer, @NonNull TextView mcSkydriveShareSize,
      @NonNull TextView mcSkydriveShareTitle, @NonNull RelativeLayout viewChatImageRightLayout) {
    this.rootView = rootView;
    this.mcSkydriveShareContainer = mcSkydriveShareContainer;
    this.mcSkydriveShareSize = mcSkydriveShareSize;
    this.mcSkydriveShareTitle = mcSkydriveShareTitle;
    this.viewChatImageRightLayout = viewChatImageRightLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionChatNetDiskBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
    AppMethodBeat.i(50886);
    // Rejects null at runtime even though the parameter is annotated @NonNull, throwing with
    // message "parent".
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      AppMethodBeat.o(50886);
      throw nullPointerException;
    }
    // This overload attaches to a non-null root, so the views end up under parent and the returned
    // view is not needed.
    inflater.inflate(R.layout.p_session_chat_net_disk, parent);
    PSessionChatNetDiskBinding bind = bind(parent);
    AppMethodBeat.o(50886);
    return bind;
  }

  @NonNull
  public static PSessionChatNetDiskBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(50887);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mc_skydrive_share_container;
      // The declared LinearLayout type is enforced by the generic cast; a different view class
      // under this id throws ClassCastException here.
      LinearLayout mcSkydriveShareContainer = rootView.findViewById(id);
      if (mcSkydriveShareContainer == null) {
        break missingId;
      }

      id = R.id.mc_skydrive_share_size;
      TextView mcSkydriveShareSize = rootView.findViewById(id);
      if (mcSkydriveShareSize == null) {
        break missingId;
      }

      id = R.id.mc_skydrive_share_title;
      TextView mcSkydriveShareTitle = rootView.findViewById(id);
      if (mcSkydriveShareTitle == null) {
        break missingId;
      }

      id = R.id.view_chat_image_right_layout;
      // Last lookup; reaching the constructor below means all four views were found.
      RelativeLayout viewChatImageRightLayout = rootView.findViewById(id);
      if (viewChatImageRightLayout == null) {
        break missingId;
      }

      PSessionChatNetDiskBinding bind = new PSessionChatNetDiskBinding(rootView, mcSkydriveShareContainer,
          mcSkydriveShareSize, mcSkydriveShareTitle, viewChatImageRightLayout);
      AppMethodBeat.o(50887);
      return bind;
    }
    // Example: if the container and size view exist but mc_skydrive_share_title does not, id holds
    // R.id.mc_skydrive_share_title and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(50887);
    throw nullPointerException;
  }
}
