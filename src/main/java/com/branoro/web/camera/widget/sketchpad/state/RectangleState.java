/*
 * Provides the rectangle tool as a lazily created, process-wide singleton whose strokes get
 * TYPE_RECTANGLE. destroy drops the instance, and the next getInstance makes a fresh one.
 */
package com.branoro.web.camera.widget.sketchpad.state;

import com.branoro.web.camera.widget.sketchpad.DrawData;

/** The rectangle tool. */
public class RectangleState extends DrawState {
    private static RectangleState instance;

    private RectangleState() {
    }

    public static synchronized RectangleState getInstance() {
        if (instance == null) {
            instance = new RectangleState();
        }
        return instance;
    }

    @Override
    protected int getType() {
        return DrawData.TYPE_RECTANGLE;
    }

    @Override
    public void destroy() {
        instance = null;
    }
}
