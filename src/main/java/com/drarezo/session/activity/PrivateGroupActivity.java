/*
 * Runs a screen where the user enters a four-digit number on an on-screen keypad to create or join
 * a private group with nearby users. Once the fourth digit is entered, the code rejects simple
 * numbers, asks for location permission, takes one location fix and sends the number and
 * coordinates to the group manager on an IO thread. On success the keypad is hidden, members
 * returned by the server fill a four-column grid, and later member-added events append to it. The
 * enter button then applies to join the group, builds a session and opens the chat. The fields
 * privateCreateResult, privateGroupId and session carry state from one step to the next.
 */
package com.drarezo.session.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.transition.Transition;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.PrivateCreateResult;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.location.LocationManager;
import com.drarezo.location.LocationRequest;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.bean.V5SessionBean;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ErrorTipBean;
import com.branoro.connect.R;
import com.branoro.datarangers.DataRangers;
import com.branoro.fragment.PermissionSettingDialog;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.target.UserTarget;
import com.branoro.model.BaseOrganizationUser;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.OrgUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 私信群
 */
public class PrivateGroupActivity extends McBaseActivity {
    /**
     * Length in milliseconds of the enter button's fade-in after the group is created.
     */
    private static final int DURATION = 200;
    @BindView(R.id.num0)
    TextView num0;
    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.num2)
    TextView num2;
    @BindView(R.id.num3)
    TextView num3;
    @BindView(R.id.num4)
    TextView num4;
    @BindView(R.id.num5)
    TextView num5;
    @BindView(R.id.num6)
    TextView num6;
    @BindView(R.id.num7)
    TextView num7;
    @BindView(R.id.num8)
    TextView num8;
    @BindView(R.id.num9)
    TextView num9;
    @BindView(R.id.private_group_num1_oval)
    ImageView oval1;
    @BindView(R.id.private_group_num2_oval)
    ImageView oval2;
    @BindView(R.id.private_group_num3_oval)
    ImageView oval3;
    @BindView(R.id.private_group_num4_oval)
    ImageView oval4;
    @BindView(R.id.private_group_num1)
    TextView private_group_num1;
    @BindView(R.id.private_group_num2)
    TextView private_group_num2;
    @BindView(R.id.private_group_num3)
    TextView private_group_num3;
    @BindView(R.id.private_group_num4)
    TextView private_group_num4;
    @BindView(com.branoro.wrap.R.id.delete_layout)
    RelativeLayout deleteBtn;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.private_group_info)
    TextView private_group_info;
    @BindView(R.id.view_num_keyboard)
    RelativeLayout view_num_keyboard;
    @BindView(R.id.private_group_top)
    RelativeLayout private_group_top;
    @BindView(R.id.private_group_same_num_msg)
    TextView private_group_same_num_msg;
    @BindView(R.id.private_group_input_num)
    View private_group_input_num;
    @BindView(R.id.private_group_enter)
    Button enterBtn;
    private UserAdapter userAdapter;
    /**
     * Result of the last creation request. It is cleared to null on any failure, so EnterListener
     * does nothing until a creation succeeds.
     */
    private PrivateCreateResult privateCreateResult;
    /**
     * The four typed digits. They are stored only once a location fix arrives, and are used both
     * as the group id sent with the apply call and to filter member-added events.
     */
    private String privateGroupId;
    /**
     * Written on an IO thread in the map step of applyPrivateGroup and read on the main thread in
     * doFinally to decide whether to open the chat.
     */
    private IMSession session;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(78138);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_group);
        ButterKnife.bind(this);
        // The navigation button shows plain "cancel" text instead of its icon.
        TextView navigationButton = getNavigationButton();
        if (navigationButton != null) {
            navigationButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            navigationButton.setText(android.R.string.cancel);
        }
        // The keypad is enabled from the start, so the first tap begins filling the four slots.
        initNumViews(true);
        userAdapter = new UserAdapter();
        recyclerView.setAdapter(userAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The team listener is tied to this activity's lifecycle, so events stop when the activity
        // is destroyed.
        MIMClient.listener(new PrivateGroupTeamListener(this)).lifecycle(getLifecycle()).register();
        AppMethodBeat.o(78138);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.session_shortcut_new_private_group;
    }

    /**
     * Calls createPrivate on an IO thread and handles the result on the main thread. Failures go
     * to either a toast plus reset or an inline error.
     */
    private void createPrivateGroup(final String number, final float lon, final float lat) {
        AppMethodBeat.i(78146);
        Flowable.fromCallable(() -> {
            AppMethodBeat.i(78164);
            PrivateCreateResult result = GroupManagerAccessor.getGroupManager().createPrivate(number, MucSdk.appKey(),
                    MIMClient.getUsername(), getAppContext().getLastName(), lon, lat);
            AppMethodBeat.o(78164);
            return result;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            AppMethodBeat.i(78163);
            privateCreateResult = result;
            // The keypad was dimmed to 0.3 in request. Alpha and listeners are restored here,
            // although the success view hides the keypad right after.
            view_num_keyboard.setAlpha(1f);
            initNumViews(true);
            createPrivateGroupSuccessfully();
            // The account and app_key lists are read by the same index, so each uid is paired with
            // the key at its position. The contains check relies on OrganizationUser's equality to
            // skip repeats.
            if (privateCreateResult.getAccount() != null && !privateCreateResult.getAccount().isEmpty()) {
                List<OrganizationUser> users = new ArrayList<>(result.getAccount().size());
                for (int i = 0; i < result.getAccount().size(); ++i) {
                    String uid = result.getAccount().get(i);
                    String appKey = result.getApp_key().get(i);
                    OrganizationUser user = new OrganizationUser();
                    user.setUid(uid);
                    user.setAppkey(appKey);
                    if (!users.contains(user))
                        users.add(user);
                }
                // setData merges these users into the adapter's set, so members already added by
                // events are kept.
                userAdapter.setData(users);
                userAdapter.notifyDataSetChanged();
            }

            AppMethodBeat.o(78163);
        }, new ImExceptionConsumer() {
            @Override
            public void onError(String code, String msg) {
                AppMethodBeat.i(37000);
                // Clearing the result keeps the enter button from applying to a failed group.
                PrivateGroupActivity.this.privateCreateResult = null;
                // An empty server message falls back to the generic server error text before being
                // mapped by ErrorTipBean.
                msg = ErrorTipBean.getErrorMsg(code, TextUtils.isEmpty(msg) ? getString(com.branoro.wrap.R.string.mc_exception_server) : msg);
                // Code "19200" shows only a toast and clears the digits and info text. Every other
                // code leaves the message shown inline through setErrorView.
                if (TextUtils.equals(code, "19200")) {
                    ToastUtils.showShort(getContext(), msg);
                    reset();
                } else {
                    setErrorView(msg);
                }

                AppMethodBeat.o(37000);
            }

            @Override
            public void onOtherError(Throwable e) {
                AppMethodBeat.i(37001);
                super.onOtherError(e);
                PrivateGroupActivity.this.privateCreateResult = null;
                setErrorView(getString(com.branoro.wrap.R.string.mc_exception_server));
                AppMethodBeat.o(37001);
            }
        });

        AppMethodBeat.o(78146);
    }

    /**
     * Switches to the joined layout. The top block slides up by the height of the same-number
     * message plus 15 dp; for example, a 40 px message at density 3 gives 40 + 45 = 85 px, so
     * translationY becomes -85. The keypad is removed and the enter button fades in.
     */
    private void createPrivateGroupSuccessfully() {
        AppMethodBeat.i(78147);
        showInfo(false, getString(R.string.private_group_join_msg));
        progressBar.setVisibility(View.GONE);
        int offset = private_group_same_num_msg.getHeight() + SizeUtils.dp2px(this, 15);
        private_group_top.animate().translationY(-offset).start();
        view_num_keyboard.setVisibility(View.GONE);
        enterBtn.setVisibility(View.VISIBLE);
        enterBtn.animate().alpha(1).setDuration(DURATION).start();
        enterBtn.setOnClickListener(new EnterListener());
        AppMethodBeat.o(78147);
    }

    /**
     * Passing false sets null listeners, so digit and delete taps do nothing while a request is
     * pending.
     */
    private void initNumViews(boolean enable) {
        AppMethodBeat.i(78154);
        NumListener numListener = enable ? new NumListener() : null;
        num0.setOnClickListener(numListener);
        num1.setOnClickListener(numListener);
        num2.setOnClickListener(numListener);
        num3.setOnClickListener(numListener);
        num4.setOnClickListener(numListener);
        num5.setOnClickListener(numListener);
        num6.setOnClickListener(numListener);
        num7.setOnClickListener(numListener);
        num8.setOnClickListener(numListener);
        num9.setOnClickListener(numListener);
        deleteBtn.setOnClickListener(enable ? new DelListener() : null);
        AppMethodBeat.o(78154);
    }

    /**
     * Sends the typed number and the server's group id to applyPrivate on an IO thread. It then
     * creates and announces the session in the map step, and opens the chat on the main thread.
     */
    private void applyPrivateGroup(final String teamId) {
        AppMethodBeat.i(78149);
        showLoading();
        Observable.fromCallable(() -> {
            AppMethodBeat.i(78161);
            TeamInfo teamInfo = GroupManagerAccessor.getGroupManager().applyPrivate(privateGroupId, teamId, MucSdk.appKey(), MucSdk.uid(), OrgUtils.getShowName(MucSdk.curUserInfo().getName(), MucSdk.curUserInfo().getNameEn()));
            AppMethodBeat.o(78161);
            return teamInfo;
        }).subscribeOn(Schedulers.io()).map(teamInfo -> {
            AppMethodBeat.i(78160);
            // The session tip text embeds the typed number.
            session = SessionManagerAccessor.getSessionManager().privateGroupCreate(teamInfo, getString(R.string.private_group_team_tip, privateGroupId));
            SessionManagerAccessor.getSessionManager().notifyChanged(session);
            AppMethodBeat.o(78160);
            return session;
        }).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            AppMethodBeat.i(78159);
            if (session != null) {
                V5ChatActivity.intent(PrivateGroupActivity.this)
                        .sid(session.getSid())
                        .rollback(0)
                        .name(session.getName())
                        .lastUnread(session.getUnread())
                        .sessionUnread(V5SessionBean.Companion.getInstance().getUnReads() - session.getUnread())
                        .uid(session.getUid())
                        .start();
                // The activity is closed after the chat is started, so back does not return to the
                // keypad.
                finish();
            }
            hideTipsDialog();
            AppMethodBeat.o(78159);
        }).subscribe(imSession -> {
                },
                new ImExceptionConsumer() {
                    @Override
                    public void onError(String code, String msg) {
                        AppMethodBeat.i(45418);
                        // Close ends the activity, while OK only dismisses the dialog and leaves
                        // the enter button usable for another try.
                        new AlertDialog.Builder(PrivateGroupActivity.this)
                                .setMessage(ErrorTipBean.getErrorMsg(code, msg))
                                .setNegativeButton(R.string.close, (dialog, which) -> {
                                    AppMethodBeat.i(45422);
                                    finish();
                                    AppMethodBeat.o(45422);
                                }).setPositiveButton(android.R.string.ok, null).create().show();

                        AppMethodBeat.o(45418);
                    }

                    @Override
                    public void onOtherError(Throwable e) {
                        AppMethodBeat.i(45420);
                        super.onOtherError(e);
                        MLog.e(e);
                        AppMethodBeat.o(45420);
                    }
                });


        AppMethodBeat.o(78149);
    }

    @SuppressLint("MissingPermission")
    private void request() {
        AppMethodBeat.i(78141);
        String pw1 = private_group_num1.getText().toString();
        String pw2 = private_group_num2.getText().toString();
        String pw3 = private_group_num3.getText().toString();
        String pw4 = private_group_num4.getText().toString();
        // Each slot holds one digit, so for slots 4, 0, 4, 0 the number is "4040".
        String number = pw1 + pw2 + pw3 + pw4;
        // "1234" and four identical digits are rejected as too simple
        if (TextUtils.equals(pw1 + pw2 + pw3 + pw4, "1234") ||
                (TextUtils.equals(pw1, pw2) && TextUtils.equals(pw2, pw3) && TextUtils.equals(pw3, pw4))) {
            // The rejection message stays shown, and the digits are cleared after 500 ms so the
            // user sees what was entered.
            showInfo(true, getString(R.string.private_group_error_num_msg));
            Flowable.timer(500, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                AppMethodBeat.i(78167);
                resetAllNumView();
                AppMethodBeat.o(78167);
            });
            AppMethodBeat.o(78141);
            return;
        }
        // The keypad is disabled and dimmed while permission, location and the network call are
        // pending.
        initNumViews(false);
        private_group_info.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        view_num_keyboard.setAlpha(0.3f);
        // Both location permissions are requested together and reported as a single combined
        // result.
        new RxPermissions(this)
                .requestEachCombined2(getString(R.string.location_permission_title), getString(R.string.location_permission_for_send_im),
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    AppMethodBeat.i(78165);
                    if (!permission.granted) {
                        reset();
                        // A combined result lists the names joined by ", ". The first permission
                        // for which the system would not show a rationale gets the settings
                        // dialog, and only one dialog is shown.
                        String[] permissions = permission.name.split(", ");
                        for (String permissionName : permissions) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionName)) {
                                new PermissionSettingDialog().showDialog(getSupportFragmentManager(), permissionName);
                                break;
                            }
                        }
                    } else {
                        // Only a single fix is asked for. The typed number is stored only when it
                        // arrives, then creation starts with the coordinates cast to float.
                        LocationManager.getInstance()
                                .requestSingleUpdate(new LocationRequest.Companion.Builder()
                                                .setSingleShot(true)
                                                .build(),
                                        location -> {
                                            AppMethodBeat.i(78166);
                                            PrivateGroupActivity.this.privateGroupId = number;
                                            createPrivateGroup(number, (float) location.getLongitude(), (float) location.getLatitude());
                                            AppMethodBeat.o(78166);
                                        });
                    }
                    AppMethodBeat.o(78165);
                });
        AppMethodBeat.o(78141);
    }

    /**
     * Returns to the empty keypad state after a soft failure or denied permission, with no info
     * text.
     */
    private void reset() {
        AppMethodBeat.i(78144);
        private_group_info.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        resetAllNumView();
        view_num_keyboard.setAlpha(1f);
        initNumViews(true);
        AppMethodBeat.o(78144);
    }

    private void resetAllNumView() {
        AppMethodBeat.i(78156);
        resetNumView(private_group_num1, oval1);
        resetNumView(private_group_num2, oval2);
        resetNumView(private_group_num3, oval3);
        resetNumView(private_group_num4, oval4);
        AppMethodBeat.o(78156);
    }

    /**
     * An empty slot shows its placeholder oval and hides its digit; setNumber does the reverse.
     */
    private void resetNumView(TextView num, ImageView oval) {
        AppMethodBeat.i(78157);
        num.setText(null);
        num.setVisibility(View.INVISIBLE);
        oval.setVisibility(View.VISIBLE);
        AppMethodBeat.o(78157);
    }

    /**
     * Like reset, but the failure message stays visible in the error color.
     */
    private void setErrorView(String msg) {
        AppMethodBeat.i(78143);
        showInfo(true, msg);
        progressBar.setVisibility(View.GONE);
        resetAllNumView();
        view_num_keyboard.setAlpha(1f);
        initNumViews(true);
        AppMethodBeat.o(78143);
    }

    /**
     * isError picks the R06 color resource, otherwise M08.
     */
    private void showInfo(boolean isError, String msg) {
        AppMethodBeat.i(78151);
        private_group_info.setVisibility(View.VISIBLE);
        private_group_info.setTextColor(isError ? ContextCompat.getColor(getContext(), com.branoro.news.R.color.R06) : ContextCompat.getColor(getContext(), com.branoro.news.R.color.M08));
        private_group_info.setText(msg);
        AppMethodBeat.o(78151);
    }

    /**
     * Public entry for member-added events. Only events whose group id matches the typed number
     * reach the grid.
     */
    public void onMemberAdded(String groupId, String addedUid, String thirdPartyAppkey) {
        addMember(groupId, addedUid, thirdPartyAppkey);
    }

    /**
     * Before a location fix, privateGroupId is null, so the equality check matches only a null
     * group id.
     */
    private void addMember(String groupId, String addedUid, String thirdPartyAppkey) {
        AppMethodBeat.i(78168);
        if (TextUtils.equals(groupId, privateGroupId)) {
            OrganizationUser user = new OrganizationUser();
            user.setUid(addedUid);
            user.setAppkey(thirdPartyAppkey);
            userAdapter.add(user);
        }
        AppMethodBeat.o(78168);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }


    /**
     * Clears the last filled slot, searching from slot 4 down to slot 1. With every slot empty it
     * does nothing.
     */
    private class DelListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            AppMethodBeat.i(119245);
            if (!TextUtils.isEmpty(private_group_num4.getText())) {
                resetNumView(private_group_num4, oval4);
            } else if (!TextUtils.isEmpty(private_group_num3.getText())) {
                resetNumView(private_group_num3, oval3);
            } else if (!TextUtils.isEmpty(private_group_num2.getText())) {
                resetNumView(private_group_num2, oval2);
            } else if (!TextUtils.isEmpty(private_group_num1.getText())) {
                resetNumView(private_group_num1, oval1);
            }
            AppMethodBeat.o(119245);
        }
    }

    /**
     * Each tap fills the first empty slot with the tapped key's text; for example, with slots 1
     * and 2 filled, tapping "5" fills slot 3. Filling slot 4 triggers request. Once all four are
     * full, taps are ignored.
     */
    private class NumListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AppMethodBeat.i(49847);

            // Each digit key is a TextView whose text is its digit.
            String number = ((TextView) v).getText().toString();
            if (TextUtils.isEmpty(private_group_num1.getText())) {
                setNumber(private_group_num1, number, oval1);
            } else if (TextUtils.isEmpty(private_group_num2.getText())) {
                setNumber(private_group_num2, number, oval2);
            } else if (TextUtils.isEmpty(private_group_num3.getText())) {
                setNumber(private_group_num3, number, oval3);
            } else if (TextUtils.isEmpty(private_group_num4.getText())) {
                setNumber(private_group_num4, number, oval4);
                request();
            }
            AppMethodBeat.o(49847);
        }

        private void setNumber(TextView num, String number, ImageView oval) {
            AppMethodBeat.i(49849);
            num.setText(number);
            num.setVisibility(View.VISIBLE);
            oval.setVisibility(View.INVISIBLE);
            AppMethodBeat.o(49849);
        }
    }

    /**
     * Records the click event each time, but applies to join only if a creation succeeded.
     */
    private class EnterListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AppMethodBeat.i(61418);
            {
                DataRangers.Companion.clickButtonIntoGroupChat();
            }
            if (privateCreateResult != null) {
                applyPrivateGroup(privateCreateResult.getGroup_id());
            }

            AppMethodBeat.o(61418);
        }

    }


    /**
     * Backs the member grid with a list in display order and a LinkedHashSet that rejects
     * duplicates and keeps insertion order.
     */
    private class UserAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<OrganizationUser> data;
        private Set<OrganizationUser> set;

        private UserAdapter() {
            AppMethodBeat.i(102865);
            data = new ArrayList<>();
            set = new LinkedHashSet<>();
            AppMethodBeat.o(102865);
        }

        /**
         * Synchronized so event-driven adds update the list and set together. The new item is
         * reported at the last index; for example, going from 3 to 4 items gives index 3.
         */
        public synchronized void add(OrganizationUser user) {
            AppMethodBeat.i(102869);
            if (!set.contains(user)) {
                data.add(user);
                set.add(user);
                notifyItemInserted(getItemCount() - 1);
            }
            AppMethodBeat.o(102869);
        }

        @Override
        public int getItemCount() {
            AppMethodBeat.i(102874);
            int itemCount = data.size();
            AppMethodBeat.o(102874);
            return itemCount;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AppMethodBeat.i(102871);
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_private_group_user_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            AppMethodBeat.o(102871);
            return viewHolder;
        }

        /**
         * The new users are merged into the set, and the list is rebuilt in the set's order, so
         * existing members keep their positions and new ones follow. Null or empty input changes
         * nothing. The caller must notify the adapter itself.
         */
        public void setData(List<OrganizationUser> users) {
            AppMethodBeat.i(102868);
            if (users != null && !users.isEmpty()) {
                set.addAll(users);
                data.clear();
                data.addAll(set);
            }
            AppMethodBeat.o(102868);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            AppMethodBeat.i(102873);
            // The uid is shown until the contact info loads, and then the display name replaces
            // it.
            final BaseOrganizationUser user = data.get(position);
            holder.name.setText(user.getUid());
            GlideUtil.createContactHead(holder.icon, user.getUid());
            GlideUtil.loadContactInfo(new UserTarget<TextView>(holder.name) {
                @Override
                public void onResourceReady(@NonNull OrganizationUser resource, @Nullable Transition<? super OrganizationUser> transition) {
                    AppMethodBeat.i(111494);
                    holder.name.setText(OrgUtils.getShowName(resource));
                    AppMethodBeat.o(111494);
                }
            }, user.getEmpId(), user.getUid(), user.getAppkey());
            AppMethodBeat.o(102873);
        }
    }

    /**
     * Holds the avatar and name views looked up once from the item layout.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        private ViewHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(94342);
            icon = itemView.findViewById(com.branoro.wrap.R.id.icon_iv);
            name = itemView.findViewById(com.branoro.wrap.R.id.name_tv);
            AppMethodBeat.o(94342);
        }
    }

}
