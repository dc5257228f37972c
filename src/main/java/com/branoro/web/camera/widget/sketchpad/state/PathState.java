/*
 * Provides the free-drawing tool as a lazily created singleton whose strokes get TYPE_PATH.
 * destroy drops the instance, so the next getInstance makes a new one.
 */
package com.branoro.web.camera.widget.sketchpad.state;

import com.branoro.web.camera.widget.sketchpad.DrawData;

/** The path tool. */
public class PathState extends DrawState {
    private static PathState instance;

    private PathState() {
    }

    public static synchronized PathState getInstance() {
        if (instance == null) {
            instance = new PathState();
        }
        return instance;
    }

    @Override
    protected int getType() {
        return DrawData.TYPE_PATH;
    }

    @Override
    public void destroy() {
        instance = null;
    }
}
