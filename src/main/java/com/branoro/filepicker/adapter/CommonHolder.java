/*
 * Caches the icon, name, description and check box views of one document row, found once by id
 * when the holder is created so CommonAdapter can rebind them on recycling without new lookups.
 */
package com.branoro.filepicker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.widget.McCheckBox;
import com.branoro.filepicker.R;

/**
 * Package-private, so only classes in this package can create it or read its fields.
 */
class CommonHolder extends RecyclerView.ViewHolder {

    ImageView file_picker_item_icon;
    TextView file_picker_item_name;
    TextView file_picker_item_desc;
    McCheckBox file_picker_item_check;

    public CommonHolder(View view) {
        super(view);
        file_picker_item_icon = (ImageView) view.findViewById(R.id.file_picker_item_icon);
        file_picker_item_name = (TextView) view.findViewById(R.id.file_picker_item_name);
        file_picker_item_desc = (TextView) view.findViewById(R.id.file_picker_item_desc);
        file_picker_item_check = (McCheckBox) view.findViewById(R.id.file_picker_item_check);
    }
}
