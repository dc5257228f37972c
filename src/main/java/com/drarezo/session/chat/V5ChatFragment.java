package com.drarezo.session.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.aop.CustomAspect;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.coco.CocoHelperKt;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.favorites.Favorites;
import com.drarezo.favorites.MergeMsgListActivity;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.listener.NonTraceMessageListener;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.im.api.manager.NonTraceManagerKt;
import com.drarezo.im.api.manager.AudioManagerProvider;
import com.drarezo.im.api.manager.ChatManagerProvider;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.biz.GroupBulletin;
import com.drarezo.im.utils.GsonHelper;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.IMFileEvent;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.activity.ChatFileActivity;
import com.drarezo.session.activity.ImageViewerActivity;
import com.drarezo.session.activity.MapActivity;
import com.drarezo.session.activity.MessageReadStateActivityV5;
import com.drarezo.session.roaming.Roaming;
import com.drarezo.session.setting.GroupSettingActivity;
import com.drarezo.session.utils.ChatPopupMenuHelper;
import com.drarezo.session.widget.RichQuoteTextLayout;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.bean.ChatBean;
import com.branoro.bean.MessageBuilder;
import com.branoro.bean.MucServerListBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.R;
import com.branoro.fragment.McBaseFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.McUri;
import com.branoro.utils.AppUtil;
import com.branoro.utils.NetDiskUtil;
import com.branoro.widget.watermark.WaterContainer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;

public class V5ChatFragment extends McBaseFragment implements IChatFragment {
    /**
     * Page size for every history query. A returned page shorter than this marks that direction as
     * exhausted.
     */
    public static final int PAGE_SIZE = 15;
    /**
     * The unread tip is shown only when more than this many messages are unread, so with 15 or
     * fewer it never appears.
     */
    public static final int LAST_UNREAD_RECORD = 15;
    public static final int IMAGE_VIEWER_REQUEST_CODE = 1;
    /**
     * IDLE, UP_LOAD_MORE and DOWN_LOAD_MORE are single bits, so loadingMsgData and noMoreData can
     * track each load direction on its own; for example loadingMsgData == 2 means an upward load
     * is running while a downward one (4) may still start.
     */
    private static final int IDLE = 1;//        0001
    private static final int UP_LOAD_MORE = 2;//0010
    private static final int DOWN_LOAD_MORE = 4;//0100

    @BindView(R.id.chat_list_view)
    RecyclerView chatListView;
    @BindView(R.id.chat_layout)
    FrameLayout chatLayout;
    @BindView(R.id.chat_unread_layout)
    View chatUnreadLayout;
    @BindView(R.id.chat_unread_tv)
    TextView chatUnreadTv;
    @BindView(R.id.chat_new_msg_layout)
    View chatNewMsgLayout;
    @BindView(R.id.chat_new_msg_tv)
    TextView chatNewMsgTv;
    @BindView(R.id.chat_tips_layout)
    View chatTipsLayout;
    @BindView(R.id.chat_tips_head_iv)
    ImageView chatTipsHeadIv;
    /**
     * Set by scrollUpTo so that the next upward onScrolled, caused by that programmatic scroll,
     * does not start an older-history load; that first event consumes the flag.
     */
    private boolean skipUpLoadMore;
    private LinearLayoutManager linearLayoutManager;
    private V5ChatAdapter mChatAdapter;
    /**
     * Bitmask of load directions currently in flight. The bit is set when getIMMessageList starts
     * a load and cleared in onFinal.
     */
    private int loadingMsgData;
    /**
     * Bitmask of directions that returned a short page. Only roamingSyncDone resets it.
     */
    private int noMoreData;
    /**
     * Set by an avatar long-click so that the ACTION_UP ending that press does not hide the panel
     * and keyboard.
     */
    private boolean skipTouch = false;

    private IMMessage locationMsg;
    private Bundle mReenterState;

    private List<IMMessage> atMeMsgList;
    private IMMessage firstUnReadMsg;
    TextView mAVChatTip;

    private static JoinPoint.StaticPart startVCardJoinPoint;

    /**
     * Re-evaluates the chat watermark each time user access changes, tied to this fragment's
     * lifecycle. An empty watermark string leaves the current foreground as it is; losing the
     * permission removes it.
     */
    @McAspect
    private void addWaterMarkDrawable(FrameLayout chatLayout, String sid, String name) {
        UserAppAccess.addObserver(getLifecycle(), () -> {
            if (UserAppAccess.hasBGWaterMark()) {
                String watermarkStr = WaterMarkHelperKt.getChatWaterMarkBySid(getContext(), sid, MucSdk.uid(), MucSdk.curUserInfo().getName(), name);
                if (!TextUtils.isEmpty(watermarkStr)) {
                    chatLayout.setForeground(WaterContainer.getDefaultDrawable(getContext(), watermarkStr));
                }
            } else {
                chatLayout.setForeground(null);
            }
        });
    }


    /**
     * 检查撤回
     */
    private void checkReEditExpire() {
        // Runs every 500 ms from startTimer. Visible recalled text rows whose recall time limit
        // has passed are rebound so the row reflects the expired window.
        if (isResumed()) {
            int firstIndex = linearLayoutManager.findFirstVisibleItemPosition();
            int lastIndex = linearLayoutManager.findLastVisibleItemPosition();
            // findFirstVisibleItemPosition returns a negative value when nothing is laid out,
            // which skips the loop.
            if (firstIndex >= 0) {
                for (; firstIndex <= lastIndex; firstIndex++) {
                    IMMessage message = mChatAdapter.getItem(firstIndex);
                    if (message.isRecalled() && MessageType.isTextType(message.getMessageSubType()) && !ChatMessageHelper.isInRecallTimeLimit(message)) {
                        chatListView.post(() -> mChatAdapter.notifyItemChanged(mChatAdapter.findItemPosition(message)));
                    }
                }
            }
        }
    }

