/*
 * Binds the view_private_group_num_layout layout into eight public final fields. Its LinearLayout
 * root holds four numbered slots, each a TextView private_group_numN and an ImageView
 * private_group_numN_oval. The ids match slots one to four of the six-slot binding, but each
 * layout has its own class, so the two must be edited separately. inflate(inflater) delegates to
 * the three-argument inflate, which inflates, optionally attaches and hands the root to bind. bind
 * is the only path to the private constructor and throws on the first missing child.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewPrivateGroupNumLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Text view of the first slot; the fields that follow repeat the pair of a TextView and an
     * Oval ImageView for slots two to four.
     */
    @NonNull
    public final TextView privateGroupNum1;

    @NonNull
    public final ImageView privateGroupNum1Oval;

    @NonNull
    public final TextView privateGroupNum2;

    @NonNull
    public final ImageView privateGroupNum2Oval;

    @NonNull
    public final TextView privateGroupNum3;

    @NonNull
    public final ImageView privateGroupNum3Oval;

    @NonNull
    public final TextView privateGroupNum4;

    @NonNull
    public final ImageView privateGroupNum4Oval;

    /**
     * Stores the views exactly as bind found them; nothing is validated here, which is why bind
     * must check each one first.
     */
    private ViewPrivateGroupNumLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView privateGroupNum1, @NonNull ImageView privateGroupNum1Oval,
            @NonNull TextView privateGroupNum2, @NonNull ImageView privateGroupNum2Oval,
            @NonNull TextView privateGroupNum3, @NonNull ImageView privateGroupNum3Oval,
            @NonNull TextView privateGroupNum4, @NonNull ImageView privateGroupNum4Oval) {
        this.rootView = rootView;
        this.privateGroupNum1 = privateGroupNum1;
        this.privateGroupNum1Oval = privateGroupNum1Oval;
        this.privateGroupNum2 = privateGroupNum2;
        this.privateGroupNum2Oval = privateGroupNum2Oval;
        this.privateGroupNum3 = privateGroupNum3;
        this.privateGroupNum3Oval = privateGroupNum3Oval;
        this.privateGroupNum4 = privateGroupNum4;
        this.privateGroupNum4Oval = privateGroupNum4Oval;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(53073);
        LinearLayout root = getRootView();
        AppMethodBeat.o(53073);
        return root;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ViewPrivateGroupNumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(53070);
        // With a null parent, the root's layout_ attributes in the XML are not turned into layout
        // params, and the view is attached to nothing.
        ViewPrivateGroupNumLayoutBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(53070);
        return binding;
    }

    @NonNull
    public static ViewPrivateGroupNumLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(53071);
        // Attaching through addView after inflating with false keeps the value returned by inflate
        // equal to the layout root, which bind needs for its lookups and cast.
        View root = inflater.inflate(R.layout.view_private_group_num_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPrivateGroupNumLayoutBinding binding = bind(root);
        AppMethodBeat.o(53071);
        return binding;
    }

    @NonNull
    public static ViewPrivateGroupNumLayoutBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(53072);
        int id;
        // There are eight checks, in the order text then oval for slots one to four; the first
        // null breaks out with id holding that view's id.
        missingId: {
            id = R.id.private_group_num1;
            // Returns null when neither rootView nor any descendant carries the id.
            TextView privateGroupNum1 = rootView.findViewById(id);
            if (privateGroupNum1 == null) {
                break missingId;
            }

            id = R.id.private_group_num1_oval;
            ImageView privateGroupNum1Oval = rootView.findViewById(id);
            if (privateGroupNum1Oval == null) {
                break missingId;
            }

            id = R.id.private_group_num2;
            TextView privateGroupNum2 = rootView.findViewById(id);
            if (privateGroupNum2 == null) {
                break missingId;
            }

            id = R.id.private_group_num2_oval;
            ImageView privateGroupNum2Oval = rootView.findViewById(id);
            if (privateGroupNum2Oval == null) {
                break missingId;
            }

            id = R.id.private_group_num3;
            TextView privateGroupNum3 = rootView.findViewById(id);
            if (privateGroupNum3 == null) {
                break missingId;
            }

            id = R.id.private_group_num3_oval;
            ImageView privateGroupNum3Oval = rootView.findViewById(id);
            if (privateGroupNum3Oval == null) {
                break missingId;
            }

            id = R.id.private_group_num4;
            TextView privateGroupNum4 = rootView.findViewById(id);
            if (privateGroupNum4 == null) {
                break missingId;
            }

            // Last lookup; getting past it means all eight children exist.
            id = R.id.private_group_num4_oval;
            ImageView privateGroupNum4Oval = rootView.findViewById(id);
            if (privateGroupNum4Oval == null) {
                break missingId;
            }

            // Arguments follow the constructor's slot order, so swapping two of the same type
            // would bind the wrong views without any error.
            ViewPrivateGroupNumLayoutBinding binding = new ViewPrivateGroupNumLayoutBinding((LinearLayout) rootView, privateGroupNum1,
                    privateGroupNum1Oval, privateGroupNum2, privateGroupNum2Oval, privateGroupNum3,
                    privateGroupNum3Oval, privateGroupNum4, privateGroupNum4Oval);
            AppMethodBeat.o(53072);
            return binding;
        }
        // Example: when only private_group_num2_oval is missing, the first three lookups succeed,
        // the fourth breaks out, and the message names private_group_num2_oval by its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // AppMethodBeat.o is called before the throw, matching the call before the normal return.
        AppMethodBeat.o(53072);
        throw e;
    }
}
