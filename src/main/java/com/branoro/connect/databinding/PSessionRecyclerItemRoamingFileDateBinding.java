/*
 * Binds a layout whose single view, a TextView, is the root itself, so the binding holds no child
 * references and bind performs no id lookups. The inflate overloads inflate the layout, attach it
 * when asked, and pass the root to bind; AppMethodBeat.i and o calls with a per-method number
 * bracket each static method.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionRecyclerItemRoamingFileDateBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private PSessionRecyclerItemRoamingFileDateBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PSessionRecyclerItemRoamingFileDateBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(28869);
        PSessionRecyclerItemRoamingFileDateBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(28869);
        return result;
    }

    @NonNull
    public static PSessionRecyclerItemRoamingFileDateBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(28870);
        View root = inflater.inflate(R.layout.p_session_recycler_item_roaming_file_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PSessionRecyclerItemRoamingFileDateBinding ret = bind(root);
        AppMethodBeat.o(28870);
        return ret;
    }

    @NonNull
    public static PSessionRecyclerItemRoamingFileDateBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(28871);
        // The annotation is not relied on: a null root throws NullPointerException with the
        // message rootView, and the exit call is made before the throw.
        if (rootView == null) {
            NullPointerException npe = new NullPointerException("rootView");
            AppMethodBeat.o(28871);
            throw npe;
        }
        // A root that is not a TextView fails this cast with ClassCastException.
        PSessionRecyclerItemRoamingFileDateBinding ret = new PSessionRecyclerItemRoamingFileDateBinding((TextView) rootView);
        AppMethodBeat.o(28871);
        return ret;
    }
}
