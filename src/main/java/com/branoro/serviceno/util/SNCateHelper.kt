package com.branoro.serviceno.util

import androidx.annotation.StringRes
import com.branoro.serviceno.R

/**
 * Names the category of a service account (its business type), as a string resource; the
 * service-account list groups its rows by it.
 */
object SNCateHelper {

    @StringRes
    fun getCateName(businessType: Int?): Int {
        return when (businessType) {
            1 -> R.string.sn_cate_office
            2 -> R.string.sn_cate_news
            3 -> R.string.sn_cate_life
            else -> R.string.sn_cate_other
        }
    }
}
