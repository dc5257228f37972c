/*
 * Binds the scanning screen from R.layout.fragment_qrcode to typed fields: a RelativeLayout root
 * holding a ScanBoxView, a QrCodeScanView and a CheckBox. Both inflate paths finish in bind. bind
 * finds the three views by ID in that order, then either builds the binding or throws a
 * NullPointerException naming the first missing ID.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.brcode.view.ScanBoxView;
import com.branoro.connect.R;
import com.tencent.tmf.scan.api.QrCodeScanView;

public final class FragmentQrcodeBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout. A layout whose root has another type fails
     * at that cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ScanBoxView scanBoxView;

    @NonNull
    public final QrCodeScanView scanView;

    @NonNull
    public final CheckBox torchBtn;

    /**
     * Private so that bind, which checks each view for null first, is the only way to get an
     * instance.
     */
    private FragmentQrcodeBinding(@NonNull RelativeLayout rootView, @NonNull ScanBoxView scanBoxView,
                                  @NonNull QrCodeScanView scanView, @NonNull CheckBox torchBtn) {
        this.rootView = rootView;
        this.scanBoxView = scanBoxView;
        this.scanView = scanView;
        this.torchBtn = torchBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(66961);
        // Delegates with no parent and no attach, so the root's XML layout params are not resolved
        // against a container.
        FragmentQrcodeBinding rtn = inflate(inflater, null, false);
        AppMethodBeat.o(66961);
        return rtn;
    }

    @NonNull
    public static FragmentQrcodeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(66962);
        // Inflates detached so the layout root, not the parent, is returned and passed to bind.
        View root = inflater.inflate(R.layout.fragment_qrcode, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentQrcodeBinding rtn = bind(root);
        AppMethodBeat.o(66962);
        return rtn;
    }

    @NonNull
    public static FragmentQrcodeBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(66964);
        // Looks up each required view; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            // Each lookup first records its ID. If scan_box_view and scan_view are found but
            // torch_btn is not, the break leaves id equal to R.id.torch_btn, and that name appears
            // in the message.
            id = R.id.scan_box_view;
            ScanBoxView scanBoxView = rootView.findViewById(R.id.scan_box_view);
            if (scanBoxView == null) {
                break missingId;
            }

            id = R.id.scan_view;
            QrCodeScanView scanView = rootView.findViewById(R.id.scan_view);
            if (scanView == null) {
                break missingId;
            }

            id = R.id.torch_btn;
            CheckBox torchBtn = rootView.findViewById(R.id.torch_btn);
            if (torchBtn == null) {
                break missingId;
            }

            // Constructed only after all three lookups returned non-null.
            FragmentQrcodeBinding rtn = new FragmentQrcodeBinding((RelativeLayout) rootView, scanBoxView,
                    scanView, torchBtn);
            AppMethodBeat.o(66964);
            return rtn;
        }
        // Only a break reaches this point. The numeric id becomes its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException rtn = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(66964);
        throw rtn;
    }
}
