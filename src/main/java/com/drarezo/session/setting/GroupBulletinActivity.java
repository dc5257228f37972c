/*
 * Shows and edits a group's bulletin in one activity that runs in two modes, chosen by an intent
 * extra. In view mode it loads the bulletin off the main thread and shows either the text with its
 * author and date or an empty layout. Its edit menu item starts a second copy of this activity in
 * edit mode, passing along the group id, member and current bulletin. Edit mode shows the text
 * with a live character counter and a publish item. Publishing saves the content through the group
 * manager, sends a chat message that mentions the other members, and finishes; deleting publishes
 * an empty string.
 */
package com.drarezo.session.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.TeamBulletinListener;
import com.drarezo.im.api.listener.ImListenerLifecycle;
import com.drarezo.im.api.listener.TeamBulletinListenerDispatch;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.BulletinInfo;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.McEmptyLayout;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.MessageBuilder;
import com.branoro.connect.R;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.fragment.McDialogFragment;
import com.branoro.utils.AppUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 群公告
 */
public class GroupBulletinActivity extends McBaseActivity {

    /**
     * Shows the bulletin read-only in view mode and is the editor in edit mode, where afterViews
     * makes it focusable.
     */
    @BindView(com.branoro.wrap.R.id.input)
    EditText inputET;
    @BindView(com.branoro.wrap.R.id.date)
    AppCompatTextView dateTV;
    /**
     * Holds the "count/150" counter, which is visible only in edit mode.
     */
    @BindView(R.id.word_number)
    TextView numTV;
    @BindView(R.id.delete)
    AppCompatTextView deleteTV;
    /**
     * The bulletin last loaded, published or received through the intent; goToEditBulletin
     * forwards it to the edit copy.
     */
    private BulletinInfo bulletinInfo;

    /**
     * In view mode, whether this layout is visible decides whether onCreateOptionsMenu shows the
     * edit item.
     */
    private McEmptyLayout emptyLayout;

    public static final String SID_EXTRA = "sid";
    public static final String MEMBER_EXTRA = "member";
    private static final String EDIT_MODE_EXTRA = "editMode";
    private static final String BULLETIN_EXTRA = "bulletin";

    /**
     * Used only for the counter's colour and its "/150" denominator; nothing in this class cuts
     * input at this length.
     */
    private static final int MAX_LENGTH = 150;

    private boolean isEditMode = false;

