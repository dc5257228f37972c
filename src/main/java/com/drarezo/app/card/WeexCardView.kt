/*
 * Renders a module's card from a local Weex bundle into the card container. onViewCreated creates
 * the WXSDKInstance once and then, guarded by lock, loads the bundle. If the bundle file exists,
 * ModuleBean lists the module and it is not updatable, it emits at once; otherwise it starts an
 * install and waits for the update listener. On success it renders the file, and on failure or a
 * missing file it shows the empty layout. The host lifecycle forwards resume, pause, stop and
 * destroy to the instance, and onBind tears everything down when a different module arrives.
 */
package com.drarezo.app.card

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.drarezo.base.McLifecycleProvider
import com.drarezo.http.rx.McObserver
import com.drarezo.log.MLog
import com.branoro.map.sdk.bean.ModuleBean
import com.branoro.map.sdk.core.ModuleUpdateListener
import com.branoro.map.sdk.model.ModuleInfo
import com.taobao.weex.IWXRenderListener
import com.taobao.weex.RenderContainer
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.common.WXRenderStrategy

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class WeexCardView(provider: McLifecycleProvider, module: ModuleInfo) : AbsCardView(provider, module), LifecycleObserver {

    private var mWXSDKInstance: WXSDKInstance? = null
    /**
     * Set when the empty state replaced the bundle, so hasRendered also reports true in that case;
     * onDestroy resets it.
     */
    private var tryRenderButFailed = false

    /**
     * False while no instance exists and no attempt has failed.
     */
    public fun hasRendered(): Boolean {
        return mWXSDKInstance?.mEnd ?: false || tryRenderButFailed
    }

    override fun onViewCreated() {
        // Built only when absent, so after onDestroy clears it the next call creates a fresh
        // instance.
        if (mWXSDKInstance == null) {
            mWXSDKInstance = WXSDKInstance(provider.context)
            mWXSDKInstance?.onActivityCreate()
            mWXSDKInstance?.registerRenderListener(object : IWXRenderListener {
                override fun onException(instance: WXSDKInstance?, errCode: String?, msg: String?) {
                    MLog.d("weex-->error:$msg")
                }

                override fun onRefreshSuccess(instance: WXSDKInstance?, width: Int, height: Int) {
                    MLog.i("weex onRefreshSuccess : width:$width,height:$height")

                }

                override fun onRenderSuccess(instance: WXSDKInstance?, width: Int, height: Int) {
                    MLog.i("weex onRenderSuccess : width:$width,height:$height")

                }

                override fun onViewCreated(instance: WXSDKInstance?, view: View?) {
                    MLog.i("weex onViewCreated : width:${view?.width},height:${view?.height}")

                    for (i in 0..container!!.childCount) {
                        val child = container!!.getChildAt(i)
                        if (child is RenderContainer) {
                            container!!.removeView(child)
                        }
                    }

                    // Before this, RenderContainer children are removed, so a new render does not
                    // stack on an old one.
                    addView(view)
                    emptyLayout?.visibility = View.GONE
                }

            })
        }
        // Blocks a second load while one is pending; onFinal releases it, and onBind clears it
        // when the module changes.
        if (!lock.get()) {
            lock.set(true)

            observer = object : McObserver<ModuleInfo>(provider.context) {

                override fun onFinal() {
                    super.onFinal()
                    lock.set(false)
                }

                override fun onSuccess(result: ModuleInfo) {
                    val file = File(path())
                    if (file.exists()) {
                        mWXSDKInstance?.renderByUrl(identifier(), "file://" + path(), null, null, WXRenderStrategy.APPEND_ASYNC)
                    } else {
                        showNoContent()
                    }
                }

                private fun showNoContent() {
                    emptyLayout?.setState(0)
                    emptyLayout?.visibility = View.VISIBLE
                    tryRenderButFailed = true
                }

                override fun onFailed(e: Throwable) {
                    MLog.e(e)
                    showNoContent()
                }
            }
            // Emits at once only when the bundle file exists, ModuleBean reports the module and it
            // is not updatable; otherwise the update listener emits later.
            Observable.create(ObservableOnSubscribe<ModuleInfo> { emitter ->
                if (File(path()).exists() && ModuleBean.getInstance(provider.context).isExits(module) && !module.isUpdatable) {
                    emitter.onNext(module)
                    emitter.onComplete()
                } else {
                    MLog.i("Module card start to install:" + module.identifier)
                    // Drops any earlier listener before replacing it, so this card keeps just one
                    // registered.
                    mModuleUpdateListener?.unregister()
                    mModuleUpdateListener = object : ModuleUpdateListener(provider.lifecycle, module) {
                        override fun onInstall(moduleInfo: ModuleInfo) {

                        }

                        override fun onProcess(moduleInfo: ModuleInfo, progress: Int) {
                        }

                        override fun onWaiting(moduleInfo: ModuleInfo) {
                        }

                        override fun onComplete(moduleInfo: ModuleInfo) {
                            emitter.onNext(moduleInfo)
                            emitter.onComplete()
                        }

                        override fun onFailed(moduleInfo: ModuleInfo, throwable: Throwable?) {
                            // Replaces a null throwable so onError always gets an error, which
                            // leads to showNoContent through onFailed.
                            emitter.onError(throwable ?: NullPointerException())
                        }
                    }
                    val task = ModuleBean.getInstance(provider.context).getModuleByIdentifier(module.identifier)
                    // Asks for an update only when no task exists or the existing task is idle; a
                    // busy task is left as it is.
                    if (task == null || !task.isBusy) {
                        ModuleBean.getInstance(provider.context).update(module, mModuleUpdateListener)
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // Sets the empty layout's state as soon as the subscription starts, before
                        // any result arrives.
                        emptyLayout?.setState(6)
                    }
                    .compose(provider.bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer!!)
        }
    }

    var mModuleUpdateListener: ModuleUpdateListener? = null

    /**
     * Example: identifier X gives <external files dir>/www/X/card/index.js.
     */
    fun path(): String {
        val external = provider.context.getExternalFilesDir(null)!!
        return external.path + "/www/" + identifier() + "/card/index.js"
    }

    override fun seq(): Int {
        return module.cardSeq
    }

    override fun areItemsTheSame(data: java.util.ArrayList<ModuleInfo>): Boolean {
        if (data.isEmpty()) return false
        // Only the first entry is compared; an empty list never matches.
        return module.identifier == data[0].identifier && module.buildNo == data[0].buildNo && module.name == data[0].name
    }

    override fun onBind(data: java.util.ArrayList<ModuleInfo>) {
        // When a different first module arrives, the old instance and listener are released, lock
        // is cleared and module is replaced. A later onViewCreated then builds a new instance for
        // it.
        if (!areItemsTheSame(data) && data.isNotEmpty()) {
            onDestroy()
            lock.set(false)
            module = data[0]
        }
    }

    override fun updateBadge(map: Map<String, Int>) {
        // Keeps the current taskCount when the map has no entry for this identifier.
        module.taskCount = map[module.identifier] ?: module.taskCount
    }

    override fun onRefresh() {
        // Broadcasts to the Weex page; nothing happens until an instance exists.
        mWXSDKInstance?.fireGlobalEventCallback("mcCardRefreshEvent", null)
    }

    /**
     * Runs both on the host's ON_DESTROY and from onBind, and leaves lock untouched.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        mWXSDKInstance?.registerRenderListener(null)
        mWXSDKInstance?.destroy()
        mWXSDKInstance = null
        mModuleUpdateListener?.unregister()
        mModuleUpdateListener = null
        tryRenderButFailed = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        mWXSDKInstance?.onActivityResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        mWXSDKInstance?.onActivityPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        mWXSDKInstance?.onActivityStop()
    }

    /**
     * Sends an appear or disappear event to the page; nothing happens until an instance exists.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            mWXSDKInstance?.fireGlobalEventCallback("mcCardAppearEvent", null)
        } else {
            mWXSDKInstance?.fireGlobalEventCallback("mcCardDisappearEvent", null)
        }
    }

    override fun getView(): View? {
        return container
    }

    private var observer: McObserver<ModuleInfo>? = null

    /**
     * Read and set in onViewCreated, and cleared in onFinal and onBind.
     */
    private val lock = AtomicBoolean(false)

    /**
     * Registers with the host lifecycle so the annotated handlers forward its events to the Weex
     * instance.
     */
    init {
        provider.lifecycle.addObserver(this)
    }


}
