/*
 * Lets the user pick people, and optionally groups, and hands them back to the caller as a uid
 * list and a group-id list instead of sending anything. When the launch bundle carries a sid, the
 * index screen is that group's member list and a member tap returns at once. Preselected people
 * arrive as compact strings under "selectedItems". Whether groups can be chosen depends only on
 * whether the launch extras contain "canChooseGroup".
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
import com.drarezo.muc.api.MucSdk;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ZoomSelectMemberHandler extends SelectHandler {
    /**
     * Result extras; each carries an ArrayList of String keys built in setResult.
     */
    public static final String EXTRA_UIDS = "uids";
    public static final String EXTRA_GROUPIDS = "groupIds";

    public ZoomSelectMemberHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public McChooseFragment getIndexFragment(@NonNull Bundle bundle) {
        AppMethodBeat.i(63453);
        // A non-empty sid replaces the normal index with that group's member list.
        String sid = bundle.getString("sid");
        if (!TextUtils.isEmpty(sid)) {
            GroupMemberFragment groupMemberFragment = GroupMemberFragment.newInstance(sid);
            groupMemberFragment.setOnMemberItemClickListener((holder, item) -> {
                AppMethodBeat.i(63463);
                // A member tap skips any further selection and hands that member to
                // env().setResult right away.
                env().setResult(item); // set result immediately on member click.
                AppMethodBeat.o(63463);
            });
            AppMethodBeat.o(63453);
            return groupMemberFragment;
        }
        // Without a sid, the base class picks the index fragment.
        McChooseFragment chooseFragment = super.getIndexFragment(bundle);
        AppMethodBeat.o(63453);
        return chooseFragment;
    }

    @Override
    public boolean supportSelectAllGroupMember() {
        AppMethodBeat.i(63454);
        // Select-all is offered only in multiple-selection mode.
        boolean multiple = env().isMultiple();
        AppMethodBeat.o(63454);
        return multiple;
    }

    @Override
    public String selectAllGroupMemberText() {
        AppMethodBeat.i(63455);
        // The label is formatted with the environment's maximum selection count.
        String str = context().getString(R.string.p_contacts_at_all_format, env().maxSelectedCount());
        AppMethodBeat.o(63455);
        return str;
    }

    @Override
    public String title() {
        AppMethodBeat.i(63452);
        String string = context().getString(R.string.p_contacts_select_zoom_title);
        AppMethodBeat.o(63452);
        return string;
    }

    @Override
    public boolean supportFileTransfer() {
        return false;
    }

    @Nullable
    @Override
    public Set<SelectedItem> getOriginalSelectedItems(Bundle bundle) {
        AppMethodBeat.i(63457);
        // Obtained through context(), so the selected set lives in that view model rather than in
        // this handler.
        SelectedViewModel selectedViewModel = SelectedViewModel.Companion.attachViewModelProvider(context());
        // The view model is replaced only when the key is present; each compact string becomes a
        // UserSelectedItem, and the LinkedHashSet drops duplicates while keeping order. A present
        // but empty or null array sets an empty selection. The "cancelAble" flag is passed along
        // with it.
        if (bundle.containsKey("selectedItems")) {
            Set<SelectedItem> selectedItems = new LinkedHashSet<>();
            String[] compactItems = bundle.getStringArray("selectedItems");
            if (compactItems != null && compactItems.length > 0) {
                for (String compactItem : compactItems) {
                    selectedItems.add(UserSelectedItem.compact(compactItem));
                }
            }
            selectedViewModel.setSelectedItems(selectedItems, bundle.getBoolean("cancelAble"));
        }
        // Returns the view model's read-only set whether or not the bundle replaced it.
        Set<SelectedItem> readOnlySelectedItems = selectedViewModel.getReadOnlySelectedItems();
        AppMethodBeat.o(63457);
        return readOnlySelectedItems;
    }

    @Override
    public void handleResult(Bundle bundle) {
        AppMethodBeat.i(63458);
        setResult(bundle, env().getSelectedItemSet());
        AppMethodBeat.o(63458);
    }

    @Override
    public void handleSingleSelect(SelectedItem selectedItem, Intent data) {
        AppMethodBeat.i(63459);
        setResult(data.getExtras(), Collections.singletonList(selectedItem));
        AppMethodBeat.o(63459);
    }

    private void setResult(Bundle bundle,
                           @NonNull Collection<SelectedItem> selectedItems) {
        AppMethodBeat.i(63460);
        ArrayList<String> uids = new ArrayList<>();
        ArrayList<String> groupIds = new ArrayList<>();
        for (SelectedItem selectedItem : selectedItems) {
            if (selectedItem.isUser()) {
                // The local user's own uid is dropped, and every non-user item goes to groupIds.
                // Selecting yourself, user A and group G gives uids [A] and groupIds [G].
                if (!TextUtils.equals(selectedItem.uniqueKey(), MucSdk.uid())) {
                    uids.add(selectedItem.uniqueKey());
                }
            } else {
                groupIds.add(selectedItem.uniqueKey());
            }
        }
        Intent intent = new Intent();
        // The incoming extras are copied first, so the two lists put after them replace any
        // same-named keys.
        intent.putExtras(bundle);
        intent.putExtra(EXTRA_UIDS, uids);
        intent.putExtra(EXTRA_GROUPIDS, groupIds);
        context().setResult(Activity.RESULT_OK, intent);
        context().finish();
        AppMethodBeat.o(63460);
    }

    @Override
    public boolean onlySelectUser() {
        AppMethodBeat.i(63461);
        // True only when the launch intent has extras that contain "canChooseGroup", whatever its
        // value; the method returns the opposite, so groups are excluded when the key is absent.
        boolean canSelectIndividual = env().getIntent() != null && env().getIntent().getExtras() != null && env().getIntent().getExtras().containsKey("canChooseGroup");
        AppMethodBeat.o(63461);
        return !canSelectIndividual;
    }

    @Override
    public boolean showRecentGroup() {
        AppMethodBeat.i(63462);
        // The same check as onlySelectUser, so recent groups are shown exactly when groups may be
        // chosen.
        boolean canSelectIndividual = env().getIntent() != null && env().getIntent().getExtras() != null && env().getIntent().getExtras().containsKey("canChooseGroup");
        AppMethodBeat.o(63462);
        return canSelectIndividual;
    }
}
