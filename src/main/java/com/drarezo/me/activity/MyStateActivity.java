/*
 * Lets the user edit and save a signature, shown as an input field with a live "count/50" counter
 * beneath it. onCreate seeds both from the STATE intent extra, and a TextWatcher rebuilds the
 * counter on every edit. Tapping one of four preset buttons copies that button's label into the
 * field. Saving from the toolbar menu sends changed text through MucSdk and posts a SignatureEvent
 * before closing; unchanged text just closes the screen.
 */
package com.drarezo.me.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarezo.log.MLog;
import com.drarezo.me.events.SignatureEvent;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.widget.ChatEditText;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.McButton;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 *个人设置-签名
 */
public class MyStateActivity extends McBaseActivity {
    public static final String STATE = "state";
    @BindView(R.id.state_input)
    ChatEditText chatEditText;
    @BindView(R.id.state_size)
    AppCompatTextView stateSizeTV;
    @BindView(R.id.state_work)
    McButton state_work;
    @BindView(R.id.state_business)
    McButton state_business;
    @BindView(R.id.state_vacation)
    McButton state_vacation;
    @BindView(R.id.state_meet)
    McButton state_meet;

    /**
     * Holds the value the screen opened with, which may be null. save() compares the current input
     * against it.
     */
    private String state;

    /**
     * Builds the counter as the text length followed by "/50", coloring the length with A06 and
     * the "50" with M08. Example: "hello" gives "5/50"; the first span covers [0,1), and the
     * second starts at 1 + 1 = 2, so it covers "50" and leaves the slash uncolored. Null or empty
     * input gives "0/50". Length is counted in UTF-16 chars, and the 50 is only displayed here,
     * not enforced.
     */
    private SpannableStringBuilder getEditBulletinBuilder(String s) {
        AppMethodBeat.i(94534);
        s = TextUtils.isEmpty(s) ? "" : s;
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        String valueText = String.valueOf(s.length());
        builder.insert(0, valueText);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.branoro.news.R.color.A06)),
                0,
                valueText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("/50");
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.branoro.news.R.color.M08)),
                valueText.length() + 1,
                builder.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(94534);
        return builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(94533);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_state);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.p_me_my_state_edit);
        state = getIntent().getStringExtra(STATE);
        // The watcher is added only after this point, so the starting counter is set here. A null
        // extra shows "0/50" and puts the cursor at 0.
        stateSizeTV.setText(getEditBulletinBuilder(state));
        chatEditText.setText(state);
        chatEditText.setSelection(state != null ? state.length() : 0);
        chatEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AppMethodBeat.i(36710);
                stateSizeTV.setText(getEditBulletinBuilder(s.toString()));
                AppMethodBeat.o(36710);
            }
        });

        // Appends a symbol to each preset label. setLabel copies the whole button text, so the
        // symbol becomes part of the chosen signature.
        state_work.append("\uD83D\uDCAA");
        state_business.append("✈️");
        state_vacation.append("\uD83D\uDC2C");
        state_meet.append("\uD83D\uDCD2");
        AppMethodBeat.o(94533);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppMethodBeat.i(94539);
        getMenuInflater().inflate(R.menu.my_state, menu);
        boolean created = super.onCreateOptionsMenu(menu);
        AppMethodBeat.o(94539);
        return created;
    }

    private void save() {
        AppMethodBeat.i(94535);
        String s = chatEditText.getText().toString();
        if (!TextUtils.equals(state, s)) {
            // On success this shows a toast, posts the new text as a SignatureEvent and closes the
            // screen. On failure it logs the error, shows its message and keeps the screen open
            // for another try.
            MucSdk.getInstance().updateSignature(s).subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean b) throws Exception {
                            AppMethodBeat.i(94547);
                            ToastUtils.showLong(getContext(), R.string.p_me_my_state_save_success);
                            MLog.d(b);
                            EventBus.getDefault().post(new SignatureEvent(s));
                            finish();
                            AppMethodBeat.o(94547);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            AppMethodBeat.i(94546);
                            MLog.e(throwable);
                            ToastUtils.showShort(getContext(), throwable.getLocalizedMessage());
                            AppMethodBeat.o(94546);
                        }
                    });
        } else {
            // Unchanged text skips the network call.
            finish();
        }
        AppMethodBeat.o(94535);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppMethodBeat.i(94541);
        // The return value comes from super, not from this branch.
        if (item.getItemId() == R.id.my_state_save) {
            save();
        }
        boolean handled = super.onOptionsItemSelected(item);
        AppMethodBeat.o(94541);
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        AppMethodBeat.i(94537);
        boolean b = super.onPrepareOptionsMenu(menu);
        // Posted to the toolbar so the lookup runs after the current pass, once the save item's
        // view may exist. The null check covers a pass where it is not present. The view is cast
        // to TextView so its label can be recolored with A06.
        getToolbar().post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(94545);
                TextView menuItem = (TextView) getToolbar().findViewById(R.id.my_state_save);
                if (menuItem != null) {
                    menuItem.setTextColor(ContextCompat.getColor(getContext(), com.branoro.news.R.color.A06));
                }
                AppMethodBeat.o(94545);
            }
        });
        AppMethodBeat.o(94537);
        return b;
    }

    @OnClick({R.id.state_work, R.id.state_business, R.id.state_vacation, R.id.state_meet})
    public void clickStateWork(View view) {
        AppMethodBeat.i(94543);
        setLabel(view);
        AppMethodBeat.o(94543);
    }

    private void setLabel(View view) {
        AppMethodBeat.i(94544);
        McButton mcButton = (McButton) view;
        String text = mcButton.getText().toString();
        // Labels over 50 chars are ignored, matching the counter's limit. The early exit still
        // closes the AppMethodBeat.i/o pair.
        if (text.length() > 50) {
            AppMethodBeat.o(94544);
            return;
        }
        // Replacing the text fires the watcher, so the counter updates. The keyboard is hidden
        // because a complete value was picked.
        chatEditText.setText(text);
        chatEditText.setSelection(text.length());
        KeyboardUtils.hideSoftInput(this);
        AppMethodBeat.o(94544);
    }
}
