/*
 * Binds the view_chat_setting_top_item layout: a RelativeLayout root holding one LinearLayout and
 * four RelativeLayout views, each exposed as a public final field. inflate builds the root from
 * the layout resource and passes it to bind, and bind can also be called on an existing root. bind
 * looks up all five views by id in a fixed order and throws a NullPointerException naming the
 * first id not found, so a returned binding has every field set. Each method is wrapped in an
 * AppMethodBeat.i/o pair with its own number, which is closed on both the return and throw paths.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewChatSettingTopItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout viewChatSettingTop;

    @NonNull
    public final RelativeLayout viewCooperationCircle;

    @NonNull
    public final RelativeLayout viewGroupAnnouncement;

    @NonNull
    public final RelativeLayout viewHistoryFile;

    @NonNull
    public final RelativeLayout viewHistoryImage;

    /**
     * Private, so instances come only from bind after its null checks have passed.
     */
    private ViewChatSettingTopItemBinding(@NonNull RelativeLayout rootView,
                                          @NonNull LinearLayout viewChatSettingTop,
                                          @NonNull RelativeLayout viewCooperationCircle,
                                          @NonNull RelativeLayout viewGroupAnnouncement,
                                          @NonNull RelativeLayout viewHistoryFile,
                                          @NonNull RelativeLayout viewHistoryImage) {
        this.rootView = rootView;
        this.viewChatSettingTop = viewChatSettingTop;
        this.viewCooperationCircle = viewCooperationCircle;
        this.viewGroupAnnouncement = viewGroupAnnouncement;
        this.viewHistoryFile = viewHistoryFile;
        this.viewHistoryImage = viewHistoryImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(98788);
        // Copied to a local so that o runs between the read and the return.
        RelativeLayout root = rootView;
        AppMethodBeat.o(98788);
        return root;
    }

    @NonNull
    public static ViewChatSettingTopItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(98784);
        // No parent and false: the root is left detached and gets no parent layout params.
        ViewChatSettingTopItemBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(98784);
        return binding;
    }

    @NonNull
    public static ViewChatSettingTopItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(98785);
        // The parent is given to the inflater only for layout params. Attaching happens in the
        // explicit addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_chat_setting_top_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewChatSettingTopItemBinding binding = bind(root);
        AppMethodBeat.o(98785);
        return binding;
    }

    @NonNull
    public static ViewChatSettingTopItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(98787);
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out with id still naming the missing view. For example, if the
        // first three views are found but view_history_file is not, id stays
        // R.id.view_history_file and view_history_image is never searched.
        missingId: {
            id = R.id.view_chat_setting_top;
            // findViewById checks the root and all of its descendants, so these views can sit at
            // any depth in the layout.
            LinearLayout viewChatSettingTop = rootView.findViewById(id);
            if (viewChatSettingTop == null) {
                break missingId;
            }

            id = R.id.view_cooperation_circle;
            RelativeLayout viewCooperationCircle = rootView.findViewById(id);
            if (viewCooperationCircle == null) {
                break missingId;
            }

            id = R.id.view_group_announcement;
            RelativeLayout viewGroupAnnouncement = rootView.findViewById(id);
            if (viewGroupAnnouncement == null) {
                break missingId;
            }

            id = R.id.view_history_file;
            RelativeLayout viewHistoryFile = rootView.findViewById(id);
            if (viewHistoryFile == null) {
                break missingId;
            }

            id = R.id.view_history_image;
            RelativeLayout viewHistoryImage = rootView.findViewById(id);
            if (viewHistoryImage == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the root is not a RelativeLayout. That
            // failure is not turned into the by-id message below.
            ViewChatSettingTopItemBinding binding =  new ViewChatSettingTopItemBinding((RelativeLayout) rootView, viewChatSettingTop,
                    viewCooperationCircle, viewGroupAnnouncement, viewHistoryFile, viewHistoryImage);
            AppMethodBeat.o(98787);
            return binding;
        }
        // Reached only through a break. getResourceName gives the package:type/name form of the id
        // that failed.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o is called before the throw, so the i/o pair closes on failure as well.
        AppMethodBeat.o(98787);
        throw exception;
    }
}
