/*
 * Picks mail recipients from the contact chooser. This handler answers true to onlySelectUser and
 * turns file transfer off. A single tap does nothing. When the selection is confirmed, it gathers
 * the chosen people as OrganizationUser objects, serialises them with Gson under the "users"
 * extra, returns RESULT_OK and closes the screen.
 */
package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.branoro.model.OrganizationUser;
import com.branoro.wrap.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description：邮箱选人处理
 */
public class MailSelectHandler extends SelectHandler {
    public static final String REQUEST_CODE = "mail";

    public MailSelectHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public String title() {
        return context().getString(R.string.lm_choose_member_to_send);
    }

    @Override
    public void handleResult(Bundle params) {
        // An empty selection sets no result and leaves the screen open.
        if (env().getSelectedItemSet().size() > 0) {
            List<OrganizationUser> selectedUsers = new ArrayList<>();
            // Two kinds of item count: user items give their user directly, and session items
            // count only when their tag is an OrganizationUser. Every other item type is skipped.
            for (SelectedItem item :
                    env().getSelectedItemSet()) {
                if (item instanceof UserSelectedItem) {
                    selectedUsers.add(((UserSelectedItem) item).getUser());
                }
                if (item instanceof SessionSelectedItem) {
                    if (((SessionSelectedItem) item).getTag() instanceof OrganizationUser) {
                        selectedUsers.add((OrganizationUser) ((SessionSelectedItem) item).getTag());
                    }
                }
            }

            Intent intent = new Intent();
            Gson gson = new Gson();
            // If nothing selected qualifies, an empty JSON array is still returned with RESULT_OK.
            String usersStr = gson.toJson(selectedUsers);
            intent.putExtra("users", usersStr);
            context().setResult(Activity.RESULT_OK, intent);
            context().finish();

        }
    }

    @Override
    public boolean onlySelectUser() {
        return true;
    }

    /**
     * A single tap sets no result and does not close the screen.
     */
    @Override
    public void handleSingleSelect(SelectedItem selectedItem, Intent intent) {

    }

    @Override
    public boolean supportFileTransfer() {
        return false;
    }
}
