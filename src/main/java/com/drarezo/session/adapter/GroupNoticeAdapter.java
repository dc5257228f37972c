/*
 * Binds group-notification rows read from a message cursor. Each row is parsed into a message, and
 * the notification subtype, read together with the JSON body, picks the action text. Invite
 * notices show the sender with accept/reject controls, or a recorded result in place of those
 * controls. Every other subtype hands off to render, which builds team info off the main thread
 * and applies it back on the main thread. Two caches live as long as the adapter: sender lookups
 * keyed by user id, and team info keyed by message id. boundMessages records the last message
 * bound to each holder, so late async results for a recycled holder are dropped.
 */
package com.drarezo.session.adapter;

import android.database.Cursor;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.provider.ImProvider;
import com.drarezo.session.adapter.holder.GroupNoticeHolder;
import com.drarezo.util.TimeUtil;
import com.drarezo.widget.adapter.RecyclerViewCursorAdapter;
import com.branoro.ConnectApplication;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.glide.GlideUtil;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AppUtil;
import com.branoro.utils.OrgUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupNoticeAdapter extends RecyclerViewCursorAdapter<GroupNoticeHolder> {
    /**
     * Receives accept/reject taps. It may stay null, and then taps do nothing.
     */
    private OnActionListener mOnActionListener;
    /**
     * Sender lookups keyed by user id, filled on first bind. A null result from the DAO is stored
     * too, so containsKey stops repeated lookups for users that were not found.
     */
    private HashMap<String,OrganizationUser>userMaps;
    /**
     * Team info built by render, keyed by message id. Once an entry is stored, later binds of the
     * same message skip parsing the body.
     */
    private SparseArray<TeamInfo>teamInfoMaps;
    /**
     * Maps each holder to the message from its latest bind. render compares against this by
     * identity before touching the holder.
     */
    private final HashMap<GroupNoticeHolder, IMMessage> boundMessages = new HashMap<>();
    public GroupNoticeAdapter(Cursor cursor) {
        super(cursor);
        AppMethodBeat.i(58785);
        userMaps = new HashMap<String, OrganizationUser>();
        teamInfoMaps = new SparseArray<TeamInfo>();
        AppMethodBeat.o(58785);
    }
    @Override
    public String getIdColumnName() {
        // Column name handed to the cursor base adapter as its id column.
        return "id";
    }

    @NonNull
    @Override
    public GroupNoticeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(58786);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_group_notice_item, parent, false);
        GroupNoticeHolder holder = new GroupNoticeHolder(view);

        AppMethodBeat.o(58786);
        return holder;
    }

    @Override
    protected void onBindViewHolder(GroupNoticeHolder holder, Cursor cursor) {
        AppMethodBeat.i(58787);
        // Fills a fresh message from the cursor's current row, so each bind gets its own object
        // for the click lambdas below to capture.
        IMMessage message = ImProvider.parseCursor(cursor,new IMMessage());
        boundMessages.put(holder, message);
        // A thirteen-digit value is taken as milliseconds and anything else as seconds. For
        // example, 1234567890 has 10 digits and becomes 1234567890000 ms before formatting.
        long timestamp = String.valueOf(message.getTimestamp()).length() == 13 ?
                message.getTimestamp() : message.getTimestamp() * 1000L;
        holder.tv_notice_time.setText(TimeUtil.formatDateMDHM(timestamp));
        // Accept/reject controls show only for invite notices at first. The invite branch below
        // may hide them again once a result is recorded.
        holder.view_operation.setVisibility(message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MEMBER_APPLY_INVITE ?
                View.VISIBLE : View.GONE);

        // If the body is not a JSON object, the whole switch is skipped. Only the time and
        // operation visibility above apply, and the listeners below are still attached.
        try {
            JSONObject object = new JSONObject(message.getBody());
            switch (message.getMessageSubType()) {
                case MESSAGE_NOTIFICATION_GROUP_MEMBER_APPLY_INVITE://群邀请加入
                    //群邀请请求状态
                    String applyStatus = null;
                    // The recorded result lives in the message's local extension JSON. Once that
                    // string is non-empty, applyStatus is non-null, because optString never
                    // returns null.
                    if(message.getMsgLocalExt() != null && !message.getMsgLocalExt().equals("")) {
                        JSONObject extObj = new JSONObject(message.getMsgLocalExt());
                        applyStatus = extObj.optString("applyTeamResult");
                    }
                    // A recorded result replaces the accept/reject controls with a status label.
                    // Codes 1 to 4 pick the label, and any other code leaves its text unchanged.
                    if(applyStatus != null) {
                        holder.tv_action.setVisibility(View.VISIBLE);
                        holder.view_operation.setVisibility(View.GONE);
                        if (applyStatus.equals("1")) {
                            holder.tv_action.setText(R.string.mc_agree);
                        } else if (applyStatus.equals("2")) {
                            holder.tv_action.setText(R.string.mc_other_agree);
                        }else if(applyStatus.equals("3")) {
                            holder.tv_action.setText(R.string.mc_deny);
                        }else if(applyStatus.equals("4")) {
                            holder.tv_action.setText(R.string.mc_other_deny);
                        }
                    }else {
                        holder.tv_action.setVisibility(View.GONE);
                        holder.view_operation.setVisibility(View.VISIBLE);
                    }
                    // The text is the localized apply-join prefix followed by the team name from
                    // the body.
                    holder.tv_notice_action.setText(holder.itemView.getContext().getString(R.string.mc_apply_join)+object.optString("teamname"));

                    String userId = object.optString("from");
                    String accountApp = object.optString("fapp");
                    // Only the first bind for a given user queries the DAO, and it does so
                    // synchronously on the binding thread.
                    if(!userMaps.containsKey(userId)){
                        OrganizationUser organizationUser= OrganizationUserDao.getInstance().searchUserByUid(userId,accountApp);
                        userMaps.put(userId,organizationUser);
                    }

                    holder.tv_notice_position.setVisibility(View.VISIBLE);

                    GlideUtil.createContactHead(holder.img_notice_head,userId);
                    // Shows the directory name when the user was found, and falls back to the raw
                    // user id otherwise.
                    if(userMaps.get(userId)!=null){
                        holder.tv_notice_name.setText(userMaps.get(userId).getCn());
                    }else {
                        holder.tv_notice_name.setText(userId);
                    }
                    // Passes the cached user, which may be null, to set the subtitle text.
                    OrgUtils.setShowSubtitle(holder.tv_notice_position,userMaps.get(userId));
                    break;
                case MESSAGE_NOTIFICATION_GROUP_P2P_JOINED://加入群
                    String owner = object.optString("owner");
                    // Compares the body's owner with the current user's id to tell a created group
                    // from a joined one.
                    if(owner!=null&&owner.equals(ConnectApplication.getInstance().getLastUid())){
                        holder.tv_notice_action.setText(R.string.message_you_have_create_group);
                    }else {
                        holder.tv_notice_action.setText(R.string.message_you_have_join_in_group);
                    }
                    render(holder,message);
                    break;
                case MESSAGE_NOTIFICATION_GROUP_REJECT_INVITE:
                    holder.tv_notice_action.setText(R.string.mc_admin_deny_join);
                    render(holder,message);
                    break;
                case MESSAGE_NOTIFICATION_GROUP_P2P_LEAVED://离开
                case MESSAGE_NOTIFICATION_GROUP_MEMBER_REMOVED:
                    // optInt yields 0 when reason is absent, so only an explicit 1 reads as
                    // removed and every other value reads as leaving.
                    int reason = object.optInt("reason");
                    if(reason == 1){
                        holder.tv_notice_action.setText(R.string.message_you_have_be_removed_group);
                    }else {
                        holder.tv_notice_action.setText(R.string.message_you_have_leave_group);
                    }
                    render(holder,message);
                    break;
                case MESSAGE_NOTIFICATION_GROUP_DISMISSED://解散群
                    holder.tv_notice_action.setText(R.string.mc_the_gorup_has_been_released);
                    render(holder,message);
                    break;
                // Unknown subtypes still get a generic label and the team-info render.
                default:
                    //默认的兜底
                    holder.tv_notice_action.setText(R.string.mc_group_notice_unknow);
                    render(holder,message);
                    break;

            }
        }catch(JSONException e){
            e.printStackTrace();
        }

        // Listeners are replaced on every bind, so each tap reports the message this holder shows
        // now.
        holder.tv_notice_accept.setOnClickListener(v->{
            AppMethodBeat.i(58795);
            if(mOnActionListener!=null){
                mOnActionListener.onAccept(message);
            }
            AppMethodBeat.o(58795);
        });
        holder.tv_notice_reject.setOnClickListener(v -> {
            AppMethodBeat.i(58794);
            if(mOnActionListener!=null){
                mOnActionListener.onReject(message);
            }
            AppMethodBeat.o(58794);
        });
        AppMethodBeat.o(58787);
    }

    /**
     * Builds or reuses the TeamInfo for a message on the scheduler from AppUtil.sessionPool() and
     * applies it on the main thread. A body parse failure inside the callable goes to the error
     * callback, which shows the session id and a default group head instead. Both callbacks
     * rewrite the time and hide the subtitle and status label.
     */
    private void render(GroupNoticeHolder holder, IMMessage message) {
        AppMethodBeat.i(58788);
        Flowable.fromCallable(()->{
            AppMethodBeat.i(58793);
            // A cache hit returns without reparsing the body.
            TeamInfo teamInfo = teamInfoMaps.get(message.getId());
            if(null!=teamInfo){
                AppMethodBeat.o(58793);
                return teamInfo;
            }

        JSONObject object = new JSONObject(message.getBody());
            teamInfo= new TeamInfo();
            teamInfo.setTeam_id(object.optString("team_id"));
            // Joined notices carry the team name under "name", while every other subtype that
            // reaches here reads "teamname".
            if(message.getMessageSubType()==MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_P2P_JOINED){
                teamInfo.setName(object.optString("name"));
            }else {
                teamInfo.setName(object.optString("teamname"));
            }
            teamInfoMaps.put(message.getId(),teamInfo);
            AppMethodBeat.o(58793);
            return teamInfo;
        })
        .subscribeOn(AppUtil.sessionPool())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(teamInfo -> {
            AppMethodBeat.i(58792);
            // If the holder has since been rebound to another message, this result is stale and
            // must not overwrite its views.
            if (boundMessages.get(holder) != message) {
                AppMethodBeat.o(58792);
                return;
            }
            long timestamp = String.valueOf(message.getTimestamp()).length() == 13 ?
                    message.getTimestamp() : message.getTimestamp() * 1000L;
            holder.tv_notice_time.setText(TimeUtil.formatDateMDHM(timestamp));
            GlideUtil.loadGroupHead(holder.img_notice_head, teamInfo);
            holder.tv_notice_name.setText(teamInfo.getName());
            holder.tv_notice_position.setVisibility(View.GONE);
            holder.tv_action.setVisibility(View.GONE);
            AppMethodBeat.o(58792);
        },t->{
            AppMethodBeat.i(58791);
            // Same staleness check as the success path, applied to the fallback display.
            if (boundMessages.get(holder) != message) {
                AppMethodBeat.o(58791);
                return;
            }
            long timestamp = String.valueOf(message.getTimestamp()).length() == 13 ?
                    message.getTimestamp() : message.getTimestamp() * 1000L;
            holder.tv_notice_time.setText(TimeUtil.formatDateMDHM(timestamp));
            holder.tv_notice_name.setText(message.getSId());
            GlideUtil.loadGroupHead(holder.img_notice_head,"");
            holder.tv_notice_position.setVisibility(View.GONE);
            holder.tv_action.setVisibility(View.GONE);
            AppMethodBeat.o(58791);
        });
        AppMethodBeat.o(58788);
    }

    /**
     * Sets the single receiver of accept/reject taps. A later call replaces the previous one.
     */
    public void setOnActionClickListener(OnActionListener listener) {
        mOnActionListener = listener;
    }
    /**
     * Callbacks for the invite controls. Each is passed the message that was bound when the tap's
     * listener was attached.
     */
    public interface OnActionListener{
        void onAccept(IMMessage message);
        void onReject(IMMessage message);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String applicationId);
    }
}
