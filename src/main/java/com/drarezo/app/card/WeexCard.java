/*
 * Shows a card whose content is a Weex script stored on the device under the module's identifier.
 * onViewCreated looks up the module, updates it if it is missing or marked updatable, then
 * resolves the local index.js and renders it; the Weex view becomes contentView and render success
 * is reported only when that view is created. Each card is registered with the default EventBus
 * from construction until onDestroy, so the static notify methods reach every live card, which
 * forwards refresh and appear or disappear signals into its script as global events. A module
 * progress event for this card re-runs the whole load.
 */
package com.drarezo.app.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarezo.app.card.event.WeexCardPageAppearEvent;
import com.drarezo.app.card.event.WeexRefreshByUserEvent;
import com.drarezo.log.MLog;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class WeexCard extends WPlaceCardView {

    /**
     * Created on the first render and reused by later ones; destroyed in onDestroy.
     */
    private WXSDKInstance mWXSDKInstance;

    public WeexCard(CardViewManager manager, ModuleInfo cardData, CardViewRenderCallBack cardViewCallBack) {
        super(manager, cardData, cardViewCallBack);
        AppMethodBeat.i(97974);
        EventBus.getDefault().register(this);
        AppMethodBeat.o(97974);
    }

    /**
     * For identifier abc the path is the app's external files directory followed by
     * /www/abc/card/index.js; null is returned when that file does not exist, and the caller then
     * only logs.
     */
    public static String getWeexPath(Context context, ModuleInfo moduleInfo) {
        AppMethodBeat.i(97978);
        String identifier = moduleInfo.getIdentifier();
        String mPath = context.getExternalFilesDir(null).getPath() + "/www/" + identifier + "/card/index.js";
        if (new File(mPath).exists()) {
            AppMethodBeat.o(97978);
            return mPath;
        }
        AppMethodBeat.o(97978);
        return null;
    }

    /**
     * Runs on an io thread in onViewCreated. The module is updated when the store lacks it or it
     * is flagged updatable, and the same object is returned for the next step.
     */
    static ModuleInfo updateModuleIfNeeded(McBaseActivity context, ModuleInfo moduleInfo) throws Exception {
        AppMethodBeat.i(97997);
        if (!ModuleBean.getInstance(context).isExits(moduleInfo) || moduleInfo.isUpdatable()) {
            ModuleBean.getInstance(context).update(moduleInfo);
        }
        AppMethodBeat.o(97997);
        return moduleInfo;
    }

    /**
     * Posts to the default bus, so every registered card receives it on the main thread and fires
     * appear or disappear into its script.
     */
    public static void notifyCardPageVisible(boolean visible) {
        AppMethodBeat.i(97984);
        MLog.i("weex notifyCardPageVisible: " + visible);
        EventBus.getDefault().post(new WeexCardPageAppearEvent(visible));
        AppMethodBeat.o(97984);
    }

    public static void notifyRefreshByUser() {
        AppMethodBeat.i(97983);
        MLog.i("weex notifyRefreshByUser");
        EventBus.getDefault().post(new WeexRefreshByUserEvent());
        AppMethodBeat.o(97983);
    }

    /**
     * The render listener is registered only with the first instance, so later renders reuse it.
     * Rendering appends asynchronously; the view arrives in onViewCreated, which stores it as
     * contentView before reporting success and sizing it to full width and content height. Script
     * errors are only logged and do not report render success.
     */
    private void render(Context context, String weexPath, CardViewRenderCallBack cardViewCallBack) {
        AppMethodBeat.i(97979);
        try {
            if (mWXSDKInstance == null) {
                mWXSDKInstance = new WXSDKInstance(context);
                mWXSDKInstance.registerRenderListener(new IWXRenderListener() {
                    @Override
                    public void onViewCreated(WXSDKInstance instance, View view) {
                        AppMethodBeat.i(49482);
                        MLog.i("weex onViewCreated : width:" + view.getWidth() + ",height:" + view.getHeight());
                        contentView = view;

                        cardViewCallBack.onRenderSuccess(WeexCard.this);
                        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        AppMethodBeat.o(49482);
                    }

                    @Override
                    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
                        AppMethodBeat.i(49483);
                        MLog.i("weex onRenderSuccess : width:" + width + ",height:" + height);
                        AppMethodBeat.o(49483);
                    }

                    @Override
                    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
                        AppMethodBeat.i(49484);
                        MLog.i("weex onRefreshSuccess : width:" + width + ",height:" + height);
                        AppMethodBeat.o(49484);
                    }

                    @Override
                    public void onException(WXSDKInstance instance, String errCode, String msg) {
                        AppMethodBeat.i(49485);
                        MLog.d("weex-->error:" + msg);
                        AppMethodBeat.o(49485);
                    }
                });
            }
            mWXSDKInstance.renderByUrl(cardData.getIdentifier(), "file://" + weexPath, null, null, WXRenderStrategy.APPEND_ASYNC);
        } catch (Exception e) {
            MLog.e(e);
        }
        AppMethodBeat.o(97979);
    }

    @NotNull
    @Override
    public View getView() {
        return contentView;
    }

    /**
     * super clears manager and contentView first; removing the listener before destroy keeps later
     * render callbacks from reaching this card, and unregistering stops the bus events.
     */
    @Override
    public void onDestroy() {
        AppMethodBeat.i(97975);
        super.onDestroy();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.registerRenderListener(null);
            mWXSDKInstance.destroy();
        }
        EventBus.getDefault().unregister(this);
        AppMethodBeat.o(97975);
    }

    /**
     * Reloads this card when a progress event with state 3 names its identifier.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        AppMethodBeat.i(97981);
        if (event != null && event.getState() == 3) {
            if (TextUtils.equals(event.getModuleId(), identifier())) {
                onViewCreated();
            }
        }
        AppMethodBeat.o(97981);
    }

    @Override
    public void onViewCreated() {
        AppMethodBeat.i(97977);
        // The context is captured once and the chain is composed with the activity's
        // bindToLifecycle; any error in lookup, update or path resolution goes to MLog::e instead
        // of reaching the card callback.
        try {
            McBaseActivity context = getContext();
            if (context == null) {
                AppMethodBeat.o(97977);
                return;
            }
            Observable.just(cardData.getIdentifier())
                    .map((String identifier) -> {
                        AppMethodBeat.i(97999);
                        ModuleInfo module = ModuleBean.getInstance(context).getModuleByIdentifier(identifier);
                        AppMethodBeat.o(97999);
                        return module;
                    })
                    .map(module -> updateModuleIfNeeded(context, module))
                    .subscribeOn(Schedulers.io())
                    .compose(context.bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(module -> {
                        AppMethodBeat.i(97993);
                        String weexPath = getWeexPath(context, module);
                        if (weexPath != null) {
                            render(context, weexPath, cardViewCallBack);
                        } else {
                            MLog.e(" weexPath is null : " + module.getIdentifier());
                        }
                        AppMethodBeat.o(97993);
                    }, MLog::e);
        } catch (Exception e) {
            MLog.e(e);
        }
        AppMethodBeat.o(97977);
    }

    /**
     * Besides storing the data, pushes an update to the module store when a context is available
     * and the card is both updatable and a favourite; this runs on the calling thread.
     */
    @Override
    public void setCardData(ModuleInfo cardData) {
        AppMethodBeat.i(97976);
        super.setCardData(cardData);
        if (getContext() != null && cardData.isUpdatable() && cardData.isFavCard()) {
            ModuleBean.getInstance(getContext()).update(cardData);
        }
        AppMethodBeat.o(97976);
    }


    /**
     * Both global events are fired only after the Weex view exists, because before that
     * contentView is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeexRefreshByUserEvent event) {
        AppMethodBeat.i(97986);
        if (mWXSDKInstance != null && contentView != null) {
            mWXSDKInstance.fireGlobalEventCallback("mcCardRefreshEvent", null);
        }
        AppMethodBeat.o(97986);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeexCardPageAppearEvent event) {
        AppMethodBeat.i(97989);
        if (mWXSDKInstance != null && contentView != null) {
            if (event.isVisible()) {
                mWXSDKInstance.fireGlobalEventCallback("mcCardAppearEvent", null);
            } else {
                mWXSDKInstance.fireGlobalEventCallback("mcCardDisappearEvent", null);
            }
        }
        AppMethodBeat.o(97989);
    }
}
