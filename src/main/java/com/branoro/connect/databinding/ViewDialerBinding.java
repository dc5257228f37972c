/*
 * Wraps the inflated dialer layout and exposes its ten digit keys, keyboard container, dialj and
 * dialx, call, delete and hide images, phone number input and textView8 as typed fields. inflate
 * produces the view tree and passes its root to bind, which resolves all eighteen children in
 * declaration order inside a labeled block. The first missing ID breaks out to a single throw that
 * names it; otherwise the private constructor stores the views. The root must be a FrameLayout
 * because bind casts it when constructing the binding.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * 拨号界面的控件
 */
public final class ViewDialerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    // 0 - 9
    @NonNull
    public final LinearLayout dialNum0;
    @NonNull
    public final LinearLayout dialNum1;
    @NonNull
    public final LinearLayout dialNum2;
    @NonNull
    public final LinearLayout dialNum3;
    @NonNull
    public final LinearLayout dialNum4;
    @NonNull
    public final LinearLayout dialNum5;
    @NonNull
    public final LinearLayout dialNum6;
    @NonNull
    public final LinearLayout dialNum7;
    @NonNull
    public final LinearLayout dialNum8;
    @NonNull
    public final LinearLayout dialNum9;

    // 拨号键盘 布局
    @NonNull
    public final LinearLayout dialerKeyboard;

    @NonNull
    public final LinearLayout dialj;

    @NonNull
    public final LinearLayout dialx;

    // 开始呼叫按钮
    @NonNull
    public final ImageView ivCallBegin;

    // 退格
    @NonNull
    public final ImageView ivDelete;

    // 隐藏
    @NonNull
    public final ImageView ivHideDialer;

    // 输入框
    @NonNull
    public final EditText phoneNum;

    @NonNull
    public final TextView textView8;

    /**
     * The argument order must match the call in bind: thirteen of the parameters are LinearLayout,
     * so swapping two of them would still compile but would put the wrong view in a field.
     */
    private ViewDialerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dialNum0,
       @NonNull LinearLayout dialNum1,
       @NonNull LinearLayout dialNum2,
       @NonNull LinearLayout dialNum3,
       @NonNull LinearLayout dialNum4,
       @NonNull LinearLayout dialNum5,
       @NonNull LinearLayout dialNum6,
       @NonNull LinearLayout dialNum7,
       @NonNull LinearLayout dialNum8,
       @NonNull LinearLayout dialNum9,
       @NonNull LinearLayout dialerKeyboard,
       @NonNull LinearLayout dialj,
       @NonNull LinearLayout dialx,
       @NonNull ImageView ivCallBegin,
       @NonNull ImageView ivDelete,
       @NonNull ImageView ivHideDialer,
       @NonNull EditText phoneNum,
       @NonNull TextView textView8) {
        this.rootView = rootView;
        this.dialNum0 = dialNum0;
        this.dialNum1 = dialNum1;
        this.dialNum2 = dialNum2;
        this.dialNum3 = dialNum3;
        this.dialNum4 = dialNum4;
        this.dialNum5 = dialNum5;
        this.dialNum6 = dialNum6;
        this.dialNum7 = dialNum7;
        this.dialNum8 = dialNum8;
        this.dialNum9 = dialNum9;
        this.dialerKeyboard = dialerKeyboard;
        this.dialj = dialj;
        this.dialx = dialx;
        this.ivCallBegin = ivCallBegin;
        this.ivDelete = ivDelete;
        this.ivHideDialer = ivHideDialer;
        this.phoneNum = phoneNum;
        this.textView8 = textView8;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // As in every method here, the o call uses the same number as the i call at entry and runs
        // before each return or throw.
        AppMethodBeat.i(89748);
        FrameLayout frameLayout = rootView;
        AppMethodBeat.o(89748);
        return frameLayout;
    }

    @NonNull
    public static ViewDialerBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(89745);
        // With a null parent the inflated root is neither attached nor given parent-derived layout
        // parameters, so the caller must add it to a container.
        ViewDialerBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(89745);
        return inflate;
    }

    @NonNull
    public static ViewDialerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot) {
        AppMethodBeat.i(89746);
        // false keeps the returned view as the layout's own root rather than the parent, which is
        // what bind expects; the parent only supplies layout parameters, and the attach is done by
        // addView when requested.
        View view = inflater.inflate(R.layout.view_dialer, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        ViewDialerBinding inflate = bind(view);
        AppMethodBeat.o(89746);
        return inflate;
    }

    @NonNull
    public static ViewDialerBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(89747);
        // Declared outside the labeled block so the throw after the block can still read the last
        // ID that was tried.
        int id;
        // Each lookup sets id first and breaks on null, so a layout missing dialNum4, for example,
        // leaves id equal to R.id.dialNum4 and the lookups after it are never tried.
        missingId: {

            id = R.id.dialNum0;
            // The generic findViewById takes its type from the variable, so no cast is written,
            // but a view of another class under this ID still throws ClassCastException at this
            // assignment rather than giving null.
            LinearLayout dialNum0 = rootView.findViewById(R.id.dialNum0);
            if (dialNum0 == null) {
                break missingId;
            }

            id = R.id.dialNum1;
            LinearLayout dialNum1 = rootView.findViewById(R.id.dialNum1);
            if (dialNum1 == null) {
                break missingId;
            }

            id = R.id.dialNum2;
            LinearLayout dialNum2 = rootView.findViewById(R.id.dialNum2);
            if (dialNum2 == null) {
                break missingId;
            }

            id = R.id.dialNum3;
            LinearLayout dialNum3 = rootView.findViewById(R.id.dialNum3);
            if (dialNum3 == null) {
                break missingId;
            }

            id = R.id.dialNum4;
            LinearLayout dialNum4 = rootView.findViewById(R.id.dialNum4);
            if (dialNum4 == null) {
                break missingId;
            }

            id = R.id.dialNum5;
            LinearLayout dialNum5 = rootView.findViewById(R.id.dialNum5);
            if (dialNum5 == null) {
                break missingId;
            }

            id = R.id.dialNum6;
            LinearLayout dialNum6 = rootView.findViewById(R.id.dialNum6);
            if (dialNum6 == null) {
                break missingId;
            }

            id = R.id.dialNum7;
            LinearLayout dialNum7 = rootView.findViewById(R.id.dialNum7);
            if (dialNum7 == null) {
                break missingId;
            }

            id = R.id.dialNum8;
            LinearLayout dialNum8 = rootView.findViewById(R.id.dialNum8);
            if (dialNum8 == null) {
                break missingId;
            }

            id = R.id.dialNum9;
            LinearLayout dialNum9 = rootView.findViewById(R.id.dialNum9);
            if (dialNum9 == null) {
                break missingId;
            }

            id = R.id.dialer_keyboard;
            LinearLayout dialerKeyboard = rootView.findViewById(R.id.dialer_keyboard);
            if (dialerKeyboard == null) {
                break missingId;
            }

            id = R.id.dialj;
            LinearLayout dialj = rootView.findViewById(R.id.dialj);
            if (dialj == null) {
                break missingId;
            }

            id = R.id.dialx;
            LinearLayout dialx = rootView.findViewById(R.id.dialx);
            if (dialx == null) {
                break missingId;
            }

            id = R.id.iv_call_begin;
            ImageView ivCallBegin = rootView.findViewById(R.id.iv_call_begin);
            if (ivCallBegin == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = rootView.findViewById(R.id.iv_delete);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_hide_dialer;
            ImageView ivHideDialer = rootView.findViewById(R.id.iv_hide_dialer);
            if (ivHideDialer == null) {
                break missingId;
            }

            id = R.id.phone_num;
            // The view under this ID must be an EditText or a subclass, otherwise this assignment
            // throws ClassCastException.
            EditText phoneNum = rootView.findViewById(R.id.phone_num);
            if (phoneNum == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = rootView.findViewById(R.id.textView8);
            if (textView8 == null) {
                break missingId;
            }

            // 定义ViewBinding对象
            ViewDialerBinding dialerBinding = new ViewDialerBinding((FrameLayout) rootView, dialNum0,
                dialNum1,
                dialNum2,
                dialNum3,
                dialNum4,
                dialNum5,
                dialNum6,
                dialNum7,
                dialNum8,
                dialNum9,
                dialerKeyboard,
                dialj,
                dialx,
                ivCallBegin,
                ivDelete,
                ivHideDialer,
                phoneNum,
                textView8);
            // Reached only when all eighteen lookups returned views, so every field of the binding
            // is non-null.
            AppMethodBeat.o(89747);
            return dialerBinding;
        }

        // Reached only through a break; getResourceName converts the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Called before the throw so the paired exit call still runs on the failure path.
        AppMethodBeat.o(89747);
        throw e;
    }
}
