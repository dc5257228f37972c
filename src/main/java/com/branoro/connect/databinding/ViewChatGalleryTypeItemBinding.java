package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * @see R.layout#view_chat_gallery_type_item
 * @see R.id
 */
public final class ViewChatGalleryTypeItemBinding implements ViewBinding {
    /**
     * No public field aliases the root here. It is reached only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * 是否选中
     * @see com.branoro.connect.R.id#check
     */
    @NonNull
    public final CheckBox check;

    /**
     * 总数
     * @see com.branoro.connect.R.id#count
     */
    @NonNull
    public final TextView count;

    /**
     * 图标
     * @see com.branoro.connect.R.id#icon
     */
    @NonNull
    public final ImageView icon;

    /**
     * 名称
     * @see com.branoro.connect.R.id#name
     */
    @NonNull
    public final TextView name;

    /**
     * Only bind calls this, after check, count, icon and name are all found, so no field is null.
     */
    private ViewChatGalleryTypeItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox check,
            @NonNull TextView count, @NonNull ImageView icon, @NonNull TextView name) {
        this.rootView = rootView;
        this.check = check;
        this.count = count;
        this.icon = icon;
        this.name = name;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      // Within each method of this class, AppMethodBeat.i and AppMethodBeat.o use the same number.
      AppMethodBeat.i(103662);
      RelativeLayout relativeLayout = rootView;
      AppMethodBeat.o(103662);
      return relativeLayout;
    }

    /**
     * Inflates the {@code R.layout.view_chat_gallery_type_item} view hierarchy without a parent.
     *
     * This method is shorthand for calling {@link #inflate(LayoutInflater, ViewGroup, boolean)} with
     * {@code parent=null} and {@code attachToParent=false}.
     *
     * @param inflater The LayoutInflater object that can be used to inflate the view.
     * @return A new binding for the inflated view.
     * @see ViewChatGalleryTypeItemBinding#inflate(LayoutInflater, ViewGroup, boolean)
     */
    @NonNull
    public static ViewChatGalleryTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
      AppMethodBeat.i(103656);
      ViewChatGalleryTypeItemBinding viewChatGalleryTypeItemBinding = inflate(inflater, null, false);
      AppMethodBeat.o(103656);
      return viewChatGalleryTypeItemBinding;
    }

    /**
     * Inflates the {@code R.layout.view_chat_gallery_type_item} view hierarchy into the specified {@code parent}. To
     * inflate the view hierarchy without a parent, use
     * {@link #inflate(LayoutInflater)}.
     *
     * @param inflater The LayoutInflater object that can be used to inflate the view.
     * @param parent Optional view to be the parent of the generated hierarchy.
     * @param attachToParent Whether this hierarchy should be attached to the parent.
     * @return A new binding for the inflated view.
     * @see ViewChatGalleryTypeItemBinding#inflate(LayoutInflater)
     */
    @NonNull
    public static ViewChatGalleryTypeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        AppMethodBeat.i(103658);
        // The false flag takes layout params from parent without attaching. The addView below does
        // the attaching when asked.
        View root = inflater.inflate(R.layout.view_chat_gallery_type_item, parent, false);
        // Passing attachToParent true with a null parent throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewChatGalleryTypeItemBinding viewChatGalleryTypeItemBinding = ViewChatGalleryTypeItemBinding.bind(root);
        AppMethodBeat.o(103658);
        return viewChatGalleryTypeItemBinding;
    }

    @NonNull
    public static ViewChatGalleryTypeItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(103660);
        // id holds the view being looked up, for the error message when it is missing.
        int id;
        // Lookups run in the order check, count, icon, name. A null from any of them jumps past
        // the return to the error path, with id naming that view.
        missingId: {
            id = R.id.check;
            CheckBox check = rootView.findViewById(R.id.check);
            if (check == null) {
                break missingId;
            }

            id = R.id.count;
            TextView count = rootView.findViewById(R.id.count);
            if (count == null) {
                break missingId;
            }

            id = R.id.icon;
            // findViewById matches the root too, not only its children, so an id placed on the
            // root would also satisfy a lookup.
            ImageView icon = rootView.findViewById(R.id.icon);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(R.id.name);
            if (name == null) {
                break missingId;
            }

            // The RelativeLayout cast runs after all lookups. A root of another type throws
            // ClassCastException rather than the missing-view exception.
            ViewChatGalleryTypeItemBinding viewChatGalleryTypeItemBinding = new ViewChatGalleryTypeItemBinding((RelativeLayout) rootView, check, count, icon,
                    name);
            AppMethodBeat.o(103660);
            return viewChatGalleryTypeItemBinding;
        }
        // getResourceName maps the id to its name for the message text.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit mark is recorded before throwing so it matches the entry mark.
        AppMethodBeat.o(103660);
        throw nullPointerException;
    }
}
