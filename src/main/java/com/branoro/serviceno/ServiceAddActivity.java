/*
 * Shows a paged list of all service numbers the user can follow, with a search header above the
 * rows. onCreate finds the views, init creates the inflater, the adapter and the shared
 * ServiceBean, and afterViews wires the refresh layout and the adapter before loading page 1.
 * handleData fetches a page through ServiceBean's REST client on an IO thread and hands the list
 * to refreshView on the main thread, which replaces or appends rows. Tapping Follow records the
 * item in curAddServiceInfo and asks ServiceBean to subscribe. The ServiceSubscribeChangeEvent
 * that onEvent receives then marks the row and opens the chat.
 */
package com.branoro.serviceno;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarezo.base.BaseActivity;
import com.drarezo.datatrace.TraceReport;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.muc.rx.Retry;
import com.drarezo.scan.WebviewQrcodeHelper;
import com.drarezo.sticker.emojicon.Emojix;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.pullRefreshLayout.header.McPullRefreshHeader;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.serviceno.adapter.ServiceListAdapter;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.event.ServiceSubscribeChangeEvent;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.rest.SNRestObserver;
import com.branoro.serviceno.rest.ServicePage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 添加服务号列表
 */
public class ServiceAddActivity extends BaseActivity<CommonApplication> {
    // Join point describing afterCreateView for the QR code aspect
    private static JoinPoint.StaticPart afterCreateViewPart;

    /**
     * Created in init and used by getHeaderView, so init must run before afterViews.
     */
    private LayoutInflater inflater;

    private ServiceListAdapter serviceListAdapter;

    SmartRefreshLayout refreshLayout;
    RecyclerView recycleView;

    /**
     * Last page loaded successfully, starting at 1. It moves forward only in onSuccess: after page
     * 2, a failed load-more for page 3 leaves it at 2, so the next swipe asks for page 3 again.
     */
    private int page = 1;

    /**
     * Item whose Follow button was tapped last, null until the first tap. onEvent checks ADD
     * events against its sid.
     */
    private ServiceInfo curAddServiceInfo = null;

    /**
     * Shared ServiceBean instance that supplies the REST client and the subscribe call.
     */
    private ServiceBean serviceBean;

    static {
        AppMethodBeat.i(83009);
        initStaticParts();
        AppMethodBeat.o(83009);
    }

