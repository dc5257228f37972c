package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.SquareLayout;

/**
 * @see R.layout#view_chat_gallery_item
 * @see R.id
 */
public final class ViewChatGalleryItemBinding implements ViewBinding {
    /**
     * The root is a SquareLayout. bind casts to it, so a layout with a different root type cannot
     * be bound.
     */
    @NonNull
    private final SquareLayout rootView;

    /**
     * 是否选中
     * @see com.branoro.connect.R.id#photo_check
     */
    @NonNull
    public final CheckBox photoCheck;

    /**
     * 项
     * @see com.branoro.connect.R.id#photo_item
     */
    @NonNull
    public final ImageView photoItem;

    /**
     * 蒙层
     * @see com.branoro.connect.R.id#photo_mask
     */
    @NonNull
    public final View photoMask;

    /**
     * Only bind calls this, once photo_check, photo_item and photo_mask have all been found.
     */
    private ViewChatGalleryItemBinding(@NonNull SquareLayout rootView, @NonNull CheckBox photoCheck,
            @NonNull ImageView photoItem, @NonNull View photoMask) {
        this.rootView = rootView;
        this.photoCheck = photoCheck;
        this.photoItem = photoItem;
        this.photoMask = photoMask;
    }

    @Override
    @NonNull
    public SquareLayout getRoot() {
      // AppMethodBeat.i and AppMethodBeat.o carry the same number in each method here.
      AppMethodBeat.i(35713);
      SquareLayout squareLayout = rootView;
      AppMethodBeat.o(35713);
      return squareLayout;
    }

    /**
     * Inflates the {@code R.layout.view_chat_gallery_item} view hierarchy without a parent.
     *
     * This method is shorthand for calling {@link #inflate(LayoutInflater, ViewGroup, boolean)} with
     * {@code parent=null} and {@code attachToParent=false}.
     *
     * @param inflater The LayoutInflater object that can be used to inflate the view.
     * @return A new binding for the inflated view.
     * @see ViewChatGalleryItemBinding#inflate(LayoutInflater, ViewGroup, boolean)
     */
    @NonNull
    public static ViewChatGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
      AppMethodBeat.i(35710);
      ViewChatGalleryItemBinding viewChatGalleryItemBinding = inflate(inflater, null, false);
      AppMethodBeat.o(35710);
      return viewChatGalleryItemBinding;
    }

    /**
     * Inflates the {@code R.layout.view_chat_gallery_item} view hierarchy into the specified {@code parent}. To
     * inflate the view hierarchy without a parent, use
     * {@link #inflate(LayoutInflater)}.
     *
     * @param inflater The LayoutInflater object that can be used to inflate the view.
     * @param parent Optional view to be the parent of the generated hierarchy.
     * @param attachToParent Whether this hierarchy should be attached to the parent.
     * @return A new binding for the inflated view.
     * @see ViewChatGalleryItemBinding#inflate(LayoutInflater)
     */
    @NonNull
    public static ViewChatGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        AppMethodBeat.i(35711);
        // Passing false uses parent only for layout params. Attaching is done by the explicit
        // addView below.
        View root = inflater.inflate(R.layout.view_chat_gallery_item, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewChatGalleryItemBinding viewChatGalleryItemBinding = ViewChatGalleryItemBinding.bind(root);
        AppMethodBeat.o(35711);
        return viewChatGalleryItemBinding;
    }

    @NonNull
    public static ViewChatGalleryItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(35712);
        // id holds the view being looked up, for the error message when it is missing.
        int id;
        // Lookups run in the order photo_check, photo_item, photo_mask. The first one missing
        // breaks out, and id then names it.
        missingId: {
            id = R.id.photo_check;
            CheckBox photoCheck = rootView.findViewById(R.id.photo_check);
            if (photoCheck == null) {
                break missingId;
            }

            id = R.id.photo_item;
            ImageView photoItem = rootView.findViewById(R.id.photo_item);
            if (photoItem == null) {
                break missingId;
            }

            id = R.id.photo_mask;
            // photoMask is typed as a plain View, so any view class with this id satisfies the
            // lookup.
            View photoMask = rootView.findViewById(R.id.photo_mask);
            if (photoMask == null) {
                break missingId;
            }

            // The cast to SquareLayout happens only after all three lookups succeed. A wrong root
            // type therefore throws ClassCastException only when every child is present.
            ViewChatGalleryItemBinding viewChatGalleryItemBinding = new ViewChatGalleryItemBinding((SquareLayout) rootView, photoCheck, photoItem, photoMask);
            AppMethodBeat.o(35712);
            return viewChatGalleryItemBinding;
        }
        // The resource name makes the message readable instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit mark is recorded before the throw to keep it paired with the entry mark.
        AppMethodBeat.o(35712);
        throw nullPointerException;
    }
}
