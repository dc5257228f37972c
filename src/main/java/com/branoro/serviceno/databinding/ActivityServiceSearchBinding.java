/*
 * Binds the activity_service_search layout to typed public fields: a LinearLayout root holding a
 * back image, a cancel text view, a ListView and an EditText. Both inflate overloads lead to bind,
 * which resolves the four ids in a fixed order. bind returns a binding only when all four are
 * found; otherwise it throws a NullPointerException naming the first missing id. Each method pairs
 * an AppMethodBeat.i call with an o call using the same argument on every exit.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class ActivityServiceSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView actionbarBackIv;

    @NonNull
    public final TextView btnCancel;

    /**
     * The ListView is looked up by R.id.listView, which is camel case unlike the other ids in this
     * layout.
     */
    @NonNull
    public final ListView listView;

    @NonNull
    public final EditText search;

    /**
     * The constructor is private, so every instance comes out of bind with all four views already
     * found.
     */
    private ActivityServiceSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionbarBackIv,
                                         @NonNull TextView btnCancel, @NonNull ListView listView,
                                         @NonNull EditText search) {
        this.rootView = rootView;
        this.actionbarBackIv = actionbarBackIv;
        this.btnCancel = btnCancel;
        this.listView = listView;
        this.search = search;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(70110);
        AppMethodBeat.o(70110);
        return rootView;
    }

    @NonNull
    public static ActivityServiceSearchBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(70101);
        ActivityServiceSearchBinding activityServiceSearchBinding = inflate(inflater, null, false);
        AppMethodBeat.o(70101);
        return activityServiceSearchBinding;
    }

    @NonNull
    public static ActivityServiceSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(70105);
        // Inflation never attaches, so parent only supplies layout params. attachToParent true
        // with a null parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.activity_service_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityServiceSearchBinding activityServiceSearchBinding = bind(root);
        AppMethodBeat.o(70105);
        return activityServiceSearchBinding;
    }

    @NonNull
    public static ActivityServiceSearchBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(70109);
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId:
        {
            // Order matters for the message. For example, with btn_cancel and search both missing,
            // the break happens at btn_cancel, and search is never looked up.
            id = R.id.actionbar_back_iv;
            ImageView actionbarBackIv = rootView.findViewById(id);
            if (actionbarBackIv == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            TextView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.listView;
            ListView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.search;
            EditText search = rootView.findViewById(id);
            if (search == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded, which is also the only point where the
            // root's type is checked.
            ActivityServiceSearchBinding activityServiceSearchBinding = new ActivityServiceSearchBinding((LinearLayout) rootView, actionbarBackIv,
                    btnCancel, listView, search);
            AppMethodBeat.o(70109);
            return activityServiceSearchBinding;
        }
        // Only a break leads here, so id is the first id that findViewById could not resolve.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o runs before the throw so the entry call still has its matching exit.
        AppMethodBeat.o(70109);
        throw nullPointerException;
    }
}
