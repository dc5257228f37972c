/*
 * Sends a local file or image to one picked contact or group, and closes once the outcome is
 * known. The constructor subscribes to EventBus for FileErrorEvent and registers a message
 * listener against the activity lifecycle. handleSingleSelect reads the path from the "file" or
 * "imageFile" extra and resolves a session id. After confirmation it hands the path to ChatBean. A
 * send success, send failure or file error that matches the remembered path shows a toast and
 * calls finish, which drops both subscriptions before closing the activity.
 */
package com.drarezo.contacts.choose.handler;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.events.FileErrorEvent;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.core.ImListeners;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.ToastUtils;
import com.branoro.bean.ChatBean;
import com.branoro.connect.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description：发送文件选人处理
 */
public class SendFileHandler extends SelectHandler {

    /**
     * Set when an "imageFile" extra is seen and never reset. It picks chatImage over chatFile.
     */
    boolean isImage = false;
    /**
     * Path of the pending send. The listener and onEvent compare against it to tell this send's
     * outcome from unrelated messages.
     */
    String filePath = null;
    /**
     * Kept in a field so finish can unregister the same instance.
     */
    private MessageListener messageListener;

    public SendFileHandler(@NonNull ChooseEnv env) {
        super(env);
        EventBus.getDefault().register(this);
        // The screen's end also ends the subscription when no send result reached finish(), e.g.
        // the dialog cancelled or the screen left.
        context().getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        });
        messageListener = new MessageListener() {
            @Override
            public void sendSuccess(IMMessage msg) {
                try {
                    // A message matches when its local extension data contains the path.
                    // Non-matching messages are ignored, and any exception is only logged, leaving
                    // the screen open.
                    if (msg.getMsgLocalExt().contains(filePath)) {
                        ToastUtils.showShort(context(), R.string.mc_tran_success);
                        finish();
                    }
                } catch (Exception e) {
                    MLog.e(e);
                }

            }

            @Override
            public void sendFailed(IMMessage msg, String errorCode, String errorMessage) {
                try {
                    if (msg.getMsgLocalExt().contains(filePath)) {
                        ToastUtils.showShort(context(), R.string.send_fail);
                        finish();
                    }
                } catch (Exception e) {
                    MLog.e(e);
                }

            }

        };
        MIMClient.registerListener(context().getLifecycle(), messageListener);
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public void handleResult(Bundle params) {

    }

    @Subscribe
    public void onEvent(FileErrorEvent event) {
        // Events without file state info, events arriving before a path is known, or events for
        // another path are ignored.
        if (null != event.getFileStateInfo()) {
            if (filePath != null && filePath.equals(event.getFileStateInfo().getFilePath())) {
                try {
                    ToastUtils.showShort(context(), R.string.send_fail);
                    finish();
                } catch (Exception e) {
                    MLog.e(e);
                }
            }
        }
    }

    private void finish() {
        try {
            // Unregisters before closing so later FileErrorEvents and send callbacks no longer reach this handler.
            EventBus.getDefault().unregister(this);
            ImListeners.getInstance().unregister(messageListener);
            context().finish();
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    @Override
    public void handleSingleSelect(SelectedItem selectedItem, Intent dataIntent) {
        sendMsg(selectedItem, dataIntent.getExtras());
    }

    private void sendMsg(SelectedItem selectedItem, Bundle parmas) {
        // If both extras are present, the image path wins because it is read second. If neither is
        // present, filePath keeps its earlier value.
        if (parmas.containsKey("file")) {
            filePath = parmas.getString("file");
        }
        if (parmas.containsKey("imageFile")) {
            isImage = true;
            filePath = parmas.getString("imageFile");
        }
        String name = selectedItem.name();
        String sid, avatarKey;
        // Groups and group sessions use their unique key as both sid and avatar key. People get a
        // unique one-to-one sid built from their avatar key, the current uid and both app keys.
        if (selectedItem instanceof GroupSelectedItem
                || (selectedItem instanceof SessionSelectedItem && ((SessionSelectedItem) selectedItem).isGroup())) {
            sid = avatarKey = selectedItem.uniqueKey();
        } else if (selectedItem instanceof UserSelectedItem
                || (selectedItem instanceof SessionSelectedItem && selectedItem.avatarKey() instanceof String)) {
            SidManager sidManager = SidManagerAccessor.getSidManager();
            sid = sidManager.createUniqueSid(sidManager.getChatSid(selectedItem.avatarKey().toString(), MucSdk.uid()), MIMClient.getAppKey(), selectedItem.appkey());
            avatarKey = selectedItem.avatarKey().toString();
        } else {
            // Unsupported items return here without a dialog and without sending.
            return;
        }
        // The path is copied into a local so that the dialog sends the value captured for this
        // selection.
        final String path = filePath;
        new AlertDialog.Builder(context()).setMessage(context().getString(R.string.mc_send_to, name))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // With an empty or missing path, OK only dismisses the dialog and nothing is
                    // sent, so no event will close the screen.
                    if (!TextUtils.isEmpty(path)) {
                        if (isImage) {
                            ChatBean.getInstance().chatImage(context(), sid,
                                    avatarKey, path, selectedItem.appkey());
                        } else {
                            ChatBean.getInstance().chatFile(context(), sid,
                                    avatarKey, path, selectedItem.appkey());
                        }
                    }

                })
                .setNegativeButton(android.R.string.cancel, null)
                .create().show();

    }
}
