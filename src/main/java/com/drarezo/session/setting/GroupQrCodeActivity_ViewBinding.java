/*
 * Binds GroupQrCodeActivity's views and clears them again. The constructor looks up each required
 * view by id under a root view and assigns it to the activity's package-visible fields. unbind
 * nulls those fields and the stored target. Each method body is wrapped in a matching
 * AppMethodBeat.i/o pair.
 */
package com.drarezo.session.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class GroupQrCodeActivity_ViewBinding implements Unbinder {
    private GroupQrCodeActivity target;

    @UiThread
    public GroupQrCodeActivity_ViewBinding(GroupQrCodeActivity target) {
        // The window's decor view is used as the root, so lookups search the activity's whole view
        // tree.
        this(target, target.getWindow().getDecorView());
        AppMethodBeat.i(104809);
        AppMethodBeat.o(104809);
    }

    @UiThread
    public GroupQrCodeActivity_ViewBinding(GroupQrCodeActivity target, View source) {
        AppMethodBeat.i(104813);
        // The target is kept so that unbind can clear its fields later.
        this.target = target;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
        // This id comes from butterknife.R rather than the app's R, the same as the @BindView on
        // the icon field.
        target.icon = Utils.findRequiredViewAsType(source, butterknife.R.id.icon, "field 'icon'", ImageView.class);
        target.viewQrCode = Utils.findRequiredView(source, R.id.view_qr_code, "field 'viewQrCode'");
        target.saveBtn = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
        target.shareBtn = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn'");
        AppMethodBeat.o(104813);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppMethodBeat.i(104815);
        GroupQrCodeActivity target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) {
            IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
            // The trace pair is closed before the throw, so it stays balanced on this path too.
            AppMethodBeat.o(104815);
            throw e1;
        }
        // The reference is cleared before the fields, so any later call hits the check above.
        this.target = null;

        target.name = null;
        target.qrcode = null;
        target.icon = null;
        target.viewQrCode = null;
        target.saveBtn = null;
        target.shareBtn = null;
        AppMethodBeat.o(104815);
    }
}
