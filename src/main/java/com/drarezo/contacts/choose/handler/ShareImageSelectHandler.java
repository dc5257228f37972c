/*
 * Shares one image, whose path arrives under QR_CODE_PATH_EXTRA, with the chosen contacts, one
 * confirmation dialog per target. Both the multi-select result and a single pick go through
 * sendMsg, which resolves the target's sid and uid, builds a dialog with the recipient, an image
 * preview and a text field, and on OK sends the image on an io thread followed by any typed text.
 * The pendingShares counter is shared by all those dialogs and their send callbacks. After a
 * success, the activity is finished 500 ms later only when that counter has dropped to zero.
 */
package com.drarezo.contacts.choose.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.contacts.adapter.SelectedAdapter;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ChatBean;
import com.branoro.bean.MessageBuilder;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

/**
 * decs:分享图片消息见
 */
public class ShareImageSelectHandler extends SelectHandler {
    /**
     * Key under which callers put the local image path; sendMsg reads it from whichever bundle it
     * is given.
     */
    public static final String QR_CODE_PATH_EXTRA = "qrCodePath";
    // Open share dialogs plus sends still in flight; the activity finishes only when this reaches 0.
    private int pendingShares;

    public ShareImageSelectHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public String title() {
        AppMethodBeat.i(125554);
        String string = context().getString(R.string.p_contacts_select_share_item);
        AppMethodBeat.o(125554);
        return string;
    }

    @Override
    public boolean showRecentGroup() {
        return true;
    }

    @Override
    public void handleResult(Bundle bundle) {
        AppMethodBeat.i(125555);
        // Each item in the selected set gets its own dialog and its own independent send, so three
        // chosen contacts open three dialogs.
        for (SelectedItem selectedItem : env().getSelectedItemSet()) {
            sendMsg(selectedItem, bundle);
        }
        AppMethodBeat.o(125555);
    }

    @Override
    public void handleSingleSelect(SelectedItem selectedItem, Intent intent) {
        AppMethodBeat.i(125556);
        // Same path as the multi-select case, but with only the picked item and the extras of the
        // result intent.
        sendMsg(selectedItem, intent.getExtras());
        AppMethodBeat.o(125556);
    }

    /**
     * Resolves where to send, then builds and shows the dialog; nothing is sent until OK is
     * pressed, and the dialog's lambdas capture toSid, toUid, qrCodePath and the text field from
     * this call.
     */
    private void sendMsg(SelectedItem selectedItem, Bundle bundle) {
        AppMethodBeat.i(125558);
        final String toSid;
        final String toUid;
        String qrCodePath = bundle.getString(QR_CODE_PATH_EXTRA);
        selectedItem.name();
        // Groups, and sessions flagged as groups, use the item's unique key as both sid and uid.
        if (selectedItem instanceof GroupSelectedItem || (selectedItem instanceof SessionSelectedItem && ((SessionSelectedItem) selectedItem).isGroup())) {
            toSid = toUid = selectedItem.uniqueKey();
        } else if (selectedItem instanceof UserSelectedItem || (selectedItem instanceof SessionSelectedItem && (selectedItem.avatarKey() instanceof String))) {
            SidManager sidManager = SidManagerAccessor.getSidManager();
            String chatSid = sidManager.getChatSid(selectedItem.avatarKey().toString(), MucSdk.uid());
            toSid = sidManager.createUniqueSid(chatSid, MIMClient.getAppKey(), selectedItem.appkey());
            toUid = selectedItem.avatarKey().toString();
        } else {
            // Any other item type gets no dialog; the trace exit is recorded before the early
            // return so the i/o pair stays matched.
            AppMethodBeat.o(125558);
            return;
        }

        // Build the message dialog.
        View view = LayoutInflater.from(context()).inflate(R.layout.p_contacts_dialog_share_message_content, null);
        TextView title = view.findViewById(com.drarezo.contacts.R.id.title);
        title.setText(context().getString(R.string.p_contacts_send_msg_to));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context());
        RecyclerView selectedList = view.findViewById(R.id.selected_list);
        selectedList.setLayoutManager(layoutManager);
        // The adapter holds only this one item, so the dialog header lists just this recipient.
        SelectedAdapter selectedAdapter = new SelectedAdapter(Collections.singleton(selectedItem));
        selectedAdapter.showFileTransfer(env().supportFileTransfer());
        selectedList.setAdapter(selectedAdapter);

