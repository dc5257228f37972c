/*
 * Dialog that only holds references to a ConfirmView, a TextView and a ViewSwitcher. It creates
 * and lays out none of them, so each getter returns null until its setter has been called.
 */
package com.branoro.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class SimpleConfirmDialog extends Dialog {

    private ConfirmView mConfirmView;
    private TextView mTextView;
    private ViewSwitcher mViewSwitcher;

    public SimpleConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Forwards cancelability and the cancel listener to Dialog; being protected, it is reachable
     * only from subclasses and this package.
     */
    protected SimpleConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SimpleConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmView getmConfirmView() {
        return mConfirmView;
    }

    public TextView getmTextView() {
        return mTextView;
    }

    public ViewSwitcher getmViewSwitcher() {
        return mViewSwitcher;
    }

    public void setmConfirmView(ConfirmView mConfirmView) {
        this.mConfirmView = mConfirmView;
    }

    public void setmTextView(TextView mTextView) {
        this.mTextView = mTextView;
    }

    public void setmViewSwitcher(ViewSwitcher mViewSwitcher) {
        this.mViewSwitcher = mViewSwitcher;
    }
}
