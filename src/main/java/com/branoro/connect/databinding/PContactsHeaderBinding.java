/*
 * Wraps an inflated contacts header layout by finding ten required child views once and exposing
 * them as final fields, with the search area held as its own nested binding. Callers either use
 * one of the two inflate overloads, which both end in bind, or call bind directly on an existing
 * view. bind looks up the views in a fixed order and throws NullPointerException naming the first
 * ID it cannot find, so a binding object exists only when every view is present. getRoot, both
 * inflate overloads and bind each call AppMethodBeat.i and AppMethodBeat.o with one shared number,
 * and the o call also runs before the throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsHeaderBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot or getRootLayout, which both return this one
     * LinearLayout, and bind obtains it by casting the view it is given.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout fileTranLayout;

    @NonNull
    public final AppCompatImageButton groupIb;

    @NonNull
    public final RelativeLayout groupLayout;

    @NonNull
    public final ConstraintLayout navLayout;

    @NonNull
    public final AppCompatImageButton organizationIb;

    @NonNull
    public final RelativeLayout organizationLayout;

    @NonNull
    public final AppCompatImageButton pcImage;

    /**
     * Holds the nested binding that ViewMcGrayCommonSearchBinding.bind built from the view with ID
     * search, not that view itself.
     */
    @NonNull
    public final ViewMcGrayCommonSearchBinding search;

    @NonNull
    public final AppCompatImageButton serviceNoIb;

    @NonNull
    public final RelativeLayout serviceNoLayout;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null.
     */
    private PContactsHeaderBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout fileTranLayout,
            @NonNull AppCompatImageButton groupIb, @NonNull RelativeLayout groupLayout,
            @NonNull ConstraintLayout navLayout, @NonNull AppCompatImageButton organizationIb,
            @NonNull RelativeLayout organizationLayout, @NonNull AppCompatImageButton pcImage,
            @NonNull ViewMcGrayCommonSearchBinding search, @NonNull AppCompatImageButton serviceNoIb,
            @NonNull RelativeLayout serviceNoLayout) {
        this.rootView = rootView;
        this.fileTranLayout = fileTranLayout;
        this.groupIb = groupIb;
        this.groupLayout = groupLayout;
        this.navLayout = navLayout;
        this.organizationIb = organizationIb;
        this.organizationLayout = organizationLayout;
        this.pcImage = pcImage;
        this.search = search;
        this.serviceNoIb = serviceNoIb;
        this.serviceNoLayout = serviceNoLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object as getRootLayout, typed as plain View to satisfy ViewBinding.
        AppMethodBeat.i(33783);
        LinearLayout rootLayout = getRootLayout();
        AppMethodBeat.o(33783);
        return rootLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static PContactsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the header comes back detached
        // and without layout parameters from any parent.
        AppMethodBeat.i(33775);
        PContactsHeaderBinding
             binding = inflate(inflater, null, false);
        AppMethodBeat.o(33775);
        return binding;
    }

    @NonNull
    public static PContactsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(33777);
        // Inflates with attachToRoot false even when attaching, so parent only supplies layout
        // parameters here and addView below does the attaching; parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.p_contacts_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attachment, so when a view is missing the exception is thrown with
        // the root already added to parent.
        PContactsHeaderBinding binding = bind(root);
        AppMethodBeat.o(33777);
        return binding;
    }

    @NonNull
    public static PContactsHeaderBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(33781);
        // id is reassigned before each lookup, so when a check fails it still holds the ID that
        // was not found; if group_ib is absent, the nested ifs stop there and id equals
        // R.id.group_ib.
        int id = R.id.file_tran_layout;
        RelativeLayout fileTranLayout = rootView.findViewById(id);
        if (fileTranLayout != null) {
          id = R.id.group_ib;
          AppCompatImageButton groupIb = rootView.findViewById(id);
          if (groupIb != null) {
            id = R.id.group_layout;
            RelativeLayout groupLayout = rootView.findViewById(id);
            if (groupLayout != null) {
              id = R.id.nav_layout;
              ConstraintLayout navLayout = rootView.findViewById(id);
              if (navLayout != null) {
                id = R.id.organization_ib;
                AppCompatImageButton organizationIb = rootView.findViewById(id);
                if (organizationIb != null) {
                  id = R.id.organization_layout;
                  RelativeLayout organizationLayout = rootView.findViewById(id);
                  if (organizationLayout != null) {
                    id = R.id.pc_image;
                    AppCompatImageButton pcImage = rootView.findViewById(id);
                    if (pcImage != null) {
                      id = R.id.search;
                      View search = rootView.findViewById(id);
                      if (search != null) {
                        // The nested binding is created as soon as the search view is found,
                        // before the service_no lookups; if one of those later fails, it is
                        // discarded along with the exception.
                        ViewMcGrayCommonSearchBinding viewMcGrayCommonSearchBinding = ViewMcGrayCommonSearchBinding.bind(search);
                        id = R.id.service_no_ib;
                        AppCompatImageButton serviceNoIb = rootView.findViewById(id);
                        if (serviceNoIb != null) {
                          id = R.id.service_no_layout;
                          RelativeLayout serviceNoLayout = rootView.findViewById(id);
                          if (serviceNoLayout != null) {
                            // The cast assumes the layout root is a LinearLayout; any other root
                            // type fails here with ClassCastException instead of the missing-view
                            // message.
                            PContactsHeaderBinding binding = new PContactsHeaderBinding((LinearLayout) rootView, fileTranLayout, groupIb, groupLayout, navLayout, organizationIb, organizationLayout, pcImage, viewMcGrayCommonSearchBinding, serviceNoIb, serviceNoLayout);
                            AppMethodBeat.o(33781);
                            return binding;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // getResourceName turns the failed ID into its full package:type/entry name, so the
        // message ends with something like the package, id and group_ib.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The o call with the entry number runs before the throw, so the failure path closes the
        // same pair as the success path.
        AppMethodBeat.o(33781);
        throw exception;
    }
}
