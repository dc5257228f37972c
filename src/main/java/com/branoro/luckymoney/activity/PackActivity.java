/*
 * Confirms a prepared lucky-money packet and hands the result back to the activity that started
 * it. onCreate reads type, isLeader, jid and quantity from the starting intent, then afterViews
 * hides the send button for leaders. Sending does nothing without a jid. A Direct packet first
 * opens a chooser for up to quantity members and forwards its result; any other type returns the
 * jid at once. Closing returns RESULT_CANCELED.
 */
package com.branoro.luckymoney.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.R2;
import com.branoro.luckymoney.type.LMType;

public class PackActivity extends FragmentActivity {

    /**
     * Request code for the chooser; onActivityResult only acts on results carrying it.
     */
    public static final int REQUEST_PACK = 100;
    String jid;
    int quantity;
    boolean isLeader;
    @BindView(R2.id.lm_pack_ok_send)
    ImageView lm_pack_ok_send;

    LMType type;

    public void afterViews() {
        AppMethodBeat.i(76343);

        // Needs lm_pack_ok_send bound first; onCreate calls it after ButterKnife.bind.
        lm_pack_ok_send.setVisibility(isLeader ? View.GONE : View.VISIBLE);
        AppMethodBeat.o(76343);
    }

    @OnClick(R2.id.lm_pack_ok_close)
    void clickClose() {
        AppMethodBeat.i(76345);

        setResult(RESULT_CANCELED);
        finish();
        AppMethodBeat.o(76345);
    }

    @OnClick(R2.id.lm_pack_ok_send)
    void clickSend() {
        AppMethodBeat.i(76347);

        if (!TextUtils.isEmpty(jid)) {
            if (type == LMType.Direct) {
                // Opens the chooser through an implicit intent whose action is this package name
                // plus ".ChooseActivity"; maxSelectedCount caps picks at quantity, which is 0 if
                // the extra was absent.
                Intent intent = new Intent(getPackageName()
                        + ".ChooseActivity");
                intent.putExtra("forceMulti", true);
                intent.putExtra("sid",jid);
                intent.putExtra("maxSelectedCount",quantity);
                intent.putExtra("actionType", 11);
                intent.putExtra("all",false);
                startActivityForResult(intent, REQUEST_PACK);
            } else {
                Intent intent = new Intent().putExtra("jid", jid);
                setResult(RESULT_OK, intent);
                finish();
                // Passing 0 for both animations makes the close immediate.
                overridePendingTransition(0, 0);
            }
        }
        AppMethodBeat.o(76347);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(76349);

        super.onActivityResult(requestCode, resultCode, data);
        // The chooser's data intent is passed through unchanged; a cancelled chooser leaves this
        // screen open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PACK) {
            setResult(RESULT_OK, data);
            finish();
        }
        AppMethodBeat.o(76349);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(76341);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lm_pack);
        ButterKnife.bind(this);
        type = (LMType) getIntent().getSerializableExtra("type");
        isLeader = getIntent().getBooleanExtra("isLeader",false);
        jid = getIntent().getStringExtra("jid");
        quantity = getIntent().getIntExtra("quantity",0);

        afterViews();
        AppMethodBeat.o(76341);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
