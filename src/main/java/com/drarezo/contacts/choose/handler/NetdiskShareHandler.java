/*
 * Shares a cloud-drive entry, passed in the "skyDriveStr" extra, with one picked contact or group.
 * handleSingleSelect works out a session id and an avatar key from the picked item and asks for
 * confirmation in a dialog. On OK it hands the share to ChatBean and closes the screen half a
 * second later. Confirming a multi-selection does nothing here, and the title falls back to the
 * base forward title.
 */
package com.drarezo.contacts.choose.handler;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.muc.api.MucSdk;
import com.branoro.bean.ChatBean;
import com.branoro.connect.R;

/**
 * description：网盘选人分享
 */

public class NetdiskShareHandler extends SelectHandler {
    public NetdiskShareHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @Override
    public String title() {
        return super.title();
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public void handleResult(Bundle params) {

    }

    @Override
    public void handleSingleSelect(SelectedItem selectedItem, Intent dataIntent) {
        String sky = dataIntent.getStringExtra("skyDriveStr");
        String sid, avatarKey;
        // Groups, and sessions flagged as groups, use their unique key as both the session id and
        // the avatar key.
        if (selectedItem instanceof GroupSelectedItem
                || (selectedItem instanceof SessionSelectedItem && ((SessionSelectedItem) selectedItem).isGroup())) {
            sid = avatarKey = selectedItem.uniqueKey();
        } else if (selectedItem instanceof UserSelectedItem
                || (selectedItem instanceof SessionSelectedItem && selectedItem.avatarKey() instanceof String)) {
            // For a person, the one-to-one chat sid is built from their avatar key and the current
            // user's uid. It is then made unique with the local IM app key and the contact's own
            // app key.
            SidManager sidManager = SidManagerAccessor.getSidManager();
            sid = sidManager.createUniqueSid(sidManager.getChatSid(selectedItem.avatarKey().toString(), MucSdk.uid()), MIMClient.getAppKey(), selectedItem.appkey());
            avatarKey = selectedItem.avatarKey().toString();
        } else {
            // Any other item, such as a session whose avatar key is not a String, shows no dialog
            // and leaves the screen open.
            return;
        }
        // Cancel only dismisses the dialog, so the user can pick someone else.
        new AlertDialog.Builder(context()).setMessage(context().getString(R.string.mc_share_to) + selectedItem.name())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    ChatBean.getInstance().chatSkyDriveShare(context(), sid, avatarKey, sky, MucSdk.appKey());
                    // The close is posted 500 ms later on the click thread's looper rather than
                    // done at once.
                    new Handler().postDelayed(() -> context().finish(), 500);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
