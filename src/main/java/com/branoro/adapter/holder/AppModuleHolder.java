/*
 * Caches the views of an app module tile, looked up once in the constructor, and changes the
 * tile's background through the two ItemTouchHelperViewHolder methods. onItemSelected paints a
 * plain color and onItemClear puts the list item selector drawable back, so each undoes the
 * other's change.
 */
package com.branoro.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.RoundRectProgressView;
import com.branoro.widget.itemtouch.ItemTouchHelperViewHolder;

public class AppModuleHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
    public ImageView del_iv;
    public ImageView icon_iv;
    public TextView name_tv;
    public TextView num_tv;
    public View need_download;
    public RoundRectProgressView progress_bar;
    public ImageView update_iv;

    public AppModuleHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(105178);
        num_tv = (TextView) itemView.findViewById(R.id.num_tv);
        icon_iv = (ImageView) itemView.findViewById(com.branoro.wrap.R.id.icon_iv);
        name_tv = (TextView) itemView.findViewById(com.branoro.wrap.R.id.name_tv);
        del_iv = (ImageView) itemView.findViewById(R.id.del_iv);
        progress_bar = (RoundRectProgressView) itemView.findViewById(R.id.progress_bar);
        update_iv = (ImageView) itemView.findViewById(R.id.update_iv);
        need_download = itemView.findViewById(R.id.need_download);
        AppMethodBeat.o(105178);
    }

    public void onItemSelected() {
        AppMethodBeat.i(105179);
        // A plain color int replaces the background drawable, so the selector's state colors do
        // not apply until onItemClear runs.
        itemView.setBackgroundColor(-3355444);
        AppMethodBeat.o(105179);
    }

    public void onItemClear() {
        AppMethodBeat.i(105180);
        // Restores the selector drawable; calling it without a prior onItemSelected just sets the
        // same background again.
        itemView.setBackgroundResource(com.branoro.news.R.drawable.selector_list_item);
        AppMethodBeat.o(105180);
    }
}
