/*
 * Declares what a choose screen's host offers to its picker fragments: single or multiple mode,
 * selection limits, the shared set of selected items and its changes, result delivery, fragment
 * navigation and a view model. The index fragment reads flags such as isMultiple and
 * onlySelectUser from it and sends every pick through addSelected, removeSelected, setResult or
 * addFragment.
 */
package com.drarezo.contacts.choose;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarezo.base.BaseActivity;
import com.drarezo.contacts.choose.handler.SelectHandler;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.widget.McCheckBox;

import java.util.Set;

public interface ChooseEnv {
    /**
     * Equal to Activity.RESULT_FIRST_USER; the index fragment passes it as the request code when
     * it opens the search screen for a result.
     */
    int SEARCH_SELECT_RESULT_CODE = Activity.RESULT_FIRST_USER;
    public int getActionType();
    public void forceMultiple();
    public boolean isMultiple();
    public boolean isEnableConfirm();
    public boolean supportCustomTitle();
    public boolean canChooseOwn();
    public boolean onlySelectUser();
    public boolean supportFileTransfer();
    public BaseActivity context();
    public Intent getIntent();
    public int minSelectedCount();
    public int maxSelectedCount();
    public @NonNull SelectHandler getSelectHandler();
    public <T extends SelectedItem> Set<T> getSelectedItemSet();
    /**
     * May return null; the index fragment treats a null set the same as an empty one.
     */
    public @Nullable
    <T extends SelectedItem> Set<T> getOriginalSelectedItemSet();
    /**
     * The index fragment applies a checkbox change to the selection only when this returns true
     * for the item.
     */
    public boolean checkSelected(SelectedItem item);
    void addSelected(SelectedItem item);
    public void removeSelected(SelectedItem item);
    public void clearSelected();
    public void addFragment(McChooseFragment fragment);
    public void setResult(SelectedItem item);
    public void setResultForMulti();
    SelectedViewModel getViewModel();
    public void showSelected();
    public void notifyItemChange(SelectedItem item);
    public void setCheckBoxCanChooseOwn(McCheckBox checkBox, SelectedItem selectedItem);
    String from();
    int totalCount();

    boolean canRemoveOrigin();
}
