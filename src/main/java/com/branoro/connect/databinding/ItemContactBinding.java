/*
 * Holds typed references to the views of the item_contact layout, whose root is a SwipeLayout.
 * inflate builds the tree from R.layout.item_contact and passes its root to bind. bind finds eight
 * children by id in a fixed order, stops at the first missing one and throws a
 * NullPointerException naming it, and otherwise returns a binding. The root is stored twice, as
 * the private rootView behind getRoot and as the public swipe field. Each method is bracketed by
 * AppMethodBeat.i and o calls that share one number, with o called before every return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Item_contact的ViewBinding对象
 */
public final class ItemContactBinding implements ViewBinding {
    @NonNull
    private final SwipeLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextView deleteMember;

    @NonNull
    public final TextView firstName;

    @NonNull
    public final LinearLayout itemRightLl;

    @NonNull
    public final LinearLayout memberLayout;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView number;

    @NonNull
    public final TextView setAdmin;

    /**
     * Not looked up by id; bind assigns the root view here, so calls on swipe and on getRoot() act
     * on one view.
     */
    @NonNull
    public final SwipeLayout swipe;

    private ItemContactBinding(@NonNull SwipeLayout rootView, @NonNull CheckBox checkbox,
                               @NonNull TextView deleteMember, @NonNull TextView firstName,
                               @NonNull LinearLayout itemRightLl, @NonNull LinearLayout memberLayout,
                               @NonNull TextView name, @NonNull TextView number, @NonNull TextView setAdmin,
                               @NonNull SwipeLayout swipe) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.deleteMember = deleteMember;
        this.firstName = firstName;
        this.itemRightLl = itemRightLl;
        this.memberLayout = memberLayout;
        this.name = name;
        this.number = number;
        this.setAdmin = setAdmin;
        this.swipe = swipe;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        AppMethodBeat.i(122996);
        SwipeLayout view = rootView;
        AppMethodBeat.o(122996);
        return view;
    }

    @NonNull
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(122993);
        // A null parent with false inflates without parent layout params and does not attach the
        // view.
        ItemContactBinding itemContactBinding = inflate(inflater, null, false);
        AppMethodBeat.o(122993);
        return itemContactBinding;
    }

    @NonNull
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        AppMethodBeat.i(122994);
        // attachToRoot is always false, so the inflater returns the SwipeLayout root itself rather
        // than the parent, which is the view bind expects.
        View root = inflater.inflate(R.layout.item_contact, parent, false);
        // A true attachToParent dereferences parent, so parent must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemContactBinding itemContactBinding = bind(root);
        AppMethodBeat.o(122994);
        return itemContactBinding;
    }

    @NonNull
    public static ItemContactBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(122995);
        // On a missing view, break out with its id and report it below
        int id;
        // The order is checkbox, delete_member, first_name, item_right_ll, member_layout, name,
        // number, set_admin; only the first absent id is reported, so if name and number are both
        // missing, the message names name.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = (CheckBox) rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.delete_member;
            TextView deleteMember = rootView.findViewById(id);
            if (deleteMember == null) {
                break missingId;
            }

            id = R.id.first_name;
            TextView firstName = rootView.findViewById(id);
            if (firstName == null) {
                break missingId;
            }

            id = R.id.item_right_ll;
            LinearLayout itemRightLl = rootView.findViewById(id);
            if (itemRightLl == null) {
                break missingId;
            }

            id = R.id.member_layout;
            LinearLayout memberLayout = rootView.findViewById(id);
            if (memberLayout == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.number;
            TextView number = rootView.findViewById(id);
            if (number == null) {
                break missingId;
            }

            id = R.id.set_admin;
            TextView setAdmin = rootView.findViewById(id);
            if (setAdmin == null) {
                break missingId;
            }

            // The root is cast only after all eight lookups succeed; a root of any other class
            // throws ClassCastException here.
            SwipeLayout swipe = (SwipeLayout) rootView;

            ItemContactBinding itemContactBinding = new ItemContactBinding((SwipeLayout) rootView, checkbox,
                    deleteMember, firstName, itemRightLl, memberLayout, name, number, setAdmin, swipe);
            AppMethodBeat.o(122995);
            return itemContactBinding;
        }
        // The int id becomes its package:type/entry name; for example, a missing set_admin gives a
        // message ending in id/set_admin.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o runs before the throw so that the failure path still closes the i/o pair for 122995.
        AppMethodBeat.o(122995);
        throw e;
    }
}
