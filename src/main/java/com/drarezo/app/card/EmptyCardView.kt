/*
 * Shows a fixed placeholder card that is always visible, built from a local ModuleInfo;
 * onCreateView builds a McEmptyLayout, keeps it in container and getView returns it.
 */
package com.drarezo.app.card

import android.view.View
import android.view.ViewGroup

import com.drarezo.base.McLifecycleProvider
import com.drarezo.util.SizeUtils
import com.drarezo.widget.McEmptyLayout
import com.branoro.connect.R
import com.branoro.map.sdk.model.ModuleInfo

class EmptyCardView(provider: McLifecycleProvider) : AbsCardView(provider, ModuleInfo().apply {
    identifier = "com.drarezo.native.empty"
    isShowCard = true
    cardStatus = 1
    /**
     * A cardSeq of -100 places this card after every card with a higher seq when compareCards
     * orders them.
     */
    cardSeq = -100
}) {

    override fun visible(): Boolean {
        return true
    }

    override fun onCreateView(controller: CardController): View {
        this.controller = controller
        val container = McEmptyLayout(provider.context)
        // The fixed height of 356 dp is converted to pixels for this context.
        container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(container.context, 356f))
        container.setStateAppearance(0, R.string.p_app_card_empty, R.drawable.p_app_card_empty)
        this.container = container
        return this.container!!
    }

    override fun getView(): View? {
        return container
    }

    // Left empty: the container is kept, not released.
    override fun onDestroy() {

    }
}
