/*
 * Holds the title and tips text views of a category row, looked up once in the constructor so
 * binding code reads them from the public fields.
 */
package com.branoro.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;

import com.branoro.agent.trace.core.AppMethodBeat;

public class AppCategoryHolder extends RecyclerView.ViewHolder {
    public TextView tips;
    public TextView title;

    public AppCategoryHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(99186);
        title = (TextView) itemView.findViewById(R.id.title);
        tips = (TextView) itemView.findViewById(com.branoro.wrap.R.id.tips);
        AppMethodBeat.o(99186);
    }
}
