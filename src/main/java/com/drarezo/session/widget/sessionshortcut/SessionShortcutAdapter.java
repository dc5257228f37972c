/*
 * Shows a list of SessionShortcutType entries in a RecyclerView, one TextView per row with the
 * entry's text and a left icon, and passes the tapped entry to one registered listener. The
 * constructor keeps the caller's list by reference, so later changes to that list show up only
 * after the caller notifies the adapter. Each row's background depends on its position, so the
 * first and last rows get their own drawables.
 */
package com.drarezo.session.widget.sessionshortcut;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

import java.util.List;

public class SessionShortcutAdapter extends RecyclerView.Adapter<SessionShortcutAdapter.ViewHolder> {
    private List<SessionShortcutType> mDatas;

    private OnItemClickListener onItemClickListener;

    public SessionShortcutAdapter(List<SessionShortcutType> datas) {
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(91961);
        // A null list counts as empty, so onBindViewHolder is never reached with a null mDatas.
        int count = mDatas != null ? mDatas.size() : 0;
        AppMethodBeat.o(91961);
        return count;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(91955);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_session_shortcut_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The TextView is looked up once here and kept on the holder, so binding a recycled row
        // does not search the view tree again.
        viewHolder.tv = view.findViewById(R.id.textview);
        AppMethodBeat.o(91955);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppMethodBeat.i(91959);
        final SessionShortcutType data = mDatas.get(position);
        // A null entry still takes up a row but binds nothing, so that row keeps the text,
        // background and click listener its recycled holder last had.
        if (data != null) {
            // The first row is checked before the last, so a single-item list gets the top
            // background. With 3 items, position 0 is top, 1 is middle and 2 is bottom.
            if (position == 0) {
                holder.tv.setBackgroundResource(R.drawable.selector_session_shortcut_item_bg_top);
            } else if (position == getItemCount() - 1) {
                holder.tv.setBackgroundResource(R.drawable.selector_session_shortcut_item_bg_bottom);
            } else {
                holder.tv.setBackgroundResource(R.drawable.selector_session_shortcut_item_bg);
            }

            holder.tv.setText(data.getText());
            // getIcon is used as a drawable resource id at the start side; 0 leaves the other
            // three sides empty.
            holder.tv.setCompoundDrawablesWithIntrinsicBounds(data.getIcon(), 0, 0, 0);

            holder.itemView.setOnClickListener(v -> {
                AppMethodBeat.i(91968);
                // The listener is read when the click happens, so one set after binding still
                // receives clicks.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data);
                }
                AppMethodBeat.o(91968);
            });
        }
        AppMethodBeat.o(91959);
    }

    public interface OnItemClickListener {
        void onItemClick(SessionShortcutType data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

}
