/*
 * Backs a RecyclerView grid that mixes category header rows and module tiles from one flat list,
 * where ModuleHeader entries become full-width sticky headers and other ModuleInfo entries become
 * one-span tiles. setData fills the list and snapshots it into a baseline, drag moves reorder it
 * in place, and restoreOldSort or resetOldModules either revert to that baseline or accept the new
 * order. Progress, task-count and edit-mode changes rebind only the affected views: each puts a
 * Bundle flag in a partial-update payload, which the payload-aware onBindViewHolder reads. Clicks,
 * long clicks and touches on tiles go to the listeners the host registers.
 */
package com.drarezo.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.adapter.holder.AppCategoryHolder;
import com.branoro.adapter.holder.AppModuleHolder;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleHeader;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.widget.itemtouch.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter, StickyHeaders, StickyHeaders.ViewSetup {
    /**
     * Live row list in display order; headers and modules share it, so positions here are adapter
     * positions.
     */
    private List<ModuleInfo> data = new ArrayList<>();
    /**
     * Baseline copy of the rows, taken on setData and resetOldModules, that restoreOldSort goes
     * back to.
     */
    private List<ModuleInfo> oldData = new ArrayList<>();
    /**
     * One reused probe object for searchByIdentifier; only its identifier is changed on each
     * lookup.
     */
    private ModuleInfo searchTemp = new ModuleInfo();
    /**
     * Payload Bundle keys; each one set to true picks one part of a module tile to rebind.
     */
    private static final String KEY_PROGRESS = "progress";
    private static final String KEY_COUNT = "count";
    private static final String KEY_EDIT = "edit";
    public static final int VIEW_TYPE_CATEGORY = 1;
    public static final int VIEW_TYPE_MODULE = 2;
    private Context context;
    /**
     * Edit mode: shows delete icons, blocks item clicks and freezes the download and update
     * badges.
     */
    protected boolean mIsEdit;
    private OnItemClickListener onItemClick;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnDataChangeListener mOnDataChangeListener;
    private OnItemTouchListener mOnItemTouchListener;

    public AppGridAdapter(Context context) {
        AppMethodBeat.i(125087);
        this.context = context;
        AppMethodBeat.o(125087);
    }

    protected Class[] getDeepCopyClass() {
        return new Class[]{ModuleHeader.class, ModuleInfo.class};
    }

    /**
     * Category rows are the entries that are ModuleHeader instances; the null check runs before
     * instanceof.
     */
    private boolean isCategory(Object object) {
        return object != null && object instanceof ModuleHeader;
    }

    private boolean isModule(Object object) {
        return object != null && object instanceof ModuleInfo;
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(125091);
        RecyclerView.ViewHolder baseHolder;
        switch (viewType) {
            case VIEW_TYPE_CATEGORY:
                baseHolder = new AppCategoryHolder(LayoutInflater.from(this.context).inflate(R.layout.view_favorite_list_category, parent, false));
                break;
            case VIEW_TYPE_MODULE:
                baseHolder = new AppModuleHolder(LayoutInflater.from(this.context).inflate(R.layout.view_favorite_list_item, parent, false));
                break;
            default:
                baseHolder = new AppCategoryHolder(LayoutInflater.from(this.context).inflate(R.layout.view_favorite_list_category, parent, false));
                break;
        }
        AppMethodBeat.o(125091);
        return baseHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(125094);
        final Object item = getItem(position);
        if (item != null && holder != null) {
            switch (getItemViewType(position)) {
                case VIEW_TYPE_CATEGORY:
                    renderCategoryView((AppCategoryHolder) holder, position, (ModuleHeader) item);
                    break;
                case VIEW_TYPE_MODULE:
                    renderModuleView((AppModuleHolder) holder, position, (ModuleInfo) item);
                    break;
            }
        }
        AppMethodBeat.o(125094);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        AppMethodBeat.i(125093);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder.getItemViewType() == VIEW_TYPE_MODULE) {

                // Only the first payload Bundle is read, so several flags must share one Bundle to
                // take effect together.
                Bundle payload = (Bundle) payloads.get(0);
                ModuleInfo moduleInfo = (ModuleInfo) getItem(position);
                AppModuleHolder appHolder = (AppModuleHolder) holder;
                if (payload.getBoolean(KEY_PROGRESS)) {
                    // A null tag counts as 0 percent here; renderModuleView also checks that the
                    // tag is an Integer.
                    updateProgress(appHolder, moduleInfo.getState(), moduleInfo.getTag() == null ? 0 : (Integer) moduleInfo.getTag());
                    refreshUpdateState(appHolder, moduleInfo);
                }
                if (payload.getBoolean(KEY_COUNT)) {
                    // Badge rule: a count of 7 shows "7", 150 shows "99+", and 0 or less hides the
                    // badge.
                    if (moduleInfo.getTaskCount() > 0) {
                        appHolder.num_tv.setVisibility(View.VISIBLE);
                        if (moduleInfo.getTaskCount() > 99) {
                            appHolder.num_tv.setText("99+");
                        } else {
                            appHolder.num_tv.setText(String.valueOf(moduleInfo.getTaskCount()));
                        }
                    } else {
                        appHolder.num_tv.setVisibility(View.GONE);
                    }
                }

                if (payload.getBoolean(KEY_EDIT)) {
                    // The delete icon shows only when the module is deletable and edit mode is on.
                    if (moduleInfo.isDeletable() && mIsEdit) {
                        appHolder.del_iv.setVisibility(View.VISIBLE);
                    } else {
                        appHolder.del_iv.setVisibility(View.GONE);
                    }
                }

            } else {
                onBindViewHolder(holder, position);
            }
        }
        AppMethodBeat.o(125093);
    }

    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Drag move: removes the entry and reinserts it at the target, so every row between the
        // two positions shifts by one. Returning true tells the touch helper the move was
        // accepted.
        AppMethodBeat.i(125089);
        ModuleInfo module = data.remove(fromPosition);
        if (isModule(module)) {
            data.add(toPosition, module);
        }
        notifyItemMoved(fromPosition, toPosition);
        AppMethodBeat.o(125089);
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType;
        AppMethodBeat.i(125092);
        if (position < 0 || position >= this.data.size() || !isCategory(this.data.get(position))) {
            if (position < 0 || position >= this.data.size() || !isModule(this.data.get(position))) {
                itemViewType = super.getItemViewType(position);
                AppMethodBeat.o(125092);
                return itemViewType;
            }
            itemViewType = VIEW_TYPE_MODULE;
            AppMethodBeat.o(125092);
            return itemViewType;
        }
        itemViewType = VIEW_TYPE_CATEGORY;
        AppMethodBeat.o(125092);
        return itemViewType;
    }

    /**
     * Returns 1 for module tiles and -1 for category rows or unknown positions.
     */
    public int getItemSpanSize(int position) {
        AppMethodBeat.i(125123);
        if (getItemViewType(position) == VIEW_TYPE_CATEGORY) {
            AppMethodBeat.o(125123);
            return -1;
        } else if (getItemViewType(position) == VIEW_TYPE_MODULE) {
            AppMethodBeat.o(125123);
            return 1;
        } else {
            AppMethodBeat.o(125123);
            return -1;
        }
    }

    @Override
    public boolean isStickyHeader(int position) {
        AppMethodBeat.i(125104);
        boolean isHeader = position < getItemCount() && getItemViewType(position) == VIEW_TYPE_CATEGORY;
        AppMethodBeat.o(125104);
        return isHeader;
    }

    @Override
    public void setupStickyHeaderView(View stickyHeader) {
        AppMethodBeat.i(125106);
        ViewCompat.setElevation(stickyHeader, 10.0f);
        AppMethodBeat.o(125106);
    }

    @Override
    public void teardownStickyHeaderView(View stickyHeader) {
        AppMethodBeat.i(125109);
        ViewCompat.setElevation(stickyHeader, 0.0f);
        AppMethodBeat.o(125109);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        AppMethodBeat.i(125113);
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && (lp instanceof StaggeredGridLayoutManager.LayoutParams) && isStickyHeader(holder.getLayoutPosition())) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
        AppMethodBeat.o(125113);
    }

    /**
     * Has no bounds check, so an invalid position throws from List.get.
     */
    public Object getItem(int position) {
        AppMethodBeat.i(125102);
        Object item = this.data.get(position);
        AppMethodBeat.o(125102);
        return item;
    }

    /**
     * Returns the live backing list itself when it is empty, otherwise a new list holding only the
     * module entries in order.
     */
    public List<ModuleInfo> getModules() {
        AppMethodBeat.i(125115);
        if (this.data.isEmpty()) {
            List<ModuleInfo> list = this.data;
            AppMethodBeat.o(125115);
            return list;
        }
        List<ModuleInfo> modules = new ArrayList<>();
        Iterator it = this.data.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (isModule(item)) {
                modules.add((ModuleInfo) item);
            }
        }
        AppMethodBeat.o(125115);
        return modules;
    }

    /**
     * Identifiers of module rows in current display order, with headers skipped. For [H, A, B, H,
     * C] it gives [A, B, C].
     */
    public String[] getSort() {
        AppMethodBeat.i(125122);
        List<String> identifiers = new ArrayList<>();
        for (Object o : data) {
            if (isModule(o)) {
                identifiers.add(((ModuleInfo) o).getIdentifier());
            }
        }
        String[] strings = identifiers.toArray(new String[identifiers.size()]);
        AppMethodBeat.o(125122);
        return strings;
    }

    public boolean getIsEdit() {
        return mIsEdit;
    }


    private void renderCategoryView(AppCategoryHolder holder, int position, ModuleHeader header) {
        AppMethodBeat.i(125095);
        holder.title.setText(header.category);
        AppMethodBeat.o(125095);
    }

    /**
     * Rebinds every part of a tile and attaches fresh click, long-click and touch handlers,
     * capturing this module and holder.
     */
    protected void renderModuleView(final AppModuleHolder holder, final int position, final ModuleInfo module) {
        AppMethodBeat.i(125096);
        // The itemView tag carries the module identifier for code that finds a tile by its view.
        holder.itemView.setTag(module.getIdentifier());
        holder.name_tv.setText(module.getName());
        Object tag = module.getTag();
        if (tag == null) {
            updateProgress(holder, module.getState(), 0);
        } else if (tag.getClass().isAssignableFrom(Integer.class)) {
            updateProgress(holder, module.getState(), (Integer) module.getTag());
        }
        GlideUtil.loadModuleIcon(holder.icon_iv, module.getIcon());
        if (module.isDeletable() && mIsEdit) {
            holder.del_iv.setVisibility(View.VISIBLE);
        } else {
            holder.del_iv.setVisibility(View.GONE);
        }
        refreshUpdateState(holder, module);
        // throttleFirst passes the first click and drops any more within 500 ms. The position is
        // read at click time, so it follows later moves.
        RxView.clicks(holder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            AppMethodBeat.i(125126);
            // Item clicks are ignored in edit mode; delete-icon clicks below are forwarded in any
            // mode.
            if (onItemClick != null && !mIsEdit) {
                onItemClick.onItemClick(holder.itemView, holder.getAdapterPosition(), module);
            }
            AppMethodBeat.o(125126);
        });
        RxView.clicks(holder.del_iv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            AppMethodBeat.i(125125);
            if (onItemClick != null) {
                onItemClick.onItemClick(holder.del_iv, holder.getAdapterPosition(), module);
            }
            AppMethodBeat.o(125125);
        });
        // The long click is consumed only when a listener is set; otherwise the event keeps going.
        holder.itemView.setOnLongClickListener(v -> {
            AppMethodBeat.i(125124);
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(holder);
                AppMethodBeat.o(125124);
                return true;
            }
            AppMethodBeat.o(125124);
            return false;
        });
        if (module.getTaskCount() > 0) {
            holder.num_tv.setVisibility(View.VISIBLE);
            if (module.getTaskCount() > 99) {
                holder.num_tv.setText("99+");
            } else {
                holder.num_tv.setText(String.valueOf(module.getTaskCount()));

            }

        } else {
            holder.num_tv.setVisibility(View.GONE);
        }
        // Tells the touch listener on ACTION_DOWN, and returns false so the throttled click and
        // long-click handlers still get the gesture.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppMethodBeat.i(130064);
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mOnItemTouchListener != null) {
                    mOnItemTouchListener.onItemTouch(holder);
                }
                AppMethodBeat.o(130064);
                return false;
            }
        });
        AppMethodBeat.o(125096);
    }

    /**
     * In edit mode, or while the module is busy, neither badge is touched and each keeps its last
     * visibility.
     */
    private void refreshUpdateState(AppModuleHolder holder, ModuleInfo module) {
        AppMethodBeat.i(125097);
        if (!mIsEdit && !module.isBusy()) {
            // Widget type 1 never shows the download or update badges.
            if (module.getWidgetType() == 1) {
                holder.need_download.setVisibility(View.GONE);
                holder.update_iv.setVisibility(View.GONE);
                AppMethodBeat.o(125097);
                return;
            }
            if (ModuleUIHelper.needDownload(holder.itemView.getContext(), module)) {
                holder.need_download.setVisibility(View.VISIBLE);
            } else {
                holder.need_download.setVisibility(View.GONE);
            }
            // The update badge is hidden first, then shown only when needUpdate holds and
            // hiddenNewIcon is false.
            holder.update_iv.setVisibility(View.GONE);
            if (hiddenNewIcon() || !ModuleUIHelper.needUpdate(holder.itemView.getContext(), module)) {
                holder.update_iv.setVisibility(View.GONE);
            } else {
                holder.update_iv.setVisibility(View.VISIBLE);
            }
        }
        AppMethodBeat.o(125097);
    }

    /**
     * Always false here, so needUpdate alone decides the update badge.
     */
    private boolean hiddenNewIcon() {
        return false;
    }

    /**
     * States 2, 5 and 6 show the bar at the tag percent; any other state hides it and resets it to
     * 0.
     */
    private void updateProgress(AppModuleHolder holder, int state, int tag) {
        AppMethodBeat.i(125098);
        switch (state) {
            case 2:
            case 5:
            case 6:
                holder.progress_bar.setVisibility(View.VISIBLE);
                holder.progress_bar.setPercent(tag);
                break;
            default:
                holder.progress_bar.setVisibility(View.GONE);
                holder.progress_bar.setPercent(0.0f);
                break;
        }
        AppMethodBeat.o(125098);
    }

    /**
     * Sends the KEY_EDIT payload to every row, so module tiles toggle only their delete icon;
     * category rows get a full rebind. The listener is told the current row count first.
     */
    public void setIsEdit(boolean isEdit) {
        AppMethodBeat.i(125099);
        mIsEdit = isEdit;
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_EDIT, true);
        if (mOnDataChangeListener != null) {
            mOnDataChangeListener.onChange(data == null ? 0 : data.size());
        }
        notifyItemRangeChanged(0, getItemCount(), bundle);
        AppMethodBeat.o(125099);
    }

    /**
     * setData is handed oldData itself. It copies that list into data before clearing oldData,
     * then refills oldData from data, so the copy order in setData must stay as it is.
     */
    public void restoreOldSort() {
        AppMethodBeat.i(125090);
        setData(oldData);
        AppMethodBeat.o(125090);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(125100);
        int i;
        if (this.data == null || this.data.isEmpty()) {
            i = 0;
            AppMethodBeat.o(125100);
            return i;
        }
        i = this.data.size();
        AppMethodBeat.o(125100);
        return i;
    }

    /**
     * Copies the given rows instead of keeping the caller's list; null becomes an empty list. The
     * new contents also become the baseline for restoreOldSort.
     */
    public void setData(List<ModuleInfo> data) {
        AppMethodBeat.i(125088);
        if (data == null) {
            data = new ArrayList();
        }
        this.data.clear();
        this.data.addAll(data);
        this.oldData.clear();
        this.oldData.addAll(this.data);
        if (mOnDataChangeListener != null) {
            // Here data is the argument after the null swap, so the reported size matches
            // this.data.
            mOnDataChangeListener.onChange(data == null ? 0 : data.size());
        }
        notifyDataSetChanged();
        AppMethodBeat.o(125088);
    }

    /**
     * Deletes a module row and also removes its header when it was the only module under it. With
     * [H, M] at position 1, position + 1 is out of range (type 0) and position - 1 is a header, so
     * both rows go as a range of 2 starting at 0. With [H, M1, M2] at position 1 only M1 is
     * removed, because the next row is a module.
     */
    public synchronized void removeModule(int position) {
        AppMethodBeat.i(125120);
        if (getItemViewType(position) == VIEW_TYPE_MODULE) {
            // position <= 0 covers a module at the top, which has no header row before it.
            if (position <= 0 || getItemViewType(position + 1) == VIEW_TYPE_MODULE || getItemViewType(position - 1) != VIEW_TYPE_CATEGORY) {
                data.remove(position);
                notifyItemRemoved(position);
            } else {
                // Removing index position - 1 twice takes the header first, then the module that
                // moves into its place.
                data.remove(position - 1);
                data.remove(position - 1);
                notifyItemRangeRemoved(position - 1, 2);
            }
        }
        AppMethodBeat.o(125120);
    }

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        mOnItemTouchListener = onItemTouchListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public interface OnItemLongClickListener {

        void onItemLongClick(AppModuleHolder holder);
    }

    public interface OnItemTouchListener {
        void onItemTouch(AppModuleHolder holder);
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position, ModuleInfo moduleInfo);
    }

    /**
     * Updates the matching module in place from a progress event and redraws only its progress and
     * badges; an unknown identifier is ignored.
     */
    public void notifyItemProgress(RefreshModuleProgressEvent event) {
        AppMethodBeat.i(125117);
        ModuleInfo searchResult = searchByIdentifier(event.getModuleId());
        if (searchResult != null) {
            searchResult.setState(event.getState());
            // Progress is capped at 95; an event at 100 stores 95.
            searchResult.setTag(Math.min(95, event.getProgress()));
            // State 3 copies the event module's version and build number into the old-version
            // fields.
            if (event.getState() == 3) {
                searchResult.setOldVersion(event.getModuleInfo().getVersion());
                searchResult.setOldBuildNo(event.getModuleInfo().getBuildNo());
                searchResult.setState(3);
            }
            // State 2 always sets the tag to 95, whatever progress the event reports.
            if (event.getState() == 2) {
                searchResult.setTag(95);
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean(KEY_PROGRESS, true);
            // Looked up again with indexOf, so a row moved since the search still gets the right
            // position.
            int position = data.indexOf(searchResult);
            notifyItemChanged(position, bundle);
        }
        AppMethodBeat.o(125117);
    }

    /**
     * Updates only the first module with this identifier and sends a KEY_COUNT payload for that
     * row alone; no match does nothing.
     */
    public void notifyItemTaskCount(@NonNull String identifier, int taskCount) {
        AppMethodBeat.i(125119);
        for (int i = 0; i < data.size(); i++) {
            Object object = data.get(i);
            if (isModule(object) && TextUtils.equals(((ModuleInfo) object).getIdentifier(), identifier)) {
                ((ModuleInfo) object).setTaskCount(taskCount);
                Bundle bundle = new Bundle();
                bundle.putBoolean(KEY_COUNT, true);
                notifyItemChanged(i, bundle);
                AppMethodBeat.o(125119);
                return;
            }
        }
        AppMethodBeat.o(125119);
    }

    /**
     * Accepts the current order as the new baseline, for example after a drag reorder is kept, so
     * a later restoreOldSort returns to it.
     */
    public void resetOldModules() {
        AppMethodBeat.i(125121);
        List<ModuleInfo> array = new ArrayList<>(data);
        oldData.clear();
        oldData.addAll(array);
        AppMethodBeat.o(125121);
    }

    /**
     * Relies on ModuleInfo.equals matching the probe against list entries. It returns the stored
     * entry, not the probe, or null when none matches.
     */
    private ModuleInfo searchByIdentifier(String identifier) {
        AppMethodBeat.i(125118);
        searchTemp.setIdentifier(identifier);
        int index = data.indexOf(searchTemp);
        ModuleInfo result = null;
        if (index > -1) {
            result = data.get(index);
        }
        AppMethodBeat.o(125118);
        return result;
    }

    /**
     * Returns the live list, so changes made through it skip the adapter's change notifications.
     */
    public List<ModuleInfo> getData() {
        return data;
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        mOnDataChangeListener = onDataChangeListener;
    }

    public interface OnDataChangeListener {
        void onChange(int size);
    }

}
