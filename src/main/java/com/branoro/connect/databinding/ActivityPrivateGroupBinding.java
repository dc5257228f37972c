package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityPrivateGroupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout privateGroupBottom;
    @NonNull
    public final Button privateGroupEnter;
    @NonNull
    public final RelativeLayout privateGroupHeader;
    @NonNull
    public final TextView privateGroupInfo;
    /**
     * Holds a binding rather than a View; it is built by passing the private_group_input_num view
     * to ViewPrivateGroupNumLayoutBinding.bind.
     */
    @NonNull
    public final ViewPrivateGroupNumLayoutBinding privateGroupInputNum;
    @NonNull
    public final TextView privateGroupSameNumMsg;
    @NonNull
    public final RelativeLayout privateGroupTop;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout viewNumKeyboard;

    /**
     * Private, so bind is the only path to an instance. It stores each argument as given, without
     * checking.
     */
    private ActivityPrivateGroupBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout privateGroupBottom, @NonNull Button privateGroupEnter, @NonNull RelativeLayout privateGroupHeader, @NonNull TextView privateGroupInfo, @NonNull ViewPrivateGroupNumLayoutBinding privateGroupInputNum, @NonNull TextView privateGroupSameNumMsg, @NonNull RelativeLayout privateGroupTop, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout viewNumKeyboard) {
        this.rootView = rootView;
        this.privateGroupBottom = privateGroupBottom;
        this.privateGroupEnter = privateGroupEnter;
        this.privateGroupHeader = privateGroupHeader;
        this.privateGroupInfo = privateGroupInfo;
        this.privateGroupInputNum = privateGroupInputNum;
        this.privateGroupSameNumMsg = privateGroupSameNumMsg;
        this.privateGroupTop = privateGroupTop;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.viewNumKeyboard = viewNumKeyboard;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivateGroupBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(104766);
        // The null parent yields a detached tree that the caller must attach, for example through
        // setContentView(getRoot()).
        ActivityPrivateGroupBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(104766);
        return binding;
    }

    @NonNull
    public static ActivityPrivateGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(104768);
        // Inflated with attachToParent false so the layout's root comes back instead of parent.
        // When attaching is requested, it happens by hand below.
        View root = inflater.inflate(R.layout.activity_private_group, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; otherwise NullPointerException
            // is thrown here.
            parent.addView(root);
        }
        ActivityPrivateGroupBinding binding = bind(root);
        AppMethodBeat.o(104768);
        return binding;
    }

    @NonNull
    public static ActivityPrivateGroupBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(104771);
        // Required views are looked up in order; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.private_group_bottom;
            RelativeLayout privateGroupBottom = rootView.findViewById(id);
            if (privateGroupBottom == null) {
                break missingId;
            }

            id = R.id.private_group_enter;
            Button privateGroupEnter = rootView.findViewById(id);
            if (privateGroupEnter == null) {
                break missingId;
            }

            id = R.id.private_group_header;
            RelativeLayout privateGroupHeader = rootView.findViewById(id);
            if (privateGroupHeader == null) {
                break missingId;
            }

            id = R.id.private_group_info;
            TextView privateGroupInfo = rootView.findViewById(id);
            if (privateGroupInfo == null) {
                break missingId;
            }

            id = R.id.private_group_input_num;
            // Looked up as a plain View because only its presence is checked here. What is inside
            // it is left to the nested binding's bind.
            View privateGroupInputNum = rootView.findViewById(id);
            if (privateGroupInputNum == null) {
                break missingId;
            }
            // Runs as soon as the included view is found and before the later lookups. If the
            // nested bind throws, that exception propagates from here unchanged, ahead of any
            // check on private_group_same_num_msg and the views after it, and it is not turned
            // into this method's missing-ID message.
            ViewPrivateGroupNumLayoutBinding binding_privateGroupInputNum = ViewPrivateGroupNumLayoutBinding.bind(privateGroupInputNum);

            id = R.id.private_group_same_num_msg;
            TextView privateGroupSameNumMsg = rootView.findViewById(id);
            if (privateGroupSameNumMsg == null) {
                break missingId;
            }

            id = R.id.private_group_top;
            RelativeLayout privateGroupTop = rootView.findViewById(id);
            if (privateGroupTop == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.view_num_keyboard;
            RelativeLayout viewNumKeyboard = rootView.findViewById(id);
            if (viewNumKeyboard == null) {
                break missingId;
            }

            // The root must be a RelativeLayout. Any other root makes the cast throw
            // ClassCastException, and only after all ten lookups have succeeded.
            ActivityPrivateGroupBinding binding = new ActivityPrivateGroupBinding((RelativeLayout) rootView, privateGroupBottom,
                    privateGroupEnter, privateGroupHeader, privateGroupInfo,
                    binding_privateGroupInputNum, privateGroupSameNumMsg, privateGroupTop,
                    progressBar, recyclerView, viewNumKeyboard);
            AppMethodBeat.o(104771);
            return binding;
        }
        // Reached only by a break, with id holding the failing lookup's ID, for example
        // R.id.progressBar if every view before it was found.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(104771);
        throw exception;
    }
}
