/*
 * Binds the views of the p_app_workplace_home_v2 layout into typed final fields. inflate builds
 * the tree and passes the root to bind. bind looks up five ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PAppWorkplaceHomeV2Binding implements ViewBinding {

    /**
     * The view given to bind, cast to LinearLayout; fragmentApp refers to the same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton btnMore;

    @NonNull
    public final RecyclerView cardList;

    /**
     * A plain RelativeLayout found by id, not a nested binding.
     */
    @NonNull
    public final RelativeLayout cateTitle;

    @NonNull
    public final LinearLayout fragmentApp;

    @NonNull
    public final SmartRefreshLayout pullRefreshLayout;

    @NonNull
    public final TextView title;

    private PAppWorkplaceHomeV2Binding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageButton btnMore, @NonNull RecyclerView cardList,
            @NonNull RelativeLayout cateTitle, @NonNull LinearLayout fragmentApp,
            @NonNull SmartRefreshLayout pullRefreshLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.cardList = cardList;
        this.cateTitle = cateTitle;
        this.fragmentApp = fragmentApp;
        this.pullRefreshLayout = pullRefreshLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PAppWorkplaceHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(45845);
        PAppWorkplaceHomeV2Binding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(45845);
        return inflate;
    }

    @NonNull
    public static PAppWorkplaceHomeV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(45847);
        View root = inflater.inflate(R.layout.p_app_workplace_home_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PAppWorkplaceHomeV2Binding bind = bind(root);
        AppMethodBeat.o(45847);
        return bind;
    }

    @NonNull
    public static PAppWorkplaceHomeV2Binding bind(@NonNull View rootView) {
        AppMethodBeat.i(45850);
        // Breaks out with the id of the first missing view.
        int id;
        // The lookups run in order: if card_list and title are both absent, the block exits at
        // card_list and the message names it.
        missingId: {
            id = R.id.btn_more;
            AppCompatImageButton btnMore = rootView.findViewById(id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.card_list;
            RecyclerView cardList = rootView.findViewById(id);
            if (cardList == null) {
                break missingId;
            }

            id = R.id.cate_title;
            RelativeLayout cateTitle = rootView.findViewById(id);
            if (cateTitle == null) {
                break missingId;
            }

            // Uses the root itself, so it has no null check; a root that is not a LinearLayout
            // throws ClassCastException here.
            LinearLayout fragmentApp = (LinearLayout) rootView;

            id = R.id.pull_refresh_layout;
            SmartRefreshLayout pullRefreshLayout = rootView.findViewById(id);
            if (pullRefreshLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded.
            PAppWorkplaceHomeV2Binding bind = new PAppWorkplaceHomeV2Binding((LinearLayout) rootView,
                    btnMore, cardList, cateTitle, fragmentApp, pullRefreshLayout, title);
            AppMethodBeat.o(45850);
            return bind;
        }
        // Turns the int id into its package:type/entry resource name, so the message reads as the
        // layout id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(45850);
        throw e;
    }
}
