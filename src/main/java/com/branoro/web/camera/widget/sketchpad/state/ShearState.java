package com.branoro.web.camera.widget.sketchpad.state;

import com.branoro.web.camera.widget.sketchpad.DrawData;
import com.branoro.web.camera.widget.sketchpad.DrawView;

/** The cut tool: marks a rectangle of the given view. It holds the view until destroy(). */
public class ShearState extends DrawState {
    private static ShearState instance;
    private DrawView drawView;

    private ShearState(DrawView drawView) {
        this.drawView = drawView;
    }

    public static synchronized ShearState getInstance(DrawView drawView) {
        if (instance == null) {
            instance = new ShearState(drawView);
        }
        return instance;
    }

    @Override
    protected int getType() {
        return DrawData.TYPE_SHEAR;
    }

    @Override
    public void destroy() {
        drawView = null;
        instance = null;
    }
}
