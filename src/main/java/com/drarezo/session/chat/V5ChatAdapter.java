/*
 * Binds a chat conversation's messages to a RecyclerView. It keeps the ordered message list, turns
 * each message into a row whose holder matches the message's view type, and fills that row through
 * one bind method per content kind. Callers change the list through add, addAll, delete, update
 * and the batch methods. These share one lock and post the matching RecyclerView notifications,
 * and the batch methods buffer messages until doBatchAdd or doBatchUpdate applies them. A set of
 * message keys backs contains, and partial refreshes pass bit-flag payloads so that send state,
 * read state, names, checkboxes or progress can be redrawn without a full rebind. Edit mode turns
 * row taps into selection toggles, and user actions are reported through OnChatItemClickListener.
 */
package com.drarezo.session.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonElement;
import com.drarezo.base.McLifecycleProvider;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.manager.NonTraceManager;
import com.drarezo.im.api.manager.NonTraceManagerKt;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.FileState;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.im.utils.GsonHelper;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.sticker.core.StickerCore;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.util.FileUtils;
import com.drarezo.util.ResUtils;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.TimeUtil;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.ImImageTextDrawable;
import com.branoro.glide.McUri;
import com.branoro.glide.listener.ImImageRequestListener;
import com.branoro.glide.listener.ImUriRequestListener;
import com.branoro.glide.model.IMUriLoader;
import com.branoro.glide.target.FileStateInfoTarget;
import com.branoro.glide.target.FileTarget;
import com.branoro.luckymoney.type.LMType;
import com.branoro.model.ImageSizeInfo;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.BitmapUtil;
import com.branoro.utils.BuildConfigHelper;
import com.branoro.utils.FileUtil;
import com.branoro.utils.GroupUtil;
import com.branoro.widget.VideoProgressButton;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Rows at positions below the message count show messages. Up to two placeholder rows, switched by
 * showLeftPlaceholder and showRightPlaceholder, follow the last message and have no message of
 * their own.
 */
