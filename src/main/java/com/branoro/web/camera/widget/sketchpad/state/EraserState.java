/*
 * Provides the eraser tool as a lazily created, process-wide singleton whose strokes get
 * TYPE_ERASER. destroy drops the instance, and the next getInstance makes a fresh one.
 */
package com.branoro.web.camera.widget.sketchpad.state;

import com.branoro.web.camera.widget.sketchpad.DrawData;

/** The eraser tool. */
public class EraserState extends DrawState {
    private static EraserState instance;

    private EraserState() {
    }

    public static synchronized EraserState getInstance() {
        if (instance == null) {
            instance = new EraserState();
        }
        return instance;
    }

    @Override
    protected int getType() {
        return DrawData.TYPE_ERASER;
    }

    @Override
    public void destroy() {
        instance = null;
    }
}