        FrameLayout content = view.findViewById(com.drarezo.contacts.R.id.content);
        ImageView imageView = new ImageView(context());
        // The preview shows a placeholder while loading and the error drawable if the path cannot
        // be loaded.
        GlideApp.with(imageView)
                .load(qrCodePath)
                .placeholder(GlideUtil.getImagePlaceholderDrawable(context()))
                .error(GlideUtil.getImageErrorDrawable(context()))
                .centerCrop()
                .into(imageView);

        // WRAP_CONTENT with centered gravity keeps the preview at its own size in the middle of
        // the content frame.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);
        content.addView(imageView);

        EditText text = view.findViewById(com.branoro.wrap.R.id.input);
        AlertDialog dialog = new AlertDialog.Builder(context()).setView(view)
                .setPositiveButton(android.R.string.ok, (dialogInterface, which) -> {
                    AppMethodBeat.i(125563);
                    // With an empty or null image path, OK only closes the dialog: no send is
                    // started and the counter is not raised.
                    if (!TextUtils.isEmpty(qrCodePath)) {
                        // Raised before subscribing so that this send counts as pending until
                        // onSuccess or onFailed lowers it.
                        pendingShares++;
                        ChatBean.getInstance().chatImageObservable(context(), toSid, toUid, qrCodePath, selectedItem.appkey())
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(disposable -> {
                                    AppMethodBeat.i(125568);
                                    context().showLoading();
                                    AppMethodBeat.o(125568);
                                })
                                .doOnNext(s -> {
                                    AppMethodBeat.i(125566);
                                    // The text goes out only after the image send emits, so it
                                    // follows the image in the chat; an empty field sends nothing.
                                    // This step sits before observeOn, so it runs on the thread
                                    // the image send emits on.
                                    if (text.getText().length() > 0) {
                                        MessageBuilder.builder()
                                                .sid(toSid)
                                                .uid(toUid)
                                                .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                                                .body(text.getText().toString())
                                                .atIds(null)
                                                .atAppkeys(null)
                                                .toAppkey(selectedItem.appkey())
                                                .buildAndSend();
                                    }
                                    AppMethodBeat.o(125566);
                                })
                                .compose(context().bindToLifecycle())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new McObserver<Boolean>(context()) {
                                    @Override
                                    public void onSuccess(Boolean success) throws Exception {
                                        AppMethodBeat.i(113549);
                                        ShareImageSelectHandler.this.context().showTips(2, ShareImageSelectHandler.this.context().getString(R.string.p_contacts_share_success));
                                        // Once no other share is pending, finishing waits 500 ms after the success tip is shown.
                                        if (--pendingShares == 0) {
                                            // The Handler is created inside onSuccess, which
                                            // observeOn has moved to the main thread, so the
                                            // delayed finish is posted to the main looper.
                                            new Handler().postDelayed(() -> {
                                                AppMethodBeat.i(113556);
                                                ShareImageSelectHandler.this.context().finish();
                                                AppMethodBeat.o(113556);
                                            }, 500);
                                        }
                                        AppMethodBeat.o(113549);
                                    }

                                    @Override
                                    public void onFinal() {
                                        AppMethodBeat.i(113553);
                                        // Hides the tips dialog on both outcomes, unless the
                                        // activity is already finishing.
                                        if (!ShareImageSelectHandler.this.context().isFinishing()) {
                                            ShareImageSelectHandler.this.context().hideTipsDialog();
                                        }
                                        AppMethodBeat.o(113553);
                                    }

                                    // Left empty, so a failure is only logged and shown to the
                                    // user by onFailed.
                                    @Override
                                    public void report(Context context, Throwable th) {
                                    }

                                    @Override
                                    public void onFailed(Throwable t) {
                                        AppMethodBeat.i(113551);
                                        // A failed send lowers the counter but never finishes the
                                        // activity, so the user stays on the chooser.
                                        pendingShares--;
                                        MLog.e(t);
                                        ShareImageSelectHandler.this.context().showTips(3, ShareImageSelectHandler.this.context().getString(R.string.p_contacts_share_failed));
                                        AppMethodBeat.o(113551);
                                    }
                                });
                    }
                    AppMethodBeat.o(125563);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // Tapping the recipient in the header closes this dialog and returns to the selection view
        // through env().showSelected().
        selectedAdapter.setOnItemClickListener((holder, item) -> {
            AppMethodBeat.i(125560);
            dialog.dismiss();
            env().showSelected();
            AppMethodBeat.o(125560);
        });
        // Every dismissal lowers the counter, whether it comes from cancel, OK or the header tap;
        // the matching raise happens once just before show.
        dialog.setOnDismissListener(d -> pendingShares--);
        pendingShares++;
        dialog.show();
        AppMethodBeat.o(125558);
    }
}
