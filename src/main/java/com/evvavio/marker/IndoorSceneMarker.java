/*
 * IndoorMarker variant that only reports the type name DXIndoorScene.
 */
package com.evvavio.marker;

public class IndoorSceneMarker extends IndoorMarker {

    public IndoorSceneMarker() {
        typeName = "DXIndoorScene";
    }
}
