package com.drarezo.apm.api

import androidx.annotation.Keep

/**
 * Supplies the signed-in user's id for each report; null while nobody is signed in.
 */
@Keep
interface ApmFetcher {
    fun fetchUid(): String?
}
