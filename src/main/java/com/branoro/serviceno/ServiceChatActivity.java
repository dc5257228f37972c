/*
 * Runs the chat of one service account. On start it reads the account and its cached menu, fetches
 * the menu from the server, and reads stored messages off the main thread in pages of PAGE_SIZE.
 * The field loaded counts the stored messages shown and is the offset of the next older page; each
 * message appended through addPush raises it so paging stays in step. While the screen is open,
 * EventBus pushes and welcome events append to the list, and ServiceInSessionEvent marks when the
 * chat opens and closes. The static process methods sort message text by language and need no
 * instance.
 */
package com.branoro.serviceno;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarezo.base.BaseActivity;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.util.LocaleHelper;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.serviceno.adapter.SNChatAdapter;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.dao.ServiceMenuDao;
import com.branoro.serviceno.dao.ServicePushDao;
import com.branoro.serviceno.databinding.ActivityServiceChatBinding;
import com.branoro.serviceno.databinding.ViewServiceMenuListItemBinding;
import com.branoro.serviceno.event.ServiceInSessionEvent;
import com.branoro.serviceno.event.ServiceMessageChangeEvent;
import com.branoro.serviceno.event.ServiceRecPushEvent;
import com.branoro.serviceno.info.ServiceHistoryPage;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServiceMenuInfo;
import com.branoro.serviceno.info.ServicePushInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The chat of one service account (extra "sid"): its stored messages, newest at the bottom and
 * older pages on pull-down, new pushes as they arrive, its menu, and a text box to write to it.
 * "need_welcome" asks the account for its welcome message first.
 */
public class ServiceChatActivity extends BaseActivity<CommonApplication> {
    public static final String SID_EXTRA = "sid";
    public static final String NEED_WELCOME_EXTRA = "need_welcome";
    /**
     * Page size of the stored-message query, so each pull-down reads at most 20 messages.
     */
    private static final int PAGE_SIZE = 20;

