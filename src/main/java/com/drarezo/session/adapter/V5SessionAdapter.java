/*
 * Keeps its own filtered copy of the sessions it is given and mirrors that copy into
 * V5SessionOperation, which holds the check mode and the checked sessions and redraws the list
 * whenever its state changes. Each bound row reads its session and the operation's state. Its
 * click and swipe-action handlers either pass the session on to the operation or write to the
 * session manager. Deleting a row marks the session hidden with no unread messages, saves it,
 * drops it from the copy, then has the session manager announce the change.
 */
package com.drarezo.session.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.log.MLog;
import com.drarezo.session.bean.V5SessionOperation;
import com.drarezo.session.bean.SessionSubtextBean;
import com.drarezo.session.chat.ChatMessageHelper;
import com.drarezo.util.TimeUtil;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.databinding.PSessionSessionItemBottomViewBinding;
import com.branoro.connect.databinding.PSessionSessionItemSurfaceViewBinding;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.McUri;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rows of the session list (chat tab, and the group and service-account aids): avatar, name,
 * last message or draft, time, mute and unread marks; swiped open, a row offers pin, mark read,
 * multi-select and delete. Sessions hidden from the list (deleted rows) are left out.
 */
public class V5SessionAdapter extends RecyclerSwipeAdapter<V5SessionAdapter.ViewHolder> {

    private final int aidType;
    /**
     * Holds the check mode and the checked sessions; the constructor makes any change to its state
     * redraw every row.
     */
    private final V5SessionOperation operation = new V5SessionOperation();
    /**
     * Only the sessions passed to submitList that were shown, in the order given.
     */
    private final List<IMSession> sessions = new ArrayList<>();
    /** Rows of the list's header adapter shown above these rows. */
    private int headerCount;

    public V5SessionAdapter(int aidType) {
        AppMethodBeat.i(240300);
        this.aidType = aidType;
        // Single mode lets only one row's swipe stay open at a time.
        setMode(Attributes.Mode.Single);
        operation.setOnStateChanged(this::notifyDataSetChanged);
        AppMethodBeat.o(240300);
    }

    public V5SessionOperation getV5Operation() {
        return operation;
    }

    public List<SwipeLayout> getOpenLayouts() {
        return mItemManger.getOpenLayouts();
    }

    /**
     * Added to each row's position before it reaches the operation's click handlers.
     */
    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    /**
     * Shows the loader's list (sticky sessions first, then by time, as the loader orders them).
     */
    public void submitList(List<IMSession> list) {
        AppMethodBeat.i(240301);
        sessions.clear();
        // Hidden sessions are dropped: of five sessions with two hidden, three rows appear.
        for (IMSession session : list) {
            if (session.isShown()) {
                sessions.add(session);
            }
        }
        // The operation gets a read-only snapshot, so later edits to sessions reach it only
        // through the next setSessions.
        operation.setSessions(Collections.unmodifiableList(new ArrayList<>(sessions)));
        // Open swipes are closed, since the rows under them may now hold other sessions.
        closeAllItems();
        notifyDataSetChanged();
        AppMethodBeat.o(240301);
    }

    /**
     * Deletes the checked sessions from the list (they come back with their next message).
     */
    public void removeChecked() {
        AppMethodBeat.i(240302);
        // Iterates a copy of the checked list, which is emptied only after the loop.
        for (IMSession session : new ArrayList<>(operation.getCheckList())) {
            session.setShown(false);
            session.setUnread(0);
            try {
                // A failed save is logged and the session still leaves this list.
                SessionManagerAccessor.getSessionManager().createOrUpdate(session);
            } catch (Exception e) {
                MLog.e(e);
            }
            sessions.remove(session);
        }
        operation.getCheckList().clear();
        operation.setSessions(new ArrayList<>(sessions));
        notifyDataSetChanged();
        // Runs after the local list and the operation are already updated.
        SessionManagerAccessor.getSessionManager().notifyChanged();
        AppMethodBeat.o(240302);
    }

    public int getAidType() {
        return aidType;
    }

