/*
 * Wraps the view_group_member_at_all layout, whose root is a RelativeLayout holding a TextView
 * with ID all, and exposes both as final fields. The two inflate overloads create the view tree
 * and pass it to bind, which looks up the child and builds the instance; bind can also be called
 * alone on a tree inflated elsewhere. Every method that opens with an AppMethodBeat.i call makes
 * the matching AppMethodBeat.o call, with the same number, before each return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewGroupMemberAtAllBinding implements ViewBinding {
    @NonNull
    public final TextView all;

    /**
     * Not looked up by ID: bind passes the root view here, so this is the same object getRootView
     * returns.
     */
    @NonNull
    public final RelativeLayout itemAtAll;

    @NonNull
    private final RelativeLayout rootView;

    private ViewGroupMemberAtAllBinding(@NonNull RelativeLayout rootView, @NonNull TextView all, @NonNull RelativeLayout itemAtAll) {
        this.rootView = rootView;
        this.all = all;
        this.itemAtAll = itemAtAll;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewGroupMemberAtAllBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(39816);
        // A null parent leaves the root without parent layout params and not attached to anything.
        ViewGroupMemberAtAllBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(39816);
        return inflate;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(39819);
        RelativeLayout root = getRootView();
        AppMethodBeat.o(39819);
        return root;
    }

    @NonNull
    public static ViewGroupMemberAtAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(39817);
        // A given parent is used only to build the root's layout params; false keeps inflate from
        // adding the root, so the flag below alone decides attachment. A true flag with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_group_member_at_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewGroupMemberAtAllBinding bind = bind(root);
        AppMethodBeat.o(39817);
        return bind;
    }

    @NonNull
    public static ViewGroupMemberAtAllBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(39818);
        // Only the all view is looked up; the cast to RelativeLayout below throws
        // ClassCastException if the root is another type.
        TextView textView = (TextView) rootView.findViewById(R.id.all);
        if (textView == null) {
            // getResourceName turns the ID into package:type/entry form so the message names the
            // missing view.
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.all)));
            AppMethodBeat.o(39818);
            throw nullPointerException;
        }
        ViewGroupMemberAtAllBinding viewGroupMemberAtAllBinding = new ViewGroupMemberAtAllBinding((RelativeLayout) rootView, textView, (RelativeLayout) rootView);
        AppMethodBeat.o(39818);
        return viewGroupMemberAtAllBinding;
    }
}
