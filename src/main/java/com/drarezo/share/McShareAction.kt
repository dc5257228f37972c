/*
 * Share entry of icon and label whose equality and hash use only the icon resource.
 */
package com.drarezo.share

import androidx.annotation.DrawableRes

data class McShareAction(@DrawableRes val iconRes: Int, val name: String) {
    override fun equals(other: Any?): Boolean = (other is McShareAction) && this.iconRes == other.iconRes
    override fun hashCode(): Int = iconRes
}
