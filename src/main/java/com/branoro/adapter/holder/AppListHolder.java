/*
 * Caches the views of an app list row: progress button, size, name, description, icon and
 * new-version view, each looked up once in the constructor. Binding code sets them through the
 * public fields; any id missing from the layout leaves its field null, and a cast fails if an id
 * belongs to a view of another type.
 */
package com.branoro.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.widget.ProgressButton2;
import com.branoro.connect.R;

public class AppListHolder extends RecyclerView.ViewHolder {
    public ProgressButton2 button;
    public TextView appsize;
    public TextView appname;
    public TextView appDesc;
    public ImageView icon;
    public View newVersion;

    public AppListHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(34480);
        button = (ProgressButton2) itemView.findViewById(R.id.button);
        appsize = (TextView) itemView.findViewById(R.id.app_size);
        appname = (TextView) itemView.findViewById(R.id.app_name);
        icon = (ImageView) itemView.findViewById(butterknife.R.id.icon);
        appDesc = (TextView) itemView.findViewById(R.id.app_desc);
        newVersion = itemView.findViewById(R.id.new_version);
        AppMethodBeat.o(34480);
    }
}
