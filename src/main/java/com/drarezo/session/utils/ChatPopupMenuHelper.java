/*
 * Builds and shows the long-press menu for a chat message bubble. One helper creates a fixed,
 * ordered list of menu actions from the chat environment. For each press, showMenu keeps only the
 * actions whose suit check accepts the message and position. It lists their labels in a
 * RecyclerView inside a CardView popup placed near the bubble, and a tap runs that action's action
 * method and then dismisses the popup. Every action receives the helper's env; the inner
 * (non-static) actions also reach the helper's chatAdapter, which stays null until setChatAdapter
 * is called.
 */
package com.drarezo.session.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.base.BaseActivity;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.coco.CocoHelperKt;
import com.drarezo.coco.TaskType;
import com.drarezo.favorites.Favorites;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.manager.NonTraceManagerKt;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.model.GroupMemberLiveData;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.chat.ChatEnv;
import com.drarezo.session.chat.ChatMessageHelper;
import com.drarezo.session.chat.V5ChatAdapter;
import com.drarezo.session.chat.V5ChatCellHolder;
import com.drarezo.session.model.ChatPopupMenuAction;
import com.drarezo.tanslate.TranslateHelper;
import com.drarezo.tanslate.TranslateResult;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.ResUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.ConnectApplication;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.UserAppAccess;
import com.branoro.datarangers.DataRangers;
import com.branoro.utils.AppUtil;
import com.branoro.wrap.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class ChatPopupMenuHelper {
    /**
     * Insertion order here is the order in which suitable items appear in the menu.
     */
    private List<ChatPopupMenuAction> actionList = new ArrayList<>();
    private ChatEnv env;
    /**
     * Null until setChatAdapter runs; DeleteAction checks for null and then skips only the list
     * update.
     */
    private V5ChatAdapter chatAdapter;

    /**
     * The env must be set before init, because WithdrawnAction reads its context, sid and group
     * flag while it is constructed.
     */
    public ChatPopupMenuHelper(ChatEnv env) {
        this.env = env;
        init(env);
    }

    /**
     * Tests every registered action in list order and returns a new list. On no match the list is
     * empty, never null.
     */
    private List<ChatPopupMenuAction> getPopupMenuActions(IMMessage message, int pos) {
        List<ChatPopupMenuAction> suitedActions = new ArrayList<>();
        for (ChatPopupMenuAction action : actionList) {
            if (action.suit(env, message, pos)) {
                suitedActions.add(action);
            }
        }
        return suitedActions;
    }

    /**
     * The isEmpty guard keeps a repeat call from adding duplicates. The three CocoAction entries
     * differ only in label resource and TaskType. WithdrawnAction takes the whole env, not just a
     * context, because it needs the session id to watch group membership.
     */
    private void init(ChatEnv env) {
        if (actionList.isEmpty()) {
            actionList.add(new AudioPlayModeAction(env.getContext()));
            actionList.add(new CopyAction(env.getContext()));
            actionList.add(new TransferAction(env.getContext()));
            actionList.add(new DeleteAction(env.getContext()));
            actionList.add(new WithdrawnAction(env));
            actionList.add(new FavoriteAction(env.getContext()));
            actionList.add(new ReplyAction(env.getContext()));
            actionList.add(new TranslateAction(env.getContext()));
            actionList.add(new CocoAction(env.getContext(), R.string.mc_chat_pop_menu_coco_task, TaskType.Mission));
            actionList.add(new CocoAction(env.getContext(), R.string.mc_chat_pop_menu_coco_schedule, TaskType.Schedule));
            actionList.add(new CocoAction(env.getContext(), R.string.mc_chat_pop_menu_coco_meeting, TaskType.Meeting));
            actionList.add(new MoreAction(env.getContext()));
        }
    }

    /**
     * True only for the TOMAN, COMMON and RICHTEXT subtypes. Copy, Transfer, Reply and the Coco
     * actions use it as their test for text content.
     */
    public static boolean isTextMsg(IMMessage message) {
        if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_TOMAN) {
            return true;
        }
        if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_COMMON) {
            return true;
        }
        if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_RICHTEXT) {
            return true;
        }

        return false;
    }

    /**
     * Coordinates come from getLocationInWindow and are passed with NO_GRAVITY, so they count from
     * the window's top-left corner. The caller must set the popup height first, because this
     * method compares against getHeight.
     */
    private void showAtLocation(PopupWindow popupWindow, View view) {
        int[] location = new int[2];
        View rootView = view.getRootView();
        view.getLocationInWindow(location);

        // If the popup fits above the anchor, its bottom sits on the anchor's top. Example: anchor
        // y=300, height 200 gives y=100. If it fits neither above nor below, it is centred.
        // Example: root height 250, anchor y=100 gives 100+200=300>250, so y=125-100=25. Otherwise
        // y stays at the anchor's top.
        if (location[1] >= popupWindow.getHeight()) {
            location[1] = location[1] - popupWindow.getHeight();
        } else if (location[1] + popupWindow.getHeight() > rootView.getHeight()) {
            location[1] = rootView.getHeight() / 2 - popupWindow.getHeight() / 2;
        }

        // The horizontal branch applies the same rule using the popup's width value and the root
        // view width.
        if (location[0] >= popupWindow.getWidth()) {
            location[0] = location[0] - popupWindow.getWidth();
        } else if (location[0] + popupWindow.getWidth() > rootView.getWidth()) {
            location[0] = rootView.getWidth() / 2 - popupWindow.getWidth() / 2;
        }
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    public void setChatAdapter(V5ChatAdapter chatAdapter) {
        this.chatAdapter = chatAdapter;
    }

    /**
     * Called per long-press. It returns without showing anything when no action suits the message.
     */
    public void showMenu(BaseActivity activity, V5ChatCellHolder holder,
                         IMMessage message, int position) {
        Context context = holder.itemView.getContext();

        List<ChatPopupMenuAction> actions = getPopupMenuActions(message, position);
        if (actions == null || actions.isEmpty()) {
            return;
        }
        // Compat padding leaves room inside the card for its 5px elevation shadow, so the shadow
        // is not clipped by the popup bounds.
        CardView popupView = new CardView(context);
        popupView.setUseCompatPadding(true);
        popupView.setCardElevation(5f);
        popupView.setRadius(5f);

        RecyclerView recyclerView = new RecyclerView(holder.itemView.getContext());
        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        PopListAdapter adapter = new PopListAdapter(actions);
        // Here pos is the tapped row's adapter position in the menu list, and the lambda forwards
        // it to the action. Dismissal follows the action, so the action runs while the popup is
        // still showing.
        adapter.setOnClickList((v, action, pos) -> {
            action.action(activity, holder, env, message, pos);
            popupWindow.dismiss();
        });
        recyclerView.setAdapter(adapter);
        popupView.addView(recyclerView);

        // measure(0,0) uses UNSPECIFIED specs on both axes, so the card reports the full height of
        // all rows. The height is capped at 90% of the root view. Example: with a root of 2000px,
        // a 2400px list is set to 1800px.
        popupView.measure(0, 0);
        popupWindow.setHeight(Math.min(popupView.getMeasuredHeight(), (int) (holder.bubbleLayout.getRootView().getHeight() * 0.9)));
        // This undoes the selected state set just before the popup is shown, whether the popup
        // closed by a tap or by an outside touch.
        popupWindow.setOnDismissListener(() -> {
            holder.bubbleLayout.setSelected(false);
        });
        // A non-null background is what lets outside touches dismiss the popup on older platform
        // versions, together with setOutsideTouchable below.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focusable lets the popup take the back key. The input-method settings keep the keyboard
        // from appearing or resizing the chat behind it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // Highlights the pressed bubble while the menu is open.
        holder.bubbleLayout.setSelected(true);
        showAtLocation(popupWindow, holder.bubbleLayout);
    }

    /**
     * The inflated simple_list_item_1 root is itself a TextView, which is why the cast in the
     * constructor holds.
     */
    private static class PopListHolder extends RecyclerView.ViewHolder {

        TextView text;

        public PopListHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView;
        }
    }

    /**
     * Holds a reference to the filtered list that showMenu built for this one popup.
     */
    private static class PopListAdapter extends RecyclerView.Adapter<PopListHolder> {

        private List<ChatPopupMenuAction> actions;

        private OnItemClickListener mOnClickListener;

        public PopListAdapter(List<ChatPopupMenuAction> actions) {
            this.actions = actions;
        }

        @Override
        public int getItemCount() {
            return actions.size();
        }

        @NonNull
        @Override
        public PopListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createPopListHolder(parent, viewType);
        }

        public void setOnClickList(OnItemClickListener onClickListener) {
            this.mOnClickListener = onClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull PopListHolder holder, int position) {
            final ChatPopupMenuAction action = actions.get(position);
            // The background is reapplied on every bind so each row gets the theme's selectable
            // press feedback.
            holder.text.setBackground(ResUtils.getAttrDrawable(holder.itemView.getContext(), com.daasuu.bl.R.attr.selectableItemBackground));
            // Each action's toString returns its localized label, so the row text comes from a
            // string resource.
            holder.text.setText(action.toString());
            holder.text.setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    // Reads the position at click time, not at bind time, and passes it to the
                    // listener set by showMenu.
                    mOnClickListener.onItemClick(v, action, holder.getAdapterPosition());
                }
            });
        }

        @NonNull
        public PopListHolder createPopListHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            return new PopListHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        public interface OnItemClickListener {
            void onItemClick(View v, ChatPopupMenuAction action, int pos);
        }

    }

    /**
     * Keeps the context each action uses to resolve its menu label.
     */
    private static class BaseAction {
        protected Context context;

        BaseAction(Context context) {
            this.context = context;
        }
    }

    /**
     * Copies the message's common text as plain text. If the clipboard service is null it does
     * nothing.
     */
    static
    class CopyAction extends BaseAction implements ChatPopupMenuAction {
        CopyAction(Context context) {
            super(context);
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int pos) {
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                ClipData clipData = ClipData.newPlainText(null, ChatMessageHelper.getCommonText(activity, message));
                cmb.setPrimaryClip(clipData);
            }
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int pos) {
            return isTextMsg(message);
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.connect.R.string.mc_chat_pop_menu_cop);
        }
    }

    /**
     * Non-static so its subscriber can reach the helper's chatAdapter.
     */
    class DeleteAction extends BaseAction implements ChatPopupMenuAction {
        DeleteAction(Context context) {
            super(context);
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int pos) {
            // The chain is bound to the chat's lifecycle, and results are observed on the main
            // thread so the adapter is changed on the UI thread. Errors only go to the log.
            ChatMessageHelper.deleteMessage(message, pos)
                    .compose(env.getLifecycleProvider().bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(message1 -> {
                        if (chatAdapter != null) {
                            chatAdapter.delete(message1);
                        }
                    }, MLog::e);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int pos) {
            // Messages marked by isNonTrackMsg are never deletable. A null env counts as writable.
            if (NonTraceManagerKt.isNonTrackMsg(message)) return false;
            return null == env || !env.isReadOnly();
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.connect.R.string.mc_chat_pop_menu_delete);
        }
    }

    /**
     * The suit checks run in order: non-track messages are excluded first, text messages are
     * always allowed, and other types must pass canForward. Images also need image access.
     */
    static
    class TransferAction extends BaseAction implements ChatPopupMenuAction {
        TransferAction(Context context) {
            super(context);
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int pos) {
            ChatMessageHelper.forwardMessage(activity, message);
            // The analytics event is sent after forwarding starts and records whether the chat is
            // a group.
            DataRangers.Companion.clickButtonForward(env.isGroupChat());
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int pos) {
            if (NonTraceManagerKt.isNonTrackMsg(message)) {
                return false;
            }

            if (isTextMsg(message)) {
                return true;
            }

            if (!ChatMessageHelper.canForward(message)) {
                return false;
            }
            if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_IMAGE && !UserAppAccess.hasImageAccess()) {
                return false;
            }
            return true;
        }


        @Override
        public String toString() {
            return context.getString(com.branoro.connect.R.string.mc_chat_pop_menu_transfer);
        }
    }

    /**
     * Non-static inner class. In group chats it creates membership LiveData for the current user
     * and observes it, scoped to the activity; suit reads the latest value through getValue. The
     * cast needs env's context to be a FragmentActivity.
     */
    class WithdrawnAction extends BaseAction implements ChatPopupMenuAction, Observer<Member> {
        private GroupMemberLiveData mGroupMemberLiveData;

        WithdrawnAction(ChatEnv env) {
            super(env.getContext());
            if (env.isGroupChat()) {
                mGroupMemberLiveData = new GroupMemberLiveData(env.getContext(), env.getSid(), MucSdk.uid(), MucSdk.appKey());
                mGroupMemberLiveData.observe((FragmentActivity) env.getContext(), this);
            }
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int pos) {
            // The recall request is sent with the last name stored on the application object.
            String userName = ((ConnectApplication) activity.getAppContext()).getLastName();
            ChatMessageHelper.recall(activity, message, userName);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int pos) {
            // Read-only chats and a null env never allow recall.
            if (null == env || env.isReadOnly()) {
                return false;
            }
            // These subtypes can never be recalled, even by their sender.
            if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_RED_PACKET
                    || message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_ZOOM_CONFERENCE
                    || message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_ZOOM_CONFERENCE_END
                    || message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO_CONFERENCE) {
                return false;
            }
            // 自己发的消息，或群聊中非角色"3"的成员可撤回他人消息
            if (message.isSender() || (BuildConfigHelper.fManagerRecall() &&
                    env.isGroupChat() && mGroupMemberLiveData.getValue() != null &&
                    !Member.DEFAULT.equals(mGroupMemberLiveData.getValue().getRole()))) {
                // Both paths need a successfully delivered message with a non-empty mid. The
                // manager path also needs the feature flag, a group chat, a loaded member value
                // and a role other than Member.DEFAULT. Until the member value loads, only the
                // user's own messages qualify.
                if (message.getDeliveryStateType() != IMMessage.DeliveryState.MSG_SEND_SUCCESS) {
                    return false;
                }
                if (TextUtils.isEmpty(message.getMid())) return false;
                return true;
            }
            return false;
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.connect.R.string.mc_chat_pop_menu_withdrawn);
        }

        @Override
        public void onChanged(@Nullable Member member) {

        }
    }

    /**
     * Stores the message as a favourite with the chat's name, then sends an analytics event with
     * the group flag.
     */
    static
    class FavoriteAction extends BaseAction implements ChatPopupMenuAction {
        FavoriteAction(Context context) {
            super(context);
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int pos) {
            Favorites.Companion.getInstance(activity).addFavorite(activity, env.getName(), null, message);
            DataRangers.Companion.clickButtonCollect(env.isGroupChat());
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int pos) {
            //判断此类型是否可收藏
            return Favorites.Companion.canFav(message.getMessageSubType());
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.connect.R.string.mc_chat_pop_menu_favorite);
        }
    }

    /**
     * Offered only in writable group chats, for text messages that someone else sent.
     */
    static class ReplyAction extends BaseAction implements ChatPopupMenuAction {

        ReplyAction(Context context) {
            super(context);
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int pos) {
            ChatMessageHelper.reply(activity, message);
            DataRangers.Companion.clickButtonReply(env.isGroupChat());
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int pos) {
            //此聊天是否为只读模式
            if (env.isReadOnly()) return false;
            //判断消息类型是否为文本消息
            if (!isTextMsg(message)) return false;
            //判断是否为群聊
            if (!env.isGroupChat()) return false;
            return !message.isSender();
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.connect.R.string.mc_chat_pop_menu_reply);
        }

    }

    /**
     * If the holder's audio view is playing, it switches output to the speaker; otherwise it
     * starts playback of this message. asAudioHolder relies on suit having limited the action to
     * audio messages.
     */
    static
    class AudioPlayModeAction extends BaseAction implements ChatPopupMenuAction {

        AudioPlayModeAction(Context context) {
            super(context);
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int pos) {
            if (holder.asAudioHolder().audioView.isPlaying()) {
                holder.asAudioHolder().audioView.changeToSpeaker();
            } else {
                holder.asAudioHolder().audioView.play(message);
            }
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int pos) {
            //判断消息类型是否为语音消息
            if (message.getMessageSubType() != MessageType.SubType.MESSAGE_CHAT_AUDIO) return false;
            //判断是否启用语音进度功能
            return BuildConfigHelper.fAudioProgress();
        }

        @Override
        public String toString() {
            return context.getString(R.string.mc_chat_pop_menu_audio_speaker);
        }
    }

    /**
     * Shows a loading state, then translates the message's common text on the chat pool. On
     * success the translation is saved on the message and persisted before the UI shows it.
     */
    static
    class TranslateAction extends BaseAction implements ChatPopupMenuAction {

        TranslateAction(Context context) {
            super(context);
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int pos) {
            holder.translateLayout.showLoading();
            // There is no observeOn, so the callbacks can arrive off the main thread. Every view
            // update below is therefore wrapped in runOnUiThread.
            TranslateHelper.Companion.translate(activity, ChatMessageHelper.getCommonText(activity, message))
                    .subscribeOn(AppUtil.chatPool())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new McObserver<TranslateResult>(activity) {
                        @Override
                        public void onSuccess(TranslateResult result) throws Exception {
                            if (result.isSuccess()) {
                                // Saving under this local ext key and calling createOrUpdate keeps
                                // the translation with the stored message.
                                message.setLocalExtValue("extra_translate_content", result.getTranslation());
                                MessageManagerAccessor.getMessageManager().createOrUpdate(message);
                                activity.runOnUiThread(() -> {
                                    holder.translateLayout.translateDone(result.getTranslation());
                                });
                            } else {
                                // A completed call that reports failure shows the result's
                                // description as a toast as well as the failed state.
                                activity.runOnUiThread(() -> {
                                    holder.translateLayout.translateFailed();
                                    ToastUtils.showShort(activity, result.getDesc());
                                });
                            }
                        }


                        @Override
                        public void onFailed(Throwable throwable) {
                            // Transport or other errors mark the layout as failed and are logged,
                            // with no toast.
                            activity.runOnUiThread(() -> holder.translateLayout.translateFailed());
                            MLog.e(throwable);
                        }

                        @Override
                        public void report(Context c, Throwable t) {

                        }
                    });
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int pos) {
            return TranslateHelper.Companion.suit(env.getContext(), message);
        }

        @Override
        public String toString() {
            return context.getString(R.string.mc_chat_pop_menu_translate);
        }
    }

    /**
     * Switches the chat into multi-select mode through env. It is hidden for local messages
     * without a mid, red packets, non-track messages and read-only chats.
     */
    static
    class MoreAction extends BaseAction implements ChatPopupMenuAction {

        MoreAction(Context context) {
            super(context);
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int pos) {
            env.selectMessage(true);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int pos) {
            //本地消息不能多选
            if (TextUtils.isEmpty(message.getMid())) return false;
            //红包消息 不能多选
            if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_RED_PACKET)
                return false;
            //不追踪的消息屏蔽此功能
            if (NonTraceManagerKt.isNonTrackMsg(message)) return false;
            return null == env || !env.isReadOnly();
        }

        @Override
        public String toString() {
            return context.getString(com.branoro.connect.R.string.mc_chat_pop_menu_more);
        }
    }

    /**
     * One class serves all three task types and keeps its own context, label resource and
     * TaskType, since it does not extend BaseAction.
     */
    static
    class CocoAction implements ChatPopupMenuAction {
        int nameRes;
        TaskType taskType;
        Context context;

        public CocoAction(Context context, int nameRes, TaskType taskType) {
            this.nameRes = nameRes;
            this.taskType = taskType;
            this.context = context;
        }

        @Override
        public void action(BaseActivity activity, V5ChatCellHolder holder, ChatEnv env, IMMessage message, int pos) {
            // Passes this instance's taskType, so each of the three menu entries creates its own
            // kind of task.
            createAction(activity, env, message, taskType);
        }

        @McAspect
        private void createAction(BaseActivity context, ChatEnv env, IMMessage message, TaskType taskType) {
            CocoHelperKt.createTask(context, env.getSid(), message, taskType);
        }

        @Override
        public boolean suit(ChatEnv env, IMMessage message, int pos) {
            return checkCocoSuit(env, message, pos, taskType);
        }

        @McAspect
        private boolean checkCocoSuit(ChatEnv env, IMMessage message, int pos, TaskType taskType) {
            // Only the permission that matches this instance's taskType counts. Example: the
            // Meeting entry appears only when hasCOCO_TO_MEETING is true, whatever the other two
            // permissions are.
            boolean hasPermission = (UserAppAccess.hasCOCO_TO_TASK() && taskType == TaskType.Mission)
                    || (UserAppAccess.hasCOCO_TO_MEETING() && taskType == TaskType.Meeting)
                    || (UserAppAccess.hasCOCO_TO_SCHEDULE() && taskType == TaskType.Schedule);
            // Accepts the text subtypes from isTextMsg plus images.
            boolean msgTypeIsAllowFilter = isTextMsg(message)
                    || message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_RICHTEXT
                    || message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_IMAGE;
            // The feature switch, the permission and the message type must all hold for the entry
            // to appear.
            return CocoHelperKt.isCocoEnable()
                    && hasPermission
                    && msgTypeIsAllowFilter;
        }

        @Override
        public String toString() {
            return context.getString(nameRes);
        }
    }

}
