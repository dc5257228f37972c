/*
 * Binds the activity_my_info layout, whose root is a NestedScrollView, to 28 public view
 * references. The inflate overloads build the tree and pass its root to bind. bind first takes the
 * root itself as baseView, then finds 27 more views by id in a fixed order, and builds the binding
 * through the private constructor only if none is missing. The first absent id ends the search
 * with a NullPointerException carrying its resource name. Every public static method calls
 * AppMethodBeat.i on entry and AppMethodBeat.o with the same number before it returns or throws.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Fields are public and final, assigned once in the private constructor, so a binding always
 * reflects the one tree that bind received.
 */
public final class ActivityMyInfoBinding implements ViewBinding {
  /**
   * rootView and baseView hold the same object, because bind passes the root for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Unlike the other public fields, this is not found by id; it is the root view itself, cast in
   * bind.
   */
  @NonNull
  public final NestedScrollView baseView;

  @NonNull
  public final ConstraintLayout clAccountLayout;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatTextView myInfoAccount;

  @NonNull
  public final AppCompatTextView myInfoAccountTitle;

  @NonNull
  public final AppCompatTextView myInfoEmpStatus;

  @NonNull
  public final AppCompatTextView myInfoEmpStatusTitle;

  @NonNull
  public final AppCompatTextView myInfoEmployee;

  @NonNull
  public final AppCompatTextView myInfoEmployeeTitle;

  @NonNull
  public final AppCompatImageView myInfoHead;

  @NonNull
  public final AppCompatImageView myInfoHeadArrow;

  @NonNull
  public final AppCompatTextView myInfoHeadTitle;

  @NonNull
  public final AppCompatTextView myInfoMail;

  @NonNull
  public final AppCompatTextView myInfoMailTitle;

  @NonNull
  public final AppCompatTextView myInfoName;

  @NonNull
  public final AppCompatTextView myInfoNameTitle;

  @NonNull
  public final AppCompatTextView myInfoPhone;

  @NonNull
  public final AppCompatTextView myInfoPhoneTitle;

  @NonNull
  public final AppCompatImageView myInfoQrcode;

  @NonNull
  public final AppCompatTextView myInfoQrcodeTitle;

  @NonNull
  public final AppCompatTextView myInfoSex;

  @NonNull
  public final AppCompatTextView myInfoSexTitle;

  @NonNull
  public final AppCompatTextView myInfoState;

  @NonNull
  public final AppCompatTextView myInfoStateTitle;

  @NonNull
  public final RecyclerView positionList;

  @NonNull
  public final ConstraintLayout qrcode;

  @NonNull
  public final ConstraintLayout state;

  @NonNull
  public final ConstraintLayout telLayout;

