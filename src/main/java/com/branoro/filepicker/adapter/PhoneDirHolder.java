/*
 * Holds one breadcrumb row and caches its name text view, looked up once by id, for
 * PhoneDirAdapter to fill and attach clicks to.
 */
package com.branoro.filepicker.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.filepicker.R;

class PhoneDirHolder extends RecyclerView.ViewHolder {
    TextView file_picker_dir_name;
    public PhoneDirHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(31978);
        this.file_picker_dir_name = itemView.findViewById(R.id.file_picker_dir_name);
        AppMethodBeat.o(31978);
    }
}
