/*
 * Shows the chooser's current selection in a bottom sheet, as a five-column grid split into one
 * collapsible section per group type. newInstance or, after recreation, the host activity supplies
 * the ChooseEnv whose selected set feeds the sheet. onViewCreated wires the buttons and the grid,
 * then classifySelectedItem builds one SelectedGroupAdapter per group type and joins them in a
 * MergeAdapter. Removing or clearing items updates the env first and then the adapters, and the
 * confirm button follows env.isEnableConfirm() after each change.
 */
package com.drarezo.contacts.choose;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.drarezo.contacts.adapter.SelectedGroupAdapter;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.widget.adapter.MergeAdapter;
import com.branoro.news.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SelectedBottomDialogFragment extends BottomSheetDialogFragment {
    /**
     * Also the fragment tag passed to showNow.
     */
    private static final String TAG = "SelectedBottomDialog";
    private static final int spanCount = 5;//分5列
    @BindView(com.branoro.connect.R.id.selected_list) RecyclerView selectedList;
    @BindView(com.branoro.connect.R.id.ok_btn) Button okBtn;
    @BindView(com.branoro.wrap.R.id.scale_button) View scaleBtn;
    @BindView(R.id.clear_btn) View clearBtn;
    private ChooseEnv env;
    private Set<SelectedItem> selectedItemSet;
    private SelectedGroupAdapter[] selectedGroupAdapterArray;
    private TreeMap<Integer, List<SelectedItem>> groupSelectedList;
    private MergeAdapter mergeAdapter;

    /**
     * Rebuilds the grouping from selectedItemSet on every call. The TreeMap keeps group types
     * ascending, so adapters come out in key order: types 3 and 1 give the adapter for 1 first and
     * the one for 3 second.
     */
    private void classifySelectedItem(){
        groupSelectedList = new TreeMap<>();
        for (SelectedItem selectedItem : selectedItemSet) {
            List<SelectedItem> selectedItems = groupSelectedList.get(selectedItem.getGroupType());
            if(selectedItems==null){
                selectedItems = new ArrayList<>();
                groupSelectedList.put(selectedItem.getGroupType(),selectedItems);
            }
            // Inserting at index 0 reverses the set's iteration order inside each group: if the
            // set yields A then B, both of type 2, the list is [B, A].
            selectedItems.add(0,selectedItem);
        }

        selectedGroupAdapterArray = new SelectedGroupAdapter[groupSelectedList.size()];
        int i = 0;
        for (Map.Entry<Integer, List<SelectedItem>> entry : groupSelectedList.entrySet()) {
            selectedGroupAdapterArray[i] = new SelectedGroupAdapter(entry.getKey(),entry.getValue(),env);
            selectedGroupAdapterArray[i].setOnItemClickListener(new SelectedGroupAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SelectedGroupAdapter adapter, SelectedGroupAdapter.ItemHolder holder, SelectedItem item) {

                }

                @Override
                public void onItemRemove(SelectedGroupAdapter adapter, SelectedGroupAdapter.ItemHolder holder, SelectedItem item) {
                    // The env drops the item and tells the other chooser views to refresh their
                    // row before the sheet's own adapter removes it.
                    env.removeSelected(item);
                    env.notifyItemChange(item);
                    adapter.removeItem(item);
                }

                @Override
                public void onTitleClick(SelectedGroupAdapter adapter, int groupId, boolean isCollapse) {
                    adapter.setCollapse(isCollapse);
                }
            });
            i++;
        }

        mergeAdapter = new MergeAdapter(selectedGroupAdapterArray);
        // Only range removals are observed, so the button state for the first fill is set directly
        // at the end of this method.
        mergeAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                okBtn.setEnabled(env.isEnableConfirm());
            }
        });
        selectedList.setAdapter(mergeAdapter);
        okBtn.setEnabled(env.isEnableConfirm());
    }

    /**
     * env and the item set are kept only in fields, not in the arguments Bundle. A sheet that the
     * system recreates through the empty constructor takes them from its host activity, the env
     * that showed it, in onViewCreated.
     */
    public static SelectedBottomDialogFragment newInstance(ChooseEnv env) {
        SelectedBottomDialogFragment dialog = new SelectedBottomDialogFragment();
        dialog.env = env;
        dialog.selectedItemSet = env.getSelectedItemSet();
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.branoro.connect.R.layout.p_contacts_dialog_selected_bottom_sheet, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Looks up the material bottom-sheet container inside the dialog; post defers the work
        // until after layout so getMeasuredHeight returns the real height.
        View view = getDialog().findViewById(com.drarezo.contacts.R.id.design_bottom_sheet);
        view.post(()->{
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            BottomSheetBehavior behavior = (BottomSheetBehavior) layoutParams.getBehavior();
            // A peek height equal to the sheet's full measured height opens it showing all of its
            // content, not a partly collapsed sheet.
            behavior.setPeekHeight(view.getMeasuredHeight());
            view.setBackgroundColor(Color.TRANSPARENT);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // env is null when the system recreated the fragment through the empty constructor, so it
        // is taken from the host activity, which must implement ChooseEnv or the cast throws.
        if (env == null) {
            env = (ChooseEnv) requireActivity();
            selectedItemSet = env.getSelectedItemSet();
        }
        okBtn.setOnClickListener(v-> env.setResultForMulti());
        scaleBtn.setOnClickListener(v-> dismiss());
        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
        // The lookup reads mergeAdapter, which is only assigned by classifySelectedItem at the end
        // of this method.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int sizeType = mergeAdapter.getAdapterItemViewType(position);
                // view type 0 takes the whole row, other items one column
                return sizeType == 0 ? spanCount : 1;
            }
        });
        selectedList.setLayoutManager(manager);
        selectedList.setHasFixedSize(true);

        clearBtn.setOnClickListener(v->{
            // The adapter array exists only after classifySelectedItem has run. Adapters are
            // cleared before the env so that both views and model end up empty, and the button is
            // refreshed directly.
            if(selectedGroupAdapterArray!=null){
                for (SelectedGroupAdapter selectedGroupAdapter : selectedGroupAdapterArray) {
                    selectedGroupAdapter.clear();
                }
                env.clearSelected();
                okBtn.setEnabled(env.isEnableConfirm());
            }
        });
        // Must run after the layout manager is set so the span lookup finds a ready mergeAdapter
        // when the list first lays out.
        classifySelectedItem();
    }

    /**
     * showNow commits the transaction at once, so the sheet's views exist when this returns.
     */
    public void show(FragmentManager manager){
        showNow(manager, TAG);
    }
}
