/*
 * Bottom sheet that asks the user to confirm unsubscribing from one service. Callers build it with
 * newInstance, then setCurSubscribeInfo, which keeps the service both in a field and in the
 * fragment arguments, and then call show. onCreateDialog inflates the sheet, fills the tip text
 * with the service title, and wires both buttons to onClick. The un_sub button asks ServiceBean to
 * delete the subscription, and either button closes the sheet.
 */
package com.branoro.serviceno;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.info.ServiceInfo;

public class UnSubscribeFragment extends BottomSheetDialogFragment implements View.OnClickListener {

  private ServiceInfo curSubscribeInfo;

  public static UnSubscribeFragment newInstance() {
    return new UnSubscribeFragment();
  }

  @Override
  public void onClick(View view) {
    // Any other clicked view, such as cancel, only dismisses the sheet.
    if (view.getId() == R.id.un_sub) {
      ServiceBean.getInstance().delSubscribe(curSubscribeInfo);
    }
    dismiss();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    BottomSheetDialog dialog = new BottomSheetDialog(getContext(), getTheme());
    View view = View.inflate(getContext(), R.layout.fragment_un_sub, null);
    dialog.setContentView(view);
    TextView un_sub_tips = view.findViewById(R.id.un_sub_tips);
    // curSubscribeInfo must be set before the dialog is built. It is kept in the arguments too,
    // so a fragment the system recreates reads it back from there.
    if (curSubscribeInfo == null) curSubscribeInfo = getArguments().getParcelable("curSubscribeInfo");
    un_sub_tips.setText(getString(R.string.sn_un_sub_tips, curSubscribeInfo.getTitle()));
    View unSub = view.findViewById(R.id.un_sub);
    unSub.setOnClickListener(this);
    View cancel = view.findViewById(R.id.cancel);
    cancel.setOnClickListener(this);
    return dialog;
  }

  /**
   * Returns this so the call chains after newInstance; setArguments replaces any earlier arguments
   * bundle.
   */
  public UnSubscribeFragment setCurSubscribeInfo(ServiceInfo curSubscribeInfo) {
    this.curSubscribeInfo = curSubscribeInfo;
    Bundle args = new Bundle();
    args.putParcelable("curSubscribeInfo", curSubscribeInfo);
    setArguments(args);
    return this;
  }

  public void show(FragmentActivity activity) {
    // The class name serves as the fragment tag.
    show(activity.getSupportFragmentManager(), UnSubscribeFragment.class.getName());
  }
}
