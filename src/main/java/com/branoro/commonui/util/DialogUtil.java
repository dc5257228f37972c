/*
 * Builds two kinds of modal-style dialogs for an Activity without calling show() on them. One is a
 * fixed-size square dialog holding a radial progress widget. The other is an AlertDialog with a
 * loading layout and an optional message. The caller must show and dismiss the returned Dialog.
 */
package com.branoro.commonui.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.drarezo.util.SizeUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.R;
import com.branoro.commonui.widget.RadialProgressWidget;

@Deprecated
public class DialogUtil {

    /**
     * Delegates with a null message, so the loading layout keeps its own default text.
     */
    @NonNull
    public static Dialog showDialog(@NonNull Activity context) {
        AppMethodBeat.i(5982);
        Dialog dialog = showDialog(context, null);
        AppMethodBeat.o(5982);
        return dialog;
    }

    /**
     * The dialog is made non-cancelable, so the back key cannot close it. Its progress widget
     * starts at 0 with touch disabled and shows msg as secondary text.
     */
    public static Dialog showRadialProgressDialog(Activity activity, String msg) {
        AppMethodBeat.i(5985);
        Dialog dialog = new Dialog(activity, R.style.common_dialog);
        LayoutInflater mInflater = LayoutInflater.from(activity);
        View dialogView = mInflater.inflate(R.layout.view_common_radial_progress, null);
        //圆形进度开始
        RadialProgressWidget mRadialView = dialogView.findViewById(R.id.radial_view);
        mRadialView.setSecondaryText(msg);
        mRadialView.setCurrentValue(0);
        mRadialView.setTouchEnabled(false);//在centercircle点击是否移动

        //圆形进度结束
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        int loading_dialog_size = 100;
        // 100 dp converted to pixels for the current density, for example 300 px at density 3.0.
        // Width and height both take this value, so the window is square.
        int p_dialog_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, loading_dialog_size, activity.getResources().getDisplayMetrics());
        lp.width = lp.height = p_dialog_size;    // 宽度
        dialogWindow.setAttributes(lp);
        AppMethodBeat.o(5985);
        return dialog;
    }

    public static Dialog showDialog(Activity mContext, String text) {
        AppMethodBeat.i(5983);
        LayoutInflater inflater = mContext.getLayoutInflater();
        View v = inflater.inflate(R.layout.view_loading_dialog, null, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the loading layout 22 dp margins left and right and 10 dp top and bottom. These
        // new params replace whatever the layout XML set on it.
        int verticalDip = SizeUtils.dp2px(mContext, 10);

        int horizontalDip = SizeUtils.dp2px(mContext, 22);
        params.setMargins(horizontalDip, verticalDip, horizontalDip, verticalDip);
        View layout = v.findViewById(R.id.loading_layout_ll);
        layout.setLayoutParams(params);

        //设置提示内容
        TextView mDialogText = (TextView) v.findViewById(R.id.dialog_text);
        // Null or empty text leaves the layout's own text in place.
        if (!TextUtils.isEmpty(text)) {
            mDialogText.setText(text);
        }

        //创建Dialog
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext, R.style.loading_dialog);
        mBuilder.setTitle(null);
        //定义个布局
        mBuilder.setView(v);
        //创建对话框
        Dialog mDialog = mBuilder.create();
        // The window is read after create(), so the attribute change applies to the built dialog's
        // window.
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //此处可以设置整个dialog背景的透明度(0~1，0表示全透明)
        lp.alpha = 0.9f;
        // Alpha 0.9 makes the whole dialog window 10% transparent. The change is applied through
        // setAttributes on the copy of attributes read above.
        dialogWindow.setAttributes(lp);
        AppMethodBeat.o(5983);
        return mDialog;
    }
}
