/*
 * Wraps the view_group_member_list_item_header layout, whose root is a single TextView serving as
 * both the root and the index field. The inflate overloads create the view and pass it to bind,
 * which makes no ID lookups and only checks and casts the root.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewGroupMemberListItemHeaderBinding implements ViewBinding {

    /**
     * The same TextView as rootView; bind passes the root for both, so this field is the whole
     * header view.
     */
    @NonNull
    public final TextView index;

    @NonNull
    private final TextView rootView;

    private ViewGroupMemberListItemHeaderBinding(@NonNull TextView rootView, @NonNull TextView index) {
        this.rootView = rootView;
        this.index = index;
    }

    @NonNull
    public TextView getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewGroupMemberListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(89850);
        // A null parent leaves the root without parent layout params and unattached.
        ViewGroupMemberListItemHeaderBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(89850);
        return inflate;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(89857);
        TextView root = getRootView();
        AppMethodBeat.o(89857);
        return root;
    }

    @NonNull
    public static ViewGroupMemberListItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(89853);
        // A given parent only supplies layout params here; the flag below decides attachment, and
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_group_member_list_item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewGroupMemberListItemHeaderBinding bind = bind(root);
        AppMethodBeat.o(89853);
        return bind;
    }

    @NonNull
    public static ViewGroupMemberListItemHeaderBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(89855);
        // With no children to look up, this is the only check: a null root throws
        // NullPointerException with message rootView, and a root that is not a TextView throws
        // ClassCastException at the cast.
        if (rootView != null) {
            ViewGroupMemberListItemHeaderBinding viewGroupMemberListItemHeaderBinding = new ViewGroupMemberListItemHeaderBinding((TextView) rootView, (TextView) rootView);
            AppMethodBeat.o(89855);
            return viewGroupMemberListItemHeaderBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(89855);
        throw nullPointerException;
    }
}
