/*
 * Wraps the view_private_num_keyboard layout and holds typed references to its RelativeLayout
 * root, its delete area, the ten digit TextViews num0 to num9 and the four row LinearLayouts.
 * Callers reach it through inflate, which builds the view tree and passes it to bind, or they call
 * bind directly on a tree they already have. bind looks up every child by ID and only then runs
 * the private constructor, so every returned instance has all fifteen child references non-null. A
 * missing child ends binding with a NullPointerException that names the absent ID.
 */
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
 * Instances are fixed holders: every field is final and set once in the private constructor, so
 * inflate and bind are the only ways to get one.
 */
public final class ViewPrivateNumKeyboardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up first in bind, so when delete_layout is absent the exception names it whatever
     * else is missing.
     */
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
     * Stores the views exactly as bind found them and checks nothing itself, so it must only be
     * reached after bind has confirmed each argument is non-null.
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
        // The numbered AppMethodBeat calls in each method use one number on entry and the same
        // number before every exit, including the throw path in bind; an added return or throw
        // must keep that pairing.
        AppMethodBeat.i(119503);
        // Returns the same RelativeLayout object that was passed to bind.
        RelativeLayout relativeLayout = rootView;
        AppMethodBeat.o(119503);
        return relativeLayout;
    }

    @NonNull
    public static ViewPrivateNumKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(119497);
        // Passing a null parent and false means the root is created detached, so the caller must
        // add getRoot() to a container itself.
        ViewPrivateNumKeyboardBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(119497);
        return inflate;
    }

    @NonNull
    public static ViewPrivateNumKeyboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(119499);
        // The inflater is always told not to attach, even when attachToParent is true; parent is
        // still passed so the root gets layout params built by that parent, and attachment is done
        // explicitly below.
        View root = inflater.inflate(R.layout.view_private_num_keyboard, parent, false);
        // With attachToParent true and a null parent, addView throws NullPointerException, so
        // callers that want attachment must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required child is missing the exception is thrown with
        // the root already added to parent.
        ViewPrivateNumKeyboardBinding bind = bind(root);
        AppMethodBeat.o(119499);
        return bind;
    }

    @NonNull
    public static ViewPrivateNumKeyboardBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(119501);
        // id always holds the ID of the lookup in progress, reassigned before each findViewById in
        // the order delete_layout, num0, num1, num_123_layout, num2, num3, num4, num_456_layout,
        // num5, num6, num7, num_789_layout, num8, num9, num_last_layout; if num7 is absent the
        // message names num7 even though later views were never checked.
        int id = R.id.delete_layout;
        RelativeLayout deleteLayout = (RelativeLayout) rootView.findViewById(R.id.delete_layout);
        if (deleteLayout != null) {
            id = R.id.num0;
            TextView num0 = (TextView) rootView.findViewById(R.id.num0);
            if (num0 != null) {
                id = R.id.num1;
                TextView num1 = (TextView) rootView.findViewById(R.id.num1);
                if (num1 != null) {
                    id = R.id.num_123_layout;
                    LinearLayout num123Layout = (LinearLayout) rootView.findViewById(R.id.num_123_layout);
                    if (num123Layout != null) {
                        id = R.id.num2;
                        TextView num2 = (TextView) rootView.findViewById(R.id.num2);
                        if (num2 != null) {
                            id = R.id.num3;
                            TextView num3 = (TextView) rootView.findViewById(R.id.num3);
                            if (num3 != null) {
                                id = R.id.num4;
                                TextView num4 = (TextView) rootView.findViewById(R.id.num4);
                                if (num4 != null) {
                                    id = R.id.num_456_layout;
                                    LinearLayout num456Layout = (LinearLayout) rootView.findViewById(R.id.num_456_layout);
                                    if (num456Layout != null) {
                                        id = R.id.num5;
                                        TextView num5 = (TextView) rootView.findViewById(R.id.num5);
                                        if (num5 != null) {
                                            id = R.id.num6;
                                            TextView num6 = (TextView) rootView.findViewById(R.id.num6);
                                            if (num6 != null) {
                                                id = R.id.num7;
                                                TextView num7 = (TextView) rootView.findViewById(R.id.num7);
                                                if (num7 != null) {
                                                    id = R.id.num_789_layout;
                                                    LinearLayout num789Layout = (LinearLayout) rootView.findViewById(R.id.num_789_layout);
                                                    if (num789Layout != null) {
                                                        id = R.id.num8;
                                                        TextView num8 = (TextView) rootView.findViewById(R.id.num8);
                                                        if (num8 != null) {
                                                            id = R.id.num9;
                                                            TextView num9 = (TextView) rootView.findViewById(R.id.num9);
                                                            if (num9 != null) {
                                                                id = R.id.num_last_layout;
                                                                LinearLayout numLastLayout = (LinearLayout) rootView.findViewById(R.id.num_last_layout);
                                                                if (numLastLayout != null) {
                                                                    // rootView is cast to RelativeLayout only after all
                                                                    // fifteen lookups succeed, so a root of another type
                                                                    // throws ClassCastException here rather than the
                                                                    // missing-view exception.
                                                                    ViewPrivateNumKeyboardBinding viewPrivateNumKeyboardBinding = new ViewPrivateNumKeyboardBinding((RelativeLayout) rootView, deleteLayout, num0, num1, num123Layout, num2, num3, num4, num456Layout, num5, num6, num7, num789Layout, num8, num9, numLastLayout);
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
        // Reached only when a lookup returned null; getResourceName turns the integer ID into its
        // full resource name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(119501);
        throw nullPointerException;
    }
}
