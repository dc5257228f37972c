/*
 * Shows a rotating banner of advertisements inside a white card and opens a web page when an item
 * is clicked. onViewCreated starts two loads: first the last server response saved as JSON in
 * per-employee preferences, then a fresh server request whose response overwrites that saved copy.
 * Both loads go through handlerBannerData, which keeps only ads whose time window contains the
 * current time and passes them to refreshBanners. refreshBanners turns each media into one adapter
 * item and shows or hides the layout by the item count. visible() reports whether the adapter
 * holds any item.
 */
package com.drarezo.app.card

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drarezo.base.McLifecycleProvider
import com.drarezo.http.result.Result
import com.drarezo.log.MLog
import com.drarezo.mam.MamSdk
import com.drarezo.muc.api.MucSdk
import com.drarezo.muc.rx.Retry
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.McPreferences
import com.branoro.commonui.type.From
import com.branoro.commonui.type.UserAgentType
import com.branoro.commonui.util.WebHelper
import com.branoro.connect.R
import com.branoro.connect.databinding.PWorkplaceCardBannerBinding
import com.branoro.map.sdk.model.AdPage
import com.branoro.map.sdk.model.ModuleInfo
import com.branoro.map.sdk.rest.MapRestClient
import com.branoro.map.sdk.rest.result.MapObserver
import com.branoro.widget.banner.BannerViewOneAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type

class BannerCardView(provider: McLifecycleProvider, module: ModuleInfo) : AbsCardView(provider, module) {

    private lateinit var binding: PWorkplaceCardBannerBinding
    private var bannerAdapter: BannerViewOneAdapter? = null

    /**
     * Replaces the base view entirely, so this card has no empty layout, and the banner stays
     * hidden until data arrives.
     */
    public override fun onCreateView(controller: CardController): View {
        this.controller = controller
        container = FrameLayout(provider.context)
        binding = PWorkplaceCardBannerBinding.inflate(LayoutInflater.from(provider.context), container, true)
        container!!.setBackgroundColor(Color.WHITE)
        binding.bannerLayout.visibility = View.GONE
        binding.banner.initial(10 * 1000)
        binding.banner.setOvalLayout(binding.indicator,
            R.layout.view_banner_item, R.id.banner_item_v, R.drawable.banner_focused_bg,
            R.drawable.banner_normal_bg)
        //适配
        bannerAdapter = BannerViewOneAdapter(null)

        // The clicked view's tag carries its BannerItem. Items of type 2 open through their link
        // as an identifier, all other types open it as a plain URL, and an empty link does
        // nothing.
        binding.banner.setMyOnClickListener(View.OnClickListener { view ->
            val tag = view.tag
            if (tag != null) {
                var item = tag as BannerViewOneAdapter.BannerItem
                if (item.type == 2) {
                    if (!TextUtils.isEmpty(item.linkUrl)) {
                        WebHelper.intent(provider.context).identifier(item.linkUrl).from(From.MAIN).userAgent(UserAgentType.AppStore).extra(item.extra).start()
                    }
                } else {
                    if (!TextUtils.isEmpty(item.linkUrl)) {
                        if (TextUtils.isEmpty(item.title)) {
                            // A missing title falls back to a fixed default string before the page
                            // opens.
                            item.title = "广告"
                        }
                        WebHelper.intent(provider.context).url(item.linkUrl).from(From.WEB).userAgent(UserAgentType.AppStore)
                            .title(item.title).start()
                    }
                }
            }
        })

        bannerAdapter?.attach(binding.banner)
        return container!!
    }


    override fun onViewCreated() {
        // The cached copy is read first; an empty stored string is filtered out, so this load
        // emits nothing before the first successful server response.
        var observable: Observable<Result<AdPage>> = Observable.fromCallable {
            McPreferences.newInstance(MucSdk.empId(), 2).getString("user_app_ad", "")
        }.subscribeOn(Schedulers.io())
            .filter { result: String -> !TextUtils.isEmpty(result) }
            .map { s: String ->
                val type: Type = object : TypeToken<Result<AdPage>>() {}.type
                val mResult: Result<AdPage> = Gson().fromJson(s, type)
                mResult
            }
        handlerBannerData(observable)
        val mapRestClient: MapRestClient = MamSdk.restClient()
         // The network response is saved before it reaches the screen, so the next cached load
         // returns this result.
         observable = mapRestClient.homePage
                .subscribeOn(Schedulers.io())
                .compose(Retry<Result<AdPage>>())
                .map { result -> McPreferences.newInstance(MucSdk.empId(), 2).putString("user_app_ad", Gson().toJson(result)); result }
        handlerBannerData(observable)

    }

    private fun handlerBannerData(observable: Observable<Result<AdPage>>) {
        // The subscription ends with the provider's lifecycle, and results are handled on the main
        // thread; errors from either source are only logged.
        observable.compose(provider.bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : MapObserver<Result<AdPage>>() {
                override fun onFailed(error: Throwable) {
                    MLog.e(error)
                }

                override fun onSuccess(result: Result<AdPage>) {
                    // Banners are shown only when both conditions hold; otherwise they are cleared
                    // and hidden.
                    if (result.data.isAdDisplay && !BuildConfigHelper.fDefaultHideAppBanner()) {
                        var banners = arrayListOf<AdPage.Advertisement>()
                        var currentTimeMillis = System.currentTimeMillis()
                        for (advertisement in result.data.adList) {
                            // Both bounds are strict: with a startTime of 1000 and an endTime of
                            // 2000, an ad is kept at a current time of 1500 but dropped at exactly
                            // 1000 or 2000.
                            if (currentTimeMillis > advertisement.startTime.toLong()
                                && advertisement.endTime.toLong() > currentTimeMillis
                            ) {
                                banners.add(advertisement)
                            }
                        }
                        refreshBanners(banners)
                    } else {
                        refreshBanners(arrayListOf())
                    }
                }
            })
    }

    /**
     * 刷新banner
     */
    private fun refreshBanners(advertisements: ArrayList<AdPage.Advertisement>) {
        val banners: ArrayList<BannerViewOneAdapter.BannerItem> = ArrayList()
        // Each ad yields one item per media, and all of them share the ad's title; two ads with
        // three and one media give four items, and an ad with no media gives none.
        advertisements.forEach {
            for (media in it.medias) {
                val bannerItem = BannerViewOneAdapter.BannerItem()
                bannerItem.imageUrl = media.url
                bannerItem.linkUrl = media.link
                bannerItem.type = media.type
                bannerItem.title = it.title
                banners.add(bannerItem)
            }
        }
        // An empty list clears the adapter and hides the layout.
        if (banners.isEmpty()) {
            bannerAdapter?.setDataList(banners)
            binding.bannerLayout.visibility = View.GONE
        } else {
            bannerAdapter?.setDataList(banners)
            binding.bannerLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Repeats both the cached load and the network load.
     */
    override fun onRefresh() {
        onViewCreated()

    }


    override fun visible(): Boolean {
        // A null adapter counts as zero, so the card is visible only when at least one banner item
        // is set.
        return bannerAdapter?.count ?:0 > 0
    }

    override fun equals(other: Any?): Boolean {
        // Two cards are equal when both their id and their identifier match.
        return other is CardView && id() == other.id() && identifier() == other.identifier()
    }

    override fun getView(): View? {
        return container
    }

    override fun onDestroy() {

    }
}
