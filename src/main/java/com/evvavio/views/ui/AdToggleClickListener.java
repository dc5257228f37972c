/*
 * Flips an ad layer on and off with each tap. The clicked view's tag holds the current state, and
 * that state picks both the side-button icon and whether the map is asked to show or hide the
 * "vector_guanggao.json" polygon on "MapPage". The command is logged and then run on
 * browseController's map fragment through runCommand3.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.map.interfaces.BridgeCommand;
import com.branoro.agent.trace.core.AppMethodBeat;

class AdToggleClickListener implements View.OnClickListener {

    final AMapBrowseViewController browseController;

    AdToggleClickListener(AMapBrowseViewController browseController) {
        this.browseController = browseController;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(46449);
        // The tag is written before anything reads it, so the icon and the command both reflect
        // the new state. Each tap stores the negation of what hgutils.isTrue read from the old
        // tag.
        view.setTag(!hgutils.isTrue(view.getTag()));
        //切换广告显示隐藏
        browseController.mGuanggaoButton
                .setImageBitmap(BitmapLoader.getInstance()
                        .getBitmap(hgutils.isTrue(view.getTag()) ? "sideButtons/ar_guanggao_enable.png" : "sideButtons/ar_guanggao_disable.png"));
        BridgeCommand command = new BridgeCommand();
        command.method = hgutils.isTrue(view.getTag()) ? "showPolygon" : "hidePolygon";
        command.putParam("view", "MapPage");
        command.putParam("polygonName", "vector_guanggao.json");
        // The same show/hide name is set both as the command's method and as its "method"
        // parameter.
        command.putParam("method", command.method);
        hglog.d(command);
        browseController.mMapViewFragment.runCommand3(command);
        AppMethodBeat.o(46449);
    }
}
