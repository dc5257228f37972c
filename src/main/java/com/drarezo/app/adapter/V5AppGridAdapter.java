/*
 * Backs a RecyclerView grid in which category headers (ModuleHeader) and module cells (ModuleInfo)
 * share one list. Headers become sticky, full-width rows, and modules render as cells with a task
 * badge and add/delete icons. Callers load the list with setData, switch edit mode with setIsEdit
 * and push badge counts with notifyItemTaskCount. The last two send Bundle payloads, so the
 * partial onBindViewHolder redraws only the badge or only the edit icons. The mode bitmask and
 * mIsEdit decide every icon's visibility and which click callbacks fire. Drag reordering goes
 * through onItemMove, and fillRow pads the count with empty placeholder cells so the last row is
 * complete.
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
import com.branoro.adapter.holder.V5AppModuleHolder;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.model.ModuleHeader;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.widget.itemtouch.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class V5AppGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter, StickyHeaders, StickyHeaders.ViewSetup {

    /**
     * Bit flags combined into mode and each tested as (mode & FLAG) == FLAG, so a mode of MODE_ADD
     * | MODE_DEL (3) enables both the add and the delete icon.
     */
    public static final int MODE_ADD = 1;
    public static final int MODE_DEL = 2;

    /**
     * Payload keys: KEY_COUNT asks the partial bind to redraw only the badge, and KEY_EDIT asks it
     * to redraw only the add/delete icons.
     */
    private static final String KEY_COUNT = "count";
    private static final String KEY_EDIT = "edit";

    /**
     * VIEW_TYPE_EMPTY is given to null entries and to positions past the end of data, which exist
     * only when fillRow pads the count.
     */
    public static final int VIEW_TYPE_CATEGORY = 1;
    public static final int VIEW_TYPE_MODULE = 2;
    public static final int VIEW_TYPE_EMPTY = 3;

    private Context context;
    private OnItemClickListener onItemClick;
    /**
     * Read again on every bind and click, so a change reaches visible cells only after a rebind.
     */
    public int mode;
    protected boolean mIsEdit;
    /**
     * Holds headers and modules in one list; a ModuleHeader can sit here only as a subtype of
     * ModuleInfo, which is why isModule must exclude it explicitly.
     */
    private List<ModuleInfo> data;
    /**
     * When true, getItemCount rounds the count up to whole rows of four after one leading header
     * slot.
     */
    private boolean fillRow;
    private OnItemTouchListener mOnItemTouchListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public V5AppGridAdapter(Context context, int mode) {
        AppMethodBeat.i(125967);
        this.data = new ArrayList<>();
        this.context = context;
        this.mode = mode;
        AppMethodBeat.o(125967);
    }

    /**
     * Same as the two-argument constructor but can start in edit mode; the list is still empty, so
     * no rebind is needed.
     */
    public V5AppGridAdapter(Context context, int mode, boolean edit) {
        AppMethodBeat.i(125968);
        this.data = new ArrayList<>();
        this.context = context;
        this.mode = mode;
        this.mIsEdit = edit;
        AppMethodBeat.o(125968);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        AppMethodBeat.i(125972);
        ModuleInfo moduleInfo = data.remove(fromPosition);
        if (isModule(moduleInfo)) {
            data.add(toPosition, moduleInfo);
        }
        notifyItemMoved(fromPosition, toPosition);
        AppMethodBeat.o(125972);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * Together with isModule this puts every non-null entry of data into exactly one of the two
     * groups.
     */
    private boolean isCategory(Object item) {
        return item != null && item instanceof ModuleHeader;
    }

    private boolean isModule(Object item) {
        return item != null && item instanceof ModuleInfo && !(item instanceof ModuleHeader);
    }

    @Override
    public int getItemViewType(int position) {
        AppMethodBeat.i(125979);
        Object o = getItem(position);
        if (o == null) {
            AppMethodBeat.o(125979);
            return VIEW_TYPE_EMPTY;
        }
        if (isCategory(o)) {
            AppMethodBeat.o(125979);
            return VIEW_TYPE_CATEGORY;
        } else if (isModule(o)) {
            AppMethodBeat.o(125979);
            return VIEW_TYPE_MODULE;
        }
        int itemViewType = super.getItemViewType(position);
        AppMethodBeat.o(125979);
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        AppMethodBeat.i(125980);
        if (!payloads.isEmpty() && getItem(position) != null) {
            int itemViewType = holder.getItemViewType();
            switch (itemViewType) {
                default:
                    onBindViewHolder(holder, position);
                    break;

                case VIEW_TYPE_MODULE:
                    Bundle bundle = (Bundle) payloads.get(0);
                    ModuleInfo moduleInfo = (ModuleInfo) getItem(position);
                    V5AppModuleHolder moduleHolder = (V5AppModuleHolder) holder;
                    // The badge caps at two digits: 150 shows "99+", 7 shows "7", and 0 or less
                    // hides it. This logic matches renderModuleView, so a change must be made in
                    // both places.
                    if (bundle.getBoolean(KEY_COUNT)) {
                        if (moduleInfo.getTaskCount() > 0) {
                            moduleHolder.num_tv.setVisibility(View.VISIBLE);
                            if (moduleInfo.getTaskCount() > 99) {
                                moduleHolder.num_tv.setText("99+");
                            } else {
                                moduleHolder.num_tv.setText(String.valueOf(moduleInfo.getTaskCount()));
                            }
                        } else {
                            moduleHolder.num_tv.setVisibility(View.GONE);
                        }
                    }
                    if (bundle.getBoolean(KEY_EDIT)) {
                        // The delete icon needs MODE_DEL in mode, a deletable module and edit
                        // mode. The add icon below needs MODE_ADD, a non-favorite module and edit
                        // mode.
                        if ((mode & V5AppGridAdapter.MODE_DEL) == V5AppGridAdapter.MODE_DEL && moduleInfo.isDeletable() && mIsEdit) {
                            moduleHolder.del_iv.setVisibility(View.VISIBLE);
                        } else {
                            moduleHolder.del_iv.setVisibility(View.GONE);
                        }
                        if ((mode & V5AppGridAdapter.MODE_ADD) == V5AppGridAdapter.MODE_ADD && !moduleInfo.isFavorite() && mIsEdit) {
                            moduleHolder.add_iv.setVisibility(View.VISIBLE);
                        } else {
                            moduleHolder.add_iv.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        } else {
            onBindViewHolder(holder, position);
        }
        AppMethodBeat.o(125980);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(125981);
        Object item = getItem(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_CATEGORY:
                renderCategoryView((AppCategoryHolder) holder, position, (ModuleHeader) item);
                break;
            case VIEW_TYPE_MODULE:
                renderModuleView((V5AppModuleHolder) holder, position, (ModuleInfo) item);
                break;

            // Empty cells reuse the module layout and set only the placeholder icon. RecyclerView
            // pools holders by view type, so this holder never shows module data that would need
            // clearing.
            case VIEW_TYPE_EMPTY:
                ((V5AppModuleHolder) holder).icon_iv.setImageResource(R.drawable.p_app_workplace_empty_placeholder);

                break;
        }
        AppMethodBeat.o(125981);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(125978);
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case VIEW_TYPE_CATEGORY:
                viewHolder = new AppCategoryHolder(LayoutInflater.from(context).inflate(R.layout.view_workplace_app_category, parent, false));
                break;
            case VIEW_TYPE_MODULE:
                viewHolder = new V5AppModuleHolder(LayoutInflater.from(context).inflate(R.layout.view_workplace_app_item, parent, false));
                break;
            case VIEW_TYPE_EMPTY:
                viewHolder = new V5AppModuleHolder(LayoutInflater.from(context).inflate(R.layout.view_workplace_app_item, parent, false));
                break;
            default:
                viewHolder = new AppCategoryHolder(LayoutInflater.from(context).inflate(R.layout.view_workplace_app_category, parent, false));
                break;
        }
        AppMethodBeat.o(125978);
        return viewHolder;
    }


    public boolean getIsEdit() {
        return mIsEdit;
    }

    @Override
    public boolean isStickyHeader(int position) {
        AppMethodBeat.i(125994);
        if (position >= getItemCount()) {
            AppMethodBeat.o(125994);
            return false;
        } else {
            boolean isStickyHeader = getItemViewType(position) == VIEW_TYPE_CATEGORY;
            AppMethodBeat.o(125994);
            return isStickyHeader;
        }

    }

    @Override
    public void setupStickyHeaderView(View stickyHeader) {
        AppMethodBeat.i(125995);
        ViewCompat.setElevation(stickyHeader, 10);
        AppMethodBeat.o(125995);
    }

    @Override
    public void teardownStickyHeaderView(View stickyHeader) {
        AppMethodBeat.i(125996);
        ViewCompat.setElevation(stickyHeader, 0);
        AppMethodBeat.o(125996);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        AppMethodBeat.i(125997);
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (isStickyHeader(holder.getLayoutPosition())) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
        AppMethodBeat.o(125997);
    }

    /**
     * Binds text, icon, edit icons, badge and listeners. Click handlers read
     * holder.getAdapterPosition() when tapped, so they report the item's current position after
     * drags or removals rather than the position at bind time.
     */
    protected void renderModuleView(final V5AppModuleHolder holder, int position, final ModuleInfo module) {
        AppMethodBeat.i(125985);
        holder.itemView.setTag(module.getIdentifier());
        holder.name_tv.setText(module.getName());
        GlideUtil.loadModuleIcon(holder.icon_iv, module.getIcon());
        if ((mode & MODE_DEL) == MODE_DEL && module.isDeletable() && mIsEdit) {
            holder.del_iv.setVisibility(View.VISIBLE);
        } else {
            holder.del_iv.setVisibility(View.GONE);
        }
        if ((mode & MODE_ADD) == MODE_ADD && !module.isFavorite() && mIsEdit) {
            holder.add_iv.setVisibility(View.VISIBLE);
        } else {
            holder.add_iv.setVisibility(View.GONE);
        }

        refreshUpdateState(holder, module);
        // throttle repeated clicks
        RxView.clicks(holder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(v -> {
            if (onItemClick != null && !mIsEdit) {
                onItemClick.onItemClick(holder.itemView, holder.getAdapterPosition(), module);
            }
        });

        // In edit mode a tap on app_layout reports add_iv or del_iv as targetView, and the
        // listener tells add from delete by that view. If both conditions hold, for example mode 3
        // and a deletable, non-favorite module, both callbacks fire in that order.
        RxView.clicks(holder.app_layout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(v -> {
            if (onItemClick != null) {
                if ((mode & MODE_ADD) == MODE_ADD && !module.isFavorite() && mIsEdit) {
                    onItemClick.onItemClick(holder.add_iv, holder.getAdapterPosition(), module);
                }
                if ((mode & MODE_DEL) == MODE_DEL && module.isDeletable() && mIsEdit) {
                    onItemClick.onItemClick(holder.del_iv, holder.getAdapterPosition(), module);
                }
            }
        });
        // The long press is consumed only when a listener is set; otherwise false lets the view
        // handle it as usual.
        holder.itemView.setOnLongClickListener(v -> {
            AppMethodBeat.i(126010);
            boolean isLongClick = false;
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(holder);
                isLongClick = true;
            }
            AppMethodBeat.o(126010);
            return isLongClick;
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
        // The touch is reported on ACTION_DOWN, and false is returned so the press still reaches
        // the click and long-click handling.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppMethodBeat.i(98822);
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    if (mOnItemTouchListener != null) {
                        mOnItemTouchListener.onItemTouch(holder);
                    }
                }
                AppMethodBeat.o(98822);
                return false;
            }
        });
        AppMethodBeat.o(125985);
    }

    /**
     * Acts only outside edit mode on a non-busy module; otherwise need_download and update_iv keep
     * the visibility they last had on this holder. A widget type of 1 hides both indicators.
     */
    private void refreshUpdateState(V5AppModuleHolder holder, ModuleInfo module) {
        AppMethodBeat.i(125986);
        if (!mIsEdit) {
            if (!module.isBusy()) {
                if (module.getWidgetType() == 1) {
                    holder.need_download.setVisibility(View.GONE);
                    holder.update_iv.setVisibility(View.GONE);
                    AppMethodBeat.o(125986);
                    return;
                }
                if (ModuleUIHelper.needDownload(holder.itemView.getContext(), module)) {
                    holder.need_download.setVisibility(View.VISIBLE);
                } else {
                    holder.need_download.setVisibility(View.GONE);
                }
                holder.update_iv.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(125986);
    }

    /**
     * A null tips value becomes "" so recycled holders are cleared. holder.tips may be null, so it
     * is set only when present.
     */
    private void renderCategoryView(AppCategoryHolder holder, int position, ModuleHeader category) {
        AppMethodBeat.i(125982);
        holder.title.setText(category.category);
        String tips = category.tips == null ? "" : category.tips;
        if (holder.tips != null) {
            holder.tips.setText(tips);
        }
        AppMethodBeat.o(125982);
    }

    /**
     * Sends a KEY_EDIT payload over every position, so module cells toggle only their icons while
     * headers fall through to a full bind. Click handlers read mIsEdit at tap time and pick up the
     * new mode immediately.
     */
    public void setIsEdit(boolean isEdit) {
        AppMethodBeat.i(125988);
        this.mIsEdit = isEdit;
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_EDIT, true);
        notifyItemRangeChanged(0, getItemCount(), bundle);
        AppMethodBeat.o(125988);
    }


    @Override
    public int getItemCount() {
        AppMethodBeat.i(125991);
        if (fillRow) {
            if (data != null && (!data.isEmpty())) {
                if (data.size() <= 1) {
                    AppMethodBeat.o(125991);
                    return 5;
                } else {
                    int size = (data.size() - 1);
                    int offset = 0;
                    if (size % 4 != 0) {
                        // 补充不足一行的
                        offset = 1;
                    }
                    size = size / 4 + offset;

                    int itemCount = size * 4 + 1; // 每行4个 +1个分类id
                    AppMethodBeat.o(125991);
                    return itemCount;
                }
            } else {
                AppMethodBeat.o(125991);
                return 0;
            }

        } else {

            if (data != null && (!data.isEmpty())) {
                int size1 = data.size();
                AppMethodBeat.o(125991);
                return size1;
            } else {
                AppMethodBeat.o(125991);
                return 0;
            }
        }


    }


    /**
     * Returns null instead of throwing for positions at or past the end, which is what produces
     * empty cells; the position must not be negative.
     */
    public Object getItem(int position) {
        AppMethodBeat.i(125992);
        if (position >= data.size()) {
            AppMethodBeat.o(125992);
            return null;
        }
        Object object = data.get(position);
        AppMethodBeat.o(125992);
        return object;
    }


    /**
     * Returns the adapter's own list, so a caller that edits it must send the matching notify
     * call.
     */
    public List<ModuleInfo> getData() {
        return data;
    }

    /**
     * Headers and unknown types give -1, and module and empty cells give 1.
     */
    public int getItemSpanSize(int position) {
        AppMethodBeat.i(126008);

        if (getItemViewType(position) == VIEW_TYPE_CATEGORY) {
            AppMethodBeat.o(126008);
            return -1;
        } else if (getItemViewType(position) == VIEW_TYPE_MODULE) {
            AppMethodBeat.o(126008);
            return 1;
        } else if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
            AppMethodBeat.o(126008);
            return 1;
        }
        AppMethodBeat.o(126008);
        return -1;
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }


    /**
     * 设置数据 。
     */
    public void setData(List<ModuleInfo> data) {
        // Copies the entries into the existing list rather than replacing it, so a list obtained
        // from getData stays the one in use; null clears the grid.
        AppMethodBeat.i(125969);
        if (data == null) {
            data = new ArrayList<>();
        }
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();

        AppMethodBeat.o(125969);
    }


    /**
     * An empty list is returned as the internal list itself, and otherwise a new filtered list, so
     * callers must not rely on getting a copy.
     */
    public List<ModuleInfo> getModules() {
        AppMethodBeat.i(125999);
        if (data.isEmpty()) {
            AppMethodBeat.o(125999);
            return data;
        }

        List<ModuleInfo> modules = new ArrayList<>();
        for (Object object : data) {
            if (isModule(object)) {
                modules.add(((ModuleInfo) object));
            }
        }

        AppMethodBeat.o(125999);
        return modules;
    }

    /**
     * Module identifiers in their current order with headers skipped, so the result follows any
     * reordering done through onItemMove.
     */
    public String[] getSort() {
        AppMethodBeat.i(126006);
        List<String> identifiers = new ArrayList<>();
        for (Object object : data) {
            if (isModule(object)) {
                identifiers.add(((ModuleInfo) object).getIdentifier());
            }
        }
        String[] arrays = identifiers.toArray(new String[identifiers.size()]);
        AppMethodBeat.o(126006);
        return arrays;
    }

    /**
     * Only the first module with a matching identifier is refreshed. The count is stored on that
     * module, and the badge is re-read from it during the partial bind.
     */
    public void notifyItemTaskCount(@NonNull String moduleId, int count) {
        // The count is written before the notification so the KEY_COUNT bind reads the new value;
        // if no module matches, nothing happens.
        AppMethodBeat.i(126002);
        for (int i = 0; i < data.size(); i++) {
            Object object = data.get(i);
            if (isModule(object)) {
                ModuleInfo moduleInfo = (ModuleInfo) object;
                if (TextUtils.equals(moduleInfo.getIdentifier(), moduleId)) {
                    moduleInfo.setTaskCount(count);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(KEY_COUNT, true);
                    notifyItemChanged(i, bundle);
                    AppMethodBeat.o(126002);
                    return;
                }
            }
        }
        AppMethodBeat.o(126002);
    }

    /**
     * Non-module positions are ignored. When the module is the last one under its header, because
     * the next position is not a module and the previous one is a header, both are removed. For
     * [H1, A, H2, B], removing A at 1 removes indices 0 and 0 again, leaving [H2, B]. The last
     * position counts as having a non-module next, since getItem returns null there.
     */
    public synchronized void removeModule(int position) {
        AppMethodBeat.i(126004);

        if (getItemViewType(position) == VIEW_TYPE_MODULE) {
            if (position > 0) {
                if (getItemViewType(position + 1) == VIEW_TYPE_MODULE || getItemViewType(position - 1) != VIEW_TYPE_CATEGORY) {
                    data.remove(position);
                    notifyItemRemoved(position);
                } else {
                    data.remove(position - 1);
                    data.remove(position - 1);
                    notifyItemRangeRemoved(position - 1, 2);
                }
            } else {
                data.remove(position);
                notifyItemRemoved(position);
            }
        }
        AppMethodBeat.o(126004);
    }


    /**
     * indexOf finds the first entry equal to moduleInfo and sends a full rebind without a payload;
     * if none is found, nothing is sent.
     */
    public void notifyItemChanged(ModuleInfo moduleInfo) {
        AppMethodBeat.i(126009);
        int idx = getData().indexOf(moduleInfo);
        if (idx != -1) {
            notifyItemChanged(idx);
        }
        AppMethodBeat.o(126009);
    }

    /**
     * targetView tells the action apart: itemView for an open tap, add_iv or del_iv for edit-mode
     * taps.
     */
    public interface OnItemClickListener {
        /***
         * item点击事件
         *
         * @param targetView 当前view
         * @param position   位置
         */
        void onItemClick(View targetView, int position, ModuleInfo module);

    }

    /**
     * Fired only from module cells, and only when this listener is set.
     */
    public interface OnItemLongClickListener {
        /***
         * item长按事件
         *
         */
        void onItemLongClick(V5AppModuleHolder holder);
    }

    /**
     * Sends no change notification itself; the new count applies from the adapter's next count
     * query.
     */
    public void setFillRow(boolean fillRow) {
        this.fillRow = fillRow;
    }

    /**
     * Fired on ACTION_DOWN of a module cell, before any click or long-click callback.
     */
    public interface OnItemTouchListener {
        /***
         * item touch 事件
         *
         */
        void onItemTouch(V5AppModuleHolder holder);
    }

}
