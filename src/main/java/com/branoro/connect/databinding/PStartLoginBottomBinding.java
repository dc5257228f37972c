/*
 * Binds the p_start_login_bottom layout, a RelativeLayout root with five required descendants: two
 * ImageViews, a LinearLayout and two TextViews. inflate creates the tree and passes it to bind.
 * bind looks up the ids in declaration order and builds the binding only when all five are found.
 * Otherwise it throws NullPointerException naming the first missing id. AppMethodBeat.i and o
 * calls with a shared number bracket each method on both exit paths.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Instances come only from bind, through the private constructor. References are final, so a new
 * view tree needs a new bind call.
 */
public final class PStartLoginBottomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final LinearLayout layoutLanguage;

    @NonNull
    public final TextView loginLanguage;

    @NonNull
    public final TextView loginVersion;

    /**
     * Stores references that bind has already checked; it does no checks of its own.
     */
    private PStartLoginBottomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView2,
            @NonNull ImageView imageView3, @NonNull LinearLayout layoutLanguage, @NonNull TextView loginLanguage,
            @NonNull TextView loginVersion) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.layoutLanguage = layoutLanguage;
        this.loginLanguage = loginLanguage;
        this.loginVersion = loginVersion;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PStartLoginBottomBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(122490);
        // Shorthand for inflate(inflater, null, false): the root stays detached and gets no parent
        // layout params.
        PStartLoginBottomBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(122490);
        return inflate;
    }

    @NonNull
    public static PStartLoginBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(122491);
        // The parent only supplies layout params here. Attaching is done by the explicit addView
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.p_start_login_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PStartLoginBottomBinding bind = bind(root);
        AppMethodBeat.o(122491);
        return bind;
    }

    @NonNull
    public static PStartLoginBottomBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(122492);
        // id is updated before each lookup, so it names the missing view in the exception message.
        int id = R.id.imageView2;
        // Example: if imageView2 and imageView3 are found but layout_language is absent, the
        // lookups of login_language and login_version never run, and the message names
        // layout_language.
        ImageView imageView2 = (ImageView) rootView.findViewById(R.id.imageView2);
        if (imageView2 != null) {
            id = R.id.imageView3;
            ImageView imageView3 = (ImageView) rootView.findViewById(R.id.imageView3);
            if (imageView3 != null) {
                id = R.id.layout_language;
                LinearLayout layoutLanguage = (LinearLayout) rootView.findViewById(R.id.layout_language);
                if (layoutLanguage != null) {
                    id = R.id.login_language;
                    TextView loginLanguage = (TextView) rootView.findViewById(R.id.login_language);
                    if (loginLanguage != null) {
                        id = R.id.login_version;
                        TextView loginVersion = (TextView) rootView.findViewById(R.id.login_version);
                        if (loginVersion != null) {
                            // The RelativeLayout cast runs only after all five lookups succeed, so
                            // a wrong root type surfaces as ClassCastException rather than the
                            // missing-view message.
                            PStartLoginBottomBinding bind = new PStartLoginBottomBinding((RelativeLayout) rootView,
                                    imageView2, imageView3, layoutLanguage, loginLanguage, loginVersion);
                            AppMethodBeat.o(122492);
                            return bind;
                        }
                    }
                }
            }
        }
        // The message has the form "Missing required view with ID:
        // com.branoro.connect:id/login_version".
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(122492);
        throw nullPointerException;
    }
}