    /**
     * Flashes the bubble of a located message: alpha 0.1 to 1.0 over 300 ms, repeated 3 times with
     * reversal, so 4 passes take about 1200 ms. Holders that are not chat cells are ignored.
     */
    private void flashMsg(RecyclerView.ViewHolder holder) {
        if (holder instanceof V5ChatCellHolder) {
            final View flashView = ((V5ChatCellHolder) holder).bubbleLayout;
            AlphaAnimation flashAnimation = new AlphaAnimation(0.1f, 1.0f);
            flashAnimation.setDuration(300);
            flashAnimation.setRepeatCount(3);
            flashAnimation.setRepeatMode(AlphaAnimation.REVERSE);
            flashAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clears the finished animation so a recycled view does not keep it.
                    if (flashView != null) {
                        flashView.setAnimation(null);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            flashView.startAnimation(flashAnimation);
        }
    }

    /**
     * Builds the query for one load direction. Read-only sessions page roaming history by message
     * id around the "date" argument; live sessions read local messages by count and offset.
     */
    private Observable<List<IMMessage>> getDataSource(int isLoadMore) {
        if (getChatEnv().isReadOnly()) {
            // Read-only mode needs a "date" argument; with no arguments at all the load emits
            // nothing.
            if (getArguments() == null) {
                return Observable.empty();
            }
            return Observable.just((Date) getArguments().getSerializable("date"))
                    .map(date -> {
                        // Marks this direction as loading; getIMMessageList clears the bit again
                        // in onFinal.
                        loadingMsgData |= isLoadMore;
                        String sid = getChatEnv().getSid();
                        // The roaming query uses only the part of the sid before the first "{&}",
                        // so "abc{&}x" is queried as "abc".
                        if (sid.contains("{&}")) {
                            sid = sid.substring(0, sid.indexOf("{&}"));
                        }
                        // Older pages end at the first item shown and newer pages begin at the
                        // last one, so both branches need a non-empty adapter.
                        if (isLoadMore == UP_LOAD_MORE) {
                            return MessageManagerAccessor.getMessageManager().getRoamingMessageByEndId(sid, mChatAdapter.getItem(0).getMid(), PAGE_SIZE, Roaming.getFilterSubType());
                        }
                        if (isLoadMore == DOWN_LOAD_MORE) {
                            return MessageManagerAccessor.getMessageManager().getRoamingMessageByBeginId(sid, mChatAdapter.getItem(mChatAdapter.getItemCount() - 1).getMid(), PAGE_SIZE + 1, Roaming.getFilterSubType());
                        }
                        // The first read-only page is taken at the "date" argument converted to
                        // seconds and is twice the normal page size (30 messages).
                        return MessageManagerAccessor.getMessageManager().getRoamingMessage(sid, date.getTime() / 1000, PAGE_SIZE * 2, Roaming.getFilterSubType());
                    }).subscribeOn(Schedulers.io()).doOnNext(messages -> {
                        // Downward pages drop their first element before the messages are stored
                        // and shown.
                        if (isLoadMore == DOWN_LOAD_MORE && messages.size() > 0) {
                            messages.remove(0);
                        }
                        if (messages.size() > 0) {
                            for (IMMessage m : messages) {
                                // Turns the roaming second timestamp into milliseconds, using the
                                // last three digits of timestamp_u as the millisecond part;
                                // timestamp 5 with timestamp_u 2345 becomes 5345.
                                m.setTimestamp(m.getTimestamp() * 1000 + m.getTimestamp_u() % 1000);
                                // Roaming messages are stored hidden and already read, so they are
                                // not counted as unread or sent again.
                                m.setVisible(0);
                                m.setIsLocalRead(1);
                                m.setMsgIsRemoteRead(1);
                                m.setMsgState("3");
                            }
                            MessageManagerAccessor.getMessageManager().createIfNotExists(messages);
                        }
                    });
        } else {
            return Observable.fromCallable(() -> {
                loadingMsgData |= isLoadMore;
                // Paging loads take one page. The first load (IDLE) is enlarged so that the oldest
                // unread message, the oldest @-me message and the located message are all inside
                // it.
                long count = PAGE_SIZE;
                if (isLoadMore == IDLE) {
                    // For example, with 40 unread messages and no @-me or located message, max is
                    // 40 and count becomes 55.
                    long max = Math.max(PAGE_SIZE, getChatEnv().getUnReadCount());
                    if (getChatEnv().isGroupChat()) {
                        atMeMsgList = getChatEnv().getMessageManager().queryAtMsgList(getChatEnv().getSid(), true);
                        if (atMeMsgList.size() > 0) {
                            // Only the first @-me message sets the offset, so the first-load size
                            // depends on it.
                            max = Math.max(max, getChatEnv().getMessageManager().queryMsgOffset(atMeMsgList.get(0)));
                        }
                    }
                    if (getArguments() != null) {
                        // locationMsg is set here on a background thread and later read on the
                        // main thread by the bind, scroll and refresh code.
                        locationMsg = (IMMessage) getArguments().getSerializable("msgId");
                        if (locationMsg != null) {
                            max = Math.max(max, getChatEnv().getMessageManager().getMsgOffset(getChatEnv().getSid(), locationMsg.getTimestamp()));
                        }
                    }
                    count = PAGE_SIZE + max;
                }

                // The current adapter size is the offset, so each page continues after the
                // messages already shown.
                return getChatEnv().getMessageManager().queryChatList(getChatEnv().getSid(), count, mChatAdapter.getMsgList().size(), true);
            });
        }
    }

    @SuppressLint("CheckResult")
    private void getIMMessageList(int isLoadMore) {
        // Skips the request when the same direction is already loading, when that direction has no
        // more data, or when the first load already came back short. Once the IDLE bit is in
        // noMoreData, every direction stops loading.
        if ((loadingMsgData & isLoadMore) == isLoadMore || (noMoreData & isLoadMore) == isLoadMore || (noMoreData & IDLE) == IDLE) {
            return;
        }

        loadingMsgData |= isLoadMore;
        getDataSource(isLoadMore)
                .doOnNext(list -> {
                    for (IMMessage m : list) {
                        MLog.i(new Gson().toJson(m));
                        // Per-message file preparation runs off the main thread, before the list
                        // reaches the adapter.
                        ImMessageFileHelper.serial(m);
                    }
                })
                .subscribeOn(AppUtil.chatPool())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<IMMessage>>(getContext()) {
                    @Override
                    public void onSuccess(List<IMMessage> list) {
                        refreshMessageListUI(list, isLoadMore);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        // XOR clears the bit set for this direction when the load started,
                        // whether the load succeeded or failed.
                        loadingMsgData ^= isLoadMore;
                    }

                    @Override
                    public void report(Context context, Throwable e) {
                    }
                });
    }


    private void handleAudioPlay() {
        // 初始化数据
        String tipModelStr = getString(R.string.p_session_chat_audio_tips_mode);
        final String tipSwitchStr = getString(R.string.p_session_chat_audio_tips_switch);
        String tipSpeaker = getString(R.string.p_session_chat_audio_tips_speaker);
        String tipReceiver = getString(R.string.p_session_chat_audio_tips_receiver);
        AudioManager audioManager = AudioManagerProvider.getAudioManager();
        // 播放模式 3 为听筒
        int playMode = audioManager.getPlayMode();

        // 布局实例化
        final View audioTips = LayoutInflater.from(getActivity()).inflate(R.layout.p_session_chat_audio_tips, null, false);
        audioTips.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final TextView tvMode = audioTips.findViewById(R.id.p_session_audio_tip_mode);
        final TextView tvSwitch = audioTips.findViewById(R.id.p_session_audio_tip_switch);
        ImageView ivClear = audioTips.findViewById(R.id.p_session_audio_tip_close);

        // 全局监听结果定义
        tvMode.setText(String.format(tipModelStr, playMode == 3 ? tipReceiver : tipSpeaker));
        tvSwitch.setText(String.format(tipSwitchStr, playMode == 3 ? tipSpeaker : tipReceiver));
        RxView.clicks(ivClear)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> audioTips.setVisibility(View.GONE));

