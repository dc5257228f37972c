/*
 * Binds image FileInfo entries to grid cells, loading each picture with Glide and marking selected
 * cells with a mask overlay and a checked box. Selection lives in the FilePickerAcitivty given to
 * setActivity. Binding reads it through containsPath, and clicks change it through handleFilePath,
 * guarded by isPickerMax. setActivity and setList must be called before binding. Long presses
 * report the holder's current adapter position to an optional listener.
 */
package com.branoro.filepicker.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarezo.widget.McCheckBox;
import com.branoro.filepicker.R;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.filepicker.model.FileInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

public class GalleryGridAdapter extends RecyclerView.Adapter<GalleryHolder> {
    private Context context;
    /**
     * May be null, which gives an empty grid.
     */
    private List<FileInfo> list;
    private LayoutInflater inflater;
    private int sideLength; //图片宽和高
    private FilePickerAcitivty activity;
    private OnItemLongClickListener onItemLongClickListener;

    public GalleryGridAdapter(Context context) {
        sideLength = getDisplayWidth(context) / 4;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    private int[] calcGalleryImageSize(String path, int sideLength) {
        int[] size = new int[]{360, 360};
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; //只读取图片尺寸
        BitmapFactory.decodeFile(path, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        if (outHeight == 0) {
            return size;
        }
        if (outWidth >= outHeight) {
            size[0] = outWidth * sideLength / outHeight;
            size[1] = sideLength;
        } else {
            size[0] = sideLength;
            size[1] = outHeight * sideLength / outWidth;
        }
        return size;
    }

    /**
     * Looks up Display.getSize by reflection and reads the width from the filled Point. Any
     * failure, such as the method being absent, falls back to the older Display.getWidth.
     */
    private int getDisplayWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int displayWidth = 0;
        try {
            Class<?> clazz = Display.class;
            Method method = clazz.getMethod("getSize", Point.class);
            Point point = new Point();
            method.invoke(display, point);
            displayWidth = point.x;
        } catch (Exception e) {
            displayWidth = display.getWidth();
        }
        return displayWidth;
    }

    @Override
    public int getItemCount() {
        return null != list ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final GalleryHolder holder, int position) {
        final FileInfo fileInfo = list.get(position);
        if (fileInfo != null) {
            final String path = fileInfo.getData();
            // Glide is tied to the adapter's context and loads the file directly. The same
            // drawable serves as the placeholder while loading and as the error image, and
            // centerCrop fills the cell by scaling and cropping whatever overflows.
            Glide.with(context)
                    .load(new File(path))
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.mc_file_downloading)
                            .error(R.drawable.mc_file_downloading))
                    .into(holder.file_picker_item_iv);

            // 刷新选中状态
            boolean selected = activity.containsPath(path);
            // Mask and box are both set on every bind because holders are recycled. Without this,
            // a cell could keep the overlay of the image it showed before.
            holder.file_picker_item_mask.setVisibility(selected ? View.VISIBLE : View.GONE);
            holder.file_picker_item_check.setChecked(selected);
            holder.file_picker_item_iv.invalidate();

            holder.file_picker_item_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inverts the box and replays the click on the cell, so the cell handler below
                    // decides from that inverted state.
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
                        activity.handleFilePath(false, path);
                    } else {
                        // At the limit the toast is shown and the method returns before the box is
                        // checked, so the path is never added.
                        if (activity.isPickerMax()) {
                            Toast.makeText(activity.getApplicationContext(), R.string.file_picker_max, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        holder.file_picker_item_check.setChecked(true);
                        activity.handleFilePath(true, path);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) {
                        // getAdapterPosition reflects moves since binding and is
                        // RecyclerView.NO_POSITION (-1) while an update is pending, so the
                        // listener can receive -1.
                        onItemLongClickListener.onItemLongClick(holder.getAdapterPosition(), fileInfo);
                    }
                    // Consuming the long press keeps the ordinary click from also firing.
                    return true;
                }
            });
        }
    }

    @NonNull
    @Override
    public GalleryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        return new GalleryHolder(inflater.inflate(R.layout.file_picker_view_chat_gallery_item, parent, false));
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

        void onItemLongClick(int position, FileInfo fileInfo);
    }
}
