package com.branoro.fragment;

import androidx.fragment.app.FragmentActivity;

import com.drarezo.base.BaseActivity;
import com.drarezo.base.LazyFragment;
import com.drarezo.base.TipsDialogDelegate;
import com.drarezo.widget.dialog.McTipsDialogDelegate;

/**
 * Common base of the app's tab fragments that load their data only once they are first shown
 * ({@link #fetchData()}). Tips and loading dialogs show as in {@link McBaseFragment}.
 */
public abstract class McLazyFragment extends LazyFragment {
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
