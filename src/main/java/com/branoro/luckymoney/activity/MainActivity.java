/*
 * Entry screen of the lucky-money feature: Butter Knife binds the leader button, two strings and
 * click handlers, and each handler starts another activity. The three create buttons and the
 * leader button all open CreateActivity, passing an LMType under "type"; the leader button also
 * sets "isLeader". The "my" entry opens an action sheet whose two choices go to the same sent and
 * received screens as the direct buttons.
 */
package com.branoro.luckymoney.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarezo.base.BaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.widget.ActionSheet;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.R2;
import com.branoro.luckymoney.type.LMType;

public class MainActivity extends BaseActivity {
    @BindView(R2.id.lm_main_button_leader)
    Button lm_main_button_leader;

    /**
     * Used as the action sheet's button titles, so their order decides which index means sent and
     * which received.
     */
    @BindString(R2.string.lm_my_send_luckymoney)
    String lm_my_send_luckymoney;
    @BindString(R2.string.lm_my_received_luckymoney)
    String lm_my_received_luckymoney;

    @Override
    public boolean hasActionbar() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        AppMethodBeat.i(71604);

        int oldColor = ContextCompat.getColor(this, R.color.lm_redee);
        AppMethodBeat.o(71604);
        return oldColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(71605);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lm_main);
        // Must follow setContentView, since binding looks up views in the inflated layout; it
        // installs the click handlers through MainActivity_ViewBinding.
        ButterKnife.bind(this);

        AppMethodBeat.o(71605);
    }

    @OnClick(R2.id.lm_main_back)
    void clickBack() {
        AppMethodBeat.i(71606);

        finish();
        AppMethodBeat.o(71606);
    }

    @OnClick(R2.id.lm_main_my_luckymoney)
    void clickMy() {
        AppMethodBeat.i(71607);

        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                AppMethodBeat.i(73900);
                switch (index) {
                    case 0:
                        startActivity(new Intent(MainActivity.this,
                                SendedActivity.class));
                        break;

                    case 1:
                        startActivity(new Intent(MainActivity.this,
                                ReceivedActivity.class));
                        break;
                    default:
                        break;
                }
                AppMethodBeat.o(73900);
            }


            // Dismissal, whether cancelled or not, needs no action.
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }
        };
        // The sheet is shown through the support fragment manager and can be dismissed by touching
        // outside it, which reaches only onDismiss.
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(R.string.cancel)
                .setOtherButtonTitles(lm_my_send_luckymoney,
                        lm_my_received_luckymoney)
                .setCancelableOnTouchOutside(true).setListener(listener)
                .build().show();
        AppMethodBeat.o(71607);
    }

    @OnClick(R2.id.lm_main_button_fightluck)
    void clickFight() {
        AppMethodBeat.i(71608);

        Intent intent = new Intent(this,
                CreateActivity.class);
        // CreateActivity reads the mode from the "type" extra; this button and clickLeader both
        // send Lucky.
        intent.putExtra("type", LMType.Lucky);
        startActivity(intent);
        AppMethodBeat.o(71608);
    }

    @OnClick(R2.id.lm_main_button_common)
    void clickCommon() {
        AppMethodBeat.i(71609);

        Intent intent = new Intent(this,
                CreateActivity.class);
        intent.putExtra("type", LMType.Common);
        startActivity(intent);
        AppMethodBeat.o(71609);
    }

    @OnClick(R2.id.lm_main_button_directional)
    void clickDir() {
        AppMethodBeat.i(71610);
        Intent intent = new Intent(this, CreateActivity.class);
        intent.putExtra("type", LMType.Direct);
        startActivity(intent);
        AppMethodBeat.o(71610);
    }

    @OnClick(R2.id.lm_main_directional_luckymoney_introduction)
    void clickDirIntroduction() {
        AppMethodBeat.i(71611);
        startActivity(new Intent(this, IntroduceActivity.class));
        AppMethodBeat.o(71611);
    }

    @OnClick(R2.id.lm_main_button_leader)
    void clickLeader() {
        AppMethodBeat.i(71613);
        Intent pack = new Intent(this, CreateActivity.class);
        pack.putExtra("type", LMType.Lucky);
        // isLeader distinguishes this path from clickFight, which sends the same type without the
        // flag.
        pack.putExtra("isLeader", true);
        startActivity(pack);
        AppMethodBeat.o(71613);
    }

    @OnClick(R2.id.lm_main_my_send_luckymoney)
    void clickMySend() {
        AppMethodBeat.i(71614);

        // Same destination as choice 0 of the action sheet in clickMy.
        startActivity(new Intent(this, SendedActivity.class));
        AppMethodBeat.o(71614);
    }

    @OnClick(R2.id.lm_main_my_received_luckymoney)
    void clickMyReceive() {
        AppMethodBeat.i(71615);

        // Same destination as choice 1 of the action sheet in clickMy.
        startActivity(new Intent(this, ReceivedActivity.class));
        AppMethodBeat.o(71615);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwards focus changes to the trace agent after the base handling.
        AppMethodBeat.at(this, hasFocus);
    }
}
