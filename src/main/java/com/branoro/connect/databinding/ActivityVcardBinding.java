/*
 * Wraps the activity_vcard layout in an object whose public fields point at its views, so callers
 * reach each view without their own findViewById calls. Both inflate overloads end in bind. bind
 * looks up every required id under the given root in a fixed order, and either builds the binding
 * or throws on the first id it cannot find. The private constructor only stores references, so a
 * binding always holds a view for every field. Each method calls AppMethodBeat.i on entry and
 * AppMethodBeat.o with the same number on every exit path.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Implements ViewBinding, so getRoot gives the layout's top view; instances come only from bind,
 * either directly or through either inflate overload.
 */
public final class ActivityVcardBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it is given to RelativeLayout and stores it here,
   * so this is exactly the object getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view bind found under the id with the matching snake_case name,
   * for example accountLl from R.id.account_ll and workNoCall from R.id.work_no_call; the field
   * type is the class bind expects that view to have.
   */
  @NonNull
  public final TextView account;

  @NonNull
  public final LinearLayout accountLl;

  @NonNull
  public final RelativeLayout addOrDel;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout containerEmployee;

  @NonNull
  public final LinearLayout containerJobPosition;

  @NonNull
  public final TextView department;

  @NonNull
  public final LinearLayout departmentLl;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView emailIv;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView employee;

  /**
   * insideCornet, insideCornetCall and insideCornetTitle come from inside_cornet,
   * inside_cornet_call and inside_cornet_title; the same base, _call and _title grouping repeats
   * for mobile, phone, phone_no and work_no, and every _call view is an ImageView.
   */
  @NonNull
  public final TextView insideCornet;

  @NonNull
  public final ImageView insideCornetCall;

  @NonNull
  public final TextView insideCornetTitle;

  @NonNull
  public final TextView jobPosition;

  @NonNull
  public final LinearLayout llVcardExt;

  /**
   * Found by id like every other view, so it may sit at any depth under the root; findViewById
   * searches the whole subtree.
   */
  @NonNull
  public final ScrollView mainLayout;

  @NonNull
  public final LinearLayout majorLayout;

  @NonNull
  public final TextView mideaCornet;

  @NonNull
  public final ImageView mideaCornetCall;

  @NonNull
  public final TextView mideaCornetTitle;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final ImageView mobileCall;

  @NonNull
  public final TextView mobileTitle;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView phoneCall;

  @NonNull
  public final TextView phoneNo;

  @NonNull
  public final ImageView phoneNoCall;

  @NonNull
  public final TextView phoneNoTitle;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final ImageView settingLanguageNext;

  @NonNull
  public final RelativeLayout startChat;

  @NonNull
  public final TextView tvAddOrDel;

  @NonNull
  public final TextView tvDeptLabel;

  @NonNull
  public final TextView tvFullname;

  @NonNull
  public final TextView tvStartChat;

  /**
   * The view_* RelativeLayouts are looked up independently of the TextViews and ImageViews with
   * similar names; bind does not check that one contains the other.
   */
  @NonNull
  public final RelativeLayout viewEmail;

  @NonNull
  public final RelativeLayout viewMobile;

  @NonNull
  public final RelativeLayout viewPhoneNo;

  @NonNull
  public final RelativeLayout viewTelephone;

  @NonNull
  public final RelativeLayout viewWorkAddress;

  @NonNull
  public final RelativeLayout viewWorkNo;

  @NonNull
  public final LinearLayout vitaeLl;

  @NonNull
  public final TextView workAddress;

  @NonNull
  public final TextView workAddressTitle;

  @NonNull
  public final TextView workNo;

  @NonNull
  public final ImageView workNoCall;

  @NonNull
  public final TextView workNoTitle;

  /**
   * Private, so bind is the only caller and runs it only after every lookup has succeeded; it
   * stores the references without checking them again.
   */
  private ActivityVcardBinding(@NonNull RelativeLayout rootView, @NonNull TextView account,
      @NonNull LinearLayout accountLl, @NonNull RelativeLayout addOrDel, @NonNull TextView address,
      @NonNull TextView addressTitle, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout containerEmployee, @NonNull LinearLayout containerJobPosition,
      @NonNull TextView department, @NonNull LinearLayout departmentLl, @NonNull TextView email,
      @NonNull ImageView emailIv, @NonNull TextView emailTitle, @NonNull TextView employee,
      @NonNull TextView insideCornet, @NonNull ImageView insideCornetCall,
      @NonNull TextView insideCornetTitle, @NonNull TextView jobPosition,
      @NonNull LinearLayout llVcardExt, @NonNull ScrollView mainLayout,
      @NonNull LinearLayout majorLayout, @NonNull TextView mideaCornet,
      @NonNull ImageView mideaCornetCall, @NonNull TextView mideaCornetTitle,
      @NonNull TextView mobile, @NonNull ImageView mobileCall, @NonNull TextView mobileTitle,
      @NonNull TextView phone, @NonNull ImageView phoneCall, @NonNull TextView phoneNo,
      @NonNull ImageView phoneNoCall, @NonNull TextView phoneNoTitle, @NonNull TextView phoneTitle,
      @NonNull ImageView settingLanguageNext, @NonNull RelativeLayout startChat,
      @NonNull TextView tvAddOrDel, @NonNull TextView tvDeptLabel, @NonNull TextView tvFullname,
      @NonNull TextView tvStartChat, @NonNull RelativeLayout viewEmail,
      @NonNull RelativeLayout viewMobile, @NonNull RelativeLayout viewPhoneNo,
      @NonNull RelativeLayout viewTelephone, @NonNull RelativeLayout viewWorkAddress,
      @NonNull RelativeLayout viewWorkNo, @NonNull LinearLayout vitaeLl,
      @NonNull TextView workAddress, @NonNull TextView workAddressTitle, @NonNull TextView workNo,
      @NonNull ImageView workNoCall, @NonNull TextView workNoTitle) {
    // Parameter order must match the argument order in bind's constructor call; many parameters
    // share a type, so a swapped pair would still compile but leave two fields pointing at each
    // other's views.
    this.rootView = rootView;
    this.account = account;
    this.accountLl = accountLl;
    this.addOrDel = addOrDel;
    this.address = address;
    this.addressTitle = addressTitle;
    this.bottomLayout = bottomLayout;
    this.containerEmployee = containerEmployee;
    this.containerJobPosition = containerJobPosition;
    this.department = department;
    this.departmentLl = departmentLl;
    this.email = email;
    this.emailIv = emailIv;
    this.emailTitle = emailTitle;
    this.employee = employee;
    this.insideCornet = insideCornet;
    this.insideCornetCall = insideCornetCall;
    this.insideCornetTitle = insideCornetTitle;
    this.jobPosition = jobPosition;
    this.llVcardExt = llVcardExt;
    this.mainLayout = mainLayout;
    this.majorLayout = majorLayout;
    this.mideaCornet = mideaCornet;
    this.mideaCornetCall = mideaCornetCall;
    this.mideaCornetTitle = mideaCornetTitle;
    this.mobile = mobile;
    this.mobileCall = mobileCall;
    this.mobileTitle = mobileTitle;
    this.phone = phone;
    this.phoneCall = phoneCall;
    this.phoneNo = phoneNo;
    this.phoneNoCall = phoneNoCall;
    this.phoneNoTitle = phoneNoTitle;
    this.phoneTitle = phoneTitle;
    this.settingLanguageNext = settingLanguageNext;
    this.startChat = startChat;
    this.tvAddOrDel = tvAddOrDel;
    this.tvDeptLabel = tvDeptLabel;
    this.tvFullname = tvFullname;
    this.tvStartChat = tvStartChat;
    this.viewEmail = viewEmail;
    this.viewMobile = viewMobile;
    this.viewPhoneNo = viewPhoneNo;
    this.viewTelephone = viewTelephone;
    this.viewWorkAddress = viewWorkAddress;
    this.viewWorkNo = viewWorkNo;
    this.vitaeLl = vitaeLl;
    this.workAddress = workAddress;
    this.workAddressTitle = workAddressTitle;
    this.workNo = workNo;
    this.workNoCall = workNoCall;
    this.workNoTitle = workNoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the reference stored at construction, which is the very view passed to bind; for a
    // binding made by inflate it is the freshly inflated layout root.
    AppMethodBeat.i(36953);
    RelativeLayout root = rootView;
    AppMethodBeat.o(36953);
    return root;
  }

  @NonNull
  public static ActivityVcardBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(36943);
    // Passes a null parent with attachToParent false, so no parent is touched and the inflater has
    // no container to build layout params for the root.
    ActivityVcardBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(36943);
    return binding;
  }

  @NonNull
  public static ActivityVcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(36944);
    // Always passes false even when attachToParent is true: the parent only supplies layout params
    // for the root, and attaching is done by addView below. The call therefore returns the layout
    // root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_vcard, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing the exception is
    // thrown with the root already added to the parent.
    ActivityVcardBinding binding = bind(root);
    AppMethodBeat.o(36944);
    return binding;
  }

  /**
   * rootView must be a RelativeLayout because of the cast when the binding is built, and must
   * contain every required id somewhere beneath it or be one of them itself.
   */
  @NonNull
  public static ActivityVcardBinding bind(@NonNull View rootView) {
    // Every return or throw below is preceded by AppMethodBeat.o with this same number.
    AppMethodBeat.i(36952);
    // id holds the view being looked up, so a missing one can be named in the exception
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the throw after the
    // block; falling off its end means every view was found. Lookups stop at the first null, so if
    // account and email were both absent, only account would be reported.
    missingId: {
      id = R.id.account;
      // findViewById takes its type from the variable, so a view of another class under this id
      // fails with ClassCastException at this assignment rather than a null, and is not reported
      // through id.
      TextView account = rootView.findViewById(R.id.account);
      if (account == null) {
        break missingId;
      }

      id = R.id.account_ll;
      LinearLayout accountLl = rootView.findViewById(R.id.account_ll);
      if (accountLl == null) {
        break missingId;
      }

      id = R.id.add_or_del;
      RelativeLayout addOrDel = rootView.findViewById(R.id.add_or_del);
      if (addOrDel == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = rootView.findViewById(R.id.address);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_title;
      TextView addressTitle = rootView.findViewById(R.id.address_title);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.container_employee;
      LinearLayout containerEmployee = rootView.findViewById(R.id.container_employee);
      if (containerEmployee == null) {
        break missingId;
      }

      id = R.id.container_job_position;
      LinearLayout containerJobPosition = rootView.findViewById(R.id.container_job_position);
      if (containerJobPosition == null) {
        break missingId;
      }

      id = R.id.department;
      TextView department = rootView.findViewById(R.id.department);
      if (department == null) {
        break missingId;
      }

      id = R.id.department_ll;
      LinearLayout departmentLl = rootView.findViewById(R.id.department_ll);
      if (departmentLl == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(R.id.email);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_iv;
      ImageView emailIv = rootView.findViewById(R.id.email_iv);
      if (emailIv == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = rootView.findViewById(R.id.email_title);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.employee;
      TextView employee = rootView.findViewById(R.id.employee);
      if (employee == null) {
        break missingId;
      }

      id = R.id.inside_cornet;
      TextView insideCornet = rootView.findViewById(R.id.inside_cornet);
      if (insideCornet == null) {
        break missingId;
      }

      id = R.id.inside_cornet_call;
      ImageView insideCornetCall = rootView.findViewById(R.id.inside_cornet_call);
      if (insideCornetCall == null) {
        break missingId;
      }

      id = R.id.inside_cornet_title;
      TextView insideCornetTitle = rootView.findViewById(R.id.inside_cornet_title);
      if (insideCornetTitle == null) {
        break missingId;
      }

      id = R.id.job_position;
      TextView jobPosition = rootView.findViewById(R.id.job_position);
      if (jobPosition == null) {
        break missingId;
      }

      id = R.id.ll_vcard_ext;
      LinearLayout llVcardExt = rootView.findViewById(R.id.ll_vcard_ext);
      if (llVcardExt == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ScrollView mainLayout = rootView.findViewById(R.id.main_layout);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.major_layout;
      LinearLayout majorLayout = rootView.findViewById(R.id.major_layout);
      if (majorLayout == null) {
        break missingId;
      }

      id = R.id.midea_cornet;
      TextView mideaCornet = rootView.findViewById(R.id.midea_cornet);
      if (mideaCornet == null) {
        break missingId;
      }

      id = R.id.midea_cornet_call;
      ImageView mideaCornetCall = rootView.findViewById(R.id.midea_cornet_call);
      if (mideaCornetCall == null) {
        break missingId;
      }

      id = R.id.midea_cornet_title;
      TextView mideaCornetTitle = rootView.findViewById(R.id.midea_cornet_title);
      if (mideaCornetTitle == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = rootView.findViewById(R.id.mobile);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobile_call;
      ImageView mobileCall = rootView.findViewById(R.id.mobile_call);
      if (mobileCall == null) {
        break missingId;
      }

      id = R.id.mobile_title;
      TextView mobileTitle = rootView.findViewById(R.id.mobile_title);
      if (mobileTitle == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(R.id.phone);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_call;
      ImageView phoneCall = rootView.findViewById(R.id.phone_call);
      if (phoneCall == null) {
        break missingId;
      }

      id = R.id.phone_no;
      TextView phoneNo = rootView.findViewById(R.id.phone_no);
      if (phoneNo == null) {
        break missingId;
      }

      id = R.id.phone_no_call;
      ImageView phoneNoCall = rootView.findViewById(R.id.phone_no_call);
      if (phoneNoCall == null) {
        break missingId;
      }

      id = R.id.phone_no_title;
      TextView phoneNoTitle = rootView.findViewById(R.id.phone_no_title);
      if (phoneNoTitle == null) {
        break missingId;
      }

      id = R.id.phone_title;
      TextView phoneTitle = rootView.findViewById(R.id.phone_title);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.setting_language_next;
      ImageView settingLanguageNext = rootView.findViewById(R.id.setting_language_next);
      if (settingLanguageNext == null) {
        break missingId;
      }

      id = R.id.start_chat;
      RelativeLayout startChat = rootView.findViewById(R.id.start_chat);
      if (startChat == null) {
        break missingId;
      }

      id = R.id.tv_add_or_del;
      TextView tvAddOrDel = rootView.findViewById(R.id.tv_add_or_del);
      if (tvAddOrDel == null) {
        break missingId;
      }

      id = R.id.tv_dept_label;
      TextView tvDeptLabel = rootView.findViewById(R.id.tv_dept_label);
      if (tvDeptLabel == null) {
        break missingId;
      }

      id = R.id.tv_fullname;
      TextView tvFullname = rootView.findViewById(R.id.tv_fullname);
      if (tvFullname == null) {
        break missingId;
      }

      id = R.id.tv_start_chat;
      TextView tvStartChat = rootView.findViewById(R.id.tv_start_chat);
      if (tvStartChat == null) {
        break missingId;
      }

      id = R.id.view_email;
      RelativeLayout viewEmail = rootView.findViewById(R.id.view_email);
      if (viewEmail == null) {
        break missingId;
      }

      id = R.id.view_mobile;
      RelativeLayout viewMobile = rootView.findViewById(R.id.view_mobile);
      if (viewMobile == null) {
        break missingId;
      }

      id = R.id.view_phone_no;
      RelativeLayout viewPhoneNo = rootView.findViewById(R.id.view_phone_no);
      if (viewPhoneNo == null) {
        break missingId;
      }

      id = R.id.view_telephone;
      RelativeLayout viewTelephone = rootView.findViewById(R.id.view_telephone);
      if (viewTelephone == null) {
        break missingId;
      }

      id = R.id.view_work_address;
      RelativeLayout viewWorkAddress = rootView.findViewById(R.id.view_work_address);
      if (viewWorkAddress == null) {
        break missingId;
      }

      id = R.id.view_work_no;
      RelativeLayout viewWorkNo = rootView.findViewById(R.id.view_work_no);
      if (viewWorkNo == null) {
        break missingId;
      }

      id = R.id.vitae_ll;
      LinearLayout vitaeLl = rootView.findViewById(R.id.vitae_ll);
      if (vitaeLl == null) {
        break missingId;
      }

      id = R.id.work_address;
      TextView workAddress = rootView.findViewById(R.id.work_address);
      if (workAddress == null) {
        break missingId;
      }

      id = R.id.work_address_title;
      TextView workAddressTitle = rootView.findViewById(R.id.work_address_title);
      if (workAddressTitle == null) {
        break missingId;
      }

      id = R.id.work_no;
      TextView workNo = rootView.findViewById(R.id.work_no);
      if (workNo == null) {
        break missingId;
      }

      id = R.id.work_no_call;
      ImageView workNoCall = rootView.findViewById(R.id.work_no_call);
      if (workNoCall == null) {
        break missingId;
      }

      id = R.id.work_no_title;
      TextView workNoTitle = rootView.findViewById(R.id.work_no_title);
      if (workNoTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is another kind of view. It runs only after
      // all lookups succeed, so a root of the wrong class that also lacks an id reports the
      // missing id instead.
      ActivityVcardBinding binding = new ActivityVcardBinding((RelativeLayout) rootView, account, accountLl, addOrDel,
          address, addressTitle, bottomLayout, containerEmployee, containerJobPosition, department, departmentLl, email, emailIv, emailTitle, employee, insideCornet, insideCornetCall, insideCornetTitle, jobPosition, llVcardExt, mainLayout, majorLayout, mideaCornet, mideaCornetCall, mideaCornetTitle, mobile, mobileCall, mobileTitle, phone, phoneCall, phoneNo, phoneNoCall, phoneNoTitle, phoneTitle, settingLanguageNext, startChat, tvAddOrDel, tvDeptLabel, tvFullname, tvStartChat, viewEmail, viewMobile, viewPhoneNo, viewTelephone, viewWorkAddress, viewWorkNo, vitaeLl, workAddress, workAddressTitle, workNo, workNoCall, workNoTitle);
      // Success path: closes the pair opened at entry before returning.
      AppMethodBeat.o(36952);
      return binding;
    }
    // Turns the numeric id into its resource name of the form package:type/entry, so when email is
    // absent the message ends in id/email rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null field; the message carries
    // only the first missing id in lookup order.
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Called before the throw so the failure path, too, closes the pair opened at entry.
    AppMethodBeat.o(36952);
    throw e;
  }
}
