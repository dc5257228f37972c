/*
 * Provides the straight-line tool as a lazily created singleton whose strokes get TYPE_LINE.
 * destroy drops the instance, so the next getInstance makes a new one.
 */
package com.branoro.web.camera.widget.sketchpad.state;

import com.branoro.web.camera.widget.sketchpad.DrawData;

/** The line tool. */
public class LineState extends DrawState {
    private static LineState instance;

    private LineState() {
    }

    public static synchronized LineState getInstance() {
        if (instance == null) {
            instance = new LineState();
        }
        return instance;
    }

    @Override
    protected int getType() {
        return DrawData.TYPE_LINE;
    }

    @Override
    public void destroy() {
        instance = null;
    }
}
