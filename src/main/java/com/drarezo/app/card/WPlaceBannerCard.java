/*
 * Shows a rotating image banner built from advertisement data, loaded first from a locally cached
 * JSON copy and then from the remote home-page call. Both sources pass through handlerBannerData,
 * which keeps only ads currently inside their time window and hands them to refreshBanners, where
 * toBannerItem turns each ad's media into one banner item apiece for the adapter. Each successful
 * remote result is written back to the cache by cacheAdResult before it is shown, so a later
 * onViewCreated can display it before the network replies. Taps on a banner item open its link
 * through WebHelper, and touches on the banner are also forwarded to the enclosing card list.
 */
package com.drarezo.app.card;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.MMKVExtension;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.R;
import com.branoro.map.sdk.model.AdPage;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.widget.banner.BannerViewOne;
import com.branoro.widget.banner.BannerViewOneAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WPlaceBannerCard extends WPlaceCardView {
    @BindView(R.id.banner)
    BannerViewOne bv_main;
    @BindView(R.id.banner_layout)
    View banner_layout;
    @BindView(com.branoro.wrap.R.id.indicator)
    LinearLayout ll_bv_guide;
    /**
     * Created and attached to bv_main in onViewCreated; it stays null until then, which makes
     * visible() report false.
     */
    private BannerViewOneAdapter bannerAdp;


    public WPlaceBannerCard(CardViewManager manager, ModuleInfo cardData, CardViewRenderCallBack cardViewCallBack) {
        super(manager, cardData, cardViewCallBack);
    }

    /**
     * Builds an item with no image URL, centred inside its bounds over the default banner
     * drawable.
     */
    @NonNull
    private BannerViewOneAdapter.BannerItem getBannerItem() {
        AppMethodBeat.i(52393);
        BannerViewOneAdapter.BannerItem bannerItem = new BannerViewOneAdapter.BannerItem();
        bannerItem.scaleType = ImageView.ScaleType.CENTER_INSIDE;
        bannerItem.backResId = R.drawable.p_app_default_app_banner;
        AppMethodBeat.o(52393);
        return bannerItem;
    }

    /**
     * Subscribes to one source of ad pages and handles results on the main thread. doOnTerminate
     * reports render success when the source completes or errors, so with two sources the callback
     * can run once for each, including when the cache filter emitted nothing. Errors are only
     * logged here.
     */
    private void handlerBannerData(Observable<Result<AdPage>> observable) {
        AppMethodBeat.i(52394);
        observable.observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    AppMethodBeat.i(52399);
                    cardViewCallBack.onRenderSuccess(WPlaceBannerCard.this);
                    AppMethodBeat.o(52399);
                })
                .subscribe(new MapObserver<Result<AdPage>>() {
                    @Override
                    public void onFailed(Throwable e) {
                        AppMethodBeat.i(72837);
                        MLog.e(e);
                        AppMethodBeat.o(72837);
                    }

                    @Override
                    public boolean showToast(Throwable e) {
                        return false;
                    }

                    @Override
                    public void onSuccess(Result<AdPage> result) throws Exception {
                        AppMethodBeat.i(72836);
                        // When the page says not to display ads, or the build flag hides the
                        // banner, nothing is refreshed and any items already shown stay.
                        if (result.getData().isAdDisplay() && !BuildConfigHelper.fDefaultHideAppBanner()) {
                            List<AdPage.Advertisement> adList = new ArrayList<>();
                            long now = System.currentTimeMillis();
                            for (AdPage.Advertisement adv : result.getData().getAdList()) {
                                // Start and end are millisecond strings compared strictly against
                                // the current time: with start 1000 and end 2000, now 1500 is kept
                                // while now 1000 or 2000 is dropped. An unparsable time skips only
                                // that ad.
                                try {
                                    // keep only advertisements whose time window contains now
                                    if (now > Long.parseLong(adv.getStartTime())
                                            && now < Long.parseLong(adv.getEndTime())) {
                                        adList.add(adv);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            refreshBanners(adList);
                        }
                        AppMethodBeat.o(72836);
                    }
                });
        AppMethodBeat.o(52394);
    }

    /**
     * Stores the whole result as JSON under user_app_ad in the store for the current empId, the
     * same key and store the cache read in onViewCreated uses, and returns the result unchanged so
     * it can sit in a map step. A later successful call overwrites the earlier copy.
     */
    static Result cacheAdResult(Result result) throws Exception {
        AppMethodBeat.i(52400);
        MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).putString("user_app_ad", new Gson().toJson(result));
        AppMethodBeat.o(52400);
        return result;
    }

    /**
     * Needs onViewCreated to have created bannerAdp first, since the items are written straight to
     * it.
     */
    private void refreshBanners(List<AdPage.Advertisement> advs) {
        AppMethodBeat.i(52397);
        List<BannerViewOneAdapter.BannerItem> items = toBannerItem(advs);
        bannerAdp.setDataList(items);
        AppMethodBeat.o(52397);
    }

    /**
     * Produces one item per media entry: an ad with three media yields three items sharing its
     * title, and an ad with no media yields none. A null list gives an empty list.
     */
    private List<BannerViewOneAdapter.BannerItem> toBannerItem(List<AdPage.Advertisement> advs) {
        AppMethodBeat.i(52395);
        List<BannerViewOneAdapter.BannerItem> bannerItems = new ArrayList<>();
        if (advs == null) {
            AppMethodBeat.o(52395);
            return bannerItems;
        }
        for (AdPage.Advertisement adv : advs) {
            for (AdPage.Media media : adv.getMedias()) {
                BannerViewOneAdapter.BannerItem item = new BannerViewOneAdapter.BannerItem();
                item.imageUrl = media.getUrl();
                item.linkUrl = media.getLink();
                item.type = media.getType();
                item.title = adv.getTitle();
                bannerItems.add(item);
            }
        }
        AppMethodBeat.o(52395);
        return bannerItems;
    }

    @NotNull
    @Override
    public View getView() {
        return contentView;
    }

    @Nullable
    @Override
    public String name() {
        AppMethodBeat.i(52398);
        String name = cardData.getName();
        AppMethodBeat.o(52398);
        return name;
    }

    @Override
    public void onViewCreated() {
        AppMethodBeat.i(52392);
        // Setup runs only while contentView is null, so repeat calls do nothing until onDestroy
        // clears the view.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.p_workplace_card_banner, null);
            ButterKnife.bind(this, contentView);
            bv_main.initial(10000);
            bv_main.setOvalLayout(ll_bv_guide, R.layout.view_banner_item, R.id.banner_item_v, R.drawable.banner_focused_bg, R.drawable.banner_normal_bg);
            // Created with no items; data arrives later through refreshBanners, and it is attached
            // to the banner before either load is subscribed.
            bannerAdp = new BannerViewOneAdapter(null);
            // The tapped view's tag carries its BannerItem; untagged views and a lost context are
            // ignored.
            bv_main.setMyOnClickListener((View v) -> {
                AppMethodBeat.i(52404);
                if (getContext() == null) {
                    AppMethodBeat.o(52404);
                    return;
                }
                if (v.getTag() != null) {
                    BannerViewOneAdapter.BannerItem bannerItem = (BannerViewOneAdapter.BannerItem) v.getTag();
                    // Type 2 items open their link as an identifier from the main entry with the
                    // item's extra; all other types open the link as a plain URL with a title,
                    // falling back to a fixed title when the ad had none. An empty link does
                    // nothing in either branch.
                    if (bannerItem.type == 2) {
                        if (!TextUtils.isEmpty(bannerItem.linkUrl)) {
                            WebHelper.intent(getContext())
                                    .identifier(bannerItem.linkUrl)
                                    .from(From.MAIN)
                                    .userAgent(UserAgentType.AppStore)
                                    .extra(bannerItem.extra)
                                    .start();
                        }
                    } else {
                        if (!TextUtils.isEmpty(bannerItem.linkUrl)) {
                            if (TextUtils.isEmpty(bannerItem.title)) {
                                bannerItem.title = "广告";
                            }
                            WebHelper.intent(getContext())
                                    .url(bannerItem.linkUrl)
                                    .from(From.WEB)
                                    .userAgent(UserAgentType.AppStore)
                                    .title(bannerItem.title)
                                    .start();
                        }
                    }
                }
                AppMethodBeat.o(52404);
            });
            bannerAdp.attach(bv_main);
            // The cached copy is read, filtered and parsed on an io thread; an empty string means
            // nothing was cached and produces no emission, so the banner waits for the network.
            handlerBannerData(Observable.fromCallable(() -> {
                        AppMethodBeat.i(52403);
                        String cached = MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).getString("user_app_ad", "");
                        AppMethodBeat.o(52403);
                        return cached;
                    })
                    .subscribeOn(Schedulers.io())
                    .filter(content -> {
                        AppMethodBeat.i(52402);
                        boolean notEmpty = !TextUtils.isEmpty(content);
                        AppMethodBeat.o(52402);
                        return notEmpty;
                    })
                    .map(content -> {
                        AppMethodBeat.i(52401);
                        Type type = new TypeToken<Result<AdPage>>() {
                        }.getType();
                        Result<AdPage> result = new Gson().fromJson(content, type);
                        AppMethodBeat.o(52401);
                        return result;
                    }));
            // The remote page is fetched on an io thread with the Retry transformer and cached
            // before reaching handlerBannerData. Both subscriptions run side by side, and the last
            // successful displayable result sets the final items.
            Observable<Result<AdPage>> loadDataFromCloud = MamSdk.restClient().getHomePage()
                    .subscribeOn(Schedulers.io())
                    .compose(new Retry<>())
                    .map(WPlaceBannerCard::cacheAdResult);
            handlerBannerData(loadDataFromCloud);

            // Every touch on the banner is also passed to the card_list RecyclerView in the
            // manager's fragment view, so the list receives the same gesture.
            bv_main.setOnTouchEventDelegate(new BannerViewOne.OnTouchEventDelegate() {

                @Override
                public void onTouchEvent(MotionEvent event) {
                    AppMethodBeat.i(130848);
                    RecyclerView recyclerView = manager.getFragment().getView().findViewById(R.id.card_list);
                    recyclerView.onTouchEvent(event);
                    AppMethodBeat.o(130848);
                }
            });
        }
        AppMethodBeat.o(52392);
    }


    /**
     * The card counts as visible only once the adapter holds at least one item.
     */
    @Override
    public boolean visible() {
        AppMethodBeat.i(52396);
        boolean visible = bannerAdp != null && bannerAdp.getCount() > 0;
        AppMethodBeat.o(52396);
        return visible;
    }
}
