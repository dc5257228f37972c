/*
 * Binds the three text views of R.layout.fragment_privacy_dialog, whose root is a LinearLayout, to
 * final fields. The one-argument inflate delegates to the three-argument one. That overload
 * inflates detached, optionally adds the root to parent, and hands the root to bind. bind checks
 * each ID in order and throws a NullPointerException naming the first one missing.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class FragmentPrivacyDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvDisagree;

    @NonNull
    public final TextView tvProtocol;

    /**
     * Private, because bind is the only caller and passes views it has already checked for null.
     */
    private FragmentPrivacyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgree,
                                         @NonNull TextView tvDisagree, @NonNull TextView tvProtocol) {
        this.rootView = rootView;
        this.tvAgree = tvAgree;
        this.tvDisagree = tvDisagree;
        this.tvProtocol = tvProtocol;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(49297);
        // A null parent with attach false is the only combination here that needs no container.
        FragmentPrivacyDialogBinding rtn = inflate(inflater, null, false);
        AppMethodBeat.o(49297);
        return rtn;
    }

    @NonNull
    public static FragmentPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(49299);
        // Inflates detached so the returned view is the layout root. Attaching happens separately
        // below and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_privacy_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentPrivacyDialogBinding rtn = bind(root);
        AppMethodBeat.o(49299);
        return rtn;
    }

    @NonNull
    public static FragmentPrivacyDialogBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(49303);
        // Looks up each required view; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            // id tracks the current lookup, so a break leaves it pointing at the missing view.
            // tvAgree is checked before tvDisagree and tv_protocol, so when several are missing
            // the message names tvAgree.
            id = R.id.tvAgree;
            TextView tvAgree = rootView.findViewById(R.id.tvAgree);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tvDisagree;
            TextView tvDisagree = rootView.findViewById(R.id.tvDisagree);
            if (tvDisagree == null) {
                break missingId;
            }

            id = R.id.tv_protocol;
            TextView tvProtocol = rootView.findViewById(R.id.tv_protocol);
            if (tvProtocol == null) {
                break missingId;
            }

            FragmentPrivacyDialogBinding rtn = new FragmentPrivacyDialogBinding((LinearLayout) rootView, tvAgree,
                    tvDisagree, tvProtocol);
            AppMethodBeat.o(49303);
            return rtn;
        }
        // Reached only through a break. The resource name of id goes into the exception message,
        // and the o call still runs before the throw.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException rtn = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(49303);
        throw rtn;
    }
}
