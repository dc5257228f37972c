/*
 * Search results section for app modules, built on the header, item and footer layout of
 * BaseSearchAdapter. Item rows show the module icon, the name rendered against the current
 * keyword, and a button labelled add or open depending on whether the module is a favorite. Taps
 * on a row go to the shared listener. Title and footer rows keep the base binding and only set
 * their text.
 */
package com.drarezo.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.search.SearchEnv;
import com.drarezo.util.StringUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.model.ModuleInfo;

import java.util.List;

public class AppSearchAdapter extends BaseSearchAdapter<ModuleInfo> {

    public AppSearchAdapter(List<ModuleInfo> data, @NonNull SearchEnv env) {
        super(data, env);
    }


    @Override
    protected void onBindItemHolder(@NonNull BaseSearchAdapter.ItemHolder itemHolder, int position) {
        AppMethodBeat.i(42806);
        ItemHolder holder = (ItemHolder) itemHolder;
        // getItem subtracts one when the header is shown, so row 1 maps to data index 0.
        final ModuleInfo info = getItem(position);
        GlideUtil.loadModuleIcon(holder.avatar, info.getIcon());
        holder.name.setText(StringUtils.setKeywordColor(holder.itemView.getContext(),
                info.getName(), getKeyword(), com.branoro.news.R.color.A06));
        // Only the button label changes here; the row click hands the whole info to the listener,
        // which decides what to do.
        if (!info.isFavorite()) {
            holder.btnAdd.setText(R.string.add_app);
        } else {
            holder.btnAdd.setText(R.string.open_app);
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. Rebinding a recycled row replaces its previous click handler.
        holder.itemView.setOnClickListener(v -> {
            AppMethodBeat.i(42808);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(itemHolder, info);
            }
            AppMethodBeat.o(42808);
        });
        AppMethodBeat.o(42806);
    }

    @Override
    protected void onBindFooterHolder(@NonNull FooterHolder holder, int position) {
        AppMethodBeat.i(42802);
        // super sets the footer's visibility and click handling before the text is set.
        super.onBindFooterHolder(holder, position);
        holder.description.setText(R.string.p_search_view_more_app);
        AppMethodBeat.o(42802);
    }

    @Override
    protected void onBindTitleHolder(@NonNull TitleHolder holder, int position) {
        AppMethodBeat.i(42800);
        super.onBindTitleHolder(holder, position);
        holder.title.setText(R.string.p_search_tab_app);
        AppMethodBeat.o(42800);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(42799);
        // Only ITEM rows are built here; header and footer rows go to the base class, which throws
        // for any other type.
        if (viewType == ITEM) {
            ItemHolder itemHolder = new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_module, parent, false));
            AppMethodBeat.o(42799);
            return itemHolder;
        }
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        AppMethodBeat.o(42799);
        return viewHolder;
    }

    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.btn_add)
        public  Button btnAdd;


        public ItemHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(87162);
            ButterKnife.bind(this, itemView);
            AppMethodBeat.o(87162);
        }

    }
}
