/*
 * Lets the user edit a personal signature and save it to the server. onCreate reads the previous
 * text from the "oldSignature" extra, binds the views, and calls afterViews, which fills the field
 * and keeps a remaining-characters counter out of 30 up to date. Tapping the send menu item with
 * non-empty text calls updateSignature. That method sends the request and, on a successful
 * response, writes the text into the local user table. onSuccess then posts RefreshExtInfoEvent
 * and finishes with RESULT_OK, returning the text under EXTRA_SIGNATURE.
 */
package com.branoro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.muc.api.MucSdk;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ContactBean;
import com.branoro.common.sdk.util.SystemUtil;
import com.branoro.connect.R;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.events.RefreshExtInfoEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class SignatureActivity extends McBaseActivity {

    /**
     * Key under which the saved text is returned in the result Intent built in onSuccess.
     */
    public static final String EXTRA_SIGNATURE = "signature";
    @BindView(com.branoro.wrap.R.id.input)
    EditText input;
    @BindView(R.id.word_number)
    TextView word_number;
    /**
     * Toolbar title loaded from resources in onCreate; not the user's text.
     */
    String signature;
    /**
     * Initial field text from the "oldSignature" extra; null when the extra is absent.
     */
    String oldSignature;
    ContactBean contactBean;

    /**
     * Needs input and word_number, so it may only run after ButterKnife.bind and after both string
     * fields are set.
     */
    void afterViews() {
        AppMethodBeat.i(55910);
        setToolbarTitle(signature);
        contactBean = ContactBean.getInstance(getContext());
        input.setText(oldSignature);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AppMethodBeat.i(40277);
                // Remaining count is 30 minus the current length: 12 characters give "18/30", and
                // 32 would give "-2/30".
                word_number.setText(String.valueOf(30 - s.length()));
                word_number.append("/30");
                AppMethodBeat.o(40277);
            }
        });

        // setText ran before the watcher was attached, so the watcher never saw the initial text;
        // the counter is filled here by hand instead.
        int curLength = input.getText().length();
        word_number.setText(String.valueOf(30 - curLength));
        word_number.append("/30");
        // Puts the cursor after the pre-filled text.
        input.setSelection(curLength);
        AppMethodBeat.o(55910);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(55905);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);
        oldSignature = getIntent().getStringExtra("oldSignature");
        // Both fields must be set before afterViews, which reads them.
        signature = getString(R.string.signature);
        afterViews();
        AppMethodBeat.o(55905);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppMethodBeat.i(55907);
        getMenuInflater().inflate(R.menu.send, menu);
        boolean created = super.onCreateOptionsMenu(menu);
        AppMethodBeat.o(55907);
        return created;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppMethodBeat.i(55918);
        int id = item.getItemId();
        // Empty text sends nothing, but the tap still falls through to super either way.
        if (id == R.id.action_send) {
            // This local shadows the title field of the same name.
            String signature = input.getEditableText().toString();
            if (!TextUtils.isEmpty(signature)) {
                updateSignature(signature);
            }
        }

        boolean handled = super.onOptionsItemSelected(item);
        AppMethodBeat.o(55918);
        return handled;
    }

    /**
     * The request body is taken from the field at call time; the parameter is used only for the
     * local database copy.
     */
    void updateSignature(final String signature) {
        AppMethodBeat.i(55914);
        // Keyboard is hidden before the loading dialog appears.
        SystemUtil.hideSoftInput(this);

        contactBean.getRxRestClient().updatePersonalSign(MucSdk.appKey(), MucSdk.uid(), input.getText().toString())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Disposable disposable) -> {
                    AppMethodBeat.i(55925);
                    showLoading();
                    AppMethodBeat.o(55925);
                })
                .doOnNext(owner -> {
                    AppMethodBeat.i(55923);
                    // Runs before the switch to the main thread, on the thread that emitted the
                    // response, so the database write stays off the UI thread.
                    if (owner != null && owner.isSuccess()) {//成功
                        //本地数据库更新
                        String message = signature.replaceAll("'","\u2018");
                        OrgDaoFactory.getUserDao(getContext()).updateUserSignature(MucSdk.empId(),MucSdk.appKey(), message);
                    }
                    AppMethodBeat.o(55923);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::hideTipsDialog)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<Result<String>>(getApplicationContext()) {

                    @Override
                    public void onSuccess(Result<String> result) {
                        AppMethodBeat.i(69637);
                        EventBus.getDefault().post(new RefreshExtInfoEvent());
                        Intent data = new Intent();
                        data.putExtra(EXTRA_SIGNATURE, input.getText().toString());
                        setResult(RESULT_OK, data);
                        finish();
                        AppMethodBeat.o(69637);
                    }

                    @Override
                    public void onFailed(Throwable e) {

                    }

                    @Override
                    public boolean showToast(Throwable t) {
                        return true;
                    }

                    @Override
                    public void report(Context context, Throwable throwable) {

                    }
                });
        AppMethodBeat.o(55914);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
