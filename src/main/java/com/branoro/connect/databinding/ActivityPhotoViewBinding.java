package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.widget.HackyViewPager;
import com.branoro.connect.R;

public final class ActivityPhotoViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView checkOrigin;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final TextView pagerNumber;

    @NonNull
    public final RelativeLayout photoViewActionMore;

    /**
     * Found by ID like the other children, so the layout's photo_view_pager view must be
     * assignable to HackyViewPager, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final HackyViewPager photoViewPager;

    private ActivityPhotoViewBinding(@NonNull FrameLayout rootView, @NonNull TextView checkOrigin,
                                     @NonNull FrameLayout flContent, @NonNull TextView pagerNumber,
                                     @NonNull RelativeLayout photoViewActionMore,
                                     @NonNull HackyViewPager photoViewPager) {
        this.rootView = rootView;
        this.checkOrigin = checkOrigin;
        this.flContent = flContent;
        this.pagerNumber = pagerNumber;
        this.photoViewActionMore = photoViewActionMore;
        this.photoViewPager = photoViewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(117665);
        ActivityPhotoViewBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(117665);
        return binding;
    }

    @NonNull
    public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(117666);
        // attachToParent false makes LayoutInflater return the inflated root rather than parent,
        // and bind needs that root. Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.activity_photo_view, parent, false);
        // If attachToParent is true, parent must be non-null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityPhotoViewBinding binding = bind(root);
        AppMethodBeat.o(117666);
        return binding;
    }

    @NonNull
    public static ActivityPhotoViewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(117667);
        // Required views are looked up in order; the first missing one is reported by its ID.
        int id;
        missingId: {
            // check_origin is looked up before the root is cast. A missing check_origin is
            // therefore reported even when the root is not a FrameLayout, and a wrong root type
            // only fails after this lookup succeeds.
            id = R.id.check_origin;
            TextView checkOrigin = rootView.findViewById(id);
            if (checkOrigin == null) {
                break missingId;
            }

            // The root itself serves as the content frame.
            FrameLayout flContent = (FrameLayout) rootView;

            id = R.id.pager_number;
            TextView pagerNumber = rootView.findViewById(id);
            if (pagerNumber == null) {
                break missingId;
            }

            id = R.id.photo_view_action_more;
            RelativeLayout photoViewActionMore = rootView.findViewById(id);
            if (photoViewActionMore == null) {
                break missingId;
            }

            id = R.id.photo_view_pager;
            HackyViewPager photoViewPager = rootView.findViewById(id);
            if (photoViewPager == null) {
                break missingId;
            }

            ActivityPhotoViewBinding binding = new ActivityPhotoViewBinding(flContent, checkOrigin,
                    flContent, pagerNumber, photoViewActionMore, photoViewPager);
            AppMethodBeat.o(117667);
            return binding;
        }
        // id still holds the ID of the lookup that broke out, for example R.id.pager_number when
        // only that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Ends the same way as the return path, calling AppMethodBeat.o with this method's number
        // before throwing.
        AppMethodBeat.o(117667);
        throw exception;
    }
}
