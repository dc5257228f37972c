package com.branoro.web.camera.widget.sketchpad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.web.camera.widget.sketchpad.state.DrawState;
import com.branoro.web.camera.widget.sketchpad.state.PathState;
import com.branoro.web.camera.widget.sketchpad.type.SketchCanvasAction;
import com.branoro.web.camera.widget.sketchpad.utils.CommandUtils;
import com.branoro.web.camera.widget.sketchpad.utils.DrawDataUtils;

import java.util.List;

/**
 * Sketch pad laid over a picture: a finger draws free strokes in the paint colour. The strokes live
 * in DrawDataUtils, each finished stroke is one undo command in CommandUtils.
 */
public class DrawView extends View {
    private int paintColor = Color.BLACK;
    private final float strokeWidth;
    private int canvasCode = SketchCanvasAction.CANVAS_NORMAL;
    private DrawData current;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void changePaintColor(int color) {
        paintColor = color;
    }

    /** A SketchCanvasAction request, carried out on the next redraw. */
    public void setCanvasCode(int canvasCode) {
        this.canvasCode = canvasCode;
    }

    /** Redraws from the strokes held in DrawDataUtils. */
    public void drawFromData() {
        invalidate();
    }

    /** Records the strokes as they stand now as one undo step. */
    public void addCommand() {
        CommandUtils.getInstance().addCommand(DrawDataUtils.getInstance().getSaveDrawDataList());
    }

    /** The strokes alone, on a transparent bitmap of the view's size. */
    public Bitmap getBitmap() {
        AppMethodBeat.i(260002);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        drawStrokes(new Canvas(bitmap));
        AppMethodBeat.o(260002);
        return bitmap;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                DrawState state = PathState.getInstance();
                current = state.start(x, y, paintColor, strokeWidth);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.addPoint(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    current.addPoint(x, y);
                    DrawDataUtils.getInstance().getSaveDrawDataList().add(current);
                    current = null;
                    addCommand();
                }
                break;
            default:
                return super.onTouchEvent(event);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvasCode == SketchCanvasAction.CANVAS_UNDO) {
            CommandUtils.getInstance().undo();
            canvasCode = SketchCanvasAction.CANVAS_NORMAL;
        }
        drawStrokes(canvas);
    }

    private void drawStrokes(Canvas canvas) {
        // Own layer, so the eraser clears strokes and not what lies under the view.
        int layer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
        List<DrawData> saved = DrawDataUtils.getInstance().getSaveDrawDataList();
        for (DrawData data : saved) {
            data.draw(canvas);
        }
        for (DrawData data : DrawDataUtils.getInstance().getShearDrawDataList()) {
            data.draw(canvas);
        }
        if (current != null) {
            current.draw(canvas);
        }
        canvas.restoreToCount(layer);
    }
}
