/*
 * Binds item_me_position, a LinearLayout root holding an AlignTextView my_info_position and an
 * AppCompatTextView my_info_position_title. inflate builds the layout and passes its root to bind.
 * bind returns a binding when both ids resolve, and otherwise throws a NullPointerException naming
 * the first id that was absent. Every method pairs AppMethodBeat.i with an o call using the same
 * number, and o runs before each return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

import me.codeboy.android.aligntextview.AlignTextView;

/**
 * Item_me_position的ViewBinding对象
 */
public final class ItemMePositionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind fills this through the generic findViewById, so a view of another class under
     * my_info_position fails with ClassCastException at that assignment.
     */
    @NonNull
    public final AlignTextView myInfoPosition;

    @NonNull
    public final AppCompatTextView myInfoPositionTitle;

    private ItemMePositionBinding(@NonNull LinearLayout rootView, @NonNull AlignTextView myInfoPosition,
                                  @NonNull AppCompatTextView myInfoPositionTitle) {
        this.rootView = rootView;
        this.myInfoPosition = myInfoPosition;
        this.myInfoPositionTitle = myInfoPositionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(47001);
        LinearLayout view = rootView;
        AppMethodBeat.o(47001);
        return view;
    }

    @NonNull
    public static ItemMePositionBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(46995);
        // A null parent with false inflates without parent layout params and does not attach the
        // view.
        ItemMePositionBinding itemMePositionBinding = inflate(inflater, null, false);
        AppMethodBeat.o(46995);
        return itemMePositionBinding;
    }

    @NonNull
    public static ItemMePositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        AppMethodBeat.i(46997);
        // attachToRoot is always false, so the inflater returns the LinearLayout root itself; it
        // is added to parent only when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_me_position, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemMePositionBinding itemMePositionBinding = bind(root);
        AppMethodBeat.o(46997);
        return itemMePositionBinding;
    }

    @NonNull
    public static ItemMePositionBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(47000);
        // On a missing view, break out with its id and report it below
        int id;
        // my_info_position is checked before my_info_position_title, so if both are missing, the
        // message names my_info_position.
        missingId: {
            id = R.id.my_info_position;
            AlignTextView myInfoPosition = rootView.findViewById(id);
            if (myInfoPosition == null) {
                break missingId;
            }

            id = R.id.my_info_position_title;
            AppCompatTextView myInfoPositionTitle = rootView.findViewById(id);
            if (myInfoPositionTitle == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed; a root of another class throws
            // ClassCastException here.
            ItemMePositionBinding itemMePositionBinding = new ItemMePositionBinding((LinearLayout) rootView, myInfoPosition,
                    myInfoPositionTitle);
            AppMethodBeat.o(47000);
            return itemMePositionBinding;
        }
        // For example, a missing title gives a message ending in id/my_info_position_title.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(47000);
        throw e;
    }
}
