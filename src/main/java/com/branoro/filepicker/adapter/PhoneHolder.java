/*
 * Caches the views of one file row (icon, name, description, check box and an extra image), found
 * once by id when the row is inflated, so binding code can set them without repeated lookups.
 */
package com.branoro.filepicker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.filepicker.R;

class PhoneHolder extends RecyclerView.ViewHolder {
    ImageView file_picker_item_icon;
    TextView file_picker_item_name;
    TextView file_picker_item_desc;
    McCheckBox file_picker_item_check;
    ImageView file_picker_item_more;

    /**
     * Each findViewById returns null if the inflated layout lacks that id.
     */
    public PhoneHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(31549);
        file_picker_item_icon = itemView.findViewById(R.id.file_picker_item_icon);
        file_picker_item_name = itemView.findViewById(R.id.file_picker_item_name);
        file_picker_item_desc = itemView.findViewById(R.id.file_picker_item_desc);
        file_picker_item_check = itemView.findViewById(R.id.file_picker_item_check);
        file_picker_item_more = itemView.findViewById(R.id.file_picker_item_more);
        AppMethodBeat.o(31549);
    }
}
