/*
 * Command callback that pops the top page from the controller and, if a callback was given,
 * reports the remaining stack size to it as pageCount.
 */
package com.velsanix.map.interfaces;

import com.dradebex.hgutils.hglog;

class PageCountTask extends CommandCallback {
    final MapViewController controller;
    final CommandCallback callback;

    PageCountTask(MapViewController controller, CommandCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void run(BridgeCommand command) {
        hglog.d();
        this.controller.popFragment();
        // The count is read after the pop, so it excludes the removed page.
        if (this.callback != null) {
            BridgeCommand result = new BridgeCommand();
            result.putParam("pageCount",
                    Integer.valueOf(this.controller.viewControllerStack.size()));
            this.callback.run(result);
        }
    }
}
