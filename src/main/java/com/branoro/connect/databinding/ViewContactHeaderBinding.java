/*
 * Wraps the contact screen header layout, whose LinearLayout root holds 26 required children:
 * images, text views, relative layouts, a nested LinearLayout and two plain views. Callers create
 * it with an inflate overload or bind an existing root with bind. bind looks up every child by id
 * in alphabetical order of the id names, stops at the first one it cannot find and throws a
 * NullPointerException naming that id. Otherwise it passes all 26 children, plus the cast root,
 * positionally to the private constructor, which fills final fields that never change afterwards.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Each field is non-null once constructed, because bind refuses to build the object unless every
 * lookup succeeded.
 */
public final class ViewContactHeaderBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView addressBookImage;

    @NonNull
    public final RelativeLayout addressBookLayout;

    @NonNull
    public final ImageView contentGroupImage;

    @NonNull
    public final TextView contentGroupText;

    @NonNull
    public final ImageView contentSpecialFocusImage;

    @NonNull
    public final RelativeLayout groupLayout;

    /**
     * imgRightArrow and ivRightArrow come from two different ids and are both required. Since they
     * share a type, swapping them anywhere compiles without warning.
     */
    @NonNull
    public final ImageView imgRightArrow;

    @NonNull
    public final ImageView ivRightArrow;

    @NonNull
    public final LinearLayout layoutNav;

    @NonNull
    public final ImageView organizationIv;

    @NonNull
    public final RelativeLayout organizationLayout;

    /**
     * Typed only as View, so any kind of view carrying this id satisfies bind. The same applies to
     * pcLayoutLine.
     */
    @NonNull
    public final View organizationLayoutDiv;

    @NonNull
    public final TextView organizationTv;

    @NonNull
    public final ImageView pcImage;

    @NonNull
    public final RelativeLayout pcLayout;

    @NonNull
    public final View pcLayoutLine;

    @NonNull
    public final RelativeLayout pcLayoutOuter;

    @NonNull
    public final ImageView serviceIv;

    @NonNull
    public final RelativeLayout serviceLayout;

    @NonNull
    public final TextView serviceTv;

    @NonNull
    public final ImageView snsFocusImage;

    @NonNull
    public final RelativeLayout snsFocusLayout;

    @NonNull
    public final RelativeLayout specialFocusLayout;

    @NonNull
    public final ImageView supplierImage;

    @NonNull
    public final RelativeLayout supplierLayout;

    @NonNull
    public final TextView textRoster;

    /**
     * Arguments are positional and many share a type: eleven ImageView and ten RelativeLayout. A
     * reordered call still compiles but wires fields to the wrong views, so the call in bind must
     * follow this order exactly.
     */
    private ViewContactHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView addressBookImage,
            @NonNull RelativeLayout addressBookLayout, @NonNull ImageView contentGroupImage,
            @NonNull TextView contentGroupText, @NonNull ImageView contentSpecialFocusImage,
            @NonNull RelativeLayout groupLayout, @NonNull ImageView imgRightArrow,
            @NonNull ImageView ivRightArrow, @NonNull LinearLayout layoutNav,
            @NonNull ImageView organizationIv, @NonNull RelativeLayout organizationLayout,
            @NonNull View organizationLayoutDiv, @NonNull TextView organizationTv,
            @NonNull ImageView pcImage, @NonNull RelativeLayout pcLayout,
            @NonNull View pcLayoutLine, @NonNull RelativeLayout pcLayoutOuter,
            @NonNull ImageView serviceIv, @NonNull RelativeLayout serviceLayout,
            @NonNull TextView serviceTv, @NonNull ImageView snsFocusImage,
            @NonNull RelativeLayout snsFocusLayout, @NonNull RelativeLayout specialFocusLayout,
            @NonNull ImageView supplierImage, @NonNull RelativeLayout supplierLayout,
            @NonNull TextView textRoster) {
        this.rootView = rootView;
        this.addressBookImage = addressBookImage;
        this.addressBookLayout = addressBookLayout;
        this.contentGroupImage = contentGroupImage;
        this.contentGroupText = contentGroupText;
        this.contentSpecialFocusImage = contentSpecialFocusImage;
        this.groupLayout = groupLayout;
        this.imgRightArrow = imgRightArrow;
        this.ivRightArrow = ivRightArrow;
        this.layoutNav = layoutNav;
        this.organizationIv = organizationIv;
        this.organizationLayout = organizationLayout;
        this.organizationLayoutDiv = organizationLayoutDiv;
        this.organizationTv = organizationTv;
        this.pcImage = pcImage;
        this.pcLayout = pcLayout;
        this.pcLayoutLine = pcLayoutLine;
        this.pcLayoutOuter = pcLayoutOuter;
        this.serviceIv = serviceIv;
        this.serviceLayout = serviceLayout;
        this.serviceTv = serviceTv;
        this.snsFocusImage = snsFocusImage;
        this.snsFocusLayout = snsFocusLayout;
        this.specialFocusLayout = specialFocusLayout;
        this.supplierImage = supplierImage;
        this.supplierLayout = supplierLayout;
        this.textRoster = textRoster;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view bind received, narrowed from the View type that ViewBinding
        // declares.
        return rootView;
    }

    @NonNull
    public static ViewContactHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // The same argument goes to the matching call before every return and the throw in this
        // class, so an added exit path needs one as well.
        AppMethodBeat.i(125313);
        // No parent and no attachment, so the root has no layout params until a caller adds it to
        // a container.
        ViewContactHeaderBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(125313);
        return binding;
    }

    @NonNull
    public static ViewContactHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(125314);
        // attachToRoot is always false here so inflate returns the layout root rather than the
        // parent, which bind requires. A non-null parent still gives the root layout params of the
        // parent's type.
        View root = inflater.inflate(R.layout.view_contact_header, parent, false);
        // If attachToParent is true with a null parent, addView throws a NullPointerException
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewContactHeaderBinding binding = bind(root);
        AppMethodBeat.o(125314);
        return binding;
    }

    @NonNull
    public static ViewContactHeaderBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(125322);
        int id;
        // id is reassigned before every lookup so a break carries the failing id out of the block.
        // Lookups follow the fixed order below. For example, if pc_image and text_roster are both
        // absent, only pc_image is reported, because it is checked first.
        missingId: {
            id = R.id.address_book_image;
            // A view found at the id but of a different type makes this assignment throw a
            // ClassCastException, which bypasses the missing-id message. This applies to every
            // typed lookup here.
            ImageView addressBookImage = rootView.findViewById(id);
            if (addressBookImage == null) {
                break missingId;
            }

            id = R.id.address_book_layout;
            RelativeLayout addressBookLayout = rootView.findViewById(id);
            if (addressBookLayout == null) {
                break missingId;
            }

            id = R.id.content_group_image;
            ImageView contentGroupImage = rootView.findViewById(id);
            if (contentGroupImage == null) {
                break missingId;
            }

            id = R.id.content_group_text;
            TextView contentGroupText = rootView.findViewById(id);
            if (contentGroupText == null) {
                break missingId;
            }

            id = R.id.content_special_focus_image;
            ImageView contentSpecialFocusImage = rootView.findViewById(id);
            if (contentSpecialFocusImage == null) {
                break missingId;
            }

            id = R.id.group_layout;
            RelativeLayout groupLayout = rootView.findViewById(id);
            if (groupLayout == null) {
                break missingId;
            }

            id = R.id.img_right_arrow;
            ImageView imgRightArrow = rootView.findViewById(id);
            if (imgRightArrow == null) {
                break missingId;
            }

            id = R.id.iv_right_arrow;
            ImageView ivRightArrow = rootView.findViewById(id);
            if (ivRightArrow == null) {
                break missingId;
            }

            id = R.id.layout_nav;
            // layoutNav is a child lookup distinct from the root, although both are LinearLayout.
            LinearLayout layoutNav = rootView.findViewById(id);
            if (layoutNav == null) {
                break missingId;
            }

            id = R.id.organization_iv;
            ImageView organizationIv = rootView.findViewById(id);
            if (organizationIv == null) {
                break missingId;
            }

            id = R.id.organization_layout;
            RelativeLayout organizationLayout = rootView.findViewById(id);
            if (organizationLayout == null) {
                break missingId;
            }

            id = R.id.organization_layout_div;
            // Any view type passes this check, because the variable is a plain View.
            View organizationLayoutDiv = rootView.findViewById(id);
            if (organizationLayoutDiv == null) {
                break missingId;
            }

            id = R.id.organization_tv;
            TextView organizationTv = rootView.findViewById(id);
            if (organizationTv == null) {
                break missingId;
            }

            id = R.id.pc_image;
            ImageView pcImage = rootView.findViewById(id);
            if (pcImage == null) {
                break missingId;
            }

            id = R.id.pc_layout;
            RelativeLayout pcLayout = rootView.findViewById(id);
            if (pcLayout == null) {
                break missingId;
            }

            id = R.id.pc_layout_line;
            View pcLayoutLine = rootView.findViewById(id);
            if (pcLayoutLine == null) {
                break missingId;
            }

            id = R.id.pc_layout_outer;
            RelativeLayout pcLayoutOuter = rootView.findViewById(id);
            if (pcLayoutOuter == null) {
                break missingId;
            }

            id = R.id.service_iv;
            ImageView serviceIv = rootView.findViewById(id);
            if (serviceIv == null) {
                break missingId;
            }

            id = R.id.service_layout;
            RelativeLayout serviceLayout = rootView.findViewById(id);
            if (serviceLayout == null) {
                break missingId;
            }

            id = R.id.service_tv;
            TextView serviceTv = rootView.findViewById(id);
            if (serviceTv == null) {
                break missingId;
            }

            id = R.id.sns_focus_image;
            ImageView snsFocusImage = rootView.findViewById(id);
            if (snsFocusImage == null) {
                break missingId;
            }

            id = R.id.sns_focus_layout;
            RelativeLayout snsFocusLayout = rootView.findViewById(id);
            if (snsFocusLayout == null) {
                break missingId;
            }

            id = R.id.special_focus_layout;
            RelativeLayout specialFocusLayout = rootView.findViewById(id);
            if (specialFocusLayout == null) {
                break missingId;
            }

            id = R.id.supplier_image;
            ImageView supplierImage = rootView.findViewById(id);
            if (supplierImage == null) {
                break missingId;
            }

            id = R.id.supplier_layout;
            RelativeLayout supplierLayout = rootView.findViewById(id);
            if (supplierLayout == null) {
                break missingId;
            }

            id = R.id.text_roster;
            // Last of the 26 checks. Reaching the constructor below means every child was found.
            TextView textRoster = rootView.findViewById(id);
            if (textRoster == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws a ClassCastException. The
            // argument list repeats the lookup order, which matches the constructor's parameter
            // order.
            ViewContactHeaderBinding binding = new ViewContactHeaderBinding((LinearLayout) rootView, addressBookImage,
                    addressBookLayout, contentGroupImage, contentGroupText, contentSpecialFocusImage,
                    groupLayout, imgRightArrow, ivRightArrow, layoutNav, organizationIv,
                    organizationLayout, organizationLayoutDiv, organizationTv, pcImage, pcLayout,
                    pcLayoutLine, pcLayoutOuter, serviceIv, serviceLayout, serviceTv, snsFocusImage,
                    snsFocusLayout, specialFocusLayout, supplierImage, supplierLayout, textRoster);
            AppMethodBeat.o(125322);
            return binding;
        }
        // Reached only through a break, with id holding the first lookup that returned null.
        // getResourceName renders it as a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(125322);
        throw e;
    }
}
