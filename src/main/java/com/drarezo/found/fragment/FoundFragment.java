/*
 * Shows the found screen by choosing a child fragment from a FoundSetting: a menu list, or a web
 * page built from the first menu's link. fetchData first applies the JSON copy stored in
 * ConfigBean, then asks the server once per user name; a usable answer is cached, applied, and
 * marks that user as loaded so later fetches skip the request. update records the chosen mode in
 * foundMode, which getCurFragment and showTips read, and swaps the child into fl_fragment. A
 * sticky FoundCountEvent sets the tab badge number.
 */
package com.drarezo.found.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

import com.google.gson.Gson;
import com.drarezo.aop.IShowTipsAop;
import com.drarezo.base.LazyFragment;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.http.result.Result;
import com.drarezo.im.api.MIMClient;
import com.drarezo.log.MLog;
import com.drarezo.main.MainTabHelper;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.widget.badge.Badge;
import com.branoro.ConnectApplication;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ConfigBean;
import com.branoro.event.FoundCountEvent;
import com.branoro.map.sdk.rest.result.FoundSetting;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.utils.FragmentUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoundFragment extends LazyFragment implements IShowTipsAop {
    /**
     * Values of foundMode; NONE holds until update picks a child, and getCurFragment returns null
     * for it.
     */
    public static final int FOUND_MODE_NONE=0;//无内容
    public static final int FOUND_MODE_LIST=1;
    public static final int FOUND_MODE_WEB=2;


    @BindView(R.id.title)
    TextView text1;
    @BindView(com.branoro.wrap.R.id.toolbar)
    Toolbar toolbar;


    private FoundListFragment foundListFragment;
    private FoundWebFragment foundWebFragment;

    private int foundMode=FOUND_MODE_NONE;

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(124763);
        View v= inflater.inflate(com.branoro.connect.R.layout.fragment_found, container, false);
        ButterKnife.bind(this, v);
        AppMethodBeat.o(124763);
        return v;
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(124765);
        super.doOnViewCreated(view, savedInstanceState);
        // The white status bar view is inserted at index 0 of the toolbar's parent so it sits
        // before the toolbar, only on KITKAT and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((ViewGroup)toolbar.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.WHITE), 0);
        }
        text1.setText(com.branoro.wrap.R.string.found);
        AppMethodBeat.o(124765);
    }

    @Override
    public void fetchData() {
        AppMethodBeat.i(124766);
        // Cache goes first so the last stored setting is applied at once; a later server answer
        // replaces it through update.
        loadCache();
        loadFindSettingMam();
        AppMethodBeat.o(124766);
    }

    public Fragment getCurFragment() {
        switch (foundMode) {
            case FOUND_MODE_LIST:
                return foundListFragment;
            case FOUND_MODE_WEB:
                return foundWebFragment;
            default:
                return null;
        }
    }


    /**
     * Stores the whole setting as JSON under "user_found_cache", the same key loadCache reads back
     * on the next fetchData.
     */
    private void cache(FoundSetting foundSetting) {
        AppMethodBeat.i(124770);
        Gson gson = new Gson();
        ConfigBean.getInstance().config("user_found_cache", gson.toJson(foundSetting));
        AppMethodBeat.o(124770);
    }

    private void loadCache() {
        AppMethodBeat.i(124771);
        String foundCache = ConfigBean.getInstance().get("user_found_cache");
        // A missing or empty entry skips the restore and leaves foundMode at NONE until the server
        // answers.
        if (!TextUtils.isEmpty(foundCache)) {
            FoundSetting foundSettingCache = new Gson().fromJson(foundCache, FoundSetting.class);
            MLog.i("loadCache :" + new Gson().toJson(foundSettingCache));
            update(foundSettingCache);
        }
        AppMethodBeat.o(124771);
    }

    public void loadFindSettingMam(){
        AppMethodBeat.i(124767);
        // The flag map is keyed by the current user name; a null entry means this user has had no
        // successful load yet, so the request runs.
        Boolean isLoaded=ConnectApplication.firstFindSettingHasLoaded.get(MIMClient.getUsername());
        if(isLoaded==null||!isLoaded) {
            MamSdk.restClient().getFindSetting()
                    .subscribeOn(Schedulers.io())
                    .compose(new Retry<Result<FoundSetting>>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MapObserver<Result<FoundSetting>>() {
                        @Override
                        public void onFailed(Throwable e) {
                            AppMethodBeat.i(127784);
                            MLog.e(e);
                            AppMethodBeat.o(127784);
                        }

                        @Override
                        public void onSuccess(Result<FoundSetting> foundSettingResult) throws Exception {
                            AppMethodBeat.i(127783);
                            if (foundSettingResult == null) {
                                AppMethodBeat.o(127783);
                                return;
                            }
                            // A failed result or missing data only logs the message; the flag
                            // stays unset, so the next fetchData sends the request again.
                            if (!foundSettingResult.isSuccess() || foundSettingResult.getData() == null) {
                                MLog.e(foundSettingResult.getMsg());
                                AppMethodBeat.o(127783);
                                return;
                            }
                            // Cache before update so the stored copy matches what is applied; the
                            // flag is set last, after a usable setting was applied.
                            cache(foundSettingResult.getData());
                            FoundFragment.this.update(foundSettingResult.getData());
                            ConnectApplication.firstFindSettingHasLoaded.put(MIMClient.getUsername(), true);
                            AppMethodBeat.o(127783);
                        }

                        @Override
                        public boolean showToast(Throwable e) {
                            return false;
                        }
                    });
        }
        AppMethodBeat.o(124767);
    }

    /**
     * sticky = true: EventBus hands the last posted FoundCountEvent to this subscriber when it
     * registers, so a count posted earlier still reaches the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onEvent(FoundCountEvent event) {
        AppMethodBeat.i(124773);
        Badge badge=MainTabHelper.getBadge(this);
        if(badge!=null){
            badge.setBadgeNumber(event.getCount());
        }
        AppMethodBeat.o(124773);
    }

    @Override
    public void showTips(boolean rightNow) {
        AppMethodBeat.i(124768);
        // Only a child that implements IShowTipsAop gets the call; in NONE mode getCurFragment is
        // null, instanceof is false and nothing happens.
        if(getCurFragment() instanceof IShowTipsAop){
            ((IShowTipsAop)getCurFragment()).showTips(rightNow);
        }
        AppMethodBeat.o(124768);
    }

    public void update(FoundSetting foundSetting){
        AppMethodBeat.i(124769);
        if(foundSetting==null){
            AppMethodBeat.o(124769);
            return;
        }
        try {
            toolbar.setVisibility(View.GONE);
            // List mode wins whenever style is "1" or the menu list is null or empty, so style "2"
            // with an empty list still gives the list. Web mode needs style "2" and at least one
            // menu, so get(0) below has an element. Any other style with menus leaves foundMode as
            // it was.
            if(TextUtils.equals(foundSetting.getFindStyle(), "1")||foundSetting.getFindMenuList()==null||foundSetting.getFindMenuList().isEmpty()){
                foundMode=FOUND_MODE_LIST;
                if (foundListFragment == null) {
                    foundListFragment = new FoundListFragment();
                }
                // The child may not have its view yet; its update only stores the sorted menus,
                // which reach the screen through init or its next visible hint.
                foundListFragment.update(foundSetting);

            }else if(TextUtils.equals(foundSetting.getFindStyle(), "2")){
                foundMode=FOUND_MODE_WEB;

                if (foundWebFragment == null) {
                    foundWebFragment = new FoundWebFragment();
                }
                String url = foundSetting.getFindMenuList().get(0).getHrefContent();
                foundWebFragment.initByUrl(url);
            }
        } catch (Exception e) {
            // Errors in either branch are printed and swallowed, and the child swap below still
            // runs with the current mode.
            e.printStackTrace();
        }
        // Puts the child for foundMode into fl_fragment; that is null in NONE mode, or the
        // previous child when the style matched neither branch.
        FragmentUtil.replaceFragment(getChildFragmentManager(), getCurFragment(),com.branoro.connect.R.id.fl_fragment);
        AppMethodBeat.o(124769);
    }
}
