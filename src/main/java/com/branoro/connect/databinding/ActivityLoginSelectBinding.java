/*
 * Binds the activity_login_select layout to seven typed child views, with its ScrollView root also
 * serving as svLoginSelect. The inflate overloads inflate the layout, optionally add it to a
 * parent and pass the root to bind. bind looks the children up by id in a fixed order and throws a
 * NullPointerException naming the first absent id. Only a complete set reaches the private
 * constructor.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityLoginSelectBinding implements ViewBinding {
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ScrollView svLoginSelect;
    @NonNull
    public final TextView tvFaceLogin;
    @NonNull
    public final TextView tvLanguage;
    @NonNull
    public final TextView tvOtherLogin;
    @NonNull
    public final TextView tvPwdLogin;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    public final TextView tvVersion;
    /**
     * Same object as svLoginSelect; getRoot returns it typed as a ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Called only from bind, with the root passed as both rootView and svLoginSelect; it copies
     * its arguments without checks.
     */
    private ActivityLoginSelectBinding(@NonNull ScrollView rootView, @NonNull ImageView ivLogo, @NonNull ScrollView svLoginSelect, @NonNull TextView tvFaceLogin, @NonNull TextView tvLanguage, @NonNull TextView tvOtherLogin, @NonNull TextView tvPwdLogin, @NonNull TextView tvUsername, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.svLoginSelect = svLoginSelect;
        this.tvFaceLogin = tvFaceLogin;
        this.tvLanguage = tvLanguage;
        this.tvOtherLogin = tvOtherLogin;
        this.tvPwdLogin = tvPwdLogin;
        this.tvUsername = tvUsername;
        this.tvVersion = tvVersion;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLoginSelectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(125907);
        ActivityLoginSelectBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(125907);
        return inflate;
    }

    @NonNull
    public static ActivityLoginSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(125909);
        View inflate = layoutInflater.inflate(R.layout.activity_login_select, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true; the one-argument overload passes
        // null with false, so it never reaches addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        ActivityLoginSelectBinding bind = bind(inflate);
        AppMethodBeat.o(125909);
        return bind;
    }

    @NonNull
    public static ActivityLoginSelectBinding bind(@NonNull View view) {
        AppMethodBeat.i(125912);
        // missingId holds the id about to be looked up, so the throw at the end names the first
        // view that came back null; views after it are not searched.
        int missingId = R.id.iv_logo;
        ImageView ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
        if (ivLogo != null) {
            // The root is cast once iv_logo has been found; a root that is not a ScrollView fails
            // here with a ClassCastException before the remaining lookups.
            ScrollView scrollView = (ScrollView) view;
            missingId = R.id.tv_faceLogin;
            TextView tvFaceLogin = (TextView) view.findViewById(R.id.tv_faceLogin);
            if (tvFaceLogin != null) {
                missingId = R.id.tv_language;
                TextView tvLanguage = (TextView) view.findViewById(R.id.tv_language);
                if (tvLanguage != null) {
                    missingId = R.id.tv_other_login;
                    TextView tvOtherLogin = (TextView) view.findViewById(R.id.tv_other_login);
                    if (tvOtherLogin != null) {
                        missingId = R.id.tv_pwdLogin;
                        TextView tvPwdLogin = (TextView) view.findViewById(R.id.tv_pwdLogin);
                        if (tvPwdLogin != null) {
                            missingId = R.id.tv_username;
                            TextView tvUsername = (TextView) view.findViewById(R.id.tv_username);
                            if (tvUsername != null) {
                                missingId = R.id.tv_version;
                                TextView tvVersion = (TextView) view.findViewById(R.id.tv_version);
                                if (tvVersion != null) {
                                    // scrollView fills both the rootView and svLoginSelect slots.
                                    ActivityLoginSelectBinding activityLoginSelectBinding = new ActivityLoginSelectBinding(scrollView, ivLogo, scrollView, tvFaceLogin, tvLanguage, tvOtherLogin, tvPwdLogin, tvUsername, tvVersion);
                                    AppMethodBeat.o(125912);
                                    return activityLoginSelectBinding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The numeric id is turned into its resource name for the message; for example, with
        // tv_pwdLogin absent, missingId was set to it just before its lookup, tv_username and
        // tv_version are never searched, and the message names tv_pwdLogin.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        AppMethodBeat.o(125912);
        throw nullPointerException;
    }
}
