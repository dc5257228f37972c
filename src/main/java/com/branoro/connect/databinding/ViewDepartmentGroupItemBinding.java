/*
 * Wraps the inflated department group item layout, exposing its create and view buttons, name and
 * size texts, image and over tip text as typed fields. inflate builds the view tree and passes the
 * root to bind. bind looks up each child by ID in a fixed order, throws a NullPointerException
 * naming the first ID it cannot find, and otherwise builds the binding through the private
 * constructor. The root must be a FrameLayout, because bind casts it to that type when building
 * the result.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * 部门群
 */
public final class ViewDepartmentGroupItemBinding implements ViewBinding {
    /**
     * The same object that was passed to bind; getRoot returns it unchanged.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * 创建群的按钮
     */
    @NonNull
    public final Button btnCreate;

    /**
     * 查看群的按钮
     */
    @NonNull
    public final Button btnView;

    @NonNull
    public final TextView departName;

    @NonNull
    public final TextView departSize;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView overTip;

    /**
     * Only bind calls this, and only after every view has been checked for null.
     */
    private ViewDepartmentGroupItemBinding(@NonNull FrameLayout rootView,
          @NonNull Button btnCreate,
          @NonNull Button btnView,
          @NonNull TextView departName,
          @NonNull TextView departSize,
          @NonNull ImageView image,
          @NonNull TextView overTip) {
        this.rootView = rootView;
        this.btnCreate = btnCreate;
        this.btnView = btnView;
        this.departName = departName;
        this.departSize = departSize;
        this.image = image;
        this.overTip = overTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The o call mirrors the i call with the same number before returning; every method here
        // keeps that pairing on each exit path, including the throws in bind.
        AppMethodBeat.i(34794);
        FrameLayout frameLayout = rootView;
        AppMethodBeat.o(34794);
        return frameLayout;
    }

    @NonNull
    public static ViewDepartmentGroupItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot) {
        AppMethodBeat.i(34789);
        // false is passed so the inflater returns the layout's root instead of the parent; the
        // parent is used only for layout parameters, and the attach happens on the next line when
        // requested.
        View view = inflater.inflate(R.layout.view_department_group_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        ViewDepartmentGroupItemBinding inflate = bind(view);
        AppMethodBeat.o(34789);
        return inflate;
    }

    @NonNull
    public static ViewDepartmentGroupItemBinding bind(@NonNull View rootView) {
        // The braces below only scope the local variables; control leaves them by return or throw,
        // so nothing follows the block.
        AppMethodBeat.i(34792);

        {
            // id is reassigned before each lookup so the message names the view being checked; a
            // missing depart_size view, for example, gives a message ending with the resource name
            // of R.id.depart_size, and the lookups after it are never tried.
            int id = R.id.btn_create;
            Button btnCreate = (Button) rootView.findViewById(R.id.btn_create);
            if (btnCreate == null) {
                // The o call precedes the throw so the paired exit call is not skipped when a view
                // is missing.
                String msg = rootView.getResources().getResourceName(id);
                NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(msg));
                AppMethodBeat.o(34792);
                throw e;
            }

            id = R.id.btn_view;
            Button btnView = (Button) rootView.findViewById(R.id.btn_view);
            if (btnView == null) {
                String msg = rootView.getResources().getResourceName(id);
                NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(msg));
                AppMethodBeat.o(34792);
                throw e;
            }

            id = R.id.depart_name;
            TextView departName = (TextView) rootView.findViewById(R.id.depart_name);
            if (departName == null) {
                String msg = rootView.getResources().getResourceName(id);
                NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(msg));
                AppMethodBeat.o(34792);
                throw e;
            }

            id = R.id.depart_size;
            TextView departSize = (TextView) rootView.findViewById(R.id.depart_size);
            if (departSize == null) {
                String msg = rootView.getResources().getResourceName(id);
                NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(msg));
                AppMethodBeat.o(34792);
                throw e;
            }

            id = R.id.image;
            // The explicit cast throws ClassCastException if a view of another class carries this
            // ID; only a fully absent view reaches the null check.
            ImageView image = (ImageView) rootView.findViewById(R.id.image);
            if (image == null) {
                String msg = rootView.getResources().getResourceName(id);
                NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(msg));
                AppMethodBeat.o(34792);
                throw e;
            }

            id = R.id.over_tip;
            TextView overTip = (TextView) rootView.findViewById(R.id.over_tip);
            if (overTip == null) {
                String msg = rootView.getResources().getResourceName(id);
                NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(msg));
                AppMethodBeat.o(34792);
                throw e;
            }

            // 创建ViewBinding对象
            ViewDepartmentGroupItemBinding viewDepartmentGroupItemBinding = new ViewDepartmentGroupItemBinding(
                    (FrameLayout) rootView,
                    btnCreate,
                    btnView,
                    departName,
                    departSize,
                    image,
                    overTip);
            // Reached only when all six lookups succeeded, so every field of the binding is
            // non-null.
            AppMethodBeat.o(34792);
            return viewDepartmentGroupItemBinding;
        }
    }

    @NonNull
    public static ViewDepartmentGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(34787);
        // With no parent, the inflated root stays detached and gets no parent-derived layout
        // parameters; the caller adds it to a container.
        ViewDepartmentGroupItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(34787);
        return inflate;
    }
}
