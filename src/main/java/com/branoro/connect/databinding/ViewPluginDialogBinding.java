/*
 * Binds the view_plugin_dialog layout into a ViewBinding whose public inputPassword field callers
 * read and write directly: a LinearLayout root with one required EditText under id input_password.
 * Inflation runs from inflate(inflater) to inflate(inflater, parent, attach) to bind. bind is the
 * only place that looks up the child and calls the private constructor. A missing child makes bind
 * throw rather than return a partial binding.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewPluginDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null in any constructed binding, because bind refuses to build one without it.
     */
    @NonNull
    public final EditText inputPassword;

    private ViewPluginDialogBinding(@NonNull LinearLayout rootView,
            @NonNull EditText inputPassword) {
        this.rootView = rootView;
        this.inputPassword = inputPassword;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(36019);
        LinearLayout root = getRootView();
        AppMethodBeat.o(36019);
        return root;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ViewPluginDialogBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(36010);
        ViewPluginDialogBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(36010);
        return binding;
    }

    @NonNull
    public static ViewPluginDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(36012);
        // Inflated with attachToParent false, so that attaching happens only through the addView
        // call and bind receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.view_plugin_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPluginDialogBinding binding = bind(root);
        AppMethodBeat.o(36012);
        return binding;
    }

    @NonNull
    public static ViewPluginDialogBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(36017);
        int id;
        // The labeled block lets a failed lookup jump straight to the error code below while id
        // still holds the id that was not found.
        missingId: {
            id = R.id.input_password;
            EditText inputPassword = rootView.findViewById(id);
            if (inputPassword == null) {
                break missingId;
            }

            ViewPluginDialogBinding binding = new ViewPluginDialogBinding((LinearLayout) rootView, inputPassword
                   );
            AppMethodBeat.o(36017);
            return binding;
        }
        // For a missing input_password the message reads Missing required view with ID: followed
        // by the full resource name, in package:id/input_password form.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(36017);
        throw e;
    }
}
