/*
 * Binds the views of the p_app_workplace_home layout into typed final fields. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each required id under
 * that root in a fixed order and builds the binding only when all of them are found. The first id
 * that is not found stops the lookups and becomes a NullPointerException naming that id's
 * resource.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;
import com.branoro.widget.banner.BannerViewOne;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PAppWorkplaceHomeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BannerViewOne banner;

    @NonNull
    public final FrameLayout bannerLayout;

    @NonNull
    public final TextView btnAdd;

    @NonNull
    public final TextView btnCancel;

    /**
     * A nested binding rather than a view, made by passing the view found under cate_title to
     * PAppTitleBinding.bind.
     */
    @NonNull
    public final PAppTitleBinding cateTitle;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final FrameLayout emptyLayout;

    @NonNull
    public final ConstraintLayout emptyView;

    /**
     * Not looked up by id: bind stores the root view itself here, so this field and getRoot return
     * the same object.
     */
    @NonNull
    public final LinearLayout fragmentApp;

    @NonNull
    public final LinearLayout indicator;

    @NonNull
    public final TextView labelTv;

    @NonNull
    public final FrameLayout normalTitle;

    @NonNull
    public final SmartRefreshLayout pullRefreshLayout;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout weexList;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private PAppWorkplaceHomeBinding(@NonNull LinearLayout rootView,
            @NonNull BannerViewOne banner, @NonNull FrameLayout bannerLayout,
            @NonNull TextView btnAdd, @NonNull TextView btnCancel,
            @NonNull PAppTitleBinding cateTitle, @NonNull ImageView emptyIcon,
            @NonNull FrameLayout emptyLayout, @NonNull ConstraintLayout emptyView,
            @NonNull LinearLayout fragmentApp, @NonNull LinearLayout indicator,
            @NonNull TextView labelTv, @NonNull FrameLayout normalTitle,
            @NonNull SmartRefreshLayout pullRefreshLayout, @NonNull RecyclerView recycleView,
            @NonNull NestedScrollView scrollView, @NonNull LinearLayout weexList) {
        this.rootView = rootView;
        this.banner = banner;
        this.bannerLayout = bannerLayout;
        this.btnAdd = btnAdd;
        this.btnCancel = btnCancel;
        this.cateTitle = cateTitle;
        this.emptyIcon = emptyIcon;
        this.emptyLayout = emptyLayout;
        this.emptyView = emptyView;
        this.fragmentApp = fragmentApp;
        this.indicator = indicator;
        this.labelTv = labelTv;
        this.normalTitle = normalTitle;
        this.pullRefreshLayout = pullRefreshLayout;
        this.recycleView = recycleView;
        this.scrollView = scrollView;
        this.weexList = weexList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PAppWorkplaceHomeBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(95970);
        PAppWorkplaceHomeBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(95970);
        return inflate;
    }

    @NonNull
    public static PAppWorkplaceHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(95971);
        View root = inflater.inflate(R.layout.p_app_workplace_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PAppWorkplaceHomeBinding bind = bind(root);
        AppMethodBeat.o(95971);
        return bind;
    }

    @NonNull
    public static PAppWorkplaceHomeBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(95972);
        // Breaks out with the id of the first missing view.
        int id;
        // The checks run in the order written, so if both btn_add and empty_icon are absent, the
        // block exits at btn_add with id still holding R.id.btn_add, and no later lookup runs.
        missingId: {
            id = R.id.banner;
            BannerViewOne banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.banner_layout;
            FrameLayout bannerLayout = rootView.findViewById(id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.btn_add;
            TextView btnAdd = rootView.findViewById(id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            TextView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.cate_title;
            View cateTitle = rootView.findViewById(id);
            if (cateTitle == null) {
                break missingId;
            }
            // Reached only after cate_title was found, so the nested bind always receives a
            // non-null view.
            PAppTitleBinding binding_cateTitle = PAppTitleBinding.bind(cateTitle);

            id = R.id.empty_icon;
            ImageView emptyIcon = rootView.findViewById(id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            FrameLayout emptyLayout = rootView.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.empty_view;
            ConstraintLayout emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            // Taken from the root instead of looked up, so this step has no missing-view check; a
            // root that is not a LinearLayout fails here with ClassCastException.
            LinearLayout fragmentApp = (LinearLayout) rootView;

            id = R.id.indicator;
            LinearLayout indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.label_tv;
            TextView labelTv = rootView.findViewById(id);
            if (labelTv == null) {
                break missingId;
            }

            id = R.id.normal_title;
            FrameLayout normalTitle = rootView.findViewById(id);
            if (normalTitle == null) {
                break missingId;
            }

            id = R.id.pull_refresh_layout;
            SmartRefreshLayout pullRefreshLayout = rootView.findViewById(id);
            if (pullRefreshLayout == null) {
                break missingId;
            }

            id = R.id.recycle_view;
            RecyclerView recycleView = rootView.findViewById(id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.weex_list;
            LinearLayout weexList = rootView.findViewById(id);
            if (weexList == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null, which is what lets every
            // field be marked NonNull.
            PAppWorkplaceHomeBinding bind = new PAppWorkplaceHomeBinding((LinearLayout) rootView,
                    banner, bannerLayout, btnAdd, btnCancel, binding_cateTitle, emptyIcon,
                    emptyLayout, emptyView, fragmentApp, indicator, labelTv, normalTitle,
                    pullRefreshLayout, recycleView, scrollView, weexList);
            AppMethodBeat.o(95972);
            return bind;
        }
        // id holds the first missing id; getResourceName gives its package:type/entry name for the
        // message, ending in id/btn_add in the example above.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Each exit repeats this closing call with the same number as the opening call, here
        // before the throw and above before the return.
        AppMethodBeat.o(95972);
        throw e;
    }
}