    /**
     * Builds the static join-point descriptor for afterCreateView once, at class load.
     * afterCreateView then only creates the per-call JoinPoint from this and the view.
     */
    private static void initStaticParts() {
        AppMethodBeat.i(83012);
        Factory factory = new Factory("ServiceAddActivity.java", ServiceAddActivity.class);
        afterCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "afterCreateView", "com.branoro.serviceno.ServiceAddActivity",
                        "android.view.View", "view", "", "void"), 79);
        AppMethodBeat.o(83012);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(82975);
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can locate the refresh layout and the list.
        setContentView(R.layout.sn_activity_service_add);

        refreshLayout = findViewById(R.id.pull_refresh_layout);
        recycleView = findViewById(R.id.recycle_view);

        // init must come before afterViews, because afterViews binds serviceListAdapter and builds
        // the header with inflater, and init creates both.
        init();
        afterViews();
        AppMethodBeat.o(82975);
    }

    @Override
    protected void afterCreateView(@Nullable View view) {
        AppMethodBeat.i(82977);
        JoinPoint point = Factory.makeJP(afterCreateViewPart, this, this, view);
        // The finally block notifies WebviewQrcodeHelper even when Emojix.wrapView throws.
        try {
            Emojix.wrapView(view);
        } finally {
            WebviewQrcodeHelper.aspectOf().afterCreateView(point);
            AppMethodBeat.o(82977);
        }
    }

    private void init() {
        AppMethodBeat.i(82979);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The adapter starts with no data; rows arrive through refreshView.
        serviceListAdapter = new ServiceListAdapter(null);
        serviceBean = ServiceBean.getInstance();
        AppMethodBeat.o(82979);
    }

    void afterViews() {
        AppMethodBeat.i(82982);
        setToolbarTitle(getString(R.string.service_add));
        disableToolbarElevation();

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(serviceListAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));
        // Pull-to-refresh reloads page 1 without showing the loading dialog.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                AppMethodBeat.i(77635);
                handleData(1, false);
                AppMethodBeat.o(77635);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                AppMethodBeat.i(72153);
                // Requests the page after the last one loaded; the field itself moves forward only
                // when that request succeeds.
                handleData(page + 1, false);
                AppMethodBeat.o(72153);
            }
        });

        // Binding comes first because the layout-id form of setEmptyView inflates the empty view
        // against the bound RecyclerView.
        serviceListAdapter.bindToRecyclerView(recycleView);
        serviceListAdapter.setEmptyView(R.layout.view_common_listview_empty);
        serviceListAdapter.setHeaderView(getHeaderView());
        serviceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppMethodBeat.i(70713);
                ServiceInfo item = (ServiceInfo)adapter.getItem(position);
                if (item != null) {
                    // The detail screen receives both the sid and the whole ServiceInfo as extras.
                    Intent intent = new Intent(ServiceAddActivity.this, ServiceDetailActivity.class);
                    intent.putExtra("sid", item.getSid());
                    intent.putExtra("serviceNo", item);
                    startActivity(intent);
                }
                // Reports a behaviour-tracking event for opening the details, keyed by the clicked
                // service's title and sid.
                Bundle bundle = new Bundle();
                bundle.putString("module_name1", "通讯录");
                bundle.putString("module_name2", "已关注服务号");
                bundle.putString("module_name3", "全部服务号");
                bundle.putString("page_name", "全部服务号");
                bundle.putString("object_type", "subscription");
                bundle.putString("object_name", item.getTitle());
                bundle.putString("object_id", "" + item.getSid());
                bundle.putString("page_eng_name", "page_all_subscription");
                bundle.putString("unique_id", "20000057");
                bundle.putString("element_id", "click_list_subscription_details");
                bundle.putString("element_content", "查看服务号详细资料");
                TraceReport.report("user_behavior_event", bundle);
                AppMethodBeat.o(70713);
            }
        });
        serviceListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AppMethodBeat.i(72099);
                int id = view.getId();
                // Only the Follow button reacts; any other child click goes straight to the
                // closing trace call.
                if (id == R.id.btn_subscribe) {
                    ServiceInfo item = (ServiceInfo)serviceListAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("module_name1", "通讯录");
                    bundle.putString("module_name2", "已关注服务号");
                    bundle.putString("module_name3", "全部服务号");
                    bundle.putString("page_name", "全部服务号");
                    bundle.putString("object_type", "subscription");
                    bundle.putString("object_name", item.getTitle());
                    bundle.putString("object_id", "" + item.getSid());
                    bundle.putString("page_eng_name", "page_all_subscription");
                    bundle.putString("unique_id", "20000056");
                    bundle.putString("element_id", "click_button_follow");
                    bundle.putString("element_content", "关注");
                    TraceReport.report("user_behavior_event", bundle);
                    // Stored before addSubscribe, so that onEvent can tell whether an arriving ADD
                    // event belongs to this tap.
                    curAddServiceInfo = (ServiceInfo)serviceListAdapter.getItem(position);
                    serviceBean.addSubscribe(curAddServiceInfo);
                }
                AppMethodBeat.o(72099);
            }
        });

        // Only the first load shows the loading dialog; refresh, load-more and event reloads pass
        // false.
        handleData(1, true);
        AppMethodBeat.o(82982);

    }

    void handleData(final int page, final boolean needLoading) {
        AppMethodBeat.i(82989);
        // Without a last-logged-in uid, no request is made and the method returns at once.
        if (TextUtils.isEmpty(getAppContext().getLastUid())) {
            AppMethodBeat.o(82989);
            return;
        }
        // The request runs on an IO thread. observeOn moves doOnTerminate and the observer
        // callbacks to the main thread, so those callbacks can touch views directly.
        serviceBean.getSnRestClient()
                .getServiceAll(page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppMethodBeat.i(74058);
                        // The loading dialog appears, as the subscription starts, only when
                        // needLoading is true.
                        if (needLoading) {
                            showLoading();
                        }
                        AppMethodBeat.o(74058);
                    }
                }).compose(new Retry<>())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        AppMethodBeat.i(72410);
                        // doOnTerminate runs after both success and failure, closing the dialog
                        // and ending both refresh animations.
                        hideTipsDialog();
                        AppMethodBeat.o(72410);
                    }
                })
                .subscribe(new SNRestObserver<Result<ServicePage>>() {
                    @Override
                    public void onFailed(Throwable throwable) {
                        AppMethodBeat.i(75735);
                        MLog.e(throwable);
                        AppMethodBeat.o(75735);
                    }

                    @Override
                    public void onSuccess(Result<ServicePage> result) throws Exception {
                        AppMethodBeat.i(75734);
                        // A response without data changes nothing: the list, the load-more switch
                        // and page all stay as they were.
                        if (result.getData() == null) {
                            AppMethodBeat.o(75734);
                            return;
                        }
                        // Load-more stays enabled only while the server reports another page.
                        refreshLayout.setEnableLoadMore(result.getData().isHasNextPage());
                        List<ServiceInfo> serviceNoData = result.getData().getList();
                        // Page 1 replaces the list, whether it comes from the first load,
                        // pull-to-refresh or an event reload; any other page appends.
                        refreshView(serviceNoData, (page != 1));
                        // Qualified with ServiceAddActivity.this because the parameter page
                        // shadows the field.
                        ServiceAddActivity.this.page = page;
                        AppMethodBeat.o(75734);
                    }
                });
        AppMethodBeat.o(82989);
    }

    @Override
    public void hideTipsDialog() {
        AppMethodBeat.i(82991);
        super.hideTipsDialog();
        // Both animations are finished because refresh and load-more share this completion path;
        // each one waits 500 ms.
        refreshLayout.finishLoadMore(500);
        refreshLayout.finishRefresh(500);
        AppMethodBeat.o(82991);
    }

    void refreshView(final List<ServiceInfo> lists, final boolean isLoadMore) {
        AppMethodBeat.i(82992);
        // runOnUiThread runs the block at once when already on the main thread, as it is when
        // called from onSuccess.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(72136);
                // A null or empty page only shows the no-more toast, so on page 1 the previous
                // rows stay on screen.
                if (lists == null || lists.isEmpty()) {
                    Toast.makeText(getAppContext(), R.string.no_more, Toast.LENGTH_SHORT).show();
                    AppMethodBeat.o(72136);
                    return;
                }

                if (!isLoadMore) {
                    serviceListAdapter.setNewData(lists);
                } else {
                    serviceListAdapter.addData(lists);
                }
                AppMethodBeat.o(72136);
            }
        });
        AppMethodBeat.o(82992);
    }

    private View getHeaderView() {
        AppMethodBeat.i(82986);
        // Inflated with no parent, so the layout params are set explicitly: full width and 56 dp
        // high.
        View headerView = inflater.inflate(R.layout.view_service_search, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(getBaseContext(), 56.0f)));
        headerView.setOnClickListener(v -> {
            AppMethodBeat.i(82997);
            try {
                Intent intent = new Intent();
                // Opens search through an implicit action built from the package name, with
                // type_extra 32. If no activity matches, startActivity throws and the catch falls
                // back to ServiceSearchActivity.
                intent.setAction(getApplicationContext().getPackageName() + ".V5SearchActivity");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("type_extra", 32);
                startActivity(intent);
            } catch (Exception e) {
                MLog.e(e);
                startActivity(new Intent(this, ServiceSearchActivity.class));
            }
            AppMethodBeat.o(82997);
        });
        AppMethodBeat.o(82986);
        return headerView;
    }

    @Override

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceSubscribeChangeEvent event) {
        AppMethodBeat.i(82995);
        // Events are delivered on the main thread, so the adapter can be updated directly.
        switch (event.getAction()) {
            case REFRESH:
            // REFRESH and DELETE reload page 1 without the loading dialog, replacing the list.
            case DELETE:
                //刷新
                handleData(1, false);
                break;
            case ADD:
                // Matches only when the event's service ID equals the sid of the item tapped last,
                // compared as strings, so sid 42 matches "42".
                if (curAddServiceInfo != null && TextUtils.equals(event.getServiceId(), curAddServiceInfo.getSid() + "")) {
                    int position = serviceListAdapter.getData().indexOf(curAddServiceInfo);
                    curAddServiceInfo.setHasSubed(true);
                    // The header count is added because the header holds adapter position 0, so
                    // data index 3 is adapter position 4.
                    serviceListAdapter.notifyItemChanged(position + serviceListAdapter.getHeaderLayoutCount());

                    // After the row is marked, the chat for the newly followed service opens with
                    // need_welcome set to true.
                    Intent intent = new Intent(ServiceAddActivity.this, ServiceChatActivity.class);
                    intent.putExtra("sid", curAddServiceInfo.getSid());
                    intent.putExtra("need_welcome", true);
                    startActivity(intent);

                } else {
                    // An ADD event for any other service, or one that arrives before any Follow
                    // tap here, closes this screen.
                    finish();
                }
                break;
            default:
                break;
        }
        AppMethodBeat.o(82995);

    }


}
