/*
 * Serves as a concrete `AppBrandUI`; its simple name becomes part of the appBrandId the base
 * builds.
 */
package com.drarezo.appbrand

import com.branoro.agent.trace.core.AppMethodBeat

class AppBrandUI5 : AppBrandUI() {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
