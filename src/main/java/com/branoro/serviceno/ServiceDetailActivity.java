/*
 * Shows a service account's detail screen for the sid in the launching intent, and lets the user
 * subscribe, open its chat, clear its messages, unsubscribe or pick a receive mode. onCreate binds
 * the views and reads the extras. afterViews then closes the screen if no sid arrived; otherwise
 * it draws any ServiceInfo passed in, starts a local database lookup and a server fetch, and shows
 * the receive mode. Both fetches write curSubscribeInfo and isSubcribe and then call refreshView,
 * which redraws the labels, icon and menu from those two fields. The @Subscribe handlers react to
 * subscription and mode events by opening the chat, closing or reloading.
 */
package com.branoro.serviceno;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drarezo.base.BaseActivity;
import com.drarezo.http.result.Result;
import com.drarezo.muc.rx.Retry;
import com.drarezo.sticker.emojicon.Emojix;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.commonui.CommonApplication;
import com.branoro.map.sdk.util.pinyin.PinyinFormat;
import com.branoro.map.sdk.util.pinyin.PinyinHelper;
import com.branoro.serviceno.bean.SNToastBean;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.dao.ServiceDao;
import com.branoro.serviceno.event.ServiceRecModeChangeEvent;
import com.branoro.serviceno.event.ServiceRecModeChangeRequestEvent;
import com.branoro.serviceno.event.ServiceSubscribeChangeEvent;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.rest.SNRestObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务号详情界面
 */
public class ServiceDetailActivity extends BaseActivity<CommonApplication> {

    /**
     * Intent extra keys read by injectExtras. SID_EXTRA carries an Integer and also names the sid
     * in outgoing intents. SERVICE_NO_EXTRA carries a Parcelable ServiceInfo. FROM_SCAN counts
     * only by its presence. ENABLE_SUBSCRIPT is a boolean that defaults to true.
     */
    public final static String SID_EXTRA = "sid";
    public final static String SERVICE_NO_EXTRA = "serviceNo";
    public final static String FROM_SCAN = "from_scan";
    public final static String ENABLE_SUBSCRIPT = "enableSubscript";


    ImageView icon_iv;

    TextView name_tv;

    TextView summary_tv;

    Button subscribe_btn;

    TextView tv_rec_mode;

    View ll_option;

    /**
     * Used both as the first action sheet item and as the suffix of the clear-messages dialog
     * title.
     */
    String service_clear;

