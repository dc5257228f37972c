/*
 * Binds the view_common_contact layout into final public fields: a RelativeLayout root, which is
 * also exposed as contactAddFunction, plus one ImageView and twelve LinearLayouts looked up by id.
 * inflate(inflater) delegates to the three-argument inflate with no parent, which inflates the
 * layout and hands the root to bind. bind resolves every child and only then calls the private
 * constructor, so lookup stops at the first missing id and no instance is built with a null field.
 * Every public method opens with AppMethodBeat.i and a per-method number and calls AppMethodBeat.o
 * with that number on both the return and the throw path.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewCommonContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout connectFunctionLayout;

  /**
   * The same object as the root view; bind takes it from the root rather than searching by id.
   */
  @NonNull
  public final RelativeLayout contactAddFunction;

  @NonNull
  public final ImageView contactAddFunctionIv;

  @NonNull
  public final LinearLayout createDiscuss;

  @NonNull
  public final LinearLayout createSession;

  @NonNull
  public final LinearLayout departmentCreateDiscuss;

  @NonNull
  public final LinearLayout messageGroupSend;

  @NonNull
  public final LinearLayout outCreateDiscuss;

  @NonNull
  public final LinearLayout outCreateSession;

  @NonNull
  public final LinearLayout outFunctionLayout;

  @NonNull
  public final LinearLayout outScan;

  @NonNull
  public final LinearLayout phoneMetting;

  @NonNull
  public final LinearLayout scan;

  @NonNull
  public final LinearLayout task;

  /**
   * Receives views that bind has already checked for null; it only stores the references and does
   * no lookups of its own.
   */
  private ViewCommonContactBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout connectFunctionLayout, @NonNull RelativeLayout contactAddFunction,
      @NonNull ImageView contactAddFunctionIv, @NonNull LinearLayout createDiscuss,
      @NonNull LinearLayout createSession, @NonNull LinearLayout departmentCreateDiscuss,
      @NonNull LinearLayout messageGroupSend, @NonNull LinearLayout outCreateDiscuss,
      @NonNull LinearLayout outCreateSession, @NonNull LinearLayout outFunctionLayout,
      @NonNull LinearLayout outScan, @NonNull LinearLayout phoneMetting, @NonNull LinearLayout scan,
      @NonNull LinearLayout task) {
    this.rootView = rootView;
    this.connectFunctionLayout = connectFunctionLayout;
    this.contactAddFunction = contactAddFunction;
    this.contactAddFunctionIv = contactAddFunctionIv;
    this.createDiscuss = createDiscuss;
    this.createSession = createSession;
    this.departmentCreateDiscuss = departmentCreateDiscuss;
    this.messageGroupSend = messageGroupSend;
    this.outCreateDiscuss = outCreateDiscuss;
    this.outCreateSession = outCreateSession;
    this.outFunctionLayout = outFunctionLayout;
    this.outScan = outScan;
    this.phoneMetting = phoneMetting;
    this.scan = scan;
    this.task = task;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(99185);
    RelativeLayout relativeLayout = rootView;
    AppMethodBeat.o(99185);
    return relativeLayout;
  }

  @NonNull
  public static ViewCommonContactBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(99182);
    // Passes a null parent and false, so the view gets no layout params from a parent and is not
    // attached anywhere.
    ViewCommonContactBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(99182);
    return inflate;
  }

  @NonNull
  public static ViewCommonContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(99183);
    // Always inflates detached, and the root is added by hand when attachToParent is true; in that
    // case parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_common_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewCommonContactBinding bind = bind(root);
    AppMethodBeat.o(99183);
    return bind;
  }

  @NonNull
  public static ViewCommonContactBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(99184);
    int id;
    // Each lookup that returns null stores its id and breaks out of this block, and the statements
    // after it turn that id into a resource name and throw. Checks run in field order, so only the
    // first missing view is reported: with both create_discuss and scan absent, the message names
    // create_discuss.
    missingId: {
      LinearLayout connectFunctionLayout = rootView.findViewById(R.id.connect_function_layout);
      if (connectFunctionLayout == null) {
        id = R.id.connect_function_layout;
        break missingId;
      }

      // No findViewById here: the root itself is used as contactAddFunction, so this cast throws
      // ClassCastException when the root is not a RelativeLayout.
      RelativeLayout contactAddFunction = (RelativeLayout) rootView;

      ImageView contactAddFunctionIv = rootView.findViewById(R.id.contact_add_function_iv);
      if (contactAddFunctionIv == null) {
        id = R.id.contact_add_function_iv;
        break missingId;
      }

      LinearLayout createDiscuss = rootView.findViewById(R.id.create_discuss);
      if (createDiscuss == null) {
        id = R.id.create_discuss;
        break missingId;
      }

      LinearLayout createSession = rootView.findViewById(R.id.create_session);
      if (createSession == null) {
        id = R.id.create_session;
        break missingId;
      }

      LinearLayout departmentCreateDiscuss = rootView.findViewById(R.id.department_create_discuss);
      if (departmentCreateDiscuss == null) {
        id = R.id.department_create_discuss;
        break missingId;
      }

      LinearLayout messageGroupSend = rootView.findViewById(R.id.message_group_send);
      if (messageGroupSend == null) {
        id = R.id.message_group_send;
        break missingId;
      }

      LinearLayout outCreateDiscuss = rootView.findViewById(R.id.out_create_discuss);
      if (outCreateDiscuss == null) {
        id = R.id.out_create_discuss;
        break missingId;
      }

      LinearLayout outCreateSession = rootView.findViewById(R.id.out_create_session);
      if (outCreateSession == null) {
        id = R.id.out_create_session;
        break missingId;
      }

      LinearLayout outFunctionLayout = rootView.findViewById(R.id.out_function_layout);
      if (outFunctionLayout == null) {
        id = R.id.out_function_layout;
        break missingId;
      }

      LinearLayout outScan = rootView.findViewById(R.id.out_scan);
      if (outScan == null) {
        id = R.id.out_scan;
        break missingId;
      }

      LinearLayout phoneMetting = rootView.findViewById(R.id.phone_metting);
      if (phoneMetting == null) {
        id = R.id.phone_metting;
        break missingId;
      }

      LinearLayout scan = rootView.findViewById(R.id.scan);
      if (scan == null) {
        id = R.id.scan;
        break missingId;
      }

      LinearLayout task = rootView.findViewById(R.id.task);
      if (task == null) {
        id = R.id.task;
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and contactAddFunction end up
      // holding the same RelativeLayout.
      ViewCommonContactBinding viewCommonContactBinding = new ViewCommonContactBinding((RelativeLayout) rootView, connectFunctionLayout, contactAddFunction, contactAddFunctionIv, createDiscuss, createSession, departmentCreateDiscuss, messageGroupSend, outCreateDiscuss, outCreateSession, outFunctionLayout, outScan, phoneMetting, scan, task);
      AppMethodBeat.o(99184);
      return viewCommonContactBinding;
    }
    // Reached only through a break above; getResourceName supplies the full name, such as
    // package:id/task, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(99184);
    throw npe;
  }
}
