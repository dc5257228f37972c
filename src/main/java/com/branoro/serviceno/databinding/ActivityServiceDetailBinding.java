/*
 * Binds the nine child views of the activity_service_detail layout to typed public fields, and
 * keeps its LinearLayout root private behind getRoot. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order and then either builds the binding or throws, naming
 * the first view it could not find. Every method wraps its work in AppMethodBeat.i and
 * AppMethodBeat.o with the same argument, and calls o on each exit, including just before the
 * throw in bind.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.textview.McLinkTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class ActivityServiceDetailBinding implements ViewBinding {
    /**
     * This is the view that bind received, cast to LinearLayout, and getRoot returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout historyLyout;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final LinearLayout llOption;

    @NonNull
    public final ScrollView mainLayout;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final LinearLayout recMode;

    @NonNull
    public final Button subscribeBtn;

    @NonNull
    public final McLinkTextView summaryTv;

    @NonNull
    public final TextView tvRecMode;

    /**
     * The constructor is private, so instances come only from bind, and only after bind has found
     * every argument.
     */
    private ActivityServiceDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout historyLyout,
                                         @NonNull ImageView iconIv, @NonNull LinearLayout llOption,
                                         @NonNull ScrollView mainLayout, @NonNull TextView nameTv,
                                         @NonNull LinearLayout recMode, @NonNull Button subscribeBtn,
                                         @NonNull McLinkTextView summaryTv, @NonNull TextView tvRecMode) {
        this.rootView = rootView;
        this.historyLyout = historyLyout;
        this.iconIv = iconIv;
        this.llOption = llOption;
        this.mainLayout = mainLayout;
        this.nameTv = nameTv;
        this.recMode = recMode;
        this.subscribeBtn = subscribeBtn;
        this.summaryTv = summaryTv;
        this.tvRecMode = tvRecMode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(75509);
        AppMethodBeat.o(75509);
        return rootView;
    }

    @NonNull
    public static ActivityServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(75504);
        ActivityServiceDetailBinding activityServiceDetailBinding = inflate(inflater, null, false);
        AppMethodBeat.o(75504);
        return activityServiceDetailBinding;
    }

    @NonNull
    public static ActivityServiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(75505);
        // The inflater is always called with false so that parent only supplies layout params.
        // Attaching is done by the addView below, which throws NullPointerException if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_service_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityServiceDetailBinding activityServiceDetailBinding = bind(root);
        AppMethodBeat.o(75505);
        return activityServiceDetailBinding;
    }

    @NonNull
    public static ActivityServiceDetailBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(75508);
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId:
        {
            // Lookups follow field order, so only the first gap is reported. For example, if
            // icon_iv and name_tv are both absent, the break happens while id is R.id.icon_iv, and
            // name_tv is never looked up.
            id = R.id.history_lyout;
            LinearLayout historyLyout = rootView.findViewById(id);
            if (historyLyout == null) {
                break missingId;
            }

            id = R.id.icon_iv;
            ImageView iconIv = rootView.findViewById(id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.ll_option;
            LinearLayout llOption = rootView.findViewById(id);
            if (llOption == null) {
                break missingId;
            }

            id = R.id.main_layout;
            ScrollView mainLayout = rootView.findViewById(id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = rootView.findViewById(id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.rec_mode;
            LinearLayout recMode = rootView.findViewById(id);
            if (recMode == null) {
                break missingId;
            }

            id = R.id.subscribe_btn;
            Button subscribeBtn = rootView.findViewById(id);
            if (subscribeBtn == null) {
                break missingId;
            }

            id = R.id.summary_tv;
            McLinkTextView summaryTv = rootView.findViewById(id);
            if (summaryTv == null) {
                break missingId;
            }

            id = R.id.tv_rec_mode;
            TextView tvRecMode = rootView.findViewById(id);
            if (tvRecMode == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned a view. A root of the wrong type
            // therefore fails here with ClassCastException, after every id was found.
            ActivityServiceDetailBinding activityServiceDetailBinding = new ActivityServiceDetailBinding((LinearLayout) rootView, historyLyout,
                    iconIv, llOption, mainLayout, nameTv, recMode,
                    subscribeBtn, summaryTv, tvRecMode);
            AppMethodBeat.o(75508);
            return activityServiceDetailBinding;
        }
        // getResourceName returns the full package:type/entry form, so a missing icon_iv produces
        // a message ending in id/icon_iv.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o is called before throwing so that the i made on entry still has its matching o on the
        // failure path.
        AppMethodBeat.o(75508);
        throw nullPointerException;
    }
}
