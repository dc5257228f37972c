/*
 * Shows stickers from a list of StickerImageRender items in a RecyclerView and reports taps and
 * long presses to optional listeners. When the first item is an Emoticon, getItemCount fixes the
 * count at 21. That makes position 20 a delete cell and leaves blank cells past the data; any
 * other list shows its real size. onBindViewHolder picks cell size, caption visibility and image
 * source by item type. The click lambdas read the listener fields when a click happens, so
 * listeners set after binding still take effect.
 */
package com.drarezo.sticker.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarezo.sticker.R;
import com.drarezo.sticker.R2;
import com.drarezo.sticker.emojicon.EmojiconHandler;
import com.drarezo.sticker.emojicon.Emoticon;
import com.drarezo.sticker.emojicon.emoji.Emojicon;
import com.drarezo.sticker.model.StickerImageRender;
import com.drarezo.util.SizeUtils;

import java.util.List;

/**
 * 表情适配器
 */
public class StickerAdapter<T extends StickerImageRender> extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    /**
     * May be null; getItemCount then reports 0 and nothing is bound.
     */
    private List<T> data;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public interface OnItemClickListener {
        /**
         * 点击表情调用, 删除按钮传入null
         */
        <T> void onItemClick(T model);
    }

    public interface OnItemLongClickListener {
        /**
         * 长按表情
         */
        <T> boolean onItemLongClick(T model);
    }

    public StickerAdapter(@Nullable List<T> data) {
        this.data = data;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.sticker_image)
        ImageView stickerImage;
        @BindView(R2.id.sticker_name)
        TextView stickerName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

    /**
     * Sets width and height to the same pixel size converted from dp. setLayoutParams is called
     * only when the size differs, so a recycled holder of the right size is not laid out again.
     * The view must already have layout params, which it gets from inflation.
     */
    private void resizeLayoutParams(View view, int dp) {

        final int newSize = SizeUtils.dp2px(view.getContext(), dp);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp.width != newSize || lp.height != newSize) {
            lp.width = newSize;
            lp.height = newSize;
            view.setLayoutParams(lp);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing, not even the delete cell.
        if (data == null || data.isEmpty()) {
            return 0;
        }
        //  表情包表情, 20个一页, 加上一个删除按钮
        if (data.get(0) instanceof Emoticon) {
            // Example: a last page of 7 emoticons still reports 21, so positions 7 to 19 bind as
            // blank cells and 20 as the delete cell. With more than 21 items, the items past
            // position 20 are not shown.
            return 21;
        }
        //  扩展表情, 按实际数量显示
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Only reached when getItemCount returned 21 for a short page. In the size-based case,
        // position is always below data.size().
        if (position >= data.size()) {
            //  删除按钮 仅仅用于emoji表情.
            if (position == 20) {
                holder.stickerImage.setImageResource(R.drawable.selector_ic_sticker_delete);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(null);
                        }
                    }
                });

                // Clears any long-press handler left by a sticker that was bound earlier to this
                // recycled holder.
                holder.itemView.setOnLongClickListener(null);
                //  不是删除按钮且超出实际数据区间, 无需加载
            } else {
                // Blank cells drop the image and both listeners, so a recycled holder does not
                // keep a previous sticker's actions.
                holder.stickerImage.setImageDrawable(null);
                holder.itemView.setOnClickListener(null);
                holder.itemView.setOnLongClickListener(null);
            }
        } else {
            // Final so the listeners below capture this item, not a position read later.
            final T model = data.get(position);

            // Emoji-type items get a 32 dp cell without a caption; all other items get a 50 dp
            // cell captioned with value().
            if (model instanceof Emojicon || model instanceof EmojiconHandler.QQFace) {
                resizeLayoutParams(holder.stickerImage, 32);
                // 隐藏名称
                holder.stickerName.setVisibility(View.GONE);
            } else {
                resizeLayoutParams(holder.stickerImage, 50);
                holder.stickerName.setText(model.value());
                // 显示名称
                holder.stickerName.setVisibility(View.VISIBLE);
            }

            if (model instanceof Emoticon) {
                holder.stickerImage.setImageResource(((Emoticon) model).res());
            } else {
                // The model object itself is handed to Glide, so the image comes from whichever
                // Glide loader handles this type. The placeholder shows while loading, and the
                // error drawable shows on failure.
                Glide.with(holder.itemView.getContext())
                        .load(model)
                        .apply(new RequestOptions().placeholder(R.drawable.sticker_ic_loading).error(R.drawable.sticker_ic_loading_failed))
                        .into(holder.stickerImage);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(model);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns false when no long-press listener is set, so the press is not
                    // consumed.
                    return mOnItemLongClickListener != null && mOnItemLongClickListener.onItemLongClick(model);
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so the item root's layout params are honoured.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker, parent, false));
    }
}
