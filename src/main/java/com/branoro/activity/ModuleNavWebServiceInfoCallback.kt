/*
 * Binder callback that stores the received service info on the activity. A null info just clears
 * that field; non-null info sets sharePageTitle and updates the toolbar.
 */
package com.branoro.activity

import android.text.TextUtils
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.web.cb.IGetServiceInfoCallBack

class ModuleNavWebServiceInfoCallback(
    private val activity: ModuleNavWebActivity
) : IGetServiceInfoCallBack.Stub() {
    override fun callBack(info: ServiceInfo?) {
        AppMethodBeat.i(48132)
        activity.serviceInfo = info
        if (activity.serviceInfo != null) {
            activity.sharePageTitle = activity.serviceInfo!!.title
            // Binder calls may arrive off the main thread, so the view work is posted to the UI
            // thread.
            activity.runOnUiThread(object : Runnable {
                override fun run() {
                    AppMethodBeat.i(121302)
                    activity.setToolbarTitle(activity.sharePageTitle)
                    // The action bar is shown only for a non-empty title; invalidating the options
                    // menu afterwards lets it rebuild against the new service info.
                    if (!TextUtils.isEmpty(activity.sharePageTitle)) {
                        activity.supportActionBar!!.show()
                    }
                    activity.supportInvalidateOptionsMenu()
                    AppMethodBeat.o(121302)
                }
            })
        }
        AppMethodBeat.o(48132)
    }
}
