/*
 * Runs the settings screen for a one-to-one chat, identified by the sid, uid, name and fApp intent
 * extras read in onCreate. It shows the other user's name, which can pass through an aspect that
 * masks it. It also shows their avatar and their position, which is loaded asynchronously into
 * theOther. A sticky switch mirrors the stored session's top flag and writes user changes back off
 * the main thread. Buttons open the contact card, a group chooser seeded with this user, the
 * roaming history, a local-message clear, and a complaint form. IntentBuilder writes the extras
 * under the same keys that onCreate reads.
 */
package com.drarezo.session.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarezo.aop.CustomAspect;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.contacts.choose.SelectedViewModel;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.me.activity.FeedbackActivity;
import com.drarezo.session.roaming.RoamingIndexActivity;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.datarangers.DataRangers;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;
import com.branoro.utils.AvChatUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * As a UserAppAccess observer, refreshAccess updates the create-group button according to the
 * current group access.
 */
public class V5ChatSettingActivity extends McBaseActivity implements UserAppAccess.Observer {

    /**
     * These keys are read in onCreate and written by IntentBuilder. Code that builds an intent by
     * hand must use them.
     */
    public static final String UID_EXTRA = "uid";
    public static final String NAME_EXTRA = "name";
    public static final String SID_EXTRA = "sid";
    public static final String FAPP_EXTRA = "fApp";

    @BindView(com.branoro.wrap.R.id.avatar)
    ImageView avatar;

    @BindView(R.id.name)
    TextView nameTv;
    @BindView(com.branoro.wrap.R.id.description)
    TextView description;
    @BindView(R.id.link_app_img)
    ImageView linkAppImg;
    @BindView(com.branoro.wrap.R.id.arrow)
    ImageView arrow;
    @BindView(R.id.create_group_btn)
    View createGroupBtn;
    @BindView(R.id.history_tv)
    TextView historyTv;
    @BindView(R.id.clear_local_tv)
    TextView clearLocalTv;
    private String sid;
    private String uid;
    private OrganizationUser theOther;
    private String name;
    private String appkey;
    @BindView(R.id.sticky_switch)
    Switch stickySwitch;
    /**
     * While this is true, the next sticky change skips its analytics event and its write. The listener resets it
     * to false after every change.
     */
    private boolean stickySwitchIsChecked = false;

    /**
     * Entry point for launching this screen; chain the setters, then call get or start.
     */
    public static IntentBuilder intent(Context context) {
        AppMethodBeat.i(30480);
        IntentBuilder intentBuilder = new IntentBuilder(context);
        AppMethodBeat.o(30480);
        return intentBuilder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(30473);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_chat_setting);
        // Binding must follow setContentView, because ButterKnife searches the content hierarchy.
        // Every @BindView field is null until this line runs.
        ButterKnife.bind(this);

        historyTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.p_contacts_right_arrow_icon), null);
        clearLocalTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.p_contacts_right_arrow_icon), null);

        // Any missing extra comes back as null, and nothing below checks for it.
        sid = getIntent().getStringExtra(SID_EXTRA);
        uid = getIntent().getStringExtra(UID_EXTRA);
        name = getIntent().getStringExtra(NAME_EXTRA);
        appkey = getIntent().getStringExtra(FAPP_EXTRA);

        // The name goes through chatSettingName, so the shown text may be "***" rather than the
        // name extra.
        nameTv.setText(chatSettingName(appkey, name));
        UserAppAccess.addObserver(getLifecycle(), this);
        ((View) avatar.getParent()).setOnClickListener(v -> {
            AppMethodBeat.i(30502);
            Intent userIntent = new Intent(getContext(), V5VCardActivity.class);
            userIntent.putExtra("uid", uid);
            userIntent.putExtra("appkey", appkey);
            startActivity(userIntent);

            // 数据统计
            DataRangers.Companion.clickButtonPersonalSetting();
            AppMethodBeat.o(30502);
        });

        AvChatUtil.otherAppUserIcon(linkAppImg, appkey);
        GlideUtil.createContactHead(avatar, uid, appkey);

        // This must run after sid is read above, because the session query and the listener both
        // use sid.
        refreshStickySwitch();

        // The lookup runs on the io scheduler and delivers on the main thread. It is bound to the
        // lifecycle, so the callbacks stop once the activity goes away. On failure nothing
        // changes: description keeps its layout text and theOther stays null.
        Organization.getInstance(getContext()).getUser(OrgRequestHeaderBuilder.min(), uid, appkey)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrgObserver<OrganizationUser>(getContext()) {
                    @Override
                    public void onSuccess(OrganizationUser result) throws Exception {
                        AppMethodBeat.i(100061);
                        theOther = result;
                        description.setText(result.getPositionname());
                        AppMethodBeat.o(100061);
                    }


                    @Override
                    public void onFailed(Throwable e) {

                    }
                });

        createGroupBtn.setOnClickListener(v -> {
            AppMethodBeat.i(30501);
            DataRangers.Companion.clickButtonCommonGroup();

            // When the lookup failed or has not returned yet, a user is built from the extras
            // instead. The chooser still gets the other party preselected, but without a position.
            if (theOther == null) {
                theOther = new OrganizationUser();
                theOther.setUid(uid);
                theOther.setAppkey(appkey);
                theOther.setCn(name);
            }
            UserSelectedItem item = new UserSelectedItem(theOther);
            ArrayList itemList = new ArrayList<>(2);
            itemList.add(item);
            SelectedViewModel selectedViewModel = SelectedViewModel.Companion.attachViewModelProvider(getActivity());
            // The other user is put into the activity's SelectedViewModel before ChooseActivity
            // starts.
            selectedViewModel.setSelectedItems(itemList, false);
            ChooseActivity.intent(getActivity())
                    .actionType(4)
                    .forceMulti(true)
                    .from("chat")
                    .supportCustomerTitle(true)
                    .start();
            AppMethodBeat.o(30501);
        });
        AppMethodBeat.o(30473);
    }

    @OnClick(R.id.history_tv)
    public void clickHistory(View view) {
        AppMethodBeat.i(30475);
        DataRangers.Companion.clickButtonRoamMessage();
        // Copying this screen's own intent carries the sid, uid, name and fApp extras over to
        // RoamingIndexActivity. Only the component and extra_type change.
        Intent intent = new Intent(getIntent());
        intent.setComponent(new ComponentName(getContext(), RoamingIndexActivity.class));
        intent.putExtra("extra_type", 254);
        startActivity(intent);
        AppMethodBeat.o(30475);
    }

    @OnClick(R.id.clear_local_tv)
    public void clickClear(View view) {
        AppMethodBeat.i(30477);
        DataRangers.Companion.clickButtonClearLocalChatRecord();
        // The clear happens only through the positive button. The negative button has a null
        // listener, so it just dismisses the dialog.
        McDialogFragment.newInstance(
                new AlertDialog.Builder(this).setMessage(R.string.p_session_group_setting_clear_history).setPositiveButton(R.string.p_session_group_setting_delete_comfirm, (dialog, position) -> {
                    AppMethodBeat.i(30482);
                    // The clear runs on the io scheduler inside doOnNext, before the subscriber
                    // shows the toast. If clear throws, the chain errors and no toast is shown.
                    Observable.just(sid)
                            .subscribeOn(Schedulers.io())
                            .compose(bindToLifecycle())
                            .doOnNext(sid -> {
                                AppMethodBeat.i(30485);
                                MessageManagerAccessor.getMessageManager().clear(sid);
                                AppMethodBeat.o(30485);
                            })
                            .subscribe(sid -> {
                                AppMethodBeat.i(30483);
                                ToastUtils.showShort(getContext(), R.string.chat_setting_finish_delete);
                                AppMethodBeat.o(30483);
                            });
                    AppMethodBeat.o(30482);
                }).setNegativeButton(com.branoro.wrap.R.string.cancel, null).create()
        ).show(getSupportFragmentManager());
        AppMethodBeat.o(30477);
    }

    @OnClick(R.id.complaint_tv)
    public void clickComplaint(View view) {
        AppMethodBeat.i(30478);
        Intent intent = new Intent(this, FeedbackActivity.class);
        intent.putExtra(FeedbackActivity.FEEDBACK_TYPE, "complaint");
        startActivity(intent);
        AppMethodBeat.o(30478);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_session_chat_setting;
    }

    @Override
    public void refreshAccess() {
        AppMethodBeat.i(30479);
        // GONE rather than INVISIBLE, so a user without group access does not see an empty gap
        // where the button was.
        createGroupBtn.setVisibility(UserAppAccess.hasGroupAccess() ? View.VISIBLE : View.GONE);
        AppMethodBeat.o(30479);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Reads the session's top flag off the main thread and applies it to the switch. Then it
     * installs the listener that turns user toggles into writes.
     */
    private void refreshStickySwitch() {
        AppMethodBeat.i(30474);
        Observable.just(sid)
                .map(sid -> {
                    AppMethodBeat.i(30498);
                    IMSession session = SessionManagerAccessor.getSessionManager().query(sid);
                    // A sid with no stored session counts as not sticky, so the switch shows off.
                    Boolean result = session != null && session.isTop();
                    AppMethodBeat.o(30498);
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(session -> {
                    AppMethodBeat.i(30496);
                    // Example: the switch shows off and the stored session is top. The flag
                    // becomes true, and setChecked(true) fires the listener, which sees the flag,
                    // resets it and returns, so the restored state is neither logged nor written
                    // back. If the values already match, setChecked fires no listener
                    // (CompoundButton notifies only on a change), and the flag stays false.
                    stickySwitchIsChecked = stickySwitch.isChecked() != session;
                    stickySwitch.setChecked(session);
                    AppMethodBeat.o(30496);
                });


        // The listener is installed right away, before the async query delivers, so it does
        // receive the programmatic setChecked above. That is why the flag exists.
        stickySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppMethodBeat.i(30489);
            if (stickySwitchIsChecked) {
                stickySwitchIsChecked = false;
                AppMethodBeat.o(30489);
                return;
            }
            // Records the new state in analytics, with one of two fixed labels for on and off.
            DataRangers.Companion.clickButtonTopChatSetting(isChecked ? "开启" : "关闭");
            stickySwitchIsChecked = false;
            // subscribeOn puts the session query and write on the io scheduler. With no observeOn,
            // notifyChanged also runs on that thread.
            Observable.just(isChecked)
                    .subscribeOn(Schedulers.io())
                    .map(stick -> {
                        AppMethodBeat.i(30494);
                        IMSession session = SessionManagerAccessor.getSessionManager().query(sid);
                        // With no stored session for sid, one is created for the other user of
                        // this chat. It is marked shown, with unread set to 0 and the top flag taken
                        // from the switch. Otherwise only the top flag is toggled.
                        if (session == null) {
                            SessionManagerAccessor.getSessionManager().createWithLatestMessage(IMSession.builder()
                                    .sid(sid)
                                    .last(IMTime.currentTimeMillis())
                                    .serviceNo("")
                                    .isShown(true)
                                    .isTop(stick)
                                    .uid(uid)
                                    .name(name)
                                    .extra("clear")
                                    .unread(0));
                            // Querying again returns the stored session object, not the builder,
                            // for notifyChanged to use.
                            session = SessionManagerAccessor.getSessionManager().query(sid);
                        } else {
                            SessionManagerAccessor.getSessionManager().toggleTopSession(session.getSid(), stick);
                        }
                        AppMethodBeat.o(30494);
                        // Returns the stored session; a newly created one is queried again.
                        return session;
                    }).compose(bindToLifecycle())
                    .doOnNext(IMSession::notifyChanged)
                    .subscribe();
            AppMethodBeat.o(30489);
        });
        AppMethodBeat.o(30474);

    }

    // Unadvised body of chatSettingName
    private static final String chatSettingNameBody(V5ChatSettingActivity activity, String appKey, String name, JoinPoint joinPoint) {
        // Ignores appKey and returns the name unchanged.
        return name;
    }

    static {
        // Runs once, when the class loads, so the static join-point part exists before the first
        // chatSettingName call.
        AppMethodBeat.i(30504);
        initChatSettingNameJoinPoint();
        AppMethodBeat.o(30504);
    }

    /**
     * Declared after the static block and without an initializer, so the value assigned in that
     * block is kept. Giving this field an initializer would overwrite that value with the
     * initializer's.
     */
    private static JoinPoint.StaticPart chatSettingNameJoinPoint;

    private static void initChatSettingNameJoinPoint() {
        AppMethodBeat.i(30510);
        Factory factory = new Factory("V5ChatSettingActivity.java", V5ChatSettingActivity.class);
        // The signature describes a private method (2 is Modifier.PRIVATE) named chatSettingName
        // on this class, taking two Strings named appKey and name and returning String. It has to
        // match the real method for the join point's reflection data to be correct.
        chatSettingNameJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "chatSettingName", "com.drarezo.session.setting.V5ChatSettingActivity", "java.lang.String:java.lang.String", "appKey:name", "", "java.lang.String"), 302);
        AppMethodBeat.o(30510);
    }

    // Around advice: masks the name with "***" when CustomAspect accepts the app key
    private static final String chatSettingNameAdvice(V5ChatSettingActivity myObj, String appKey, String name, JoinPoint joinPoint, CustomAspect aspect, ProceedingJoinPoint pj) {
        AppMethodBeat.i(30507);
        // The arguments are read from the join point rather than from the parameters. Because
        // makeJP received appKey and name in that order, index 0 is the app key and index 1 is the
        // name.
        String p1 = (String) pj.getArgs()[0];
        String p2 = (String) pj.getArgs()[1];
        String result = p2;
        if (CustomAspect.ajc$inlineAccessMethod$com_drarezo_aop_CustomAspect$com_drarezo_aop_CustomAspect$isMideaUser(aspect, p1)) {
            result = "***";
        }
        AppMethodBeat.o(30507);
        return result;
    }

    @McAspect
    private String chatSettingName(String appKey, String name) {
        AppMethodBeat.i(30481);
        // A new join point is built on every call, with this as both the this object and the
        // target. The advice is then called directly with the CustomAspect singleton, and its
        // return value becomes the displayed name.
        JoinPoint makeJP = Factory.makeJP(chatSettingNameJoinPoint, this, this, appKey, name);
        String chatSettingNameAdvice = chatSettingNameAdvice(this, appKey, name, makeJP, CustomAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
        AppMethodBeat.o(30481);
        return chatSettingNameAdvice;
    }


    /**
     * Builds the launch intent for this screen.
     */
    public static class IntentBuilder {
        private Intent intent;
        private Context context;

        private IntentBuilder(Context context) {
            AppMethodBeat.i(108564);
            this.context = context;
            // Each setter adds one extra to this single Intent and returns the builder, so calls
            // can be chained in any order. get returns the same instance, so setters called after
            // get still change it.
            intent = new Intent(context, V5ChatSettingActivity.class);
            AppMethodBeat.o(108564);
        }

        public IntentBuilder sid(String sid) {
            AppMethodBeat.i(108567);
            intent.putExtra(SID_EXTRA, sid);
            AppMethodBeat.o(108567);
            return this;
        }

        public IntentBuilder uid(String uid) {
            AppMethodBeat.i(108570);
            intent.putExtra(UID_EXTRA, uid);
            AppMethodBeat.o(108570);
            return this;
        }

        public IntentBuilder name(String name) {
            AppMethodBeat.i(108573);
            intent.putExtra(NAME_EXTRA, name);
            AppMethodBeat.o(108573);
            return this;
        }

        public IntentBuilder appkey(String appkey) {
            AppMethodBeat.i(108575);
            intent.putExtra(FAPP_EXTRA, appkey);
            AppMethodBeat.o(108575);
            return this;
        }

        public Intent get() {
            return intent;
        }

        public void start() {
            AppMethodBeat.i(108576);
            // Launches from the context given to intent(). A non-Activity context needs
            // FLAG_ACTIVITY_NEW_TASK, which this builder does not add.
            context.startActivity(intent);
            AppMethodBeat.o(108576);
        }

    }

}
