/*
 * Binds the p_session_top_search layout, whose root is a LinearLayout holding one required
 * TextView, net_tips. inflate creates the view tree and hands it to bind, which either returns the
 * binding or throws NullPointerException naming the missing id. Each method is bracketed by
 * AppMethodBeat.i and o calls with matching numbers.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionTopSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView netTips;

    /**
     * Only bind calls this private constructor, after it has checked that netTips is non-null.
     */
    private PSessionTopSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView netTips) {
        this.rootView = rootView;
        this.netTips = netTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PSessionTopSearchBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(46830);
        PSessionTopSearchBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(46830);
        return inflate;
    }

    @NonNull
    public static PSessionTopSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(46833);
        // The parent only supplies layout params here. When attachToParent is true, a null parent
        // makes the addView call throw NullPointerException.
        View root = inflater.inflate(R.layout.p_session_top_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PSessionTopSearchBinding bind = bind(root);
        AppMethodBeat.o(46833);
        return bind;
    }

    @NonNull
    public static PSessionTopSearchBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(46837);
        TextView netTips = (TextView) rootView.findViewById(R.id.net_tips);
        if (netTips != null) {
            // The root cast throws ClassCastException if the layout root is not a LinearLayout.
            PSessionTopSearchBinding bind = new PSessionTopSearchBinding((LinearLayout) rootView, netTips);
            AppMethodBeat.o(46837);
            return bind;
        }
        // With a single required view there is no running id variable; the name is resolved
        // directly from R.id.net_tips.
        String resourceName = rootView.getResources().getResourceName(R.id.net_tips);
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(46837);
        throw nullPointerException;
    }
}
