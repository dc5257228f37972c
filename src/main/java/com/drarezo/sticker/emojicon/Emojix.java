/*
 * Hooks emoji support into ordinary views in two ways. wrap returns a context whose layout
 * inflater is an EmojixLayoutInflater. wrapView attaches an EmojixTextWatcher to plain TextViews,
 * and gives view groups a layout listener that repeats wrapView on each direct child whenever the
 * group lays out. View tags record what has been attached, so repeated calls add nothing twice.
 */
package com.drarezo.sticker.emojicon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarezo.sticker.R;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.Serializable;

public class Emojix implements Serializable {

    /**
     * Wraps the context so that its layout inflater is an {@link EmojixLayoutInflater}.
     */
    public static android.content.ContextWrapper wrap(Context base) {
        AppMethodBeat.i(27236);
        ContextWrapper contextWrapper = new ContextWrapper(base);
        AppMethodBeat.o(27236);
        return contextWrapper;
    }

    private static class ContextWrapper extends android.content.ContextWrapper {

        private EmojixLayoutInflater inflater;

        public ContextWrapper(Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(String name) {
            AppMethodBeat.i(27172);
            if (LAYOUT_INFLATER_SERVICE.equals(name)) {
                // Created lazily on first request and cached in this wrapper, so every inflater
                // request through it gets the same instance, built around the base context's own
                // inflater.
                if (inflater == null) {
                    inflater = new EmojixLayoutInflater(LayoutInflater.from(getBaseContext()), this);
                }
                AppMethodBeat.o(27172);
                return inflater;
            }
            // Every other service name is resolved by the base context.
            Object systemService = super.getSystemService(name);
            AppMethodBeat.o(27172);
            return systemService;
        }
    }


    /**
     * check TextView to auto support emojix
     */
    public static void wrapView(View view) {
        AppMethodBeat.i(27237);
        if (view == null) {
            AppMethodBeat.o(27237);
            return;
        }
        // EmojiconTextView and EmojiconEditText are skipped because they add emoji spans
        // themselves; EditText and other TextView subclasses still get a watcher.
        if (view instanceof TextView && !((view instanceof EmojiconTextView) || view instanceof EmojiconEditText)) {
            TextView txt = (TextView) view;
            Object tag = txt.getTag(R.id.tag_emojix_watcher);
            // The tag is set to the watcher right after it is added, so a second call on the same
            // view adds none.
            if (tag == null) {
                EmojixTextWatcher emojixTextWatcher = new EmojixTextWatcher(txt);
                txt.addTextChangedListener(emojixTextWatcher);
                txt.setTag(R.id.tag_emojix_watcher, emojixTextWatcher);
            }

        } else if (view instanceof ViewGroup) {
            Object layoutListener = view.getTag(R.id.tag_layout_listener);
            if (layoutListener == null) {
                // Children are not visited now, only on the group's next layout. Each child that
                // is itself a group then gets its own listener, so views added later are covered
                // on a later layout pass.
                View.OnLayoutChangeListener listener = new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        AppMethodBeat.i(27546);
                        ViewGroup viewGroup = (ViewGroup) v;
                        int childCount = viewGroup.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            wrapView(viewGroup.getChildAt(i));
                        }
                        AppMethodBeat.o(27546);
                    }
                };
                view.addOnLayoutChangeListener(listener);
                view.setTag(R.id.tag_layout_listener, listener);
            }
        }
        AppMethodBeat.o(27237);
    }
}
