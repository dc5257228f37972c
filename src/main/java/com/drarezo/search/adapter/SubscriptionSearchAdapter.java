/*
 * Binds ServiceInfo search results into subscription rows: an avatar drawn with the profile
 * transform, a title in the device locale with the keyword coloured, and a subscribe button. Row
 * taps go to mOnItemClickListener.onItemClick and subscribe taps go to onSubscriptBtnClick, so the
 * listener must implement OnSubscriptionItemClickListener. Header and footer rows get fixed
 * subscription texts.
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
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.StringUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.serviceno.info.ServiceInfo;

import java.util.List;

public class SubscriptionSearchAdapter extends BaseSearchAdapter<ServiceInfo> {

    /**
     * The locale string is read once from the env's context in the constructor and used to pick
     * each service title; a later locale change is not seen by this adapter.
     */
    private String locale;

    public SubscriptionSearchAdapter(List<ServiceInfo> data, @NonNull SearchEnv env) {
        super(data, env);
        AppMethodBeat.i(81956);
        locale = LocaleHelper.getLocale(env.context()).toString();
        AppMethodBeat.o(81956);
    }

    /**
     * Fields are filled by ButterKnife.bind through
     * SubscriptionSearchAdapter$ItemHolder_ViewBinding; btnSubscribe is public so code holding the
     * holder, such as the subscribe callback, can reach the button.
     */
    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.btn_add)
        public Button btnSubscribe;

        public ItemHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(100831);
            ButterKnife.bind(this, itemView);
            AppMethodBeat.o(100831);
        }
    }

    public interface OnSubscriptionItemClickListener extends OnItemClickListener<ServiceInfo> {
        void onSubscriptBtnClick(ItemHolder itemHolder, ServiceInfo service);
    }

    @Override
    protected void onBindItemHolder(@NonNull com.drarezo.search.adapter.BaseSearchAdapter.ItemHolder itemHolder, int position) {
        AppMethodBeat.i(81962);
        final ItemHolder holder = (ItemHolder) itemHolder;
        final ServiceInfo item = getItem(position);
        // The placeholder drawable shows until the icon loads, so a recycled row does not keep the
        // previous service's avatar.
        GlideApp.with(holder.avatar)
                .load(item.getIcon())
                .placeholder(R.drawable.p_session_default_sn)
                .transform(GlideUtil.createProfileTransform(holder.itemView.getContext()))
                .into(holder.avatar);
        holder.name.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), item.getServiceTitle(locale), getKeyword(), com.branoro.news.R.color.A06));
        holder.itemView.setOnClickListener(view -> {
            AppMethodBeat.i(81965);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(itemHolder, item);
            }
            AppMethodBeat.o(81965);
        });
        // The button is hidden when the service is already subscribed or
        // UserAppAccess.hasIM_MPM_SUBSCRIBE() is false; for example, an unsubscribed service with
        // that check true shows it.
        if (item.isHasSubed() || !UserAppAccess.hasIM_MPM_SUBSCRIBE()) {
            holder.btnSubscribe.setVisibility(View.GONE);
        } else {
            holder.btnSubscribe.setVisibility(View.VISIBLE);
        }
        holder.btnSubscribe.setOnClickListener(view -> {
            AppMethodBeat.i(81963);
            // Precondition: a non-null listener must implement OnSubscriptionItemClickListener,
            // since the cast below is unchecked.
            if (mOnItemClickListener != null) {
                ((OnSubscriptionItemClickListener)mOnItemClickListener).onSubscriptBtnClick(holder, item);
            }
            AppMethodBeat.o(81963);
        });
        AppMethodBeat.o(81962);
    }

    @Override
    protected void onBindTitleHolder(@NonNull com.drarezo.search.adapter.BaseSearchAdapter.TitleHolder holder, int position) {
        AppMethodBeat.i(81958);
        super.onBindTitleHolder(holder, position);
        holder.title.setText(R.string.p_search_tab_subscriptions);
        AppMethodBeat.o(81958);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(81957);
        switch (viewType) {
            case 1:
                // View type 1 gets the subscription row layout; other types fall back to the base
                // adapter.
                ItemHolder itemHolder = new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_subscription, parent, false));
                AppMethodBeat.o(81957);
                return itemHolder;
        }
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        AppMethodBeat.o(81957);
        return viewHolder;
    }

    @Override
    protected void onBindFooterHolder(@NonNull FooterHolder holder, int position) {
        AppMethodBeat.i(81960);
        super.onBindFooterHolder(holder, position);
        holder.description.setText(R.string.p_search_view_more_subscription);
        AppMethodBeat.o(81960);
    }
}
