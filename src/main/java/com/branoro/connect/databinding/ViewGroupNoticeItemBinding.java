/*
 * Binds the view_group_notice_item layout, a RelativeLayout root, to ten child views found by ID,
 * plus the root itself as itemContent. inflate creates the tree, attaches it to the parent only
 * when asked, and passes it to bind. bind checks each child in a fixed order and either builds the
 * instance or throws NullPointerException naming the first ID not found.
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

import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewGroupNoticeItemBinding implements ViewBinding {

    @NonNull
    public final ImageView imgNoticeHead;

    /**
     * Not looked up by ID: bind fills it with the root RelativeLayout, so it is the same object as
     * rootView.
     */
    @NonNull
    public final RelativeLayout itemContent;

    @NonNull
    public final TextView tvAction;

    /**
     * bind casts this ID's view to McButton, so the layout element must be that type or a
     * subclass, or bind throws ClassCastException; tvNoticeReject has the same rule.
     */
    @NonNull
    public final McButton tvNoticeAccept;

    @NonNull
    public final TextView tvNoticeAction;

    @NonNull
    public final TextView tvNoticeName;

    @NonNull
    public final TextView tvNoticePosition;

    @NonNull
    public final McButton tvNoticeReject;

    @NonNull
    public final TextView tvNoticeTime;

    @NonNull
    public final LinearLayout view1;

    @NonNull
    public final LinearLayout viewOperation;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private ViewGroupNoticeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgNoticeHead, @NonNull RelativeLayout itemContent, @NonNull TextView tvAction, @NonNull McButton tvNoticeAccept, @NonNull TextView tvNoticeAction, @NonNull TextView tvNoticeName, @NonNull TextView tvNoticePosition, @NonNull McButton tvNoticeReject, @NonNull TextView tvNoticeTime, @NonNull LinearLayout view1, @NonNull LinearLayout viewOperation) {
        this.rootView = rootView;
        this.imgNoticeHead = imgNoticeHead;
        this.itemContent = itemContent;
        this.tvAction = tvAction;
        this.tvNoticeAccept = tvNoticeAccept;
        this.tvNoticeAction = tvNoticeAction;
        this.tvNoticeName = tvNoticeName;
        this.tvNoticePosition = tvNoticePosition;
        this.tvNoticeReject = tvNoticeReject;
        this.tvNoticeTime = tvNoticeTime;
        this.view1 = view1;
        this.viewOperation = viewOperation;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewGroupNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(124693);
        // A null parent leaves the root without parent layout params and unattached.
        ViewGroupNoticeItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(124693);
        return inflate;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(124696);
        RelativeLayout root = getRootView();
        AppMethodBeat.o(124696);
        return root;
    }

    @NonNull
    public static ViewGroupNoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(124694);
        // A given parent only supplies layout params; the flag below decides attachment, and true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_group_notice_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewGroupNoticeItemBinding bind = bind(root);
        AppMethodBeat.o(124694);
        return bind;
    }

    @NonNull
    public static ViewGroupNoticeItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(124695);
        // id always holds the ID of the lookup just made, so the failure message names it; for
        // example, if img_notice_head is found and tv_action is not, id holds R.id.tv_action when
        // control falls through to the throw.
        int id = R.id.img_notice_head;
        ImageView imgNoticeHead = (ImageView) rootView.findViewById(id);
        if (imgNoticeHead != null) {
            // The root cast runs only after the first lookup succeeds, so a missing
            // img_notice_head is reported before a wrong root type can throw ClassCastException;
            // this cast result is what fills itemContent.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            id = R.id.tv_action;
            TextView tvAction = (TextView) rootView.findViewById(id);
            if (tvAction != null) {
                id = R.id.tv_notice_accept;
                McButton tvNoticeAccept = (McButton) rootView.findViewById(id);
                if (tvNoticeAccept != null) {
                    id = R.id.tv_notice_action;
                    TextView tvNoticeAction = (TextView) rootView.findViewById(id);
                    if (tvNoticeAction != null) {
                        id = R.id.tv_notice_name;
                        TextView tvNoticeName = (TextView) rootView.findViewById(id);
                        if (tvNoticeName != null) {
                            id = R.id.tv_notice_position;
                            TextView tvNoticePosition = (TextView) rootView.findViewById(id);
                            if (tvNoticePosition != null) {
                                id = R.id.tv_notice_reject;
                                McButton tvNoticeReject = (McButton) rootView.findViewById(id);
                                if (tvNoticeReject != null) {
                                    id = R.id.tv_notice_time;
                                    TextView tvNoticeTime = (TextView) rootView.findViewById(id);
                                    if (tvNoticeTime != null) {
                                        id = R.id.view1;
                                        LinearLayout view1 = (LinearLayout) rootView.findViewById(id);
                                        if (view1 != null) {
                                            id = R.id.view_operation;
                                            LinearLayout viewOperation = (LinearLayout) rootView.findViewById(id);
                                            if (viewOperation != null) {
                                                ViewGroupNoticeItemBinding viewGroupNoticeItemBinding = new ViewGroupNoticeItemBinding((RelativeLayout) rootView, imgNoticeHead, relativeLayout, tvAction, tvNoticeAccept, tvNoticeAction, tvNoticeName, tvNoticePosition, tvNoticeReject, tvNoticeTime, view1, viewOperation);
                                                AppMethodBeat.o(124695);
                                                return viewGroupNoticeItemBinding;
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
        // Reached from any failed check; the message carries the ID's package:type/entry name, and
        // the o call before the throw matches the i call at the top.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(124695);
        throw nullPointerException;
    }
}
