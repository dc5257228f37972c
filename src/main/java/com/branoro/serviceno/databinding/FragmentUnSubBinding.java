/*
 * Binds the fragment_un_sub layout to typed fields: a LinearLayout root with three text views for
 * cancel, the un-sub action and its tips. The inflate overloads lead into bind, which finds the
 * three children by id in order. bind returns the binding only if all three exist; otherwise it
 * throws with the resource name of the first missing one.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class FragmentUnSubBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView unSub;

    @NonNull
    public final TextView unSubTips;

    /**
     * The constructor is private, so instances exist only after bind has confirmed all three
     * views.
     */
    private FragmentUnSubBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
                                 @NonNull TextView unSub, @NonNull TextView unSubTips) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.unSub = unSub;
        this.unSubTips = unSubTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(70957);
        AppMethodBeat.o(70957);
        return rootView;
    }

    @NonNull
    public static FragmentUnSubBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(70949);
        FragmentUnSubBinding fragmentUnSubBinding = inflate(inflater, null, false);
        AppMethodBeat.o(70949);
        return fragmentUnSubBinding;
    }

    @NonNull
    public static FragmentUnSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(70951);
        // The inflater is told not to attach, so parent only shapes the layout params. addView
        // attaches when asked, and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_un_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentUnSubBinding fragmentUnSubBinding = bind(root);
        AppMethodBeat.o(70951);
        return fragmentUnSubBinding;
    }

    @NonNull
    public static FragmentUnSubBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(70955);
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId:
        {
            // cancel is checked first, so if cancel and un_sub are both missing, the message names
            // cancel.
            id = R.id.cancel;
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.un_sub;
            TextView unSub = rootView.findViewById(id);
            if (unSub == null) {
                break missingId;
            }

            id = R.id.un_sub_tips;
            TextView unSubTips = rootView.findViewById(id);
            if (unSubTips == null) {
                break missingId;
            }

            FragmentUnSubBinding fragmentUnSubBinding = new FragmentUnSubBinding((LinearLayout) rootView, cancel,
                    unSub, unSubTips);
            AppMethodBeat.o(70955);
            return fragmentUnSubBinding;
        }
        // Reached only through a break, with id still holding the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit call precedes the throw so that the entry and exit stay paired on failure too.
        AppMethodBeat.o(70955);
        throw nullPointerException;
    }
}
