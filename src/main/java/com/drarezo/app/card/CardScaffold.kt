/*
 * Hosts workbench cards in one vertical LinearLayout inside a scroll view. setData matches
 * incoming cards to existing ones, rebinds the ones it keeps, destroys the dropped ones, sorts and
 * re-adds every view, and then calls onViewCreated only for new cards. The other methods pass
 * badge, module and visibility updates to every current card, and the CardController callbacks
 * toggle a card's view or rebind it.
 */
package com.drarezo.app.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.map.sdk.model.ModuleInfo

/**
 * 工作台（V5）的卡片容器：按 seq 从大到小纵向排列卡片。再次设置数据时，id 与 identifier 相同的
 * 卡片沿用已有实例（以新数据 onBind 后刷新），其余的新建视图，不再出现的卡片被销毁。
 */
class CardScaffold @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr), CardController {

    private val container = LinearLayout(context)
    private var cards = ArrayList<CardView>()

    init {
        container.orientation = LinearLayout.VERTICAL
        addView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setData(list: List<CardView>) {
        AppMethodBeat.i(250001)
        val next = ArrayList<CardView>()
        val created = ArrayList<CardView>()
        // A match needs both id and identifier; the old instance then keeps its view and state,
        // and the incoming object is discarded.
        list.forEach { card ->
            val old = cards.firstOrNull { it.id() == card.id() && it.identifier() == card.identifier() }
            if (old != null) {
                card.data?.let { old.onBind(it) }
                old.onRefresh()
                next.add(old)
            } else {
                next.add(card)
                created.add(card)
            }
        }
        // Compares by identity, so only old instances not carried into next are destroyed.
        cards.filter { old -> next.none { it === old } }.forEach { it.onDestroy() }
        next.sort()
        container.removeAllViews()
        // A view that still has another parent is detached first, because addView throws for a
        // view that already has one.
        next.forEach { card ->
            val view = card.view ?: card.onCreateView(this)
            (view.parent as? ViewGroup)?.removeView(view)
            container.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        cards = next
        // Runs after cards is replaced and every view is in the container, so new cards load their
        // data while attached.
        created.forEach { it.onViewCreated() }
        AppMethodBeat.o(250001)
    }

    fun getCards(): List<CardView> = cards

    fun updateBadge(map: Map<String, Int>) {
        cards.forEach { it.updateBadge(map) }
    }

    fun updateModule(module: ModuleInfo) {
        cards.forEach {
            @Suppress("UNCHECKED_CAST")
            (it as? DataSet<ModuleInfo>)?.updateModule(module)
        }
    }

    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        cards.forEach { it.setUserVisibleHint(isVisibleToUser) }
    }

    override fun showCard(card: CardView) {
        card.view?.visibility = View.VISIBLE
    }

    override fun hideCard(card: CardView) {
        card.view?.visibility = View.GONE
    }

    override fun notifyCard(card: CardView, payload: Any?) {
        if (payload is ArrayList<*>) {
            @Suppress("UNCHECKED_CAST")
            card.onBind(payload as ArrayList<ModuleInfo>)
        } else {
            card.onRefresh()
        }
    }

}
