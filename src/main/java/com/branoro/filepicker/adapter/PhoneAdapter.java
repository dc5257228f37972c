/*
 * Lists the entries of a device folder. Folders appear as rows with a child count and files as
 * checkable rows with size and modification time. Folder taps go to the OnItemClickListener, and
 * file taps change the selection held by the FilePickerAcitivty passed to setActivity, refusing
 * new picks at the isPickerMax limit. setActivity must be set before any file row is bound, since
 * binding reads containsPath.
 */
package com.branoro.filepicker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.util.ToastUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.filepicker.R;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.filepicker.utils.PickerUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class PhoneAdapter extends RecyclerView.Adapter<PhoneHolder> {
    /**
     * Rows in display order. The list may be null, giving no rows, and may hold null entries,
     * which bind as blank rows.
     */
    private List<File> files;
    private LayoutInflater inflater;
    private Context context;
    private String descStr;
    /**
     * Format string for a folder's child count; its result takes the size slot of descStr.
     */
    private String totalStr;

    private FilePickerAcitivty activity;

    private OnItemClickListener onItemClickListener;


    public PhoneAdapter(Context context, List<File> files) {
        inflater = LayoutInflater.from(context);
        this.files = files;
        this.context = context;
        descStr = context.getString(R.string.file_picker_desc);
        totalStr = context.getString(R.string.file_picker_total);
    }

    /**
     * Same formatting as in CommonAdapter: a new SimpleDateFormat per call, with epoch
     * milliseconds shown in the default time zone.
     */
    public String formatDateToYMDHM(long time) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(time);
    }

    @Override
    public int getItemCount() {
        return files != null ? files.size() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull final PhoneHolder holder, int position) {
        final File file = files.get(position);
        // A null entry, or one no longer on disk, clears the holder's previous content.
        if (file != null && file.exists()) {
            String desc = null;
            holder.file_picker_item_name.setText(file.getName());
            if (file.isDirectory()) { // 如果是文件夹就不显示checkbox
                // list() returns null for unreadable directories
                String[] children = file.list();
                // For a folder with 3 readable children, totalStr formats the count first, and
                // that text fills the first slot of descStr beside the formatted time.
                desc = String.format(descStr, String.format(totalStr, children != null ? children.length : 0), formatDateToYMDHM(file.lastModified()));
                holder.file_picker_item_icon.setImageResource(R.drawable.fdr);
                // Folders hide the box and show the more view, and files do the reverse, so a
                // recycled holder never keeps the other kind's views.
                holder.file_picker_item_check.setVisibility(View.GONE);
                holder.file_picker_item_more.setVisibility(View.VISIBLE);
            } else {
                desc = String.format(descStr, PickerUtil.formatFileSize(file.length()), formatDateToYMDHM(file.lastModified()));
                String ext = PickerUtil.getExtensionName(file.getName());
                holder.file_picker_item_icon.setImageResource(PickerUtil.getFileIcon(ext));
                holder.file_picker_item_check.setVisibility(View.VISIBLE);
                holder.file_picker_item_more.setVisibility(View.GONE);
                holder.file_picker_item_check.setChecked(activity.containsPath(file.getPath()));
            }
            // Inverts the box and replays the click on the row, so the row handler decides from
            // the inverted state.
            holder.file_picker_item_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    McCheckBox view = (McCheckBox) v;
                    view.setChecked(!view.isChecked());
                    holder.itemView.performClick();
                }
            });
            holder.file_picker_item_desc.setText(desc);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isDirectory is checked again at click time against the file system, not
                    // taken from the bind-time result.
                    if (file.isDirectory()) {
                        if (onItemClickListener != null) {
                            // Passes the holder's current adapter position, which is NO_POSITION
                            // (-1) while an update is pending.
                            onItemClickListener.onItemClick(file, holder.getAdapterPosition());
                        }
                    } else {
                        if (holder.file_picker_item_check.isChecked()) {
                            holder.file_picker_item_check.setChecked(false);
                            activity.handleFilePath(false, file.getPath());
                        } else {
                            // At the limit ToastUtils.showShort is called and the method returns
                            // before the box is checked, so the path is not added.
                            if (activity.isPickerMax()) {
                                ToastUtils.showShort(holder.itemView.getContext(), R.string.file_picker_max);
                                return;
                            }
                            holder.file_picker_item_check.setChecked(true);
                            activity.handleFilePath(true, file.getPath());
                        }
                    }
                }
            });
        } else {
            holder.file_picker_item_name.setText(null);
            holder.file_picker_item_desc.setText(null);
            // Resource id 0 leaves the ImageView with no drawable, clearing the previous icon.
            holder.file_picker_item_icon.setImageResource(0);
            holder.file_picker_item_check.setOnClickListener(null);
            holder.file_picker_item_check.setChecked(false);
            holder.file_picker_item_check.setVisibility(View.GONE);
            holder.file_picker_item_more.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }

    }

    @NonNull
    @Override
    public PhoneHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhoneHolder(inflater.inflate(R.layout.file_picker_phone_item, parent, false));
    }

    public void setActivity(FilePickerAcitivty activity) {
        this.activity = activity;
    }

    /**
     * Only swaps the reference. No notify call is made here, so visible rows change after the
     * caller notifies the adapter.
     */
    public void setFiles(List<File> files) {
        this.files = files;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(File file, int position);
    }
}
