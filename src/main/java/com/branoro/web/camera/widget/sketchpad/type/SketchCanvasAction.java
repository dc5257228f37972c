package com.branoro.web.camera.widget.sketchpad.type;

/**
 * Requests a DrawView carries out on its next redraw (DrawView.setCanvasCode, then invalidate).
 */
public final class SketchCanvasAction {
    /** Draw the strokes as they are. */
    public static final int CANVAS_NORMAL = 0;
    /** Take back the last stroke, then draw. */
    public static final int CANVAS_UNDO = 1;

    private SketchCanvasAction() {
    }
}
