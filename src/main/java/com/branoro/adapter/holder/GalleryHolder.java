/*
 * Caches the image, check box and mask views of a photo cell, each looked up once in the
 * constructor so binding code can use the public fields directly.
 */
package com.branoro.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class GalleryHolder extends RecyclerView.ViewHolder {
    public CheckBox photo_check;
    public ImageView photo_item;
    public View photo_mask;

    public GalleryHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(128187);
        photo_item = (ImageView) itemView.findViewById(R.id.photo_item);
        photo_check = (CheckBox) itemView.findViewById(R.id.photo_check);
        photo_mask = itemView.findViewById(R.id.photo_mask);
        AppMethodBeat.o(128187);
    }
}
