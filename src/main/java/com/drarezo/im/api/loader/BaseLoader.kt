package com.drarezo.im.api.loader

import com.drarezo.im.api.type.SessionFilterType

/**
 * A session list loader that SessionLoader drives: load with the current or a new filter, and
 * release what it holds.
 */
interface BaseLoader {

    fun load()

    fun load(filterType: SessionFilterType)

    fun release()
}
