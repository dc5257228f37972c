/*
 * Base strategy for the contact chooser. The ChooseEnv supplies the activity and the selection
 * state, and subclasses override requestCode, handleResult and optional hooks to decide what
 * picking means. By default a single pick returns uid, appkey and name extras with RESULT_OK and
 * closes. Preselected items are restored from a "selectedItems" bundle entry into the shared
 * SelectedViewModel. Group-wide selection, recent groups and the manage-power override are off by
 * default. handleActivityResult returns a multi-pick as a list of unique keys.
 */
package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.drarezo.base.BaseActivity;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.ChooseIndexFragment;
import com.drarezo.contacts.choose.McChooseFragment;
import com.drarezo.contacts.choose.SelectedViewModel;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.branoro.connect.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * description：实现不同的选人逻辑
 */
public abstract class SelectHandler {
    /**
     * Set once in the constructor; every accessor and hook reads the activity and the selection
     * through it.
     */
    private ChooseEnv env;
    /**
     * Extra keys shared by launch intents and result intents across the handlers.
     */
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_APPKEY = "appkey";
    public static final String EXTRA_AT_ALL = "all";
    public static final String EXTRA_UID_APPKEY_MAP_JSON = "uidAppkeyMapJson";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_CN = "cn";
    public static final String EXTRA_MEMBER_COUNT = "memberCount";
    public static final String EXTRA_SUPPPORT_SELECT_ALL = "supportSelectAll";

    public SelectHandler(@NonNull ChooseEnv env) {
        this.env = env;
    }

    public BaseActivity context() {
        return env.context();
    }

    public ChooseEnv env() {
        return env;
    }

    public abstract int requestCode();

    public abstract void handleResult(Bundle params);

    public McChooseFragment getIndexFragment(@NonNull Bundle bundle) {
        return new ChooseIndexFragment();
    }

    public void onError(Throwable throwable) {

    }

    public String selectAllGroupMemberText() {
        return null;
    }

    public boolean isSelectAll() {
        return false;
    }

    public boolean supportSelectAllGroupMember() {
        return false;
    }

    public boolean showRecentGroup() {
        return false;
    }

    public boolean finishAndRemoveTask(Intent intent) {
        return false;
    }

    public void onAddSelectedItem(@NonNull SelectedItem selectedItem) {

    }

    public void onRemoveSelectedItem(@NonNull SelectedItem selectedItem) {

    }

    /**
     * Allows any count by default.
     */
    public boolean enableSelectAllGroupMember(int count) {
        return true;
    }

    public boolean useSelectedSetCount() {
        return false;
    }

    public boolean ignoreManagePower() {
        return false;
    }

    /**
     * Accepts every item unless a subclass vetoes it.
     */
    public boolean checkSelect(@NonNull SelectedItem selectedItem) {
        return true;
    }


    /**
     * String entries are user keys and are lower-cased before being turned into compact user
     * items. SelectedItem entries are kept as they are, and any other type is dropped.
     */
    @Nullable
    public Set<SelectedItem> getOriginalSelectedItems(Bundle bundle) {
        SelectedViewModel viewModel = SelectedViewModel.Companion.attachViewModelProvider(context());
        if (bundle.containsKey("selectedItems")) {
            Set<SelectedItem> set = new LinkedHashSet<>();
            ArrayList<Object> arrayList = (ArrayList<Object>) bundle.getSerializable("selectedItems");
            if (arrayList != null && arrayList.size() > 0) {
                for (Object o : arrayList) {
                    if (o instanceof String) {
                        set.add(UserSelectedItem.compact(((String) o).toLowerCase()));
                    } else if (o instanceof SelectedItem) {
                        set.add((SelectedItem) o);
                    }
                }
            }
            // The view model is replaced only when the bundle carries "selectedItems". Otherwise
            // whatever it already holds is returned unchanged.
            viewModel.setSelectedItems(set, bundle.getBoolean("cancelAble"));
        }
        return viewModel.getReadOnlySelectedItems();

    }

    protected void handleActivityResult() {
        // Action types 3 and 4 set no result and keep the screen open.
        if (env().getActionType() == 4 || env().getActionType() == 3) {
            return;
        }
        List<String> uids = new ArrayList<>();
        for (SelectedItem s : env().getSelectedItemSet()) {
            uids.add(s.uniqueKey());
        }
        Intent intent = new Intent();
        // The same keys are sent twice: as a String array under "uids" and as a JSON string under
        // "uids_identifier_json". For example, keys a and b give ["a","b"].
        intent.putExtra("uids", uids.toArray(new String[0]));
        intent.putExtra("uids_identifier_json", new Gson().toJson(uids));
        context().setResult(Activity.RESULT_OK, intent);
        context().finish();

    }


    public boolean onlySelectUser() {
        return false;
    }

    public boolean supportFileTransfer() {
        return true;
    }

    /**
     * The intent argument is not read by this default. The name goes out under both "cn" and
     * "name".
     */
    public void handleSingleSelect(SelectedItem selectedItem, Intent intent) {
        Intent data = new Intent();
        data.putExtra(EXTRA_UID, selectedItem.uniqueKey());
        data.putExtra(EXTRA_APPKEY, selectedItem.appkey());
        data.putExtra(EXTRA_CN, selectedItem.name());
        data.putExtra(EXTRA_NAME, selectedItem.name());
        context().setResult(Activity.RESULT_OK, data);
        context().finish();
    }

    public String title() {
        return context().getString(R.string.p_contacts_select_forward_title);
    }


}