    private String sid;
    /**
     * Members for whom isGroupMember() returns false get the menu, the new-bulletin button and the
     * delete button.
     */
    private Member currentMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_bulletin);
        disableToolbarElevation();
        ButterKnife.bind(this);
        // Each extra is optional, and a missing one keeps its field default. The extras must be
        // read before afterViews, which branches on isEditMode and uses bulletinInfo.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(SID_EXTRA)) {
                sid = bundle.getString(SID_EXTRA);
            }
            if (bundle.containsKey(MEMBER_EXTRA)) {
                currentMember = (Member) bundle.getSerializable(MEMBER_EXTRA);
            }
            if (bundle.containsKey(EDIT_MODE_EXTRA)) {
                isEditMode = bundle.getBoolean(EDIT_MODE_EXTRA);
            }
            if (bundle.containsKey(BULLETIN_EXTRA)) {
                bulletinInfo = (BulletinInfo) bundle.getSerializable(BULLETIN_EXTRA);
            }
        }
        afterViews();
    }

    private void afterViews() {
        if (isEditMode) {
            setToolbarTitle(R.string.p_session_group_edit_bulltin1);
        } else
            setToolbarTitle(getString(R.string.chat_setting_group_announcements));
        inputET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is rebuilt after every change, so it tracks typing, pasting and text
                // set from code.
                numTV.setText(getEditBulletinBuilder(s.toString()));
            }
        });
        // throttleFirst keeps the first tap and drops taps in the next second, so a quick double
        // tap opens one dialog.
        RxView.clicks(deleteTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            clickDelete();
        });

        // The empty layout is bound to the editor's grandparent so that it takes over that whole
        // container.
        View targetView = (View) inputET.getParent().getParent();
        emptyLayout = McEmptyLayout.bindTarget(targetView);
        emptyLayout.setStateAppearance(0, R.string.p_session_group_edit_no_bulltin, R.drawable.mc_ic_empty_layout_no_notice);
        emptyLayout.setButtonText(R.string.p_session_group_edit_new_bulltin);
        emptyLayout.setOnClickListener(view -> goToEditBulletin());
        // Edit mode shows the bulletin passed in, with no fetch; view mode keeps the editor
        // unfocusable and fetches the bulletin.
        if (isEditMode) {
            inputET.setFocusable(true);
            inputET.setFocusableInTouchMode(true);
            setEditMode();
            refreshBulletin(bulletinInfo);
        } else {
            inputET.setFocusable(false);
            inputET.setFocusableInTouchMode(false);
            getTeamBulletin();
        }
        inputET.setLongClickable(true);
        // The listener is tied to the activity lifecycle. When a publish is reported, only a
        // view-mode copy adopts and shows the new bulletin, so text being typed in an edit copy is
        // not overwritten.
        MIMClient.listener(new TeamBulletinListener() {
            @Override
            public void publishSuccess(String team_id, BulletinInfo bulletinInfo) {
                if (!isEditMode) {
                    GroupBulletinActivity.this.bulletinInfo = bulletinInfo;
                    refreshBulletin(bulletinInfo);
                    refreshMember();
                }
            }

            @Override
            public void getSuccess(String team_id, BulletinInfo bulletinInfo) {
                TeamBulletinListenerDispatch.bulletinChanged(this, team_id, bulletinInfo);
            }

            @Override
            public void remove() {
                ImListenerLifecycle.onDestroy(this);
            }
        }).lifecycle(getLifecycle()).register();
    }

    private void clickDelete() {
        // Cancelable is turned off on both the dialog and the fragment, so only Cancel or OK
        // closes it; OK deletes.
        McDialogFragment fragment = McDialogFragment.newInstance(new AlertDialog.Builder(this)
                .setTitle(R.string.p_session_group_edit_bulltin_del_title)
                .setMessage(R.string.p_session_group_edit_bulltin_del_msg)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    deleteBulletin();
                }).setCancelable(false)
                .create());
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager());
    }

    private void clickPublish() {
        publish(inputET.getText().toString());
    }

    private void deleteBulletin() {
        // Publishing an empty string is the delete. The empty-content filter in publish then
        // switches to the empty layout instead of finishing.
        publish("");
    }


    /**
     * Builds the counter text. The count is coloured R06 at 150 or more and A06 below that, and
     * the "/150" part uses M08. For 12 characters the text is "12/150": the first span covers
     * indexes 0 to 2 ("12"), and the second starts at value.length()+1 = 3, so it covers "150" and
     * leaves the slash uncoloured.
     */
    private SpannableStringBuilder getEditBulletinBuilder(String input) {
        SpannableStringBuilder name = new SpannableStringBuilder("");
        String value = String.valueOf(input.length());
        name.insert(0, value);
        if (input.length() >= MAX_LENGTH) {
            name.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.branoro.news.R.color.R06)), 0, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置字体颜色
        } else {
            name.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.branoro.news.R.color.A06)), 0, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置字体颜色
        }

        name.append("/" + MAX_LENGTH);
        name.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.branoro.news.R.color.M08)), value.length() + 1, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置字体颜色

        return name;
    }

    /**
     * 获取群公告
     */
    private void getTeamBulletin() {
        // The fetch runs on the app pool and its result is handled on the main thread. doFinally
        // runs refreshMember after success and after error alike, so the member-based buttons
        // update in both cases.
        Observable.fromCallable(() -> GroupManagerAccessor.getGroupManager().getBulletin(sid, MucSdk.uid(), 1, 1))
                .subscribeOn(AppUtil.appPool())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::refreshMember)
                .subscribe(bulletin -> {
                    this.bulletinInfo = bulletin;
                    refreshBulletin(bulletin);
                }, throwable -> {
                    // A failed fetch is shown as no bulletin, and the menu is rebuilt so the edit
                    // item hides.
                    showNoBulletinLayout();
                    supportInvalidateOptionsMenu();
                });
    }

    private void goToEditBulletin() {
        // Starts a new copy in edit mode and leaves this view copy open. bulletinInfo may be null
        // when no bulletin exists, and the edit copy then starts with an empty editor.
        Intent intent = new Intent(this.getContext(), GroupBulletinActivity.class);
        intent.putExtra(SID_EXTRA, sid);
        intent.putExtra(MEMBER_EXTRA, currentMember);
        intent.putExtra(EDIT_MODE_EXTRA, true);
        intent.putExtra(BULLETIN_EXTRA, bulletinInfo);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when isGroupMember() is false; otherwise the activity shows an
        // empty menu. In view mode the edit item shows unless the empty layout is visible, because
        // the empty layout carries its own new-bulletin button.
        if (!currentMember.isGroupMember()) {
            getMenuInflater().inflate(R.menu.group_bulletin, menu);
            MenuItem editItem = menu.findItem(R.id.action_edit);
            MenuItem publishItem = menu.findItem(R.id.action_publish);
            publishItem.setTitle(getString(R.string.group_announcement_publish));
            if (isEditMode) {
                editItem.setVisible(false);
                publishItem.setVisible(true);
            } else {
                editItem.setVisible(emptyLayout == null || emptyLayout.getVisibility() != View.VISIBLE);
                publishItem.setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_edit) {
            //编辑详情
            goToEditBulletin();
            return true;
        } else if (id == R.id.action_publish) {
            //发布
            clickPublish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        // Posting to the toolbar runs the lookup after the toolbar has laid out its action views.
        // The null check skips colouring when no view for the publish item is found.
        if (isEditMode && getToolbar() != null) {
            //设置发布菜单项字体颜色
            getToolbar().post(() -> {
                TextView actionView = (TextView) getToolbar().findViewById(R.id.action_publish);
                if (actionView != null) actionView.setTextColor(ContextCompat.getColor(getContext(), com.branoro.news.R.color.A04));
            });
        }
        return result;
    }

    /**
     * 发布群公告
     */
    private void publish(String content) {
        // Builds the bulletin on the app pool. The id is Math.random() in [0,1) times 9000 plus
        // 1000, truncated by the cast, so it falls in 1000 to 9999; for example, 0.5 gives 5500.
        Observable.fromCallable(() -> {
            BulletinInfo bulletin = new BulletinInfo();
            bulletin.setBulletin_id((int) (Math.random() * 9000 + 1000));
            bulletin.setTeam_id(sid);
            bulletin.setAccount(MIMClient.getUsername());
            bulletin.setSubject(null);
            bulletin.setContent(content);
            bulletin.setTag(null);
            return bulletin;
        }).subscribeOn(AppUtil.appPool()).map(bulletinInfo -> GroupManagerAccessor.getGroupManager().addBulletin(sid, MucSdk.uid(), bulletinInfo))
                .doOnSubscribe(disposable -> showLoading())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bulletin -> {
                    // An empty content means a delete. The chain stops here after closing the
                    // loading dialog and showing the empty layout, so no mention message is sent,
                    // no toast appears and the activity stays open.
                    if (TextUtils.isEmpty(bulletin.getContent())) {
                        hideTipsDialog();
                        setShowMode("");
                        return false;
                    } else {
                        return true;
                    }
                })
                .doOnNext(info -> {
                    // The editor is set to the saved content, and the mention message below reads
                    // its body from the editor.
                    inputET.setText(info.getContent());
                    inputET.setSelection(info.getContent().length());
                })
                .flatMap(info -> Observable.fromCallable(() -> GroupManagerAccessor.getGroupManager().getMembers(sid, DataFetchType.LOCAL_REMOTE)).subscribeOn(Schedulers.io()))
                .doOnNext(members -> {
                    // Both arrays have one slot fewer than the member list, and the current user
                    // and members with an empty account are skipped. With five members that
                    // include the user once, four slots are filled; each additional skipped member
                    // leaves one trailing slot null in the JSON.
                    String[] atUids = new String[members.size() - 1];
                    String[] atAppKeys = new String[members.size() - 1];
                    for (int i = 0, j = 0; i < members.size(); i++) {
                        if (!MIMClient.getUsername().equals(members.get(i).getAccount()) && !TextUtils.isEmpty(members.get(i).getAccount())) {
                            atUids[j] = members.get(i).getAccount();
                            atAppKeys[j] = members.get(i).getAccountApp();
                            j++;
                        }
                    }
                    Gson gson = new Gson();
                    String atIds = gson.toJson(atUids);
                    String atAppkeys = gson.toJson(atAppKeys);
                    // Sends a bulletin-subtype message that mentions the collected accounts and
                    // app keys. It is subscribed on the chat pool and not awaited, so the activity
                    // finishes whatever the send's outcome.
                    MessageBuilder.builder()
                            .sid(sid)
                            .uid(sid)
                            .subType(MessageType.SubType.MESSAGE_CHAT_BULLETIN)
                            .body(inputET.getText().toString())
                            .atIds(atIds)
                            .atAppkeys(atAppkeys)
                            .toAppkey(SidManagerAccessor.getSidManager().getCrossDomainAppkey(sid))
                            .buildObservable()
                            .subscribeOn(AppUtil.chatPool())
                            .subscribe();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bulletin -> {
                    // The success toast appears only in edit mode; on success the loading dialog
                    // closes and the activity finishes in either mode.
                    if (isEditMode) {
                        ToastUtils.showShort(getContext(), R.string.mc_post_annotation_success);
                    }
                    hideTipsDialog();
                    finish();
                }, throwable -> {
                    // On failure the loading dialog closes but the activity stays, so the text can
                    // be published again.
                    if (isEditMode) {
                        ToastUtils.showShort(getContext(), R.string.mc_post_annotation_failed);
                    }
                    hideTipsDialog();
                });
    }

    /**
     * 刷新群公告,公告为空,显示为无群公告界面
     */
    private void refreshBulletin(final BulletinInfo bulletinInfo) {
        // A non-null, non-empty content shows the text, author and date. Otherwise edit mode
        // clears the editor and view mode shows the empty layout.
        if (bulletinInfo != null && bulletinInfo.getContent() != null && bulletinInfo.getContent().length() > 0) {
            inputET.setText(bulletinInfo.getContent());
            inputET.setSelection(bulletinInfo.getContent().length());
            if (!isEditMode) {
                setShowMode(bulletinInfo.getContent());
            }

            // The author's display name is looked up in the local user store by account and app
            // key, off the main thread.
            Observable.fromCallable(() -> OrgDaoFactory.getUserDao(GroupBulletinActivity.this.getContext()).searchUserByUid(bulletinInfo.getAccount(), MucSdk.appKey()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                        // updated_at is taken as seconds, and the 1000L factor makes the product a
                        // long. An int product would overflow for any value above about 2.1
                        // million.
                        String date = format.format(new Date(bulletinInfo.getUpdated_at() * 1000L));
                        // The display name is used when the user is found; otherwise the raw
                        // account is shown.
                        dateTV.setText(getString(R.string.p_session_group_edit_bulltin_date, user != null ? user.getCn() : bulletinInfo.getAccount(), date));
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                            String date = format.format(new Date(bulletinInfo.getUpdated_at() * 1000L));
                            // If the lookup fails, the same date line is shown with the raw
                            // account, and the error is logged.
                            dateTV.setText(getString(R.string.p_session_group_edit_bulltin_date, bulletinInfo.getAccount(), date));
                            MLog.e(throwable);
                        }
                    });
        } else {
            if (isEditMode) {
                inputET.setText("");
            } else {
                showNoBulletinLayout();
            }
        }
        // The menu is rebuilt so that the edit item's visibility follows the empty layout that was
        // just shown or hidden.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 根据成员身份刷新菜单、新建按钮和删除按钮
     */
    private void refreshMember() {
        // Members for whom isGroupMember() is false get the menu rebuilt and the empty layout's
        // button shown; others get no button.
        if (!currentMember.isGroupMember()) {
            invalidateOptionsMenu();
            emptyLayout.showButton(true);
        } else {
            emptyLayout.showButton(false);
        }
        // The delete button is changed only when the editor has text. When the editor is empty, it
        // stays as setShowMode or showNoBulletinLayout left it, which is hidden.
        if (!TextUtils.isEmpty(inputET.getText()))
            if (!currentMember.isGroupMember()) {
                deleteTV.setVisibility(View.VISIBLE);
            } else {
                deleteTV.setVisibility(View.GONE);
            }
    }

    /**
     * Switches the screen to editing: it hides the date, delete button and empty layout, shows the
     * editor and counter, and primes the counter from the current text. The soft keyboard is
     * hidden even though the editor takes focus.
     */
    private void setEditMode() {
        inputET.requestFocus();
        inputET.setSelection(inputET.getText().length());
        dateTV.setVisibility(View.GONE);
        deleteTV.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        inputET.setVisibility(View.VISIBLE);
        numTV.setVisibility(View.VISIBLE);
        numTV.setText(getEditBulletinBuilder(inputET.getText().toString()));
        KeyboardUtils.hideSoftInput(inputET);
        supportInvalidateOptionsMenu();
    }

    /**
     * Non-empty content shows the text and date and leaves the delete button to refreshMember.
     * Empty content hides everything except the empty layout.
     */
    public void setShowMode(String content) {
        if (!TextUtils.isEmpty(content)) {
            inputET.setVisibility(View.VISIBLE);
            numTV.setVisibility(View.GONE);
            dateTV.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            inputET.setVisibility(View.GONE);
            numTV.setVisibility(View.GONE);
            dateTV.setVisibility(View.GONE);
            deleteTV.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        KeyboardUtils.hideSoftInput(inputET);
    }

    /**
     * Shows the same view state as the empty branch of setShowMode, but leaves the soft keyboard
     * alone.
     */
    private void showNoBulletinLayout() {
        inputET.setVisibility(View.GONE);
        numTV.setVisibility(View.GONE);
        dateTV.setVisibility(View.GONE);
        deleteTV.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

}
