/*
 * Shows a list of snapshot images, loading each through Glide from a download URL built from the
 * snapshot, and reports taps on an image to one listener. setData stores the list, precomputes one
 * URL per snapshot into an array and refreshes the whole list. A tap passes that whole array with
 * the tapped index, so the receiver gets every snapshot URL, not just the tapped one. The generic
 * onCreateViewHolder and onBindViewHolder delegate to typed helpers that create and bind
 * AppSnapshotHolder.
 */
package com.drarezo.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.ConnectApplication;
import com.branoro.adapter.holder.AppSnapshotHolder;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.common.sdk.util.URL;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.map.sdk.rest.result.Snapshot;

import java.util.ArrayList;
import java.util.List;

public class AppSnapshotAdapter extends RecyclerView.Adapter {

    private OnItemClickListener mOnItemClickListener;
    private List<Snapshot> data;
    /**
     * Parallel to data: urls[i] is the download URL for data.get(i), built in setData; it stays
     * null until setData runs.
     */
    private String urls[];

    public AppSnapshotAdapter(){
        AppMethodBeat.i(72734);
        // Starting with an empty list makes getItemCount return 0 before setData is called.
        data = new ArrayList<Snapshot>();
        AppMethodBeat.o(72734);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(72738);
        int itemCount = data == null ? 0 : data.size();
        AppMethodBeat.o(72738);
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AppMethodBeat.i(72741);
        // The cast holds because onCreateViewHolder only returns AppSnapshotHolder.
        onBindViewHolder((AppSnapshotHolder) holder, position);
        AppMethodBeat.o(72741);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(72742);
        AppSnapshotHolder appSnapshotHolder = createSnapshotHolder(parent,viewType);
        AppMethodBeat.o(72742);
        return appSnapshotHolder;
    }

    /**
     * 设置数据
     */
    public void setData(List<Snapshot> data) {
        AppMethodBeat.i(72740);
        this.data = data;
        // The array is rebuilt with exactly data.size() entries, so its indexes line up with
        // adapter positions.
        urls = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            Snapshot snapshot = data.get(i);
            String snapshotUrl = URL.getDownloadUrl(snapshot.getSnapshot());
            urls[i] = snapshotUrl;
        }

        notifyDataSetChanged();
        AppMethodBeat.o(72740);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {

        void onItemClick(String[] urls, int index);
    }

    public void onBindViewHolder(AppSnapshotHolder holder, final int position) {
        AppMethodBeat.i(72737);
        Snapshot snapshot = data.get(position);
        // A null entry is skipped: no image is loaded and no click listener is set for that row.
        if(snapshot != null) {
            // The application context ties the request to the application rather than to an
            // activity; the placeholder shows until the image loads.
            GlideApp.with(ConnectApplication.getInstance())
                    .load(URL.getDownloadUrl(URL.getDownloadUrl(snapshot.getSnapshot())))
                    .placeholder(R.drawable.appicon)
                    .into(holder.image_iv);

            holder.image_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(99445);
                    if(mOnItemClickListener != null) {
                        // position is the value captured at bind time and serves as the index into
                        // urls.
                        mOnItemClickListener.onItemClick(urls,position);
                    }
                    AppMethodBeat.o(99445);
                }
            });
        }
        AppMethodBeat.o(72737);
    }

    public AppSnapshotHolder createSnapshotHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(72735);
        // With attachToRoot false, the parent only supplies layout params and RecyclerView
        // attaches the view itself; viewType is not used.
        AppSnapshotHolder holder = new AppSnapshotHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_simple_image_list_item, parent, false));
        AppMethodBeat.o(72735);
        return holder;
    }
}
