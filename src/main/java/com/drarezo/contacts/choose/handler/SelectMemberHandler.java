/*
 * Picks group members to mention. When a "sid" is passed, the index page is a GroupMemberFragment
 * whose item taps go straight to the environment's result. A confirmed selection and a single pick
 * both end in setResult. It packs each item's account, appKey and name into a JSON array and
 * returns it with an at-all flag. That flag lives in the activity's intent: additions can turn it
 * on, any removal turns it off, and isSelectAll reads it back.
 */
package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.GroupMemberFragment;
import com.drarezo.contacts.choose.McChooseFragment;
import com.drarezo.contacts.choose.SelectedViewModel;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.branoro.connect.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：群成员选人@人处理
 */
public class SelectMemberHandler extends SelectHandler {

    public SelectMemberHandler(@NonNull ChooseEnv env) {
        super(env);
    }


    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public String title() {
        return context().getString(R.string.p_contacts_select_member);
    }

    @Override
    public void handleResult(Bundle params) {
        setResult(params, env().getSelectedItemSet());
    }


    @Override
    public void handleSingleSelect(SelectedItem selectedItem, Intent intent) {
        // Wraps the single item in a one-element list so both paths share setResult. The at-all
        // flag then comes from the given intent's extras.
        setResult(intent.getExtras(), Collections.singletonList(selectedItem));
    }

    private void setResult(Bundle params, Collection<SelectedItem> selectedItemSet) {
        JSONArray jsonArray = new JSONArray();
        for (SelectedItem selectedItem : selectedItemSet) {
            // A JSONException drops only that item; the remaining items still go into the array.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("account", selectedItem.uniqueKey());
                jsonObject.put("appKey", selectedItem.appkey());
                jsonObject.put("name", selectedItem.name());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Intent data = new Intent();
        // The flag is read from the given bundle and is false when the key is absent.
        data.putExtra(EXTRA_AT_ALL, params.getBoolean(EXTRA_AT_ALL));
        data.putExtra(EXTRA_UID_APPKEY_MAP_JSON, jsonArray.toString());
        context().setResult(Activity.RESULT_OK, data);
        context().finish();
    }


    @Override
    public boolean isSelectAll() {
        Intent intent = context().getIntent();
        return intent.getBooleanExtra(EXTRA_AT_ALL, false);
    }


    @Override
    public boolean supportSelectAllGroupMember() {
        Intent intent = context().getIntent();
        // Select-all is offered only in multiple mode. It is also turned off when the caller
        // passes supportSelectAll=false; an absent extra counts as true.
        return env().isMultiple() && intent.getBooleanExtra(EXTRA_SUPPPORT_SELECT_ALL, true);
    }

    @Override
    public void onAddSelectedItem(@NonNull SelectedItem selectedItem) {
        Intent intent = env().getIntent();
        // The flag is set when totalCount equals the smaller of maxSelectedCount and the
        // memberCount extra, minus one. For example, max 50 with 10 members triggers at totalCount
        // 9. Without a memberCount extra, the max alone decides, so max 50 triggers at 49.
        if (env().totalCount() == Math.min(env().maxSelectedCount(),
                intent.getIntExtra(EXTRA_MEMBER_COUNT, Integer.MAX_VALUE)) - 1) {
            context().getIntent().putExtra(EXTRA_AT_ALL, true);
        }
    }


    @Override
    public void onRemoveSelectedItem(@NonNull SelectedItem selectedItem) {
        // Any removal clears the flag. It comes back only through a later onAddSelectedItem that
        // meets the threshold.
        context().getIntent().putExtra(EXTRA_AT_ALL, false);
    }

    @Override
    public String selectAllGroupMemberText() {
        // The label shows maxSelectedCount, not the memberCount extra.
        return context().getString(R.string.p_contacts_at_all_format, env().maxSelectedCount());
    }

    @Override
    public McChooseFragment getIndexFragment(@NonNull Bundle bundle) {
        String sid = bundle.getString("sid");
        // Without a sid, the base chooser index is used and member taps are not wired to the
        // result.
        if (!TextUtils.isEmpty(sid)) {
            GroupMemberFragment fragment = GroupMemberFragment.newInstance(sid);
            fragment.setOnMemberItemClickListener((viewHolder, item) -> {
                env().setResult(item);
            });
            return fragment;
        }
        return super.getIndexFragment(bundle);
    }

    /**
     * Same restore as the base version, except that string keys keep their original case instead
     * of being lower-cased.
     */
    @Nullable
    @Override
    public Set<SelectedItem> getOriginalSelectedItems(Bundle bundle) {
        SelectedViewModel viewModel = SelectedViewModel.Companion.attachViewModelProvider(context());
        if (bundle.containsKey("selectedItems")) {
            Set<SelectedItem> selectedItemSet = new LinkedHashSet<>();
            ArrayList<Object> arrayList = (ArrayList<Object>) bundle.getSerializable("selectedItems");
            if (arrayList != null && arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    Object o = arrayList.get(i);
                    if (o instanceof String) {
                        selectedItemSet.add(UserSelectedItem.compact((String) o));
                    } else if (o instanceof SelectedItem) {
                        selectedItemSet.add((SelectedItem) o);
                    }
                }
            }
            viewModel.setSelectedItems(selectedItemSet, bundle.getBoolean("cancelAble"));
        }
        return viewModel.getReadOnlySelectedItems();
    }

    @Override
    public boolean supportFileTransfer() {
        return false;
    }
}