public class V5ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Payload bit flags for partial rebinds. Each is a distinct bit, so onBindViewHolder tests
     * them one by one with a mask; a combined value such as UPDATE_SEND_STATUS |
     * UPDATE_READ_STATUS (0x3) would redraw both the send icon and the read-state text.
     */
    public final static int UPDATE_SEND_STATUS = 0x1;
    public final static int UPDATE_READ_STATUS = 0x2;
    public final static int UPDATE_FNAME = 0x4;
    public final static int UPDATE_CHECK = 0x8;
    public final static int UPDATE_PROGRESS = 0x10;
    /**
     * Refreshes only the checked state of each checkbox, unlike UPDATE_CHECK, which also shows or
     * hides the checkbox and rebinds the selection click handlers.
     */
    public final static int UPDATE_CHECK_STATE = 0x20;

    /**
     * Messages in display order; the index of a message here is its adapter position.
     * findItemPosition binary-searches this list by timestamp, so that lookup is correct only
     * while the list stays sorted by ascending timestamp.
     */
    private List<IMMessage> msgList;
    /**
     * Buffer filled by batchAdd and flushed by doBatchAdd; it holds messages that are not yet in
     * msgList and not yet shown.
     */
    private List<IMMessage> newMsgList;

    /**
     * Keys of listed messages for contains: a local message is keyed by its numeric id as a
     * string, any other by its mid. add, addAll, delete and clear keep it in step with msgList.
     */
    private Set<String> midSet;
    private ChatEnv env;
    /**
     * Buffer filled by batchUpdate and applied by doBatchUpdate, which replaces the matching
     * entries already in msgList.
     */
    private List<IMMessage> existMsgList;

    /**
     * Monitor guarding structural changes to msgList, midSet and the buffers. Java monitors are
     * reentrant, so doBatchAdd can call addAll while it already holds this lock.
     */
    private final Object updateLock = new Object();
    private OnChatItemClickListener mOnChatItemClickListener;

    private boolean editMode = false;

    /**
     * Messages checked in edit mode. Membership relies on IMMessage equality, and setEditMode
     * clears the set each time edit mode is switched on.
     */
    private Set<IMMessage> selectedSet;
    private boolean showLeftPlaceholder = false;
    private boolean showRightPlaceholder = false;

    /**
     * Highest adapter position attached to the window so far. Insertions before it shift it up,
     * deletions lower it but not below 0, and clear resets it to -1.
     */
    private int lastBindPosition;
    /**
     * True while Glide requests are paused because the list is settling after a fling.
     */
    private boolean pauseComplexRequest = false;
    private McLifecycleProvider provider;
    /**
     * Kept so that the same listener instance can be removed in onDetachedFromRecyclerView.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public V5ChatAdapter(@NonNull McLifecycleProvider provider, @NonNull ChatEnv env) {
        this.provider = provider;
        this.msgList = new ArrayList<>();
        this.newMsgList = new ArrayList<>(8);
        this.existMsgList = new ArrayList<>(8);
        this.env = env;
        this.midSet = new HashSet<>();
        this.selectedSet = new HashSet<>();
    }

    /**
     * Uses the same keying rule as removeMid and contains. While a message is still local it is
     * identified by its numeric id, so id 42 is stored as the string "42"; afterwards its mid is
     * stored.
     */
    private void addMid(IMMessage imMessage) {
        if (IMMessage.isLocalMsg(imMessage)) {
            midSet.add(String.valueOf(imMessage.getId()));
        } else {
            midSet.add(imMessage.getMid());
        }
    }

    /**
     * Must choose the same key that addMid used, otherwise the old key would stay in midSet and
     * contains would keep reporting the message as present.
     */
    private void removeMid(IMMessage imMessage) {
        if (IMMessage.isLocalMsg(imMessage)) {
            midSet.remove(String.valueOf(imMessage.getId()));
        } else {
            midSet.remove(imMessage.getMid());
        }
    }

    /**
     * In edit mode a checkbox tap is forwarded to the row, so one handler toggles both the
     * checkbox and selectedSet and then reports the set with the new checked state. Outside edit
     * mode the row's click handler is removed and the row made non-clickable, so a row recycled
     * from edit mode stops toggling selection.
     */
    private void bindCheckChangeListener(V5ChatCellHolder holder, IMMessage chat) {
        if (editMode) {
            holder.checkBox.setChecked(selectedSet.contains(chat));
            holder.checkBox.setOnClickListener(v -> {
                holder.itemView.performClick();
            });
            holder.itemView.setOnClickListener(v -> {
                if (selectedSet.contains(chat)) {
                    holder.checkBox.setChecked(false);
                    selectedSet.remove(chat);
                } else {
                    holder.checkBox.setChecked(true);
                    selectedSet.add(chat);
                }
                if (mOnChatItemClickListener != null) {
                    mOnChatItemClickListener.onCheckChange(selectedSet, holder.checkBox.isChecked());
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    /**
     * Loads the avatar for the message's sender. For received messages it also shows an icon for
     * the other side's app key taken from fApp; for messages the user sent, the link icon is
     * hidden.
     */
    @McAspect
    private void createContactHeader(AppCompatImageView avatarImageView, IMMessage chat, ImageView linkAppImg) {
        GlideUtil.createContactHead(avatarImageView, chat);
        String fAppKey = chat.isSender() ? chat.getApp_key() : chat.getfApp();

        if (!chat.isSender()) {
            AvChatUtil.otherAppUserIcon(linkAppImg, fAppKey);
        } else {
            linkAppImg.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the display name stored on the message. updateNickName changes that stored value, so
     * a later UPDATE_FNAME rebind through this method shows the new name.
     */
    @McAspect
    private String getFName(IMMessage message) {
        return message.getFName();
    }

    /**
     * Computes the display size of an image or sticker from the file element's width and height
     * once, then caches it on the message tag so a rebind of a recycled row does not recompute it.
     * With no file element the result is null, and that null is stored, so the next call tries
     * again.
     */
    private ImageSizeInfo getImageSizeInfo(@NonNull Context context, @NonNull IMMessage message) {
        ImageSizeInfo info = (ImageSizeInfo) message.getTag(R.id.image_size_info);
        if (info == null) {
            IMElementFile elementFile = ImMessageFileHelper.elementFile(message);
            if (elementFile != null) {
                info = BitmapUtil.calculateImageSize(context, elementFile.width, elementFile.height);
            }
            message.setTag(R.id.image_size_info, info);
        }
        return info;
    }

    /**
     * Reads the call record from the JSON body. chatType 1 selects the video icon and any other
     * value the audio icon, with right-side icons on sent messages and left-side icons on received
     * ones. The operation value picks the text, and the wording differs between caller and callee,
     * e.g. REFUSE on a sent message versus REFUSE on a received one. ACCEPT or an unlisted
     * operation leaves the text unchanged by this method.
     */
    private void onBindAudioCallHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        try {
            JSONObject jsonObject = new JSONObject(message.getBody());

            String operation = jsonObject.optString("operation");
            int chatType = jsonObject.optInt("chatType");

            if (message.isSender()) {
                if (chatType == 1) {
                    holder.asAudioCallHolder().text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_av_chat_message_video_right, 0, 0, 0);

                } else {
                    holder.asAudioCallHolder().text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_av_chat_message_audio_right, 0, 0, 0);

                }
                if (TextUtils.equals(operation, "ACCEPT")) {
                    //对方已接听
                } else if (TextUtils.equals(operation, "HANGUP")) {
                    // HANGUP appends the body's callDuration string exactly as it was sent,
                    // without formatting it.
                    holder.asAudioCallHolder().text.setText("通话时长" + jsonObject.optString("callDuration"));
                } else if (TextUtils.equals(operation, "REFUSE")) {
                    holder.asAudioCallHolder().text.setText("已拒绝");
                } else if (TextUtils.equals(operation, "CANCEL")) {
                    holder.asAudioCallHolder().text.setText("已取消，点击重拨");
                } else if (TextUtils.equals(operation, "NOTACCEPT")) {
                    holder.asAudioCallHolder().text.setText("对方无应答，点击重拨");
                } else if (TextUtils.equals(operation, "START")) {
                    if (chatType == 1) {
                        holder.asAudioCallHolder().text.setText("发起视频通话");
                    } else {
                        holder.asAudioCallHolder().text.setText("发起语音通话");
                    }
                }
            } else {
                if (chatType == 1) {
                    holder.asAudioCallHolder().text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_av_chat_message_video_left, 0, 0, 0);
                } else {
                    holder.asAudioCallHolder().text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_av_chat_message_audio_left, 0, 0, 0);

                }
                if (TextUtils.equals(operation, "ACCEPT")) {
                    //对方已接听
                } else if (TextUtils.equals(operation, "HANGUP")) {
                    holder.asAudioCallHolder().text.setText("通话时长" + jsonObject.optString("callDuration"));
                } else if (TextUtils.equals(operation, "REFUSE")) {
                    holder.asAudioCallHolder().text.setText("已拒绝，点击重拨");
                } else if (TextUtils.equals(operation, "CANCEL")) {
                    holder.asAudioCallHolder().text.setText("对方已取消");
                } else if (TextUtils.equals(operation, "NOTACCEPT")) {
                    holder.asAudioCallHolder().text.setText("无应答");
                } else if (TextUtils.equals(operation, "START")) {
                    if (chatType == 1) {
                        holder.asAudioCallHolder().text.setText("发起视频通话");
                    } else {
                        holder.asAudioCallHolder().text.setText("发起语音通话");
                    }
                }
            }

            // The redial handler is installed on every bind, so it captures the current message
            // and chatType rather than those of the row's earlier occupant.
            holder.asAudioCallHolder().text.setOnClickListener(v -> {

                // Looks up the callee through the organization service to get the employee number
                // needed for the redial. The lookup runs off the main thread and its result is
                // handled on the main thread; a failure is only logged.
                Organization.getInstance(v.getContext()).getUser(OrgRequestHeaderBuilder.min(), message.getToId(), MucSdk.appKey()).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(ContextCompat.getMainExecutor(v.getContext()))).subscribe(new OrgObserver<OrganizationUser>(v.getContext()) {
                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public void onSuccess(OrganizationUser organizationUser) {
                        // Redials within the same session to the message's recipient id, using the
                        // same call kind and the employee number returned by the lookup.
                        AvChatUtil.redial(message.getSId(), message.getToId(), chatType, organizationUser.getEmployeenumber());
                    }
                });
            });

        } catch (Exception e) {
            // A body that is not valid JSON is only logged; the row keeps whatever icon and text
            // it already had.
            e.printStackTrace();
        }
    }

    /**
     * Tints the audio view white on sent bubbles and with the theme's primary color on received
     * ones. The duration is shown at once, and the view stays disabled while Glide fetches the
     * file as a File. The message travels with the request as the IMUriLoader.MSG option.
     */
    private void onBindAudioHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        int color = ResUtils.getAttrColor(holder.itemView.getContext(), com.daasuu.bl.R.attr.colorPrimary);
        holder.asAudioHolder().audioView.setTint(message.isSender() ? Color.WHITE : color);
        long duration = ImMessageFileHelper.getDuration(message);
        holder.asAudioHolder().audioView.setDuration(duration);
        holder.asAudioHolder().audioView.setEnabled(false);
        GlideApp.with(holder.itemView).asFile().load(McUri.toImUri(message).build()).apply(new RequestOptions().set(IMUriLoader.MSG, message))
                .listener(new ImUriRequestListener<File>() {

                    // Every callback returns true. For a ready file, this keeps Glide from passing
                    // the result to the FileTarget, so each path sets the audio view's state here
                    // itself.
                    @Override
                    public boolean onBucketIdError(Object model, Target target, boolean isFirstResource) {
                        // Bucket and expiry errors also switch the description text to black
                        // before the error state is shown; a generic file error keeps the current
                        // color.
                        holder.asAudioHolder().audioView.setDescriptionTextColor(Color.BLACK);
                        holder.asAudioHolder().audioView.setErrorState(FileState.ERROR_BUCKET);
                        return true;
                    }

                    @Override
                    public boolean onExpire(Object model, Target target, boolean isFirstResource) {
                        holder.asAudioHolder().audioView.setDescriptionTextColor(Color.BLACK);
                        holder.asAudioHolder().audioView.setErrorState(FileState.ERROR_EXPIRE);
                        return true;
                    }

                    // Any other file failure shows the generic ERROR state, whatever its state
                    // code.
                    @Override
                    public boolean onFileError(int state, Object model, Target target, boolean isFirstResource) {
                        holder.asAudioHolder().audioView.setErrorState(FileState.ERROR);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        holder.asAudioHolder().audioView.setErrorState(FileState.DONE);
                        holder.asAudioHolder().audioView.setFilePath(resource.getAbsolutePath());
                        // If this same file is already playing, for example when the row scrolled
                        // away and was rebound, the playback listener is attached again so the new
                        // view follows the ongoing playback.
                        if (holder.asAudioHolder().audioView.isAudioPlaying(resource.getAbsolutePath())) {
                            holder.asAudioHolder().audioView.bindAudioListener();
                        }
                        return true;
                    }

                }).into(new FileTarget(holder.asAudioHolder().audioView));
    }

    /**
     * Every call row uses the white phone icon. Two known describe strings are replaced by string
     * resources, and any other describe text is shown as received.
     */
    private void onBindCallHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        holder.asCallHolder().text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mc_ic_call_white, 0, 0, 0);
        IMMessage.ElementMideaCall call = message.getElementMideaCall();
        if (call != null) {
            // Visibility is set in both directions because row views are recycled: a row hidden
            // for a call whose messageType is "0" must become visible again for the next message.
            holder.itemView.setVisibility(TextUtils.equals(call.messageType, "0") ? View.GONE : View.VISIBLE);
            if (TextUtils.equals(call.describe, "通话中,稍后拨打")) {
                holder.asCallHolder().text.setText(R.string.mc_dialed_busy_state);
            } else if (TextUtils.equals(call.describe, "发起群聊电话")) {
                holder.asCallHolder().text.setText(R.string.mc_create_group_call);
            } else {
                holder.asCallHolder().text.setText(call.describe);
            }
        }
    }

    /**
     * Title and summary come from the JSON body; when there is no body element, the views keep
     * their previous text.
     */
    private void onBindCocoTaskHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        JsonElement jsonElement = message.getBodyElement();
        if (jsonElement != null) {
            holder.asCocoTaskHolder().title.setText(GsonHelper.getString(jsonElement.getAsJsonObject(), "title"));
            holder.asCocoTaskHolder().summary.setText(GsonHelper.getString(jsonElement.getAsJsonObject(), "summary"));
        }
    }

    /**
     * Shows the file name, an icon chosen from the name's extension and a readable size from
     * byte2FitMemorySize. The message must carry a file element. The state label offers viewing
     * when ImMessageFileHelper.isOk accepts the message and shows the not-downloaded text
     * otherwise.
     */
    private void onBindFileHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        IMElementFile elementFile = ImMessageFileHelper.elementFile(message);
        holder.asFileHolder().name.setText(elementFile.fName);

        String ext = FileUtils.getFileExtension(elementFile.fName);
        holder.asFileHolder().icon.setImageResource(FileUtil.getFileIcon(ext));
        holder.asFileHolder().size.setText(FileUtils.byte2FitMemorySize(elementFile.fSize));

        if (ImMessageFileHelper.isOk(message)) {
            holder.asFileHolder().state.setText(R.string.p_session_action_view);
        } else {
            holder.asFileHolder().state.setText(com.branoro.wrap.R.string.no_download);
        }
    }

    /**
     * Shows the time header first. A chat message with the bulletin subtype is rendered as an
     * admin bulletin, and any other bulletin goes through the console path.
     */
    private void onBindGroupGroupBulletinHolder(@NonNull V5ChatGroupBulletinHolder holder, IMMessage message, int position) {
        showDateView(holder.datetime, message, position);
        if (message.getMessageType() == MessageType.MESSAGE_CHAT &&
                message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_BULLETIN) {
            renderAdminBulletin(holder, message);
        } else {
            renderConsoleBulletin(holder, message);
        }
    }

    /**
     * Sizes both the image and its loading overlay before loading, so the row already has its
     * final height while the bitmap arrives. The name built from the message id and task id is set
     * both as the transition name and as the plain tag, and the task id is stored under its own
     * tag key.
     */
    private void onBindImageHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        ImageSizeInfo sizeInfo = getImageSizeInfo(holder.itemView.getContext(), message);
        resizeImageView(holder.asImageHolder().image, sizeInfo);
        resizeImageView(holder.asImageHolder().loading, sizeInfo);
        String task_id = ImMessageFileHelper.id(message);
        String transitionName = holder.itemView.getContext().getString(R.string.p_session_recycler_image_transition_name, message.getId(), task_id);
        ViewCompat.setTransitionName(holder.asImageHolder().image, transitionName);
        holder.asImageHolder().image.setTag(transitionName);
        holder.asImageHolder().image.setTag(R.id.task_id, task_id);
        holder.asImageHolder().image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A hidden non-trace image shows a drawable with a caption in 12dp text instead of the
        // real image, and no Glide request is started.
        if (NonTraceManagerKt.needHide(message)) {
            Context context = holder.itemView.getContext();
            ImImageTextDrawable backgroundDrawable = new ImImageTextDrawable(
                    ContextCompat.getDrawable(context, R.drawable.p_session_chat_non_trace_img_placeholder),
                    context.getString(R.string.p_session_non_trace_img_placeholder),
                    ContextCompat.getColor(context, com.branoro.news.R.color.M07),
                    SizeUtils.dp2px(context, 12));
            holder.asImageHolder().image.setImageDrawable(backgroundDrawable);
        } else {
            // Progress strictly between 0 and 1 shows the progress overlay; 0 or 1 hides it.
            if (message.getProcess() > 0 && message.getProcess() < 1) {
                holder.asImageHolder().showProgress(message.getProcess());
            } else {
                holder.asImageHolder().hideLoading();
            }
            // Loads the thumbnail variant chosen by the thum query parameter, resized to the
            // computed size. The listener turns expiry and bucket failures into the given tip
            // strings on the image.
            GlideApp.with(holder.itemView.getContext())
                    .load(McUri.toImUri(message).appendQueryParameter("thum", "5").build())
                    .placeholder(GlideUtil.getImagePlaceholderDrawable(holder.itemView.getContext()))
                    .error(GlideUtil.getImageErrorDrawable(holder.itemView.getContext()))
                    .override(sizeInfo.width, sizeInfo.height)
                    .centerCrop()
                    .listener(new ImImageRequestListener<>(holder.asImageHolder().image, R.string.p_session_file_expire_tips,
                            R.string.p_session_file_bucket_error_tips))
                    .into(holder.asImageHolder().image);
        }
    }

    /**
     * Builds a static map request in which the "longitude,latitude" string is both the location
     * and the marker, with the web key read from build config and a fallback value. The tips group
     * shows a loading text until the image arrives, switches to a failure text if loading fails,
     * and is hidden on success.
     */
    private void onBindLocationHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        IMMessage.ElementLocation elementLocation = message.getElementLocation();
        if (elementLocation != null) {
            String location = elementLocation.longitude + "," + elementLocation.latitude;
            String map_url = String.format("http://restapi.amap.com/v3/staticmap?key=%s&location=%s&zoom=15&markers=small,0xFF0000,A:%s",
                    BuildConfigHelper.string("GAODE_KEY_WEB", "YOUR_AMAP_WEB_KEY"),
                    location, location);

            holder.asLocationHolder().address.setText(elementLocation.desc);
            holder.asLocationHolder().tipsGroup.setVisibility(View.VISIBLE);
            holder.asLocationHolder().tip.setText(R.string.p_session_location_loading);
            // Both callbacks return false, so Glide still goes on to set the loaded image on the
            // map view.
            GlideApp.with(holder.itemView).load(map_url).centerCrop().listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    holder.asLocationHolder().tip.setText(R.string.p_session_location_load_failed);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.asLocationHolder().tipsGroup.setVisibility(View.GONE);

                    return false;
                }
            }).into(holder.asLocationHolder().map);
        }
    }

    private void onBindMergeHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        boolean isSet = holder.itemView.getTag() == null || !holder.itemView.getTag().equals(message);
        if (isSet && message.getElementMergeMsg() != null) {
            int childCount = message.getElementMergeMsg().size();
            for (int i = 0; i < 3; i++) {
                if (i >= childCount) {
                    holder.asMergeHolder().getChild(i).setVisibility(View.GONE);
                } else {
                    TextView child = holder.asMergeHolder().getChild(i);
                    child.setVisibility(View.VISIBLE);
                    IMMessage mergeMsg = message.getElementMergeMsg().get(i);
                    child.setText(getFName(mergeMsg));
                    child.append(":");
                    child.append(ChatMessageHelper.getCommonText(holder.itemView.getContext(), mergeMsg));
                }
            }
            holder.itemView.setTag(message);
        }
    }

    /**
     * Shows the shared title and the totalsize value formatted as a file size; without a body
     * element, the views keep their previous text.
     */
    private void onBindNetDiskHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        V5ChatCellHolder.NetDiskHolder netDiskHolder = holder.asNetDiskHolder();
        JsonElement element = message.getBodyElement();
        if (element != null) {
            netDiskHolder.shareTitle.setText(GsonHelper.getString(element.getAsJsonObject(), "title"));
            netDiskHolder.shareSize.setText(FileUtil.formatFileSize(GsonHelper.getLong(element.getAsJsonObject(), "totalsize")));
        }

    }

    /**
     * Long bulletin content is cut to its first 300 characters plus "...", so 450 characters
     * become 303. Without a bulletin element, the raw body is shown instead.
     */
    private void onBindNewGroupBulletinHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        IMMessage.ElementGroupBulletin elementGroupBulletin = message.getElementGroupBulletin();
        if (elementGroupBulletin != null) {
            String content = elementGroupBulletin.content;
            if (content != null && content.length() > 300) {
                content = elementGroupBulletin.content.substring(0, 300) + "...";
            }
            holder.asGroupBulletinHolder().text.setText(content);
        } else {
            holder.asGroupBulletinHolder().text.setText(message.getBody());
        }
    }

    /**
     * Chooses the notice text in priority order: recall first, then remote file deletion, then the
     * message subtype. LinkMovementMethod is set up front so that the ClickableSpans added below
     * respond to taps.
     */
    @SuppressLint("StringFormatMatches")
    private void onBindNoticeHolder(@NonNull V5ChatNoticeHolder holder, IMMessage message, int position) {
        Context context = holder.itemView.getContext();
        // Made visible first because the default branch below can hide the row, and this view may
        // be recycled from such a hidden row.
        holder.itemView.setVisibility(View.VISIBLE);
        showDateView(holder.datetime, message, position);
        holder.text.setMovementMethod(LinkMovementMethod.getInstance());
        if (message.isRecalled()) {
            String recallUId = message.getLocalExtValue("extra_manager_recall_uid");
            String recallName = message.getLocalExtValue("extra_manager_recall_name");
            // A stored recall uid names who withdrew the message. If it is the current user, the
            // own-withdrawal text is shown; otherwise the recaller's name is shown, falling back
            // to the uid when no name was stored.
            if (!TextUtils.isEmpty(recallUId)) {
                if (TextUtils.equals(MucSdk.uid(), recallUId)) {
                    holder.text.setText(context.getString(R.string.mc_u_withdrawed_message));
                } else {
                    if (!TextUtils.isEmpty(recallName)) {
                        holder.text.setText(context.getString(R.string.msg_recall, recallName));
                    } else {
                        holder.text.setText(context.getString(R.string.msg_recall, recallUId));
                    }
                }
            } else {
                if (message.isSender()) {
                    // Only a sent text message still inside the recall time limit gets the re-edit
                    // link. The span runs from preLength to the end, so it covers the appended
                    // re-edit text with its leading space and leaves the withdrawal text plain.
                    if (MessageType.isTextType(message.getMessageSubType()) && ChatMessageHelper.isInRecallTimeLimit(message)) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder(context.getString(R.string.mc_u_withdrawed_message));
                        int preLength = ssb.length();
                        ssb.append(" " + holder.itemView.getContext().getString(R.string.mc_u_message_re_edit));
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(0xFF3DA4FE);
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(@NonNull View widget) {

                                if (mOnChatItemClickListener != null) {
                                    mOnChatItemClickListener.onRecallReEditClick(widget, message);
                                }
                            }
                        };
                        ssb.setSpan(clickableSpan, preLength, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.text.setText(ssb);
                    } else {
                        holder.text.setText(R.string.mc_u_withdrawed_message);
                    }
                } else {
                    // For a received recall, group chats name the sender; one-to-one chats use the
                    // fixed text.
                    if (env.isGroupChat()) {
                        holder.text.setText(context.getString(R.string.msg_recall, getFName(message)));
                    } else {
                        holder.text.setText(R.string.mc_h_withdrawed_message);
                    }
                }
            }
        } else if (message.getMsgDeliveryState() == IMMessage.DeliveryState.FILE_REMOTE_DELETE.getState()) {
            holder.text.setText(R.string.mc_share_file_deleted);
        } else {
            switch (message.getMessageSubType()) {
                case MESSAGE_CHAT_VIBRATE:
                    holder.text.setVisibility(View.VISIBLE);
                    if (!message.isSender()) {
                        holder.text.setText(R.string.mc_h_vibration);
                    } else {
                        holder.text.setText(R.string.mc_u_vibration);
                    }
                    break;
                // bus_type picks which line names the sender. The clickable view-prompt text is
                // then appended after a comma, and tapping it reports onNoticeClick.
                case MESSAGE_CHAT_TASK_NOTICE:
                    if (message.getElementTaskmng() != null) {
                        holder.text.setVisibility(View.VISIBLE);
                        String bus_type = message.getElementTaskmng().bus_type;
                        switch (bus_type) {
                            case "TASK_COMMENT":
                                holder.text.setText(context.getString(R.string.team_task_comment_at_you, getFName(message)));
                                break;
                            case "SHARE_COMMENT":
                                holder.text.setText(context.getString(R.string.team_share_comment_at_you, getFName(message)));
                                break;
                            case "TASK_UPDATE":
                                holder.text.setText(context.getString(R.string.team_update_task_progress, getFName(message)));
                                break;
                        }

                        SpannableStringBuilder ssb = new SpannableStringBuilder(context.getString(R.string.label_click_to_view));
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(0xFF3DA4FE);
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(@NonNull View widget) {
                                if (mOnChatItemClickListener != null) {
                                    mOnChatItemClickListener.onNoticeClick(widget, message);
                                }
                            }
                        };
                        ssb.setSpan(clickableSpan, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        holder.text.append(",");
                        holder.text.append(ssb);
                    }
                    break;
                case MESSAGE_CHAT_RED_PACKET_TIP:
                case MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP:
                    // The split red-packet element is parsed on demand: if it is absent, the
                    // message is serialized again and the element read once more. If it is still
                    // missing, the text is left unchanged.
                    IMMessage.ElementSplitLucyMoney elementSplitLucyMoney = message.getElementSplitLucyMoney();
                    if (elementSplitLucyMoney == null) {
                        ImMessageFileHelper.serial(message);
                        elementSplitLucyMoney = message.getElementSplitLucyMoney();
                    }
                    if (elementSplitLucyMoney != null) {
                        String format = context.getString(com.branoro.wrap.R.string.message_session_type_split_redpack);
                        if (message.isSender()) {
                            if (TextUtils.equals(elementSplitLucyMoney.sendToId, MucSdk.uid())) {
                                // The format is filled with two names in order. A packet sent to
                                // oneself gives (you, yourself), one sent to another user gives
                                // (you, their name), and a received one gives (splitName, you).
                                holder.text.setText(String.format(format, context.getString(R.string.you), context.getString(R.string.yourself)));
                            } else {
                                holder.text.setText(String.format(format, context.getString(R.string.you), elementSplitLucyMoney.sendToName));
                            }
                        } else {
                            holder.text.setText(String.format(format, elementSplitLucyMoney.splitName, context.getString(R.string.you)));
                        }
                    }
                    break;
                case MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP:

                    // The file name is derived once and cached in elementFilename. A body such as
                    // "report.pdf|,|rest" yields "report.pdf", the part before the first "|,|".
                    // Otherwise the body is read as JSON and its fName used, and a parse failure
                    // leaves the name empty.
                    if (TextUtils.isEmpty(message.elementFilename)) {
                        if (message.getBody().contains("|,|")) {
                            message.elementFilename = message.getBody().split("\\|,\\|")[0];
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(message.getBody());
                                message.elementFilename = jsonObject.optString("fName");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // The wording switches to the own-file variant when the sid manager reports
                    // the session as a file transfer, judged from the session's cross-domain app
                    // key and this build's app key.
                    String remoteAppKey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(message.getSId());
                    if (SidManagerAccessor.getSidManager().isFileTransfer(message.getSId(), remoteAppKey, com.drarezo.util.BuildConfigHelper.appKey())) {
                        holder.text.setText(context.getString(com.branoro.wrap.R.string.message_session_type_downloaded_file_mine, message.elementFilename));
                    } else {
                        holder.text.setText(context.getString(com.branoro.wrap.R.string.message_session_type_downloaded_file, message.elementFilename));
                    }
                    break;
                case MESSAGE_NOTIFICATION_GROUP_PRIVATE_GROUP:
                    String prePartText = context.getString(R.string.mc_chat_tip_setting);
                    String originText = context.getString(R.string.mc_chat_to_setting, prePartText);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(originText);

                    // ClickableSpan
                    int spanIndex = originText.indexOf(prePartText);
                    // The clickable range is found by locating the inserted settings text inside
                    // the formatted sentence, so the span covers that text wherever the string
                    // resource places it.
                    ClickableSpan clickSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (mOnChatItemClickListener != null) {
                                mOnChatItemClickListener.onNoticeClick(view, message);
                            }
                        }
                    };
                    ssb.setSpan(clickSpan, spanIndex, spanIndex + prePartText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.text.setText(ssb);
                    break;
                case MESSAGE_CHAT_FILE:
                    // Only bodies containing the exact text "online":1 get the online-file label;
                    // other file notices keep the view's current text.
                    if (!TextUtils.isEmpty(message.getBody()) && message.getBody().contains("\"online\":1")) {
                        holder.text.setText(context.getString(R.string.p_session_online_file_type));
                    }
                    break;
                case MESSAGE_CHAT_ONLINE_FILE:
                    holder.text.setText(context.getString(R.string.p_session_online_file_type));
                    break;
                default:
                    // Any other subtype uses the group notice text, and an empty notice hides the
                    // whole row.
                    String notice = GroupUtil.getNotice(context, message);
                    if (!TextUtils.isEmpty(notice)) {
                        holder.itemView.setVisibility(View.VISIBLE);
                        holder.text.setText(notice);
                    } else {
                        holder.itemView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    private void onBindOnlineFileHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        holder.asOnlineFileHolder().text.setText(R.string.p_session_online_file_type);
    }

    /**
     * Parses the element lazily, as the red-packet tip does, but then uses it without a check, so
     * the message must carry a lucky-money element. The type label comes from its lmType.
     */
    private void onBindRedPackHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        IMMessage.ElementLuckyMoney elementLuckyMoney = message.getElementLuckyMoney();
        if (elementLuckyMoney == null) {
            ImMessageFileHelper.serial(message);
            elementLuckyMoney = message.getElementLuckyMoney();
        }

        holder.asRedPackHolder().title.setText(elementLuckyMoney.message);
        holder.asRedPackHolder().subtitle.setText(com.branoro.wrap.R.string.lm_look);
        holder.asRedPackHolder().type.setText(LMType.getLmTypeName(elementLuckyMoney.lmType));

    }

    /**
     * The content is rendered again on every bind. In edit mode a tap on a rich item toggles
     * selection through the row instead of opening the item. The view's own long-click is disabled
     * in favour of the adapter's bubble long-click callback.
     */
    private void onBindRichTextHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        holder.asRichTextHolder().richText.render(message);
        holder.asRichTextHolder().richText.setLongClickable(false);
        holder.asRichTextHolder().richText.setOnRichItemClickListener((v, richItem) -> {
            if (editMode) {
                holder.itemView.performClick();
            } else {
                if (mOnChatItemClickListener != null) {
                    mOnChatItemClickListener.onRichTextClick(v, message, richItem);
                }
            }
        });
        holder.asRichTextHolder().richText.setOnLongClickListener(v -> {
            if (!editMode && mOnChatItemClickListener != null) {
                // The position is read at the time of the long press, not at bind time, so it
                // stays correct after rows above are inserted or removed.
                int adapterPosition = holder.getAdapterPosition();
                return mOnChatItemClickListener.onBubbleLongClick(holder, getItem(adapterPosition), adapterPosition);
            }
            return false;
        });
    }

    private void onBindShareHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        IMMessage.ElementShareInfo elementShareInfo = message.getElementShareInfo();
        if (elementShareInfo != null) {
            GlideApp.with(holder.itemView)
                    .load(elementShareInfo.imageUrl)
                    .placeholder(R.drawable.mc_ic_url_no_img)
                    .transform(GlideUtil.createProfileTransform(holder.itemView.getContext()))
                    .into(holder.asShareHolder().icon);
            holder.asShareHolder().title.setText(elementShareInfo.title);
            holder.asShareHolder().description.setText(elementShareInfo.subTitle);
        }
    }

    /**
     * Stickers are drawn without the bubble's shape. The parsed Sticker is cached on the message
     * tag, so the JSON body is parsed once per message, and the view is sized from the same cached
     * size info used for images.
     */
    private void onBindStickerHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        holder.bubbleLayout.setDisableShape(true);
        Sticker sticker = (Sticker) message.getTag(com.branoro.wrap.R.id.sticker_image);
        if (sticker == null) {
            sticker = Sticker.parseFromJson(message.getBody());
            message.setTag(com.branoro.wrap.R.id.sticker_image, sticker);
        }
        ImageSizeInfo sizeInfo = getImageSizeInfo(holder.itemView.getContext(), message);
        resizeImageView(holder.asStickerHolder().image, sizeInfo);
        StickerCore.render(holder.asStickerHolder().image, sticker);
    }

    /**
     * bus_type picks a share icon for each of the three share kinds; any other value gets the team
     * task icon.
     */
    private void onBindTaskmngHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        IMMessage.ElementTaskmng elementTaskmng = message.getElementTaskmng();
        if (elementTaskmng != null) {
            holder.asTaskmngHolder().title.setText(elementTaskmng.title1);
            holder.asTaskmngHolder().description.setText(elementTaskmng.title2);
            switch (elementTaskmng.bus_type) {
                case "SHARE_DAILY":
                    holder.asTaskmngHolder().icon.setImageResource(R.drawable.mc_ic_share_daily);
                    break;
                case "SHARE_SAY":
                    holder.asTaskmngHolder().icon.setImageResource(R.drawable.mc_ic_share_say);
                    break;
                case "SHARE_WEEKLY":
                    holder.asTaskmngHolder().icon.setImageResource(R.drawable.mc_ic_share_weekly);
                    break;
                default:
                    holder.asTaskmngHolder().icon.setImageResource(R.drawable.mc_ic_team_task);
                    break;
            }
        }
    }

    /**
     * Taps on the text view are forwarded to the bubble, so the bubble's listener set in
     * onBindViewHolder handles clicks on the whole bubble, including edit-mode toggling.
     */
    private void onBindTextHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        holder.asTextHolder().text.setClickable(true);
        holder.asTextHolder().text.setOnClickListener(v -> {
            holder.bubbleLayout.performClick();
        });
        // A hidden non-trace message shows placeholder text with the selected-style foreground.
        // Otherwise the real text is shown, and long presses on it are forwarded to the bubble as
        // well.
        if (NonTraceManagerKt.needHide(message)) {
            holder.asTextHolder().text.setText(R.string.p_session_non_trace_txt_placeholder);
            holder.bubbleLayout.setForegroundResource(R.drawable.p_session_chat_txt_bubble_selected_foreground_left);
        } else {
            holder.bubbleLayout.setForegroundResource(R.drawable.p_session_chat_txt_bubble_foreground_left);
            holder.asTextHolder().text.setText(ChatMessageHelper.getCommonText(holder.itemView.getContext(), message));
            holder.asTextHolder().text.setOnLongClickListener(v -> {
                return holder.bubbleLayout.performLongClick();
            });
        }
    }

    private void onBindUnknownHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        holder.asUnknownHolder().text.setText(R.string.mc_chat_unknown_type);
    }

    /**
     * Runs two Glide loads. One fetches the file state at immediate priority with no disk or
     * memory cache, so the progress button reflects the current state on each bind; the other
     * loads the thumbnail.
     */
    private void onBindVideoHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        holder.asVideoHolder().thumbnail.setClickable(false);
        GlideApp.with(holder.itemView.getContext())
                .as(FileState.class)
                .load(McUri.toGetFileStateUri(message))
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new FileStateInfoTarget(holder.asVideoHolder().progressBtn) {

                    // Formats a duration in milliseconds as whole minutes when there is at least
                    // one minute, and as seconds otherwise. For example, 125000 gives 2' (the 5
                    // remaining seconds are dropped) and 45000 gives 45''.
                    private String getDurationStr(long duration) {
                        String durationStr;
                        long seconds = (duration / 1000) % 60;
                        long minutes = (duration / 60) / 1000;
                        if (minutes > 0) {
                            durationStr = minutes + "'";
                        } else {
                            durationStr = seconds + "''";
                        }
                        return durationStr;
                    }


                    @Override
                    public void onResourceReady(@NonNull FileState resource, @Nullable Transition<? super FileState> transition) {
                        IMElementFile elementFile = ImMessageFileHelper.elementFile(message);
                        message.serial();
                        switch (resource) {
                            case PROCESS:
                                holder.asVideoHolder().progressBtn.setState(VideoProgressButton.STATE.PROGRESS);
                                // Process is a fraction from 0 to 1, while the button takes whole
                                // percent; 0.375 becomes 37.
                                holder.asVideoHolder().progressBtn.setProcess((int) (message.getProcess() * 100));
                                holder.asVideoHolder().size.setText(FileUtils.byte2FitMemorySize(elementFile.fSize));
                                break;
                            case DONE:
                                holder.asVideoHolder().progressBtn.setState(VideoProgressButton.STATE.COMPLETE);
                                holder.asVideoHolder().size.setText(getDurationStr(ImMessageFileHelper.getDuration(message)));
                                break;
                            // Expiry and bucket errors leave the button and size text as they
                            // were; the thumbnail request's listener is given the tip strings for
                            // those cases.
                            case ERROR_EXPIRE:
                            case ERROR_BUCKET:
                                break;
                            default:
                                holder.asVideoHolder().progressBtn.setState(VideoProgressButton.STATE.START);
                                holder.asVideoHolder().size.setText(FileUtils.byte2FitMemorySize(elementFile.fSize));
                                break;
                        }
                    }
                });

        GlideApp.with(holder.itemView.getContext())
                .load(McUri.toImUri(message).build())
                .placeholder(com.branoro.wrap.R.drawable.wrap_default_image_placeholder)
                .error(R.drawable.wrap_default_image_load_failed)
                .centerCrop()
                .listener(new ImImageRequestListener<>(holder.asVideoHolder().thumbnail, R.string.p_session_file_expire_tips,
                        R.string.p_session_file_bucket_error_tips))
                .into(holder.asVideoHolder().thumbnail);
    }

    /**
     * An empty mid in the JSON body, or no body at all, selects the invite text and the start
     * color; a present mid selects the ended text and the end color. Both cases use the same icon
     * on both sides.
     */
    private void onBindZoomVideoHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
        Context context = holder.asZoomVideoHolder().left_img.getContext();
        JsonElement bodyElement = message.getBodyElement();
        String bodyMid = bodyElement == null ? null : GsonHelper.getString(bodyElement.getAsJsonObject(), "mid");
        if (TextUtils.isEmpty(bodyMid)) {
            holder.asZoomVideoHolder().message.setText(context.getString(R.string.p_session_zoom_invite));
            holder.asZoomVideoHolder().left_img.setBackgroundResource(R.drawable.p_session_shortcut_new_create_zoom);
            holder.asZoomVideoHolder().right_img.setBackgroundResource(R.drawable.p_session_shortcut_new_create_zoom);
            holder.asZoomVideoHolder().view_chat_image_right_layout.setBackgroundColor(context.getResources().getColor(R.color.p_session_zoom_start));
        } else {
            holder.asZoomVideoHolder().message.setText(holder.asZoomVideoHolder().message.getContext().getString(R.string.p_session_zoom_end));
            holder.asZoomVideoHolder().left_img.setBackgroundResource(R.drawable.p_session_shortcut_new_create_zoom);
            holder.asZoomVideoHolder().right_img.setBackgroundResource(R.drawable.p_session_shortcut_new_create_zoom);
            holder.asZoomVideoHolder().view_chat_image_right_layout.setBackgroundColor(context.getResources().getColor(R.color.p_session_zoom_end));
        }

    }

    /**
     * Rows without the non-trace views skip all of this. Otherwise both indicators are hidden
     * first because the row may be recycled, and then one of them is shown according to the
     * message's remaining read time.
     */
    private void refreshNonTraceStatus(V5ChatCellHolder holder, IMMessage message, int position) {
        if (holder.nonTrackTips == null) return;
        holder.nonTrackTips.setVisibility(View.GONE);
        holder.nonTrackLogo.setVisibility(View.GONE);
        if (NonTraceManagerKt.isNonTrackMsg(message)) {
            int timeInterval = NonTraceManager.Companion.get().remainingTime(message.getMid());

            switch (NonTraceManagerKt.getReadState(timeInterval)) {
                // While the message is being read, the remaining time is shown in seconds, e.g.
                // 8s.
                case 1:
                    // 阅读中，显示剩余秒数
                    holder.nonTrackTips.setText(timeInterval + "s");
                    holder.nonTrackTips.setVisibility(View.VISIBLE);
                    break;
                // On expiry the message is removed from the list at once, but the removal notice
                // is posted to a later frame because the adapter must not be notified during a
                // bind. The stored message is marked invisible on an io thread, and failures are
                // only logged.
                case 2:
                    // 已过期，移除消息
                    getMsgList().remove(message);
                    holder.itemView.post(() -> notifyItemRemoved(position));
                    Observable.just(message).subscribeOn(Schedulers.io()).subscribe(o ->
                            MessageManagerAccessor.getMessageManager().updateVisible(message.getMid(), 0),
                            MLog::e);
                    break;
                // Any other read state shows the non-trace logo.
                default:
                    holder.nonTrackLogo.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Hides the view for PC messages, for delivery states 1 and 2, for bulletins the user did not
     * send, and for audio/video call messages. Otherwise the mentioned ids decide: atIds "a,b,c"
     * with readIds "a" give atNum 3, readNum 1 and 2 unread. An empty atIds or the literal "[]"
     * hides the view.
     */
    private void refreshReadStatus(IMMessage message, TextView messageReadState) {
        if (messageReadState == null) return;
        if (message.isPcMessage()) {
            messageReadState.setVisibility(View.GONE);
            return;
        }
        if (message.getMsgDeliveryState() == 2 || message.getMsgDeliveryState() == 1) {
            messageReadState.setVisibility(View.GONE);
            return;
        }

        if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_BULLETIN && !message.isSender()) {
            messageReadState.setVisibility(View.GONE);
            return;
        }

        if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_AV_CHAT) {
            messageReadState.setVisibility(View.GONE);
            return;
        }

        if (!TextUtils.isEmpty(message.getAtIds()) && !"[]".equals(message.getAtIds())) {
            int readNum = 0;
            if (!TextUtils.isEmpty(message.getReadIds())) {
                readNum = message.getReadIds().split(",").length;
            }
            int atNum = message.getAtIds().split(",").length;
            int unReadNum = atNum - readNum;
            setReadStateText(messageReadState, atNum, unReadNum, message);

            messageReadState.setVisibility(View.VISIBLE);
        } else {
            // 没有接收方和已读未读数据 隐藏控件
            messageReadState.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the body and the sender name. Read state ends up visible only for bulletins the user
     * sent in a writable chat, because the final line hides it on received ones even after
     * refreshReadStatus.
     */
    private void renderAdminBulletin(V5ChatGroupBulletinHolder holder, IMMessage message) {
        holder.text.setText(message.getBody());
        holder.from.setText(String.format(holder.itemView.getContext().getString(R.string.mc_chat_bulletin_from), getFName(message)));
        if (!env.isReadOnly()) {
            refreshReadStatus(message, holder.messageReadState);
        } else {
            holder.messageReadState.setVisibility(View.GONE);
        }

        if (!message.isSender()) holder.messageReadState.setVisibility(View.GONE);
    }

    /**
     * The bulletin element is read lazily, as for red packets, and must be present after serial.
     * The from line names the console when isFromImConsole accepts the bulletin's account, and the
     * sender otherwise.
     */
    private void renderConsoleBulletin(V5ChatGroupBulletinHolder holder, IMMessage message) {
        IMMessage.ElementGroupBulletin elementGroupBulletin = message.getElementGroupBulletin();
        if (elementGroupBulletin == null) {
            ImMessageFileHelper.serial(message);
            elementGroupBulletin = message.getElementGroupBulletin();
        }
        holder.text.setText(elementGroupBulletin.content);
        if (message.isFromImConsole(elementGroupBulletin.account)) {
            holder.from.setText(String.format(holder.itemView.getContext().getString(R.string.mc_chat_bulletin_from), holder.itemView.getContext().getString(R.string.mc_chat_bulletin_from_console)));
        } else {
            holder.from.setText(String.format(holder.itemView.getContext().getString(R.string.mc_chat_bulletin_from), getFName(message)));
        }
    }

    /**
     * Writes a fixed width and height into the view's existing layout params, so the view must
     * already have layout params.
     */
    private void resizeImageView(ImageView imageView, ImageSizeInfo sizeInfo) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = sizeInfo.getWidth();
        layoutParams.height = sizeInfo.getHeight();
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * One-to-one chats show only read or unread. Group chats show the unread count or the all-read
     * text, and a tap on the text reports onReadStateClick with both counts, e.g. atNum 3 and
     * unReadNum 2.
     */
    private void setReadStateText(TextView messageReadState, int atNum, int unReadNum, IMMessage message) {
        Context context = messageReadState.getContext();
        if (!env.isGroupChat()) { // 单聊显示已读未读
            if (unReadNum > 0) {
                messageReadState.setText(context.getString(R.string.msg_unread));
            } else {
                messageReadState.setText(context.getString(R.string.has_read));
            }
        } else {
            if (unReadNum > 0) {
                messageReadState.setText(context.getString(R.string.unread_count, unReadNum));
            } else {
                messageReadState.setText(context.getString(R.string.all_read));
            }
            messageReadState.setOnClickListener(v -> mOnChatItemClickListener.onReadStateClick(atNum, unReadNum, message));
        }
    }

    /**
     * Shows the timestamp on the first row, and on any row more than one minute (60000 ms) after
     * the previous row; a gap of 59000 ms hides it and one of 61000 ms shows it. The position must
     * refer to msgList in its current state.
     */
    private void showDateView(TextView datetimeView, IMMessage curMessage, int position) {
        datetimeView.setTextColor(ContextCompat.getColor(datetimeView.getContext(), com.branoro.news.R.color.M08));
        boolean visible = false;
        if (position > 0) {
            IMMessage lastMessage = msgList.get(position - 1);
            visible = curMessage.getTimestamp() - lastMessage.getTimestamp() > 1 * 60 * 1000;
            if (visible) {
                datetimeView.setVisibility(View.VISIBLE);
                datetimeView.setText(TimeUtil.transformMessageTime(datetimeView.getContext(), curMessage.getTimestamp()));
            } else {
                datetimeView.setVisibility(View.GONE);
            }
        } else {
            datetimeView.setVisibility(View.VISIBLE);
            datetimeView.setText(TimeUtil.transformMessageTime(datetimeView.getContext(), curMessage.getTimestamp()));
        }
    }

    /**
     * Appends at the end and notifies one insertion at that index. The key is recorded so that
     * contains finds the message.
     */
    public void add(@NonNull IMMessage message) {
        synchronized (updateLock) {
            int pos = msgList.size();
            addMid(message);
            msgList.add(pos, message);
            notifyItemInserted(pos);
        }
    }

    /**
     * Passes -1, which addAll treats as appending at the end, leaving lastBindPosition unchanged.
     */
    public void addAll(@NonNull List<IMMessage> msgs) {
        addAll(-1, msgs);
    }

    /**
     * Only buffers the message, and nothing is shown until doBatchAdd. Returns this for chaining,
     * as in batchAdd(a).batchAdd(b).doBatchAdd().
     */
    public V5ChatAdapter batchAdd(@NonNull IMMessage message) {
        newMsgList.add(message);
        return this;
    }

    /**
     * Only buffers the message until doBatchUpdate; returns this for chaining, like batchAdd.
     */
    public V5ChatAdapter batchUpdate(@NonNull IMMessage message) {
        existMsgList.add(message);
        return this;
    }

    /**
     * Empties the message list, the key set and both unflushed batch buffers, and resets
     * lastBindPosition to -1. selectedSet and the placeholder flags keep their values.
     */
    public void clear() {
        synchronized (updateLock) {
            msgList.clear();
            midSet.clear();
            existMsgList.clear();
            newMsgList.clear();
            lastBindPosition = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Checks the local-id key first. For a message that now has a server mid, a hit on its id
     * means it was added while still local, so the id key is swapped for the mid and later lookups
     * by mid succeed. For example, a message added as id 42 and later checked with mid m1 replaces
     * "42" with m1 and returns true.
     */
    public boolean contains(IMMessage message) {
        synchronized (updateLock) {
            boolean contains = midSet.contains(String.valueOf(message.getId()));
            if (!IMMessage.isLocalMsg(message)) {
                if (contains) {
                    // 本地id已同步为远程mid，替换记录
                    midSet.remove(String.valueOf(message.getId()));
                    midSet.add(message.getMid());
                    return true;
                } else {
                    return midSet.contains(message.getMid());
                }
            }
            return contains;
        }
    }

    /**
     * Removes the first equal message, lowers lastBindPosition by one but not below 0, and
     * notifies that single removal.
     */
    public void delete(@NonNull IMMessage message) {
        synchronized (updateLock) {
            int index = msgList.indexOf(message);
            if (index > -1) {
                msgList.remove(index);
                lastBindPosition = Math.max(0, lastBindPosition - 1);
                notifyItemRemoved(index);
                removeMid(message);
            }
        }
    }

    /**
     * Flushes the buffered new messages to the end of the list as one range insertion, then
     * empties the buffer.
     */
    public void doBatchAdd() {
        synchronized (updateLock) {
            if (newMsgList.size() > 0) {
                addAll(newMsgList);
                newMsgList.clear();
            }
        }
    }

    /**
     * With two or more buffered updates, every match found in msgList is replaced and the whole
     * list refreshed; with exactly one, update() notifies only that row. Messages not found in the
     * list are dropped, and the buffer is emptied in every case.
     */
    public void doBatchUpdate() {
        synchronized (updateLock) {
            if (existMsgList.size() > 1) {
                for (IMMessage exist : existMsgList) {
                    int index = msgList.indexOf(exist);
                    if (index > -1) {
                        msgList.set(index, exist);
                    }
                }
                notifyDataSetChanged();
            } else if (existMsgList.size() > 0) {
                update(existMsgList.get(0));
            }
            existMsgList.clear();
        }
    }

    /**
     * Binary search by timestamp. It returns the index of an entry with an equal timestamp, which
     * may be a different message with the same time, or a negative insertion point when no
     * timestamp matches. msgList must be sorted by ascending timestamp.
     */
    public int findItemPosition(@NonNull IMMessage message) {
        return Collections.binarySearch(msgList, message, (o1, o2) -> Long.compare(o1.getTimestamp(), o2.getTimestamp()));
    }

    /**
     * Linear scan by equals from the newest end of the list; returns -1 when the message is
     * absent.
     */
    public int findItemPositionFromEnd(IMMessage message) {
        for (int i = msgList.size() - 1; i >= 0; i--) {
            if (message.equals(msgList.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Linear scan by equals from the oldest end of the list; returns -1 when the message is
     * absent.
     */
    public int findItemPositionFromStart(@NonNull IMMessage message) {
        for (int i = 0; i < msgList.size(); i++) {
            if (message.equals(msgList.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Positions at or beyond the message count are placeholder rows and return null.
     */
    public IMMessage getItem(int position) {
        if (position >= msgList.size()) {
            return null;
        } else {
            return msgList.get(position);
        }
    }

    /**
     * Message count plus one row per shown placeholder, so 10 messages with both placeholders give
     * 12.
     */
    @Override
    public int getItemCount() {
        int count = msgList.size();
        if (showLeftPlaceholder) {
            count++;
        }
        if (showRightPlaceholder) {
            count++;
        }
        return count;
    }

    /**
     * Uses the message id as the row id.
     */
    @Override
    public long getItemId(int position) {
        return msgList.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the message list are placeholder rows. The first reports type 200 while
        // the left placeholder is shown; any other reports -200.
        if (position >= msgList.size()) {
            // 占位视图类型
            return showLeftPlaceholder && position == msgList.size() ? 200 : -200;
        } else {
            // Message rows take their type from the message, and onCreateViewHolder builds the
            // holder for that type.
            return ChatViewType.getItemViewType(msgList.get(position));
        }
    }

    public int getLastBindPosition() {
        return lastBindPosition;
    }

    /**
     * Returns the backing list itself rather than a copy. Changes made through it, as in
     * refreshNonTraceStatus, skip midSet and the notifications unless the caller adds them.
     */
    public List<IMMessage> getMsgList() {
        return msgList;
    }

    /**
     * Returns the live selection set, the same instance passed to onCheckChange.
     */
    public Set<IMMessage> getSelectedSet() {
        return selectedSet;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Redraws only the checkbox states of all message rows, then reports the current selection
     * with checked set to false.
     */
    public void notifyAllCheckState() {
        notifyItemRangeChanged(0, msgList.size(), UPDATE_CHECK_STATE);
        if (mOnChatItemClickListener != null) {
            mOnChatItemClickListener.onCheckChange(selectedSet, false);
        }
    }

    /**
     * Pauses Glide when a fling starts settling and resumes it on the next state change, so images
     * are not loaded for rows that only pass by. For example, DRAGGING followed by SETTLING
     * pauses, and the IDLE that follows resumes.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (!pauseComplexRequest && newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    pauseComplexRequest = true;
                    Glide.with(recyclerView).pauseRequests();
                } else if (pauseComplexRequest) {
                    pauseComplexRequest = false;
                    Glide.with(recyclerView).resumeRequests();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Removes the listener added on attach, so a detached list no longer pauses or resumes Glide.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    /**
     * Empty payloads mean a full rebind. Otherwise only the first payload is read and cast to int,
     * so every payload sent to this adapter must be one of the UPDATE_ flags or a bitwise OR of
     * them.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {

            if (holder instanceof V5ChatCellHolder) {
                int payload = (int) payloads.get(0);
                IMMessage message = msgList.get(position);
                V5ChatCellHolder cellHolder = (V5ChatCellHolder) holder;
                if ((payload & UPDATE_SEND_STATUS) == UPDATE_SEND_STATUS) {
                    refreshSendStatus(cellHolder, message);
                }

                if ((payload & UPDATE_READ_STATUS) == UPDATE_READ_STATUS) {
                    // Read status is redrawn only on sent messages in a writable chat, and in
                    // group chats only when the message mentions someone.
                    if (message.isSender() && !env.isReadOnly() && (!env.isGroupChat() || !TextUtils.isEmpty(message.getAtIds()))) {
                        refreshReadStatus(message, cellHolder.readState);
                    }
                }

                if ((payload & UPDATE_FNAME) == UPDATE_FNAME) {
                    cellHolder.name.setText(getFName(message));
                }
                if ((payload & UPDATE_CHECK) == UPDATE_CHECK) {
                    cellHolder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
                    bindCheckChangeListener(cellHolder, message);
                }

                // Image rows show progress strictly between 0 and 1. Video rows switch between
                // START, PROGRESS and COMPLETE by the value. File rows update their label once
                // progress reaches 1.
                if ((payload & UPDATE_PROGRESS) == UPDATE_PROGRESS) {
                    if (cellHolder.innerHolder instanceof V5ChatCellHolder.ImageHolder) {
                        if (message.getProcess() > 0 && message.getProcess() < 1) {
                            cellHolder.asImageHolder().showProgress(message.getProcess());
                        } else {
                            cellHolder.asImageHolder().hideLoading();
                        }
                    } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.VideoHolder) {
                        cellHolder.asVideoHolder().progressBtn.setProcess((int) (message.getProcess() * 100));
                        if (message.getProcess() <= 0) {
                            cellHolder.asVideoHolder().progressBtn.setState(VideoProgressButton.STATE.START);
                        } else if (message.getProcess() < 1) {
                            cellHolder.asVideoHolder().progressBtn.setState(VideoProgressButton.STATE.PROGRESS);
                            cellHolder.asVideoHolder().progressBtn.setProcess((int) (message.getProcess() * 100));
                        } else {
                            cellHolder.asVideoHolder().progressBtn.setState(VideoProgressButton.STATE.COMPLETE);
                        }
                    } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.FileHolder) {
                        if (message.getProcess() >= 1) {
                            if (ImMessageFileHelper.isOk(message)) {
                                cellHolder.asFileHolder().state.setText(R.string.p_session_action_view);
                            } else {
                                cellHolder.asFileHolder().state.setText(com.branoro.wrap.R.string.no_download);
                            }
                        }
                    }
                }

                if ((payload & UPDATE_CHECK_STATE) == UPDATE_CHECK_STATE) {
                    cellHolder.checkBox.setChecked(selectedSet.contains(message));
                }
            } else if (holder instanceof V5ChatGroupBulletinHolder) {
                // Bulletin rows react only to a payload exactly equal to UPDATE_READ_STATUS;
                // notice rows ignore the payload and rebind fully.
                int payload = (int) payloads.get(0);
                IMMessage message = msgList.get(position);
                V5ChatGroupBulletinHolder cellHolder = (V5ChatGroupBulletinHolder) holder;
                if (payload == UPDATE_READ_STATUS) {
                    refreshReadStatus(message, cellHolder.messageReadState);
                }
            } else if (holder instanceof V5ChatNoticeHolder) {
                onBindViewHolder(holder, position);
            }
        }

    }

    /**
     * Holder creation is handed to ChatViewHolderBuilder with the parent and view type;
     * onBindViewHolder then tells the holder kinds apart by class.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatViewHolderBuilder().parent(parent).viewType(viewType).build();
    }

    /**
     * Math.max keeps the larger value, so a holder whose adapter position is unknown (-1) never
     * lowers lastBindPosition.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        lastBindPosition = Math.max(holder.getAdapterPosition(), lastBindPosition);
    }

    /**
     * Shows a spinner while sending or uploading, a failure icon after a failed send or upload,
     * and hides the icon otherwise. For received audio, the icon is then reused as an 8dp unread
     * dot, shown only when extra_audio_played is "0".
     */
    public void refreshSendStatus(V5ChatCellHolder holder, IMMessage message) {
        IMMessage.DeliveryState state = message.getDeliveryStateType();
        switch (state) {
            case MSG_SENDING:
            case FILE_UPLOADING:
                // The spinner drawable is cached on the icon's tag and reused across binds, and it
                // is started again whenever it is not running.
                CircularProgressDrawable progressDrawable = (CircularProgressDrawable) holder.tipsIcon.getTag(R.id.msg_state_progress);
                if (progressDrawable == null) {
                    progressDrawable = new CircularProgressDrawable(holder.itemView.getContext());
                    progressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
                    progressDrawable.setColorSchemeColors(ResUtils.getAttrColor(holder.itemView.getContext(), com.daasuu.bl.R.attr.colorPrimary));
                    progressDrawable.setArrowEnabled(false);
                    holder.tipsIcon.setTag(R.id.msg_state_progress, progressDrawable);
                    progressDrawable.start();
                }
                holder.tipsIcon.setImageDrawable(progressDrawable);
                holder.tipsIcon.setVisibility(View.VISIBLE);
                if (!progressDrawable.isRunning()) {
                    progressDrawable.start();
                }
                break;
            case MSG_SEND_FAILED:
            case FILE_UPLOAD_FAILED:
                holder.tipsIcon.setImageResource(R.drawable.p_session_ic_send_failed);
                holder.tipsIcon.setVisibility(View.VISIBLE);
                break;
            default:
                holder.tipsIcon.setVisibility(View.GONE);
                break;
        }
        if (!message.isSender() && holder.innerHolder instanceof V5ChatCellHolder.AudioHolder) {
            String extra = message.getLocalExtValue("extra_audio_played");
            ViewGroup.LayoutParams layoutParams = holder.tipsIcon.getLayoutParams();
            layoutParams.width = SizeUtils.dp2px(holder.tipsIcon.getContext(), 8);
            layoutParams.height = SizeUtils.dp2px(holder.tipsIcon.getContext(), 8);
            holder.tipsIcon.setLayoutParams(layoutParams);
            if (TextUtils.equals(extra, "0")) {
                holder.tipsIcon.setImageResource(R.drawable.p_session_audio_unread_shape);
                holder.tipsIcon.setVisibility(View.VISIBLE);
            } else {
                holder.tipsIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turning edit mode on clears the previous selection. In both directions, every message row is
     * refreshed with UPDATE_CHECK to show or hide its checkbox and swap its click handlers.
     */
    public void setEditMode(boolean editMode) {
        if (editMode) {
            selectedSet.clear();
        }
        this.editMode = editMode;
        notifyItemRangeChanged(0, msgList.size(), UPDATE_CHECK);

    }

    public void setOnChatItemClickListener(OnChatItemClickListener onChatItemClickListener) {
        this.mOnChatItemClickListener = onChatItemClickListener;
    }

    /**
     * Acts only when the value really changes. When showing, the count taken before the change is
     * the new row's position, so 10 messages with no placeholders insert at 10. When hiding, the
     * last position, count minus one, is removed.
     */
    public void setShowLeftPlaceholder(boolean showLeftPlaceholder) {
        synchronized (updateLock) {
            if (this.showLeftPlaceholder != showLeftPlaceholder) {
                int itemCount = getItemCount();
                this.showLeftPlaceholder = showLeftPlaceholder;
                if (this.showLeftPlaceholder) {
                    notifyItemInserted(itemCount);
                } else {
                    itemCount--;
                    notifyItemRemoved(itemCount);
                }
            }
        }
    }

    /**
     * Same scheme as setShowLeftPlaceholder, applied to the second placeholder row.
     */
    public void setShowRightPlaceholder(boolean showRightPlaceholder) {
        synchronized (updateLock) {
            if (this.showRightPlaceholder != showRightPlaceholder) {
                int itemCount = getItemCount();
                this.showRightPlaceholder = showRightPlaceholder;
                if (this.showRightPlaceholder) {
                    notifyItemInserted(itemCount);
                } else {
                    itemCount--;
                    notifyItemRemoved(itemCount);
                }
            }
        }
    }

    /**
     * Finds the entry by equals, so a fresh instance equal to the old one replaces it, and fully
     * rebinds that row. Messages not in the list are ignored.
     */
    public void update(IMMessage imMessage) {
        synchronized (updateLock) {
            int index = msgList.indexOf(imMessage);
            if (index > -1) {
                msgList.set(index, imMessage);
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Sets the stored name on every message from uid, then redraws the name on all message rows
     * through the UPDATE_FNAME payload.
     */
    public void updateNickName(String uid, String nickName) {
        synchronized (updateLock) {
            for (IMMessage imMessage : msgList) {
                // fId is compared with the uid case-insensitively. An empty uid or nickname
                // changes nothing, yet every message row is still notified.
                if (!TextUtils.isEmpty(imMessage.getFId()) && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(nickName)
                        && imMessage.getFId().equalsIgnoreCase(uid.toLowerCase())) {
                    imMessage.setFName(nickName);
                }
            }
            notifyItemRangeChanged(0, msgList.size(), UPDATE_FNAME);
        }
    }

    /**
     * Sends only the progress flag, so the row redraws its progress part and nothing else.
     */
    public void updateProgress(@NonNull IMMessage imMessage) {
        update(imMessage, UPDATE_PROGRESS);
    }

    public void updateReadStatus(@NonNull IMMessage imMessage) {
        update(imMessage, UPDATE_READ_STATUS);
    }

    public void updateSendStatus(@NonNull IMMessage imMessage) {
        update(imMessage, UPDATE_SEND_STATUS);
    }

    /**
     * A non-negative index inserts at that position and shifts lastBindPosition by the count, so 5
     * messages inserted above it with lastBindPosition 10 make it 15; -1 appends. The keys are
     * recorded after the notification, still inside the lock.
     */
    public void addAll(int index, @NonNull List<IMMessage> msgs) {
        synchronized (updateLock) {
            int newIndex;
            if (index > -1) {
                newIndex = index;
                msgList.addAll(index, msgs);
                lastBindPosition += msgs.size();
            } else {
                newIndex = msgList.size();
                msgList.addAll(msgs);
            }
            notifyItemRangeInserted(newIndex, msgs.size());
            for (IMMessage msg : msgs) {
                addMid(msg);
            }

        }
    }


    /**
     * Like update(IMMessage), but passes flag as the payload, so the partial-rebind path redraws
     * only the flagged parts.
     */
    public void update(IMMessage message, int flag) {
        synchronized (updateLock) {
            int index = msgList.indexOf(message);
            if (index > -1) {
                msgList.set(index, message);
                notifyItemChanged(index, flag);
            }
        }
    }

    /**
     * For each given message, removes its last equal entry in the list, then refreshes everything
     * at once. lastBindPosition drops by the number removed but not below 0, so 20 rows with 3
     * removed and lastBindPosition 10 give 7.
     */
    public void delete(@NonNull Collection<IMMessage> messages) {
        synchronized (updateLock) {
            int prePos = msgList.size();
            for (IMMessage message : messages) {
                for (int i = msgList.size() - 1; i >= 0; i--) {
                    if (message.equals(msgList.get(i))) {
                        msgList.remove(i);
                        removeMid(message);
                        break;
                    }
                }
            }
            int curPos = msgList.size();
            lastBindPosition = Math.max(0, lastBindPosition - (prePos - curPos));
            notifyDataSetChanged();
        }
    }

    /**
     * Dispatches by holder class. Notice and bulletin holders use their own layouts; cell holders
     * share avatar, name, date, status and click wiring, and then the inner holder decides how the
     * content is drawn.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        IMMessage messageVo = getItem(position);
        if (viewHolder instanceof V5ChatNoticeHolder) {
            V5ChatNoticeHolder holder = (V5ChatNoticeHolder) viewHolder;
            onBindNoticeHolder(holder, messageVo, position);
        } else if (viewHolder instanceof V5ChatGroupBulletinHolder) {
            V5ChatGroupBulletinHolder holder = (V5ChatGroupBulletinHolder) viewHolder;
            onBindGroupGroupBulletinHolder(holder, messageVo, position);
        } else if (viewHolder instanceof V5ChatCellHolder) {
            V5ChatCellHolder holder = (V5ChatCellHolder) viewHolder;
            // Placeholder rows have no message. They show the current user's avatar, a
            // half-transparent bubble and a 100dp text, and return before any message-based
            // binding runs.
            if (holder.innerHolder instanceof V5ChatCellHolder.PlaceHolder) {
                GlideUtil.createContactHead(holder.avatar, MucSdk.uid());
                holder.name.setVisibility(View.GONE);
                holder.readState.setVisibility(View.GONE);
                holder.bubbleLayout.setAlpha(0.5f);
                ViewGroup.LayoutParams layoutParams = holder.asPlaceHolder().text.getLayoutParams();
                layoutParams.width = SizeUtils.dp2px(holder.itemView.getContext(), 100);
                holder.asPlaceHolder().text.setLayoutParams(layoutParams);
                return;
            }


            // Every listener below is set again on each bind, so a recycled row never acts on its
            // previous message, and each reads the adapter position at tap time. In edit mode,
            // avatar, bubble and tips taps all toggle selection through the row instead.
            createContactHeader(holder.avatar, messageVo, holder.linkAppImg);
            holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            bindCheckChangeListener(holder, messageVo);
            holder.avatar.setOnClickListener(v -> {
                if (editMode) {
                    holder.itemView.performClick();
                } else if (mOnChatItemClickListener != null) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    mOnChatItemClickListener.onAvatarClick(v, getItem(adapterPosition), adapterPosition);
                }
            });
            // Avatar long press is also disabled in read-only chats, while bubble long press is
            // blocked only by edit mode.
            holder.avatar.setOnLongClickListener(v -> {
                if (!editMode && !env.isReadOnly() && mOnChatItemClickListener != null) {
                    int position12 = viewHolder.getAdapterPosition();
                    return mOnChatItemClickListener.onAvatarLongClick(v, getItem(position12), position12);
                }
                return false;
            });
            holder.bubbleLayout.setOnClickListener(v -> {
                if (editMode) {
                    holder.itemView.performClick();
                } else if (mOnChatItemClickListener != null) {
                    int position13 = viewHolder.getAdapterPosition();
                    mOnChatItemClickListener.onBubbleClick(holder, getItem(position13), position13);
                }
            });
            holder.bubbleLayout.setOnLongClickListener(v -> {
                if (!editMode && mOnChatItemClickListener != null) {
                    int position14 = viewHolder.getAdapterPosition();
                    return mOnChatItemClickListener.onBubbleLongClick(holder, getItem(position14), position14);
                }
                return false;
            });
            holder.tipsIcon.setOnClickListener(v -> {
                if (editMode) {
                    holder.itemView.performClick();
                } else if (mOnChatItemClickListener != null) {
                    int position15 = viewHolder.getAdapterPosition();
                    mOnChatItemClickListener.onTipsBtnClick(holder, getItem(position15), position15);
                }
            });
            // set view data
            if (env.isGroupChat() && !messageVo.isSender()) {
                // Sender names appear only on received messages in group chats.
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(getFName(messageVo));
            } else {
                holder.name.setVisibility(View.GONE);
            }

            showDateView(holder.datetime, messageVo, position);

            // 重绘发送、接收状态
            refreshSendStatus(holder, messageVo);


            // 消隐相关状态
            refreshNonTraceStatus(holder, messageVo, position);

            // 刷已读未读
            if (messageVo.isSender() && !env.isReadOnly() && (!TextUtils.isEmpty(messageVo.getAtIds()) || !env.isGroupChat())) {
                // Read status is shown on sent messages in writable chats, either in a one-to-one
                // chat or when the message mentions someone; all other rows hide it.
                refreshReadStatus(messageVo, holder.readState);
            } else {
                holder.readState.setVisibility(View.GONE);
            }

            // 翻译层
            if (holder.translateLayout != null) {
                // Only layouts that have a translation layer refresh it from the message.
                holder.translateLayout.refresh(messageVo);
            }

            // The inner holder's class picks the content binding, and any class not listed falls
            // back to the unknown-type text.
            if (holder.innerHolder instanceof V5ChatCellHolder.TextHolder) {
                onBindTextHolder(holder, messageVo, position);
            } else if (holder.innerHolder instanceof V5ChatCellHolder.RichTextHolder) {
                onBindRichTextHolder(holder, messageVo, position);
            } else if (holder.innerHolder instanceof V5ChatCellHolder.ImageHolder) {
                onBindImageHolder(holder, messageVo, position);
            } else if (holder.innerHolder instanceof V5ChatCellHolder.AudioHolder) {
                onBindAudioHolder(holder, messageVo, position);
            } else if (holder.innerHolder instanceof V5ChatCellHolder.StickerHolder) {
                onBindStickerHolder(holder, messageVo, position);
            } else if (holder.innerHolder instanceof V5ChatCellHolder.RedPackHolder) {
                onBindRedPackHolder(holder, messageVo, position);
            } else if (holder.innerHolder instanceof V5ChatCellHolder.LocationHolder) {
                onBindLocationHolder(holder, messageVo, position);
            } else if (holder.innerHolder instanceof V5ChatCellHolder.FileHolder) {
                onBindFileHolder(holder, messageVo, position);
            } else if (holder.innerHolder instanceof V5ChatCellHolder.ShareHolder) {
                onBindShareHolder(holder, messageVo, position);
            } else if (holder.innerHolder instanceof V5ChatCellHolder.TaskmngHolder) {
                onBindTaskmngHolder(holder, messageVo, position);
            } else if (holder.innerHolder instanceof V5ChatCellHolder.CallHolder) {
                onBindCallHolder(holder, messageVo, position);

            } else if (holder.innerHolder instanceof V5ChatCellHolder.AudioCallHolder) {
                onBindAudioCallHolder(holder, messageVo, position);
            } else if (holder.innerHolder instanceof V5ChatCellHolder.VideoHolder) {
                onBindVideoHolder(holder, messageVo, position);
            } else if (holder.innerHolder instanceof V5ChatCellHolder.MergeHolder) {
                onBindMergeHolder(holder, messageVo, position);
            } else if (holder.innerHolder instanceof V5ChatCellHolder.CocoTaskHolder) {
                onBindCocoTaskHolder(holder, messageVo, position);
            } else if (holder.innerHolder instanceof V5ChatCellHolder.NetDiskHolder) {
                onBindNetDiskHolder(holder, messageVo, position);
            } else if (holder.innerHolder instanceof V5ChatCellHolder.ZoomVideoHolder) {
                onBindZoomVideoHolder(holder, messageVo, position);
            } else if (holder.innerHolder instanceof V5ChatCellHolder.OnlineFileHolder) {
                onBindOnlineFileHolder(holder, messageVo, position);
            } else if (holder.innerHolder instanceof V5ChatCellHolder.GroupBulletinHolder) {
                onBindNewGroupBulletinHolder(holder, messageVo, position);
            } else {
                onBindUnknownHolder(holder, messageVo, position);
            }
        }
    }

    /**
     * Receives user actions from rows; each position passed is the adapter position read when the
     * action happened.
     */
    public interface OnChatItemClickListener {

        void onAvatarClick(View view, IMMessage message, int position);

        /**
         * The returned value becomes the long-click result, so returning true consumes the press.
         */
        boolean onAvatarLongClick(View view, IMMessage message, int position);

        void onBubbleClick(V5ChatCellHolder holder, IMMessage message, int position);

        /**
         * The returned value becomes the long-click result of the bubble or rich text, so
         * returning true consumes the press.
         */
        boolean onBubbleLongClick(V5ChatCellHolder holder, IMMessage message, int position);

        void onTipsBtnClick(V5ChatCellHolder holder, IMMessage message, int position);

        void onRichTextClick(View view, IMMessage message, int richItem);

        /**
         * Called from the group read-state text with the mention count and the unread count.
         */
        void onReadStateClick(int atNum, int unReadNum, IMMessage message);

        void onHasRead(IMMessage message, int position);

        void onNoticeClick(View view, IMMessage message);

        // 消息重新编辑
        void onRecallReEditClick(View view, IMMessage message);

        /**
         * Called with the live selectedSet and whether the tapped row is now checked;
         * notifyAllCheckState passes false.
         */
        void onCheckChange(Set<IMMessage> selectedSet, boolean checked);
    }
}
