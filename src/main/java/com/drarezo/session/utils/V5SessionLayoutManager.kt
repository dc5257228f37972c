package com.drarezo.session.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Layout of the session list. Rows are swiped open and the list is replaced by diffs while it
 * scrolls, so predictive item animations are off.
 */
class V5SessionLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
