/*
 * Binds the views of R.layout.fragment_photo_scroll to typed fields, so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind. bind looks up ten child views by
 * ID, in a fixed order. If all are found, it stores them with the LinearLayout root in a new
 * binding; otherwise it throws. The one-argument inflate delegates with no parent and no attach,
 * while the three-argument form inflates detached and attaches by hand. Every static method pairs
 * an AppMethodBeat.i call with an o call using the same number on each exit, including the throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * References are found once, when bind runs, and every field is final, so a freshly inflated view
 * tree needs a new binding.
 */
public final class FragmentPhotoScrollBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot. bind casts the passed view to LinearLayout, so a
     * root of any other type fails with ClassCastException before a binding exists.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextView noPictures;

    @NonNull
    public final TextView openGallery;

    @NonNull
    public final TextView pSessionImageEdit;

    @NonNull
    public final RecyclerView photoRecyclerView;

    @NonNull
    public final ConstraintLayout previewBar;

    @NonNull
    public final McCheckBox previewCheckbox;

    @NonNull
    public final TextView previewNumberTv;

    @NonNull
    public final McButton sendPhoto;

    /**
     * Private so that instances come only from bind, which passes only views it has already
     * checked for null.
     */
    private FragmentPhotoScrollBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
                                       @NonNull CheckBox checkbox, @NonNull TextView noPictures, @NonNull TextView openGallery,
                                       @NonNull TextView pSessionImageEdit, @NonNull RecyclerView photoRecyclerView,
                                       @NonNull ConstraintLayout previewBar, @NonNull McCheckBox previewCheckbox,
                                       @NonNull TextView previewNumberTv, @NonNull McButton sendPhoto) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.checkbox = checkbox;
        this.noPictures = noPictures;
        this.openGallery = openGallery;
        this.pSessionImageEdit = pSessionImageEdit;
        this.photoRecyclerView = photoRecyclerView;
        this.previewBar = previewBar;
        this.previewCheckbox = previewCheckbox;
        this.previewNumberTv = previewNumberTv;
        this.sendPhoto = sendPhoto;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with a null parent means the root's layout_ attributes from XML are not resolved
     * against any container. Use the three-argument form when the eventual parent is known.
     */
    @NonNull
    public static FragmentPhotoScrollBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(103099);
        FragmentPhotoScrollBinding rtn = inflate(inflater, null, false);
        AppMethodBeat.o(103099);
        return rtn;
    }

    @NonNull
    public static FragmentPhotoScrollBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(103100);
        // Always inflates with attachToRoot false, so the call returns the layout root rather than
        // the parent, and that root is what bind needs. A non-null parent still supplies the
        // root's layout params.
        View root = inflater.inflate(R.layout.fragment_photo_scroll, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentPhotoScrollBinding rtn = bind(root);
        AppMethodBeat.o(103100);
        return rtn;
    }

    @NonNull
    public static FragmentPhotoScrollBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(103104);
        // Looks up each required view; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            // id is set before each lookup, so after a break it names the view that was not found.
            // For example, if cancel_btn exists but checkbox does not, the break at the second
            // check leaves id equal to R.id.checkbox.
            id = R.id.cancel_btn;
            TextView cancelBtn = rootView.findViewById(R.id.cancel_btn);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.checkbox;
            CheckBox checkbox = rootView.findViewById(R.id.checkbox);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.no_pictures;
            TextView noPictures = rootView.findViewById(R.id.no_pictures);
            if (noPictures == null) {
                break missingId;
            }

            id = R.id.open_gallery;
            TextView openGallery = rootView.findViewById(R.id.open_gallery);
            if (openGallery == null) {
                break missingId;
            }

            id = R.id.p_session_image_edit;
            TextView pSessionImageEdit = rootView.findViewById(R.id.p_session_image_edit);
            if (pSessionImageEdit == null) {
                break missingId;
            }

            id = R.id.photo_recycler_view;
            RecyclerView photoRecyclerView = rootView.findViewById(R.id.photo_recycler_view);
            if (photoRecyclerView == null) {
                break missingId;
            }

            id = R.id.preview_bar;
            ConstraintLayout previewBar = rootView.findViewById(R.id.preview_bar);
            if (previewBar == null) {
                break missingId;
            }

            id = R.id.preview_checkbox;
            // findViewById is generic, so a view found under this ID but of another class fails
            // here with ClassCastException rather than breaking out.
            McCheckBox previewCheckbox = rootView.findViewById(R.id.preview_checkbox);
            if (previewCheckbox == null) {
                break missingId;
            }

            id = R.id.preview_number_tv;
            TextView previewNumberTv = rootView.findViewById(R.id.preview_number_tv);
            if (previewNumberTv == null) {
                break missingId;
            }

            id = R.id.send_photo;
            McButton sendPhoto = rootView.findViewById(R.id.send_photo);
            if (sendPhoto == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null.
            FragmentPhotoScrollBinding rtn =  new FragmentPhotoScrollBinding((LinearLayout) rootView, cancelBtn,
                    checkbox, noPictures, openGallery, pSessionImageEdit, photoRecyclerView, previewBar,
                    previewCheckbox, previewNumberTv, sendPhoto);
            AppMethodBeat.o(103104);
            return rtn;
        }
        // Runs only after a break. getResourceName turns the numeric id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException rtn = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(103104);
        throw rtn;
    }
}
