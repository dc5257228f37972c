/*
 * Shows a tip dialog with a cancel button while the roaming messages of one session are synced.
 * Once the dialog is visible, the sync runs on an IO thread, bound to this fragment's lifecycle,
 * and its outcome is handled on the main thread. onSuccess does nothing. A
 * RemoteMsgSyncDoneException marks a finished sync: the same dialog is reset to a success tip and
 * every registered MessageListener is told. Any other error resets it to a failure tip. In both
 * cases the dialog closes itself half a second later. The session id comes from the "sid" entry in
 * the bundle passed to showDialog.
 */
package com.drarezo.session.roaming;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.drarezo.base.LifecycleDialogFragment;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.RemoteMsgSyncDoneException;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.rest.ImResult;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.McButton;
import com.drarezo.widget.dialog.McTipsDialog;
import com.branoro.connect.R;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.annotation.Nonnull;

public class RoamingSyncDialogFragment extends LifecycleDialogFragment implements DialogInterface.OnShowListener {
    /**
     * Built from this fragment, so its lifecycle events drive the three bind methods, which all
     * delegate to this provider.
     */
    private final LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);

    public static void showDialog(FragmentManager fragmentManager, Bundle bundle) {
        RoamingSyncDialogFragment roamingSyncDialogFragment = new RoamingSyncDialogFragment();
        roamingSyncDialogFragment.setArguments(bundle);
        roamingSyncDialogFragment.show(fragmentManager, null);
    }

    @Nonnull
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return provider.bindToLifecycle();
    }

    @Nonnull
    @Override
    public Observable<Lifecycle.Event> lifecycle() {
        return provider.lifecycle();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new McTipsDialog.Builder(getContext())
                .setIconType(1)
                .setTipWord(getString(R.string.p_session_roaming_sync_tip)).create();

        // The cancel button is appended to the tip dialog's content container, so the dialog
        // layout must contain contentWrap or addView below fails.
        LinearLayout linearLayout = dialog.findViewById(com.branoro.news.R.id.contentWrap);
        McButton button = new McButton(getContext());
        button.setBackgroundColor(ContextCompat.getColor(getContext(), com.branoro.news.R.color.M07));
        button.setSelectedBackgroundColor(ContextCompat.getColor(getContext(), com.branoro.news.R.color.M06));
        button.setRadius(SizeUtils.dp2px(getContext(), 6));
        button.setText(android.R.string.cancel);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        button.setTextColor(Color.WHITE);
        // Dismissing ends the fragment's lifecycle, and with it the sync subscription bound in
        // onShow.
        button.setOnClickListener(v -> dismiss());
        int paddingHorizontal = SizeUtils.dp2px(getContext(), 16);
        int paddingVertical = SizeUtils.dp2px(getContext(), 9);
        int topMargin = SizeUtils.dp2px(getContext(), 22);
        button.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, topMargin, 0, 0);
        linearLayout.addView(button, layoutParams);


        // The sync starts only once the dialog is on screen.
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Requires arguments holding "sid"; if no bundle was set, getArguments returns null and
        // this throws.
        MessageManagerAccessor.getMessageManager().syncRoamingMessage(getArguments().getString("sid"), Roaming.getFilterSubType())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<ImResult<List<IMMessage>>>(getContext()) {
                    // Left empty: results are ignored, and only onFailed reacts, including to a
                    // finished sync.
                    @Override
                    public void onSuccess(ImResult<List<IMMessage>> listImResult) throws Exception {
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        if (e instanceof RemoteMsgSyncDoneException) {
                            new McTipsDialog.Builder(getContext())
                                    .setIconType(2)
                                    .setTipWord(getString(R.string.p_session_roaming_sync_success_tip))
                                    .reset((McTipsDialog) dialog);
                            // With no scheduler applied, the listeners are notified one after
                            // another on the current, main thread.
                            Flowable.fromIterable(MIMClient.getListeners())
                                    .filter(imListener -> {
                                        return imListener instanceof MessageListener;
                                    })
                                    .subscribe(imListener -> {
                                        ((MessageListener) imListener).roamingSyncDone();
                                    });
                        } else {
                            new McTipsDialog.Builder(getContext())
                                    .setIconType(2)
                                    .setTipWord(getString(R.string.p_session_roaming_sync__failed_tip))
                                    .reset((McTipsDialog) dialog);

                        }
                        // The delay leaves the result tip on screen for 500 ms. isAdded skips
                        // dismissal if the fragment was removed in the meantime, and dismissing
                        // with state loss avoids failing after state was saved.
                        new Handler().postDelayed(() -> {
                            if (isAdded()) {
                                dismissAllowingStateLoss();
                            }
                        }, 500);
                    }

                    // Left empty, so nothing is done for errors beyond what onFailed does.
                    @Override
                    public void report(Context context, Throwable e) {

                    }
                });

    }

    @Nonnull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@Nonnull Lifecycle.Event event) {
        return provider.bindUntilEvent(event);
    }
}