        // 切换听筒/扬声器监听结果定义
        RxView.clicks(tvSwitch)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (audioManager.getPlayMode() == 3) {
                        audioManager.changeToSpeaker();
                    } else {
                        audioManager.changeToReceiver();
                    }
                    int newMode = audioManager.getPlayMode();
                    tvMode.setText(String.format(tipModelStr, newMode == 3 ? tipReceiver : tipSpeaker));
                    tvSwitch.setText(String.format(tipSwitchStr, newMode == 3 ? tipSpeaker : tipReceiver));
                });

        // 添加布局和锁定组件的开启/关闭监听
        chatLayout.addView(audioTips);
        audioTips.setVisibility(View.GONE);
        AudioManager.OnAudioListener listener = new AudioManager.OnAudioListener() {
            @Override
            public void onPlay() {
                audioTips.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                audioTips.setVisibility(View.GONE);
            }

            @Override
            public void onChangeMode() {
                int playMode = audioManager.getPlayMode();
                tvMode.setText(String.format(tipModelStr, playMode == 3 ? tipReceiver : tipSpeaker));
                tvSwitch.setText(String.format(tipSwitchStr, playMode == 3 ? tipSpeaker : tipReceiver));
            }

            @Override
            public void onDestroy() {
                getChatEnv().getAudioManager().removeOnAudioModeChangeListener(this);
            }
        };
        getLifecycle().addObserver(listener);
        getChatEnv().getAudioManager().addOnAudioModeChangeListener(listener);
    }

    private void hideAtMsgTip() {
        chatTipsLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), com.branoro.news.R.anim.slide_out_right));
        chatTipsLayout.setVisibility(View.GONE);
    }

    private void hideNewMsgTip() {
        chatNewMsgLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), com.branoro.news.R.anim.slide_out_right));
        chatNewMsgLayout.setVisibility(View.GONE);
    }

    private void hideUnreadTip() {
        chatUnreadLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), com.branoro.news.R.anim.slide_out_right));
        chatUnreadLayout.setVisibility(View.GONE);
    }

    public static V5ChatFragment newInstance() {
        final V5ChatFragment fragment = new V5ChatFragment();
        return fragment;
    }

    private void previewImage(@NonNull View imageView, @NonNull IMMessage message, @NonNull String uri) {
        ImageViewerActivity.previewImage(this, imageView, message.getSId(), uri, new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // Runs only on return from the image viewer, once onActivityResult has saved its
                // extras; the saved state is then consumed.
                if (mReenterState == null) {
                    return;
                }
                String startSharedElementid = mReenterState.getString("start_share_element_id");
                String endSharedElementid = mReenterState.getString("end_share_element_id");
                // If the user paged to a different image in the viewer, the return transition is
                // remapped to the list view tagged with that image's id, provided it is still on
                // screen.
                if (!TextUtils.equals(startSharedElementid, endSharedElementid)) {
                    View newSharedElement = chatListView.findViewWithTag(endSharedElementid);
                    if (newSharedElement != null) {
                        names.clear();
                        sharedElements.clear();
                        names.add(ViewCompat.getTransitionName(newSharedElement));
                        sharedElements.put(ViewCompat.getTransitionName(newSharedElement), newSharedElement);
                    }
                }
                mReenterState = null;
            }
        });
    }

    /**
     * A page shorter than PAGE_SIZE marks its direction as exhausted. Older pages are put at the
     * top; the first and newer pages are appended.
     */
    private void refreshMessageListUI(final List<IMMessage> list, int isLoadMore) {
        if (list != null) {
            if (list.size() < PAGE_SIZE) {
                noMoreData |= isLoadMore;
            }
            if (isLoadMore == UP_LOAD_MORE) {
                mChatAdapter.addAll(0, list);
            } else {
                mChatAdapter.addAll(list);
                // Auto-scroll and the unread tip apply only to live chats that are not jumping to
                // a located message.
                if (!getChatEnv().isReadOnly() && locationMsg == null) {
                    scrollToBottom();
                    showUnreadTip();
                }
            }
        }
    }

    /**
     * Drops each @-me message the user has now seen, matched with equals, then either hides the @
     * tip or shows the avatar of the next pending one.
     */
    private void removeAtMsgTip(List<IMMessage> lookList) {
        if (atMeMsgList != null && atMeMsgList.size() > 0) {
            for (IMMessage m : lookList) {
                if (m.getIsAtMe() == 0) {
                    continue;
                }
                Iterator<IMMessage> it = atMeMsgList.iterator();
                while (it.hasNext()) {
                    IMMessage am = it.next();
                    if (m.equals(am)) {
                        it.remove();
                        break;
                    }
                }
            }

            if (atMeMsgList.isEmpty()) {
                hideAtMsgTip();
            } else {
                GlideUtil.createContactHead(chatTipsHeadIv, atMeMsgList.get(0));
            }
        }
    }

    /**
     * Sends an invisible non-trace notification for the message on the app pool. The row refresh
     * and image preview happen later in the NonTraceMessageListener read callback.
     */
    private void requestReadNonTrace(IMMessage msg) {
        Observable.fromCallable(new Callable<JsonObject>() {
            @Override
            public JsonObject call() throws Exception {
                MessageBuilder.notifyMsgBuilder().mids(msg).visible(false).subType(MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE).buildAndSend();
                return new JsonObject();
            }
        }).subscribeOn(AppUtil.appPool()).subscribe();
    }

    /**
     * Marks messages as read for live chats only.
     */
    private void setMsgHasRead(List<IMMessage> lookList, boolean filterAudio) {
        if (!getChatEnv().isReadOnly()) {
            removeAtMsgTip(lookList);
            for (IMMessage im : lookList) {
                // Only one hasMineRead call is made per batch: it runs for the first message that
                // is not yet read locally.
                if (im.getIsLocalRead() == 0) {
                    /**没有发送通知*/
                    Observable.fromCallable(ChatManagerProvider.getChatManager().hasMineRead(getChatEnv().getSid(), MucSdk.curUserInfo().getName()))
                            .subscribeOn(AppUtil.chatPool()).subscribe();
                    break;
                }
            }
            Observable.fromIterable(lookList).subscribeOn(Schedulers.io())
                    .filter(im -> !filterAudio || (im.getMessageSubType() != MessageType.SubType.MESSAGE_CHAT_AUDIO && im.getIsAtMe() != 0))
                    .filter(im -> {
                        IMMessage.DeliveryState deliveryState = im.getDeliveryStateType();
                        // Only sent or downloading messages are reported as read; null and other
                        // states are skipped.
                        return deliveryState != null && (deliveryState == IMMessage.DeliveryState.MSG_SEND_SUCCESS || deliveryState == IMMessage.DeliveryState.FILE_DOWNLOADING);
                    })
                    .compose(bindToLifecycle()).subscribe(new McObserver<IMMessage>(getContext()) {
                @Override
                public void onSuccess(IMMessage mm) {
                    ChatManagerProvider.getChatManager().hasRead(mm, MucSdk.uid(), mm.getfApp());
                    // Clears the @ flag so the message no longer counts toward the @ tip.
                    mm.setIsAtMe(0);

                    try {
                        if (mm.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_AUDIO) {
                            mm.setLocalExtValue("extra_audio_played", "1");
                            mm.update();
                        }
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    MLog.e(e);
                }

                @Override
                public void report(Context context, Throwable e) {
                }
            });
        }
    }

    private void showAtMsgTip() {
        if (atMeMsgList == null || atMeMsgList.isEmpty()) {
            return;
        }
        // Idle handlers run once the main queue is empty, so the tip is shown after pending
        // layout. Returning false removes the handler after one run. The list is checked again
        // because it may have emptied in the meantime.
        Looper.myQueue().addIdleHandler(() -> {
            if (atMeMsgList != null && atMeMsgList.size() > 0) {
                chatTipsLayout.setVisibility(View.VISIBLE);
                IMMessage msg = atMeMsgList.get(0);
                GlideUtil.createContactHead(chatTipsHeadIv, msg);
                chatTipsLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), com.branoro.news.R.anim.slide_in_right));
            }
            return false;
        });
    }

    private void showNewMsgTip() {
        Looper.myQueue().addIdleHandler(() -> {
            // Messages below the last bound row: 50 items with the last bound at 44 gives 5.
            // Counts above 99 show as "99+".
            int undiaplay = mChatAdapter.getItemCount() - 1 - mChatAdapter.getLastBindPosition();
            if (undiaplay > 0) {
                chatNewMsgTv.setText(undiaplay > 99 ? "99+" : String.valueOf(undiaplay));
                if (chatNewMsgLayout.getVisibility() != View.VISIBLE) {
                    chatNewMsgLayout.setVisibility(View.VISIBLE);
                    chatNewMsgLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), com.branoro.news.R.anim.slide_in_right));
                }
            }
            return false;
        });
    }

    private void showUnreadTip() {
        Looper.myQueue().addIdleHandler(() -> {
            if (getChatEnv().getUnReadCount() > LAST_UNREAD_RECORD) {
                // The first unread message is taken that many items from the end, clamped to 0.
                // For example, 55 items and 40 unread gives index 15.
                firstUnReadMsg = mChatAdapter.getItem(Math.max(0, mChatAdapter.getItemCount() - (int) getChatEnv().getUnReadCount()));
                chatUnreadLayout.setVisibility(View.VISIBLE);
                chatUnreadTv.setText(getChatEnv().getUnReadCount() > 99 ? "99+" : String.valueOf(getChatEnv().getUnReadCount()));
                chatUnreadLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), com.branoro.news.R.anim.slide_in_right));
            }
            return false;
        });
    }

    private void startTimer() {
        // Fires at once and then every 500 ms until the lifecycle ends.
        Observable.interval(0, 500, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    checkReEditExpire();
                }, throwable -> MLog.e(throwable));
    }

    /**
     * The call goes through the aspect advice, which opens the contact card only for one-to-one
     * chats; in group chats an avatar tap does nothing here.
     */
    @McAspect
    private void startV5VCardActivity(IMMessage message) {
        JoinPoint joinPoint = Factory.makeJP(startVCardJoinPoint, this, this, message);
        startVCardActivityAdvice(this, message, joinPoint, CustomAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void startVCardActivityBody(V5ChatFragment obj, IMMessage message, JoinPoint joinPoint) {
        Intent intent = new Intent(obj.getContext(), V5VCardActivity.class);
        intent.putExtra("uid", message.getFId());
        intent.putExtra("appkey", message.getfApp());
        obj.startActivity(intent);
    }

    private static final void startVCardActivityAdvice(V5ChatFragment obj, IMMessage message, JoinPoint joinPoint, CustomAspect aspectOf, ProceedingJoinPoint tjp) {
        // The target's chat type decides: group chats never reach the body.
        if (!((V5ChatFragment) tjp.getTarget()).getChatEnv().isGroupChat()) {
            startVCardActivityBody(obj, message, tjp);
        }
    }

    private void updateNonTrackMessage() {
        if (isResumed()) {
            int firstIndex = linearLayoutManager.findFirstVisibleItemPosition();
            int lastIndex = linearLayoutManager.findLastVisibleItemPosition();
            if (firstIndex >= 0) {
                for (; firstIndex <= lastIndex; firstIndex++) {
                    IMMessage message = mChatAdapter.getItem(firstIndex);
                    if (message != null && NonTraceManagerKt.isNonTrackMsg(message)) {
                        int itemPosition = firstIndex;
                        chatListView.post(() -> mChatAdapter.notifyItemChanged(itemPosition));
                    }
                }
            }
        }
    }

    static {
        // The join point static part must exist before startV5VCardActivity is first called, so it
        // is built during class initialization.
        initJoinPoints();
    }

    /**
     * The host context must implement ChatEnv; any other host fails on this cast, and before
     * attach the context is null.
     */
    @Override
    public ChatEnv getChatEnv() {
        return (ChatEnv) getContext();
    }

    /**
     * 消息收藏 （单条消息收藏，复杂收藏）
     */
    public void favMsg() {
        if (getSelectedMessage() == null) {
            return;
        }
        int origin = getSelectedMessage().size();
        Iterator<IMMessage> itr = getSelectedMessage().iterator();
        while (itr.hasNext()) {
            IMMessage msg = itr.next();
            if (!Favorites.Companion.canFav(msg.getMessageSubType())) {
                itr.remove();
            }
        }
        DialogInterface.OnClickListener clickListener = (dialog, which) -> {
            ChatMessageHelper.favMessages((BaseActivity) getActivity(), getSelectedMessage());
        };
        int updated = getSelectedMessage() == null ? 0 : getSelectedMessage().size();
        if (origin == updated) {//由于updated本来就是origin的子集，此处用<也行。
            clickListener.onClick(null, 0);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            if (updated == 0) {
                //无可收藏消息：无法收藏。
                builder.setMessage(R.string.p_session_cannot_fav_unsupported_msg)
                        .setPositiveButton(android.R.string.ok, null);
            } else {
                //收藏里包含有不支持收藏的消息，是否只收藏剩余的消息
                //取消
                //收藏剩余的消息
                builder.setMessage(R.string.p_session_fav_contain_unsupported_msg_tip)
                        .setPositiveButton(R.string.p_session_fav_remaining_msg, clickListener)
                        .setNegativeButton(android.R.string.cancel, null);
            }
            // The selection may have shrunk, so every check box is refreshed when the dialog
            // closes.
            builder.setOnDismissListener(dialog -> {
                mChatAdapter.notifyAllCheckState();
            });
            // Not cancelable, so the dialog closes only through its buttons, and the dismiss
            // listener runs in each case.
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Nullable
    public V5ChatAdapter getChatAdapter() {
        return mChatAdapter;
    }

    @Nullable
    public Set<IMMessage> getSelectedMessage() {
        if (mChatAdapter != null) {
            return mChatAdapter.getSelectedSet();
        }
        return null;
    }

    public boolean isEditMode() {
        return mChatAdapter != null && mChatAdapter.isEditMode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == IMAGE_VIEWER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Kept until the next shared-element mapping, which consumes it once.
            mReenterState = data.getExtras();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.p_session_fragment_chat, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAVChatTip != null) {
            ((ViewGroup) chatLayout.getParent().getParent()).removeView(mAVChatTip);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 只有前台才走onBatchUpdate刷新UI
        mChatAdapter.doBatchUpdate();
    }

    @SuppressLint("CheckResult")
    @SuppressWarnings({"all"})
    @Override
    public void onViewCreated(@NonNull View createdView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(createdView, savedInstanceState);
        linearLayoutManager = new LinearLayoutManager(getContext());
        // Live chats fill from the bottom so the newest message sits at the end of the screen;
        // read-only history fills from the top.
        linearLayoutManager.setStackFromEnd(!getChatEnv().isReadOnly());
        // 保证位于底部
        chatListView.setLayoutManager(linearLayoutManager);
        chatListView.setHasFixedSize(false);
        // With no item animator, inserted and updated rows appear in place, without running change
        // animations.
        chatListView.setItemAnimator(null);
        chatListView.setLayoutAnimation(null);
        mChatAdapter = new V5ChatAdapter(this, getChatEnv()) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // When the located message is bound, it flashes after 500 ms. locationMsg is
                // cleared at that point, so it flashes once and later loads scroll to the bottom
                // again.
                if (locationMsg != null && locationMsg.equals(getItem(position))) {
                    holder.itemView.postDelayed(() -> {
                        if (locationMsg != null) {
                            flashMsg(holder);
                            locationMsg = null;
                        }
                    }, 500);
                }
            }
        };
        if (!getChatEnv().isReadOnly()) {
            mChatAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // 原本在最新消息时，保持在最新消息位置，如果是查看之前的消息则显示最新消息数量
                    if (linearLayoutManager.findLastVisibleItemPosition() == positionStart - 1) {
                        scrollToBottom();
                    } else if (positionStart == mChatAdapter.getItemCount() - itemCount) {
                        showNewMsgTip();
                    }
                }
            });
        }

        addWaterMarkDrawable(chatLayout, getChatEnv().getSid(), getChatEnv().getName());

        //跳转到名片页面后点击其他地方隐藏表情面板和键盘
        View.OnTouchListener touchListener = (view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!skipTouch) {
                    getChatEnv().hidePanelAndKeyboard();
                }
                skipTouch = false;
            }
            // Returns false so the list still scrolls and the rows still get their clicks.
            return false;
        };
        chatListView.setOnTouchListener(touchListener);
        ((View) chatListView.getParent()).setOnTouchListener(touchListener);

        ChatPopupMenuHelper popupHelper = new ChatPopupMenuHelper(getChatEnv());
        popupHelper.setChatAdapter(mChatAdapter);
        mChatAdapter.setOnChatItemClickListener(new V5ChatAdapter.OnChatItemClickListener() {
            @Override
            public void onAvatarClick(View v, IMMessage message, int position) {
                startV5VCardActivity(message);
            }

            @Override
            public boolean onAvatarLongClick(View v, IMMessage message, int position) {
                if (getChatEnv().isGroupChat()) {
                    // Stops the ACTION_UP of this long press from hiding the keyboard right after
                    // the @ mention is added.
                    skipTouch = true;
                    getChatEnv().addRemind(message.getFId(), message.getfApp(), message.getFName());
                    return true;
                }
                return false;
            }

            @Override
            public void onBubbleClick(final V5ChatCellHolder holder, final IMMessage message, final int position) {
                switch (message.getMessageSubType()) {
                    case MESSAGE_CHAT_NON_TRACE_TEXT: {
                        if (NonTraceManagerKt.needHide(message)) {
                            requestReadNonTrace(message);
                        }
                    }
                    break;
                    case MESSAGE_CHAT_IMAGE: {
                        //本地图片文件
                        if (!MucServerListBean.isVaild(message)) {
                            ToastUtils.showShort(getContext(), R.string.file_err_server);
                            return;
                        }
                        Object o = holder.asImageHolder().image.getTag(R.id.file_expire);
                        // Tags set on the image view during binding mark expired files or bucket
                        // errors; either one blocks the preview.
                        if (o == Boolean.TRUE) {
                            ToastUtils.showShort(getContext(), R.string.p_session_file_expire_tips);
                            return;
                        } else {
                            Object bucket = holder.asImageHolder().image.getTag(R.id.file_bucket_error);
                            if (bucket == Boolean.TRUE) {
                                ToastUtils.showShort(getContext(), R.string.p_session_file_bucket_error_tips);
                                return;
                            }
                            previewImage(holder.asImageHolder().image, message, McUri.toImUri(message)
                                    .appendQueryParameter("thum", "1")
                                    .build().toString());
                        }
                    }
                    break;
                    case MESSAGE_CHAT_NON_TRACE_IMAGE: {
                        if (!MucServerListBean.isVaild(message)) {
                            ToastUtils.showShort(getContext(), R.string.file_err_server);
                            return;
                        }
                        Object o = holder.asImageHolder().image.getTag(R.id.file_expire);
                        if (o == Boolean.TRUE) {
                            ToastUtils.showShort(getContext(), R.string.p_session_file_expire_tips);
                            return;
                        } else {
                            Object bucket = holder.asImageHolder().image.getTag(R.id.file_bucket_error);
                            if (bucket == Boolean.TRUE) {
                                ToastUtils.showShort(getContext(), R.string.p_session_file_bucket_error_tips);
                                return;
                            }
                            // A hidden non-trace image is first reported as read; the preview
                            // opens from the read callback.
                            if (NonTraceManagerKt.needHide(message)) {
                                requestReadNonTrace(message);
                            } else {
                                ImageViewerActivity.previewImage(V5ChatFragment.this, holder.itemView.findViewById(com.daasuu.bl.R.id.image), message, true);
                            }
                        }
                    }
                    break;
                    case MESSAGE_CHAT_AUDIO: {
                        holder.asAudioHolder().audioView.play(message);
                        // 此处修改tips_icon的样式
                        holder.tipsIcon.setVisibility(View.GONE);
                        // 点击声音之后发送给对方
                        setMsgHasRead(Collections.singletonList(message), false);
                    }
                    break;
                    case MESSAGE_CHAT_LOCATION: {
                        IMMessage.ElementLocation loc = message.getElementLocation();
                        if (loc != null) {
                            MapActivity.Companion.navigate(getContext(), Double.parseDouble(loc.latitude), Double.parseDouble(loc.longitude));
                        }
                    }
                    break;
                    case MESSAGE_CHAT_FILE: {
                        //文件相关操作
                        Intent intent = new Intent(getActivity().getIntent());
                        intent.setComponent(new ComponentName(getContext(), ChatFileActivity.class));
                        intent.putExtra("message", message);
                        startActivity(intent);
                    }
                    break;
                    case MESSAGE_CHAT_SHARE:
                        //服务号分享消息
                        ChatMessageHelper.dealWithShare(getContext(), message.getElementShareInfo());
                        break;
                    case MESSAGE_CHAT_TASKMNG://点击待办消息
                        ChatMessageHelper.dealWithTaskmng(getContext(), message, getChatEnv().getSid());
                        break;
                    case MESSAGE_CHAT_RED_PACKET:// 点击红包
                        ChatMessageHelper.dealWithLuckMoney(getContext(), message, getChatEnv().getSid());
                        break;
                    case MESSAGE_CHAT_VIDEO: {
                        if (!MucServerListBean.isVaild(message)) {
                            ToastUtils.showShort(getContext(), R.string.file_err_server);
                            return;
                        }
                        Object o = holder.asVideoHolder().thumbnail.getTag(R.id.file_expire);
                        if (o == Boolean.TRUE) {
                            ToastUtils.showShort(getContext(), R.string.p_session_file_expire_tips);
                            return;
                        } else {
                            Object bucket = holder.asVideoHolder().thumbnail.getTag(R.id.file_bucket_error);
                            if (bucket == Boolean.TRUE) {
                                ToastUtils.showShort(getContext(), R.string.p_session_file_bucket_error_tips);
                                return;
                            }
                            ChatBean.getInstance().getVideoState(message).compose(bindToLifecycle())
                                    .subscribe(videoState -> {
                                        switch (videoState.getStateType()) {
                                            case EXIST:
                                                ChatMessageHelper.openVideo(mContext, videoState.getVideoPath());
                                                break;
                                            case NO_EXIST:
                                                ChatBean.getInstance().downVideo(message);
                                                break;
                                            case DOWNLOAD:
                                                ChatBean.getInstance().pauseFile(message);
                                                break;
                                            default:
                                                break;
                                        }
                                    });
                        }
                        break;
                    }
                    case MESSAGE_CHAT_MERGE: {
                        MergeMsgListActivity.start(getContext(), getChatEnv().getName(), message);
                        break;
                    }
                    case MESSAGE_CHAT_COCO_TASK: {
                        CocoHelperKt.detail(getActivity(), message);
                        break;
                    }
                    case MESSAGE_CHAT_CLOUD_DISK: {
                        JsonElement bodyElement = message.getBodyElement();
                        if (bodyElement != null) {
                            JsonObject jsonObject = bodyElement.getAsJsonObject();
                            // "groupId" is optional in the body and is passed as null when it is
                            // missing.
                            NetDiskUtil.toNetDiskShareList(getActivity(), jsonObject.getAsJsonPrimitive("sharelink").getAsString(), jsonObject.has("groupId") ? jsonObject.getAsJsonPrimitive("groupId").getAsString() : null);
                        }
                        break;
                    }
                    case MESSAGE_CHAT_ZOOM_CONFERENCE: {
                        clickZoomVideoItem(getActivity(), message);
                        break;
                    }
                    case MESSAGE_CHAT_BULLETIN: {
                        IMMessage.ElementGroupBulletin elementGroupBulletin = message.getElementGroupBulletin();
                        if (elementGroupBulletin != null && !TextUtils.isEmpty(elementGroupBulletin.bulletin_id)) {
                            Member member = null;
                            if (getChatEnv().getMemberLiveData() != null) {
                                member = (Member) getChatEnv().getMemberLiveData().getValue();
                            }
                            // When no member information is available, role "3" is passed.
                            GroupBulletin.detail(requireContext(), getChatEnv().getSid(), elementGroupBulletin.bulletin_id, member == null ? Member.DEFAULT : member.getRole());
                        }
                        break;
                    }
                }
            }

            @Override
            public boolean onBubbleLongClick(V5ChatCellHolder holder, IMMessage message, int position) {
                popupHelper.showMenu((BaseActivity) getActivity(), holder, message, position);
                return true;
            }

            @Override
            public void onCheckChange(Set<IMMessage> checkMessage, boolean isEdit) {
                if (getActivity() != null && (getActivity() instanceof V5ChatActivity)) {
                    ((V5ChatActivity) getActivity()).setMessageMoreLayoutEnable(checkMessage.size() > 0, checkMessage.size() > 0, checkMessage.size() > 0);
                }
            }

            @Override
            public void onHasRead(IMMessage message, int position) {

            }

            @Override
            public void onNoticeClick(View v, IMMessage message) {
                switch (message.getMessageSubType()) {
                    case MESSAGE_NOTIFICATION_GROUP_PRIVATE_GROUP://#GroupChangeClick
                        GroupSettingActivity.intent(getContext())
                                .sid(getChatEnv().getSid())
                                .uid(getChatEnv().getUid())
                                .name(getChatEnv().getName())
                                .start();
                        break;
                    case MESSAGE_CHAT_TASK_NOTICE://点击待办消息
                        ChatMessageHelper.dealWithTaskmng(getContext(), message, getChatEnv().getSid());
                        break;

                }
            }

            @Override
            public void onReadStateClick(int atNum, int unread, IMMessage message) {
                Intent intent2 = new Intent(getContext(), MessageReadStateActivityV5.class);
                intent2.putExtra("msgId", message.getMid());
                startActivity(intent2);
            }

            @Override
            public void onRecallReEditClick(View v, IMMessage message) {
                getChatEnv().reEdit(message);
            }

            @Override
            public void onRichTextClick(View v, IMMessage message, int position) {
                if (v instanceof ImageView) {
                    previewImage(v, message, McUri.toImUri(message)
                            .appendQueryParameter("thum", "1")
                            .appendQueryParameter("taskId", v.getTag().toString())
                            .build().toString());
                } else if (v instanceof RichQuoteTextLayout) {
                    MergeMsgListActivity.start(v.getContext(), getChatEnv().getName(), message);
                }
            }

            @Override
            public void onTipsBtnClick(V5ChatCellHolder holder, IMMessage message, final int position) {
                // While an audio message is playing, the tips button switches the play mode
                // instead of resending.
                if (holder.innerHolder instanceof V5ChatCellHolder.AudioHolder && holder.asAudioHolder().audioView.isPlaying()) {
                    holder.asAudioHolder().audioView.switchPlayMode();
                    return;
                }
                IMMessage.DeliveryState deliveryState = message.getDeliveryStateType();
                if (deliveryState == IMMessage.DeliveryState.MSG_SEND_FAILED
                        || deliveryState == IMMessage.DeliveryState.FILE_UPLOAD_FAILED) {
                    // The row is drawn as sending, then the original failed state is restored, so
                    // reSend gets the message unchanged. A resend error marks it failed again.
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    mChatAdapter.refreshSendStatus(holder, message);
                    message.setMsgDeliveryState(deliveryState.getState());
                    ChatBean.getInstance().reSend(getContext(), message)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(error -> {
                                message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SEND_FAILED.getState());
                                mChatAdapter.refreshSendStatus(holder, message);
                            }).subscribe(result -> {
                            }, error -> MLog.e(error));
                }
            }
        });

        chatListView.setAdapter(mChatAdapter);
        //即使读取消息
        chatListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Marks the rows from start to end, inclusive, as read, with end clamped to the list
            // size: start 3 and end 7 cover items 3 to 7. Negative or reversed ranges are ignored.
            private void setHasRead(int start, int end) {
                if (start >= 0 && end >= 0 && end >= start) {
                    setMsgHasRead(mChatAdapter.getMsgList().subList(start, Math.min(mChatAdapter.getMsgList().size(), end + 1)), true);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // Only completely visible rows at the bottom count as read once scrolling
                    // stops.
                    setHasRead(firstPosition, linearLayoutManager.findLastCompletelyVisibleItemPosition());

                    if (chatNewMsgLayout.getVisibility() == View.VISIBLE) {
                        if (mChatAdapter.getItemCount() - 1 == mChatAdapter.getLastBindPosition()) {
                            hideNewMsgTip();
                        }
                    }
                    if (chatUnreadLayout.getVisibility() == View.VISIBLE && firstUnReadMsg != null) {
                        // The unread tip hides once the top visible row is at or above the first
                        // unread message's timestamp.
                        if (mChatAdapter.getItem(firstPosition).getTimestamp() <= firstUnReadMsg.getTimestamp()) {
                            hideUnreadTip();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scrolling up with fewer than 5 rows above the screen loads older messages,
                // unless scrollUpTo caused the scroll.
                if (dy < 0 && linearLayoutManager.findFirstVisibleItemPosition() < 5) {
                    if (skipUpLoadMore) {
                        skipUpLoadMore = false;
                    } else {
                        //加载更多
                        getIMMessageList(UP_LOAD_MORE);
                    }
                }
                if (getChatEnv().isReadOnly()) {
                    // Read-only history also loads newer pages when fewer than 5 rows remain below
                    // the screen.
                    if (dy > 0 && (mChatAdapter.getItemCount() - linearLayoutManager.findLastVisibleItemPosition() < 5)) {
                        getIMMessageList(DOWN_LOAD_MORE);
                    }
                }
                // RecyclerView reports dy == 0 after layout changes the visible range; that is
                // when the rows shown first are marked read and the jump to a located message is
                // made.
                if (dy == 0 && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    setHasRead(firstPosition, linearLayoutManager.findLastVisibleItemPosition());
                    if (locationMsg != null) {
                        int itemPosition = mChatAdapter.findItemPosition(locationMsg);
                        if (itemPosition < firstPosition) {
                            // Waits for the main queue to go idle so the scroll is made after the
                            // current layout.
                            Looper.myQueue().addIdleHandler(() -> {
                                scrollUpTo(itemPosition);
                                return false;
                            });

                        }
                    } else {
                        showAtMsgTip();
                    }
                }
                if (chatNewMsgLayout.getVisibility() == View.VISIBLE) {
                    int undiaplay = mChatAdapter.getItemCount() - 1 - mChatAdapter.getLastBindPosition();
                    if (undiaplay > 0) {
                        chatNewMsgTv.setText(undiaplay > 99 ? "99+" : String.valueOf(undiaplay));
                    } else {
                        hideNewMsgTip();
                    }
                }
            }
        });

        chatTipsLayout.setOnClickListener(new View.OnClickListener() {
            // The first tap scrolls up from the bottom to the first pending @ message; later taps
            // scroll down from there. Each tap removes the message it jumps to.
            boolean first = true;

            @Override
            public void onClick(View v) {
                if (atMeMsgList != null && atMeMsgList.size() > 0) {
                    final IMMessage msg = atMeMsgList.remove(0);
                    if (first) {
                        scrollUpTo(mChatAdapter.findItemPosition(msg));
                        first = false;
                    } else {
                        scrollDownTo(mChatAdapter.findItemPosition(msg));
                    }
                }
                if (atMeMsgList != null && atMeMsgList.isEmpty()) {
                    v.startAnimation(AnimationUtils.loadAnimation(getContext(), com.branoro.news.R.anim.slide_out_right));
                    v.setVisibility(View.GONE);
                }
            }
        });

        chatUnreadLayout.setOnClickListener(v -> {
            // Jumps to the first unread message, with the same index rule as showUnreadTip.
            scrollUpTo(Math.max(0, mChatAdapter.getItemCount() - (int) getChatEnv().getUnReadCount()));
            hideUnreadTip();
        });
        chatNewMsgLayout.setOnClickListener(v -> {
            scrollToBottom();
            hideNewMsgTip();
        });

        // Live event listeners are registered only for live chats; read-only history gets none.
        if (!getChatEnv().isReadOnly()) {//先过滤掉历史浏览
            MIMClient.registerListener(getLifecycle(), new NonTraceMessageListener() {
                @Override
                public void read(@NotNull IMMessage readMessage) {
                    // The position is searched from the end. The holder is null when the row is
                    // off screen, and the preview then opens without a source view.
                    int position = mChatAdapter.findItemPositionFromEnd(readMessage);
                    mChatAdapter.notifyItemChanged(position);
                    RecyclerView.ViewHolder holder = chatListView.findViewHolderForAdapterPosition(position);
                    ImageView imageView = null;
                    if (holder != null) {
                        imageView = holder.itemView.findViewById(com.daasuu.bl.R.id.image);
                    }
                    if (readMessage.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_NON_TRACE_IMAGE) {
                        ImageViewerActivity.previewImage(V5ChatFragment.this, imageView, readMessage, true);
                    }
                }
            });
            MIMClient.registerListener(getLifecycle(), new MessageListener() {
                @Override
                public void hasRead(String... mid) {

                }

                @Override
                public void beforeSend(IMMessage message, Throwable throwable) {
                    sending(message);
                }

                @Override
                public void clear(String sid) {
                    if (TextUtils.equals(sid, getChatEnv().getSid())) {
                        mChatAdapter.getMsgList().clear();
                        mChatAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void mineRead(String[] mids, String[] sids) {
                    // Message ids alone mark just those messages as read; a session list that
                    // includes this sid marks every loaded message as read.
                    if ((sids == null || sids.length == 0) && mids != null && mids.length > 0) {
                        List<String> readMids = Arrays.asList(mids);
                        for (IMMessage msg : mChatAdapter.getMsgList()) {
                            if (readMids.contains(msg.getMid())) {
                                msg.setIsLocalRead(1);
                            }
                        }
                    } else if (sids != null && Arrays.asList(sids).contains(getChatEnv().getSid())) {
                        for (IMMessage msg : mChatAdapter.getMsgList()) {
                            msg.setIsLocalRead(1);
                        }
                    }
                }

                @Override
                public void notify(IMMessage notify) {
                    if (IMMessage.isLocalMsg(notify)) {
                        sending(notify);
                    }
                }

                @Override
                public void readStatusChange(IMMessage message) {
                    if (message == null || message.getVisible() == 0) {
                        return;
                    }
                    ImMessageFileHelper.serial(message);
                    runOnUiThread(() -> {
                        if (TextUtils.equals(message.getSId(), getChatEnv().getSid())) {
                            // Rows update at once while resumed; otherwise the update is queued
                            // until onResume.
                            if (isResumed()) {
                                mChatAdapter.updateReadStatus(message);
                            } else {
                                mChatAdapter.batchUpdate(message);
                            }
                        }
                    });
                }

                @Override
                public void recall(List<IMMessage> recall) {
                    for (IMMessage msg : recall) {
                        mChatAdapter.batchUpdate(msg);
                    }
                    // 只有前台才走onBatchUpdate刷新UI
                    mChatAdapter.doBatchUpdate();
                }

                @Override
                public void received(List<IMMessage> received) {
                    for (IMMessage msg : received) {
                        // Only messages of this session are handled. New messages are queued for
                        // adding and known ones for updating, and both are applied together on the
                        // main thread.
                        if (msg != null && !TextUtils.isEmpty(msg.getSId()) && TextUtils.equals(msg.getSId(), getChatEnv().getSid())) {
                            ImMessageFileHelper.serial(msg);
                            if (!mChatAdapter.contains(msg)) {//chat add
                                // A member-info change also refetches that member so the nickname
                                // shown in the chat updates.
                                if (msg.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MEMBER_INFO_CHANGED) {
                                    Observable.fromCallable(() -> GroupManagerAccessor.getGroupManager().getMember(getChatEnv().getSid(), msg.getFId(), msg.getfApp(), DataFetchType.LOCAL_REMOTE))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .compose(bindToLifecycle())
                                            .doOnError(e -> MLog.e(e))
                                            .subscribe(member -> mChatAdapter.updateNickName(member.getAccount(), member.getNick_in_team()), e -> {
                                            });
                                }
                                mChatAdapter.batchAdd(msg);
                            } else {
                                mChatAdapter.batchUpdate(msg);
                            }
                        }
                    }
                    runOnUiThread(() -> {
                        mChatAdapter.doBatchAdd();
                        // 只有前台才走onBatchUpdate刷新UI
                        mChatAdapter.doBatchUpdate();
                    });

                }

                @Override
                public void roamingSyncDone() {
                    // 漫游消息同步结束
                    runOnUiThread(() -> {
                        // Sync replaced the history, so both masks are reset before reloading;
                        // otherwise a stale loading or no-more bit would block the first load.
                        loadingMsgData = 0;
                        noMoreData = 0;
                        mChatAdapter.clear();
                        getIMMessageList(IDLE);
                    });
                }

                @Override
                public void sendFailed(IMMessage message, String code, String error) {
                    if (message == null || message.getVisible() == 0) {
                        return;
                    }
                    if (TextUtils.equals(message.getSId(), getChatEnv().getSid())) {
                        ImMessageFileHelper.serial(message);
                        runOnUiThread(() -> mChatAdapter.updateSendStatus(message));
                    }
                }

                @Override
                public void sendSuccess(IMMessage message) {
                    if (message == null || message.getVisible() == 0) {
                        return;
                    }
                    ImMessageFileHelper.serial(message);

                    // The 100 ms delay lets the adapter load the message first (see the comment
                    // below).
                    postDelayed(() -> {
                        if (TextUtils.equals(message.getSId(), getChatEnv().getSid())) {
                            if (isResumed()) {
                                // 文件类回调过快，更新UI时可能Adapter还未加载，应延时更新
                                mChatAdapter.update(message, 3);
                            } else {
                                mChatAdapter.batchUpdate(message);
                            }
                        }
                    }, 100);

                }

                @Override
                public void sending(IMMessage msg) {
                    if (msg == null || msg.getVisible() == 0) {
                        return;
                    }
                    ImMessageFileHelper.serial(msg);
                    runOnUiThread(() -> {
                        if (TextUtils.equals(msg.getSId(), getChatEnv().getSid())) {
                            if (mChatAdapter.contains(msg)) {
                                mChatAdapter.update(msg);
                                MLog.d(msg);
                            } else {
                                mChatAdapter.add(msg);
                                MLog.d(msg);
                            }
                        }
                    });
                }

                @Override
                public void unhandled(List<IMMessage> unknown) {
                    boolean updateConf = false;
                    for (IMMessage unknownItem : unknown) {
                        // A conference-end message carries the mid of the conference message. That
                        // message's body is replaced with the received body, stored and queued for
                        // update; the queue is applied only when something changed.
                        if (unknownItem.getType() == MessageType.MESSAGE_CHAT.getTypeValue() &&
                                unknownItem.getSubType() == MessageType.SubType.MESSAGE_CHAT_ZOOM_CONFERENCE_END.getValue()) {
                            try {
                                if (unknownItem.getBodyElement() != null) {
                                    String mid = GsonHelper.getString(unknownItem.getBodyElement().getAsJsonObject(), "mid");
                                    if (!TextUtils.isEmpty(mid)) {
                                        IMMessage sourceMessage = MessageManagerAccessor.getMessageManager().queryByMid(mid);
                                        unknownItem.getBodyElement().getAsJsonObject().addProperty("mid", mid);
                                        sourceMessage.setBody(unknownItem.getBodyElement().toString());
                                        MessageManagerAccessor.getMessageManager().createOrUpdate(sourceMessage);
                                        ImMessageFileHelper.serial(sourceMessage);
                                        mChatAdapter.batchUpdate(sourceMessage);
                                        updateConf = true;
                                    }
                                }
                            } catch (Exception e) {
                                MLog.e(e);
                            }
                        }
                    }
                    if (updateConf) {
                        runOnUiThread(() -> {
                            mChatAdapter.doBatchUpdate();
                        });
                    }
                }
            });
            MIMClient.listener(new TeamListener() {
                @Override
                public void p2pJoined(TeamInfo teamInfo, IMMessage message) {
                    // Handled only when the current user owns the team.
                    if (TextUtils.equals(teamInfo.getOwner(), MucSdk.uid())) {

                        if (message == null || message.getVisible() == 0) {
                            return;
                        }
                        ImMessageFileHelper.serial(message);
                        runOnUiThread(() -> {
                            if (TextUtils.equals(message.getSId(), getChatEnv().getSid())) {
                                if (mChatAdapter.contains(message)) {
                                    mChatAdapter.update(message);
                                } else {
                                    mChatAdapter.add(message);
                                }
                            }
                        });
                    }

                }
            });
        }

        // The first load; IDLE sizes it to cover unread, @-me and located messages.
        getIMMessageList(1);

        RxFileBus.getDefault().toObservable(IMFileEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(imFileEvent -> {
                    if (imFileEvent.getRequest().getTag() instanceof IMMessage) {
                        IMMessage message = (IMMessage) imFileEvent.getRequest().getTag();
                        // Remote image and audio downloads are ignored; only other file types and
                        // local chat files get progress and success updates.
                        if (!ImMessageFileHelper.isLocalChatFile(message) && (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_IMAGE || message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_NON_TRACE_IMAGE || message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_AUDIO)) {
                            return;
                        }
                        if (mChatAdapter.contains(message)) {
                            switch (imFileEvent.getState()) {
                                case DONE:

                                    mChatAdapter.update(message);
                                    break;
                                case PROCESS:
                                    message.setProcess(imFileEvent.getImFileTask().getProcess());
                                    mChatAdapter.updateProgress(message);
                                    break;
                                case LOCAL:
                                    message.setProcess(1);
                                    mChatAdapter.updateProgress(message);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }, throwable -> MLog.e(throwable));
        startTimer();
    }

    public void scrollDownTo(int i) {
        if (chatListView == null || mChatAdapter == null) {
            return;
        }
        runOnUiThread(() -> {
            // Targets more than 30 rows below the last visible one are jumped to first, 30 rows
            // short of the target, so the smooth scroll stays short: target 100 with last visible
            // 40 jumps to 70.
            if (i - linearLayoutManager.findLastVisibleItemPosition() > 30) {
                chatListView.scrollToPosition(i - 30);
                chatListView.post(() -> chatListView.smoothScrollToPosition(i));
            } else {
                chatListView.smoothScrollToPosition(i);
            }
        });
    }

    //scroll windows bottom
    public void scrollToBottom() {
        if (chatListView == null || mChatAdapter == null) {
            return;
        }
        runOnUiThread(() -> {
            // With more than 10 rows below the screen, the list jumps to 10 rows from the end and
            // then scrolls smoothly to the end.
            if (mChatAdapter.getItemCount() - linearLayoutManager.findLastVisibleItemPosition() > 10) {
                chatListView.scrollToPosition(mChatAdapter.getItemCount() - 10);
                chatListView.smoothScrollToPosition(mChatAdapter.getItemCount());
            } else {
                chatListView.smoothScrollToPosition(mChatAdapter.getItemCount());
            }
        });
    }

    public void scrollUpTo(int position) {
        if (chatListView == null || mChatAdapter == null) {
            return;
        }

        runOnUiThread(() -> {
            // Keeps this programmatic upward scroll from starting an older-history load.
            skipUpLoadMore = true;
            // Targets more than 30 rows above the first visible row jump to 30 rows below the
            // target first: target 10 with first visible 80 jumps to 40.
            if (linearLayoutManager.findFirstVisibleItemPosition() - position > 30) {
                chatListView.scrollToPosition(position + 30);
                chatListView.post(() -> {
                    chatListView.smoothScrollToPosition(position);
                });
            } else {
                chatListView.smoothScrollToPosition(position);
            }
        });
    }

    public void setEditMode(boolean editMode) {
        if (mChatAdapter != null) {
            mChatAdapter.setEditMode(editMode);
        }
    }

    public void setShowLeftPlaceholder(boolean showLeftPlaceholder) {
        if (mChatAdapter != null) {
            mChatAdapter.setShowLeftPlaceholder(showLeftPlaceholder);
        }
    }

    public void setShowRightPlaceholder(boolean showRightPlaceholder) {
        if (mChatAdapter != null) {
            mChatAdapter.setShowRightPlaceholder(showRightPlaceholder);
        }
    }

    /**
     * Removes messages that cannot be forwarded from the selected set, then forwards at once if
     * none were removed. Otherwise it asks first, and with nothing left it only explains.
     */
    public void showTransferMsgPopup() {
        if (getSelectedMessage() == null) {
            return;
        }
        int count = getSelectedMessage().size();
        Iterator<IMMessage> iterator = getSelectedMessage().iterator();
        //移除所有不能转发的数据
        while (iterator.hasNext()) {
            IMMessage m = iterator.next();
            if (!ChatMessageHelper.canForward(m)) {
                iterator.remove();
            }
        }

        DialogInterface.OnClickListener clickListener = (dialog, which) -> {
            //转发
            if (getSelectedMessage().size() == 1) {
                ChatMessageHelper.forwardMessages((BaseActivity) getActivity(), getSelectedMessage(), false);
            } else {
                String[] items = getResources().getStringArray(R.array.p_session_forward_option);
                McActionSheet.ListAdapter<String> adapter = new McActionSheet.ListAdapter<>(items);
                adapter.setOnItemClickListener((McActionSheet.OnItemClickListener<String>) (sheet, viewHolder, item) -> {
                    if (getActivity() != null && getSelectedMessage() != null) {
                        if (viewHolder.getAdapterPosition() == 0) {
                            ChatMessageHelper.forwardMessages((BaseActivity) getActivity(), getSelectedMessage(), false);
                        } else {
                            ChatMessageHelper.forwardMessages((BaseActivity) getActivity(), getSelectedMessage(), true);
                        }
                    }
                });
                McActionSheet sheet = new McActionSheet.Builder().setAdapter(adapter).build();
                sheet.show(getFragmentManager());
            }
        };
        int updated = getSelectedMessage() == null ? 0 : getSelectedMessage().size();
        if (count == updated) {//也有可能都转不了
            clickListener.onClick(null, 0);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            if (updated == 0) {
                //无可转发消息：无法转发。
                builder.setMessage(R.string.p_session_cannot_forward_unsupported_msg)
                        .setPositiveButton(android.R.string.ok, null);
            } else {
                //转发里包含有不支持转发的消息，是否只转发剩余的消息
                //取消
                //转发剩余的消息
                builder.setMessage(R.string.p_session_forward_contain_unsupported_msg_tip)
                        .setPositiveButton(R.string.p_session_forward_remaining_msg, clickListener)
                        .setNegativeButton(android.R.string.cancel, null);
            }
            // The selection may have shrunk, so every check box is refreshed when the dialog
            // closes.
            builder.setOnDismissListener(dialog -> {
                mChatAdapter.notifyAllCheckState();
            });
            builder.setCancelable(false);
            builder.show();
        }
    }

    @McAspect
    public void clickZoomVideoItem(Activity activity, IMMessage msg) {
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("V5ChatFragment.java", V5ChatFragment.class);
        // Describes the execution of startV5VCardActivity(IMMessage) for the join point that the
        // advice receives.
        startVCardJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "startV5VCardActivity", "com.drarezo.session.chat.V5ChatFragment", "com.drarezo.im.api.model.IMMessage", "message", "", "void"), 1682);
    }
}
