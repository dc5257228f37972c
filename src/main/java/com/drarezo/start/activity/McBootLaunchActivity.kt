/*
 * Keeps the launch flow of McLaunchActivity unchanged and reports window focus changes to
 * AppMethodBeat.at after the superclass handles them.
 */
package com.drarezo.start.activity

import com.branoro.agent.trace.core.AppMethodBeat

class McBootLaunchActivity : McLaunchActivity() {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
    	super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