    /**
     * The name shown for a session.
     */
    public String setTitle(IMSession session) {
        // Returns the session's name as is; onBindViewHolder uses it for the title.
        return session.getName();
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Id of the SwipeLayout inside each row, which the swipe library manages.
        return com.branoro.wrap.R.id.swipe;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_message_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppMethodBeat.i(240303);
        final IMSession session = sessions.get(position);
        // Lets the swipe library restore this position's open or closed state on a reused row.
        mItemManger.bindView(holder.itemView, position);
        PSessionSessionItemSurfaceViewBinding surface = holder.surface;
        PSessionSessionItemBottomViewBinding bottom = holder.bottom;

        surface.messageItemTitle.setText(setTitle(session));
        // Subtitle order: a non-empty draft wins; otherwise a message with no subtitle shows text
        // built from that message; otherwise the subtitle is shown, even if it is empty.
        String draft = session.getDraft();
        if (!TextUtils.isEmpty(draft)) {
            surface.messageItemSubtitle.setText(draft);
        } else if (session.getMessage() != null && TextUtils.isEmpty(session.getSubTitle())) {
            // A recalled message shows the recall notice in its place.
            surface.messageItemSubtitle.setText(session.getMessage().isRecalled() ? SessionSubtextBean.getSessionSubtext(holder.itemView.getContext(), session.getMessage())
                    : ChatMessageHelper.getCommonText(holder.itemView.getContext(), session.getMessage(), true));
        } else {
            surface.messageItemSubtitle.setText(session.getSubTitle());
        }
        // With no last time above zero the date is left blank.
        surface.messageItemDate.setText(session.getLast() > 0 ? TimeUtil.transformMessageTime(holder.itemView.getContext(), session.getLast()) : null);
        surface.messageItemMute.setVisibility(session.isMute() ? View.VISIBLE : View.GONE);
        // A muted session shows a dot for its unread messages instead of the count.
        surface.sessionHasNewMsg.setVisibility(session.getUnread() > 0 ? View.VISIBLE : View.GONE);
        surface.sessionHasNewMsg.setSelected(!session.isMute());
        // Pinned sessions draw their row in the selected state.
        surface.itemLayout.setSelected(session.isTop());
        loadIcon(surface, session);

        // In check mode every row shows a checkbox and swiping is off; outside it, swiping still
        // needs the operation to allow it.
        surface.checkboxWrapper.setVisibility(operation.isCheckMode() ? View.VISIBLE : View.GONE);
        surface.checkbox.setChecked(operation.isChecked(session));
        holder.swipe.setSwipeEnabled(operation.isSwipeEnabled() && !operation.isCheckMode());

        bottom.stickyTop.setText(session.isTop() ? R.string.session_unsticky : R.string.session_sticky);
        // Mark read is offered only while the session has unread messages.
        bottom.remarkTv.setVisibility(session.getUnread() > 0 ? View.VISIBLE : View.GONE);

        // With one header row, the first session reports row position 1.
        final int rowPosition = position + headerCount;
        surface.surfaceLayout.setOnClickListener(v -> operation.itemClick(session, rowPosition));
        bottom.stickyTop.setOnClickListener(v -> {
            holder.swipe.close(true);
            // Pinning toggles on an io thread; the result is ignored and errors are only logged.
            Completable.fromAction(() -> SessionManagerAccessor.getSessionManager().toggleTopSession(session.getSid(), null))
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> { }, MLog::e);
        });
        bottom.remarkTv.setOnClickListener(v -> {
            holder.swipe.close(true);
            operation.clearUnread(session);
        });
        // Starts multi-select from this row: the operation gets the click, check mode turns on and
        // this session's check is toggled.
        bottom.actionSelect.setOnClickListener(v -> {
            holder.swipe.close(true);
            operation.optionClick(holder.swipe, v, session, rowPosition);
            operation.enableCheck(true);
            operation.toggleCheck(session);
        });
        bottom.actionDelete.setOnClickListener(v -> {
            holder.swipe.close(true);
            // Replaces any earlier checks with just this session, so removeChecked deletes this
            // row alone.
            operation.getCheckList().clear();
            operation.getCheckList().add(session);
            removeChecked();
        });
        AppMethodBeat.o(240303);
    }

    private void loadIcon(PSessionSessionItemSurfaceViewBinding surface, IMSession session) {
        // A group chat gets the group avatar by session id; otherwise the session's icon URL is
        // used, and with no icon the avatar comes from the other user's id, or from the session id
        // when the user id is null.
        String appkey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(session.getSid());
        if (SidManagerAccessor.getSidManager().isGroupChat(session.getSid(), appkey, MIMClient.getAppKey())) {
            GlideUtil.loadGroupHead(surface.messageItemIcon, session.getSid());
        } else if (!TextUtils.isEmpty(session.getIcon())) {
            GlideUtil.loadHeadFromUrl(surface.messageItemIcon, session.getIcon());
        } else {
            // A contact's avatar, by the other user's id.
            GlideApp.with(surface.messageItemIcon)
                    .load(McUri.toUserUri(session.getUid() == null ? session.getSid() : session.getUid(), appkey).build())
                    .placeholder(com.branoro.wrap.R.drawable.wrap_default_profile_icon)
                    .error(com.branoro.wrap.R.drawable.wrap_default_profile_icon)
                    .into(surface.messageItemIcon);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final SwipeLayout swipe;
        final PSessionSessionItemSurfaceViewBinding surface;
        final PSessionSessionItemBottomViewBinding bottom;

        ViewHolder(View itemView) {
            super(itemView);
            // The row's root view must be a SwipeLayout, or this cast throws.
            swipe = (SwipeLayout) itemView;
            // The surface and bottom parts are bound from their own sub-layouts by id.
            surface = PSessionSessionItemSurfaceViewBinding.bind(itemView.findViewById(R.id.surface_layout));
            bottom = PSessionSessionItemBottomViewBinding.bind(itemView.findViewById(R.id.bottom_layout));
        }
    }
}
