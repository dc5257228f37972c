package com.drarezo.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.drarezo.base.AppManager;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.dev.uikit.bean.DevFeedbackHepler;
import com.drarezo.main.MainHelper;
import com.drarezo.mam.MamSdk;
import com.drarezo.start.activity.GuidePageActivity;
import com.drarezo.util.AppUtils;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.SettingOptionView;
import com.drarezo.widget.dialog.McTipsDialogDelegate;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.DiffBean;
import com.branoro.common.sdk.util.URL;
import com.branoro.connect.R;
import com.branoro.datarangers.DataRangers;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.widget.UpdateAppDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.drarezo.aop.SettingOptionAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class AboutActivity extends McBaseActivity {
    @BindView(R.id.copy_right)
    AppCompatTextView copyRightTV;

    @BindView(R.id.version)
    AppCompatTextView versionTV;

    @BindView(R.id.update)
    SettingOptionView updateOption;

    @BindView(butterknife.R.id.icon)
    AppCompatImageView iconIV;

    @BindView(R.id.container_ll)
    LinearLayout container;


    @OnClick(R.id.introduce)
    public void clickIntroduce(View view) {
        GuidePageActivity.intent(this).start();
    }

    @OnClick(R.id.update)
    public void clickUpgrade(View view) {
        clickVersionUpdate();
        DataRangers.Companion.clickButtonVersionUpdate();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_about);
        // Binding must follow setContentView, because it looks views up in the inflated layout;
        // every @BindView field stays null until this call returns.
        ButterKnife.bind(this);
        versionTV.setText(getString(R.string.p_me_about_version, getString(R.string.connect), getAppVersion()));
        versionTV.setOnClickListener(v -> {
            // The toast shows the URL build constants, which are separate from the fixed string
            // that getAppVersion puts into versionTV.
            ToastUtils.showShort(v.getContext(), String.format(Locale.getDefault(), "Version: %s, build: %d", URL.APP_VERSION, URL.APP_BUILD));
        });
        GlideUtil.loadFromResId(iconIV, com.drarezo.apm.R.drawable.ic_launcher);
        checkForUpgrade();
        if (DiffBean.isNoCopyRight()) {
            copyRightTV.setVisibility(View.GONE);
        } else {
            copyRightTV.setText(getString(R.string.p_me_about_copy_right, Calendar.getInstance().get(Calendar.YEAR)));
        }
        // Runs after ButterKnife.bind, so the bound fields are already set when the aspect advice
        // executes.
        initPolicies();
        //反馈
        DevFeedbackHepler.newInstance().bindListener(this, this.iconIV);
    }

    // Join point of initPolicies, handed to the SettingOptionAspect advice
    private static final JoinPoint.StaticPart INIT_POLICIES_PART = new Factory("AboutActivity.java", AboutActivity.class)
            .makeSJP("method-execution", new Factory("AboutActivity.java", AboutActivity.class)
                    .makeMethodSig("2", "initPolicies", "com.drarezo.me.activity.AboutActivity", "", "", "", "void"), 105);

    /** Woven by hand: SettingOptionAspect's around advice stands in for the empty body. */
    @McAspect
    private void initPolicies() {
        // The closure's run returns null and does nothing, so all work happens inside
        // SettingOptionAspect.initPolicies; the closure carries this activity and a join point
        // built from INIT_POLICIES_PART.
        SettingOptionAspect.aspectOf().initPolicies(new AroundClosure(new Object[]{this, Factory.makeJP(INIT_POLICIES_PART, this, this)}) {
            @Override
            public Object run(Object[] state) {
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * With version info present, the subtitle reads "NEW" on a red background in white, or shows
     * the up-to-date string with no background and the M08 colour. Otherwise MainHelper runs the
     * check, and its callback sets only the text ("NEW" or null), leaving background and colour
     * unchanged.
     */
    private void checkForUpgrade() {
        if (MamSdk.appVersion() != null) {
            if (MamSdk.appVersion().hasNewVersion()) {
                updateOption.setSubtitle("NEW");
                updateOption.setSubtitleBackground(R.drawable.p_me_red_button);
                updateOption.setSubtitleTextColor(Color.WHITE);
            } else {
                updateOption.setSubtitle(R.string.p_me_about_version_newest);
                updateOption.setSubtitleBackground(null);
                updateOption.setSubtitleTextColor(ContextCompat.getColor(AboutActivity.this, com.branoro.news.R.color.M08));
            }
        } else {
            MainHelper.Companion.getInstance(this).checkForUpgrade(this, hasNew -> {
                if (hasNew) {
                    updateOption.setSubtitle("NEW");
                } else {
                    updateOption.setSubtitle(null);
                }
            }, false);
        }
    }

    /**
     * There are three outcomes: no version info yet gives the "getting new version" toast, info
     * without a newer version gives the latest-version toast, and a newer version opens the
     * download dialog.
     */
    private void clickVersionUpdate() {
        if (MamSdk.appVersion() != null) {
            if (MamSdk.appVersion().hasNewVersion()) {
                showDownloadDialog();
            } else {
                ToastUtils.showShort(getContext(), R.string.setting_about_is_latest_version);
            }
        } else {
            ToastUtils.showShort(getContext(), R.string.setting_about_getting_new_version_tips);
        }
    }

    /**
     * 处理含有四级版本号的问题，只保留前三级
     */
    private String getUpdateAppVersion() {
        // split takes a regular expression, so the dot is escaped; an unescaped "." would match
        // every character.
        String[] arr = MamSdk.appVersion().getVersion().split("\\.");
        String appVersion = MamSdk.appVersion().getVersion();
        if (arr.length > 3) {
            appVersion = arr[0] + "." + arr[1] + "." + arr[2];
        }
        return appVersion;
    }

    private void showDownloadDialog() {
        String tips = getString(R.string.tips_version_update, getUpdateAppVersion()) + "\n" + MamSdk.appVersion().getReleaseNote();
        UpdateAppDialog.Builder builder = new UpdateAppDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_tips))
                .setMessage(tips)
                .setPositiveButton(null, v -> {
                    String fileName = "AcmeChat" + MamSdk.appVersion().getVersion() + ".apk";
                    BaseDownloadTask task = MamSdk.getUpdateAppTask(URL.getDownloadUrl(MamSdk.appVersion().getBundle()), URL.CACHE_PATH, fileName);
                    // This loading dialog starts without a percentage; onEvent later rewrites its
                    // dialog_tip text as progress events arrive.
                    showLoading(getString(R.string.p_main_downloading_no_percent), false);
                    task.start();
                });
        McDialogFragment fragment = McDialogFragment.newInstance(builder.create());
        fragment.setCancelable(true);
        fragment.show(getSupportFragmentManager());
    }

    public View addOption(String text, View.OnClickListener listener) {
        // The row is inflated without attaching, then added explicitly at the end of container, so
        // rows appear in the order they are added. The row is returned so the caller can adjust it
        // further.
        View mRoot = getLayoutInflater().inflate(R.layout.item_setting_option, container, false);
        TextView textView = mRoot.findViewById(R.id.option_label);
        RelativeLayout settingGesturePsw = mRoot.findViewById(R.id.setting_gesture_psw);
        // The cast requires setting_gesture_psw's parent in item_setting_option to be a
        // LinearLayout; any other parent throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) settingGesturePsw.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        settingGesturePsw.setLayoutParams(layoutParams);
        textView.setText(text);
        mRoot.setOnClickListener(listener);
        container.addView(mRoot);
        return mRoot;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshAppUpdateProgressEvent event) {
        // Events that arrive while another activity is in front are dropped.
        if (AppManager.getCurrentActivity() != null && AppManager.getCurrentActivity() == this) {
            // Progress is encoded as follows: Integer.MIN_VALUE hides the dialog, -1 shows the
            // text without a percentage, other values up to 100 show a percentage (42 gives the
            // 42% string), and anything above 100 hides the dialog and installs the file at
            // event.getPath().
            if (event.getProgress() == Integer.MIN_VALUE) {
                hideTipsDialog();
            } else if (event.getProgress() <= 100) {
                // The text is updated only when the current dialog delegate is a
                // McTipsDialogDelegate; for any other delegate the filter drops the value and
                // nothing changes.
                Observable.just(getDialogDelegate())
                    .filter(dialogDelegate -> dialogDelegate instanceof McTipsDialogDelegate)
                    .map(dialogDelegate -> (TextView) ((McTipsDialogDelegate) getDialogDelegate()).getDialog().findViewById(com.branoro.news.R.id.dialog_tip))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(tip -> tip.setText(event.getProgress() == -1 ? getString(R.string.p_main_downloading_no_percent) : getString(R.string.p_main_downloading_percent, event.getProgress()))).subscribe();

            } else {
                hideTipsDialog();
                AppUtils.installApk(getActivity(), event.getPath(), getString(com.branoro.wrap.R.string.need_install_permission), getString(com.branoro.wrap.R.string.install_setting), getString(android.R.string.cancel));
            }
        }
    }

    /**
     * Returns a fixed string for versionTV, not the version held by MamSdk or URL.
     */
    private String getAppVersion() {
        return "5.3.6";
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_me_about_title;
    }


}
