/*
 * Turns the p_start_login_href layout into typed references: a LinearLayout root and three
 * LinearLayouts found by id inside it. Both inflate overloads end in bind, which looks each id up
 * in turn and either builds the binding or throws a NullPointerException naming the first missing
 * id. The constructor is private, so every instance comes from bind with all references non-null.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PStartLoginHrefBinding implements ViewBinding {
    @NonNull
    public final LinearLayout loginHrefCenter;
    @NonNull
    public final LinearLayout loginHrefLeft;
    @NonNull
    public final LinearLayout loginHrefRight;
    @NonNull
    private final LinearLayout rootView;

    private PStartLoginHrefBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loginHrefCenter, @NonNull LinearLayout loginHrefLeft, @NonNull LinearLayout loginHrefRight) {
        this.rootView = rootView;
        this.loginHrefCenter = loginHrefCenter;
        this.loginHrefLeft = loginHrefLeft;
        this.loginHrefRight = loginHrefRight;
    }

    /**
     * Uses no parent and attachToParent false, so the returned root is detached and carries no
     * layout params from a parent.
     */
    @NonNull
    public static PStartLoginHrefBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(113275);
        PStartLoginHrefBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(113275);
        return inflate;
    }

    /**
     * The inflater always gets false. A non-null parent only supplies layout params, and the view
     * is added by hand when attachToParent is true. Passing true with a null parent fails at
     * parent.addView.
     */
    @NonNull
    public static PStartLoginHrefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(113276);
        View root = inflater.inflate(R.layout.p_start_login_href, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PStartLoginHrefBinding bind = bind(root);
        AppMethodBeat.o(113276);
        return bind;
    }

    /**
     * rootView must be a LinearLayout. The cast runs only after all three lookups succeed, so a
     * wrong root type surfaces as a ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static PStartLoginHrefBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(113277);
        // id always holds the id being looked up, so the exception names the first missing view.
        // For example, if login_href_left is absent, the message names it and login_href_right is
        // never searched.
        int id = R.id.login_href_center;
        LinearLayout loginHrefCenter = (LinearLayout) rootView.findViewById(R.id.login_href_center);
        if (loginHrefCenter != null) {
            id = R.id.login_href_left;
            LinearLayout loginHrefLeft = (LinearLayout) rootView.findViewById(R.id.login_href_left);
            if (loginHrefLeft != null) {
                id = R.id.login_href_right;
                LinearLayout loginHrefRight = (LinearLayout) rootView.findViewById(R.id.login_href_right);
                if (loginHrefRight != null) {
                    PStartLoginHrefBinding pStartLoginHrefBinding = new PStartLoginHrefBinding((LinearLayout) rootView, loginHrefCenter, loginHrefLeft, loginHrefRight);
                    AppMethodBeat.o(113277);
                    return pStartLoginHrefBinding;
                }
            }
        }
        // getResourceName expands id to its full resource name, of the form package:id/entry, for
        // the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(113277);
        throw nullPointerException;
    }

    /**
     * Returns the same object as getRootView, widened to View for the ViewBinding interface.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(113278);
        LinearLayout rootView = getRootView();
        AppMethodBeat.o(113278);
        return rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }
}
