/*
 * Shares a ShareInfo card, with an image, title and subtitle and parcelled under SHARE_EXTRA, with
 * one or more chosen targets behind a single confirmation dialog that has a comment field.
 * Multi-select and single pick both enter through showShareDialog. On OK, shareToMission builds
 * one send per target and zips the results into a count of successes out of the total. The
 * activity finishes with RESULT_OK only when every send succeeded; otherwise a failure toast is
 * shown and the chooser stays open.
 */
package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.type.SidType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.ToastUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ChatBean;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.model.ShareInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ShareSelectHandler extends SelectHandler {
    /**
     * Key of the parcelable ShareInfo that the caller puts in the extras.
     */
    public static final String SHARE_EXTRA = "share";

    public ShareSelectHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public boolean showRecentGroup() {
        return true;
    }

    @Override
    public void handleResult(Bundle bundle) {
        AppMethodBeat.i(92730);
        // The whole selected set goes into one dialog and one comment, unlike a dialog per target.
        showShareDialog(env().getSelectedItemSet(), bundle);
        AppMethodBeat.o(92730);
    }

    @Override
    public void handleSingleSelect(SelectedItem selectedItem, Intent data) {
        AppMethodBeat.i(92734);
        showShareDialog(Collections.singletonList(selectedItem), data.getExtras());
        AppMethodBeat.o(92734);
    }

    private void showShareDialog(@NonNull Collection<SelectedItem> selectedItems, Bundle extras) {
        AppMethodBeat.i(92741);
        // The dialog reads the title, subtitle and image URL from this object right away.
        ShareInfo shareInfo = extras.getParcelable(SHARE_EXTRA);
        View root = LayoutInflater.from(context()).inflate(R.layout.dialog_share_content, null);
        ImageView ivShare = root.findViewById(R.id.iv_share);
        TextView title_text_view = root.findViewById(com.drarezo.contacts.R.id.title);
        TextView content_text_view = root.findViewById(com.drarezo.contacts.R.id.content);
        EditText etComment = root.findViewById(R.id.et_comment);

        // Only the image URL is loaded, with no placeholder or error drawable.
        GlideApp.with(ivShare).load(shareInfo.getImageUrl()).into(ivShare);
        title_text_view.setText(shareInfo.getTitle());
        content_text_view.setText(shareInfo.getSubTitle());
        new AlertDialog.Builder(context())
                .setView(root)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    AppMethodBeat.i(92770);
                    // The comment is read when OK is tapped, and the same text goes to every
                    // target.
                    shareToMission(shareInfo, selectedItems, etComment.getText().toString());
                    AppMethodBeat.o(92770);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        AppMethodBeat.o(92741);
    }

    private void shareToMission(@NonNull ShareInfo shareInfo, @NonNull Collection<SelectedItem> selectedItems, String comment) {
        AppMethodBeat.i(92757);
        // Presized to the number of targets, one observable each.
        List<Observable<Boolean>> observableList = new ArrayList<>(selectedItems.size());
        for (SelectedItem selectedItem : selectedItems) {
            observableList.add(shareToMissionObservable(shareInfo, selectedItem, comment));
        }
        // zip waits for one Boolean from each send and combines them in list order. r[0] counts
        // the true results and r[1] is the number of targets, so three targets with two successes
        // give {2, 3}.
        Observable.zip(observableList, objects -> {
            AppMethodBeat.i(92769);
            int[] r = new int[]{0, objects.length};
            for (Object obj : objects) {
                if ((boolean) obj) {
                    r[0]++;
                }
            }
            AppMethodBeat.o(92769);
            return r;
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    AppMethodBeat.i(92766);
                    context().showLoading(false);
                    AppMethodBeat.o(92766);
                })
                .doOnTerminate(() -> {
                    AppMethodBeat.i(92762);
                    context().hideTipsDialog();
                    AppMethodBeat.o(92762);
                })
                .compose(context().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<int[]>(context()) {
                    @Override
                    public void onSuccess(int[] counts) throws Exception {
                        AppMethodBeat.i(121768);
                        // Any shortfall counts as failure: {2, 3} only shows the toast and leaves
                        // the activity open, with no result set.
                        if (counts[0] < counts[1]) {
                            ToastUtils.showShort(ShareSelectHandler.this.context(), R.string.p_contacts_share_failed);
                            AppMethodBeat.o(121768);
                            return;
                        }
                        ShareSelectHandler.this.context().showTips(2, ShareSelectHandler.this.context().getString(R.string.mc_tran_success));
                        // Only when every send succeeded is RESULT_OK set and the activity
                        // finished.
                        ShareSelectHandler.this.context().setResult(Activity.RESULT_OK);
                        ShareSelectHandler.this.context().finish();
                        AppMethodBeat.o(121768);
                    }

                    @Override
                    public void onFinal() {
                        AppMethodBeat.i(121770);
                        if (!ShareSelectHandler.this.context().isFinishing()) {
                            ShareSelectHandler.this.context().hideTipsDialog();
                        }
                        AppMethodBeat.o(121770);
                    }

                    // This is left empty so errors are not reported; onFailed logs them and tells
                    // the user.
                    @Override
                    public void report(Context context, Throwable th) {

                    }

                    @Override
                    public void onFailed(Throwable t) {
                        AppMethodBeat.i(121769);
                        // An error in any send ends the zip here; it is logged and toasted, and
                        // the activity stays open.
                        MLog.e(t);
                        ToastUtils.showShort(ShareSelectHandler.this.context(), R.string.p_contacts_share_failed);
                        AppMethodBeat.o(121769);
                    }
                });
        AppMethodBeat.o(92757);
    }

    /**
     * Builds the send for one target, choosing sid and uid the same way for each target.
     */
    private Observable<Boolean> shareToMissionObservable(@NonNull ShareInfo shareInfo, @NonNull SelectedItem selectedItem, String comment) {
        AppMethodBeat.i(92750);
        Observable<Boolean> completable = null;
        // The send jid is written into the ShareInfo before chatMessage receives it.
        shareInfo.setSendJid(selectedItem.uniqueKey());
        SidManager sidManager = SidManagerAccessor.getSidManager();
        SessionSelectedItem sessionSelectedItem = selectedItem instanceof SessionSelectedItem ? (SessionSelectedItem) selectedItem : null;
        // A session's cross-domain appkey, together with the local appkey, decides whether the
        // sid is a group chat; a person or a group has none.
        String crossDomainAppkey = sessionSelectedItem == null ? null : sidManager.getCrossDomainAppkey(sessionSelectedItem.getSession().getSid());
        String appKey = MIMClient.getAppKey();
        // A GroupSelectedItem, or a session whose sid the SidManager types as GROUPCHAT, uses its
        // unique key as both sid and uid.
        if (selectedItem instanceof GroupSelectedItem ||
                selectedItem instanceof SessionSelectedItem && SidType.GROUPCHAT == SidManagerAccessor.getSidManager().getType(sessionSelectedItem.getSession().getSid(), crossDomainAppkey, appKey)) {
            completable = ChatBean.getInstance().chatMessage(context(), selectedItem.uniqueKey(), selectedItem.uniqueKey(), shareInfo, comment, selectedItem.appkey());
        } else if (selectedItem instanceof UserSelectedItem || selectedItem instanceof SessionSelectedItem) {
            String chatSid = SidManagerAccessor.getSidManager().getChatSid(MucSdk.uid(), selectedItem.avatarKey().toString());
            String cacheKey = SidManagerAccessor.getSidManager().createUniqueSid(chatSid, MIMClient.getAppKey(), selectedItem.appkey());
            completable = ChatBean.getInstance().chatMessage(context(), cacheKey, selectedItem.avatarKey().toString(), shareInfo, comment, selectedItem.appkey());
        }
        AppMethodBeat.o(92750);
        return completable;
    }
}
