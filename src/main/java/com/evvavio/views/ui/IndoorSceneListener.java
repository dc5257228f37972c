/*
 * Map object callback for the route controller: when the reported object's type name is
 * "DXIndoorScene", the controller's map fragment switches to that scene's name through
 * onTagChanged, and other objects are only logged.
 */
package com.evvavio.views.ui;

import com.dradebex.hgutils.hglog;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.scene.DXSceneObject;
import com.branoro.agent.trace.core.AppMethodBeat;

class IndoorSceneListener implements DXMapViewFragment.ObjectCallback {
    final AMapRouteViewController controller;

    IndoorSceneListener(AMapRouteViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Object object) {
        AppMethodBeat.i(46908);
        hglog.d(object);
        // Every object passed in must be a DXSceneObject, or this cast throws.
        DXSceneObject sceneObject = (DXSceneObject) object;
        String typeName = sceneObject.getTypeName();
        hglog.d(typeName);
        if (typeName.equals("DXIndoorScene")) {
            controller.mapFragment.onTagChanged(sceneObject.getName());
            hglog.d("%s", sceneObject.getName());
        }
        AppMethodBeat.o(46908);
    }
}
