package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Holds the views of view_custom_actionbar_unread. Created only through bind, which throws rather
 * than leaving any field null.
 */
public final class ViewCustomActionbarUnreadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView. bind casts the layout root itself instead of looking up a child.
     */
    @NonNull

    public final RelativeLayout actionbarLayout;

    @NonNull

    public final TextView actionbarLeftText;

    @NonNull

    public final LinearLayout llTitle;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    private ViewCustomActionbarUnreadBinding(@NonNull RelativeLayout rootView,
                                             @NonNull RelativeLayout actionbarLayout,
                                             @NonNull TextView actionbarLeftText,
                                             @NonNull LinearLayout llTitle,
                                             @NonNull TextView text1,
                                             @NonNull TextView text2) {
        this.rootView = rootView;
        this.actionbarLayout = actionbarLayout;
        this.actionbarLeftText = actionbarLeftText;
        this.llTitle = llTitle;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Every exit path calls o with the same number passed to i. A new return or throw needs
        // its own o call.
        AppMethodBeat.i(126631);
        RelativeLayout relativeLayout = rootView;
        AppMethodBeat.o(126631);
        return relativeLayout;
    }

    /**
     * Inflates the data from layout {@code R.layout.view_custom_actionbar_unread}.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root     The parent View to attach this View to.
     * @return The new instance.
     * @throws NullPointerException if attachToRoot is true and root is null.
     */
    @NonNull
    public static ViewCustomActionbarUnreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        AppMethodBeat.i(126629);
        // attachToRoot is always false here, so the inflater returns the layout's own root, not
        // the parent. root still supplies the layout params, and the view is attached by hand
        // below.
        View view = inflater.inflate(R.layout.view_custom_actionbar_unread, root, false);
        if (attachToRoot) {
            // A true attachToRoot with a null root throws NullPointerException here.
            root.addView(view);
        }
        ViewCustomActionbarUnreadBinding bind = bind(view);
        AppMethodBeat.o(126629);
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
    public static ViewCustomActionbarUnreadBinding bind(@NonNull View rootView) {
        // A root that is not a RelativeLayout throws ClassCastException before any child is looked
        // up.
        AppMethodBeat.i(126630);

        // 这个是布局layout 根布局
        RelativeLayout actionbarLayout = (RelativeLayout) rootView;

        // 普通引用
        int id = R.id.actionbar_left_text;
        // id is set before each lookup so the failure message names the missing view. Only the
        // first missing one is reported.
        TextView actionbarLeftText = (TextView) rootView.findViewById(R.id.actionbar_left_text);
        if (actionbarLeftText == null) {
            String msg = rootView.getResources().getResourceName(id);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(msg));
            AppMethodBeat.o(126630);
            throw e;
        }

        // 普通引用
        id = R.id.ll_title;
        LinearLayout llTitle = (LinearLayout) rootView.findViewById(R.id.ll_title);
        if (llTitle == null) {
            String msg = rootView.getResources().getResourceName(id);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(msg));
            AppMethodBeat.o(126630);
            throw e;
        }

        // These are framework ids, so the layout must declare these views as @android:id/text1 and
        // @android:id/text2.
        id = android.R.id.text1;
        TextView text1 = (TextView) rootView.findViewById(android.R.id.text1);
        if (text1 == null) {
            String msg = rootView.getResources().getResourceName(id);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(msg));
            AppMethodBeat.o(126630);
            throw e;
        }

        id = android.R.id.text2;
        TextView text2 = (TextView) rootView.findViewById(android.R.id.text2);
        if (text2 == null) {
            String msg = rootView.getResources().getResourceName(id);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(msg));
            AppMethodBeat.o(126630);
            throw e;
        }

        // 返回 ViewBinding
        ViewCustomActionbarUnreadBinding viewCustomActionbarUnreadBinding = new ViewCustomActionbarUnreadBinding((RelativeLayout) rootView, actionbarLayout, actionbarLeftText, llTitle, text1, text2);
        AppMethodBeat.o(126630);
        return viewCustomActionbarUnreadBinding;
    }

    /**
     * Inflates the data from layout {@code R.layout.view_custom_actionbar_unread}.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The new instance.
     * @throws NullPointerException if any view with a missing identifier is null.
     */
    @NonNull
    public static ViewCustomActionbarUnreadBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(126628);
        // With a null root, the layout_ attributes of the XML root are not turned into layout
        // params.
        ViewCustomActionbarUnreadBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(126628);
        return inflate;
    }
}
