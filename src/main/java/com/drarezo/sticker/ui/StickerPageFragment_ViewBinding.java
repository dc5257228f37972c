/*
 * Binds StickerPageFragment's recyclerView to the layout and clears it on unbind.
 * findRequiredViewAsType throws if R.id.recycler_view is missing or is not a RecyclerView. A
 * second unbind throws IllegalStateException, because target is already null by then.
 */
package com.drarezo.sticker.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.sticker.R;
import com.branoro.agent.trace.core.AppMethodBeat;

public class StickerPageFragment_ViewBinding implements Unbinder {
    private StickerPageFragment target;

    @UiThread
    public StickerPageFragment_ViewBinding(StickerPageFragment target, View source) {
        AppMethodBeat.i(27357);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        AppMethodBeat.o(27357);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(27360);
        StickerPageFragment target = this.target;
        if (target == null) {
            IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
            AppMethodBeat.o(27360);
            throw exception;
        } else {
            // target is cleared before the field, so any later unbind call takes the throwing
            // branch.
            this.target = null;
            target.recyclerView = null;
            AppMethodBeat.o(27360);
        }
    }
}
