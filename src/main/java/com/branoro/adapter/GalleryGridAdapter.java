/*
 * Binds a list of GalleryInfo entries to RecyclerView cells. Each entry's file is loaded through
 * Glide, and entries found in the shared selection list get a mask and a checked box. setData
 * replaces the rows, and getSelectItem exposes the live selection list that binding reads. Clicks
 * go to an optional listener along with the bound entry. The typed creation, binding and recycling
 * overrides at the bottom cast and delegate to the GalleryHolder methods, and mTargets ties each
 * holder to its pending image load so that a reused cell can cancel it.
 */
package com.branoro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarezo.util.ScreenUtils;
import com.branoro.adapter.holder.GalleryHolder;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.glide.GlideApp;
import com.branoro.model.GalleryInfo;
import com.branoro.utils.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryGridAdapter extends RecyclerView.Adapter {
    private ArrayList<GalleryInfo> mDatas;
    /**
     * Selection is tested with contains, so membership follows GalleryInfo.equals. Callers edit
     * this list through getSelectItem, and the change only shows once the affected cells are bound
     * again.
     */
    private ArrayList<GalleryInfo> selectItem;
    Context context;
    LayoutInflater inflater;
    private int sideLength;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Holds one pending Glide target per holder. A holder rebound to a new row first clears its
     * earlier target, so a slow load for the old row cannot draw into the reused cell.
     */
    private final Map<GalleryHolder, SimpleTarget> mTargets = new HashMap<>();

    public GalleryGridAdapter(Context context) {
        AppMethodBeat.i(47868);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        selectItem = new ArrayList<>();
        mDatas = new ArrayList<>();
        int width = ScreenUtils.getScreenWidth(context);
        // One third of the screen width; for example, a screen 1080 px wide gives 360. It is
        // passed as the side length to BitmapUtil.calcGalleryImageSize.
        this.sideLength = width / 3;
        AppMethodBeat.o(47868);
    }

    /**
     * Copies the entries into the held list instead of keeping the caller's list, and a null list
     * leaves the rows unchanged. Nothing is notified here, so the caller triggers the RecyclerView
     * refresh.
     */
    public void setData(List<GalleryInfo> list) {
        AppMethodBeat.i(47870);
        if (list != null) {
            mDatas.clear();
            mDatas.addAll(list);
        }
        AppMethodBeat.o(47870);
    }

    public GalleryHolder createGalleryHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(47873);
        GalleryHolder holder = new GalleryHolder(inflater.inflate(com.branoro.connect.R.layout.view_chat_gallery_item, parent, false));
        AppMethodBeat.o(47873);
        return holder;
    }

    public void onBindViewHolder(final GalleryHolder holder, int position) {
        AppMethodBeat.i(47879);
        final GalleryInfo item = mDatas.get(position);
        // Removing before the later put keeps at most one target per holder in the map.
        SimpleTarget oldTarget = mTargets.remove(holder);
        if (oldTarget != null) {
            GlideApp.with(context).clear(oldTarget);
        }
        // A null entry gets no image load and no selection state, but it still receives a click
        // listener that reports null.
        if (item != null) {
            String path = item.getData();
            BitmapUtil.calcGalleryImageSize(path, sideLength);

            mTargets.put(holder, GlideApp.with(context).load(new File(path)).fitCenter()
                    .into(new SimpleTarget() {

                        @Override public void onLoadStarted(@Nullable Drawable placeholder) {
                            AppMethodBeat.i(78810);
                            holder.photo_item.setImageResource(com.branoro.wrap.R.drawable.mc_file_downloading);
                            AppMethodBeat.o(78810);
                        }

                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            AppMethodBeat.i(78814);
                            onResourceReady((Drawable) resource, transition);
                            AppMethodBeat.o(78814);
                        }

                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            AppMethodBeat.i(78808);
                            holder.photo_item.setImageDrawable(resource);
                            AppMethodBeat.o(78808);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            AppMethodBeat.i(78812);
                            holder.photo_item.setImageResource(com.branoro.wrap.R.drawable.mc_file_download_failed);
                            AppMethodBeat.o(78812);
                        }
                    }));

            boolean contains = selectItem.contains(item);
            // The mask and the check box are both set in either direction, because a recycled cell
            // may still show a previous row's selection.
            holder.photo_mask.setVisibility(contains ? View.VISIBLE : View.GONE);
            holder.photo_check.setChecked(contains);
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(126044);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
                AppMethodBeat.o(126044);
            }
        });
        AppMethodBeat.o(47879);
    }

    public void onViewRecycled(GalleryHolder holder) {
        AppMethodBeat.i(47886);
        super.onViewRecycled(holder);
        AppMethodBeat.o(47886);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(47882);
        int size = mDatas.size();
        AppMethodBeat.o(47882);
        return size;
    }

    public ArrayList<GalleryInfo> getSelectItem() {
        return selectItem;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(47894);
        GalleryHolder vh = createGalleryHolder(parent, viewType);
        AppMethodBeat.o(47894);
        return vh;
    }

    /**
     * The cast holds because onCreateViewHolder only produces GalleryHolder instances.
     */
    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(47891);
        onBindViewHolder((GalleryHolder) holder, position);
        AppMethodBeat.o(47891);
    }

    @Override public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        AppMethodBeat.i(47889);
        onViewRecycled((GalleryHolder) holder);
        AppMethodBeat.o(47889);
    }

    public interface OnItemClickListener {
        void onItemClick(GalleryInfo item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
