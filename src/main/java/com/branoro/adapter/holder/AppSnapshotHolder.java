/*
 * Holds the single image view of a row, looked up once so the bind step can load an image into
 * image_iv directly.
 */
package com.branoro.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class AppSnapshotHolder extends RecyclerView.ViewHolder {
    public ImageView image_iv;

    public AppSnapshotHolder(View view) {
        super(view);
        AppMethodBeat.i(85317);
        image_iv = (ImageView) view.findViewById(R.id.image_iv);
        AppMethodBeat.o(85317);
    }
}
