/*
 * Fragment that lists modules from the local ModuleDao in a pull-to-refresh RecyclerView and acts
 * on clicks in that list. Once the view is bound, afterViews sets up the adapter and layout
 * manager and calls handleData. handleData runs queryForEffective on an io thread and passes the
 * list to refreshView on the main thread, tied to the fragment lifecycle. EventBus events for
 * module refresh, failure, deletion and download interruption reload the list the same way, while
 * progress events go straight to the adapter. Clicks open a module, start an install or update, or
 * open the module's guide page or detail screen.
 */
package com.drarezo.app.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.drarezo.app.activity.ModuleDetailActivity;
import com.drarezo.app.adapter.AppListAdapter;
import com.drarezo.log.MLog;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersLinearLayoutManager;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.fragment.McBaseFragment;
import com.branoro.fragment.McDialogFragment;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.DownloadInterruption;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.util.SystemUtil;
import com.branoro.wrap.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppStoreFragment extends McBaseFragment implements AppListAdapter.OnItemClickListener {

    /**
     * Bundle key under which newInstance stores the type that onViewCreated reads back.
     */
    public static final String TYPE_ARG = "type";

    /**
     * Type value for the category list; any other type gets a 5dp top padding in afterViews.
     */
    public static final int TYPE_CATEGORY = 1;

    private int type;

    @BindView(R.id.pull_refresh_layout)
    PullToRefreshRecyclerView mRefreshLayout;
    /**
     * Not bound by ButterKnife; afterViews takes it from mRefreshLayout.getRefreshableView, so it
     * is null until then.
     */
    RecyclerView               mRecyclerView;

    @BindView(R.id.empty_layout)
    View emptyLayout;

    /**
     * Set in afterViews and used both from the io thread in handleData and from the main-thread
     * handlers.
     */
    private ModuleDao moduleDao;
    private ModuleBean moduleBean;
    private AppListAdapter mAdapter;


    /**
     * onViewCreated reads type with getArguments().getInt, so a fragment created without these
     * arguments would fail there with a NullPointerException.
     */
    public static AppStoreFragment newInstance(int type) {
        AppMethodBeat.i(86462);
        AppStoreFragment moduleDetailFragment = new AppStoreFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_ARG, type);

        moduleDetailFragment.setArguments(bundle);
        AppMethodBeat.o(86462);
        return moduleDetailFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(86465);
        // The layout comes from com.branoro.connect.R, while the bound ids come from
        // com.branoro.wrap.R.
        View view = inflater.inflate(com.branoro.connect.R.layout.fragment_app_store, container, false);
        ButterKnife.bind(this, view);
        AppMethodBeat.o(86465);
        return view;
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(86466);
        // type must be read before afterViews, which uses it to choose the padding.
        type = getArguments().getInt(TYPE_ARG);
        afterViews();
        AppMethodBeat.o(86466);
    }

    void afterViews() {
        AppMethodBeat.i(86469);
        moduleDao = ModuleDao.getInstance(mContext);
        moduleBean = ModuleBean.getInstance(mContext);
        // mRefreshLayout must already be bound by ButterKnife, because it supplies the
        // RecyclerView.
        mRecyclerView = mRefreshLayout.getRefreshableView();
        mAdapter = new AppListAdapter();
        mAdapter.setOnItemClickListener(this);

        // For type 1 (TYPE_CATEGORY) the list keeps its own padding; for any other type, for
        // example 0, the top padding becomes 5dp converted to pixels by SizeUtils.dp2px.
        if (type != TYPE_CATEGORY) {
            mRecyclerView.setPadding(0, SizeUtils.dp2px(getContext(), 5), 0, 0);
        }
        mRecyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager<>(getContext()));
        // Rows changed in place are redrawn without a change animation; animators that are not a
        // SimpleItemAnimator are left as they are.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mRecyclerView.setAdapter(mAdapter);

        // A pull calls only getWidgetsWithCardInfo and does not reload the list; the spinner stops
        // only when refreshView next runs.
        mRefreshLayout.setOnRefreshListener(base -> {
            AppMethodBeat.i(86490);
            moduleBean.getWidgetsWithCardInfo();
            AppMethodBeat.o(86490);
        });
        // First load of the list, without reset.
        handleData();
        AppMethodBeat.o(86469);
    }

    void handleData() {
        AppMethodBeat.i(86474);
        handleData(false);
        AppMethodBeat.o(86474);
    }

    /**
     * With reset true, moduleBean.fixState runs before the query on the same io thread, so the
     * query sees its result; only the DownloadInterruption handler passes true.
     */
    void handleData(final boolean reset) {
        AppMethodBeat.i(86476);
        AppStoreFragment fragment  = this;
        // bindToLifecycle ends the subscription with the fragment lifecycle, and errors from
        // fixState or the query go to MLog.e.
        Observable.create((ObservableOnSubscribe<List<ModuleInfo>>) e -> {
            AppMethodBeat.i(86488);
            if (reset){
                moduleBean.fixState();
            }
            // Exactly one list is emitted, then the stream completes.
            List<ModuleInfo> data = moduleDao.queryForEffective();
            e.onNext(data);
            e.onComplete();
            AppMethodBeat.o(86488);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe((modules) -> fragment.refreshView(modules), MLog::e);
        AppMethodBeat.o(86476);
    }

    /**
     * These handlers run on the main thread; failure, deletion and refresh events all reload the
     * list without reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        AppMethodBeat.i(86471);
        handleData();
        AppMethodBeat.o(86471);
    }

    /**
     * Progress is passed to the adapter without querying the database again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        AppMethodBeat.i(86473);
        mAdapter.notifyItemProgress(event);
        AppMethodBeat.o(86473);
    }

    /**
     * An interrupted download reloads with reset true, so fixState runs before the query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInterruption event) {
        AppMethodBeat.i(86483);
        handleData(true);
        AppMethodBeat.o(86483);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.ModuleDeleteEvent event) {
        AppMethodBeat.i(86484);
        handleData();
        AppMethodBeat.o(86484);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshModuleEvent event) {
        AppMethodBeat.i(86485);
        handleData();
        AppMethodBeat.o(86485);
    }


    /**
     * A busy module only gets a toast. A module that is not a favorite is added with addFavorite
     * after the Wi-Fi check or confirmation dialog. A favorite in state 3 is opened through
     * ModuleUIHelper, and a favorite in any other state is passed to moduleBean.update.
     */
    private void openModule(final ModuleInfo module) {
        AppMethodBeat.i(86480);
        if (module.isBusy()) {
            ToastUtils.showShort(mContext, com.branoro.connect.R.string.app_installing);
            AppMethodBeat.o(86480);
            return;
        }

        if (!module.isFavorite()) {
            showUpdateTipsDialog((di, i) -> {
                AppMethodBeat.i(86487);
                moduleBean.addFavorite(module);
                AppMethodBeat.o(86487);
            });
        } else {
            if (module.getState() != 3) {
                moduleBean.update(module);
            } else {
                ModuleUIHelper.handleModuleClick(mActivity, module);
            }
        }
        AppMethodBeat.o(86480);
    }

    /**
     * Skipped when mRefreshLayout is null. Otherwise onRefreshComplete stops the spinner in both
     * branches, and a null or empty list shows emptyLayout in place of the list.
     */
    private void refreshView(List<ModuleInfo> modules) {
        AppMethodBeat.i(86477);
        if (mRefreshLayout != null) {
            mRefreshLayout.onRefreshComplete();
            if (null == modules || modules.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.setModules(modules);
            }
        }
        AppMethodBeat.o(86477);
    }

    @Override
    public void onItemClick(View view, final ModuleInfo module) {
        AppMethodBeat.i(86479);
        int id = view.getId();
        if (id == com.branoro.connect.R.id.button) {
            openModule(module);
        } else if (id == com.branoro.connect.R.id.app_name) {
            if (!TextUtils.isEmpty(module.getH5GuideUrl())) {
                WebHelper.intent(mActivity)
                        .from(From.WEB)
                        .url(module.getH5GuideUrl())
                        .userAgent(UserAgentType.AppStore)
                        .start();
            } else {
                ModuleDetailActivity.start(getContext(), module);
            }
        } else {
            ModuleDetailActivity.start(getContext(), module);
        }
        AppMethodBeat.o(86479);
    }

    /**
     * On Wi-Fi the listener is called at once with a null dialog and button 0, so it must not rely
     * on either argument; otherwise it runs only when the download button is pressed.
     */
    private void showUpdateTipsDialog(@NonNull DialogInterface.OnClickListener listener) {
        AppMethodBeat.i(86482);
        if (SystemUtil.isWifiConnected(getContext())) {
            listener.onClick(null, 0);
        } else {
            // Cancel has no listener, so it only closes the dialog.
            McDialogFragment.newInstance(new AlertDialog.Builder(getContext()).setTitle(com.branoro.connect.R.string.dialog_alert_title).setMessage(com.branoro.connect.R.string.no_wifi_download_tips).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.download, listener).create()).show(getFragmentManager());
        }
        AppMethodBeat.o(86482);
    }

}
