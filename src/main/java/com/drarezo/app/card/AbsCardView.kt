/*
 * Base for cards built from a ModuleInfo, which supplies the id, identifier and order.
 * onCreateView wraps the content in a new FrameLayout that starts with an empty-state layout.
 * Subclasses that override onCreateView must set container and controller themselves. Plain and
 * keyed tags let callers attach extra objects to a card.
 */
package com.drarezo.app.card

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.drarezo.base.McLifecycleProvider
import com.drarezo.util.SizeUtils
import com.drarezo.widget.McEmptyLayout
import com.branoro.map.sdk.model.ModuleInfo

abstract class AbsCardView(val provider: McLifecycleProvider, var module: ModuleInfo) : CardView {
    protected var container: ViewGroup? = null

    protected var controller: CardController? = null
    protected var emptyLayout: McEmptyLayout? = null

    @Transient
    protected var mTag: Any? = null
    @Transient
    private var mKeyedTags: MutableMap<Int, Any?>? = null

    /**
     * The map is created lazily, so a card that never uses keyed tags holds no map.
     */
    private fun setKeyedTag(key: Int, tag: Any) {
        if (mKeyedTags == null) {
            mKeyedTags = HashMap(2)
        }
        mKeyedTags!![key] = tag
    }

    fun addView(child: View?) {
        // Children are inserted at index 0 with full width and wrapped height; nothing happens
        // before onCreateView sets container.
        container?.addView(child, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun getTag(): Any? { return mTag }
    fun setTag(tag: Any) { mTag = tag }

    fun getTag(key: Int): Any? {
        return if (mKeyedTags != null) mKeyedTags!![key]
        else null
    }
    fun setTag(key: Int, tag: Any) { setKeyedTag(key, tag) }

    open override fun id(): Long {
        return module.widgetId
    }

    open override fun identifier(): String {
        return module.identifier
    }

    open override fun onCreateView(controller: CardController): View {
        this.controller = controller
        container = FrameLayout(provider.context)
        // The empty layout is created only on the first call, with a minimum height of 356 dp
        // converted to pixels.
        if (emptyLayout == null) {
            emptyLayout = McEmptyLayout(provider.context)
            emptyLayout!!.minHeight = SizeUtils.dp2px(emptyLayout!!.context, 356f)
            emptyLayout!!.let {
                addView(it)
            }
        }
        return container!!
    }

    override fun onViewCreated() {

    }


    override fun seq(): Int {
        return module.cardSeq
    }
}
