/*
 * Binds the view_group_member_item layout, whose root is a SwipeLayout, to twelve child views
 * found by ID, exposing each as a final field along with the root itself as swipe. inflate creates
 * the tree, attaches it to the parent only when asked, and hands it to bind. bind checks each
 * required child in a fixed order and builds the instance only when all are found; otherwise it
 * throws NullPointerException naming the first one missing. The rootView field and swipe always
 * refer to the same view.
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

import com.daimajia.swipe.SwipeLayout;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewGroupMemberItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final McCheckBox checkbox;

    @NonNull
    public final ImageView contactLinkAppImg;

    @NonNull
    public final TextView deleteMember;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final RelativeLayout iconIvRl;

    @NonNull
    public final LinearLayout itemRightLl;

    @NonNull
    public final RelativeLayout memberLayout;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView noteTv;

    @NonNull
    public final TextView setAdmin;

    @NonNull
    public final TextView subtitleTv;

    /**
     * Not looked up by ID: bind passes the root SwipeLayout here, so it is the same object
     * getRootView returns.
     */
    @NonNull
    public final SwipeLayout swipe;

    @NonNull
    private final SwipeLayout rootView;

    private ViewGroupMemberItemBinding(@NonNull SwipeLayout rootView, @NonNull LinearLayout actionLayout, @NonNull McCheckBox checkbox, @NonNull ImageView contactLinkAppImg, @NonNull TextView deleteMember, @NonNull ImageView iconIv, @NonNull RelativeLayout iconIvRl, @NonNull LinearLayout itemRightLl, @NonNull RelativeLayout memberLayout, @NonNull TextView nameTv, @NonNull TextView noteTv, @NonNull TextView setAdmin, @NonNull TextView subtitleTv, @NonNull SwipeLayout swipe) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.checkbox = checkbox;
        this.contactLinkAppImg = contactLinkAppImg;
        this.deleteMember = deleteMember;
        this.iconIv = iconIv;
        this.iconIvRl = iconIvRl;
        this.itemRightLl = itemRightLl;
        this.memberLayout = memberLayout;
        this.nameTv = nameTv;
        this.noteTv = noteTv;
        this.setAdmin = setAdmin;
        this.subtitleTv = subtitleTv;
        this.swipe = swipe;
    }

    @NonNull
    public SwipeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewGroupMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(98238);
        // A null parent leaves the root without parent layout params and unattached; use the
        // three-argument form to get params from a container.
        ViewGroupMemberItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(98238);
        return inflate;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(98246);
        SwipeLayout root = getRootView();
        AppMethodBeat.o(98246);
        return root;
    }

    @NonNull
    public static ViewGroupMemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(98242);
        // Inflating against parent with false builds the root's layout params from the parent
        // without adding it; the addView below attaches it only when asked. attachToParent true
        // with a null parent fails with NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_group_member_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewGroupMemberItemBinding bind = bind(root);
        AppMethodBeat.o(98242);
        return bind;
    }

    @NonNull
    public static ViewGroupMemberItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(98245);
        // id always holds the ID of the lookup just made, so when a check fails the message below
        // names that view. For example, if action_layout and checkbox are found but
        // contact_link_app_img is not, id is R.id.contact_link_app_img when control drops out of
        // the nested ifs, and no later lookup runs.
        int id = R.id.action_layout;
        LinearLayout actionLayout = (LinearLayout) rootView.findViewById(id);
        if (actionLayout != null) {
            id = R.id.checkbox;
            McCheckBox checkbox = (McCheckBox) rootView.findViewById(id);
            if (checkbox != null) {
                id = R.id.contact_link_app_img;
                ImageView contactLinkAppImg = (ImageView) rootView.findViewById(id);
                if (contactLinkAppImg != null) {
                    id = R.id.delete_member;
                    TextView deleteMember = (TextView) rootView.findViewById(id);
                    if (deleteMember != null) {
                        id = R.id.icon_iv;
                        ImageView iconIv = (ImageView) rootView.findViewById(id);
                        if (iconIv != null) {
                            id = R.id.icon_iv_rl;
                            RelativeLayout iconIvRl = (RelativeLayout) rootView.findViewById(id);
                            if (iconIvRl != null) {
                                id = R.id.item_right_ll;
                                LinearLayout itemRightLl = (LinearLayout) rootView.findViewById(id);
                                if (itemRightLl != null) {
                                    id = R.id.member_layout;
                                    RelativeLayout memberLayout = (RelativeLayout) rootView.findViewById(id);
                                    if (memberLayout != null) {
                                        id = R.id.name_tv;
                                        TextView nameTv = (TextView) rootView.findViewById(id);
                                        if (nameTv != null) {
                                            id = R.id.note_tv;
                                            TextView noteTv = (TextView) rootView.findViewById(id);
                                            if (noteTv != null) {
                                                id = R.id.set_admin;
                                                TextView setAdmin = (TextView) rootView.findViewById(id);
                                                if (setAdmin != null) {
                                                    id = R.id.subtitle_tv;
                                                    TextView subtitleTv = (TextView) rootView.findViewById(id);
                                                    if (subtitleTv != null) {
                                                        // Reached only with all twelve children found; the
                                                        // cast throws ClassCastException if the root is not
                                                        // a SwipeLayout, and the one cast object fills both
                                                        // the root slot and swipe.
                                                        SwipeLayout swipeLayout = (SwipeLayout) rootView;
                                                        ViewGroupMemberItemBinding viewGroupMemberItemBinding = new ViewGroupMemberItemBinding(swipeLayout, actionLayout, checkbox, contactLinkAppImg, deleteMember, iconIv, iconIvRl, itemRightLl, memberLayout, nameTv, noteTv, setAdmin, subtitleTv, swipeLayout);
                                                        AppMethodBeat.o(98245);
                                                        return viewGroupMemberItemBinding;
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
            }
        }
        // Reached from any failed check; getResourceName gives the ID in package:type/entry form
        // for the message, and the o call before the throw keeps it paired with the i call at the
        // top.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(98245);
        throw nullPointerException;
    }
}
