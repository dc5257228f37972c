/*
 * Binds the QR-scan fragment layout to typed view references. inflate builds the view tree without
 * attaching it, optionally adds it to the parent, and hands the root to bind. bind looks up the
 * scan box, the scanner view and the torch checkbox by ID and wraps them together with the root.
 * Every public method brackets its work with AppMethodBeat.i and AppMethodBeat.o using one shared
 * number, so each exit path, including the throw, closes what it opened.
 */
package com.obdatia.wx.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatia.wx.scan.R;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.brcode.view.ScanBoxView;
import com.tencent.tmf.scan.api.QrCodeScanView;

/**
 * 二维码扫描Fragment的ViewBinding
 */
public final class FragmentQrcodeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ScanBoxView scanBoxView;

    @NonNull
    public final QrCodeScanView scanView;

    @NonNull
    public final CheckBox torchBtn;

    private FragmentQrcodeBinding(@NonNull RelativeLayout rootView,
            @NonNull ScanBoxView scanBoxView, @NonNull QrCodeScanView scanView,
            @NonNull CheckBox torchBtn) {
        this.rootView = rootView;
        this.scanBoxView = scanBoxView;
        this.scanView = scanView;
        this.torchBtn = torchBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(54921);
        RelativeLayout relativeLayout = rootView;
        AppMethodBeat.o(54921);
        return relativeLayout;
    }

    @NonNull
    public static FragmentQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(54916);
        // Delegates with no parent and no attachment, so the returned root has no parent and no
        // layout params from a container.
        FragmentQrcodeBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(54916);
        return inflate;
    }

    @NonNull
    public static FragmentQrcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(54918);
        // Inflation always passes false and attaches by hand with addView. When attachToParent is
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentQrcodeBinding bind = bind(root);
        AppMethodBeat.o(54918);
        return bind;
    }

    @NonNull
    public static FragmentQrcodeBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(54920);
        // id always holds the ID of the last lookup, so the exception message names the first
        // missing view. For example, if scan_view is absent, the message names scan_view and
        // torch_btn is never looked up.
        int id = R.id.scan_box_view;
        ScanBoxView scanBoxView = rootView.findViewById(id);
        if (scanBoxView != null) {
            id = R.id.scan_view;
            QrCodeScanView scanView = rootView.findViewById(id);
            if (scanView != null) {
                id = R.id.torch_btn;
                CheckBox torchBtn = rootView.findViewById(id);
                if (torchBtn != null) {
                    // The cast requires the layout root to be a RelativeLayout; any other root
                    // type throws ClassCastException here.
                    FragmentQrcodeBinding fragmentQrcodeBinding = new FragmentQrcodeBinding((RelativeLayout) rootView, scanBoxView,
                            scanView, torchBtn);
                    AppMethodBeat.o(54920);
                    return fragmentQrcodeBinding;
                }
            }
        }
        // The o call must come before the throw, because control never returns to this method
        // after it.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(54920);
        throw nullPointerException;
    }
}
