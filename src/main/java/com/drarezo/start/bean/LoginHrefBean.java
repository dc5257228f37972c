/*
 * Shows configurable login-page links in three LinearLayouts and opens them in a web page when
 * tapped. init must supply the layouts before getLoginHref, because rendering writes straight into
 * them. getLoginHref first renders the last cached list from ConfigBean, then fetches fresh links
 * with a lang header. It sorts them by seq, caches them as JSON and renders again on the main
 * thread. Each render clears all three layouts, places every item in the layout chosen by its
 * position, and can add an invisible spacer so a single side column is mirrored around the center.
 */
package com.drarezo.start.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarezo.decorate.WebLinkHelperKt;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ScreenUtils;
import com.drarezo.util.SizeUtils;
import com.branoro.bean.ConfigBean;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.map.sdk.rest.MapRestClient;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;
import com.branoro.map.sdk.rest.result.LoginHref;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * @Description: 登录页链接管理
 */
public class LoginHrefBean {
    private Context context;
    /**
     * Index 0 holds the center layout, 1 the left and 2 the right, as init assigns them.
     */
    private LinearLayout[] loginHrefLayouts = new LinearLayout[3];
    private int maxItemWidth;
    public LoginHrefBean(Context context) {
        this.context = context;
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Each side item is capped at a third of the screen minus 50dp. For example, a 1080px
        // screen with 50dp equal to 150px gives (1080 - 150) / 3 = 310px.
        maxItemWidth = (screenWidth - SizeUtils.dp2px(context, 50)) / 3;
    }
    /*************************** private方法 ***************************/
    private void addLoginHref(final LoginHref item) {
        View view = View.inflate(context, R.layout.p_start_login_href_item, null);
        ImageView iv = view.findViewById(R.id.icon);
        TextView tvName = view.findViewById(R.id.tv_href_name);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // position picks both the target layout and the alignment. Any value other than 0, 1 or 2
        // returns before adding, so that item is silently dropped.
        int position = item.getPosition();
        switch (position) {
            case 0:
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                tvName.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case 1:
                lp.gravity = Gravity.START;
                tvName.setGravity(Gravity.START);
                // Only the side columns get a width cap; the center name can grow to its layout's
                // width.
                tvName.setMaxWidth(maxItemWidth);
                break;
            case 2:
                lp.gravity = Gravity.END;
                tvName.setGravity(Gravity.END);
                tvName.setMaxWidth(maxItemWidth);
                break;
            default:
                return;
        }
        view.setLayoutParams(lp);
        tvName.setText(item.getHrefName());
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvName.setMaxLines(1);
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        // The icon is loaded and shown only when its URL is non-empty; otherwise the ImageView is
        // removed from layout.
        if (!TextUtils.isEmpty(item.getIcon())) {
            //加载图标
            GlideApp.with(context)
                    .load(item.getIcon())
                    .into(iv);
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
        // This method never changes tvName's visibility, so whether the click listener is attached
        // depends on the inflated layout.
        if (tvName.getVisibility() == View.VISIBLE) {
            view.setOnClickListener(v -> toHref(item));
        }
        // init must have set this layout, or adding the item fails.
        loginHrefLayouts[position].addView(view);
    }
    /**
     * Saves the list as JSON under the same key loadLoginHrefCache reads. It returns the list
     * unchanged so it can serve as a step in a map chain.
     */
    static List<LoginHref> cacheLoginHref(List<LoginHref> list) throws Exception {
        ConfigBean.getInstance().config("sys_login_href_cache", new Gson().toJson(list));
        return list;
    }
    /*************************** 同步缓存数据 ***************************/
    private void loadLoginHrefCache() {
        // An empty cached string is filtered out, so nothing is rendered and the layouts keep
        // their contents. Parsing runs on the io scheduler and rendering on the main thread.
        // Errors are only logged.
        Single.just("sys_login_href_cache")
                .map(key -> ConfigBean.getInstance().get(key, ""))
                .filter(jsonStr -> !TextUtils.isEmpty(jsonStr))
                .map(jsonStr -> {
                    Type type = new TypeToken<List<LoginHref>>() {
                    }.getType();
                    List<LoginHref> list = new Gson().fromJson(jsonStr, type);
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshLoginHref, MLog::e);
    }
    /**
     * All three layouts are cleared first, so a null list leaves them empty and repeated calls do
     * not duplicate items.
     */
    private void refreshLoginHref(List<LoginHref> hrefRequest) {
        //each item of the array is the position of the item,and the sorted of the element of the item is the seq
        //先清空所有控件
        for (int i = 0; i < loginHrefLayouts.length; i++) {
            loginHrefLayouts[i].removeAllViews();
        }
        if (hrefRequest != null) {
            //添加控件
            for (LoginHref item : hrefRequest) {
                addLoginHref(item);
            }
            /*************************** 修正显示，保证两侧均衡 ***************************/
            //如果中间显示，两侧只有一侧显示的话，动态添加占位view
            int leftChildCount = loginHrefLayouts[1].getChildCount();
            int centerChildCount = loginHrefLayouts[0].getChildCount();
            int rightChildCount = loginHrefLayouts[2].getChildCount();
            // A spacer is added only when the center has items and exactly one side does. Example:
            // left 1, center 1, right 0 gives a right spacer the size of the first left item.
            if (centerChildCount > 0 && ((leftChildCount > 0 && rightChildCount <= 0) || (leftChildCount <= 0 && rightChildCount > 0))) {
                if (leftChildCount > 0 && rightChildCount <= 0) {
                    //添加占位右侧view
                    View childAt = loginHrefLayouts[1].getChildAt(0);
                    // The view has not been laid out yet, so it is measured with UNSPECIFIED specs
                    // to get its natural width and height for the spacer.
                    childAt.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    loginHrefLayouts[2].addView(new View(context), new LinearLayout.LayoutParams(childAt.getMeasuredWidth(), childAt.getMeasuredHeight()));
                } else if (leftChildCount <= 0 && rightChildCount > 0) {
                    //添加占位左侧view
                    View childAt = loginHrefLayouts[2].getChildAt(0);
                    childAt.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    loginHrefLayouts[1].addView(new View(context), new LinearLayout.LayoutParams(childAt.getMeasuredWidth(), childAt.getMeasuredHeight()));
                }
            }
        }
    }
    /*************************** 跳转 ***************************/
    private void toHref(LoginHref item) {
        // A non-empty url wins; otherwise hrefContent is opened as the web target.
        if (!TextUtils.isEmpty(item.getUrl())) {
            WebLinkHelperKt.toWeb(item.getUrl(), context, false, item.getHrefName());
        } else {
            WebLinkHelperKt.toWeb(item.getHrefContent(), context, false, item.getHrefName());
        }
    }
    /*************************** public方法 ***************************/
    public void getLoginHref() {
        // Cached links are rendered before the request so the page is filled while the network
        // call runs.
        loadLoginHrefCache();
        OkHttpClient.Builder builder = OkHttpClientFactory.getBuilder();
        //mam-web 携带参数
        builder.addNetworkInterceptor(new MapRestInterceptor())
                .addNetworkInterceptor(chain -> {
                    Request request = chain.request();
                    String currentLanguage = LocaleHelper.getLanguage(context);
                    // The header falls back to en_US. A language ending in "ja" maps to ja_JP and
                    // one ending in "zh" maps to zh_CN, so "zh" sends zh_CN.
                    String lang = "en_US";
                    if (currentLanguage.endsWith("ja")) {
                        lang = "ja_JP";
                    } else if (currentLanguage.endsWith("zh")) {
                        lang = "zh_CN";
                    }
                    request = request.newBuilder().addHeader("lang", lang).build();
                    return chain.proceed(request);
                });
        MapRestClient mapRestClient = new HttpClientFactory.Builder()
                .okHttpClientBuilder(builder)
                .url(MamSdk.mamApi())
                .build(MapRestClient.class);
        mapRestClient.getLoginHref(MucSdk.appKey())
                .filter(Result::isSuccess)
                .map(result -> {
                    // Sorts the returned list in place by ascending seq. Items with seq 3 and 1
                    // end up as 1, 3. The cache is written after sorting, so it keeps that order.
                    Collections.sort(result.getData(), (item1, item2) -> item1.getSeq() - item2.getSeq());
                    return result.getData();
                })
                .map(LoginHrefBean::cacheLoginHref)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<LoginHref>>(context) {
                    // report and onFailed are empty, so a failed request leaves whatever the cache
                    // rendered.
                    @Override
                    public void report(Context context, Throwable throwable) {
                    }
                    @Override
                    public void onFailed(Throwable e) {
                    }
                    @Override
                    public void onSuccess(List<LoginHref> result) {
                        refreshLoginHref(result);
                    }
                });
    }
    /**
     * Returns this so setup can chain, as in new LoginHrefBean(ctx).init(left, center,
     * right).getLoginHref().
     */
    public LoginHrefBean init(LinearLayout leftLayouts, LinearLayout centerLayouts, LinearLayout rightLayouts) {
        loginHrefLayouts[1] = leftLayouts;
        loginHrefLayouts[0] = centerLayouts;
        loginHrefLayouts[2] = rightLayouts;
        return this;
    }
}
