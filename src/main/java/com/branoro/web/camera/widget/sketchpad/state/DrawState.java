package com.branoro.web.camera.widget.sketchpad.state;

import com.branoro.web.camera.widget.sketchpad.DrawData;

/**
 * A drawing tool of the sketch pad: it starts the stroke a touch draws. Each tool is a
 * process-wide singleton, released with destroy().
 */
public abstract class DrawState {

    protected abstract int getType();

    public DrawData start(float x, float y, int color, float strokeWidth) {
        DrawData data = new DrawData(getType(), color, strokeWidth);
        data.addPoint(x, y);
        return data;
    }

    public abstract void destroy();
}
