package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Typed handles to the views of R.layout.view_private_num_keyboard: the ten digit keys, the four
 * row layouts holding them and the delete area. Every field is resolved once in bind, so none is
 * null after construction.
 */
public final class ViewPrivateNumKeyboardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout deleteLayout;

    @NonNull
    public final TextView num0;

    @NonNull
    public final TextView num1;

    @NonNull
    public final LinearLayout num123Layout;

    @NonNull
    public final TextView num2;

    @NonNull
    public final TextView num3;

    @NonNull
    public final TextView num4;

    @NonNull
    public final LinearLayout num456Layout;

    @NonNull
    public final TextView num5;

    @NonNull
    public final TextView num6;

    @NonNull
    public final TextView num7;

    @NonNull
    public final LinearLayout num789Layout;

    @NonNull
    public final TextView num8;

    @NonNull
    public final TextView num9;

    @NonNull
    public final LinearLayout numLastLayout;

    /**
     * Private so that instances come only from bind, which has already null-checked every
     * argument. Parameters follow the same order as the lookups in bind.
     */
    private ViewPrivateNumKeyboardBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout deleteLayout, @NonNull TextView num0, @NonNull TextView num1,
            @NonNull LinearLayout num123Layout, @NonNull TextView num2, @NonNull TextView num3,
            @NonNull TextView num4, @NonNull LinearLayout num456Layout, @NonNull TextView num5,
            @NonNull TextView num6, @NonNull TextView num7, @NonNull LinearLayout num789Layout,
            @NonNull TextView num8, @NonNull TextView num9, @NonNull LinearLayout numLastLayout) {
        this.rootView = rootView;
        this.deleteLayout = deleteLayout;
        this.num0 = num0;
        this.num1 = num1;
        this.num123Layout = num123Layout;
        this.num2 = num2;
        this.num3 = num3;
        this.num4 = num4;
        this.num456Layout = num456Layout;
        this.num5 = num5;
        this.num6 = num6;
        this.num7 = num7;
        this.num789Layout = num789Layout;
        this.num8 = num8;
        this.num9 = num9;
        this.numLastLayout = numLastLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // AppMethodBeat.i and AppMethodBeat.o bracket each method with the same number. Every
        // return and throw in this class calls o first, so each traced entry gets a matching exit.
        AppMethodBeat.i(119503);
        RelativeLayout relativeLayout = rootView;
        AppMethodBeat.o(119503);
        return relativeLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere.
     */
    @NonNull
    public static ViewPrivateNumKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(119497);
        ViewPrivateNumKeyboardBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(119497);
        return inflate;
    }

    @NonNull
    public static ViewPrivateNumKeyboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(119499);
        // Always inflates with attachToRoot false, so the layout's own root is returned rather
        // than parent. bind relies on that for its RelativeLayout cast; the view is added to
        // parent only afterwards.
        View root = inflater.inflate(R.layout.view_private_num_keyboard, parent, false);
        // With attachToParent true and a null parent, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPrivateNumKeyboardBinding bind = bind(root);
        AppMethodBeat.o(119499);
        return bind;
    }

    /**
     * Looks up each child by ID in a fixed order and stops at the first one missing. i always
     * holds the ID being looked up, so the exception below names that view.
     */
    @NonNull
    public static ViewPrivateNumKeyboardBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(119501);
        int i = R.id.delete_layout;
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.delete_layout);
        if (relativeLayout != null) {
            i = R.id.num0;
            TextView textView = (TextView) rootView.findViewById(R.id.num0);
            if (textView != null) {
                i = R.id.num1;
                TextView textView2 = (TextView) rootView.findViewById(R.id.num1);
                if (textView2 != null) {
                    i = R.id.num_123_layout;
                    LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.num_123_layout);
                    if (linearLayout != null) {
                        i = R.id.num2;
                        TextView textView3 = (TextView) rootView.findViewById(R.id.num2);
                        if (textView3 != null) {
                            i = R.id.num3;
                            TextView textView4 = (TextView) rootView.findViewById(R.id.num3);
                            if (textView4 != null) {
                                i = R.id.num4;
                                TextView textView5 = (TextView) rootView.findViewById(R.id.num4);
                                if (textView5 != null) {
                                    i = R.id.num_456_layout;
                                    LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(R.id.num_456_layout);
                                    if (linearLayout2 != null) {
                                        i = R.id.num5;
                                        TextView textView6 = (TextView) rootView.findViewById(R.id.num5);
                                        if (textView6 != null) {
                                            i = R.id.num6;
                                            TextView textView7 = (TextView) rootView.findViewById(R.id.num6);
                                            if (textView7 != null) {
                                                i = R.id.num7;
                                                TextView textView8 = (TextView) rootView.findViewById(R.id.num7);
                                                if (textView8 != null) {
                                                    i = R.id.num_789_layout;
                                                    LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(R.id.num_789_layout);
                                                    if (linearLayout3 != null) {
                                                        i = R.id.num8;
                                                        TextView textView9 = (TextView) rootView.findViewById(R.id.num8);
                                                        if (textView9 != null) {
                                                            i = R.id.num9;
                                                            TextView textView10 = (TextView) rootView.findViewById(R.id.num9);
                                                            if (textView10 != null) {
                                                                i = R.id.num_last_layout;
                                                                LinearLayout linearLayout4 = (LinearLayout) rootView.findViewById(R.id.num_last_layout);
                                                                if (linearLayout4 != null) {
                                                                    // rootView must be a RelativeLayout. Any other root
                                                                    // type throws ClassCastException instead of the
                                                                    // missing-view error.
                                                                    ViewPrivateNumKeyboardBinding viewPrivateNumKeyboardBinding = new ViewPrivateNumKeyboardBinding((RelativeLayout) rootView, relativeLayout, textView, textView2, linearLayout, textView3, textView4, textView5, linearLayout2, textView6, textView7, textView8, linearLayout3, textView9, textView10, linearLayout4);
                                                                    AppMethodBeat.o(119501);
                                                                    return viewPrivateNumKeyboardBinding;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. If num0 through num4 exist but num_456_layout
        // does not, the message carries the resource name of num_456_layout.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        AppMethodBeat.o(119501);
        throw nullPointerException;
    }
}
