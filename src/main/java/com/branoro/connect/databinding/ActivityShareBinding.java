/*
 * Binds the share panel layout (R.layout.activity_share) to typed public fields: two horizontal
 * scrolling rows, the per-target share entries, the copy-URL, browse, refresh and star items, and
 * the cancel text. Both inflate overloads produce the view tree and pass it to bind. bind looks
 * the children up in one fixed nested chain and throws a NullPointerException naming the first
 * missing one. The root RelativeLayout is not looked up by ID; it fills both the private rootView
 * and the public shareLayout field.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
 * Implements ViewBinding, so generic code can get the root through getRoot without knowing this
 * field set.
 */
public final class ActivityShareBinding implements ViewBinding {
    /**
     * Declared as RelativeLayout, so bind's cast throws ClassCastException if the layout root is
     * any other class.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Left as a plain View; bind applies no cast to it, so a view of any class with this ID is
     * accepted.
     */
    @NonNull
    public final View div;

    @NonNull
    public final ImageView imageView;

    /**
     * line1 and line2 are tied to HorizontalScrollView by the casts in bind; changing their class
     * in the layout needs a matching change here.
     */
    @NonNull
    public final HorizontalScrollView line1;

    @NonNull
    public final HorizontalScrollView line2;

    @NonNull
    public final ImageView mcIcShareMeixin;

    @NonNull
    public final TextView mcShareToMc;

    @NonNull
    public final LinearLayout shareBottomLayout;

    @NonNull
    public final LinearLayout shareBrowse;

    @NonNull
    public final TextView shareCancel;

    @NonNull
    public final LinearLayout shareConnectLayout;

    @NonNull
    public final LinearLayout shareCopyUrl;

    /**
     * Not found by ID: bind passes the root RelativeLayout for both this field and rootView, so
     * shareLayout and getRoot() are the same object in every binding.
     */
    @NonNull
    public final RelativeLayout shareLayout;

    @NonNull
    public final LinearLayout shareQqLayout;

    @NonNull
    public final LinearLayout shareQzoneLayout;

    @NonNull
    public final LinearLayout shareRefresh;

    @NonNull
    public final LinearLayout shareSnsLayout;

    @NonNull
    public final LinearLayout shareStar;

    @NonNull
    public final LinearLayout shareWeixinCircleLayout;

    @NonNull
    public final LinearLayout shareWeixinLayout;

    /**
     * Twenty parameters in field order. bind passes the root as both the first and the thirteenth,
     * which is why rootView and shareLayout are identical.
     */
    private ActivityShareBinding(@NonNull RelativeLayout rootView, @NonNull View div, @NonNull ImageView imageView, @NonNull HorizontalScrollView line1, @NonNull HorizontalScrollView line2, @NonNull ImageView mcIcShareMeixin, @NonNull TextView mcShareToMc, @NonNull LinearLayout shareBottomLayout, @NonNull LinearLayout shareBrowse, @NonNull TextView shareCancel, @NonNull LinearLayout shareConnectLayout, @NonNull LinearLayout shareCopyUrl, @NonNull RelativeLayout shareLayout, @NonNull LinearLayout shareQqLayout, @NonNull LinearLayout shareQzoneLayout, @NonNull LinearLayout shareRefresh, @NonNull LinearLayout shareSnsLayout, @NonNull LinearLayout shareStar, @NonNull LinearLayout shareWeixinCircleLayout, @NonNull LinearLayout shareWeixinLayout) {
        this.rootView = rootView;
        this.div = div;
        this.imageView = imageView;
        this.line1 = line1;
        this.line2 = line2;
        this.mcIcShareMeixin = mcIcShareMeixin;
        this.mcShareToMc = mcShareToMc;
        this.shareBottomLayout = shareBottomLayout;
        this.shareBrowse = shareBrowse;
        this.shareCancel = shareCancel;
        this.shareConnectLayout = shareConnectLayout;
        this.shareCopyUrl = shareCopyUrl;
        this.shareLayout = shareLayout;
        this.shareQqLayout = shareQqLayout;
        this.shareQzoneLayout = shareQzoneLayout;
        this.shareRefresh = shareRefresh;
        this.shareSnsLayout = shareSnsLayout;
        this.shareStar = shareStar;
        this.shareWeixinCircleLayout = shareWeixinCircleLayout;
        this.shareWeixinLayout = shareWeixinLayout;
    }

    @Override
    @NonNull
    public final RelativeLayout getRoot() {
        AppMethodBeat.i(95905);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(95905);
        return relativeLayout;
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(95893);
        ActivityShareBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(95893);
        return binding;
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(95896);
        // The flag is always false here, so the inflater returns the inflated root instead of the
        // parent. Attaching is done by hand below when requested, which needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_share, parent, false);
        if (attachToParent)
            parent.addView(view);
        // addView has already run by this point, so when a child view is missing bind throws after
        // the view has been added to parent.
        ActivityShareBinding binding = bind(view);
        AppMethodBeat.o(95896);
        return binding;
    }

