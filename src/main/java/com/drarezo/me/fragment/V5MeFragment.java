/*
 * Shows the signed-in user's profile page, with name, sex icon, avatar and signature, plus entries
 * for QR code, mail, wallet, favorites and settings. Views are bound in onCreateView.
 * onViewCreated then sizes the status-bar placeholder, wires throttled click streams and draws the
 * user info MucSdk already holds. setUserVisibleHint fetches fresh user details and redraws
 * through the same refreshUser path. refreshUser leads to refreshEmpExtInfo, and its signature,
 * like a SignatureEvent, goes through refreshStateUI, which remembers the last non-empty signature
 * for the edit screen. onViewCreated, clickWallet and refreshAccess report to CustomAspect through
 * join points built once in the static initializer.
 */
package com.drarezo.me.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.aop.CustomAspect;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.contacts.fragment.ProfilePictureFragment;
import com.drarezo.favorites.FavoritesActivity;
import com.drarezo.http.result.Result;
import com.drarezo.me.activity.MyQrCodeActivity;
import com.drarezo.me.activity.SettingActivity;
import com.drarezo.me.activity.V5MeActivity;
import com.drarezo.me.events.HeadChangeEvent;
import com.drarezo.me.events.SignatureEvent;
import com.drarezo.me.widget.ZoomInScrollView;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.callback.MucUserInfoCallback;
import com.drarezo.muc.api.model.UserDetail;
import com.drarezo.muc.api.model.UserInfo;
import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.McPreferences;
import com.drarezo.widget.badge.QBadgeView;
import com.branoro.bean.UserAppAccess;
import com.branoro.commonui.util.ClassUtil;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.datarangers.DataRangers;
import com.branoro.fragment.McBaseFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.MailUtil;
import com.branoro.utils.OrgUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class V5MeFragment extends McBaseFragment implements UserAppAccess.Observer {

    /**
     * Filled once by initJoinPoints from the static block. Each Factory.makeJP call below pairs
     * one of these with the current target and arguments.
     */
    private static JoinPoint.StaticPart onViewCreatedPart = null;
    private static JoinPoint.StaticPart clickWalletPart = null;
    private static JoinPoint.StaticPart refreshAccessPart = null;

    /**
     * Package-private so V5MeFragment_ViewBinding can assign these directly; they stay null until
     * ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.me_head)
    AppCompatImageView headIV;

    @BindView(R.id.me_qrcode)
    AppCompatImageView qrcodeIV;

    @BindView(R.id.me_mail)
    AppCompatTextView mailTV;

    @BindView(R.id.me_wallet)
    AppCompatTextView walletTV;

    @BindView(R.id.me_favorite)
    AppCompatTextView favoriteTV;

    @BindView(R.id.me_setting)
    AppCompatTextView settingTV;

    @BindView(R.id.me_edit)
    AppCompatTextView editTV;

    @BindView(R.id.me_name)
    AppCompatTextView nameTV;

    @BindView(R.id.me_sex)
    AppCompatImageView sexIV;

    @BindView(R.id.me_info_layout)
    RelativeLayout meInfoLayout;

    @BindView(R.id.nav_signature)
    EmojiconTextView stateTV;

    @BindView(R.id.me_layout)
    ZoomInScrollView zoomInScrollView;

    @BindView(R.id.me_header_info_layout)
    LinearLayout meHeaderInfoLayout;

    @BindView(R.id.placeholder)
    View placeholder;

    /**
     * Last non-empty signature shown, handed to V5MeActivity by clickEdit. It is null until one
     * arrives, and an empty signature later leaves the old value in place.
     */
    private String state;
    /**
     * Set to true only in the success callback of getUserInfo, so after a failed fetch the request
     * is sent again the next time the fragment becomes visible.
     */
    private boolean isInit = false;
    /**
     * Handle of the latest getUserInfo request. It stays null if no fetch was started and is
     * disposed in onDestroy.
     */
    private Disposable disposable = null;

    static {
        // Runs once at class load, so the static parts exist before any instance builds a
        // JoinPoint from them.
        initJoinPoints();
    }

    /**
     * Builds the static join point descriptions handed to CustomAspect.
     */
    private static void initJoinPoints() {
        // makeMethodSig takes modifiers, name, declaring type, parameter types, parameter names,
        // exceptions and return type, which CustomAspect can read back from the JoinPoint.
        Factory factory = new Factory("V5MeFragment.java", V5MeFragment.class);
        onViewCreatedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewCreated", "com.drarezo.me.fragment.V5MeFragment",
                "android.view.View:android.os.Bundle", "view:savedInstanceState", "", "void"), 113);
        clickWalletPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clickWallet", "com.drarezo.me.fragment.V5MeFragment", "", "", "", "void"),
                260);
        refreshAccessPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "refreshAccess", "com.drarezo.me.fragment.V5MeFragment", "", "", "", "void"),
                293);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_v5_me, container, false);
        // Must run before any use of the @BindView fields, which V5MeFragment_ViewBinding fills.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 刷新个人扩展信息
     */
    private void refreshEmpExtInfo() {
        // Requests the personal extension info on the IO thread and applies the signature on the
        // main thread. bindToLifecycle ties the stream to the fragment's lifecycle. Any error
        // falls back to the no-signature text, and state is left as it was.
        Organization.getInstance(getContext())
            .getOrgClient()
            .getPersonalExtInfoObservable(MucSdk.appKey(), MucSdk.uid())
            .map(Result::getData)
            .subscribeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(empExtInfo -> refreshStateUI(empExtInfo.getSign()), throwable -> stateTV.setText(R.string.p_me_my_no_state));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignatureEvent event) {
        refreshStateUI(event.getSignature());
    }

    /**
     * 更新状态UI
     */
    private void refreshStateUI(String sign) {
        // A null or empty sign shows the placeholder text but keeps state. For example, "hi"
        // followed by "" leaves the view showing the no-state text while state is still "hi".
        if (!TextUtils.isEmpty(sign)) {
            stateTV.setText(sign);
            state = sign;
        } else {
            stateTV.setText(R.string.p_me_my_no_state);
        }
    }

    @SuppressLint("CheckResult")
    private void refreshUser(UserInfo userInfo) {
        // OrgUtils picks the display name from the name and the English name.
        nameTV.setText(OrgUtils.getShowName(userInfo.getName(), userInfo.getNameEn()));
        // Any user for whom isMale is false gets the female icon.
        sexIV.setImageResource(userInfo.isMale() ? R.drawable.p_me_male : R.drawable.p_me_female);
        // The saved photo URL is compared with the new one. Only on a change is the URL stored and
        // the Glide header cache for this uid refreshed, so an unchanged avatar keeps its cache.
        // On first run the saved value is null, so any non-null URL counts as a change.
        if (!TextUtils.equals(McPreferences.Companion.getDefault().getString("user_head_image_url", null), userInfo.getHeadPhoto())) {
            McPreferences.Companion.getDefault().putString("user_head_image_url", userInfo.getHeadPhoto());
            GlideUtil.updateHeaderCache(getContext(), userInfo.getUid());
        }
        // Drawn after any cache refresh above, so a changed photo is loaded anew.
        GlideUtil.createContactHead(headIV, MucSdk.uid(), MucSdk.appKey());
        // Runs on every refreshUser, so both the initial draw and the fetched details request the
        // signature.
        refreshEmpExtInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HeadChangeEvent event) {
        GlideUtil.createContactHead(headIV, MucSdk.uid(), MucSdk.appKey());
    }

    public void clickEdit() {
        Intent intent = new Intent(getActivity(), V5MeActivity.class);
        // Null if no non-empty signature has arrived yet.
        intent.putExtra("state", state);
        startActivity(intent);
    }

    public void clickQrcode() {
        Intent intent = new Intent(getActivity(), MyQrCodeActivity.class);
        intent.putExtra("uid", MucSdk.uid());
        intent.putExtra("appkey", MucSdk.appKey());
        startActivity(intent);
    }

    public void clickMail() {
        MailUtil.openMail(getActivity());
    }

    public void clickWallet() {
        try {
            // Hands CustomAspect a closure over {this, point}. The aspect's clickWallet advice
            // reaches clickWalletBody only by running V5MeFragmentClickWalletClosure.
            JoinPoint point = Factory.makeJP(clickWalletPart, this, this);
            CustomAspect aspect = CustomAspect.aspectOf();
            Object[] args = {this, point};
            // 69648: AspectJ closure flags describing the layout of the closure's state
            aspect.clickWallet(new V5MeFragmentClickWalletClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable from the advice, checked or not, leave this method unchanged.
            throw rethrow(throwable);
        }
    }

    public void clickFavorite() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getContext(), FavoritesActivity.class));
        startActivity(intent);
        // Analytics event, sent after the favorites screen has been requested.
        DataRangers.Companion.clickButtonMyCollect();
    }

    public void clickSetting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
        DataRangers.Companion.clickBttonSetup();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Built before the try so the finally block can pass it on. weaveToMeOnViewCreated runs
        // even if the body throws.
        JoinPoint point = Factory.makeJP(onViewCreatedPart, this, this, view, savedInstanceState);
        try {
            super.onViewCreated(view, savedInstanceState);
            // On API 19 and above the placeholder takes the status bar's height and becomes
            // visible, pushing the header below the status bar. On older versions the layout's own
            // settings stay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
                layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
                placeholder.setLayoutParams(layoutParams);
                placeholder.setVisibility(View.VISIBLE);
            }

            // Each stream lets through the first click and drops any others within one second, so
            // a fast double tap opens a screen only once.
            RxView.clicks(headIV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> ProfilePictureFragment.Companion.show(getActivity(), headIV, MucSdk.uid(), MucSdk.appKey(), true));
            RxView.clicks(editTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> clickEdit());
            RxView.clicks(qrcodeIV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> clickQrcode());
            RxView.clicks(mailTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> clickMail());
            RxView.clicks(walletTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> clickWallet());
            RxView.clicks(favoriteTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> clickFavorite());
            RxView.clicks(settingTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> clickSetting());
            // Draws from MucSdk's current user info at once. Fetched details replace it when
            // setUserVisibleHint's request succeeds.
            refreshUser(MucSdk.curUserInfo());
            // The edit button and header info are shifted by whatever scrollY the zoom view
            // reports.
            zoomInScrollView.setOnZoomListener(scrollY -> {
                editTV.setTranslationY(scrollY);
                meHeaderInfoLayout.setTranslationY(scrollY);
            });
        } finally {
            CustomAspect.aspectOf().weaveToMeOnViewCreated(point);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown only when the mail-count build flag is on and refreshAccess left the mail entry
        // visible.
        if (BuildConfigHelper.fMailCount() && mailTV.getVisibility() == View.VISIBLE) {
            MailUtil.showMailUnreadCount(this, integer -> {
                // The badge is kept in mailTV's tag, so it is created on the first callback and
                // reused on later resumes.
                QBadgeView badge = (QBadgeView) mailTV.getTag();
                if (badge == null) {
                    badge = new QBadgeView(getContext());
                    badge.bindTarget(mailTV)
                            .setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                            .setGravityOffset(mailTV.getPaddingRight() + mailTV.getCompoundDrawables()[2].getIntrinsicWidth(), 0, false)
                            .setShowShadow(false);
                    mailTV.setTag(badge);
                }
                badge.setBadgeNumber(integer);
            });
        }
    }

    @Override
    public void refreshAccess() {
        JoinPoint point = Factory.makeJP(refreshAccessPart, this, this);
        try {
            // Visible only when email access is granted and the mail module is present. GONE also
            // stops onResume from asking for the unread count.
            mailTV.setVisibility(UserAppAccess.hasEmailAccess() && ClassUtil.isMailPresent() ? View.VISIBLE : View.GONE);
        } finally {
            CustomAspect.aspectOf().weaveToMeRefreshAccess(point);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isInit changes only on success, so each visible hint before then sends a new request and
        // disposes the earlier one before replacing disposable.
        if (isVisibleToUser && !isInit) {
            if (disposable != null) {
                disposable.dispose();
            }
            disposable = MucSdk.getInstance().getUserInfo(new MucUserInfoCallback() {
                @Override
                public void success(UserDetail result) {
                    refreshUser(result.getUserInfo());
                    isInit = true;
                }

                @Override
                public void error(Throwable e) {

                }
            });
        }
    }

    /**
     * Body of clickWallet, run when the aspect's around advice proceeds.
     */
    static final void clickWalletBody(V5MeFragment fragment, JoinPoint point) {}

    /**
     * T is inferred as RuntimeException at the call site, so the original Throwable is thrown as
     * is without being declared. The return type lets callers write "throw rethrow(...)", though
     * the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
