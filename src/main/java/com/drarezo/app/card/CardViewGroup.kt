package com.drarezo.app.card

/**
 * 承载多个模块的卡片（如卡片轮播页）：getData 返回其模块列表，onBind 以新列表重建内容
 */
interface CardViewGroup : CardView
