/*
 * Exposes the root RelativeLayout of R.layout.view_chat_expand_layout and seventeen named views.
 * Sixteen are located by ID: frames, a horizontal scroll view, a cancel label, a row of selection
 * TextViews and a LinearLayout holding two send labels. The seventeenth, chatExtendLayout, is the
 * root itself. Construction goes inflate, then bind, then the private constructor. bind checks the
 * IDs in a fixed order, stopping at the first one that is absent and throwing a
 * NullPointerException naming it, so every public field of a returned binding is non-null. The
 * root must be a RelativeLayout, because bind casts it partway through the lookups.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewChatExpandLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout chatExtendFrame;

  /**
   * Not looked up by ID: bind assigns the root view here, so this field and getRootLayout return
   * the same instance.
   */
  @NonNull
  public final RelativeLayout chatExtendLayout;

  @NonNull
  public final TextView expandCancel;

  /**
   * Unlike chatExtendLayout, this RelativeLayout is a descendant found by R.id.expand_frame, and
   * its absence causes the missing-view exception.
   */
  @NonNull
  public final RelativeLayout expandFrame;

  @NonNull
  public final HorizontalScrollView expandScroll;

  @NonNull
  public final FrameLayout scrollImageFrame;

  @NonNull
  public final TextView selectDisk;

  @NonNull
  public final TextView selectFile;

  @NonNull
  public final TextView selectMap;

  @NonNull
  public final TextView selectPhone;

  @NonNull
  public final TextView selectPhoto;

  @NonNull
  public final TextView selectPhotograph;

  @NonNull
  public final TextView selectRedPackets;

  @NonNull
  public final TextView selectVideo;

  @NonNull
  public final TextView sendOriginalPhoto;

  @NonNull
  public final TextView sendPhoto;

  @NonNull
  public final LinearLayout sendPhotoLayout;

  /**
   * Private: only bind reaches this constructor, and only after all sixteen ID lookups returned
   * non-null views.
   */
  private ViewChatExpandLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout chatExtendFrame, @NonNull RelativeLayout chatExtendLayout,
      @NonNull TextView expandCancel, @NonNull RelativeLayout expandFrame,
      @NonNull HorizontalScrollView expandScroll, @NonNull FrameLayout scrollImageFrame,
      @NonNull TextView selectDisk, @NonNull TextView selectFile, @NonNull TextView selectMap,
      @NonNull TextView selectPhone, @NonNull TextView selectPhoto,
      @NonNull TextView selectPhotograph, @NonNull TextView selectRedPackets,
      @NonNull TextView selectVideo, @NonNull TextView sendOriginalPhoto,
      @NonNull TextView sendPhoto, @NonNull LinearLayout sendPhotoLayout) {
    this.rootView = rootView;
    this.chatExtendFrame = chatExtendFrame;
    this.chatExtendLayout = chatExtendLayout;
    this.expandCancel = expandCancel;
    this.expandFrame = expandFrame;
    this.expandScroll = expandScroll;
    this.scrollImageFrame = scrollImageFrame;
    this.selectDisk = selectDisk;
    this.selectFile = selectFile;
    this.selectMap = selectMap;
    this.selectPhone = selectPhone;
    this.selectPhoto = selectPhoto;
    this.selectPhotograph = selectPhotograph;
    this.selectRedPackets = selectRedPackets;
    this.selectVideo = selectVideo;
    this.sendOriginalPhoto = sendOriginalPhoto;
    this.sendPhoto = sendPhoto;
    this.sendPhotoLayout = sendPhotoLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The view returned here is the same instance stored in chatExtendLayout.
    AppMethodBeat.i(119818);
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(119818);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ViewChatExpandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(119809);
    ViewChatExpandLayoutBinding viewChatExpandLayoutBinding = inflate(inflater, null, false);
    AppMethodBeat.o(119809);
    return viewChatExpandLayoutBinding;
  }

  @NonNull
  public static ViewChatExpandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(119812);
    // The attach argument stays false, so inflate returns the layout root itself rather than
    // parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.view_chat_expand_layout, parent, false);
    if (attachToParent) {
      // Attaching is done separately so that root remains the inflated layout. parent must be
      // non-null on this branch.
      parent.addView(root);
    }
    ViewChatExpandLayoutBinding viewChatExpandLayoutBinding = bind(root);
    AppMethodBeat.o(119812);
    return viewChatExpandLayoutBinding;
  }

  @NonNull
  public static ViewChatExpandLayoutBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(119816);
    @SuppressWarnings("ResourceType")
    int id;
    // Each failed lookup exits this block with id still set to the missing view's ID. Construction
    // is skipped, and control falls through to the error code after the block.
    missingId: {
      id = R.id.chat_extend_frame;
      FrameLayout chatExtendFrame = rootView.findViewById(id);
      if (chatExtendFrame == null) {
        break missingId;
      }

      // The cast comes right after the first lookup. For example, if chat_extend_frame is missing,
      // the missing-view exception is thrown before the cast runs. If it is present but the root
      // is not a RelativeLayout, a ClassCastException is thrown before any later ID is checked.
      RelativeLayout chatExtendLayout = (RelativeLayout) rootView;

      id = R.id.expand_cancel;
      TextView expandCancel = rootView.findViewById(id);
      if (expandCancel == null) {
        break missingId;
      }

      id = R.id.expand_frame;
      // findViewById takes its type from this declaration, so a view with this ID of another class
      // fails with ClassCastException rather than returning null.
      RelativeLayout expandFrame = rootView.findViewById(id);
      if (expandFrame == null) {
        break missingId;
      }

      id = R.id.expand_scroll;
      HorizontalScrollView expandScroll = rootView.findViewById(id);
      if (expandScroll == null) {
        break missingId;
      }

      id = R.id.scroll_image_frame;
      FrameLayout scrollImageFrame = rootView.findViewById(id);
      if (scrollImageFrame == null) {
        break missingId;
      }

      id = R.id.select_disk;
      TextView selectDisk = rootView.findViewById(id);
      if (selectDisk == null) {
        break missingId;
      }

      id = R.id.select_file;
      TextView selectFile = rootView.findViewById(id);
      if (selectFile == null) {
        break missingId;
      }

      id = R.id.select_map;
      TextView selectMap = rootView.findViewById(id);
      if (selectMap == null) {
        break missingId;
      }

      id = R.id.select_phone;
      TextView selectPhone = rootView.findViewById(id);
      if (selectPhone == null) {
        break missingId;
      }

      id = R.id.select_photo;
      TextView selectPhoto = rootView.findViewById(id);
      if (selectPhoto == null) {
        break missingId;
      }

      id = R.id.select_photograph;
      TextView selectPhotograph = rootView.findViewById(id);
      if (selectPhotograph == null) {
        break missingId;
      }

      id = R.id.select_red_packets;
      TextView selectRedPackets = rootView.findViewById(id);
      if (selectRedPackets == null) {
        break missingId;
      }

      id = R.id.select_video;
      TextView selectVideo = rootView.findViewById(id);
      if (selectVideo == null) {
        break missingId;
      }

      id = R.id.send_original_photo;
      TextView sendOriginalPhoto = rootView.findViewById(id);
      if (sendOriginalPhoto == null) {
        break missingId;
      }

      id = R.id.send_photo;
      TextView sendPhoto = rootView.findViewById(id);
      if (sendPhoto == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor call below means all sixteen IDs were found.
      id = R.id.send_photo_layout;
      LinearLayout sendPhotoLayout = rootView.findViewById(id);
      if (sendPhotoLayout == null) {
        break missingId;
      }

      // rootView is cast again here. That cast cannot fail, since the same cast already succeeded
      // when chatExtendLayout was assigned.
      ViewChatExpandLayoutBinding viewChatExpandLayoutBinding = new ViewChatExpandLayoutBinding((RelativeLayout) rootView, chatExtendFrame, chatExtendLayout, expandCancel, expandFrame, expandScroll, scrollImageFrame, selectDisk, selectFile, selectMap, selectPhone, selectPhoto, selectPhotograph, selectRedPackets, selectVideo, sendOriginalPhoto, sendPhoto, sendPhotoLayout);
      AppMethodBeat.o(119816);
      return viewChatExpandLayoutBinding;
    }
    // Example: if every view exists except select_map, id is R.id.select_map here. The message
    // then names that entry, and the nine lookups after it never run.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // Runs before the throw so the failure exit, like the normal return, calls AppMethodBeat.o.
    AppMethodBeat.o(119816);
    throw e;
  }
}
