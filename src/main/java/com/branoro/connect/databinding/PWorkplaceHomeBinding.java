/*
 * Exposes the views of the p_workplace_home layout as final fields, so callers get typed
 * references after a single lookup pass. Both inflate overloads end in bind, which looks up each
 * required child in turn and then either builds the holder or throws NullPointerException naming
 * the first absent ID. The root must be a LinearLayout, and that same root also fills fragmentApp.
 * Each public method brackets its body with AppMethodBeat.i and o using one shared number, and o
 * is called before every return and every throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.banner.BannerViewOne;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds references only: each field is assigned once in the constructor and never changes, so a
 * holder stays tied to the view tree it was bound from.
 */
public final class PWorkplaceHomeBinding implements ViewBinding {
    /**
     * Returned by getRoot, and it is the very same object stored in fragmentApp.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BannerViewOne banner;

    @NonNull
    public final TextView btnAdd;

    @NonNull
    public final TextView btnCancel;

    /**
     * A nested binding rather than a View, built by passing the view found under cate_title to
     * PAppTitleBinding.bind.
     */
    @NonNull
    public final PAppTitleBinding cateTitle;

    /**
     * Not found by ID: bind assigns the root LinearLayout itself, so fragmentApp and rootView are
     * one object.
     */
    @NonNull
    public final LinearLayout fragmentApp;

    @NonNull
    public final LinearLayout indicator;

    @NonNull
    public final FrameLayout normalTitle;

    @NonNull
    public final SmartRefreshLayout pullRefreshLayout;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final LinearLayout weexList;

    /**
     * Private, so instances come only from bind, which passes each view only after its null check
     * has passed.
     */
    private PWorkplaceHomeBinding(@NonNull LinearLayout rootView, @NonNull BannerViewOne banner,
            @NonNull TextView btnAdd, @NonNull TextView btnCancel, @NonNull PAppTitleBinding cateTitle,
            @NonNull LinearLayout fragmentApp, @NonNull LinearLayout indicator,
            @NonNull FrameLayout normalTitle, @NonNull SmartRefreshLayout pullRefreshLayout,
            @NonNull RecyclerView recycleView, @NonNull LinearLayout weexList) {
        this.rootView = rootView;
        this.banner = banner;
        this.btnAdd = btnAdd;
        this.btnCancel = btnCancel;
        this.cateTitle = cateTitle;
        this.fragmentApp = fragmentApp;
        this.indicator = indicator;
        this.normalTitle = normalTitle;
        this.pullRefreshLayout = pullRefreshLayout;
        this.recycleView = recycleView;
        this.weexList = weexList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(119114);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(119114);
        return linearLayout;
    }

    @NonNull
    public static PWorkplaceHomeBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(119111);
        // Passes a null parent and no attach, so the layout root is inflated without layout params
        // from any parent.
        PWorkplaceHomeBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(119111);
        return inflate;
    }

    @NonNull
    public static PWorkplaceHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(119112);
        // attachToRoot is false whatever the flag says, so inflate returns the layout's own root,
        // which bind needs to cast, rather than returning parent.
        View root = inflater.inflate(R.layout.p_workplace_home, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this addView call throws
            // NullPointerException.
            parent.addView(root);
        }
        PWorkplaceHomeBinding bind = bind(root);
        AppMethodBeat.o(119112);
        return bind;
    }

    @NonNull
    public static PWorkplaceHomeBinding bind(@NonNull View rootView) {
        PAppTitleBinding cateTitle;
        AppMethodBeat.i(119113);
        // Lookups run in a fixed order, and id always holds the ID of the latest one. When the
        // chain falls through, the error at the end names the first missing view, and later views
        // are not checked.
        int id = R.id.banner;
        // A view that exists under this ID but has another type makes the cast throw
        // ClassCastException, not the missing-view error.
        BannerViewOne banner = (BannerViewOne) rootView.findViewById(id);
        if (banner != null) {
            id = R.id.btn_add;
            TextView btnAdd = (TextView) rootView.findViewById(id);
            if (btnAdd != null) {
                id = R.id.btn_cancel;
                TextView btnCancel = (TextView) rootView.findViewById(id);
                if (btnCancel != null) {
                    id = R.id.cate_title;
                    // Fetched as a plain View because the field holds a binding; a null here
                    // leaves through the inner throw below, not the shared one at the end.
                    View cateTitleView = rootView.findViewById(id);
                    if (cateTitleView != null) {
                        cateTitle = PAppTitleBinding.bind(cateTitleView);
                    } else {
                        String resourceName = rootView.getResources().getResourceName(id);
                        AppMethodBeat.o(119113);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    // This cast fails with ClassCastException if the root is not a LinearLayout,
                    // and it only runs once the first four lookups have passed.
                    LinearLayout linearLayout = (LinearLayout) rootView;
                    LinearLayout fragmentApp = linearLayout;
                    id = R.id.indicator;
                    LinearLayout indicator = (LinearLayout) rootView.findViewById(id);
                    if (indicator != null) {
                        id = R.id.normal_title;
                        FrameLayout normalTitle = (FrameLayout) rootView.findViewById(id);
                        if (normalTitle != null) {
                            id = R.id.pull_refresh_layout;
                            SmartRefreshLayout pullRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
                            if (pullRefreshLayout != null) {
                                id = R.id.recycle_view;
                                RecyclerView recycleView = (RecyclerView) rootView.findViewById(id);
                                if (recycleView != null) {
                                    id = R.id.weex_list;
                                    LinearLayout weexList = (LinearLayout) rootView.findViewById(id);
                                    if (weexList != null) {
                                        // All eleven arguments are non-null here, and linearLayout
                                        // fills both the root slot and the fragmentApp slot.
                                        PWorkplaceHomeBinding pWorkplaceHomeBinding = new PWorkplaceHomeBinding(linearLayout, banner, btnAdd, btnCancel, cateTitle, fragmentApp, indicator, normalTitle, pullRefreshLayout, recycleView, weexList);
                                        AppMethodBeat.o(119113);
                                        return pWorkplaceHomeBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id is the ID of that missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(119113);
        // For example, if banner and btn_add exist but btn_cancel does not, id ends as
        // R.id.btn_cancel, and the message is the prefix followed by that resource's
        // package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
