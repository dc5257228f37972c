/*
 * Turns a list of modules into a flat RecyclerView list in which each run of modules sharing a
 * category is preceded by a header row, and binds those rows. setModules clears the list,
 * handleData rebuilds it by reserving header slots while appending modules and then inserting the
 * headers, and notifyDataSetChanged redraws. Header rows report themselves through isStickyHeader
 * so a sticky-header layout manager can pin them, and they get a raised elevation while pinned.
 * Progress events later update one module in place and refresh only its row, and clicks on a row
 * go to a single listener.
 */
package com.drarezo.app.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.log.MLog;
import com.drarezo.util.FileUtil;
import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;
import com.branoro.adapter.holder.AppListHolder;
import com.branoro.adapter.holder.AppListStickyHolder;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaders, StickyHeaders.ViewSetup {

    /**
     * View type for module rows; out-of-range positions also end up with this value, because the
     * base adapter's default type is 0.
     */
    protected static final int VIEW_TYPE_CONTENT = 0;

    protected static final int VIEW_TYPE_HEADER = 1;
    /**
     * These three are reset by setModules before each rebuild, while handleData keeps its own
     * local counters instead.
     */
    String lastHeader = "";
    int headerCount = 0;
    int sectionFirstPosition = 0;
    /**
     * Flat row list whose index is the adapter position: header Wrappers hold the category name
     * String and content Wrappers hold the ModuleInfo.
     */
    protected List<Wrapper> itemList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public AppListAdapter() {
        AppMethodBeat.i(57894);
        AppMethodBeat.o(57894);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(57899);
        int size = this.itemList.size();
        AppMethodBeat.o(57899);
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        AppMethodBeat.i(57903);
        if (position >= 0 && position < this.itemList.size()) {
            boolean isHeader = this.itemList.get(position).isHeader;
            int viewType = isHeader ? VIEW_TYPE_HEADER : VIEW_TYPE_CONTENT;
            AppMethodBeat.o(57903);
            return viewType;
        } else {
            int viewType = super.getItemViewType(position);
            AppMethodBeat.o(57903);
            return viewType;
        }
    }

    /**
     * Appends to itemList without clearing it, so callers must clear it first, as setModules does.
     * The input must already be grouped by category: only adjacent items are compared, so a
     * category that reappears after another one gets a second header.
     */
    protected void handleData(List<ModuleInfo> datas) {
        AppMethodBeat.i(57901);
        // Final position the next module will take once all headers before it are inserted; it
        // steps one extra time whenever a header slot is reserved.
        int tmpIndex = 0;
        String tmpTitle = null;
        SparseArray<Object> headerArray = new SparseArray<>();

        // Each category change reserves a slot for its header; headers are inserted at those slots afterwards
        Iterator<ModuleInfo> iterator = datas.iterator();
        while (iterator.hasNext()) {
            ModuleInfo data = iterator.next();
            this.itemList.add(new Wrapper(tmpIndex, false, data));

            // Taken for the first module. If a category name is empty, tmpTitle stays empty, so
            // the next module takes this branch again and rewrites the header at key 0.
            if (TextUtils.isEmpty(tmpTitle)) {
                tmpTitle = data.getCategoryName();
                headerArray.put(0, data.getCategoryName());
                ++tmpIndex;
            } else if (!TextUtils.equals(tmpTitle, data.getCategoryName())) {
                tmpTitle = data.getCategoryName();
                headerArray.put(tmpIndex, tmpTitle);
                ++tmpIndex;
            }

            ++tmpIndex;
        }

        // SparseArray keys iterate in ascending order, so each header is inserted after all
        // earlier ones, and the reserved slots already count those earlier headers. In the
        // example, [A1,A2,B1] becomes [hA,A1,A2,B1] and then [hA,A1,A2,hB,B1].
        for (int i = 0; i < headerArray.size(); i++) {
            int key = headerArray.keyAt(i);
            Wrapper w = new Wrapper(key, true, headerArray.get(key));
            this.itemList.add(headerArray.keyAt(i), w);
        }

        AppMethodBeat.o(57901);
    }

    @Override
    public boolean isStickyHeader(int position) {
        AppMethodBeat.i(57904);
        // Positions past the end are rejected here; negative positions fall back to the content
        // type in getItemViewType, so they are never sticky.
        boolean sticky = position < this.getItemCount() && this.getItemViewType(position) == VIEW_TYPE_HEADER;
        AppMethodBeat.o(57904);
        return sticky;
    }

    /**
     * Finds the module row whose identifier equals the event's module id, copies state and
     * progress into that ModuleInfo, and rebinds only that row; if no row matches, nothing
     * changes.
     */
    public void notifyItemProgress(RefreshModuleProgressEvent msg) {
        AppMethodBeat.i(57902);

        for (int i = 0; i < itemList.size(); i++) {
            Wrapper wrapper = itemList.get(i);
            if (!wrapper.isHeader) {
                if (TextUtils.equals(((ModuleInfo) wrapper.obj).getIdentifier(), msg.getModuleId())) {
                    ModuleInfo data = (ModuleInfo) wrapper.obj;
                    data.setState(msg.getState());
                    // These values reach the row on the next bind, when onBindViewHolder hands the
                    // ModuleInfo to ModuleUIHelper.updateProgressButton.
                    data.setDisplayType(2);
                    data.setTag(msg.getProgress());
                    if (data.getState() == 3) {
                        data.setOldBuildNo(data.getBuildNo());
                    }
                    MLog.d(String.format(Locale.getDefault(), "%s notify index:%d,state:%d,progress:%d;"
                            , data.getName(), i, msg.getState(), msg.getProgress()));
                    notifyItemChanged(i);
                    // Stops at the first match, so if identifiers repeat, only the earliest row is
                    // updated.
                    break;
                }
            }
        }
        AppMethodBeat.o(57902);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(57898);
        // Holder type follows getItemViewType, so a header row gets AppListStickyHolder and its
        // obj is the category String.
        Wrapper wrapper = itemList.get(position);
        if (holder instanceof AppListStickyHolder) {
            ((AppListStickyHolder) holder).title.setText(wrapper.obj.toString());
        } else {
            final ModuleInfo data = (ModuleInfo) wrapper.obj;
            final AppListHolder appHolder = (AppListHolder) holder;
            appHolder.itemView.setTag(data.getIdentifier());
            appHolder.appname.setText(data.getName());

            GlideUtil.loadModuleIcon(appHolder.icon, data.getIcon());

            //模组进度条Button
            ModuleUIHelper.updateProgressButton(data,appHolder.button);

            // getSize is multiplied by 1024 before formatting; for example, a size of 2 is passed
            // as 2048.
            appHolder.appsize.setText(FileUtil.convertFileSize(data.getSize() * 1024));

            // A zero size hides the label instead of showing a formatted zero.
            if (data.getSize() == 0) {
                appHolder.appsize.setVisibility(View.GONE);
            } else {
                appHolder.appsize.setVisibility(View.VISIBLE);
            }

            //模组安装按钮点击
            RxView.clicks(appHolder.button).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                AppMethodBeat.i(57909);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(appHolder.button, data);
                }
                AppMethodBeat.o(57909);
            });
            //模组全局点击
            RxView.clicks(appHolder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                AppMethodBeat.i(57908);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(appHolder.itemView, data);
                }
                AppMethodBeat.o(57908);
            });
            RxView.clicks(appHolder.appname).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                AppMethodBeat.i(57907);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(appHolder.appname, data);
                }
                AppMethodBeat.o(57907);
            });
            //描述为空时隐藏
            if (TextUtils.isEmpty(data.getSummary())) {
                appHolder.appDesc.setVisibility(View.GONE);

            } else {
                appHolder.appDesc.setVisibility(View.VISIBLE);
                appHolder.appDesc.setText(data.getSummary());

            }

            // 红点始终隐藏
            if (ModuleUIHelper.needUpdate(appHolder.itemView.getContext(), data)) {
                appHolder.newVersion.setVisibility(View.GONE);
            } else {
                appHolder.newVersion.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(57898);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(57895);
        // Any view type other than VIEW_TYPE_HEADER gets a module row holder.
        if (viewType == VIEW_TYPE_HEADER) {
            AppListStickyHolder holder = new AppListStickyHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_app_list_sticky_header, parent, false));
            AppMethodBeat.o(57895);
            return holder;
        }
        AppListHolder holder = new AppListHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_app_list, parent, false));
        AppMethodBeat.o(57895);
        return holder;
    }

    public void setModules(List<ModuleInfo> data) {
        AppMethodBeat.i(57900);
        // Null or empty input returns early and leaves the current rows and display as they were.
        if (data == null || data.isEmpty()) {
            AppMethodBeat.o(57900);
            return;
        }
        this.itemList.clear();
        this.lastHeader = null;
        this.sectionFirstPosition = 0;
        this.headerCount = 0;
        handleData(data);
        // A full refresh is needed because handleData rebuilds every position.
        notifyDataSetChanged();
        AppMethodBeat.o(57900);
    }

    /**
     * Row entry shared by both view types. For a module, sectionFirstPosition holds handleData's
     * running index at the time it was added, which for the first module of a category is its
     * header's slot rather than its own position.
     */
    protected final static class Wrapper {

        public int sectionFirstPosition;

        public boolean isHeader;

        public Object obj;

        public Wrapper(int sectionFirstPosition, boolean isHeader, Object obj) {
            this.sectionFirstPosition = sectionFirstPosition;
            this.isHeader = isHeader;
            this.obj = obj;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the clicked view and the module bound to that row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ModuleInfo data);
    }

    @Override
    public void setupStickyHeaderView(View stickyHeader) {
        AppMethodBeat.i(57905);
        // Raised elevation gives the pinned header a shadow over rows scrolling beneath it.
        ViewCompat.setElevation(stickyHeader, 5f);
        AppMethodBeat.o(57905);
    }

    @Override
    public void teardownStickyHeaderView(View stickyHeader) {
        AppMethodBeat.i(57906);
        // Resets the elevation once the view stops being the pinned header.
        ViewCompat.setElevation(stickyHeader, 0f);
        AppMethodBeat.o(57906);
    }
}
