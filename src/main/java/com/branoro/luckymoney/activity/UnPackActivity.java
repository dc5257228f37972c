/*
 * Shows the outcome of opening a red envelope identified by the rid and sendRecordId extras.
 * onCreate reads the Intent extras and binds the views, then afterViews starts a rob request at
 * once; useNewPay chooses the map-based new endpoint or the TreeMap-based old one. Every rob or
 * split reply goes to refreshView, which switches on its code to reveal one of three overlaid
 * panels (unpack, pack, overdue), show a wallet dialog, or open ShowActivity and finish. Tapping
 * the sticker starts a split; a code-14 split reply carrying a jid also posts an LMSplitEvent on
 * the default EventBus.
 */
package com.branoro.luckymoney.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarezo.util.TimeUtil;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.util.DeviceUtils;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.R2;
import com.branoro.luckymoney.bean.DialogBean;
import com.branoro.luckymoney.bean.LMBean;
import com.branoro.luckymoney.bean.LMRestHandlerBean;
import com.branoro.luckymoney.event.LMSplitEvent;
import com.branoro.luckymoney.exception.NewRobSpliteExeception;
import com.branoro.luckymoney.model.LMBase;
import com.branoro.luckymoney.model.LMSplitRedEnvelopeInfo;
import com.branoro.luckymoney.model.LMSplitResult;
import com.branoro.luckymoney.rest.request.RobRedEnvelopeRequest;
import com.branoro.luckymoney.rest.request.SplitRedEnvelopeRequest;
import com.branoro.luckymoney.type.LMType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class UnPackActivity extends AppCompatActivity {

    /**
     * Full-screen backdrop behind the panels; tapping it closes the screen through clickClose4, so
     * the panels above must absorb their own taps (see afterViews).
     */
    @BindView(R2.id.unpack_main_layout)
    View unpack_main_layout;
    /**
     * The three sibling panels; each refreshView branch that draws a panel makes exactly one of
     * unpack_layout, pack_layout and overdue_layout visible and hides the other two.
     */
    @BindView(R2.id.unpack_layout)
    View unpack_layout;
    @BindView(R2.id.overdue_layout)
    View overdue_layout;
    @BindView(R2.id.pack_layout)
    View pack_layout;
    @BindView(R2.id.unpack_who)
    ImageView unpack_who;
    @BindView(R2.id.unpack_name)
    TextView unpack_name;
    @BindView(R2.id.unpack_type)
    ImageView unpack_type;
    @BindView(R2.id.unpack_greeting)
    TextView unpack_greeting;
    @BindView(R2.id.pack_who)
    ImageView pack_who;
    @BindView(R2.id.overdue_who)
    ImageView overdue_who;
    @BindView(R2.id.pack_name)
    TextView pack_name;
    @BindView(R2.id.overdue_name)
    TextView overdue_name;
    @BindView(R2.id.pack_message)
    TextView pack_message;
    @BindString(R2.string.lm_luckymoney)
    String lm_luckymoney;

    /**
     * Both default to 0 when the extra is absent, and are then sent to the server as the string
     * "0".
     */
    private int rid;
    private int sendRecordId;
    private String sid;
    private String sendId;
    /**
     * Null when no "type" extra was passed; both comparisons in refreshView then fail, so the
     * code-10 group shows the pack panel and unpack_type stays hidden.
     */
    private LMType type;
    private String message;
    private String sendToName;

    /**
     * Last uid captured once in onCreate; sendChat puts this value into the event, not its own
     * parameter of the same name.
     */
    private String uid;
    private CommonApplication application;
    private LMRestHandlerBean lmRestHandlerBean;
    /**
     * Holds the rob subscriptions so onDestroy can cancel them before their callbacks touch views
     * of a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(69373);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lm_unpack);
        ButterKnife.bind(this);
        // All extras are read before afterViews, because the rob request sent from there reads rid
        // and sendRecordId.
        rid = getIntent().getIntExtra("rid", 0);
        sid = getIntent().getStringExtra("sid");
        sendRecordId = getIntent().getIntExtra("sendRecordId", 0);
        type = (LMType) getIntent().getSerializableExtra("type");
        message = getIntent().getStringExtra("message");
        sendId = getIntent().getStringExtra("sendId");
        sendToName = getIntent().getStringExtra("sendToName");
        // Requires the application object to be a CommonApplication; any other Application
        // subclass makes this cast throw ClassCastException.
        application = (CommonApplication) getApplicationContext();
        uid = CommonApplication.getApp().getLastUid();
        lmRestHandlerBean = LMRestHandlerBean.getInstance(this);
        // Must run after ButterKnife.bind, since afterViews uses the bound panel views.
        afterViews();
        AppMethodBeat.o(69373);
    }

    private void afterViews() {
        AppMethodBeat.i(69376);
        // Setting any listener, even null, makes a View clickable, so taps inside a panel are
        // consumed there instead of falling through to unpack_main_layout, which would close the
        // screen.
        unpack_layout.setOnClickListener(null);
        pack_layout.setOnClickListener(null);
        overdue_layout.setOnClickListener(null);
        // The rob request goes out as soon as the screen is created; until its reply arrives no
        // panel is revealed.
        handleRobRedEnvelope();
        AppMethodBeat.o(69376);
    }

    @Override
    protected void onPause() {
        AppMethodBeat.i(69377);
        super.onPause();
        AppMethodBeat.o(69377);
    }

    /**
     * The close buttons, the backdrop and the back key all end in finishNoAnim.
     */
    @OnClick(R2.id.unpack_close)
    void clickClose1() {
        AppMethodBeat.i(69385);
        finishNoAnim();
        AppMethodBeat.o(69385);
    }

    @OnClick(R2.id.pack_close)
    void clickClose2() {
        AppMethodBeat.i(69386);
        finishNoAnim();
        AppMethodBeat.o(69386);
    }

    @OnClick(R2.id.overdue_close)
    void clickClose3() {
        AppMethodBeat.i(69388);
        finishNoAnim();
        AppMethodBeat.o(69388);
    }

    @OnClick(R2.id.unpack_main_layout)
    void clickClose4() {
        AppMethodBeat.i(69390);
        finishNoAnim();
        AppMethodBeat.o(69390);
    }

    /**
     * Sticker on the unpack panel; each tap sends a split request, and the binding's debouncing
     * listener keeps one double tap from sending two.
     */
    @OnClick(R2.id.unpack_sticker)
    void clickSticker() {
        AppMethodBeat.i(69393);
        handleSplitRedEnvelope();
        AppMethodBeat.o(69393);
    }

    /**
     * Also called directly from refreshView, not only on click: it opens ShowActivity for this rid
     * and finishes this screen.
     */
    @OnClick(R2.id.unpack_read)
    void clickUnPackRead() {
        AppMethodBeat.i(69395);
        Intent intent = new Intent(this, ShowActivity.class);
        intent.putExtra("rid", rid);
        startActivity(intent);
        finishNoAnim();
        AppMethodBeat.o(69395);
    }

    /**
     * Same effect as clickUnPackRead; refreshView calls it for codes 14, 15 and any unlisted code.
     */
    @OnClick(R2.id.pack_read)
    void clickPackRead() {
        AppMethodBeat.i(69398);
        Intent intent = new Intent(this, ShowActivity.class);
        intent.putExtra("rid", rid);
        startActivity(intent);
        finishNoAnim();
        AppMethodBeat.o(69398);
    }

    /**
     * overridePendingTransition(0, 0) after finish turns off the exit animation, so the overlay
     * disappears instantly.
     */
    private void finishNoAnim() {
        AppMethodBeat.i(69399);
        finish();
        overridePendingTransition(0, 0);
        AppMethodBeat.o(69399);
    }

    /**
     * The loading dialog shown here is hidden in every success and error callback of both rob
     * paths.
     */
    private void handleRobRedEnvelope() {
        AppMethodBeat.i(69400);
        DialogBean.getInstance().showLoading(this);
        RobRedEnvelopeRequest request = new RobRedEnvelopeRequest();
        request.setJid(CommonApplication.getApp().getLastUid());
        request.setRid(String.valueOf(rid));
        request.setSendRecordId(String.valueOf(sendRecordId));
        // This TreeMap is used only by oldRob; newRob builds its own parameters with
        // createRobAndSplitMap.
        TreeMap<String, String> params = LMBean.getInstance(this).createTreeMap(request);
        if (LMBean.getInstance(getBaseContext()).useNewPay()) {
            newRob();
        } else {
            oldRob(params);
        }
        AppMethodBeat.o(69400);
    }

    /**
     * Shared by newRob and newSplit. The six entries are rid, the current uid, local IP, the
     * Settings ANDROID_ID value under the key "imei", MAC address and sendRecordId; numeric ids
     * become decimal strings, for example rid 0 becomes "0".
     */
    private Map<String, String> createRobAndSplitMap() {
        AppMethodBeat.i(69401);
        Map<String, String> map = new HashMap<>(6);
        map.put("rid", String.valueOf(rid));
        map.put("uid", CommonApplication.getApp().getLastUid());
        map.put("ip", DeviceUtils.getLocalIpAddress());
        map.put("imei", Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        map.put("mac", DeviceUtils.getMacAddres());
        map.put("sendRecordId", String.valueOf(sendRecordId));
        AppMethodBeat.o(69401);
        return map;
    }

    private void newRob() {
        AppMethodBeat.i(69402);
        // Starts a timer keyed by this class and "newRob"; only the error handler reads it back
        // through endRecording.
        TimeUtil.startRecording(getClass(), "newRob");
        // The request runs on a new thread and both callbacks run on the main thread, where they
        // may touch views and dialogs.
        disposables.add(LMBean.getInstance(this).getRestClient().redpackRob(createRobAndSplitMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LMBase>() {
                               @Override
                               public void accept(final LMBase result) throws Exception {
                                   AppMethodBeat.i(71347);
                                   DialogBean.getInstance().hideLoading();
                                   // A null uid means a code-14 rob reply never posts a split
                                   // event; only split replies pass a jid.
                                   refreshView(result, null);
                                   AppMethodBeat.o(71347);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                AppMethodBeat.i(71879);
                                DialogBean.getInstance().hideLoading();
                                throwable.printStackTrace();
                                Toast.makeText(UnPackActivity.this, getString(R.string.lm_grab_fail), Toast.LENGTH_SHORT).show();
                                // Elapsed time goes into the cause text of the reported error, for
                                // example 350 gives "Luckymoney: redpack/rob 350ms".
                                String causeMessage = "Luckymoney: redpack/rob " + TimeUtil.endRecording(UnPackActivity.this.getClass(), "newRob") + "ms";
                                CommonApplication.getApp().reportError(new NewRobSpliteExeception(throwable.getMessage(), new Throwable(causeMessage)));
                                // On any failure the user gets a toast and the screen closes
                                // instead of staying without a panel.
                                finishNoAnim();
                                AppMethodBeat.o(71879);
                            }
                        }));
        AppMethodBeat.o(69402);
    }

    @Deprecated
    private void oldRob(Map<String, String> parameters) {
        AppMethodBeat.i(69403);
        disposables.add(LMBean.getInstance(this).getRestClient().robRedEnvelope(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LMBase>() {
                               @Override
                               public void accept(final LMBase result) throws Exception {
                                   AppMethodBeat.i(74046);
                                   DialogBean.getInstance().hideLoading();
                                   refreshView(result, null);
                                   AppMethodBeat.o(74046);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                AppMethodBeat.i(76335);
                                DialogBean.getInstance().hideLoading();
                                Toast.makeText(UnPackActivity.this, getString(R.string.lm_grab_fail), Toast.LENGTH_SHORT).show();
                                finishNoAnim();
                                AppMethodBeat.o(76335);
                            }
                        }));
        AppMethodBeat.o(69403);
    }

    /**
     * Entered only from clickSticker; useNewPay again decides which endpoint handles the split.
     */
    private void handleSplitRedEnvelope() {
        AppMethodBeat.i(69404);
        DialogBean.getInstance().showLoading(this);
        if (LMBean.getInstance(getBaseContext()).useNewPay()) {
            newSplit();
        } else {
            oldSplit();
        }
        AppMethodBeat.o(69404);
    }

    private void oldSplit() {
        AppMethodBeat.i(69405);
        // showLoading was already called by handleSplitRedEnvelope, so on this path it is called
        // twice before hideLoading.
        DialogBean.getInstance().showLoading(this);
        SplitRedEnvelopeRequest request = new SplitRedEnvelopeRequest();
        request.setJid(CommonApplication.getApp().getLastUid());
        request.setRid(String.valueOf(rid));
        LMBean.getInstance(this).getRestClient().splitRedEnvelope(LMBean.getInstance(this).createTreeMap(request))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LMSplitRedEnvelopeInfo>() {
                               @Override
                               public void accept(final LMSplitRedEnvelopeInfo result) throws Exception {
                                   AppMethodBeat.i(70700);
                                   DialogBean.getInstance().hideLoading();
                                   // The jid from the reply, if any, becomes the recipient passed
                                   // to sendChat when refreshView sees code 14.
                                   refreshView(result, result.getData() != null ? result.getData().getJid() : null);
                                   AppMethodBeat.o(70700);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                AppMethodBeat.i(72767);
                                DialogBean.getInstance().hideLoading();
                                finishNoAnim();
                                AppMethodBeat.o(72767);
                            }
                        });
        AppMethodBeat.o(69405);
    }

    private void newSplit() {
        AppMethodBeat.i(69406);
        SplitRedEnvelopeRequest request = new SplitRedEnvelopeRequest();
        request.setJid(CommonApplication.getApp().getLastUid());
        request.setRid(String.valueOf(rid));
        // Timer keyed by "newSplit", read back only when the split fails.
        TimeUtil.startRecording(getClass(), "newSplit");
        LMBean.getInstance(this).getRestClient().redpackSplit(createRobAndSplitMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LMSplitResult>() {
                               @Override
                               public void accept(final LMSplitResult result) throws Exception {
                                   AppMethodBeat.i(77031);
                                   DialogBean.getInstance().hideLoading();
                                   refreshView(result, result.getData() != null ? result.getData().getJid() : null);
                                   AppMethodBeat.o(77031);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                AppMethodBeat.i(69883);
                                DialogBean.getInstance().hideLoading();
                                // Same cause format as newRob, for example "Luckymoney:
                                // redpack/split 350ms"; unlike the rob failure, no toast is shown
                                // before the screen closes.
                                String causeMessage = "Luckymoney: redpack/split " + TimeUtil.endRecording(UnPackActivity.this.getClass(), "newSplit") + "ms";
                                CommonApplication.getApp().reportError(new NewRobSpliteExeception(throwable.getMessage(), new Throwable(causeMessage)));
                                finishNoAnim();
                                AppMethodBeat.o(69883);
                            }
                        });
        AppMethodBeat.o(69406);
    }

    /**
     * Posts an LMSplitEvent on the default EventBus: the parameter uid (the jid from the split
     * reply) becomes sendToId, while the uid field set in onCreate becomes the event's uid, and
     * the split id and name are read fresh from the application.
     */
    private void sendChat(String uid) {
        AppMethodBeat.i(69407);
        LMSplitEvent event = new LMSplitEvent();
        event.setSid(sid);
        event.setUid(this.uid);
        event.setRid(String.valueOf(rid));
        event.setSendToId(uid);
        event.setSendToName(sendToName);
        event.setSplitId(CommonApplication.getApp().getLastUid());
        event.setSplitName(CommonApplication.getApp().getLastName());
        EventBus.getDefault().post(event);
        AppMethodBeat.o(69407);
    }

    /**
     * Dispatches on the server code; uid is non-null only when called after a split. Branches that
     * open ShowActivity or the dialog leave the screen through finishNoAnim; the panel branches
     * leave it open for the user.
     */
    private void refreshView(LMBase base, String uid) {
        AppMethodBeat.i(69410);
        switch (base.getCode()) {
            // Opens ShowActivity first, then posts the split event when a jid came back; for
            // example a split reply with code 14 and jid "u1" posts an event whose sendToId is
            // "u1".
            case 14: {
                clickPackRead();
                if (!TextUtils.isEmpty(uid)) {
                    sendChat(uid);
                }
                break;
            }
            case 15: {
                clickPackRead();
                break;
            }
            // For a Direct envelope these codes go straight to ShowActivity; otherwise the pack
            // panel shows the sender and the status text that lmRestHandlerBean maps from this
            // code.
            case 10:
            case 13:
            case 16:
            case 40001: {
                if (type == LMType.Direct) {
                    clickUnPackRead();
                } else {
                    unpack_main_layout.setBackgroundResource(R.color.black_transparent);
                    overdue_layout.setVisibility(View.GONE);
                    unpack_layout.setVisibility(View.GONE);
                    pack_layout.setVisibility(View.VISIBLE);
                    application.loadHeadImage(pack_who, sendId, "");
                    pack_name.setText(application.getNickName(sendId));
                    pack_message.setText(lmRestHandlerBean.getStatusMsg(base.getCode()));
                }
                break;
            }
            // Reveals the unpack panel with the sender's avatar and the lm_come_from text
            // formatted with the sender's nickname.
            case 11:
            case 12: {
                unpack_main_layout.setBackgroundResource(R.color.black_transparent);
                unpack_layout.setVisibility(View.VISIBLE);
                pack_layout.setVisibility(View.GONE);
                overdue_layout.setVisibility(View.GONE);
                application.loadHeadImage(unpack_who, sendId, "");
                unpack_name.setText(String.format(getString(R.string.lm_come_from), application.getNickName(sendId)));
                // The type badge is shown only for LMType.Lucky.
                unpack_type.setVisibility(type== LMType.Lucky ? View.VISIBLE:View.GONE);
                unpack_greeting.setText(message);
                break;
            }
            // Reveals the overdue panel, again with the sender's avatar and formatted name.
            case 17: {
                unpack_main_layout.setBackgroundResource(R.color.black_transparent);
                overdue_layout.setVisibility(View.VISIBLE);
                unpack_layout.setVisibility(View.GONE);
                pack_layout.setVisibility(View.GONE);
                application.loadHeadImage(overdue_who, sendId, "");
                overdue_name.setText(String.format(getString(R.string.lm_come_from), application.getNickName(sendId)));
                break;
            }
            // The dialog text is the code in brackets followed by the server message, for example
            // "[40102] " plus getMsg(); either button closes the screen, the positive one after
            // opening the wallet.
            case 40102: {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.lm_tip)
                        .setMessage("[" + base.getCode() + "] " + base.getMsg())
                        .setPositiveButton(R.string.lm_go_to_wallet, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                AppMethodBeat.i(76293);
                                LMBean.getInstance(getBaseContext()).openWallet();
                                finishNoAnim();
                                AppMethodBeat.o(76293);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                AppMethodBeat.i(73875);
                                finishNoAnim();
                                AppMethodBeat.o(73875);
                            }
                        }).create().show();
                break;
            }
            // Any other code, including ones not listed above, falls back to ShowActivity.
            default: {
                clickPackRead();
                break;
            }
        }
        AppMethodBeat.o(69410);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(69411);
        // Disposing here cancels any rob request still in flight so its callback cannot run after
        // the activity is destroyed.
        disposables.dispose();
        super.onDestroy();
        AppMethodBeat.o(69411);
    }

    /**
     * Overridden so that back also closes without an exit animation.
     */
    @Override
    public void onBackPressed() {
        AppMethodBeat.i(69412);
        finishNoAnim();
        AppMethodBeat.o(69412);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

}
