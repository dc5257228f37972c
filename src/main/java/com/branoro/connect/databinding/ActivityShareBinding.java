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
 * Typed handles to R.layout.activity_share. The root RelativeLayout is exposed twice, through
 * getRoot() and as shareLayout. Every other field comes from an ID lookup, and bind throws if any
 * of them is missing.
 */
public final class ActivityShareBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View div;

    @NonNull
    public final ImageView imageView;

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
     * Same object as rootView; bind never looks it up by ID.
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
        // Every AppMethodBeat.i in this class is matched by AppMethodBeat.o with the same number
        // before each return or throw.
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
        // Inflates with attachToRoot false, so parent only supplies layout params and addView
        // below attaches it. attachToParent true with a null parent throws NullPointerException at
        // addView.
        View view = inflater.inflate(R.layout.activity_share, parent, false);
        if (attachToParent)
            parent.addView(view);
        ActivityShareBinding binding = bind(view);
        AppMethodBeat.o(95896);
        return binding;
    }

    @NonNull
    public static ActivityShareBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(95903);
        // Eighteen lookups run in field order. Each one sets i first, so the failure message names
        // the view that broke the chain. For example, if share_star is absent, the message carries
        // share_star's resource name, and the two Weixin layouts are never looked up.
        int i = R.id.div;
        View view = rootView.findViewById(i);
        if (view != null) {
            i = R.id.imageView;
            ImageView imageView1 = (ImageView)rootView.findViewById(i);
            if (imageView1 != null) {
                i = R.id.line1;
                HorizontalScrollView horizontalScrollView1 = (HorizontalScrollView)rootView.findViewById(i);
                if (horizontalScrollView1 != null) {
                    i = R.id.line2;
                    HorizontalScrollView horizontalScrollView2 = (HorizontalScrollView)rootView.findViewById(i);
                    if (horizontalScrollView2 != null) {
                        i = R.id.mc_ic_share_meixin;
                        ImageView imageView2 = (ImageView)rootView.findViewById(i);
                        if (imageView2 != null) {
                            i = R.id.mc_share_to_mc;
                            TextView textView = (TextView)rootView.findViewById(i);
                            if (textView != null) {
                                i = R.id.share_bottom_layout;
                                LinearLayout linearLayout = (LinearLayout)rootView.findViewById(i);
                                if (linearLayout != null) {
                                    i = R.id.share_browse;
                                    LinearLayout linearLayout1 = (LinearLayout)rootView.findViewById(i);
                                    if (linearLayout1 != null) {
                                        i = R.id.share_cancel;
                                        TextView textView3 = (TextView)rootView.findViewById(i);
                                        if (textView3 != null) {
                                            i = R.id.share_connect_layout;
                                            LinearLayout linearLayout2 = (LinearLayout)rootView.findViewById(i);
                                            if (linearLayout2 != null) {
                                                i = R.id.share_copy_url;
                                                LinearLayout linearLayout3 = (LinearLayout)rootView.findViewById(i);
                                                if (linearLayout3 != null) {
                                                    // The root is cast only after the first eleven views
                                                    // are found. So a layout missing one of those
                                                    // reports that ID, while a root that is not a
                                                    // RelativeLayout throws ClassCastException here.
                                                    RelativeLayout relativeLayout = (RelativeLayout)rootView;
                                                    i = R.id.share_qq_layout;
                                                    LinearLayout linearLayout4 = (LinearLayout)rootView.findViewById(i);
                                                    if (linearLayout4 != null) {
                                                        i = R.id.share_qzone_layout;
                                                        LinearLayout linearLayout5 = (LinearLayout)rootView.findViewById(i);
                                                        if (linearLayout5 != null) {
                                                            i = R.id.share_refresh;
                                                            LinearLayout linearLayout6 = (LinearLayout)rootView.findViewById(i);
                                                            if (linearLayout6 != null) {
                                                                i = R.id.share_sns_layout;
                                                                LinearLayout linearLayout7 = (LinearLayout)rootView.findViewById(i);
                                                                if (linearLayout7 != null) {
                                                                    i = R.id.share_star;
                                                                    LinearLayout linearLayout8 = (LinearLayout)rootView.findViewById(i);
                                                                    if (linearLayout8 != null) {
                                                                        i = R.id.share_weixin_circle_layout;
                                                                        LinearLayout linearLayout9 = (LinearLayout)rootView.findViewById(i);
                                                                        if (linearLayout9 != null) {
                                                                            i = R.id.share_weixin_layout;
                                                                            LinearLayout linearLayout10 = (LinearLayout)rootView.findViewById(i);
                                                                            if (linearLayout10 != null) {
                                                                                // relativeLayout fills both the rootView and
                                                                                // shareLayout positions, so the two fields refer to
                                                                                // the same object.
                                                                                ActivityShareBinding binding = new ActivityShareBinding(relativeLayout, view, imageView1, horizontalScrollView1, horizontalScrollView2, imageView2, textView, linearLayout, linearLayout1, textView3, linearLayout2, linearLayout3, relativeLayout, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10);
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
        // Reached only when a lookup returned null; i holds that view's ID.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        // Closes the trace pair before the throw, as on the success path.
        AppMethodBeat.o(95903);
        throw e;
    }
}
