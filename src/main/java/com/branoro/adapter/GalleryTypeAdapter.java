/*
 * Adapts GalleryTypeInfo albums to list rows. Each row shows a thumbnail, the album name, a
 * formatted count and a check box marking the one selected album. Rows reuse inflated views
 * through a ViewHolder kept as the view tag. An optional map of image ids to thumbnail paths lets
 * a thumbnail file replace the album's own image path.
 */
package com.branoro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.model.GalleryTypeInfo;

import java.io.File;
import java.util.HashMap;

public class GalleryTypeAdapter extends McBaseAdapter<GalleryTypeInfo> {

    Context context;
    LayoutInflater inflater;
    String gallery_count;

    private GalleryTypeInfo selectItem;
    private HashMap<Integer, String> thumbnailsMap;

    public GalleryTypeAdapter(Context context) {
        AppMethodBeat.i(110463);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // This format string is filled with each album's count in getView.
        gallery_count = context.getString(R.string.gallery_count);
        AppMethodBeat.o(110463);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppMethodBeat.i(110466);

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.view_chat_gallery_type_item, parent, false);

            holder.icon = convertView.findViewById(butterknife.R.id.icon);
            holder.name = convertView.findViewById(R.id.name);
            holder.count = convertView.findViewById(com.branoro.wrap.R.id.count);
            holder.check = convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows with a null item keep whatever the reused view last showed.
        GalleryTypeInfo item = getItem(position);
        if (item != null) {
            String path = item.getData();
            // The map is keyed by the image id narrowed to int. A missing or empty entry keeps the
            // album's own data path.
            if (thumbnailsMap != null && !TextUtils.isEmpty(thumbnailsMap.get(Integer.valueOf((int) item.getImageId())))) {
                path = thumbnailsMap.get(Integer.valueOf((int) item.getImageId()));
            }
            File file = new File(path);
            GlideApp.with(holder.icon.getContext()).load(file)
                    .placeholder(com.branoro.wrap.R.drawable.chat_image_downloading)
                    .error(R.drawable.chat_image_download_failed).into(holder.icon);
            holder.name.setText(item.getBucketDisplayName());
            holder.count.setText(String.format(gallery_count, item.getCount()));
            // Uses a reference comparison, so the selected album must be the same GalleryTypeInfo
            // instance the adapter holds, not an equal copy.
            holder.check.setChecked(selectItem != null && selectItem == item);
        }
        AppMethodBeat.o(110466);
        return convertView;
    }

    static class ViewHolder {
        CheckBox check;
        TextView count;
        ImageView icon;
        TextView name;
    }

    /**
     * Only stores the choice; rows show it after the list is redrawn.
     */
    public void setSelectItem(GalleryTypeInfo gallaryTypeInfo) {
        this.selectItem = gallaryTypeInfo;
    }

    /**
     * The map is kept by reference and read on each getView, so later edits to it affect rows
     * drawn afterwards.
     */
    public void setThumbnailsMap(HashMap<Integer, String> thumbnailsMap) {
        this.thumbnailsMap = thumbnailsMap;
    }
}
