package com.branoro.fragment;

import androidx.fragment.app.FragmentActivity;

import com.drarezo.base.BaseActivity;
import com.drarezo.base.BaseFragment;
import com.drarezo.base.TipsDialogDelegate;
import com.drarezo.widget.dialog.McTipsDialogDelegate;

/**
 * Common base of the app's fragments. Tips and loading dialogs show through the host activity's
 * delegate, or through the app's own tips dialog when the host has none.
 */
public abstract class McBaseFragment extends BaseFragment {
    private TipsDialogDelegate tipsDialogDelegate;

    @Override
    public TipsDialogDelegate getTipsDialogDelegate() {
        if (tipsDialogDelegate == null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                tipsDialogDelegate = ((BaseActivity) activity).getTipsDialogDelegate();
            } else if (activity != null) {
                tipsDialogDelegate = new McTipsDialogDelegate(activity);
            }
        }
        return tipsDialogDelegate;
    }
}
