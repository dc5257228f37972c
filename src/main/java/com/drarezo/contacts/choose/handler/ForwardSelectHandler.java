/*
 * Forwards chat messages to the users, groups or sessions picked in the chooser. A full selection
 * arrives through handleResult and a single tap through handleSingleSelect. In both cases
 * forwardMessages reads the messages from the extras and shows a confirmation dialog that previews
 * the recipients and content and takes an optional note. Its OK button calls forward, which sends
 * the messages to each recipient in turn off the main thread and then shows a success or failure
 * tip. On success it sets RESULT_OK and closes the screen after half a second.
 */
package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.contacts.adapter.SelectedAdapter;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.log.MLog;
import com.drarezo.session.chat.ChatMessageHelper;
import com.drarezo.sticker.emojicon.Emojix;
import com.drarezo.util.ResUtils;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.StringUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.bean.ChatBean;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.McUri;
import com.branoro.utils.AppUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public class ForwardSelectHandler extends SelectHandler {

    public static final String REQUEST_CODE = "forward";
    /**
     * Extras key holding a Serializable collection of IMMessage, which forwardMessages reads back
     * with an unchecked cast.
     */
    public static final String MESSAGES_EXTRA = "messages";

    public ForwardSelectHandler(ChooseEnv env) {
        super(env);
    }

    @Override
    public boolean showRecentGroup() {
        return true;
    }

    @NonNull
    @Override
    public int requestCode() {
        return 0;
    }

    /**
     * 显示转发dialog
     */
    @Override
    public void handleResult(Bundle data) {
        // Uses the whole selection set as recipients and the given bundle as the message source.
        forwardMessages(env().getSelectedItemSet(), data);
    }

    @Override
    public void handleSingleSelect(SelectedItem selectedItem, Intent data) {
        // A single tap wraps the item in an immutable singleton set and reads the messages from
        // the intent's extras.
        forwardMessages(Collections.singleton(selectedItem), data.getExtras());
    }

    private void forwardMessages(@NonNull Set<SelectedItem> selectedItemSet, Bundle data) {
        Collection<IMMessage> messages = (Collection<IMMessage>) data.getSerializable(MESSAGES_EXTRA);
        // A missing or empty message collection only shows a toast and returns, so no dialog
        // appears.
        if (messages == null || messages.isEmpty()) {
            ToastUtils.showShort(context(), R.string.p_contacts_forward_message_empty);
            return;
        }
        View view = LayoutInflater.from(context()).inflate(R.layout.p_contacts_dialog_share_message_content, null);
        int size = selectedItemSet.size();
        TextView tv = (TextView) view.findViewById(com.drarezo.contacts.R.id.title);
        // With several recipients the title uses the count format, and the list scrolls
        // horizontally with 8dp side padding. A single recipient gets the plain title and a
        // vertical list.
        if (size > 1) {
            tv.setText(context().getString(R.string.p_contacts_send_msg_to_format, size));
        } else {
            tv.setText(context().getString(R.string.p_contacts_send_msg_to));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context());
        linearLayoutManager.setOrientation(size > 1 ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.selected_list);
        rv.setLayoutManager(linearLayoutManager);
        SelectedAdapter adapter = new SelectedAdapter(selectedItemSet, 5);
        adapter.showFileTransfer(env().supportFileTransfer());
        rv.setAdapter(adapter);
        if (size > 1) {
            int padding = SizeUtils.dp2px(context(), 8);
            rv.setPadding(padding, 0, padding, 0);
        }
        FrameLayout frameLayout = (FrameLayout) view.findViewById(com.drarezo.contacts.R.id.content);
        View contentView;
        // More than one message is previewed only as a count line of at most two lines.
        if (messages.size() > 1) {
            TextView textView = new TextView(context());
            Emojix.wrapView(textView);
            textView.setText(context().getString(R.string.p_contacts_total_msg, messages.size()));
            textView.setTextColor(ResUtils.getAttrColor(context(), com.drarezo.contacts.R.attr.subtitleColor));
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            contentView = textView;
            frameLayout.addView(contentView);
        } else {
            IMMessage message = messages.iterator().next();
            // An image message shows a centered 68dp thumbnail, loaded through Glide from the
            // message's IM uri with thum=1 and center-cropped.
            if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_IMAGE) {
                int dp_68 = SizeUtils.dp2px(context(), 68);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dp_68, dp_68);
                layoutParams.gravity = Gravity.CENTER;
                ImageView imageView = new ImageView(context());
                contentView = imageView;
                Uri.Builder builder = McUri.toImUri(message).appendQueryParameter("thum", "1");
                String fileId = ImMessageFileHelper.id(message);
                // The file id is added as file_key when the message carries a V5 file with a
                // non-empty id; otherwise the same id is added as taskid.
                if (ImMessageFileHelper.isWithV5File(message) && !TextUtils.isEmpty(fileId))
                    builder.appendQueryParameter("file_key", fileId)
                            ;
                else
                    builder.appendQueryParameter("taskid", fileId)
                    ;
                if (!TextUtils.isEmpty(message.getBody())) {
                    builder.appendQueryParameter("body", message.getBody());
                }
                GlideApp.with(contentView)
                        .load(builder.build())
                        .placeholder(GlideUtil.getImagePlaceholderDrawable(context()))
                        .error(GlideUtil.getImageErrorDrawable(context()))
                        .centerCrop()
                        .into(imageView);
                contentView.setLayoutParams(layoutParams);
            } else if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_MERGE) {
                LinearLayout linearLayout = new LinearLayout(context());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // serial() is called before the merged elements are read, and at most the first
                // four are shown, one single line each.
                message.serial();
                int count = Math.min(4, message.getElementMergeMsg().size());
                for (int i = 0; i < count; i++) {
                    TextView textView = new TextView(context());
                    Emojix.wrapView(textView);
                    textView.setTextColor(ResUtils.getAttrColor(context(), com.drarezo.contacts.R.attr.subtitleColor));
                    textView.setText(ChatMessageHelper.getCommonText(context(), message.getElementMergeMsg().get(i)));
                    textView.setSingleLine();
                    linearLayout.addView(textView);
                }
                contentView = linearLayout;
            } else {
                // Any other message type shows its common text, limited to two lines with an
                // ellipsis at the end.
                TextView textView = new TextView(context());
                contentView = textView;
                Emojix.wrapView(contentView);
                textView.setTextColor(ResUtils.getAttrColor(context(), com.drarezo.contacts.R.attr.subtitleColor));
                textView.setText(ChatMessageHelper.getCommonText(context(), message));
                textView.setMaxLines(2);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                StringUtils.setTextViewSpannableEllipsizeEnd(textView);
            }
            // Single-message previews are added here, while the multi-message branch adds its own
            // view above.
            frameLayout.addView(contentView);
        }

        // Text typed here is passed to forward as the leave words when OK is pressed.
        EditText input = (EditText) view.findViewById(com.branoro.wrap.R.id.input);

        AlertDialog dialog = new AlertDialog.Builder(context())
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog1, which) -> {
                    forward(messages, selectedItemSet, input.getText().toString());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // Tapping a recipient in the preview closes the dialog and goes back to the selection view
        // through env().showSelected(), without forwarding anything.
        adapter.setOnItemClickListener((viewHolder, item) -> {
            dialog.dismiss();
            env().showSelected();
        });
        dialog.show();
    }

    /**
     * Sends every message to each recipient, in the collection's order, on the app pool. For each
     * recipient it works out whether the target is a group, the target id and the target app key,
     * then hands the whole batch and the note to ChatBean.forwardMsg.
     */
    public void forward(final Collection<IMMessage> messages, Collection<SelectedItem> selectedItemSet, String leaveWords) {
        Observable.fromIterable(selectedItemSet)
                .subscribeOn(AppUtil.appPool())
                .doOnSubscribe(disposable -> {
                    context().showLoading();
                })
                .doOnNext(item -> {
                    // A recipient counts as a group when it is a group item or a session marked as
                    // a group.
                    boolean isGroup = item instanceof GroupSelectedItem || (item instanceof SessionSelectedItem && ((SessionSelectedItem) item).isGroup());
                    String toUser = item.appkey();
                    String nameORsid;
                    // Users use their avatar key as the target id, while groups and unknown item
                    // kinds use their unique key. Sessions use their sid when they are a group and
                    // their avatar key otherwise, and they also replace the app key with the
                    // cross-domain one from the sid manager.
                    if (item instanceof UserSelectedItem) {
                        nameORsid = (item).avatarKey().toString();
                    } else if (item instanceof GroupSelectedItem) {
                        nameORsid = (item).uniqueKey();
                    } else if (item instanceof SessionSelectedItem) {
                        nameORsid = isGroup ? ((SessionSelectedItem) item).getSession().getSid() : (item).avatarKey().toString();
                        toUser = SidManagerAccessor.getSidManager().getCrossDomainAppkey(((SessionSelectedItem) item).getSession().getSid());
                    } else {
                        nameORsid = (item).uniqueKey();
                    }
                    // transferMergeMsg runs over all messages again for every recipient, right
                    // before that recipient's forwardMsg call.
                    for (IMMessage msg : messages) {
                        ChatMessageHelper.transferMergeMsg(msg);
                    }
                    ChatBean.getInstance().forwardMsg(messages, leaveWords, isGroup, nameORsid, toUser);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    // Runs on the main thread after every recipient has been sent. The Handler
                    // created here uses the main looper and waits 500 ms after the success tip
                    // before setting RESULT_OK and finishing.
                    context().showTips(2, context().getString(R.string.p_contacts_forward_success));
                    new Handler().postDelayed(() -> {
                        context().setResult(Activity.RESULT_OK);
                        context().finish();
                    }, 500);
                })
                .doOnError((e) -> {
                    // An exception for any recipient ends the stream. Recipients already sent stay
                    // sent and later ones are skipped; this shows the failure tip and logs the
                    // error.
                    context().showTips(3, context().getString(R.string.p_contacts_forward_failed));
                    MLog.e(e);
                })
                .compose(context().bindToLifecycle())
                .subscribe(ignored -> {
                }, error -> {
                });
    }

}
