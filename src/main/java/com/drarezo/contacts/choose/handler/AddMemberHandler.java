/*
 * Adds newly chosen users to an existing group. handleResult removes the originally selected items
 * from the current selection and builds parallel id, appkey and name arrays. It then calls the
 * group manager's addMembers on an io thread with the group id from the result bundle's "sid". On
 * success the main thread hides the tips dialog and finishes the screen; on failure it shows an
 * error tip and stays open. The other overrides fix request code 0, restrict selection to users,
 * supply the add-member title and turn off file transfer.
 */
package com.drarezo.contacts.choose.handler;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ErrorTipBean;
import com.branoro.connect.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Set;

/**
 * 群成员邀请
 */
public class AddMemberHandler extends SelectHandler {

    public AddMemberHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @Override
    public void handleResult(final Bundle bundle) {
        AppMethodBeat.i(48158);
        // A copy is needed so that the removeAll below does not strip items out of the env's live
        // selection.
        Set<SelectedItem> addUsers = new HashSet<>(env().getSelectedItemSet());
        Set<SelectedItem> originalSelectedItemSet = env().getOriginalSelectedItemSet();

        if (originalSelectedItemSet != null) {
            // Only newcomers are sent. For example, a selection of {A, B, C} with originals {A}
            // sends B and C.
            addUsers.removeAll(originalSelectedItemSet);
        }
        // addMembers is called inside fromCallable on Schedulers.io(). The subscription is bound
        // to the screen's lifecycle, and the outcome is delivered on the main thread because it
        // touches the UI.
        Observable.fromCallable(() -> {
            AppMethodBeat.i(48164);
            // The three arrays share one size and are filled in one loop, so index i in each
            // refers to the same item.
            String[] ids = new String[addUsers.size()];
            String[] appkeys = new String[addUsers.size()];
            String[] names = new String[addUsers.size()];
            int i = 0;
            for (SelectedItem item : addUsers) {
                ids[i] = item.avatarKey().toString();
                appkeys[i] = item.appkey();
                names[i] = item.name();
                i++;
            }

            // "sid" is read when the callable runs on the io thread, from the bundle captured by
            // the lambda.
            String sid = bundle.getString("sid");

            GroupManagerAccessor.getGroupManager().addMembers(sid, MIMClient.getUsername(), ids, appkeys, names, "");
            AppMethodBeat.o(48164);
            return Boolean.TRUE;
        }).subscribeOn(Schedulers.io())
                .compose(env().context().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    AppMethodBeat.i(48161);
                    env().context().hideTipsDialog();
                    env().context().finish();
                    AppMethodBeat.o(48161);
                }, new ImExceptionConsumer() {
                    @Override
                    public void onError(String code, String description) {
                        AppMethodBeat.i(69121);
                        env().context().showTips(3, ErrorTipBean.getErrorMsg(code, description));
                        AppMethodBeat.o(69121);
                    }
                });
        AppMethodBeat.o(48158);
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public boolean onlySelectUser() {
        return true;
    }

    @Override
    public String title() {
        AppMethodBeat.i(48155);
        String title = context().getString(R.string.p_contacts_add_group_member);
        AppMethodBeat.o(48155);
        return title;
    }

    @Override
    public boolean supportFileTransfer() {
        return false;
    }
}
