/*
 * Shows a list of ModuleInfo app entries as tiles with a name, icon, delete button and
 * pending-task badge. setData replaces the whole list and redraws every row, while
 * notifyItemTaskCount and updateModule find one entry by identifier and redraw only that row. A
 * badge-only refresh carries a Bundle payload, so the three-argument onBindViewHolder updates just
 * the badge instead of running renderModuleView again. mIsEdit decides whether deletable tiles
 * show the delete button and whether tile taps reach the click listener. getModules and getSort
 * read the current order, for example after rows were dropped with removeModule.
 */
package com.drarezo.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.branoro.adapter.holder.AppModuleHolder;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.model.ModuleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WorkplaceAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private OnDataChangeListener mOnDataChangeListener;
    private Context context;
    private OnItemClickListener onItemClick;
    /**
     * The list is only ever changed in place (clear, addAll, set, remove) and never reassigned, so
     * getData hands out the live backing list and any change made through it needs a notify call
     * to reach the screen.
     */
    private List<ModuleInfo> data = new ArrayList<>();



    public WorkplaceAppAdapter(Context context) {
        this.context = context;
    }

    public List<ModuleInfo> getData() {
        return data;
    }



    public ModuleInfo getItem(int position){
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data==null||data.isEmpty()?0:data.size();
    }

    /**
     * 获取当前调整后的应用列表
     */
    public List<ModuleInfo> getModules() {
        // An empty adapter returns its own list; otherwise the caller gets a shallow copy, so
        // reordering the copy leaves the adapter alone while the ModuleInfo objects stay shared.
        if (data.isEmpty()){
            return data;
        }
        List<ModuleInfo> tasks = new ArrayList<>();
        for (ModuleInfo task : data) {
            tasks.add(task);
        }
        return tasks;
    }

    /**
     * 获取当前排序
     */
    public String[] getSort() {
        // Identifiers come out in display order, e.g. tiles A, B, C yield ["A", "B", "C"].
        List<String> sorts = new ArrayList<>();
        for (ModuleInfo task : data) {
            sorts.add(task.getIdentifier());
        }
        return sorts.toArray(new String[sorts.size()]);
    }


    /**
     * Marks a payload as a badge-only refresh; the payload bind checks this key before touching
     * the badge.
     */
    private static final String KEY_COUNT = "count";

    /**
     * 更新任务数量
     * @param identifier 根据identifier
     */
    public void notifyItemTaskCount(@NonNull String identifier,int count) {
        // Only the first item with a matching identifier is refreshed. The count is stored on that
        // item, whose own getTaskCount() the badge reads.
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getIdentifier(),identifier)) {
                data.get(i).setTaskCount(count);
                Bundle payload = new Bundle();
                payload.putBoolean(KEY_COUNT,true);
                // Passing the payload makes RecyclerView call the payload bind with a non-empty
                // list, so the icon is not reloaded and the click handlers are not set up again.
                notifyItemChanged(i,payload);
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full change or a first bind, which falls back to the full
        // render. Only the first payload is read and cast to Bundle, matching what
        // notifyItemTaskCount sends.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Bundle bundle = (Bundle) payloads.get(0);
            ModuleInfo moduleInfo = getItem(position);
            AppModuleHolder appTaskHolder = (AppModuleHolder) holder;
            if (bundle.getBoolean(KEY_COUNT)) {//更新代办任务数量
                // Same rule as in renderModuleView: a count of 3 shows "3", while 0 or a negative
                // count hides the badge.
                if (moduleInfo.getTaskCount()> 0) {
                    appTaskHolder.num_tv.setVisibility(View.VISIBLE);
                    appTaskHolder.num_tv.setText(String.valueOf(moduleInfo.getTaskCount()));
                } else {
                    appTaskHolder.num_tv.setVisibility(View.GONE);
                }
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses one layout and one holder type, since getItemViewType is not overridden
        // and so returns the default 0.
        return new AppModuleHolder(LayoutInflater.from(context).inflate(R.layout.view_workplace_app_item, parent, false));

    }

    /**
     * An out-of-range position throws from List.remove. Unlike setData, the OnDataChangeListener
     * is not told about the new count.
     */
    public synchronized void removeModule(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    protected void renderModuleView(final AppModuleHolder holder, int position, final ModuleInfo dataBean) {




        //基本信息
        holder.itemView.setTag(dataBean.getIdentifier());
        // Each bind fully resets the tile, because a recycled holder still shows the previous
        // entry's name, icon, button and badge.
        holder.name_tv.setText(dataBean.getName());


        GlideUtil.loadModuleIcon(holder.icon_iv, dataBean.getIcon());
        //应用删除按钮状态
        if(dataBean.isDeletable()&&mIsEdit){
            holder.del_iv.setVisibility(View.VISIBLE);
        }else {
            holder.del_iv.setVisibility(View.GONE);
        }

        //点击事件
        RxView.clicks(holder.itemView).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(o -> {
            // Taps on the tile are ignored in edit mode. The position is read at tap time, so it
            // reflects later inserts and removals. throttleFirst drops repeat taps within 500 ms.
            if (onItemClick != null&&!mIsEdit) {
                onItemClick.onItemClick(holder.itemView, holder.getAdapterPosition(), dataBean);
            }
        });
        //删除按钮点击事件
        RxView.clicks(holder.del_iv).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(o -> {
            // Delete taps go through the same listener and are told apart from tile taps only by
            // the view argument (del_iv instead of itemView).
            if (onItemClick != null) {
                onItemClick.onItemClick(holder.del_iv, holder.getAdapterPosition(), dataBean);
            }
        });



        // The long press is consumed only when a listener is set; returning false otherwise lets
        // default handling continue.
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(holder, dataBean);
                return true;
            }
            return false;
        });

        //未处理待办样式
        if(dataBean.getTaskCount() > 0){
            holder.num_tv.setVisibility(View.VISIBLE);
            holder.num_tv.setText(String.valueOf(dataBean.getTaskCount()));
        }else {
            holder.num_tv.setVisibility(View.GONE);
        }


    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItem throws for an out-of-range position, so this check only skips null entries
        // stored in the list.
        ModuleInfo moduleInfo = getItem(position);
        if (moduleInfo!=null){
            renderModuleView((AppModuleHolder) holder, position, moduleInfo);
        }
    }

    /**
     * Entries are copied into the adapter's own list, so later changes to the caller's list do not
     * show up here. A null argument empties the adapter, and the listener hears the new size
     * before the redraw.
     */
    public void setData(List<ModuleInfo> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        this.data.clear();
        this.data.addAll(data);
        if (mOnDataChangeListener != null) {
            mOnDataChangeListener.onChange(data == null ? 0 : data.size());
        }
        notifyDataSetChanged();

    }






    /**
     * Read when a row is bound and again on each tile tap, so after changing it rows must be
     * rebound (e.g. with notifyDataSetChanged) for delete buttons to appear or vanish.
     */
    protected boolean mIsEdit;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ModuleInfo dataBean);
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    private OnItemLongClickListener mOnItemLongClickListener;

    public interface OnItemLongClickListener {
        void onItemLongClick(AppModuleHolder holder, ModuleInfo dataBean);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public interface OnDataChangeListener{
        void onChange(int appCount);
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        mOnDataChangeListener = onDataChangeListener;
    }


    /**
     * 更新单项应用信息
     */
    public void updateModule(@NonNull ModuleInfo moduleInfo) {
        // Replaces the first entry with the same identifier and rebinds that row without a
        // payload, so name, icon, button and badge all refresh. If nothing matches, nothing
        // happens.
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getIdentifier(), moduleInfo.getIdentifier())) {
                data.set(i,moduleInfo);
                notifyItemChanged(i);
                break;
            }
        }
    }
}
