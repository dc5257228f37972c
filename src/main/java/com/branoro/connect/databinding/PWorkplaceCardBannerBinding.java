/*
 * Binds the p_workplace_card_banner layout: a LinearLayout root holding a BannerViewOne, a
 * ChatBubbleLayout and a LinearLayout found by id. inflate always ends in bind, which either
 * returns a binding whose three views are non-null or throws a NullPointerException naming the
 * first missing id. No listeners, data or state are set up here; the binding only carries
 * references.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.session.widget.ChatBubbleLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.banner.BannerViewOne;

public final class PWorkplaceCardBannerBinding implements ViewBinding {
    @NonNull
    public final BannerViewOne banner;
    @NonNull
    public final ChatBubbleLayout bannerLayout;
    @NonNull
    public final LinearLayout indicator;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so an instance can be had only through bind or the inflate methods that call it.
     */
    private PWorkplaceCardBannerBinding(@NonNull LinearLayout rootView, @NonNull BannerViewOne banner, @NonNull ChatBubbleLayout bannerLayout, @NonNull LinearLayout indicator) {
        this.rootView = rootView;
        this.banner = banner;
        this.bannerLayout = bannerLayout;
        this.indicator = indicator;
    }

    /**
     * Delegates with a null parent and attachToParent false; the root comes back detached.
     */
    @NonNull
    public static PWorkplaceCardBannerBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(37240);
        PWorkplaceCardBannerBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(37240);
        return inflate;
    }

    /**
     * false is always passed to the inflater. addView attaches afterwards when attachToParent is
     * true, so a non-null parent is required in that case.
     */
    @NonNull
    public static PWorkplaceCardBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(37243);
        View root = inflater.inflate(R.layout.p_workplace_card_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PWorkplaceCardBannerBinding bind = bind(root);
        AppMethodBeat.o(37243);
        return bind;
    }

    /**
     * The casts assume banner is a BannerViewOne, banner_layout a ChatBubbleLayout, and indicator
     * and the root LinearLayouts. A mismatch throws ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public static PWorkplaceCardBannerBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(37247);
        // id tracks the id being looked up, in the order banner, banner_layout, indicator, so the
        // exception names the first one absent.
        int id = R.id.banner;
        BannerViewOne banner = (BannerViewOne) rootView.findViewById(R.id.banner);
        if (banner != null) {
            id = R.id.banner_layout;
            ChatBubbleLayout bannerLayout = (ChatBubbleLayout) rootView.findViewById(R.id.banner_layout);
            if (bannerLayout != null) {
                id = R.id.indicator;
                LinearLayout indicator = (LinearLayout) rootView.findViewById(R.id.indicator);
                if (indicator != null) {
                    PWorkplaceCardBannerBinding pWorkplaceCardBannerBinding = new PWorkplaceCardBannerBinding((LinearLayout) rootView, banner, bannerLayout, indicator);
                    AppMethodBeat.o(37247);
                    return pWorkplaceCardBannerBinding;
                }
            }
        }
        // The message holds the full resource name of id, of the form package:id/entry, and o runs
        // with the entry's argument before the throw.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(37247);
        throw nullPointerException;
    }

    /**
     * Same root as getRootView, returned as View.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(37249);
        LinearLayout rootView = getRootView();
        AppMethodBeat.o(37249);
        return rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }
}
