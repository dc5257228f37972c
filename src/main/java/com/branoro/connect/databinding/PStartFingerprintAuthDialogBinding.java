/*
 * Binds the p_start_fingerprint_auth_dialog layout, whose root is itself the only bound view, a
 * TextView. bind does no id lookup: it casts the given root and stores it as both rootView and
 * fingerprintText. Both inflate overloads end in bind, and AppMethodBeat.i and o calls with the
 * same number bracket each method.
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

public final class PStartFingerprintAuthDialogBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView fingerprintText;

    /**
     * When built by bind, both arguments are the same TextView.
     */
    private PStartFingerprintAuthDialogBinding(@NonNull TextView rootView, @NonNull TextView fingerprintText) {
        this.rootView = rootView;
        this.fingerprintText = fingerprintText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PStartFingerprintAuthDialogBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(93152);
        PStartFingerprintAuthDialogBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(93152);
        return inflate;
    }

    @NonNull
    public static PStartFingerprintAuthDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(93156);
        // If attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.p_start_fingerprint_auth_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PStartFingerprintAuthDialogBinding bind = bind(root);
        AppMethodBeat.o(93156);
        return bind;
    }

    @NonNull
    public static PStartFingerprintAuthDialogBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(93159);
        // The only check is on the root. A null rootView gives a NullPointerException with the
        // message rootView. A root that is not a TextView gives ClassCastException in the cast
        // below.
        if (rootView != null) {
            PStartFingerprintAuthDialogBinding bind = new PStartFingerprintAuthDialogBinding((TextView) rootView, (TextView) rootView);
            AppMethodBeat.o(93159);
            return bind;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(93159);
        throw nullPointerException;
    }
}
