/*
 * Shows a breadcrumb row of directory paths in a RecyclerView, starting with one fixed label entry
 * that addDirPath extends and removeLast shrinks as the user moves deeper or back. Each row shows
 * only the last name of its path. Tapping any row except the last cuts the list back to that row.
 * It then tells the registered listener the kept paths, the tapped index and how many levels were
 * dropped, and makes the cut list the adapter's own.
 */
package com.branoro.filepicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.filepicker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhoneDirAdapter extends RecyclerView.Adapter{
    private LayoutInflater inflater;
    /**
     * Ordered from root to the current directory: index 0 is the fixed label added by the
     * constructor and the last entry is the current directory.
     */
    private List<String> paths;
    private OnItemClickListener onItemClickListener;

    public PhoneDirAdapter(Context context) {
        AppMethodBeat.i(33652);
        this.inflater = LayoutInflater.from(context);
        paths = new ArrayList<>();
        // The label has no path separator, so File.getName returns it unchanged when the row is
        // bound.
        paths.add("手机存储");
        AppMethodBeat.o(33652);
    }

    public void addDirPath(String path) {
        AppMethodBeat.i(33665);
        paths.add(path);
        // After the add, getItemCount() - 1 is the new entry's index, so only that one row is
        // reported as inserted.
        notifyItemInserted(getItemCount() - 1);
        AppMethodBeat.o(33665);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(33662);
        int count = paths != null ? paths.size() : 0;
        AppMethodBeat.o(33662);
        return count;
    }

    public List<String> getPaths() {
        return paths;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(33671);
        // The cast holds because onCreateViewHolder only makes PhoneDirHolder, and the call
        // resolves to the typed overload below.
        onBindViewHolder((PhoneDirHolder) holder, position);
        AppMethodBeat.o(33671);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(33672);
        PhoneDirHolder holder = createHolder(parent, viewType);
        AppMethodBeat.o(33672);
        return holder;
    }


    public String removeLast() {
        AppMethodBeat.i(33669);
        // On an empty list the index is -1 and List.remove throws IndexOutOfBoundsException.
        String result = paths.remove(getItemCount() - 1);
        AppMethodBeat.o(33669);
        return result;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    public void onBindViewHolder(final PhoneDirHolder holder, final int position) {
        AppMethodBeat.i(33658);
        if (paths != null) {
            File file = new File(paths.get(position));
            holder.file_picker_dir_name.setText(file.getName());
            holder.file_picker_dir_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(31737);
                    // Tapping the last row, the current directory, does nothing.
                    if (position != getItemCount() - 1) {
                        // back counts the dropped levels: with four paths and position 1, back = 4
                        // - 1 - 1 = 2 and newPaths keeps indexes 0 and 1.
                        int back = getItemCount() - position - 1;
                        List<String> newPaths = new ArrayList<>(position + 1);
                        for (int i = 0; i <= position; i++) {
                            newPaths.add(paths.get(i));
                        }
                        // The listener runs before paths is replaced, so getPaths still returns
                        // the untruncated list during the callback.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(newPaths, position, back);
                        }
                        paths = newPaths;
                    }
                    AppMethodBeat.o(31737);
                }
            });
        }
        AppMethodBeat.o(33658);
    }

    public PhoneDirHolder createHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(33654);
        PhoneDirHolder holder = new PhoneDirHolder(inflater.inflate(R.layout.file_picker_phone_dir, parent, false));
        AppMethodBeat.o(33654);
        return holder;
    }

    public interface OnItemClickListener{
        /**
         * path is the kept list, current the tapped index, and back the number of entries that
         * followed it.
         */
        void onItemClick(List<String> path, int current, int back);
    }
}
