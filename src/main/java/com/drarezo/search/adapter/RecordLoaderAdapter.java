/*
 * Fills chat-record rows from a database cursor. For each row, onBindViewHolder parses the current
 * cursor row into a new IMMessage and writes the avatar, app icon, name, time and a shortened text
 * preview into an ItemHolder. Every holder is inflated from the same record layout and has its
 * view fields bound in its constructor. Name and preview are passed through keyword highlighting
 * with the value of getKeyword, which here returns null. A single click listener, stored through
 * setOnItemClickListener, is looked up when a row is clicked.
 */
package com.drarezo.search.adapter;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.annotation.McAspect;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.provider.ImProvider;
import com.drarezo.session.chat.ChatMessageHelper;
import com.drarezo.util.StringUtils;
import com.drarezo.util.TimeUtil;
import com.drarezo.widget.adapter.RecyclerViewCursorAdapter;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.AvChatUtil;

public class RecordLoaderAdapter extends RecyclerViewCursorAdapter<RecordLoaderAdapter.ItemHolder> {

    /**
     * Read at click time rather than bind time, so setting it later also covers rows already
     * shown. While it is null, clicks do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public RecordLoaderAdapter(Cursor c) {
        super(c);
    }

    // Woven with CustomAspect, which may mask the returned name.
    @McAspect
    private String getUserName(IMMessage message) {
        return message.getFName();
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, Cursor cursor) {
        // A new IMMessage is filled for each bind, so the click lambda below keeps the message
        // this row showed when bound.
        IMMessage message = ImProvider.parseCursor(cursor,new IMMessage());
        GlideUtil.createContactHead(holder.avatar, message);
        // PC messages get the fixed file-transfer label. The app icon is cleared because holders
        // are recycled and would otherwise keep an earlier row's icon.
        if (message.isPcMessage()) {
            holder.name.setText(R.string.p_contacts_file_transfer);
            holder.contactLinkAppImg.setImageDrawable(null);
        } else {
            // Sent messages use their own app key for the icon, and received ones use the sender's
            // app.
            String appKey = message.isSender() ? message.getApp_key() : message.getfApp();
            AvChatUtil.otherAppUserIcon(holder.contactLinkAppImg, appKey);
            holder.name.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), getUserName(message), getKeyword(), com.branoro.news.R.color.A06));
        }
        holder.date.setText(TimeUtil.transformMessageTime2(holder.itemView.getContext(), message.getTimestamp()));
        String text = ChatMessageHelper.getCommonText(holder.itemView.getContext(), message);
        // Keeps at most the first 20 chars. For example, a 35-char text keeps chars 0 to 19, and a
        // 12-char text stays whole because min picks 12.
        text = text.substring(0, Math.min(text.length(), 20));
        holder.description.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), text, getKeyword(), com.branoro.news.R.color.A06));

        // Each bind replaces the previous listener, so a recycled row reports only its current
        // message.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder, message);
            }
        });
    }

    @Override
    @NonNull
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same record layout.
        return createItemHolder(parent, viewType);
    }

    @Override
    public String getIdColumnName() {
        // Column name the cursor adapter base is given as the row id column.
        return "id";
    }

    public interface OnItemClickListener {
        void onItemClick(ItemHolder holder, IMMessage message);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    public ItemHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and the RecyclerView adds
        // the row itself.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_record, parent, false));
    }

    public String getKeyword() {
        // Returns null here, and onBindViewHolder passes this value as the highlight keyword.
        return null;
    }

    /**
     * Annotated fields stay null until ButterKnife.bind in the constructor fills them from
     * itemView.
     */
    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {
        @BindView(R.id.contact_link_app_img)
        ImageView contactLinkAppImg;
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(com.branoro.wrap.R.id.description)
        TextView description;
        @BindView(com.branoro.wrap.R.id.date)
        TextView date;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