    private ActivityServiceChatBinding binding;
    private SNChatAdapter adapter;
    private ServiceBean serviceBean;
    private ServiceInfo serviceInfo;
    /**
     * 0 when the intent has no "sid" extra; every lookup, event filter and query here uses it.
     */
    private int sid;
    /** Number of stored messages shown so far; the next page starts there. */
    private int loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(260401);
        super.onCreate(savedInstanceState);
        binding = ActivityServiceChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Read before init(), which uses sid for the cached account, the menu and the messages.
        sid = getIntent().getIntExtra(SID_EXTRA, 0);
        serviceBean = ServiceBean.getInstance();
        init();
        AppMethodBeat.o(260401);
    }

    /** Sets the screen up for the account; the unread count of its session is refreshed after it. */
    public void init() {
        AppMethodBeat.i(260402);
        // May be null if the account is not cached; the title, the welcome and link menu actions
        // are then skipped.
        serviceInfo = serviceBean.fetchSubscribeLocal(sid);
        if (serviceInfo != null) {
            setToolbarTitle(serviceInfo.getServiceTitle(LocaleHelper.getLocale(getContext()).toString()));
        }
        adapter = new SNChatAdapter();
        adapter.setCurSubscribeInfo(serviceInfo);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(adapter);
        // Pull-down loads the older page; loadMessages closes the refresh indicator on success and
        // on failure.
        binding.pullRefreshLayout.setOnRefreshListener(layout -> loadMessages(true));
        binding.chatSend.setOnClickListener(v -> sendText());
        binding.chatKeyboard.setOnClickListener(v -> showTextInput(true));
        binding.chatText.setOnClickListener(v -> showTextInput(false));
        // Shows the cached menu at once; loadMenus rebinds it once the server answers.
        bindMenus();
        loadMenus();
        loadMessages(false);
        EventBus.getDefault().register(this);
        // Posted with true here and with false in onDestroy, bracketing the time this chat is
        // open.
        EventBus.getDefault().post(new ServiceInSessionEvent(sid, true));
        // The welcome is asked for only when the extra is true and the account is known, since the
        // call needs serviceInfo.
        if (getIntent().getBooleanExtra(NEED_WELCOME_EXTRA, false) && serviceInfo != null) {
            serviceBean.welcome(String.valueOf(sid), ServiceBean.TYPE_WELCOME, serviceInfo, null);
        }
        AppMethodBeat.o(260402);
    }

    /** Shows the account's menu (up to three entries) or, without one, the text box. */
    private void bindMenus() {
        // Cached menu of the account; null or empty means no menu bar, only the text box.
        List<ServiceMenuInfo> menus = new ServiceMenuDao(this).get(sid);
        ViewServiceMenuListItemBinding[] items = {binding.menu1, binding.menu2, binding.menu3};
        boolean hasMenu = menus != null && !menus.isEmpty();
        // Walks all three slots so unused ones are hidden, e.g. two entries show menu1 and menu2
        // and hide menu3; entries past the third are never shown.
        for (int i = 0; i < items.length; i++) {
            if (hasMenu && i < menus.size()) {
                items[i].getRoot().setVisibility(View.VISIBLE);
                items[i].nameTv.setText(menus.get(i).getName());
                // Taken into a local so each click handler keeps its own entry.
                ServiceMenuInfo menu = menus.get(i);
                items[i].getRoot().setOnClickListener(v -> clickMenu(menu));
            } else {
                items[i].getRoot().setVisibility(View.GONE);
            }
        }
        // The keyboard toggle appears only when there is a menu bar to switch back from.
        binding.chatKeyboard.setVisibility(hasMenu ? View.VISIBLE : View.GONE);
        showTextInput(!hasMenu);
    }

    /** Fetches the account's menu, keeps it for the next visit and shows it. */
    private void loadMenus() {
        // Runs on the io thread; the map step caches there before the main thread rebinds.
        serviceBean.getSnRestClient().getMenu(String.valueOf(sid))
                .subscribeOn(Schedulers.io())
                .map(result -> {
                    if (result.isSuccess() && result.getData() != null) {
                        // Stored before rebinding, since bindMenus reads the menu from the DAO,
                        // not from the result.
                        new ServiceMenuDao(getContext()).cache(sid, result.getData().getButton_list());
                    }
                    return result;
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> bindMenus(), MLog::e);
    }

    /**
     * A menu entry's first action: a text is the account's answer in the chat, a link opens as the
     * account's page.
     */
    private void clickMenu(ServiceMenuInfo menu) {
        // An entry without actions does nothing when tapped.
        if (menu.getAct_list() == null || menu.getAct_list().isEmpty()) {
            return;
        }
        ServiceMenuInfo.MenuAction action = menu.getAct_list().get(0);
        if (action.getType() == ServiceMenuInfo.TEXT) {
            // The second argument is false here and true in sendText; a null return adds nothing
            // to the list.
            ServicePushInfo push = serviceBean.saveText(sid, false, action.getValue());
            if (push != null) {
                addPush(push);
            }
        } else if (action.getType() == ServiceMenuInfo.URL && serviceInfo != null) {
            // Only link actions with a known account open; any other action type is ignored.
            serviceBean.handleJumpUrl(serviceInfo, serviceInfo.getTitle(), action.getValue(), 0, null, null, menu.getName());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Always shown in the toolbar, never folded into the overflow menu.
        menu.add(Menu.NONE, R.id.action_more, Menu.NONE, R.string.service_detail).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    /** The toolbar's details entry opens the account's page (history, receive mode, unfollow). */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_more) {
            startActivity(new Intent(this, ServiceDetailActivity.class).putExtra(SID_EXTRA, sid));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * True shows the text box and hides the menu bar; false does the reverse.
     */
    private void showTextInput(boolean text) {
        binding.chatTextLayout.setVisibility(text ? View.VISIBLE : View.GONE);
        binding.chatMenuLayout.setVisibility(text ? View.GONE : View.VISIBLE);
    }

    /** Loads the first page of stored messages, or (more) the page before those shown. */
    private void loadMessages(final boolean more) {
        Observable.fromCallable(() -> {
            // Offset 0 for the first load, or the count already shown when paging, e.g. with 40
            // loaded the next query starts at 40.
            List<ServicePushInfo> page = new ServicePushDao(getContext()).queryPageForSid(sid, more ? loaded : 0, PAGE_SIZE);
            // Copied so the reverse does not touch the list the DAO returned; null becomes an
            // empty list.
            List<ServicePushInfo> list = page == null ? new ArrayList<>() : new ArrayList<>(page);
            // Reversed into the order the list shows, with the newest last.
            Collections.reverse(list);
            return list;
        })
                .map(ChatListPassThroughFunction.instance)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Unchecked cast back after the pass-through map step.
                    List<ServicePushInfo> messages = (List<ServicePushInfo>) list;
                    // A first load resets the count to the page size; a pull-down adds to it, e.g.
                    // 20 then 40. An empty page leaves it unchanged.
                    loaded = (more ? loaded : 0) + messages.size();
                    adapter.refreshData(more, messages);
                    binding.pullRefreshLayout.finishRefresh();
                    // Only the first load jumps to the newest message; a pull-down keeps the
                    // current position.
                    if (!more && adapter.getItemCount() > 0) {
                        binding.recycleView.scrollToPosition(adapter.getItemCount() - 1);
                    }
                }, throwable -> {
                    MLog.e(throwable);
                    // Also closed on failure, so the pull-down does not keep spinning.
                    binding.pullRefreshLayout.finishRefresh();
                });
    }

    private void sendText() {
        // Trimmed, so input of only whitespace sends nothing.
        String content = binding.chatContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ServicePushInfo push = serviceBean.saveText(sid, true, content);
        if (push == null) {
            // On failure the text stays in the box for another try.
            Toast.makeText(this, R.string.sn_send_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared only after the save has returned a message.
        binding.chatContent.setText("");
        addPush(push);
    }

    private void addPush(ServicePushInfo push) {
        adapter.addData(push);
        // Keeps loaded equal to the number shown, so the next pull-down offset also skips messages
        // appended since the last page.
        loaded++;
        binding.recycleView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceRecPushEvent event) {
        // Pushes for other accounts are ignored.
        if (event.sid == sid && event.pushInfo != null) {
            // Sorted by language before it is shown.
            processPushInfo(event.pushInfo);
            addPush(event.pushInfo);
        }
    }

    /** The welcome message (or, with no push, a cleared history) of this account. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceMessageChangeEvent event) {
        if (event.getPushInfo() == null) {
            // A null push reloads the first page from scratch, whatever account the event names.
            loadMessages(false);
        } else if (event.getServiceInfo() != null && event.getServiceInfo().getSid() == sid) {
            // Appended without processPushInfo, unlike a ServiceRecPushEvent push.
            addPush(event.getPushInfo());
        }
    }

    @Override
    protected void onDestroy() {
        // Posted before unregistering, telling listeners that this account's chat is closed.
        EventBus.getDefault().post(new ServiceInSessionEvent(sid, false));
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Sorts a push's messages by language, so it shows in the user's one. */
    public static void processPushInfo(ServicePushInfo pushInfo) {
        if (pushInfo != null) {
            ServiceBean.classifyServiceMessageInfo(pushInfo);
        }
    }

    public static void processMessages(List messages) {
        // A null list does nothing, and items that are not ServicePushInfo are skipped.
        if (messages != null) {
            for (Object message : messages) {
                if (message instanceof ServicePushInfo) {
                    processPushInfo((ServicePushInfo) message);
                }
            }
        }
    }

    /** Prepares the messages a server answer carries (a push, or a page of history). */
    public static void processResult(Result result) {
        // A null result or null data does nothing, and data of any other type is ignored.
        Object data = result == null ? null : result.getData();
        if (data instanceof ServicePushInfo) {
            processPushInfo((ServicePushInfo) data);
        } else if (data instanceof ServiceHistoryPage) {
            processMessages(((ServiceHistoryPage) data).getList());
        } else if (data instanceof List) {
            processMessages((List) data);
        }
    }
}
