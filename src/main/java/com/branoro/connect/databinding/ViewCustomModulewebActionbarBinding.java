/*
 * Wraps an already-inflated action-bar layout so callers reach its back and close buttons, title
 * texts, tools row, bottom line and title row through typed final fields instead of repeated
 * lookups. Either inflate variant builds the view tree and hands its root to bind. bind resolves
 * each child by ID, throws a NullPointerException naming the first absent ID, and otherwise passes
 * the results to the private constructor. The fields are fixed at construction, so one binding
 * stays tied to the single view tree it was built from.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ViewCustomModulewebActionbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton actionbarBack;

    @NonNull
    public final ImageButton actionbarClose;

    /**
     * Not looked up by ID: bind casts the root view itself into this field, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout actionbarLayout;

    @NonNull
    public final TextView actionbarTitle;

    @NonNull
    public final TextView actionbarTitle2;

    @NonNull
    public final TextView actionbarTitleRight;

    @NonNull
    public final LinearLayout actionbarTools;

    /**
     * Typed as plain View, so the layout may use any view class under this ID without breaking the
     * binding.
     */
    @NonNull
    public final View bottomLine;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * Stores the arguments unchanged; bind has already checked each one for null, so no checking
     * happens here.
     */
    private ViewCustomModulewebActionbarBinding(@NonNull RelativeLayout rootView,
         @NonNull ImageButton actionbarBack,
         @NonNull ImageButton actionbarClose,
         @NonNull RelativeLayout actionbarLayout,
         @NonNull TextView actionbarTitle,
         @NonNull TextView actionbarTitle2,
         @NonNull TextView actionbarTitleRight,
         @NonNull LinearLayout actionbarTools,
         @NonNull View bottomLine,
         @NonNull LinearLayout llTitle) {
        this.rootView = rootView;
        this.actionbarBack = actionbarBack;
        this.actionbarClose = actionbarClose;
        this.actionbarLayout = actionbarLayout;
        this.actionbarTitle = actionbarTitle;
        this.actionbarTitle2 = actionbarTitle2;
        this.actionbarTitleRight = actionbarTitleRight;
        this.actionbarTools = actionbarTools;
        this.bottomLine = bottomLine;
        this.llTitle = llTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Every exit from each method in this class calls AppMethodBeat.o with the same number
        // that was passed to AppMethodBeat.i at entry; keep the pair matched when adding return or
        // throw paths.
        AppMethodBeat.i(129269);
        RelativeLayout relativeLayout = rootView;
        AppMethodBeat.o(129269);
        return relativeLayout;
    }

    /**
     * Inflates the data from layout {@code R.layout.view_custom_moduleweb_actionbar}.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The parent View to attach this View to.
     * @return The new instance.
     * @throws NullPointerException if attachToRoot is true and root is null.
     */
    @NonNull
    public static ViewCustomModulewebActionbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot) {
        AppMethodBeat.i(129266);
        // Inflating with attachToRoot false makes LayoutInflater return the layout's own root
        // rather than the parent, which is what bind must receive; root still supplies layout
        // parameters, and the addView below performs the attach when requested.
        View view = inflater.inflate(R.layout.view_custom_moduleweb_actionbar, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        ViewCustomModulewebActionbarBinding bind = bind(view);
        AppMethodBeat.o(129266);
        return bind;
    }

    /**
     * Binds the source view to a {@code ViewBinding} to be used according to the data-binding use case it is involved in.
     *
     * @param rootView The source view from which to initialise this BindingClass
     * @return The new instance.
     * @throws NullPointerException if rootView parameter is null.
     * @throws NullPointerException if any non-nullable view is null.
     */
    @NonNull
    public static ViewCustomModulewebActionbarBinding bind(@NonNull View rootView) {
        // Checks run in a fixed order (back, close, title, title2, title right, tools, bottom
        // line, title row), so when several IDs are absent the exception names the earliest one in
        // that order. The root must be a RelativeLayout, otherwise the casts for actionbarLayout
        // and for the constructor argument throw ClassCastException.
        AppMethodBeat.i(129268);

        // 第一个
        int id = R.id.actionbar_back;
        ImageButton actionbarBack = (ImageButton) rootView.findViewById(R.id.actionbar_back);
        if (actionbarBack == null) {
            // getResourceName turns the numeric ID into its resource name, so a missing back
            // button gives a message ending in the name of R.id.actionbar_back; the o call comes
            // before the throw so the paired exit call still runs on failure.
            String msg = rootView.getResources().getResourceName(id);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(msg));
            AppMethodBeat.o(129268);
            throw e;
        }

        // 2
        id = R.id.actionbar_close;
        ImageButton actionbarClose = (ImageButton) rootView.findViewById(R.id.actionbar_close);
        if (actionbarClose == null) {
            String msg = rootView.getResources().getResourceName(id);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(msg));
            AppMethodBeat.o(129268);
            throw e;
        }

        // 根布局layout
        RelativeLayout actionbarLayout = (RelativeLayout) rootView;

        // 3
        id = R.id.actionbar_title;
        // Just before this lookup, bind takes actionbarLayout by casting the root itself, with no
        // null check, since the root is not looked up.
        TextView actionbarTitle = (TextView) rootView.findViewById(R.id.actionbar_title);
        if (actionbarTitle == null) {
            String msg = rootView.getResources().getResourceName(id);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(msg));
            AppMethodBeat.o(129268);
            throw e;
        }

        // 4
        id = R.id.actionbar_title2;
        TextView actionbarTitle2 = (TextView) rootView.findViewById(R.id.actionbar_title2);
        if (actionbarTitle2 == null) {
            String msg = rootView.getResources().getResourceName(id);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(msg));
            AppMethodBeat.o(129268);
            throw e;
        }

        // 5
        id = R.id.actionbar_title_right;
        TextView actionbarTitleRight = (TextView) rootView.findViewById(R.id.actionbar_title_right);
        if (actionbarTitleRight == null) {
            String msg = rootView.getResources().getResourceName(id);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(msg));
            AppMethodBeat.o(129268);
            throw e;
        }

        // 6
        id = R.id.actionbar_tools;
        LinearLayout actionbarTools = (LinearLayout) rootView.findViewById(R.id.actionbar_tools);
        if (actionbarTools == null) {
            String msg = rootView.getResources().getResourceName(id);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(msg));
            AppMethodBeat.o(129268);
            throw e;
        }

        // 7
        id = R.id.bottom_line;
        // No cast is needed because the field type is View; the lookup result is stored as is.
        View bottomLine = rootView.findViewById(R.id.bottom_line);
        if (bottomLine == null) {
            String msg = rootView.getResources().getResourceName(id);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(msg));
            AppMethodBeat.o(129268);
            throw e;
        }

        // 8
        id = R.id.ll_title;
        // findViewById also tests the root itself and searches every descendant, so a view with
        // this ID anywhere in the tree satisfies the check.
        LinearLayout llTitle = (LinearLayout) rootView.findViewById(R.id.ll_title);
        if (llTitle == null) {
            String msg = rootView.getResources().getResourceName(id);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(msg));
            AppMethodBeat.o(129268);
            throw e;
        }

        // 定义ViewBinding对象
        ViewCustomModulewebActionbarBinding viewCustomModulewebActionbarBinding = new ViewCustomModulewebActionbarBinding((RelativeLayout) rootView, actionbarBack, actionbarClose, actionbarLayout, actionbarTitle, actionbarTitle2, actionbarTitleRight, actionbarTools, bottomLine, llTitle);
        // Reached only when every lookup above found a view, so all fields of the returned binding
        // are non-null.
        AppMethodBeat.o(129268);
        return viewCustomModulewebActionbarBinding;
    }

    /**
     * Inflates the data from layout {@code R.layout.view_custom_moduleweb_actionbar}.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The new instance.
     * @throws NullPointerException if any view with a missing identifier is null.
     */
    @NonNull
    public static ViewCustomModulewebActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(129265);
        // With a null parent and attachToRoot false, the inflated root is left detached and gets
        // no layout parameters from a parent, so the caller must add it to a container itself.
        ViewCustomModulewebActionbarBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(129265);
        return inflate;
    }
}
