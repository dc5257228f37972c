/*
 * Runs a picker whose outcome is delegated to a select handler built from the launch extras, while
 * this activity owns the shared selection state and the bottom bar. onCreate resolves the action
 * type, creates the handler, copies its originally selected items, wires the selected-items
 * adapter and shows the handler's index page. Later pages are pushed by addFragment and popped by
 * onBackPressed, and the fragments list is kept in step so that refreshes reach every live page.
 * Each selection goes through checkSelected before addSelected updates the helper, the adapter and
 * the pages. Confirming hands either one item or the intent extras to the handler.
 */
package com.drarezo.contacts.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.base.BaseActivity;
import com.drarezo.contacts.adapter.SelectedAdapter;
import com.drarezo.contacts.choose.handler.ForwardSelectHandler;
import com.drarezo.contacts.choose.handler.SelectHandler;
import com.drarezo.contacts.choose.handler.ShareImageSelectHandler;
import com.drarezo.contacts.choose.handler.ShareSelectHandler;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.widget.McCheckBox;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.R;
import com.branoro.model.ShareInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The picker of people, departments and groups. What is done with the choice (forward messages,
 * share, create a group, add members, hand the ids back to a plug-in, ...) is the select
 * handler's, chosen by the "actionType" extra (see {@link ChooseEnvHelper#createSelectHandler}).
 * The pages (index, organisation, groups, group members) are pushed into the content frame; the
 * bottom bar shows the multi-selection.
 */
public class ChooseActivity extends McBaseActivity implements ChooseEnv {

    public static final String ACTION_TYPE_EXTRA = "actionType";
    public static final String SUPPORT_CUSTOMER_TITLE_EXTRA = "supportCustomerTitle";
    public static final String IS_SINGLE_EXTRA = "isSingle";
    public static final String FORCE_MULTI_EXTRA = "forceMulti";
    public static final String CAN_CHOOSE_OWN_EXTRA = "canChooseOwn";
    public static final String SID_EXTRA = "sid";
    public static final String MIN_SELECTED_COUNT_EXTRA = "minSelectedCount";
    public static final String MAX_SELECTED_COUNT_EXTRA = "maxSelectedCount";
    public static final String IMAGE_FILE_EXTRA = "imageFile";
    public static final String FROM_EXTRA = "from";

    /**
     * These views are assigned by ChooseActivity_ViewBinding in onCreate and must not be used
     * before that call.
     */
    ConstraintLayout constraintLayout;
    TextView selectedCount;
    FrameLayout scaleButton;
    RecyclerView selectedList;
    Button okBtn;
    View multipleBottomBar;
    View contentFrame;