    String message_unsubscribe;
    private ServiceBean serviceBean;
    /**
     * Stays null until an intent supplies SID_EXTRA; afterViews finishes the activity while it is
     * null, so the fetch and mode methods are reached only with a sid.
     */
    private Integer sid;
    /**
     * Optional ServiceInfo handed in by the caller, drawn at once by refreshFirst before any fetch
     * returns.
     */
    private ServiceInfo serviceNo;
    /**
     * Handle returned by regLinkBean, which onDestroy must pass back to unRegLinkBean.
     */
    private Object linkBeanHandler;
    /**
     * Drives the button text, ll_option visibility, the options menu and the action sheet label.
     */
    private boolean isSubcribe;//是否订阅
    /**
     * 订阅信息
     */
    private ServiceInfo curSubscribeInfo;
    /**
     * Rewritten on every injectExtras call; together with isSubcribe it makes refreshView jump
     * straight into the chat.
     */
    private boolean fromScan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        icon_iv = findViewById(R.id.icon_iv);
        name_tv = findViewById(R.id.name_tv);
        summary_tv = findViewById(R.id.summary_tv);
        subscribe_btn = findViewById(R.id.subscribe_btn);
        tv_rec_mode = findViewById(R.id.tv_rec_mode);
        ll_option = findViewById(R.id.ll_option);
        service_clear = getString(R.string.service_clear);
        message_unsubscribe = getString(R.string.sn_unsubscribe);
        // init must run before afterViews because it fills sid from the intent, and afterViews
        // checks sid first.
        init();
        afterViews();
    }

    @Override
    protected void afterCreateView(@Nullable View view) {
        Emojix.wrapView(view);
    }

    private void init() {
        serviceBean = ServiceBean.getInstance();
        injectExtras();
        subscribe_btn.setOnClickListener(view -> clickSubscribe());
        // A missing ENABLE_SUBSCRIPT extra counts as true, so the button shows unless the caller
        // passes false; refreshView applies the same rule again.
        subscribe_btn.setVisibility(getIntent().getBooleanExtra(ENABLE_SUBSCRIPT, true) ? View.VISIBLE : View.GONE);
        findViewById(R.id.history_lyout).setOnClickListener(view -> clickHistoryMsg());
        findViewById(R.id.rec_mode).setOnClickListener(view -> selectRecMode());
    }

    private void afterViews() {
        setToolbarTitle(R.string.service_detail);
        disableToolbarElevation();
        // Registered before the sid check, so even the early finish leaves a handle for onDestroy
        // to release.
        this.linkBeanHandler = ((CommonApplication) getApplication()).regLinkBean(this);
        if (sid == null) {
            finish();
            return;
        }
        // refreshFirst draws the intent's data at once; handleData later replaces it with local
        // and server data, and whichever result arrives last decides what is shown.
        refreshFirst();
        handleData();
        refreshRecMode();
    }

    @Override
    protected void onDestroy() {
        ((CommonApplication) getApplication()).unRegLinkBean(linkBeanHandler);
        super.onDestroy();
    }

    void clickHistoryMsg() {
        if (sid != null) {
            Intent intent = new Intent(this, ServiceHistoryActivity.class);
            intent.putExtra(SID_EXTRA, sid);
            startActivity(intent);
        }
    }

    /**
     * Does nothing until some ServiceInfo is loaded. When not subscribed it only asks ServiceBean
     * to add the subscription, and leaving the screen then happens in onEvent on an ADD event.
     * When subscribed the button reads as an entry and opens the chat directly.
     */
    void clickSubscribe() {
        if (curSubscribeInfo != null) {
            if (!isSubcribe) {
                handleAdd();
            } else {
                Intent intent = new Intent(this, ServiceChatActivity.class);
                intent.putExtra(SID_EXTRA, curSubscribeInfo.getSid());
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * 处理添加
     */
    private void handleAdd() {
        serviceBean.addSubscribe(curSubscribeInfo);
    }

    private void handleData() {
        // Local lookup: isSubcribe is true only when a row for this sid exists in the local
        // database. isSubcribe, and curSubscribeInfo when a row is found, are written on the io
        // thread before refreshView runs on the main thread. Errors from this query are ignored.
        Observable.just(sid)
                .doOnSubscribe(disposable -> showLoading())
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .map(integer -> {
                    // Queries by the sid field rather than the mapped value; both hold the same
                    // number.
                    ServiceInfo serviceInfo = new ServiceDao(ServiceDetailActivity.this).queryForSid(sid);
                    if (serviceInfo != null) {
                        curSubscribeInfo = serviceInfo;
                    }
                    isSubcribe = serviceInfo != null;
                    return integer;
                })
                .doOnTerminate(this::hideTipsDialog)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(serviceInfo -> {
                    refreshView();
                }, throwable -> {
                });

        // The server fetch runs alongside the local lookup and never changes isSubcribe. A failure
        // shows the error message and closes the screen.
        ServiceBean.getInstance().getSnRestClient()
                .getServiceById(sid + "")
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .compose(new Retry<>())
                .doOnTerminate(this::hideTipsDialog)
                .map(ServiceDetailActivity::handleDetailResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNRestObserver<Result<ServiceInfo>>() {
                    @Override
                    public void onFailed(Throwable throwable) {
                        SNToastBean.getInstance(ServiceDetailActivity.this).showToast(throwable.getMessage());
                        finish();
                    }

                    @Override
                    public void onSuccess(Result<ServiceInfo> result) {
                        // May be null when the response has no data; refreshView then hides the
                        // subscribe button.
                        curSubscribeInfo = result.getData();
                        refreshView();
                    }
                });
    }

    /**
     * Stores the title's pinyin, toneless, unseparated and upper-cased, as the letter field, then
     * writes the record to the local database. A SQLException is printed and swallowed, so the
     * result still reaches the screen. A result without data passes through untouched.
     */
    static Result<ServiceInfo> handleDetailResult(Result<ServiceInfo> result) throws Exception {
        if (result.getData() != null) {
            ServiceInfo serviceInfo = (ServiceInfo) result.getData();
            String pinyins = PinyinHelper.convertToPinyinString(serviceInfo.getTitle(), "", PinyinFormat.WITHOUT_TONE).toUpperCase();
            serviceInfo.setLetter(pinyins);
            try {
                new ServiceDao(CommonApplication.getAppContext()).getDao().update(serviceInfo);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 刷新当前数据
     */
    private void refreshFirst() {
        // Info from the intent is shown as not subscribed until the local lookup says otherwise.
        if (serviceNo != null) {
            curSubscribeInfo = serviceNo;
            isSubcribe = false;
            refreshView();
        }
    }


    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    private void injectExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(SID_EXTRA)) {
                // The caller must put sid as an Integer, since the value is cast from a
                // Serializable.
                sid = (Integer) bundle.getSerializable(SID_EXTRA);
            }
            if (bundle.containsKey(SERVICE_NO_EXTRA)) {
                serviceNo = bundle.getParcelable(SERVICE_NO_EXTRA);
            }
            fromScan = bundle.containsKey(FROM_SCAN);
        }
    }

    private void refreshView() {
        if (curSubscribeInfo != null) {
            // Stamps the current user's uid on the shown record before drawing it.
            curSubscribeInfo.setUid(getAppContext().getLastUid());
            // Title and subtitle are chosen by the current locale's string form, for example
            // "en_US".
            name_tv.setText(curSubscribeInfo.getServiceTitle(LocaleHelper.getLocale(getContext()).toString()));
            summary_tv.setLinkTextColor(Color.parseColor("#3DA5FE"));
            summary_tv.setText(curSubscribeInfo.getServiceSubTitle(LocaleHelper.getLocale(getContext()).toString()));
            subscribe_btn.setText(getString(isSubcribe ? R.string.service_entry : R.string.sn_subscribe));
            ll_option.setVisibility(isSubcribe ? View.VISIBLE : View.GONE);
            // Rebuilds the menu so that onCreateOptionsMenu sees the current isSubcribe.
            supportInvalidateOptionsMenu();
            subscribe_btn.setVisibility(getIntent().getBooleanExtra(ENABLE_SUBSCRIPT, true) ? View.VISIBLE : View.GONE);
            Glide.with(this)
                    .load(curSubscribeInfo.getIcon())
                    .apply(new RequestOptions()
                            .placeholder(new ColorDrawable(Color.GRAY))
                            .transforms(new CenterCrop(), new RoundedCorners(getResources().getDimensionPixelSize(com.branoro.serviceno.R.dimen.wrap_profile_rounded_corner_radius))))
                    .into(icon_iv);

            // A record flagged by isD disables the button. When both flags are 1, the deleted text
            // is set last and wins over the disabled text.
            if (curSubscribeInfo.isD()) {
                subscribe_btn.setEnabled(false);
                if (curSubscribeInfo.getIsBlock() == 1)
                    subscribe_btn.setText(R.string.service_is_disable);
                if (curSubscribeInfo.getIsDeleted() == 1)
                    subscribe_btn.setText(R.string.service_is_delete);
            }
            // Because refreshView runs once per fetch, the jump happens on the first refresh that
            // finds a subscription while fromScan is set.
            if (isSubcribe && fromScan) {
                Intent intent = new Intent(this, ServiceChatActivity.class);
                intent.putExtra(SID_EXTRA, curSubscribeInfo.getSid());
                startActivity(intent);
                finish();
            }
        } else {
            // With no record to show, nothing can be subscribed, so the button is hidden.
            subscribe_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.service_detail, menu);
        // The inflated items are dropped when not subscribed, so the more action only appears for
        // subscribed services.
        if (!isSubcribe) {
            menu.clear();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_more) {
            clickMore();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * 当点击右上角的三个点的时候或者是action的。
     */
    private void clickMore() {
        //第一项清空消息记录，第二项订阅/退订服务号
        McActionSheet.ListAdapter<String> adapter = new McActionSheet.ListAdapter<>(new String[]{service_clear, getString(isSubcribe ? R.string.sn_unsubscribe : R.string.sn_subscribe)});
        // Positions follow the array order: 0 clears messages, 1 subscribes or unsubscribes. Other
        // positions only dismiss the sheet.
        adapter.setOnItemClickListener((sheet, holder, s) -> {
            switch (holder.getAdapterPosition()) {
                case 0:
                    //清空消息
                    if (curSubscribeInfo != null) {
                        // Clearing needs confirmation; the title joins the service's title with
                        // the clear label.
                        new AlertDialog.Builder(this)
                                .setTitle(curSubscribeInfo.getTitle() + service_clear)
                                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                                    serviceBean.clearMessage(curSubscribeInfo);
                                    ToastUtils.showShort(this, R.string.sn_clear_content_success);
                                })
                                .setNegativeButton(R.string.cancel, null).show();
                    }
                    break;
                case 1:
                    //订阅/退订
                    if (curSubscribeInfo != null) {
                        if (isSubcribe) {
                            // Unsubscribing needs confirmation, while subscribing from the sheet
                            // goes straight to handleAdd.
                            new AlertDialog.Builder(this)
                                    .setTitle(R.string.sn_cancel_unfollow_msg)
                                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                                        serviceBean.delSubscribe(curSubscribeInfo);
                                    })
                                    .setNegativeButton(R.string.cancel, null).show();
                        } else {
                            handleAdd();
                        }
                    }
                    break;
            }
            sheet.dismiss();
        });
        new McActionSheet.Builder()
                .setAdapter(adapter)
                .build()
                .show(getSupportFragmentManager());
    }

    void selectRecMode() {
        McActionSheet.ListAdapter<String> adapter = new McActionSheet.ListAdapter<>(getResources().getStringArray(R.array.sn_rec_mode));
        // Sheet positions map to mode codes, 0 to 0 and 1 to 2, so code 1 is never requested here;
        // the label changes only when a ServiceRecModeChangeEvent later triggers refreshRecMode.
        adapter.setOnItemClickListener((sheet, holder, s) -> {
            switch (holder.getAdapterPosition()) {
                case 0:
                    //普通模式
                    EventBus.getDefault().post(new ServiceRecModeChangeRequestEvent(sid, 0));
                    break;
                case 1:
                    EventBus.getDefault().post(new ServiceRecModeChangeRequestEvent(sid, 2));
                    break;
            }
            sheet.dismiss();
        });
        new McActionSheet.Builder()
                .setAdapter(adapter)
                .build()
                .show(getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceSubscribeChangeEvent event) {
        // ADD relies on curSubscribeInfo already being loaded, since it reads the sid from it. It
        // opens the chat with a welcome flag, DELETE closes the screen, and REFRESH reruns both
        // fetches.
        switch (event.getAction()) {
            case ADD:
                Intent intent = new Intent(this, ServiceChatActivity.class);
                intent.putExtra(SID_EXTRA, curSubscribeInfo.getSid());
                intent.putExtra("need_welcome", true);
                startActivity(intent);
                finish();
                break;
            case DELETE:
                finish();
                break;
            case REFRESH:
                handleData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceRecModeChangeEvent event) {
        // Any mode change event rereads the mode for this screen's sid, whichever service changed.
        refreshRecMode();
    }

    private void refreshRecMode() {
        // Modes other than 0 and 2 leave the label as it was.
        switch (CommonApplication.getAppContext().getServiceRecMode(sid)) {
            case 0:
                tv_rec_mode.setText(R.string.sn_rec_mode_normal);
                break;
            case 2:
                tv_rec_mode.setText(R.string.sn_rec_mode_aid);
                break;
        }
    }

}
