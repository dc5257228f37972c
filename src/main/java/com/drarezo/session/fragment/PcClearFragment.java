/*
 * Bottom-sheet dialog that asks whether to erase one session's message history. newInstance stores
 * uid and sid both in fields and in the arguments bundle, and onCreateDialog reads them back from
 * that bundle. setupDialog then inflates the layout, hooks the sheet's behavior so a swipe-away
 * also dismisses, and routes both buttons to onClick. The clear button erases the messages for sid
 * off the main thread and shows a toast; either button closes the sheet.
 */
package com.drarezo.session.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.start.fragment.LanguageFragment;
import com.drarezo.util.ToastUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 清空消息记录 弹窗
 */
public class PcClearFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Assigned through newInstance and restored from the arguments. sid names the session whose
     * messages the clear button erases.
     */
    private String uid;
    private String sid;
    /**
     * Attached in setupDialog to the sheet's BottomSheetBehavior. When the user drags the sheet to
     * STATE_HIDDEN it calls dismiss(), so the fragment goes away with the sheet; slide offsets are
     * ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            AppMethodBeat.i(100985);
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
            AppMethodBeat.o(100985);
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * A public no-argument constructor lets the framework recreate the fragment. After recreation
     * uid and sid come back only through the arguments bundle.
     */
    public PcClearFragment() {
        AppMethodBeat.i(98442);
        AppMethodBeat.o(98442);
    }

    /**
     * The fields are set for immediate use, and the same values go into the arguments so that
     * onCreateDialog can restore them when the fields have been reset.
     */
    public static PcClearFragment newInstance(String uid, String sid) {
        AppMethodBeat.i(98443);
        PcClearFragment fragment = new PcClearFragment();
        fragment.uid = uid;
        fragment.sid = sid;
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putString("sid", sid);
        fragment.setArguments(args);
        AppMethodBeat.o(98443);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(98645);
        // Only the clear button starts the erase. MessageManager.clear(sid) runs on an
        // io-scheduler thread in doOnNext, and the toast callback runs after it for the same item
        // on that thread, because no observeOn switches threads.
        if (v.getId() == com.branoro.wrap.R.id.clear) {
            Observable.just(sid)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(sid -> {
                        AppMethodBeat.i(98647);
                        MessageManagerAccessor.getMessageManager().clear(sid);
                        AppMethodBeat.o(98647);
                    })
                    .subscribe(sid -> {
                        AppMethodBeat.i(98646);
                        ToastUtils.showShort(getContext(), R.string.chat_setting_finish_delete);
                        AppMethodBeat.o(98646);
                    });
        }
        // Reached for both buttons. The sheet closes at once and does not wait for the background
        // clear to finish.
        dismiss();
        AppMethodBeat.o(98645);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppMethodBeat.i(98643);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Re-reads uid and sid so a recreated fragment, whose fields start as null, still knows
        // its session; with no arguments the fields keep whatever newInstance set.
        Bundle args = getArguments();
        if (args != null) {
            uid = args.getString("uid");
            sid = args.getString("sid");
        }
        AppMethodBeat.o(98643);
        return dialog;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        AppMethodBeat.i(98644);
        super.setupDialog(dialog, style);
        View view = View.inflate(getContext(), R.layout.fragment_file_tran_clear, null);
        dialog.setContentView(view);
        // The inflated view only has a parent after setContentView, so this must come after it.
        // That parent is the sheet container inside the dialog's CoordinatorLayout, and its layout
        // params carry the BottomSheetBehavior that receives the hide callback.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        view.findViewById(com.branoro.wrap.R.id.clear).setOnClickListener(this);
        view.findViewById(com.branoro.wrap.R.id.cancel).setOnClickListener(this);
        AppMethodBeat.o(98644);
    }

    public void show(FragmentActivity activity) {
        AppMethodBeat.i(98641);
        // The tag passed to the fragment manager is LanguageFragment's class name, not this
        // class's.
        show(activity.getSupportFragmentManager(), LanguageFragment.class.getName());
        AppMethodBeat.o(98641);
    }
}
