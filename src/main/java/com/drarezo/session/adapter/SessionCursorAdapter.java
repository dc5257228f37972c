/*
 * Shows rows of a session Cursor in a RecyclerView, with swipe support from
 * RecyclerViewCursorSwipeAdapter. onCreateViewHolder inflates fragment_message_item and wraps it
 * in a ViewHolder whose fields ButterKnife fills. The untyped
 * onBindViewHolder(RecyclerView.ViewHolder, Cursor) casts the holder and hands it to the typed
 * overload. That overload parses the cursor's current row into an IMSession and sets the title and
 * icon. getIdColumnName and getSwipeLayoutResourceId give the base class the cursor's id column
 * and the swipe view's id.
 */
package com.drarezo.session.adapter;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.provider.ImProvider;
import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.drarezo.widget.adapter.RecyclerViewCursorSwipeAdapter;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class SessionCursorAdapter extends RecyclerViewCursorSwipeAdapter {

    public SessionCursorAdapter(Cursor cursor) {
        super(cursor);
        AppMethodBeat.i(56175);
        // Each item id must stay tied to its row, so RecyclerView can keep holders and animations
        // matched across cursor changes. RecyclerView throws if this is called after observers are
        // registered, which is why it runs in the constructor.
        setHasStableIds(true);
        // Single mode lets only one item's swipe layout stay open at a time.
        setMode(Attributes.Mode.Single);
        AppMethodBeat.o(56175);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        AppMethodBeat.i(56178);
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        onBindViewHolder((ViewHolder) holder, cursor);
        AppMethodBeat.o(56178);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        AppMethodBeat.i(56179);
        ViewHolder holder = onCreateSessionViewHolder(parent, viewType);
        AppMethodBeat.o(56179);
        return holder;
    }

    @Override
    public String getIdColumnName() {
        // Column name handed to the base class as the cursor's id column.
        return "id";
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Same swipe view id the holder binds into its swipe field; the position is not used.
        return R.id.swipe;
    }

    protected void onBindViewHolder(ViewHolder holder, Cursor cursor) {
        AppMethodBeat.i(56177);

        // Fills a fresh IMSession from the row the cursor is on, so nothing carries over between
        // binds.
        IMSession session = ImProvider.parseCursor(cursor, new IMSession());

        // The title shows the session's uid, and the icon is always the fixed error drawable.
        holder.messageItemTitle.setText(session.getUid());
        holder.messageItemIcon.setImageResource(R.drawable.wrap_default_image_error);

        AppMethodBeat.o(56177);

    }

    @NonNull
    public ViewHolder onCreateSessionViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(56176);
        // This layout must contain every id the ViewHolder binds, or ButterKnife.bind throws while
        // the holder is built.
        final int layout = com.branoro.connect.R.layout.fragment_message_item;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layout, parent, false);
        ViewHolder vh = new ViewHolder(view);


        AppMethodBeat.o(56176);
        return vh;
    }


    /**
     * Fields are package-private so the ViewBinding class in the same package can assign them when
     * ButterKnife.bind runs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.branoro.news.R.id.action_select)
        TextView actionSelect;
        @BindView(com.branoro.connect.R.id.sticky_top)
        TextView stickyTop;
        @BindView(com.branoro.connect.R.id.remark_tv)
        TextView remarkTv;
        @BindView(com.branoro.connect.R.id.action_delete)
        TextView actionDelete;
        @BindView(com.daasuu.bl.R.id.checkbox)
        CheckBox checkbox;
        @BindView(com.branoro.connect.R.id.message_item_icon)
        ImageView messageItemIcon;
        @BindView(com.branoro.connect.R.id.message_item_title)
        TextView messageItemTitle;
        @BindView(com.branoro.connect.R.id.message_item_subtitle)
        EmojiconTextView messageItemSubtitle;
        @BindView(com.branoro.connect.R.id.message_item_date)
        TextView messageItemDate;
        @BindView(com.branoro.connect.R.id.session_has_new_msg)
        View sessionHasNewMsg;
        @BindView(com.branoro.connect.R.id.message_item_mute)
        AppCompatImageView messageItemMute;
        @BindView(com.branoro.connect.R.id.surface_layout)
        FrameLayout surfaceLayout;
        @BindView(R.id.swipe)
        SwipeLayout swipe;

        public ViewHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(49153);
            // The returned Unbinder is not kept, so the views stay bound for the holder's whole
            // life.
            ButterKnife.bind(this, itemView);
            AppMethodBeat.o(49153);
        }
    }
}
