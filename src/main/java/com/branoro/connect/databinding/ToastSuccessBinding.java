/*
 * Binds the toast_success layout, a RelativeLayout with one ImageView and one TextView, into two
 * final fields. inflate passes its root to bind, which looks up toast_img and then toast_tv, and
 * either returns a holder or throws NullPointerException naming the first one that is absent. Each
 * public method wraps its body in AppMethodBeat.i and o with one shared number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ToastSuccessBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView toastImg;

    @NonNull
    public final TextView toastTv;

    /**
     * Private; only bind constructs it, and bind does so only after both lookups return non-null.
     */
    private ToastSuccessBinding(@NonNull RelativeLayout rootView, @NonNull ImageView toastImg,
            @NonNull TextView toastTv) {
        this.rootView = rootView;
        this.toastImg = toastImg;
        this.toastTv = toastTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(86065);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(86065);
        return relativeLayout;
    }

    @NonNull
    public static ToastSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(86062);
        ToastSuccessBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(86062);
        return inflate;
    }

    @NonNull
    public static ToastSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(86063);
        // attachToRoot is false whatever the flag, so the View returned is the layout root that
        // bind casts.
        View root = inflater.inflate(R.layout.toast_success, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent throws NullPointerException from
            // this line.
            parent.addView(root);
        }
        ToastSuccessBinding bind = bind(root);
        AppMethodBeat.o(86063);
        return bind;
    }

    @NonNull
    public static ToastSuccessBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(86064);
        // toast_img is checked before toast_tv, so when both are absent the error names toast_img.
        int id = R.id.toast_img;
        ImageView toastImg = (ImageView) rootView.findViewById(id);
        if (toastImg != null) {
            id = R.id.toast_tv;
            TextView toastTv = (TextView) rootView.findViewById(id);
            if (toastTv != null) {
                // The cast needs a RelativeLayout root; any other root throws ClassCastException
                // here, after both lookups have succeeded.
                ToastSuccessBinding toastSuccessBinding = new ToastSuccessBinding((RelativeLayout) rootView, toastImg, toastTv);
                AppMethodBeat.o(86064);
                return toastSuccessBinding;
            }
        }
        // id holds the ID of whichever lookup returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(86064);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
