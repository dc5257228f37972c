/*
 * Binds the vcard action bar layout to typed fields: four TextView buttons for call, chat, mail
 * and SMS, and four FrameLayouts with their own ids, all under a RelativeLayout root. bind looks
 * up the four buttons and then the four frames in a fixed order. It stops at the first missing id
 * and throws a NullPointerException that names it. The root is exposed twice, through getRoot and
 * through vcardActionBar, both the same object. The inflate overloads end in bind, so they share
 * its failure modes.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsVcardActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCall;

  @NonNull
  public final TextView btnChat;

  @NonNull
  public final TextView btnMail;

  @NonNull
  public final TextView btnSms;

  @NonNull
  public final FrameLayout flCall;

  @NonNull
  public final FrameLayout flChat;

  @NonNull
  public final FrameLayout flMail;

  @NonNull
  public final FrameLayout flSms;

  /**
   * Holds the same RelativeLayout as rootView, since bind assigns the root to both rather than
   * looking up a separate child.
   */
  @NonNull
  public final RelativeLayout vcardActionBar;

  private PContactsVcardActionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCall, @NonNull TextView btnChat, @NonNull TextView btnMail,
      @NonNull TextView btnSms, @NonNull FrameLayout flCall, @NonNull FrameLayout flChat,
      @NonNull FrameLayout flMail, @NonNull FrameLayout flSms,
      @NonNull RelativeLayout vcardActionBar) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.btnMail = btnMail;
    this.btnSms = btnSms;
    this.flCall = flCall;
    this.flChat = flChat;
    this.flMail = flMail;
    this.flSms = flSms;
    this.vcardActionBar = vcardActionBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PContactsVcardActionBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(60237);
    PContactsVcardActionBinding viewBinding = inflate(inflater, null, false);
    AppMethodBeat.o(60237);
    return viewBinding;
  }

  @NonNull
  public static PContactsVcardActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(60240);
    // The root is inflated unattached so that bind receives the layout root and not the parent.
    // The parent only supplies its layout params.
    View root = inflater.inflate(R.layout.p_contacts_vcard_action, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    PContactsVcardActionBinding psViewBinding = bind(root);
    AppMethodBeat.o(60240);
    return psViewBinding;
  }

  @NonNull
  public static PContactsVcardActionBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(60244);
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Eight lookups run in the order below, and the first miss wins. For example, if btn_sms and
      // fl_sms are both absent, btn_sms is reported because it is looked up fourth and fl_sms
      // eighth.
      id = R.id.btn_call;
      TextView btnCall = (TextView) rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      TextView btnChat = (TextView) rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_mail;
      TextView btnMail = (TextView) rootView.findViewById(id);
      if (btnMail == null) {
        break missingId;
      }

      id = R.id.btn_sms;
      TextView btnSms = (TextView) rootView.findViewById(id);
      if (btnSms == null) {
        break missingId;
      }

      // The frames are looked up only after all four buttons were found, so a missing button is
      // reported even when a frame is also absent.
      id = R.id.fl_call;
      FrameLayout flCall = (FrameLayout) rootView.findViewById(id);
      if (flCall == null) {
        break missingId;
      }

      id = R.id.fl_chat;
      FrameLayout flChat = (FrameLayout) rootView.findViewById(id);
      if (flChat == null) {
        break missingId;
      }

      id = R.id.fl_mail;
      FrameLayout flMail = (FrameLayout) rootView.findViewById(id);
      if (flMail == null) {
        break missingId;
      }

      id = R.id.fl_sms;
      FrameLayout flSms = (FrameLayout) rootView.findViewById(id);
      if (flSms == null) {
        break missingId;
      }

      // Not looked up by id: the root itself becomes vcardActionBar. The cast throws
      // ClassCastException if the root is not a RelativeLayout, and it runs only after all eight
      // lookups succeed.
      RelativeLayout vcardActionBar = (RelativeLayout) rootView;

      PContactsVcardActionBinding psViewBinding2 = new PContactsVcardActionBinding((RelativeLayout) rootView, btnCall,
          btnChat, btnMail, btnSms, flCall, flChat, flMail, flSms, vcardActionBar);
      AppMethodBeat.o(60244);
      return psViewBinding2;
    }
    // The break leaves id set to the lookup that returned null. Its resource name makes the
    // message point at the exact view missing from the layout.
    String missingResourceName = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    AppMethodBeat.o(60244);
    throw nullPointerException;
  }
}