    @NonNull
    public static ActivityShareBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(95903);
        // Eighteen lookups run in field order. Each one sets id first, so the failure message names
        // the view that broke the chain. For example, if share_star is absent, the message carries
        // share_star's resource name, and the two Weixin layouts are never looked up.
        int id = R.id.div;
        // findViewById searches rootView and all its descendants, and returns rootView itself when
        // rootView's own ID matches.
        View div = rootView.findViewById(id);
        // When several views are absent, only the earliest in this order is reported: with both
        // div and share_cancel missing, the message names div.
        if (div != null) {
            id = R.id.imageView;
            ImageView imageView = (ImageView)rootView.findViewById(id);
            if (imageView != null) {
                id = R.id.line1;
                HorizontalScrollView line1 = (HorizontalScrollView)rootView.findViewById(id);
                if (line1 != null) {
                    id = R.id.line2;
                    HorizontalScrollView line2 = (HorizontalScrollView)rootView.findViewById(id);
                    if (line2 != null) {
                        id = R.id.mc_ic_share_meixin;
                        ImageView mcIcShareMeixin = (ImageView)rootView.findViewById(id);
                        if (mcIcShareMeixin != null) {
                            id = R.id.mc_share_to_mc;
                            TextView mcShareToMc = (TextView)rootView.findViewById(id);
                            if (mcShareToMc != null) {
                                id = R.id.share_bottom_layout;
                                LinearLayout shareBottomLayout = (LinearLayout)rootView.findViewById(id);
                                if (shareBottomLayout != null) {
                                    id = R.id.share_browse;
                                    LinearLayout shareBrowse = (LinearLayout)rootView.findViewById(id);
                                    if (shareBrowse != null) {
                                        id = R.id.share_cancel;
                                        // share_cancel is cast to TextView, unlike the
                                        // LinearLayout items around it, so its cast has to match
                                        // that class in the layout.
                                        TextView shareCancel = (TextView)rootView.findViewById(id);
                                        if (shareCancel != null) {
                                            id = R.id.share_connect_layout;
                                            LinearLayout shareConnectLayout = (LinearLayout)rootView.findViewById(id);
                                            if (shareConnectLayout != null) {
                                                id = R.id.share_copy_url;
                                                LinearLayout shareCopyUrl = (LinearLayout)rootView.findViewById(id);
                                                if (shareCopyUrl != null) {
                                                    // The root cast happens only after eleven successful
                                                    // lookups, so a root of the wrong class surfaces
                                                    // only when those eleven views exist. The cast
                                                    // result is reused for both rootView and
                                                    // shareLayout.
                                                    RelativeLayout relativeLayout = (RelativeLayout)rootView;
                                                    id = R.id.share_qq_layout;
                                                    LinearLayout shareQqLayout = (LinearLayout)rootView.findViewById(id);
                                                    if (shareQqLayout != null) {
                                                        id = R.id.share_qzone_layout;
                                                        LinearLayout shareQzoneLayout = (LinearLayout)rootView.findViewById(id);
                                                        if (shareQzoneLayout != null) {
                                                            id = R.id.share_refresh;
                                                            LinearLayout shareRefresh = (LinearLayout)rootView.findViewById(id);
                                                            if (shareRefresh != null) {
                                                                id = R.id.share_sns_layout;
                                                                LinearLayout shareSnsLayout = (LinearLayout)rootView.findViewById(id);
                                                                if (shareSnsLayout != null) {
                                                                    id = R.id.share_star;
                                                                    LinearLayout shareStar = (LinearLayout)rootView.findViewById(id);
                                                                    if (shareStar != null) {
                                                                        id = R.id.share_weixin_circle_layout;
                                                                        LinearLayout shareWeixinCircleLayout = (LinearLayout)rootView.findViewById(id);
                                                                        if (shareWeixinCircleLayout != null) {
                                                                            id = R.id.share_weixin_layout;
                                                                            LinearLayout shareWeixinLayout = (LinearLayout)rootView.findViewById(id);
                                                                            if (shareWeixinLayout != null) {
                                                                                ActivityShareBinding binding = new ActivityShareBinding(relativeLayout, div, imageView, line1, line2, mcIcShareMeixin, mcShareToMc, shareBottomLayout, shareBrowse, shareCancel, shareConnectLayout, shareCopyUrl, relativeLayout, shareQqLayout, shareQzoneLayout, shareRefresh, shareSnsLayout, shareStar, shareWeixinCircleLayout, shareWeixinLayout);
                                                                                AppMethodBeat.o(95903);
                                                                                return binding;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id holds that view's ID.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // o runs before the throw, so it stays paired with the i call made at entry on the failure
        // path as well.
        AppMethodBeat.o(95903);
        throw e;
    }
}
