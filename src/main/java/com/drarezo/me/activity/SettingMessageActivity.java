/*
 * Shows the message notification settings screen and saves each switch change to the shared
 * SettingBean singleton. onCreate binds the option views and sets their checked states from the
 * cached client settings. It then registers this activity as the change listener for five
 * switches. The main notice switch drives enableResetView, which shows or hides the dependent
 * options. setNotificationSettingVisible then chooses, by Android version, between the system
 * channel entry and the separate sound and vibration switches.
 */
package com.drarezo.me.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.im.api.model.CacheInfo;
import com.drarezo.notification.V5NotificationHelper;
import com.drarezo.widget.SettingOptionView;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.SettingBean;
import com.branoro.connect.R;

import io.reactivex.Observable;

public class SettingMessageActivity extends McBaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.message_notice_option)
    SettingOptionView messageNoticeOption;
    @BindView(R.id.message_show_option)
    SettingOptionView messageShowOption;
    @BindView(R.id.message_harass_option)
    SettingOptionView messageHarassOption;
    @BindView(R.id.message_voice_option)
    SettingOptionView messageVoiceOption;
    @BindView(R.id.message_vibration_option)
    SettingOptionView messageVibrationOption;
    @BindView(R.id.message_sys_option)
    SettingOptionView messageSysOption;

    /**
     * The preview and do-not-disturb options are shown only while message notifications are on.
     * The same on/off is then passed on for the sound, vibration and system entries.
     */
    private void enableResetView(boolean enable) {
        AppMethodBeat.i(74047);
        if (enable) {
            messageShowOption.setVisibility(View.VISIBLE);
            messageHarassOption.setVisibility(View.VISIBLE);
        } else {
            messageShowOption.setVisibility(View.GONE);
            messageHarassOption.setVisibility(View.GONE);
        }
        setNotificationSettingVisible(enable);
        AppMethodBeat.o(74047);
    }

    private void setNotificationSettingVisible(boolean visible) {
        AppMethodBeat.i(74050);
        if (visible) {
            // From Android 8.0 (API 26), sound and vibration belong to the notification channel,
            // so only the system channel entry is shown there. On older versions the two in-app
            // switches replace it. For example, notifications on at API 25 gives voice and
            // vibration VISIBLE and system GONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                messageSysOption.setVisibility(View.VISIBLE);
                messageVoiceOption.setVisibility(View.GONE);
                messageVibrationOption.setVisibility(View.GONE);
            } else {
                messageSysOption.setVisibility(View.GONE);
                messageVoiceOption.setVisibility(View.VISIBLE);
                messageVibrationOption.setVisibility(View.VISIBLE);
            }
        } else {
            // With notifications off, all three are hidden whatever the version.
            messageSysOption.setVisibility(View.GONE);
            messageVoiceOption.setVisibility(View.GONE);
            messageVibrationOption.setVisibility(View.GONE);
        }
        AppMethodBeat.o(74050);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        AppMethodBeat.i(74051);
        // The callback receives the inner CompoundButton, so the option is found by its parent's
        // id. This needs the button to sit directly inside the SettingOptionView that carries the
        // option id. Ids not listed here, such as the system entry, fall through with no effect.
        switch (((View) buttonView.getParent()).getId()) {
            case R.id.message_notice_option:
                SettingBean.getInstance().setMessageNotify(isChecked);
                // The setting is saved before the dependent options are shown or hidden.
                enableResetView(isChecked);
                break;
            case R.id.message_show_option:
                // No scheduler is applied, so the callable runs on this thread when subscribe is
                // called. The returned value is never read, because subscribe is given no
                // consumer.
                Observable.fromCallable(() -> {
                    AppMethodBeat.i(74053);
                    SettingBean.getInstance().setMessagePlain(isChecked);
                    AppMethodBeat.o(74053);
                    return true;
                })
                        .compose(bindToLifecycle())
                        .subscribe();

                break;
            case R.id.message_harass_option:
                Observable.fromCallable(() -> {
                    AppMethodBeat.i(74052);
                    // Checked calls the no-argument setMuteTime; unchecked passes 0 and 0.
                    if (isChecked) {
                        SettingBean.getInstance().setMuteTime();
                    } else {
                        SettingBean.getInstance().setMuteTime(0, 0);
                    }
                    AppMethodBeat.o(74052);
                    return true;
                })
                        .compose(bindToLifecycle())
                        .subscribe();
                break;
            case R.id.message_voice_option:
                // Sound and vibration are saved directly, without the Observable wrapper used
                // above.
                SettingBean.getInstance().setMessageVoice(isChecked);
                break;
            case R.id.message_vibration_option:
                SettingBean.getInstance().setMessageVibrate(isChecked);
                break;
        }
        AppMethodBeat.o(74051);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(74043);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_message);
        ButterKnife.bind(this);
        // The cached client settings may be null, and then preview and do-not-disturb default to
        // checked. A null push_plain counts as unchecked.
        CacheInfo cacheInfo = SettingBean.getInstance().getClientCache();
        if (cacheInfo != null) {
            messageShowOption.setChecked(cacheInfo.getPush_plain() != null && cacheInfo.getPush_plain());
            messageHarassOption.setChecked(cacheInfo.isSetMuteStartEndTime());
        } else {
            messageShowOption.setChecked(true);
            messageHarassOption.setChecked(true);
        }
        messageVoiceOption.setChecked(SettingBean.getInstance().isMessageVoiceEnableByCacheInfo());
        messageVibrationOption.setChecked(SettingBean.getInstance().isMessageVibrateEnableByCacheInfo());

        boolean isEnable = SettingBean.getInstance().isNotifyMessageEnableByCacheInfo();
        messageNoticeOption.setChecked(isEnable);
        // Every checked state is set before any listener is attached. This keeps the stored values
        // from being written back through onCheckedChanged while the views are filled in.
        messageNoticeOption.setOnCheckedChangeListener(this);
        messageShowOption.setOnCheckedChangeListener(this);
        messageHarassOption.setOnCheckedChangeListener(this);
        messageVoiceOption.setOnCheckedChangeListener(this);
        messageVibrationOption.setOnCheckedChangeListener(this);
        // Applies the starting visibility here, because onCheckedChanged only does this on later
        // toggles of the notice switch.
        enableResetView(isEnable);
        // The system entry uses a click listener instead of the checked listener. It opens the
        // platform settings for the message notification channel.
        messageSysOption.setOnClickListener(view -> {
            AppMethodBeat.i(74054);
            V5NotificationHelper.Companion.getInstance(getContext()).openChannelSetting(V5NotificationHelper.Companion.getMsgChannelId(getContext()));
            AppMethodBeat.o(74054);
        });
        AppMethodBeat.o(74043);
    }

    @Override
    public int getActionBarTitle() {
        // String resource id shown as the action bar title.
        return R.string.setting_new_msg;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The superclass runs first, then the focus change is reported to AppMethodBeat.
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
