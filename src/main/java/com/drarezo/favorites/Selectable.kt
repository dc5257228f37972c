package com.drarezo.favorites

/**
 * A part of the favorites screen that has a multi-select mode.
 */
interface Selectable {
    fun enableSelect(enable: Boolean)
}
