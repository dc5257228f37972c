/*
 * Holds typed references to the views of the fragment_v5_me layout, whose root is a
 * ZoomInScrollView. Both inflate methods build the tree from R.layout.fragment_v5_me and hand its
 * root to bind. bind looks up each required child by id and returns a binding holding them all, or
 * throws a NullPointerException naming the first id it could not find. The constructor is private
 * and is called only from bind, so every instance has passed those checks. Each method opens with
 * AppMethodBeat.i and calls AppMethodBeat.o with the same number before every return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.me.widget.ZoomInScrollView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Fragment_v5_me的ViewBinding对象
 */
public final class FragmentV5MeBinding implements ViewBinding {
    @NonNull
    private final ZoomInScrollView rootView;

    @NonNull
    public final AppCompatTextView meFavorite;

    @NonNull
    public final ZoomInScrollView meLayout;

    @NonNull
    public final AppCompatTextView meMail;

    @NonNull
    public final AppCompatTextView meSetting;

    @NonNull
    public final AppCompatTextView meWallet;

    @NonNull
    public final AppCompatTextView navMyAttendance;

    @NonNull
    public final AppCompatTextView navMyPoints;

    @NonNull
    public final AppCompatTextView navShop;

    private FragmentV5MeBinding(@NonNull ZoomInScrollView rootView, @NonNull AppCompatTextView meFavorite,
                                @NonNull ZoomInScrollView meLayout, @NonNull AppCompatTextView meMail,
                                @NonNull AppCompatTextView meSetting, @NonNull AppCompatTextView meWallet,
                                @NonNull AppCompatTextView navMyAttendance, @NonNull AppCompatTextView navMyPoints,
                                @NonNull AppCompatTextView navShop) {
        this.rootView = rootView;
        this.meFavorite = meFavorite;
        this.meLayout = meLayout;
        this.meMail = meMail;
        this.meSetting = meSetting;
        this.meWallet = meWallet;
        this.navMyAttendance = navMyAttendance;
        this.navMyPoints = navMyPoints;
        this.navShop = navShop;
    }

    @Override
    @NonNull
    public ZoomInScrollView getRoot() {
        // Returns the stored root unchanged, between the i/o pair for 101790.
        AppMethodBeat.i(101790);
        ZoomInScrollView view = rootView;
        AppMethodBeat.o(101790);
        return view;
    }

    @NonNull
    public static FragmentV5MeBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(101777);
        // A null parent with false inflates the layout without parent layout params and leaves it
        // unattached.
        FragmentV5MeBinding fragmentV5MeBinding = inflate(inflater, null, false);
        AppMethodBeat.o(101777);
        return fragmentV5MeBinding;
    }

    @NonNull
    public static FragmentV5MeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        AppMethodBeat.i(101781);
        // This always inflates with attachToRoot false, so the inflater returns the layout's own
        // root rather than the parent, and bind gets the ZoomInScrollView it casts to.
        View root = inflater.inflate(R.layout.fragment_v5_me, parent, false);
        // When attachToParent is true, parent is dereferenced here, so it must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentV5MeBinding fragmentV5MeBinding = bind(root);
        AppMethodBeat.o(101781);
        return fragmentV5MeBinding;
    }

    @NonNull
    public static FragmentV5MeBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(101787);
        // On a missing view, break out with its id and report it below
        int id;
        // Lookups run in a fixed order and stop at the first miss, so if me_favorite and me_mail
        // are both absent, only me_favorite is reported.
        missingId: {
            id = R.id.me_favorite;
            AppCompatTextView meFavorite = rootView.findViewById(id);
            if (meFavorite == null) {
                break missingId;
            }

            // The root itself serves as meLayout, so there is no id lookup and no null check; a
            // root that is not a ZoomInScrollView throws ClassCastException here.
            ZoomInScrollView meLayout = (ZoomInScrollView) rootView;

            id = R.id.me_mail;
            AppCompatTextView meMail = rootView.findViewById(id);
            if (meMail == null) {
                break missingId;
            }

            id = R.id.me_setting;
            AppCompatTextView meSetting = rootView.findViewById(id);
            if (meSetting == null) {
                break missingId;
            }

            id = R.id.me_wallet;
            AppCompatTextView meWallet = rootView.findViewById(id);
            if (meWallet == null) {
                break missingId;
            }

            id = R.id.nav_my_attendance;
            AppCompatTextView navMyAttendance = rootView.findViewById(id);
            if (navMyAttendance == null) {
                break missingId;
            }

            id = R.id.nav_my_points;
            AppCompatTextView navMyPoints = rootView.findViewById(id);
            if (navMyPoints == null) {
                break missingId;
            }

            id = R.id.nav_shop;
            AppCompatTextView navShop = rootView.findViewById(id);
            if (navShop == null) {
                break missingId;
            }

            FragmentV5MeBinding fragmentV5MeBinding = new FragmentV5MeBinding((ZoomInScrollView) rootView, meFavorite,
                    meLayout, meMail, meSetting, meWallet, navMyAttendance, navMyPoints, navShop);
            AppMethodBeat.o(101787);
            return fragmentV5MeBinding;
        }
        // getResourceName turns the int id into its package:type/entry name for the message; for
        // example, a missing me_wallet gives text ending in id/me_wallet.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o runs before the throw so that the i/o pair stays matched on the failure path too.
        AppMethodBeat.o(101787);
        throw e;
    }
}
