/*
 * Provides the circle tool as a lazily created, process-wide singleton whose strokes get
 * TYPE_CIRCLE. destroy clears the instance, so the next getInstance builds a new one.
 */
package com.branoro.web.camera.widget.sketchpad.state;

import com.branoro.web.camera.widget.sketchpad.DrawData;

/** The circle tool. */
public class CircleState extends DrawState {
    private static CircleState instance;

    private CircleState() {
    }

    public static synchronized CircleState getInstance() {
        if (instance == null) {
            instance = new CircleState();
        }
        return instance;
    }

    @Override
    protected int getType() {
        return DrawData.TYPE_CIRCLE;
    }

    @Override
    public void destroy() {
        instance = null;
    }
}
