/*
 * Binds a list of FileInfo entries to checkable document rows that show each file's name, type
 * icon, size and modification time. Selection state lives in the FilePickerAcitivty set through
 * setActivity. Binding reads it with containsPath, and row clicks change it through handleFilePath
 * after checking isPickerMax. setActivity and setList must be called before rows are bound, and
 * long presses go to an optional listener.
 */
package com.branoro.filepicker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.widget.McCheckBox;
import com.branoro.filepicker.R;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.filepicker.model.FileInfo;
import com.branoro.filepicker.utils.PickerUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * @Description 常见文档显示适配器
 */
public class CommonAdapter extends RecyclerView.Adapter<CommonHolder> {
    private Context context;
    /**
     * Rows to display. It may be null, in which case getItemCount reports 0 and nothing is bound.
     */
    private List<FileInfo> list;
    private LayoutInflater inflater;
    /**
     * Format string from resources that takes two values: the formatted file size, then the
     * timestamp.
     */
    private String descStr;

    private FilePickerAcitivty activity;

    private OnItemLongClickListener onItemLongClickListener;

    public CommonAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        descStr = context.getString(R.string.file_picker_desc);
    }

    /**
     * Builds a new SimpleDateFormat on each call and passes the epoch milliseconds as a Long,
     * which format accepts as a Number. The result uses the device's default time zone.
     */
    public String formatDateToYMDHM(long time) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(time);
    }

    @Override
    public int getItemCount() {
        return null != list ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, final int position) {
        final FileInfo fileInfo = list.get(position);
        if (null != fileInfo) {
            // Size and modification time are read from disk at bind time, so a path that no longer
            // exists shows a length and a time of 0.
            final File file = new File(fileInfo.getData());
            Log.d("CommonAdapter", "CommonAdapter " + position + " " + file.getPath());
            holder.file_picker_item_name.setText(file.getName());
            String ext = PickerUtil.getExtensionName(file.getName());
            holder.file_picker_item_icon.setImageResource(PickerUtil.getFileIcon(ext));
            // Check state comes from the activity, not the holder, so a recycled holder shows the
            // right state for its new file.
            holder.file_picker_item_check.setChecked(activity.containsPath(file.getPath()));
            holder.file_picker_item_desc.setText(String.format(descStr, PickerUtil.formatFileSize(file.length()), formatDateToYMDHM(file.lastModified())));
            holder.file_picker_item_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inverts the box and replays the click on the row, whose handler reads that
                    // inverted state to choose between deselecting and selecting.
                    McCheckBox view = (McCheckBox) v;
                    view.setChecked(!view.isChecked());
                    holder.itemView.performClick();
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.file_picker_item_check.isChecked()) {
                        holder.file_picker_item_check.setChecked(false);
                        activity.handleFilePath(false, file.getPath());
                    } else {
                        // At the limit the box stays unchecked and nothing is recorded, so a full
                        // selection blocks new picks but still allows removals.
                        if (activity.isPickerMax()) {
                            Toast.makeText(activity.getApplicationContext(), R.string.file_picker_max, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        holder.file_picker_item_check.setChecked(true);
                        activity.handleFilePath(true, file.getPath());
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) {
                        // Passes the position captured when this row was bound, together with its
                        // entry.
                        onItemLongClickListener.onLongClick(position, fileInfo);
                    }
                    // Returning true consumes the long press, so the ordinary click listener does
                    // not also fire.
                    return true;
                }
            });
        }
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonHolder(inflater.inflate(R.layout.file_picker_common_item, parent, false));
    }

    public void setActivity(FilePickerAcitivty activity) {
        this.activity = activity;
    }

    public void setList(List<FileInfo> list) {
        this.list = list;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemLongClickListener {

        void onLongClick(int position, FileInfo fileInfo);
    }
}