  /**
   * The parameter order must match the argument list in bind exactly. Many neighbours share the
   * type AppCompatTextView, so two swapped arguments would still compile but would bind the wrong
   * views.
   */
  private ActivityMyInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView baseView, @NonNull ConstraintLayout clAccountLayout,
      @NonNull ConstraintLayout header, @NonNull AppCompatTextView myInfoAccount,
      @NonNull AppCompatTextView myInfoAccountTitle, @NonNull AppCompatTextView myInfoEmpStatus,
      @NonNull AppCompatTextView myInfoEmpStatusTitle, @NonNull AppCompatTextView myInfoEmployee,
      @NonNull AppCompatTextView myInfoEmployeeTitle, @NonNull AppCompatImageView myInfoHead,
      @NonNull AppCompatImageView myInfoHeadArrow, @NonNull AppCompatTextView myInfoHeadTitle,
      @NonNull AppCompatTextView myInfoMail, @NonNull AppCompatTextView myInfoMailTitle,
      @NonNull AppCompatTextView myInfoName, @NonNull AppCompatTextView myInfoNameTitle,
      @NonNull AppCompatTextView myInfoPhone, @NonNull AppCompatTextView myInfoPhoneTitle,
      @NonNull AppCompatImageView myInfoQrcode, @NonNull AppCompatTextView myInfoQrcodeTitle,
      @NonNull AppCompatTextView myInfoSex, @NonNull AppCompatTextView myInfoSexTitle,
      @NonNull AppCompatTextView myInfoState, @NonNull AppCompatTextView myInfoStateTitle,
      @NonNull RecyclerView positionList, @NonNull ConstraintLayout qrcode,
      @NonNull ConstraintLayout state, @NonNull ConstraintLayout telLayout) {
    this.rootView = rootView;
    this.baseView = baseView;
    this.clAccountLayout = clAccountLayout;
    this.header = header;
    this.myInfoAccount = myInfoAccount;
    this.myInfoAccountTitle = myInfoAccountTitle;
    this.myInfoEmpStatus = myInfoEmpStatus;
    this.myInfoEmpStatusTitle = myInfoEmpStatusTitle;
    this.myInfoEmployee = myInfoEmployee;
    this.myInfoEmployeeTitle = myInfoEmployeeTitle;
    this.myInfoHead = myInfoHead;
    this.myInfoHeadArrow = myInfoHeadArrow;
    this.myInfoHeadTitle = myInfoHeadTitle;
    this.myInfoMail = myInfoMail;
    this.myInfoMailTitle = myInfoMailTitle;
    this.myInfoName = myInfoName;
    this.myInfoNameTitle = myInfoNameTitle;
    this.myInfoPhone = myInfoPhone;
    this.myInfoPhoneTitle = myInfoPhoneTitle;
    this.myInfoQrcode = myInfoQrcode;
    this.myInfoQrcodeTitle = myInfoQrcodeTitle;
    this.myInfoSex = myInfoSex;
    this.myInfoSexTitle = myInfoSexTitle;
    this.myInfoState = myInfoState;
    this.myInfoStateTitle = myInfoStateTitle;
    this.positionList = positionList;
    this.qrcode = qrcode;
    this.state = state;
    this.telLayout = telLayout;
  }

  /**
   * The NestedScrollView return type narrows ViewBinding's View, so callers can use scroll methods
   * without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(73351);
    // Delegating with a null parent leaves the root detached and without parent-derived layout
    // params.
    ActivityMyInfoBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(73351);
    return binding;
  }

  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(73352);
    // The inflater is told not to attach, so root stays the layout root that bind needs. Attaching
    // happens manually below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMyInfoBinding binding = bind(root);
    AppMethodBeat.o(73352);
    return binding;
  }

  @NonNull
  public static ActivityMyInfoBinding bind(@NonNull View rootView) {
    // bind sets up nothing on the views it finds; text, adapters and listeners are left to callers
    // of the returned binding.
    AppMethodBeat.i(73361);
    // Leaves the block with id set to the first view that is missing.
    NestedScrollView baseView = (NestedScrollView) rootView;

    // The baseView cast above runs before any lookup. A root that is not a NestedScrollView
    // therefore throws ClassCastException at once. The root is never null-checked, since it is the
    // argument itself.
    int id;
    // Each step records its id before looking it up, so a break leaves id at the first missing
    // view, and the lookups after it are skipped.
    missingId: {
      id = R.id.clAccountLayout;
      ConstraintLayout clAccountLayout = rootView.findViewById(R.id.clAccountLayout);
      if (clAccountLayout == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.my_info_account;
      // findViewById is generic, so the declared type fixes the cast. A view with this id but of
      // another class throws ClassCastException here rather than taking the missing-view path.
      AppCompatTextView myInfoAccount = rootView.findViewById(R.id.my_info_account);
      if (myInfoAccount == null) {
        break missingId;
      }

      id = R.id.my_info_account_title;
      AppCompatTextView myInfoAccountTitle = rootView.findViewById(R.id.my_info_account_title);
      if (myInfoAccountTitle == null) {
        break missingId;
      }

      id = R.id.my_info_emp_status;
      AppCompatTextView myInfoEmpStatus = rootView.findViewById(R.id.my_info_emp_status);
      if (myInfoEmpStatus == null) {
        break missingId;
      }

      id = R.id.my_info_emp_status_title;
      AppCompatTextView myInfoEmpStatusTitle = rootView.findViewById(R.id.my_info_emp_status_title);
      if (myInfoEmpStatusTitle == null) {
        break missingId;
      }

      id = R.id.my_info_employee;
      AppCompatTextView myInfoEmployee = rootView.findViewById(R.id.my_info_employee);
      if (myInfoEmployee == null) {
        break missingId;
      }

      id = R.id.my_info_employee_title;
      AppCompatTextView myInfoEmployeeTitle = rootView.findViewById(R.id.my_info_employee_title);
      if (myInfoEmployeeTitle == null) {
        break missingId;
      }

      // The lookups mix AppCompatImageView, AppCompatTextView, ConstraintLayout and RecyclerView.
      // Changing a view's class in the layout means changing the declared type here, the matching
      // field and the constructor parameter.
      id = R.id.my_info_head;
      AppCompatImageView myInfoHead = rootView.findViewById(R.id.my_info_head);
      if (myInfoHead == null) {
        break missingId;
      }

      id = R.id.my_info_head_arrow;
      AppCompatImageView myInfoHeadArrow = rootView.findViewById(R.id.my_info_head_arrow);
      if (myInfoHeadArrow == null) {
        break missingId;
      }

      id = R.id.my_info_head_title;
      AppCompatTextView myInfoHeadTitle = rootView.findViewById(R.id.my_info_head_title);
      if (myInfoHeadTitle == null) {
        break missingId;
      }

      id = R.id.my_info_mail;
      AppCompatTextView myInfoMail = rootView.findViewById(R.id.my_info_mail);
      if (myInfoMail == null) {
        break missingId;
      }

      id = R.id.my_info_mail_title;
      AppCompatTextView myInfoMailTitle = rootView.findViewById(R.id.my_info_mail_title);
      if (myInfoMailTitle == null) {
        break missingId;
      }

      id = R.id.my_info_name;
      AppCompatTextView myInfoName = rootView.findViewById(R.id.my_info_name);
      if (myInfoName == null) {
        break missingId;
      }

      id = R.id.my_info_name_title;
      AppCompatTextView myInfoNameTitle = rootView.findViewById(R.id.my_info_name_title);
      if (myInfoNameTitle == null) {
        break missingId;
      }

      id = R.id.my_info_phone;
      AppCompatTextView myInfoPhone = rootView.findViewById(R.id.my_info_phone);
      if (myInfoPhone == null) {
        break missingId;
      }

      id = R.id.my_info_phone_title;
      AppCompatTextView myInfoPhoneTitle = rootView.findViewById(R.id.my_info_phone_title);
      if (myInfoPhoneTitle == null) {
        break missingId;
      }

      id = R.id.my_info_qrcode;
      AppCompatImageView myInfoQrcode = rootView.findViewById(R.id.my_info_qrcode);
      if (myInfoQrcode == null) {
        break missingId;
      }

      id = R.id.my_info_qrcode_title;
      AppCompatTextView myInfoQrcodeTitle = rootView.findViewById(R.id.my_info_qrcode_title);
      if (myInfoQrcodeTitle == null) {
        break missingId;
      }

      id = R.id.my_info_sex;
      AppCompatTextView myInfoSex = rootView.findViewById(R.id.my_info_sex);
      if (myInfoSex == null) {
        break missingId;
      }

      id = R.id.my_info_sex_title;
      AppCompatTextView myInfoSexTitle = rootView.findViewById(R.id.my_info_sex_title);
      if (myInfoSexTitle == null) {
        break missingId;
      }

      id = R.id.my_info_state;
      AppCompatTextView myInfoState = rootView.findViewById(R.id.my_info_state);
      if (myInfoState == null) {
        break missingId;
      }

      id = R.id.my_info_state_title;
      AppCompatTextView myInfoStateTitle = rootView.findViewById(R.id.my_info_state_title);
      if (myInfoStateTitle == null) {
        break missingId;
      }

      // Only presence is checked here; the RecyclerView is bound exactly as inflated.
      id = R.id.position_list;
      RecyclerView positionList = rootView.findViewById(R.id.position_list);
      if (positionList == null) {
        break missingId;
      }

      // qrcode and my_info_qrcode are different ids: this ConstraintLayout and the
      // AppCompatImageView found earlier become separate fields. The same holds for state and
      // my_info_state.
      id = R.id.qrcode;
      ConstraintLayout qrcode = rootView.findViewById(R.id.qrcode);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.state;
      ConstraintLayout state = rootView.findViewById(R.id.state);
      if (state == null) {
        break missingId;
      }

      id = R.id.tel_layout;
      ConstraintLayout telLayout = rootView.findViewById(R.id.tel_layout);
      if (telLayout == null) {
        break missingId;
      }

      // rootView is cast again and passed next to baseView, so both constructor arguments refer to
      // one NestedScrollView.
      ActivityMyInfoBinding binding = new ActivityMyInfoBinding((NestedScrollView) rootView, baseView,
          clAccountLayout, header, myInfoAccount, myInfoAccountTitle, myInfoEmpStatus,
          myInfoEmpStatusTitle, myInfoEmployee, myInfoEmployeeTitle, myInfoHead, myInfoHeadArrow,
          myInfoHeadTitle, myInfoMail, myInfoMailTitle, myInfoName, myInfoNameTitle, myInfoPhone,
          myInfoPhoneTitle, myInfoQrcode, myInfoQrcodeTitle, myInfoSex, myInfoSexTitle, myInfoState,
          myInfoStateTitle, positionList, qrcode, state, telLayout);
      AppMethodBeat.o(73361);
      return binding;
    }
    // Example: if every lookup up to my_info_qrcode_title succeeds and my_info_sex is absent, id
    // is R.id.my_info_sex. The thrown message is the fixed prefix followed by that view's full
    // resource name, in the form package:id/my_info_sex.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit call uses the same number as the entry call and the success path. Any exit added to
    // bind needs the same pairing.
    AppMethodBeat.o(73361);
    throw e;
  }
}
