/*
 * Shows recently used modules as tiles, followed by a fixed "more" tile. setData always appends a
 * null placeholder, and getItemViewType treats the last position as the more type, so that
 * placeholder is what renders as more. Module taps pass the module and its position to
 * onItemClick, and the more tile calls onMoreClick.
 */
package com.drarezo.session.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.session.adapter.holder.SessionAppHolder;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.model.ModuleHistoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块列表adapter
 */
public class SessionAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Created lazily by getData. After any setData, its last element is the null placeholder.
     */
    private List<ModuleHistoryInfo> list;
    private OnItemClick onItemClick;

    private static final int TYPE_MODULE = 0;
    private static final int TYPE_MORE = 1;

    public SessionAppAdapter(Context context) {
        this.context = context;
    }

    private List<ModuleHistoryInfo> getData() {
        AppMethodBeat.i(128244);
        if (list == null) {
            list = new ArrayList<>();
        }
        AppMethodBeat.o(128244);
        return list;
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(128245);
        int count = getData().size();
        AppMethodBeat.o(128245);
        return count;
    }

    /**
     * The type depends only on position. With three modules the count is four: positions 0–2 are
     * modules and 3 is more. Before any setData the list is empty and no position exists.
     */
    @Override
    public int getItemViewType(int position) {
        AppMethodBeat.i(128241);
        int type;
        if (position != getItemCount() - 1) {
            type = TYPE_MODULE;
        } else {
            type = TYPE_MORE;
        }
        AppMethodBeat.o(128241);
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(128243);
        if(holder.getItemViewType() == TYPE_MODULE){
            SessionAppHolder myHolder = (SessionAppHolder) holder;
            final ModuleHistoryInfo historyInfo = getData().get(position);
            // A null entry, or one without a module, before the last position leaves the holder as
            // it was and sets no click listener.
            if(historyInfo == null || historyInfo.getModule() == null){
                AppMethodBeat.o(128243);
                return;
            }
            final ModuleInfo moduleInfo = historyInfo.getModule();
            // The item view carries the module identifier as its tag.
            myHolder.itemView.setTag(moduleInfo.getIdentifier());
            myHolder.name_tv.setText(moduleInfo.getName());
            GlideUtil.loadModuleIcon(myHolder.icon_iv,moduleInfo.getIcon());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(128250);
                    if (onItemClick != null) {
                        // The position passed on is the value captured at bind time.
                        onItemClick.onItemClick(moduleInfo,position);
                    }
                    AppMethodBeat.o(128250);
                }
            });
        }else if(holder.getItemViewType() == TYPE_MORE){
            SessionAppHolder myHolder = (SessionAppHolder) holder;
            // The more tile uses a fixed icon and label.
            GlideUtil.loadFromResId(myHolder.icon_iv,R.drawable.p_session_pull_app_more);
            myHolder.name_tv.setText(R.string.p_session_more);
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(128249);
                    if (onItemClick != null) {
                        onItemClick.onMoreClick();
                    }
                    AppMethodBeat.o(128249);
                }
            });
        }
        AppMethodBeat.o(128243);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(128240);
        View view = LayoutInflater.from(context).inflate(R.layout.view_session_app_item, parent, false);
        SessionAppHolder holder = new SessionAppHolder(view);
        AppMethodBeat.o(128240);
        return holder;
    }

    /**
     * Replaces the contents in place and always ends with the null more placeholder, so even an
     * empty or null newList yields one tile. It does not notify the RecyclerView itself.
     */
    public void setData(List<ModuleHistoryInfo> newList) {
        AppMethodBeat.i(128247);
        getData().clear();
        if (newList != null && !newList.isEmpty()) {
            getData().addAll(newList);
        }
        getData().add(null);
        AppMethodBeat.o(128247);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Tap callbacks. If no listener is set, taps are ignored.
     */
    public interface OnItemClick {
        void onItemClick(ModuleInfo item,int position);

        void onMoreClick();
    }
}
