/*
 * Lets a card change its own visibility or content through the container that hosts it.
 */
package com.drarezo.app.card

/**
 * 承载卡片的容器，卡片通过它请求显示、隐藏或刷新自己
 */
interface CardController {
    fun showCard(card: CardView)

    fun hideCard(card: CardView)

    /**
     * @param payload 新的模块列表（ArrayList<ModuleInfo>）时重新绑定，否则刷新卡片
     */
    fun notifyCard(card: CardView, payload: Any?)
}
