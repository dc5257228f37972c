/*
 * Binds the splash screen from R.layout.fragment_splash, whose root is a FrameLayout, to nine
 * public view fields plus the root. bind looks up eight child views by ID in order and reuses the
 * root itself as splashLayout. It then either constructs the binding or throws a
 * NullPointerException naming the first missing ID. The inflate overloads reach bind after
 * inflating detached and, when asked, adding the root to the given parent.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class FragmentSplashBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to FrameLayout. getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView adIv;

    @NonNull
    public final FrameLayout adLayout;

    @NonNull
    public final TextView skipTips;

    @NonNull
    public final TextView splashConnect;

    @NonNull
    public final TextView splashCopyRight;

    @NonNull
    public final RelativeLayout splashInfo;

    @NonNull
    public final RelativeLayout splashInfoLayout;

    /**
     * The same object as rootView. bind assigns it by cast rather than by ID lookup.
     */
    @NonNull
    public final FrameLayout splashLayout;

    @NonNull
    public final AppCompatImageView splashLogo;

    /**
     * Private so that bind, which checks each looked-up view for null first, is the only source of
     * instances.
     */
    private FragmentSplashBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView adIv,
                                  @NonNull FrameLayout adLayout, @NonNull TextView skipTips, @NonNull TextView splashConnect,
                                  @NonNull TextView splashCopyRight, @NonNull RelativeLayout splashInfo,
                                  @NonNull RelativeLayout splashInfoLayout, @NonNull FrameLayout splashLayout,
                                  @NonNull AppCompatImageView splashLogo) {
        this.rootView = rootView;
        this.adIv = adIv;
        this.adLayout = adLayout;
        this.skipTips = skipTips;
        this.splashConnect = splashConnect;
        this.splashCopyRight = splashCopyRight;
        this.splashInfo = splashInfo;
        this.splashInfoLayout = splashInfoLayout;
        this.splashLayout = splashLayout;
        this.splashLogo = splashLogo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(95839);
        // No parent is given, so the root's XML layout params are not resolved against a
        // container.
        FragmentSplashBinding rtn = inflate(inflater, null, false);
        AppMethodBeat.o(95839);
        return rtn;
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(95842);
        // Inflates detached so the FrameLayout root is returned for bind, with parent used only
        // for layout params.
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentSplashBinding rtn = bind(root);
        AppMethodBeat.o(95842);
        return rtn;
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(95845);
        // Looks up each required view; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            // id records the ID of each lookup before it runs. For example, if ad_iv and ad_layout
            // are found but skip_tips is not, the break leaves id equal to R.id.skip_tips.
            id = R.id.ad_iv;
            AppCompatImageView adIv = rootView.findViewById(R.id.ad_iv);
            if (adIv == null) {
                break missingId;
            }

            id = R.id.ad_layout;
            FrameLayout adLayout = rootView.findViewById(R.id.ad_layout);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.skip_tips;
            TextView skipTips = rootView.findViewById(R.id.skip_tips);
            if (skipTips == null) {
                break missingId;
            }

            id = R.id.splash_connect;
            TextView splashConnect = rootView.findViewById(R.id.splash_connect);
            if (splashConnect == null) {
                break missingId;
            }

            id = R.id.splash_copy_right;
            TextView splashCopyRight = rootView.findViewById(R.id.splash_copy_right);
            if (splashCopyRight == null) {
                break missingId;
            }

            id = R.id.splash_info;
            RelativeLayout splashInfo = rootView.findViewById(R.id.splash_info);
            if (splashInfo == null) {
                break missingId;
            }

            id = R.id.splash_info_layout;
            RelativeLayout splashInfoLayout = rootView.findViewById(R.id.splash_info_layout);
            if (splashInfoLayout == null) {
                break missingId;
            }

            // The root needs no lookup, so id is not updated here. Any later break can come only
            // from the splash_logo check.
            FrameLayout splashLayout = (FrameLayout) rootView;

            id = R.id.splash_logo;
            AppCompatImageView splashLogo = rootView.findViewById(R.id.splash_logo);
            if (splashLogo == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeeded. The first and ninth arguments refer
            // to the same FrameLayout.
            FragmentSplashBinding rtn =  new FragmentSplashBinding((FrameLayout) rootView, adIv, adLayout, skipTips,
                    splashConnect, splashCopyRight, splashInfo, splashInfoLayout, splashLayout, splashLogo);
            AppMethodBeat.o(95845);
            return rtn;
        }
        // Runs only after a break. The resource name of the last recorded id forms the message,
        // and the o call still runs before the throw.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException rtn = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(95845);
        throw rtn;
    }
}
