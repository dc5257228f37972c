/*
 * Holds the image, selection mask and check box of one gallery grid cell, found by id once when
 * the holder is created and reused on every rebind.
 */
package com.branoro.filepicker.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.widget.McCheckBox;
import com.branoro.filepicker.R;

public class GalleryHolder extends RecyclerView.ViewHolder {
    public ImageView file_picker_item_iv;
    /**
     * Overlay that GalleryGridAdapter switches between VISIBLE and GONE to follow the selection.
     */
    public View file_picker_item_mask;
    public McCheckBox file_picker_item_check;

    public GalleryHolder(View itemView) {
        super(itemView);
        file_picker_item_iv = (ImageView) itemView.findViewById(R.id.file_picker_item_iv);
        file_picker_item_check = (McCheckBox) itemView.findViewById(R.id.file_picker_item_check);
        file_picker_item_mask = itemView.findViewById(R.id.file_picker_item_mask);
    }
}
