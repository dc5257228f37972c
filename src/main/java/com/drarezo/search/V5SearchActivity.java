/*
 * Runs a keyword search over a set of tabbed result pages and can double as a contact picker.
 * onCreate binds the views. In select mode it builds the selected-items bar from the shared view
 * model. It then wires the search box: an empty box shows the history panel, while a search key or
 * history chip records the keyword and runs the selected tab's fragment. Tabs come from a menu
 * chosen by intent extras. Selection changes go through addSelected and removeSelected, which
 * update the helper, the bar's adapter and every result fragment. Keywords persist as JSON in
 * per-user preferences, capped at MAX_HISTORY_COUNT on each add.
 */
package com.drarezo.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.drarezo.base.BaseActivity;
import com.drarezo.contacts.adapter.SelectedAdapter;
import com.drarezo.contacts.choose.McChooseFragment;
import com.drarezo.contacts.choose.SelectedBottomDialogFragment;
import com.drarezo.contacts.choose.SelectedViewModel;
import com.drarezo.contacts.choose.handler.SelectHandler;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.contacts.choose.ChooseEnvHelper;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.search.adapter.TabPagerAdapter;
import com.drarezo.search.fragment.SearchResultFragment;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.McSearchView;
import com.branoro.ConnectApplication;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.PreferencesBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.datarangers.DataRangers;
import com.branoro.widget.guideview.GuideUiHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 快速搜索使用说明
 * <p>
 * 1.使用 V5SearchActivity.IntentBuilder 来开启{@link V5SearchActivity}
 * 2.如果是选人，必须要调用{@link IntentBuilder#toSelect()}
 * 3.如果是非选人，根据需要搜索的类型调用{@link IntentBuilder#type(int)}来传递所需要的类型，
 * 类型参考{@link V5SearchActivity#TYPE_ALL}等
 * <p>
 * 4.接收来自该Activity的返回项{@link android.app.Activity#onActivityResult(int, int, Intent)}
 */
public class V5SearchActivity extends McBaseActivity implements SearchEnv {
    /**
     * Enforced twice: by the length filter on the edit text, and as the clamp for the caret
     * position when a history chip fills the box.
     */
    private static final int MAX_KEYWORD_LENGTH = 50;
    /**
     * addHistory puts the newest entry at index 0 and, once the list reaches 21 entries, drops
     * index 20, the oldest.
     */
    private static final int MAX_HISTORY_COUNT = 20;

    /**
     * createTabMenu ANDs the requested type with this, so any bits above the low eight are
     * ignored; for example 0x101 becomes 0x01, which is TYPE_CONTACTS.
     */
    public static final int TYPE_MASK = 0xff; // 类型过滤的掩码，用于抹平多余的类型

    /**
     * The type constants are single bits meant to be ORed together, but createTabMenu only
     * recognises the single values and two pairs: contacts with dept (3) and contacts with group
     * (5).
     */
    public static final int TYPE_SUBSCRIPTION = 1 << 5; // 服务号
    public static final int TYPE_APP = 1 << 4; // 应用
    public static final int TYPE_CHAT_RECORD = 1 << 3; // 聊天记录
    public static final int TYPE_GROUP = 1 << 2; // 群
    public static final int TYPE_DEPT = 1 << 1; // 组织
    public static final int TYPE_CONTACTS = 1 << 0; // 联系人
    /**
     * Zero matches no case in createTabMenu, so it keeps the default all-tabs menu.
     */
    public static final int TYPE_ALL = 0x00000000; // 所有类型

    /**
     * Passed as the first argument to every search call, always with offset 0.
     */
    public static final int PAGE_SIZE = 15;

    /**
     * Keys for intent extras read back by the getters below. TYPE_EXTRA and MENU_EXTRA are
     * private, so callers set them only through IntentBuilder.type, searchGroup or
     * searchRemoteGroup.
     */
    public static final String SELECT_EXTRA = "select";
    public static final String MULTI_SELECT_EXTRA = "isMulti";
    public static final String SELECT_ACTION_TYPE = "selectActionType";
    public static final String TAB_POSITION_EXTRA = "tabPosition";
    private static final String TYPE_EXTRA = "type_extra";
    private static final String MENU_EXTRA = "menu_extra";
    public static final String EXTRA_COME_FROM_TYPE = "comeFromType";

    /**
     * Read by minSelectedCount, which defaults to 0 when the extra is absent.
     */
    public static final String MIN_SELECTED_COUNT_EXTRA = "mimSelectedCount";
    public static final String MAX_SELECTED_COUNT_EXTRA = "maxSelectedCount";
    public static final String SELECTED_ITEMS_EXTRA = "selectedItems";
    public static final String FINAL_SELECTED_ITEMS_EXTRA = "finalSelectedItems";
    public static final String CAN_CHOOSE_OWN_EXTRA = "canChooseOwn";
    /**
     * All bound fields are filled by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(com.branoro.connect.R.id.search_view)
    McSearchView searchView;
    @BindView(com.branoro.wrap.R.id.pager)
    ViewPager pager;
    @BindView(com.branoro.connect.R.id.multiple_bottom_bar)
    View multipleBottomBar;
    @BindView(com.branoro.connect.R.id.selected_list)
    RecyclerView selectedList;
    @BindView(com.branoro.connect.R.id.selected_count)
    TextView selectedCount;
    @BindView(com.branoro.wrap.R.id.scale_button)
    FrameLayout scaleButton;
    @BindView(com.branoro.connect.R.id.ok_btn)
    McButton okBtn;
    @BindView(com.branoro.connect.R.id.history_list)
    FlexboxLayout historyList;
    @BindView(com.branoro.connect.R.id.history_layout)
    ConstraintLayout historyLayout;
    @BindView(com.branoro.connect.R.id.history_group)
    Group historyGroup;
    @BindView(com.branoro.connect.R.id.icon_description)
    TextView iconDescription;
    @BindView(com.branoro.wrap.R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(com.branoro.wrap.R.id.label)
    TextView label;

    /**
     * Assigned only after the text listeners are attached in onCreate, which is why the empty-text
     * handler checks it for null.
     */
    private TabPagerAdapter pagerAdapter;
    private SelectHandler mSelectHandler;
    private SelectedAdapter mSelectedAdapter;
    /**
     * Taken from the view model and handed to SelectedAdapter. Both this field and the next are
     * assigned only in select mode.
     */
    private Set<SelectedItem> originalSelectedItemSet;
    /**
     * A LinkedHashSet copy of the view model's read-only items, so it keeps their order.
     * canRemoveOrigin treats null as not being in select mode, and getOriginalSelectedItemSet
     * returns this set.
     */
    private Set<SelectedItem> finalSelectedItemSet;
    /**
     * Ordered newest first. getSearchHistory replaces the list with the stored one when it is
     * empty at load time.
     */
    private List<String> mHistory = new ArrayList<>();
    private boolean showGuide = false;

    /**
     * Opens a plain search with no extras: default tabs and no selection.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, V5SearchActivity.class));
    }

    /**
     * Each setter stores one extra on the shared Intent and returns the builder so calls chain.
     * Finish with start() to launch, or get() to launch for a result.
     */
    public static class IntentBuilder {
        private final Context context;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, V5SearchActivity.class);
        }

        public IntentBuilder toSelect() {
            intent.putExtra(SELECT_EXTRA, true);
            return this;
        }

        public IntentBuilder type(int type) {
            intent.putExtra(TYPE_EXTRA, type);
            return this;
        }

        public IntentBuilder comeFromType(int type) {
            intent.putExtra(EXTRA_COME_FROM_TYPE, type);
            return this;
        }

        /**
         * Besides seeding the selection, the presence of this extra is what makes the OK button
         * return the selected items in its result.
         */
        public IntentBuilder selectedItems(ArrayList<SelectedItem> selectedItems) {
            intent.putExtra(SELECTED_ITEMS_EXTRA, selectedItems);
            return this;
        }

        public IntentBuilder finalSelectedItems(ArrayList<SelectedItem> finalSelectedItems) {
            intent.putExtra(FINAL_SELECTED_ITEMS_EXTRA, finalSelectedItems);
            return this;
        }

        public IntentBuilder minSelectedCount(int minSelectedCount) {
            intent.putExtra(MIN_SELECTED_COUNT_EXTRA, minSelectedCount);
            return this;
        }

        public IntentBuilder maxSelectedCount(int maxSelectedCount) {
            intent.putExtra(MAX_SELECTED_COUNT_EXTRA, maxSelectedCount);
            return this;
        }

        public IntentBuilder selectActionType(int selectActionType) {
            intent.putExtra(SELECT_ACTION_TYPE, selectActionType);
            return this;
        }

        public IntentBuilder tabPosition(int position) {
            intent.putExtra(TAB_POSITION_EXTRA, position);
            return this;
        }

        public IntentBuilder canChooseOwn(boolean canChooseOwn) {
            intent.putExtra(CAN_CHOOSE_OWN_EXTRA, canChooseOwn);
            return this;
        }

        public IntentBuilder multiSelect(boolean isMulti) {
            intent.putExtra(MULTI_SELECT_EXTRA, isMulti);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public Intent get() {
            return intent;
        }
    }

    public V5SearchActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.connect.R.layout.p_search_activity_index);
        ButterKnife.bind(this);
        // True only while the config flag is unset; showGuideView sets the flag, so the guide
        // appears once.
        showGuide = !ConfigBean.getInstance().getBoolean("show_first_search_guide");
        // Everything in this block runs only in select mode. Outside it the adapter, handler and
        // both item sets stay null, and the null checks further down rely on that.
        if (selectable()) {
            mSelectHandler = getSelectHandler();
            // In single-select mode the bottom bar is hidden, and a pick goes through
            // setResult(SelectedItem) instead of the OK button.
            multipleBottomBar.setVisibility(isMultiple() ? View.VISIBLE : View.GONE);
            originalSelectedItemSet = getViewModel().getSelectedItems();
            finalSelectedItemSet = new LinkedHashSet<>(getViewModel().getReadOnlySelectedItems());
            mSelectedAdapter = new SelectedAdapter(this, originalSelectedItemSet);
            mSelectedAdapter.showFileTransfer(supportFileTransfer());
            selectedList.setAdapter(mSelectedAdapter);
            // A reversed horizontal layout with stackFromEnd places the first adapter item at the
            // trailing edge and anchors the row there.
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            manager.setReverseLayout(true);
            manager.setStackFromEnd(true);
            selectedList.setLayoutManager(manager);
            selectedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Avatar loads are paused while a fling is settling and resumed on drag or
                    // idle, which avoids decoding images that only flash past.
                    if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        Glide.with(recyclerView.getContext()).pauseRequests();
                    } else {
                        Glide.with(recyclerView.getContext()).resumeRequests();
                    }
                }
            });
            // Any full change, insert or removal in the selected adapter refreshes the count label
            // and the OK button's enabled state.
            mSelectedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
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
            // Returns RESULT_OK. The selected items are attached only when the caller supplied
            // SELECTED_ITEMS_EXTRA; otherwise the result intent is empty.
            okBtn.setOnClickListener(v -> {
                Intent intent = new Intent();
                if (getIntent().hasExtra(SELECTED_ITEMS_EXTRA)) {
                    intent.putExtra(SELECTED_ITEMS_EXTRA, new ArrayList<>(getSelectedItemSet()));
                }
                setResult(RESULT_OK, intent);
                finish();
            });
            scaleButton.setOnClickListener(view -> showSelected());
            // Sets the initial label from the adapter's item count, for example "2/50". Later
            // updates in updateBottomBar use totalCount instead.
            selectedCount.setText(String.format(Locale.getDefault(), "%d/%d", mSelectedAdapter.getItemCount(), maxSelectedCount()));
        }
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the index of the current tab when the search box is tapped.
                DataRangers.Companion.clickInputSearch(pager.getCurrentItem());
            }
        });
        searchView.setInputEnable(true);
        searchView.showCancelButton(true);
        searchView.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_KEYWORD_LENGTH)});
        // Cancel is routed through onBackPressed, so in multi-select mode it also sets
        // RESULT_CANCELED.
        searchView.setOnCancelListener(view -> onBackPressed());
        searchView.setOnClearListener(() -> {
            //清空
            String currentTab1 = getCurrentTab();
            DataRangers.Companion.clickIconClear(currentTab1);
        });
        // After every edit, an empty box shows the history panel, clears each result fragment and
        // hides the pager. INVISIBLE keeps the pager's layout space. Any non-empty text shows the
        // pager again and hides the history.
        RxTextView.afterTextChangeEvents(searchView.getEditText()).subscribe(event -> {
            historyLayout.setVisibility(event.view().length() == 0 ? View.VISIBLE : View.GONE);
            //清空数据
            if (event.view().length() == 0) {
                if (pagerAdapter != null) {
                    // Looks fragments up by the integers 0 to size-1 used as map keys; a key with
                    // no fragment yields null and is skipped.
                    for (int i = 0; i < pagerAdapter.getFragmentArrayMap().size(); i++) {
                        SearchResultFragment resultFragment = pagerAdapter
                                .getFragmentArrayMap().get(i);
                        if (resultFragment != null) {
                            resultFragment.clearData();
                        }
                    }
                }
                pager.setVisibility(View.INVISIBLE);
            } else {
                pager.setVisibility(View.VISIBLE);
            }
        });
        searchView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            // Handles only the search key with non-empty text. It records the keyword, loads the
            // first page in the selected tab and hides the keyboard. Returning false for anything
            // else leaves the default editor handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && v.getText().length() > 0) {
                //搜索
                addHistory();
                getSelectedFragment().search(PAGE_SIZE, 0, true);
                KeyboardUtils.hideSoftInput(v);
                return true;
            }
            return false;
        });
        // Reports search outcomes only after the text has been still for 2 seconds. debounce emits
        // on RxJava's computation scheduler, so results are moved back to the main thread before
        // the fragments' adapters are read.
        RxTextView.textChanges(searchView.getEditText())
                .debounce(2000, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {

                    if (!TextUtils.isEmpty(charSequence)) {
                        //上报成功案例
                        for (int i = 0; i < pagerAdapter.getCount(); i++) {
                            SearchResultFragment item = pagerAdapter.getFragmentAt(i);
                            if (item.getConvergeAdapter(getActivity()) != null) {
                                if (item.getConvergeAdapter(getActivity()).getItemCount() > 0) {
                                    DataRangers.Companion.reportSearchResult("success", pager.getCurrentItem());
                                    return;
                                }
                            }

                        }
                        //没搜到
                        DataRangers.Companion.reportSearchResult("none", pager.getCurrentItem());
                    }
                });
        // The inflated menu decides the tabs. The tab strip is hidden when there is a single tab,
        // and fixed mode is used only for three tabs or fewer.
        Menu menu = createTabMenu();
        pagerAdapter = new TabPagerAdapter(getActivity(), menu);
        tabLayout.setVisibility(menu.size() > 1 ? View.VISIBLE : View.GONE);
        pager.setAdapter(pagerAdapter);
        if (menu.size() <= 3) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Keeping as many offscreen pages as there are tabs means every page's fragment is kept
        // alive once created, rather than rebuilt on each tab switch.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setupWithViewPager(pager);
        iconDescription.setOnClickListener(v -> clearHistory());
        // The initial tab is set before the page listener is attached, so opening on that tab does
        // not trigger a search or a report.
        pager.setCurrentItem(getIntent().getIntExtra(TAB_POSITION_EXTRA, 0));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A tab switch re-runs the current keyword in the new tab only when the box has
                // text. It passes false as the last argument, where explicit searches pass true.
                if (searchView.getEditText().length() > 0) {
                    getSelectedFragment().search(PAGE_SIZE, 0, false);
                }
                if (pager != null) {
                    DataRangers.Companion.clickInputSearch(pager.getCurrentItem());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // History loads asynchronously, and the guide waits for the first layout pass, so neither
        // blocks onCreate.
        getSearchHistory();
        showGuideView();
    }

    /**
     * Stores an empty string rather than removing the key; getSearchHistory treats an empty value
     * as no saved history.
     */
    private void clearHistory() {
        mHistory.clear();
        refreshHistoryUI();
        PreferencesBean.getInstance().getUserPreferences(getAppContext().getLastUid()).edit()
                .putString("user_search_history", "").apply();
    }

    /**
     * MENU_EXTRA wins over TYPE_EXTRA, and a type with no matching case keeps the default menu.
     * For example TYPE_CONTACTS | TYPE_GROUP (5) picks the contacts-and-group menu, while
     * TYPE_GROUP alone (4) falls to the default.
     */
    @SuppressLint("RestrictedApi")
    private Menu createTabMenu() {
        int menuRes = com.branoro.connect.R.menu.p_search_menu_tab;
        if (getIntent().hasExtra(MENU_EXTRA)) {
            menuRes = getIntent().getIntExtra(MENU_EXTRA, com.branoro.connect.R.menu.p_search_menu_tab);
        } else if (getIntent().hasExtra(TYPE_EXTRA)) {
            int type = getIntent().getIntExtra(TYPE_EXTRA, -1);
            type = type & TYPE_MASK;
            switch (type) {
                case TYPE_CONTACTS:
                    menuRes = com.branoro.connect.R.menu.p_search_menu_contacts;
                    break;
                case TYPE_DEPT:
                    menuRes = com.branoro.connect.R.menu.p_search_menu_dept;
                    break;
                case TYPE_CONTACTS | TYPE_DEPT:
                    menuRes = com.branoro.connect.R.menu.p_search_menu_contacts_and_dept;
                    break;
                case TYPE_CONTACTS | TYPE_GROUP:
                    menuRes = com.branoro.connect.R.menu.p_search_menu_contacts_and_group;
                    break;
                case TYPE_APP:
                    menuRes = com.branoro.connect.R.menu.p_search_menu_app;
                    break;
                case TYPE_SUBSCRIPTION:
                    menuRes = com.branoro.connect.R.menu.p_search_menu_suscriptions;
                    break;
                default:
                    break;
            }
        }
        // The menu is inflated into a standalone MenuBuilder, not attached to the action bar, and
        // serves only as the list of tabs for TabPagerAdapter.
        Menu menu = new MenuBuilder(this);
        getMenuInflater().inflate(menuRes, menu);
        return menu;
    }

    /**
     * The Boolean emitted says whether the in-memory list is empty. Only in that case is the
     * stored JSON read and parsed on the IO thread. The UI is then refreshed on the main thread
     * whether or not anything was loaded.
     */
    private void getSearchHistory() {
        Observable.just(mHistory == null || mHistory.isEmpty())
                .doOnNext(tryLoad -> {
                    if (tryLoad) {
                        String history = PreferencesBean.getInstance()
                                .getUserPreferences(ConnectApplication.getInstance().getLastUid())
                                .getString("user_search_history", null);
                        // A missing or empty stored value leaves mHistory unchanged.
                        if (TextUtils.isEmpty(history)) {
                            return;
                        }
                        mHistory = new Gson().fromJson(history, new TypeToken<ArrayList<String>>() {
                        }.getType());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new McObserver<Boolean>(getContext()) {
                    @Override
                    public void onSuccess(Boolean data) throws Exception {
                        refreshHistoryUI();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public void report(Context context, Throwable e) {
                    }
                });
    }

    /**
     * Moves a repeated keyword to the front instead of duplicating it. For example, searching "b"
     * with history [a, b, c] gives [b, a, c]. The list is then saved as JSON under the current
     * user's key and the chips are redrawn.
     */
    public void addHistory() {
        String text = searchView.getEditText().getText().toString();
        mHistory.remove(text);
        mHistory.add(0, text);
        if (mHistory.size() > MAX_HISTORY_COUNT) {
            mHistory.remove(MAX_HISTORY_COUNT);
        }
        PreferencesBean.getInstance().getUserPreferences(getAppContext().getLastUid()).edit()
                .putString("user_search_history", new Gson().toJson(mHistory)).apply();
        refreshHistoryUI();
    }

    /**
     * Rebuilds the chips, then animates the history group to GONE with a "no history" label when
     * the list is empty, or to VISIBLE with the history label otherwise.
     */
    private void refreshHistoryUI() {
        fillFlexLayout();
        ConstraintSet set = new ConstraintSet();
        set.clone(historyLayout);
        set.setVisibility(com.branoro.connect.R.id.history_group, View.VISIBLE);
        if (mHistory.isEmpty()) {
            label.setText(com.branoro.connect.R.string.p_search_no_search_history);
            set.setVisibility(com.branoro.connect.R.id.history_group, View.GONE);
        } else {
            label.setText(com.branoro.connect.R.string.p_search_history);
            set.setVisibility(com.branoro.connect.R.id.history_group, View.VISIBLE);
        }
        // The transition must begin before applyTo so the visibility change is animated rather
        // than applied instantly.
        TransitionManager.beginDelayedTransition(historyLayout);
        set.applyTo(historyLayout);
    }

    /**
     * Reuses existing chip views by index and creates styled ones only when the row has fewer
     * children than entries. An empty history removes every chip.
     */
    private void fillFlexLayout() {
        if (mHistory != null && mHistory.size() > 0) {
            for (int i = 0; i < mHistory.size(); i++) {
                TextView chipView = (TextView) historyList.getChildAt(i);
                if (chipView == null) {
                    chipView = new TextView(new ContextThemeWrapper(getContext(), com.branoro.connect.R.style.SearchChipStyle));
                    historyList.addView(chipView);
                }
                chipView.setText(mHistory.get(i));
                // A chip click fills the box and puts the caret at the end, clamped to
                // MAX_KEYWORD_LENGTH. It then records the keyword, runs a first-page search in the
                // selected tab and reports the chosen word with the tab name.
                chipView.setOnClickListener(view -> {
                    CharSequence text = ((TextView) view).getText();
                    searchView.getEditText().setText(text);
                    searchView.getEditText().setSelection(Math.min(text.length(), MAX_KEYWORD_LENGTH));
                    addHistory();
                    getSelectedFragment().search(PAGE_SIZE, 0, true);
                    DataRangers.Companion.clickLabelHistWords(getCurrentTab(), text.toString());
                });
            }
        } else {
            historyList.removeAllViews();
        }
    }

    /**
     * Shows the weighted total against the limit, for example "3/50". OK is enabled only when the
     * helper reports the selection satisfied.
     */
    private void updateBottomBar() {
        selectedCount.setText(String.format(Locale.getDefault(), "%d/%d", totalCount(), maxSelectedCount()));
        okBtn.setEnabled(isEnableConfirm());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hides the keyboard on every touch event, including scrolls, before normal dispatch.
        KeyboardUtils.hideSoftInput(this);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean selectable() {
        return getIntent().getBooleanExtra(SELECT_EXTRA, false);
    }

    @Override
    public boolean isMultiple() {
        return getIntent().getBooleanExtra(MULTI_SELECT_EXTRA, false);
    }

    @Override
    public int getActionType() {
        return getIntent().getIntExtra(SELECT_ACTION_TYPE, 0);
    }

    /**
     * Maps the pager position to a fixed label for analytics, using the position alone, so
     * positions past 6 give an empty string.
     */
    public String getCurrentTab() {
        String currentTab = "";
        switch (pager.getCurrentItem()) {
            case 0:
                //全部
                currentTab = "全部";
                break;
            case 1:
                currentTab = "联系人";
                break;
            case 2:
                currentTab = "部门";
                break;
            case 3:
                currentTab = "群组";
                break;
            case 4:
                currentTab = "聊天记录";
                break;
            case 5:
                currentTab = "服务号";
                break;
            case 6:
                currentTab = "应用";
                break;
        }
        return currentTab;
    }

    @Override
    public ArrayMap<Integer, SearchResultFragment> getFragmentArrayMap() {
        return pagerAdapter.getFragmentArrayMap();
    }

    private SearchResultFragment getSelectedFragment() {
        // Uses the tab strip's selected position, not the pager's, to pick the fragment.
        return pagerAdapter.getFragmentAt(tabLayout.getSelectedTabPosition());
    }

    @Nullable
    @Override
    public String getKeyword() {
        return searchView.getEditText().getText().toString();
    }

    @Override
    public void setCurrentTab(int position) {
        pager.setCurrentItem(position);
    }

    /**
     * Uses MENU_EXTRA, which createTabMenu checks before any type.
     */
    public static void searchGroup(Context context) {
        Intent intent = new Intent(context, V5SearchActivity.class);
        intent.putExtra(MENU_EXTRA, com.branoro.connect.R.menu.p_search_menu_group);
        context.startActivity(intent);
    }

    public static void searchRemoteGroup(Context context) {
        Intent intent = new Intent(context, V5SearchActivity.class);
        intent.putExtra(MENU_EXTRA, com.branoro.connect.R.menu.p_search_menu_remote_group);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Multi-select sets the cancel result explicitly before the normal back handling finishes
        // the screen.
        if (isMultiple()) {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    /**
     * finalSelectedItemSet is assigned whenever onCreate runs in select mode, so this returns true
     * only outside select mode. In select mode, checkSelected rejects items from that initial set.
     */
    @Override
    public boolean canRemoveOrigin() {
        // 如果一开始finalSelectedItem为空才允许删除原始点位
        return finalSelectedItemSet == null;
    }

    @Nullable
    @Override
    public Set<SelectedItem> getOriginalSelectedItemSet() {
        return finalSelectedItemSet;
    }

    /**
     * Created lazily, so it also works when called before or outside onCreate's select block.
     */
    @NonNull
    @Override
    public SelectHandler getSelectHandler() {
        // 获取handler
        if (mSelectHandler == null) {
            mSelectHandler = ChooseEnvHelper.createSelectHandler(this);
        }
        return mSelectHandler;
    }

    @Override
    public Set<SelectedItem> getSelectedItemSet() {
        return mSelectedAdapter.getSelectedItemSet();
    }

    /**
     * Runs three checks in order: the count limit, then self-selection, then locked initial items.
     * Department items add their own count(): with a limit of 50, a total of 45 and a department
     * of 10, 55 exceeds 50 and is refused. Other items pass when already selected, so they can
     * still be toggled, or while totalCount is below the limit.
     */
    @Override
    public boolean checkSelected(SelectedItem selectedItem) {
        boolean isLimit = true;
        if (selectedItem instanceof DeptSelectedItem) {
            isLimit = getSelectedItemSet().contains(selectedItem)
                    ? mSelectedAdapter.getSelectedItemTotalCount(mSelectHandler.useSelectedSetCount()) <= maxSelectedCount()
                    : mSelectedAdapter.getSelectedItemTotalCount(mSelectHandler.useSelectedSetCount()) + selectedItem.count() <= maxSelectedCount();
        } else {
            isLimit = getSelectedItemSet().contains(selectedItem) || totalCount() < maxSelectedCount();
        }
        if (!isLimit) {
            showTips(3, getString(com.branoro.connect.R.string.p_contacts_cannot_select_limit_tip_format, maxSelectedCount()));
            return false;
        }
        boolean canChoose = true;
        if (selectedItem instanceof UserSelectedItem) {
            // Without the canChooseOwn extra, a user item whose key equals the current uid or
            // employee id is refused.
            if (!canChooseOwn() && (TextUtils.equals(selectedItem.uniqueKey(), MucSdk.uid())
                    || TextUtils.equals(selectedItem.uniqueKey(), MucSdk.empId()))) {
                // 不允许选中自己
                canChoose = false;
            }
        }
        if (!canChoose) {
            showTips(3, getString(com.branoro.connect.R.string.p_contacts_cannot_select_yourself_tip));
            return false;
        }

        // Items that were in the initial read-only selection cannot be toggled in select mode.
        if (!canRemoveOrigin() && finalSelectedItemSet.contains(selectedItem)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean canChooseOwn() {
        return getIntent().getBooleanExtra(CAN_CHOOSE_OWN_EXTRA, false);
    }

    @Override
    public int minSelectedCount() {
        return getIntent().getIntExtra(MIN_SELECTED_COUNT_EXTRA, 0);
    }

    @Override
    public int maxSelectedCount() {
        // Falls back to the app's group limit when the caller gives no maximum.
        return getIntent().getIntExtra(MAX_SELECTED_COUNT_EXTRA, UserAppAccess.getGroupLimit());
    }

    @Override
    public boolean onlySelectUser() {
        // False outside select mode, where no handler is created.
        return mSelectHandler != null && mSelectHandler.onlySelectUser();
    }

    /**
     * Updates the helper's state, then the bar's adapter, which in turn refreshes the bottom bar
     * through its observer. Finally every result fragment is refreshed so its checkboxes reflect
     * the change.
     */
    @Override
    public void addSelected(SelectedItem selectedItem) {
        ChooseEnvHelper.addSelectedItem(this, selectedItem);
        if (mSelectedAdapter != null) {
            mSelectedAdapter.addSelectedItem(selectedItem);
        }
        for (Map.Entry<Integer, SearchResultFragment> entry : getFragmentArrayMap().entrySet()) {
            entry.getValue().notifyDataSetChange();
        }
    }

    @Override
    public void removeSelected(SelectedItem selectedItem) {
        ChooseEnvHelper.removeSelectedItem(this, selectedItem);
        if (mSelectedAdapter != null) {
            mSelectedAdapter.removeSelectedItem(selectedItem);
        }
        // Refreshes the bar directly, in addition to any refresh from the adapter observer.
        updateBottomBar();
        for (Map.Entry<Integer, SearchResultFragment> entry : getFragmentArrayMap().entrySet()) {
            entry.getValue().notifyDataSetChange();
        }
    }

    @Override
    public void clearSelected() {
        // Clears only the bar's adapter, without calling the helper, then refreshes every
        // fragment.
        if (mSelectedAdapter != null) {
            mSelectedAdapter.clear();
        }
        for (Map.Entry<Integer, SearchResultFragment> entry : getFragmentArrayMap().entrySet()) {
            entry.getValue().notifyDataSetChange();
        }
    }

    @Override
    public void notifyItemChange(SelectedItem selectedItem) {
        getSelectedFragment().notifyDataSetChange();
    }

    @Override
    public void setResult(SelectedItem selectedItem) {
        Intent intent = new Intent();
        getViewModel().addSelectedItem(selectedItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setResultForMulti() {
        // Reuses the OK button's click handler so multi-select results follow the same path.
        okBtn.performClick();
    }

    @Override
    public void forceMultiple() {
        // Changes the launch intent itself, so every later isMultiple call returns true.
        getIntent().putExtra(MULTI_SELECT_EXTRA, true);
    }

    @Override
    public void showSelected() {
        SelectedBottomDialogFragment
                .newInstance(this)
                .show(getSupportFragmentManager());
    }

    @Override
    public String from() {
        return null;
    }

    @Override
    public int totalCount() {
        // Zero outside select mode. mSelectHandler is non-null whenever the adapter exists,
        // because both are set in the same select block.
        return mSelectedAdapter == null ? 0
                : mSelectedAdapter.getSelectedItemTotalCount(mSelectHandler.useSelectedSetCount());
    }

    @Override
    public void addFragment(McChooseFragment fragment) {
        ChooseEnvHelper.attachFragment(this, fragment);
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }

    @Override
    public BaseActivity context() {
        return this;
    }

    @Override
    public SelectedViewModel getViewModel() {
        return ChooseEnvHelper.getSelectedViewModel(this);
    }

    @Override
    public boolean isEnableConfirm() {
        return ChooseEnvHelper.isSelectionSatisfied(this);
    }

    @Override
    public void setCheckBoxCanChooseOwn(McCheckBox checkBox, SelectedItem item) {
        ChooseEnvHelper.updateCheckBoxState(this, checkBox, item);
    }

    @Override
    public boolean supportFileTransfer() {
        return ChooseEnvHelper.isFileTransferEnabled(this);
    }

    @Override
    public boolean supportCustomTitle() {
        return ChooseEnvHelper.supportCustomTitle(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Sets the seen flag before showing the guide, so it appears at most once. Showing waits for
     * the first global layout, because the guide is anchored to tabLayout, which needs a measured
     * position. The listener removes itself, using the older method name below API 16.
     */
    private void showGuideView() {
        if (!showGuide) {
            return;
        }
        ConfigBean.getInstance().config("show_first_search_guide", true, true);
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                GuideUiHelper.showGuideView(tabLayout, com.branoro.connect.R.layout.layout_search_guide, V5SearchActivity.this, 10, 0, 16, 4, null);
            }
        });
    }
}
