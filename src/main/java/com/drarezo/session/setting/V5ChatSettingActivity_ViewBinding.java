/*
 * Binds the chat setting screen's views to fields of V5ChatSettingActivity and routes clicks on
 * the history, clear-local and complaint views to its clickHistory, clickClear and clickComplaint
 * methods. The constructor looks up every view under the given root and fails if a required one is
 * missing. unbind later nulls those fields and detaches the three click listeners. It is allowed
 * only once per binding.
 */
package com.drarezo.session.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class V5ChatSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private V5ChatSettingActivity target;
    private View historyView;
    private View clearLocalView;
    private View complaintView;

    @UiThread
    public V5ChatSettingActivity_ViewBinding(V5ChatSettingActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
        AppMethodBeat.i(95946);
        AppMethodBeat.o(95946);
    }

    @UiThread
    public V5ChatSettingActivity_ViewBinding(final V5ChatSettingActivity target, View source) {
        AppMethodBeat.i(95951);
        this.target = target;

        View view;
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.linkAppImg = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.link_app_img, "field 'linkAppImg'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.name, "field 'nameTv'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
        target.stickySwitch = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.sticky_switch, "field 'stickySwitch'", Switch.class);
        // The history view is both stored on the activity and wired to clickHistory, and the
        // description names both uses in case the lookup fails.
        view = Utils.findRequiredView(source, com.branoro.connect.R.id.history_tv, "field 'historyTv' and method 'clickHistory'");
        target.historyTv = Utils.castView(view, com.branoro.connect.R.id.history_tv, "field 'historyTv'", TextView.class);
        historyView = view;
        // The debouncing listener receives the tap in doClick and forwards it to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AppMethodBeat.i(41428);
                target.clickHistory(v);
                AppMethodBeat.o(41428);
            }
        });
        view = Utils.findRequiredView(source, com.branoro.connect.R.id.clear_local_tv, "field 'clearLocalTv' and method 'clickClear'");
        target.clearLocalTv = Utils.castView(view, com.branoro.connect.R.id.clear_local_tv, "field 'clearLocalTv'", TextView.class);
        clearLocalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AppMethodBeat.i(67028);
                target.clickClear(v);
                AppMethodBeat.o(67028);
            }
        });
        // Stored only; no click handler is attached to this view here.
        target.createGroupBtn = Utils.findRequiredView(source, com.branoro.connect.R.id.create_group_btn, "field 'createGroupBtn'");
        // Only a click handler is bound for the complaint view, so the reference lives only in
        // complaintView, which unbind needs to detach it.
        view = Utils.findRequiredView(source, com.branoro.connect.R.id.complaint_tv, "method 'clickComplaint'");
        complaintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AppMethodBeat.i(97140);
                target.clickComplaint(v);
                AppMethodBeat.o(97140);
            }
        });
        AppMethodBeat.o(95951);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(95954);
        V5ChatSettingActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            IllegalStateException localIllegalStateException = new IllegalStateException("Bindings already cleared.");
            // The exit call is made before throwing so the entry call above stays paired on this
            // path too.
            AppMethodBeat.o(95954);
            throw localIllegalStateException;
        }
        this.target = null;

        target.avatar = null;
        target.linkAppImg = null;
        target.nameTv = null;
        target.description = null;
        target.arrow = null;
        target.stickySwitch = null;
        target.historyTv = null;
        target.clearLocalTv = null;
        target.createGroupBtn = null;

        // Removing the listeners drops the anonymous handlers, which hold a reference to the
        // activity.
        historyView.setOnClickListener(null);
        historyView = null;
        clearLocalView.setOnClickListener(null);
        clearLocalView = null;
        complaintView.setOnClickListener(null);
        complaintView = null;
        AppMethodBeat.o(95954);
    }
}
