/*
 * Reserves a gap below each child whose height comes from the divider's intrinsic height, and
 * paints the divider across the parent's padded width under every visible child. With the
 * transparent ColorDrawable, the intrinsic height is -1, so the reserved gap is zero.
 */
package com.drarezo.session.widget.sessionshortcut;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;

public class SessionShortcutDecoration extends RecyclerView.ItemDecoration{
    private Drawable mDivider;
    private Context context;

    public SessionShortcutDecoration(Context context) {
        AppMethodBeat.i(109560);
        this.context = context;
        mDivider = new ColorDrawable(Color.TRANSPARENT);
        AppMethodBeat.o(109560);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        AppMethodBeat.i(109569);
        // Math.max turns the -1 intrinsic height of a ColorDrawable into a 0 offset, so a drawable
        // without a size adds no space.
        outRect.set(0, 0, 0, Math.max(0, mDivider.getIntrinsicHeight()));
        AppMethodBeat.o(109569);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        AppMethodBeat.i(109566);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin and the rounded translationY keeps the divider under the
            // child while it moves during item animations.
            int top = child.getBottom() + params.bottomMargin +
                    Math.round(child.getTranslationY());
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
        AppMethodBeat.o(109566);
    }
}
