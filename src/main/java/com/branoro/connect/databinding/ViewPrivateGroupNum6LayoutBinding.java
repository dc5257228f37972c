/*
 * Binds the view_private_group_num6_layout layout into twelve public final fields. Its
 * LinearLayout root holds six numbered slots, each a TextView with id private_group_numN and an
 * ImageView with id private_group_numN_oval. Both inflate overloads end in bind, which resolves
 * all twelve children in slot order before it calls the private constructor, so a binding either
 * has every field set or is never created. Renaming or removing any of those ids in the XML makes
 * bind throw at runtime. AppMethodBeat.i and AppMethodBeat.o are paired with the same number on
 * each exit of the methods that use them.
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

public final class ViewPrivateGroupNum6LayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Text view of the first slot; slots two to six repeat the same pairing of a TextView and an
     * Oval ImageView in the fields below.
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

    @NonNull
    public final TextView privateGroupNum5;

    @NonNull
    public final ImageView privateGroupNum5Oval;

    @NonNull
    public final TextView privateGroupNum6;

    @NonNull
    public final ImageView privateGroupNum6Oval;

    /**
     * Private, so instances come only from bind, after it has checked that none of the twelve
     * children is null.
     */
    private ViewPrivateGroupNum6LayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView privateGroupNum1, @NonNull ImageView privateGroupNum1Oval,
            @NonNull TextView privateGroupNum2, @NonNull ImageView privateGroupNum2Oval,
            @NonNull TextView privateGroupNum3, @NonNull ImageView privateGroupNum3Oval,
            @NonNull TextView privateGroupNum4, @NonNull ImageView privateGroupNum4Oval,
            @NonNull TextView privateGroupNum5, @NonNull ImageView privateGroupNum5Oval,
            @NonNull TextView privateGroupNum6, @NonNull ImageView privateGroupNum6Oval) {
        this.rootView = rootView;
        this.privateGroupNum1 = privateGroupNum1;
        this.privateGroupNum1Oval = privateGroupNum1Oval;
        this.privateGroupNum2 = privateGroupNum2;
        this.privateGroupNum2Oval = privateGroupNum2Oval;
        this.privateGroupNum3 = privateGroupNum3;
        this.privateGroupNum3Oval = privateGroupNum3Oval;
        this.privateGroupNum4 = privateGroupNum4;
        this.privateGroupNum4Oval = privateGroupNum4Oval;
        this.privateGroupNum5 = privateGroupNum5;
        this.privateGroupNum5Oval = privateGroupNum5Oval;
        this.privateGroupNum6 = privateGroupNum6;
        this.privateGroupNum6Oval = privateGroupNum6Oval;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot returns the same LinearLayout as getRootView, widened to View to meet the
        // ViewBinding contract.
        AppMethodBeat.i(55095);
        LinearLayout root = getRootView();
        AppMethodBeat.o(55095);
        return root;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ViewPrivateGroupNum6LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(55092);
        // With a null parent, the root's layout_ attributes in the XML are not turned into layout
        // params, and the view is attached to nothing.
        ViewPrivateGroupNum6LayoutBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(55092);
        return binding;
    }

    @NonNull
    public static ViewPrivateGroupNum6LayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(55093);
        // attachToParent is applied by hand after inflation rather than inside inflate, because
        // LayoutInflater returns the parent instead of the inflated root when it attaches, and
        // bind needs the root itself.
        View root = inflater.inflate(R.layout.view_private_group_num6_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPrivateGroupNum6LayoutBinding binding = bind(root);
        AppMethodBeat.o(55093);
        return binding;
    }

    @NonNull
    public static ViewPrivateGroupNum6LayoutBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(55094);
        int id;
        // Lookups run text then oval for slots one to six, and id is reassigned before each
        // findViewById so that a break leaves it on the first id that failed.
        missingId: {
            id = R.id.private_group_num1;
            // findViewById searches rootView and its descendants and returns null when no view has
            // the id; a view of another class fails the implicit cast to TextView with
            // ClassCastException.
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

            id = R.id.private_group_num4_oval;
            ImageView privateGroupNum4Oval = rootView.findViewById(id);
            if (privateGroupNum4Oval == null) {
                break missingId;
            }

            id = R.id.private_group_num5;
            TextView privateGroupNum5 = rootView.findViewById(id);
            if (privateGroupNum5 == null) {
                break missingId;
            }

            id = R.id.private_group_num5_oval;
            ImageView privateGroupNum5Oval = rootView.findViewById(id);
            if (privateGroupNum5Oval == null) {
                break missingId;
            }

            id = R.id.private_group_num6;
            TextView privateGroupNum6 = rootView.findViewById(id);
            if (privateGroupNum6 == null) {
                break missingId;
            }

            // Final check: reaching the constructor below means all twelve children were found.
            id = R.id.private_group_num6_oval;
            ImageView privateGroupNum6Oval = rootView.findViewById(id);
            if (privateGroupNum6Oval == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a LinearLayout, so changing the
            // XML root type makes this line throw ClassCastException.
            ViewPrivateGroupNum6LayoutBinding binding = new ViewPrivateGroupNum6LayoutBinding((LinearLayout) rootView,
                    privateGroupNum1, privateGroupNum1Oval, privateGroupNum2, privateGroupNum2Oval,
                    privateGroupNum3, privateGroupNum3Oval, privateGroupNum4, privateGroupNum4Oval,
                    privateGroupNum5, privateGroupNum5Oval, privateGroupNum6, privateGroupNum6Oval
                   );
            AppMethodBeat.o(55094);
            return binding;
        }
        // Example: if private_group_num4 is absent, the six lookups before it succeed, id is left
        // at R.id.private_group_num4, and the message ends with its resource name, such as
        // package:id/private_group_num4.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // AppMethodBeat.o runs before the throw, so the failure path matches the success path at
        // the return above.
        AppMethodBeat.o(55094);
        throw e;
    }
}