    private int actionType;
    /**
     * Starts from the force-multi extra only; forceMultiple can turn it on later, and nothing here
     * turns it off.
     */
    private boolean multiple;
    private SelectHandler selectHandler;
    private SelectedAdapter selectedAdapter;
    /**
     * Null when the handler reports no original items; otherwise it is a copy, so it stays fixed
     * when the handler's own set changes. checkSelected uses it to lock these items.
     */
    private Set<SelectedItem> originalSelectedItemSet;
    /**
     * Mirrors the pages shown in the content frame, with the index page first; every refresh and
     * mode switch loops over it.
     */
    private final List<McChooseFragment> fragments = new ArrayList<>();

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(240100);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_contacts_activity_choose);
        // Must run right after setContentView, since every view field used below is assigned here.
        new ChooseActivity_ViewBinding(this);
        actionType = ChooseEnvHelper.resolveActionType(this);
        multiple = getIntent().getBooleanExtra(FORCE_MULTI_EXTRA, false);
        // The handler is created before anything that depends on it: the original items, the
        // title, the file-transfer flag and the index page.
        selectHandler = ChooseEnvHelper.createSelectHandler(this);
        // The handler always gets a bundle, which is empty when the intent has no extras.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        Set<SelectedItem> original = selectHandler.getOriginalSelectedItems(extras);
        originalSelectedItemSet = original == null ? null : new LinkedHashSet<>(original);
        if (supportCustomTitle()) {
            setToolbarTitle(selectHandler.title());
        }

        // The adapter works over the view model's selected items, the same selection the search
        // screen edits.
        selectedAdapter = new SelectedAdapter(this, getViewModel().getSelectedItems());
        selectedAdapter.showFileTransfer(supportFileTransfer());
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        manager.setStackFromEnd(true);
        selectedList.setLayoutManager(manager);
        selectedList.setAdapter(selectedAdapter);
        // Inserts and removals are sent on to onChanged, so the count label and the OK button
        // refresh on every such change.
        selectedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateBottomBar();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
        okBtn.setOnClickListener(v -> setResultForMulti());
        scaleButton.setOnClickListener(v -> showSelected());
        // In single mode the bar is hidden, and a tap on an item confirms through setResult
        // instead.
        multipleBottomBar.setVisibility(multiple ? View.VISIBLE : View.GONE);
        // Sets the label before any change, for example "0/50" when the limit is 50.
        updateBottomBar();

        McChooseFragment index = selectHandler.getIndexFragment(extras);
        fragments.add(index);
        // the first page is the visible one too: it loads (LazyFragment) once its view is made
        index.setUserVisibleHint(true);
        // The index page is not added to the back stack, so back from it leaves the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(com.branoro.wrap.R.id.content_frame, index)
                .commit();
        AppMethodBeat.o(240100);
    }

    private void updateBottomBar() {
        // totalCount counts a department by its members, so 2 users and a 10-person department
        // with a limit of 50 show "12/50".
        selectedCount.setText(String.format(Locale.getDefault(), "%d/%d", totalCount(), maxSelectedCount()));
        okBtn.setEnabled(isEnableConfirm());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search screen's result is handled here; other request codes are ignored.
        if (requestCode != SEARCH_SELECT_RESULT_CODE) {
            return;
        }
        // The search screen shares this screen's selection (the view model): its choice is there.
        selectedAdapter.onChanged(getViewModel().getSelectedItems());
        // The pages refresh even when the search was cancelled, because the search may still have
        // changed the shared selection.
        notifyDataSetChanged();
        if (resultCode != RESULT_OK) {
            return;
        }
        // Multi mode confirms the whole selection; single mode takes the last item the set yields
        // while iterating and does nothing when the set is empty.
        if (multiple) {
            setResultForMulti();
        } else {
            SelectedItem last = null;
            for (SelectedItem item : getSelectedItemSet()) {
                last = item;
            }
            if (last != null) {
                setResult(last);
            }
        }
    }

    /** The layout's own toolbar (the one its binding names) is the title bar. */
    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public void onBackPressed() {
        // The index page never goes on the back stack, so the list is trimmed only when a pushed
        // page is popped. With the index and two pages, back removes the third entry.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0 && fragments.size() > 1) {
            fragments.remove(fragments.size() - 1);
        }
        super.onBackPressed();
    }

    private void notifyDataSetChanged() {
        for (McChooseFragment fragment : fragments) {
            fragment.notifyDataSetChanged();
        }
    }

    @Override
    public int getActionType() {
        return actionType;
    }

    /**
     * Turns the picker into multi-select (a page asked for it, e.g. to pick a whole department).
     */
    @Override
    public void forceMultiple() {
        // Repeat calls do nothing, so each page is switched only once.
        if (multiple) {
            return;
        }
        multiple = true;
        multipleBottomBar.setVisibility(View.VISIBLE);
        for (McChooseFragment fragment : fragments) {
            // Pages already in the list switch to multi mode along with the bar.
            fragment.setMultiMode(true);
        }
    }

    @Override
    public boolean isMultiple() {
        return multiple;
    }

    @Override
    public boolean isEnableConfirm() {
        // The OK button needs at least one selected item, and ChooseEnvHelper's rule must also
        // pass.
        return totalCount() > 0 && ChooseEnvHelper.isSelectionSatisfied(this);
    }

    @Override
    public boolean supportCustomTitle() {
        return ChooseEnvHelper.supportCustomTitle(this);
    }

    @Override
    public boolean canChooseOwn() {
        return getIntent().getBooleanExtra(CAN_CHOOSE_OWN_EXTRA, false);
    }

    @Override
    public boolean onlySelectUser() {
        return selectHandler != null && selectHandler.onlySelectUser();
    }

    @Override
    public boolean supportFileTransfer() {
        return selectHandler != null && selectHandler.supportFileTransfer();
    }

    @Override
    public BaseActivity context() {
        return this;
    }

    @Override
    public int minSelectedCount() {
        // Defaults to 0 when the extra is missing.
        return getIntent().getIntExtra(MIN_SELECTED_COUNT_EXTRA, 0);
    }

    @Override
    public int maxSelectedCount() {
        // Without the extra, the limit is UserAppAccess's group limit.
        return getIntent().getIntExtra(MAX_SELECTED_COUNT_EXTRA, UserAppAccess.getGroupLimit());
    }

    @NonNull
    @Override
    public SelectHandler getSelectHandler() {
        return selectHandler;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends SelectedItem> Set<T> getSelectedItemSet() {
        // The cast is unchecked: the caller chooses T, and a wrong T fails only when an element is
        // used.
        return (Set<T>) selectedAdapter.getSelectedItemSet();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public <T extends SelectedItem> Set<T> getOriginalSelectedItemSet() {
        return (Set<T>) originalSelectedItemSet;
    }

    /**
     * Departments count by their member count, users one each; the limit, the own account (unless
     * allowed), the locked original selection and the handler's own rule can each refuse an item.
     */
    @Override
    public boolean checkSelected(SelectedItem item) {
        AppMethodBeat.i(240101);
        boolean withinLimit;
        if (item instanceof DeptSelectedItem) {
            // A department already in the set passes while the total stays within the limit; a new
            // one must fit all its members. For example, a limit of 100 with 95 selected refuses a
            // 10-person department, since 105 > 100.
            int total = totalCount();
            withinLimit = getSelectedItemSet().contains(item) ? total <= maxSelectedCount() : total + item.count() <= maxSelectedCount();
        } else {
            // A user already in the set always passes; a new one needs a free place, so a total of
            // 50 with a limit of 50 refuses it.
            withinLimit = getSelectedItemSet().contains(item) || totalCount() < maxSelectedCount();
        }
        if (!withinLimit) {
            showTips(3, getString(R.string.p_contacts_cannot_select_limit_tip_format, maxSelectedCount()));
            AppMethodBeat.o(240101);
            return false;
        }
        // The own account matches by either the uid or the employee id; canChooseOwn lifts this
        // check.
        if (item instanceof UserSelectedItem && !canChooseOwn()
                && (TextUtils.equals(item.uniqueKey(), MucSdk.uid()) || TextUtils.equals(item.uniqueKey(), MucSdk.empId()))) {
            showTips(3, getString(R.string.p_contacts_cannot_select_yourself_tip));
            AppMethodBeat.o(240101);
            return false;
        }
        // A locked original item is refused without a tip, unlike the limit and own-account
        // checks.
        if (!canRemoveOrigin() && originalSelectedItemSet != null && originalSelectedItemSet.contains(item)) {
            AppMethodBeat.o(240101);
            return false;
        }
        // The handler's own rule is asked only after every check above has passed.
        boolean result = selectHandler.checkSelect(item);
        AppMethodBeat.o(240101);
        return result;
    }

    @Override
    public void addSelected(SelectedItem item) {
        // ChooseEnvHelper records the item before the adapter shows it; then every page redraws
        // its checkboxes.
        ChooseEnvHelper.addSelectedItem(this, item);
        selectedAdapter.addSelectedItem(item);
        notifyDataSetChanged();
    }

    @Override
    public void removeSelected(SelectedItem item) {
        ChooseEnvHelper.removeSelectedItem(this, item);
        selectedAdapter.removeSelectedItem(item);
        // The bar is refreshed here so that the count and the OK button follow the removal.
        updateBottomBar();
        notifyDataSetChanged();
    }

    @Override
    public void clearSelected() {
        selectedAdapter.clear();
        notifyDataSetChanged();
    }

    /**
     * Pushes a page (a department, the groups, a group's members) over the current one.
     */
    @Override
    public void addFragment(McChooseFragment fragment) {
        fragments.add(fragment);
        // the page shown in the frame is the visible one: it loads (LazyFragment) once its view is made
        fragment.setUserVisibleHint(true);
        // The back-stack entry is what lets onBackPressed pop this page and trim the list.
        getSupportFragmentManager().beginTransaction()
                .replace(com.branoro.wrap.R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void setResult(SelectedItem item) {
        // The handler gets the whole launch intent along with the chosen item.
        selectHandler.handleSingleSelect(item, getIntent());
    }

    @Override
    public void setResultForMulti() {
        Bundle extras = getIntent().getExtras();
        // The handler always gets a bundle; missing extras become an empty one.
        selectHandler.handleResult(extras == null ? new Bundle() : extras);
    }

    @Override
    public SelectedViewModel getViewModel() {
        return ChooseEnvHelper.getSelectedViewModel(this);
    }

    @Override
    public void showSelected() {
        SelectedBottomDialogFragment.newInstance(this).show(getSupportFragmentManager());
    }

    @Override
    public void notifyItemChange(SelectedItem item) {
        for (McChooseFragment fragment : fragments) {
            fragment.notifyItemChange(item);
        }
    }

    @Override
    public void setCheckBoxCanChooseOwn(McCheckBox checkBox, SelectedItem selectedItem) {
        ChooseEnvHelper.updateCheckBoxState(this, checkBox, selectedItem);
    }

    @Override
    public String from() {
        return getIntent().getStringExtra(FROM_EXTRA);
    }

    @Override
    public int totalCount() {
        // Returns 0 before onCreate has built the adapter; the handler's flag chooses how the
        // adapter counts the selection.
        return selectedAdapter == null ? 0 : selectedAdapter.getSelectedItemTotalCount(selectHandler.useSelectedSetCount());
    }

    @Override
    public boolean canRemoveOrigin() {
        return getViewModel().getCanRemove();
    }

    /**
     * Collects the picker's extras.
     */
    public static class IntentBuilder {
        /**
         * Each setter writes one extra into the same intent and returns the builder; start
         * launches that intent from the given context.
         */
        private final Context context;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, ChooseActivity.class);
        }

        public IntentBuilder actionType(int value) {
            intent.putExtra(ACTION_TYPE_EXTRA, value);
            return this;
        }

        public IntentBuilder supportCustomerTitle(boolean value) {
            intent.putExtra(SUPPORT_CUSTOMER_TITLE_EXTRA, value);
            return this;
        }

        public IntentBuilder messages(Collection<IMMessage> value) {
            // The messages are copied into an ArrayList before they are put into the intent.
            intent.putExtra(ForwardSelectHandler.MESSAGES_EXTRA, new ArrayList<>(value));
            return this;
        }

        public IntentBuilder qrCodePath(String value) {
            intent.putExtra(ShareImageSelectHandler.QR_CODE_PATH_EXTRA, value);
            return this;
        }

        public IntentBuilder isSingle(boolean value) {
            intent.putExtra(IS_SINGLE_EXTRA, value);
            return this;
        }

        public IntentBuilder forceMulti(boolean value) {
            intent.putExtra(FORCE_MULTI_EXTRA, value);
            return this;
        }

        public IntentBuilder canChooseOwn(boolean value) {
            intent.putExtra(CAN_CHOOSE_OWN_EXTRA, value);
            return this;
        }

        public IntentBuilder share(ShareInfo value) {
            intent.putExtra(ShareSelectHandler.SHARE_EXTRA, value);
            return this;
        }

        public IntentBuilder sid(String value) {
            intent.putExtra(SID_EXTRA, value);
            return this;
        }

        public IntentBuilder minSelectedCount(int value) {
            intent.putExtra(MIN_SELECTED_COUNT_EXTRA, value);
            return this;
        }

        public IntentBuilder imageFile(String value) {
            intent.putExtra(IMAGE_FILE_EXTRA, value);
            return this;
        }

        public IntentBuilder from(String value) {
            intent.putExtra(FROM_EXTRA, value);
            return this;
        }

        /**
         * Returns the builder's own intent, so later setter calls still change it.
         */
        public Intent get() {
            return intent;
        }

        public void start() {
            context.startActivity(intent);
        }
    }
}
