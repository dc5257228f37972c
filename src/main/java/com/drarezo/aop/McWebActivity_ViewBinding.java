/*
 * Wires McWebActivity's web view, button row and agree/disagree labels from its layout into the
 * activity's fields, and clears them again on unbind. One constructor finds the views in the
 * window's decor view, the other in any given root. unbind may run only once per binding.
 */
package com.drarezo.aop;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class McWebActivity_ViewBinding implements Unbinder {
	private McWebActivity target;

	@UiThread
	public McWebActivity_ViewBinding(McWebActivity target) {
		// The window's decor view is used as the lookup root, so any of the four ids anywhere in
		// the activity's window is found.
		this(target, target.getWindow().getDecorView());
		AppMethodBeat.i(49486);
		AppMethodBeat.o(49486);
	}

	@UiThread
	public McWebActivity_ViewBinding(McWebActivity target, View source) {
		AppMethodBeat.i(49487);
		this.target = target;

		// A missing id or a view of the wrong type makes this lookup fail, naming the field,
		// instead of leaving it null.
		target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
		target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
		target.tvDisagree = Utils.findRequiredViewAsType(source, R.id.tvDisagree, "field 'tvDisagree'", TextView.class);
		target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tvAgree, "field 'tvAgree'", TextView.class);
		AppMethodBeat.o(49487);
	}

	@Override
	@CallSuper
	public void unbind() {
		AppMethodBeat.i(49488);
		McWebActivity target = this.target;
		// A second unbind finds target already null and throws, so a double unbind is reported
		// rather than ignored.
		if (target == null) {
			IllegalStateException e = new IllegalStateException("Bindings already cleared.");
			AppMethodBeat.o(49488);
			throw e;
		}
		// The reference is dropped before the fields are cleared, so any later call takes the
		// guard above.
		this.target = null;

		target.web_view = null;
		target.ll_btn = null;
		target.tvDisagree = null;
		target.tvAgree = null;
		AppMethodBeat.o(49488);
	}
}
