/*
 * Binds menu entries to items showing an icon, a localized name and a pending-count badge, and
 * opens the entry's link in an in-app web page on tap; setData swaps the list and redraws every
 * item.
 */
package com.drarezo.found.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarezo.found.adapter.holder.FoundHolder;
import com.drarezo.util.LocaleHelper;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.adapter.BaseAdapter;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.map.sdk.rest.result.FoundMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FoundAdapter extends BaseAdapter<FoundHolder> {
    List<FoundMenu> data = new ArrayList<>();

    public FoundAdapter(List<FoundMenu> data) {
        this.data = data;
    }
    private void open(View v, String url, String title) {
        WebHelper.intent(v.getContext())
                .from(From.WEB)
                .title(title).url(url)
                .updateCheck(true)
                .start();
    }
    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return data == null ? 0 : data.size();
    }

    public void setData(List<FoundMenu> foundMenu) {
        data = foundMenu;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FoundHolder holder, int position) {
        FoundMenu foundMenu = data.get(position);
        // An item starts a group when it is first or its group differs from the previous one, e.g.
        // groups A, A, B mark positions 0 and 2, so entries of one group must be adjacent to share
        // a single start.
        boolean start = position == 0 || !TextUtils.equals(data.get(position - 1).getFindMenuGroup(), foundMenu.getFindMenuGroup());
        holder.setStart(start);

        GlideApp.with(holder.iv_found.getContext()).load(URL.getDownloadUrl(foundMenu.getIcon()))
                .placeholder(R.drawable.appicon)
                .into(holder.iv_found);

        // Only the language code is compared, so any Chinese locale shows the Chinese name and
        // every other language gets the English one.
        if (TextUtils.equals(LocaleHelper.getLanguage(holder.itemView.getContext()), Locale.SIMPLIFIED_CHINESE.getLanguage())) {
            holder.tv_found.setText(foundMenu.getFindMenuName());
        } else {
            holder.tv_found.setText(foundMenu.getFindMenuNameEn());
        }

        //待办数量
        if (foundMenu.getTastCount() > 0) {
            holder.tv_count.setVisibility(View.VISIBLE);
            // Counts above 99 are capped, e.g. 150 shows as 99+ and 42 as 42; zero or less hides
            // the badge.
            holder.tv_count.setText(foundMenu.getTastCount()>99 ? "99+" : foundMenu.getTastCount()+"");
        } else {
            holder.tv_count.setVisibility(View.GONE);
        }


        // Set on every bind so a recycled view opens the entry it now shows.
        holder.found_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件
                open(v, foundMenu.getHrefContent(), foundMenu.getFindMenuName());
            }
        });
    }

    @Override
    public FoundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new FoundHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_found_item, parent, false));
    }
}
