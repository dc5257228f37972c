/*
 * Drives the picture editor activity under Robolectric. Started with the graffiti extra, it shows
 * the draw view and paint container, records a finger stroke in the shared DrawDataUtils list and
 * removes it on undo. Started without extras, its back button finishes it with RESULT_OK and no
 * path extra.
 */
package com.branoro.web.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.branoro.connect.R;
import com.branoro.web.camera.activity.AfterEffectActivity;
import com.branoro.web.camera.widget.sketchpad.DrawView;
import com.branoro.web.camera.widget.sketchpad.utils.DrawDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The picture editor opens with its layout; with graffiti on, a finger stroke is kept and undo
 * takes it back; leaving with back answers without a picture path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AfterEffectActivityTest {

    /**
     * Sends one synthetic touch at (x, y) straight to the view, with down time and event time both
     * set to now and no meta state. The event is recycled after dispatch because obtain takes it
     * from a pool.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void strokeIsDrawnAndUndone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterEffectActivity.class)
                .putExtra(AfterEffectActivity.EXTRA_USE_GRAFFITI, true);
        AfterEffectActivity activity = Robolectric.buildActivity(AfterEffectActivity.class, intent).setup().get();
        DrawView drawView = activity.findViewById(R.id.draw_view);
        assertEquals(View.VISIBLE, drawView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.out_css_paint_container).getVisibility());

        // Down, move and up on the same view make one stroke, which is saved as a single entry in
        // the DrawDataUtils list.
        touch(drawView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(drawView, MotionEvent.ACTION_MOVE, 40, 40);
        touch(drawView, MotionEvent.ACTION_UP, 80, 40);
        assertEquals(1, DrawDataUtils.getInstance().getSaveDrawDataList().size());

        activity.findViewById(R.id.action_undo).performClick();
        // The view is drawn once onto an off-screen 100 by 100 canvas so that its draw pass runs
        // before the saved list is checked after undo.
        drawView.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertTrue(DrawDataUtils.getInstance().getSaveDrawDataList().isEmpty());
    }

    @Test
    public void backAnswersWithoutAPicture() {
        AfterEffectActivity activity = Robolectric.buildActivity(AfterEffectActivity.class).setup().get();

        activity.findViewById(R.id.actionbar_back).performClick();

        // Back answers RESULT_OK rather than a cancel, so only the absent RESULT_PATH extra sets
        // this result apart from one that carries a picture.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().hasExtra(AfterEffectActivity.RESULT_PATH));
        assertTrue(activity.isFinishing());
    }
}
