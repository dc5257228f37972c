/*
 * Binds a contact card layout whose root is a CardView, finding five required children: a close
 * action image, a logo, a profile head image and two text views for profile name and position.
 * Both inflate overloads lead into bind, or bind is called on an existing view. bind looks up the
 * children in order and throws NullPointerException naming the first missing ID, so every returned
 * binding holds all five.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsLayoutContactCardBinding implements ViewBinding {
    /**
     * Private; exposed as CardView through getRootCard and as View through getRoot, both returning
     * this one object.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Typed AppCompatImageView while logo and profileHead are plain ImageView; a view of an
     * incompatible type under action_close fails in bind with ClassCastException when
     * findViewById's result is assigned.
     */
    @NonNull
    public final AppCompatImageView actionClose;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ImageView profileHead;

    @NonNull
    public final TextView profileName;

    @NonNull
    public final TextView profilePosition;

    private PContactsLayoutContactCardBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageView actionClose, @NonNull ImageView logo,
            @NonNull ImageView profileHead, @NonNull TextView profileName,
            @NonNull TextView profilePosition) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.logo = logo;
        this.profileHead = profileHead;
        this.profileName = profileName;
        this.profilePosition = profilePosition;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(31638);
        CardView rootCard = getRootCard();
        AppMethodBeat.o(31638);
        return rootCard;
    }

    @NonNull
    public CardView getRootCard() {
        return rootView;
    }

    @NonNull
    public static PContactsLayoutContactCardBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes a null parent and false, returning a detached card with no
        // parent-supplied layout parameters.
        AppMethodBeat.i(31630);
        PContactsLayoutContactCardBinding
             binding = inflate(inflater, null, false);
        AppMethodBeat.o(31630);
        return binding;
    }

    @NonNull
    public static PContactsLayoutContactCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(31634);
        // parent only provides layout parameters here; when attachToParent is true it must be
        // non-null because addView is called on it below.
        View root = inflater.inflate(R.layout.p_contacts_layout_contact_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PContactsLayoutContactCardBinding
             binding = bind(root);
        AppMethodBeat.o(31634);
        return binding;
    }

    @NonNull
    public static PContactsLayoutContactCardBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(31637);
        // id tracks the ID being looked up; on the first null result the nested ifs fall through
        // with id still set to it, for example R.id.profile_name when that view is absent.
        int id = R.id.action_close;
        AppCompatImageView actionClose = rootView.findViewById(id);
        if (actionClose != null) {
          id = R.id.logo;
          ImageView logo = rootView.findViewById(id);
          if (logo != null) {
            id = R.id.profile_head;
            ImageView profileHead = rootView.findViewById(id);
            if (profileHead != null) {
              id = R.id.profile_name;
              TextView profileName = rootView.findViewById(id);
              if (profileName != null) {
                id = R.id.profile_position;
                TextView profilePosition = rootView.findViewById(id);
                if (profilePosition != null) {
                  // The cast requires the layout root to be a CardView; otherwise
                  // ClassCastException is thrown instead of the missing-view exception.
                  PContactsLayoutContactCardBinding binding = new PContactsLayoutContactCardBinding((CardView) rootView, actionClose, logo, profileHead, profileName, profilePosition);
                  AppMethodBeat.o(31637);
                  return binding;
                }
              }
            }
          }
        }
        // Only reached after a null lookup; the message appends the full resource name of the ID
        // left in id.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(31637);
        throw exception;
    }
}
