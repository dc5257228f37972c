/*
 * Connects a share-type list row's holder to its views. The constructor looks up the required icon
 * ImageView and name TextView under the row's source view and stores them on the holder. unbind
 * clears both fields and drops the holder, and can succeed only once per binding.
 */
package com.branoro.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;

public class McShareDialogFragment$TypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private com.branoro.fragment.McShareDialogFragment.TypeAdapter.ViewHolder target;

    @UiThread
    public McShareDialogFragment$TypeAdapter$ViewHolder_ViewBinding(com.branoro.fragment.McShareDialogFragment.TypeAdapter.ViewHolder target, View source) {
        AppMethodBeat.i(105352);
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.name, "field 'name'", TextView.class);
        AppMethodBeat.o(105352);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(105356);
        com.branoro.fragment.McShareDialogFragment.TypeAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws IllegalStateException, after first
        // making the closing AppMethodBeat.o call that every exit path in this class makes.
        if (target == null) {
            AppMethodBeat.o(105356);
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.icon = null;
        target.name = null;
        AppMethodBeat.o(105356);
    }
}
