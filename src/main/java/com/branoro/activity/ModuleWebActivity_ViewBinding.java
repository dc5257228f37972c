/*
 * Connects a ModuleWebActivity to the views of its layout and later disconnects them. Construction
 * looks up each view by id under a root view, casts it where a type is given, and writes it into a
 * field of the activity. unbind clears the stored activity first and then sets every one of those
 * fields back to null. Each constructor and unbind are bracketed by paired AppMethodBeat enter and
 * exit calls with matching ids.
 */
package com.branoro.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class ModuleWebActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null after unbind, which is how a second unbind
     * is detected.
     */
    private ModuleWebActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be in
     * place before this runs.
     */
    @UiThread
    public ModuleWebActivity_ViewBinding(ModuleWebActivity target) {
        this(target, target.getWindow().getDecorView());
        AppMethodBeat.i(72666);
        AppMethodBeat.o(72666);
    }

    @UiThread
    public ModuleWebActivity_ViewBinding(ModuleWebActivity target, View source) {
        AppMethodBeat.i(72671);
        this.target = target;

        // Each lookup throws if the id is missing under source or, for typed lookups, if the view
        // is not of the requested class; the quoted text names the field in that error.
        target.loadingTipsText = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'loadingTipsText'", TextView.class);
        // Ids here come from three different R classes; each must still resolve to a view inside
        // source.
        target.container = Utils.findRequiredViewAsType(source, com.branoro.news.R.id.container, "field 'container'", RelativeLayout.class);
        target.goBackButton = Utils.findRequiredViewAsType(source, R.id.goback_iv, "field 'goBackButton'", ImageView.class);
        target.drag_layout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'drag_layout'", CoordinatorLayout.class);
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        // Untyped lookups leave these fields as plain View.
        target.errorLayout = Utils.findRequiredView(source, R.id.error, "field 'errorLayout'");
        target.error = Utils.findRequiredView(source, R.id.error_layout, "field 'error'");
        target.update_module_panel = Utils.findRequiredView(source, R.id.update_module_panel, "field 'update_module_panel'");
        target.process_tv = Utils.findRequiredViewAsType(source, R.id.process_tv, "field 'process_tv'", TextView.class);
        target.icon_iv = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.icon_iv, "field 'icon_iv'", ImageView.class);
        target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", LinearLayout.class);
        target.loading_bg = Utils.findRequiredViewAsType(source, R.id.loading_bg, "field 'loading_bg'", RelativeLayout.class);
        target.re_loading_btn = Utils.findRequiredViewAsType(source, R.id.re_loading_btn, "field 're_loading_btn'", Button.class);
        target.re_loading_identifier_btn = Utils.findRequiredViewAsType(source, R.id.re_loading_identifier_btn, "field 're_loading_identifier_btn'", Button.class);
        target.loading_img = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'loading_img'", ImageView.class);
        target.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);

        target.action_overflow = Utils.findRequiredViewAsType(source, R.id.action_overflow, "field 'action_overflow'", ImageView.class);
        target.action_close = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'action_close'", ImageView.class);

        AppMethodBeat.o(72671);
    }

    /**
     * Runs only once; a second call throws because target was already cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(72674);
        ModuleWebActivity target = this.target;
        if (target == null) {
            IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
            // The exit call is made before throwing so the trace stays paired with the enter call
            // above.
            AppMethodBeat.o(72674);
            throw e1;
        }
        // The local copy keeps the activity reachable for the nulling below after the field is
        // cleared.
        this.target = null;

        // Dropping each view reference lets the views be released even while the activity object
        // itself is still referenced.
        target.loadingTipsText = null;
        target.container = null;
        target.goBackButton = null;
        target.drag_layout = null;
        target.progress_bar = null;
        target.errorLayout = null;
        target.error = null;
        target.update_module_panel = null;
        target.process_tv = null;
        target.icon_iv = null;
        target.layout_loading = null;
        target.loading_bg = null;
        target.re_loading_btn = null;
        target.re_loading_identifier_btn = null;
        target.loading_img = null;
        target.tips_tv = null;

        target.action_overflow = null;
        target.action_close = null;
        AppMethodBeat.o(72674);
    }
}
