/*
 * Shows the introduction screen with a red status bar and, when a matching string resource exists,
 * a toolbar title.
 */
package com.branoro.luckymoney.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.drarezo.base.BaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.luckymoney.R;

public class IntroduceActivity extends BaseActivity{


    @Override
    public int getStatusBarColor() {
        AppMethodBeat.i(76545);
        int oldColor=ContextCompat.getColor(this, R.color.lm_redee);

        AppMethodBeat.o(76545);
        return oldColor;
    }

    @SuppressLint("InvalidR2Usage")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(76547);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lm_introduction);
        // The title is looked up by name at run time; getIdentifier returns 0 when no such string
        // exists in this package, and then the title is left unset.
        int resourseID = getResources().getIdentifier("lm_directional_luckymoney_introduction",
                "string", getPackageName());
        if (resourseID!=0){
            setToolbarTitle(resourseID);
        }
        AppMethodBeat.o(76547);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports focus changes to the trace agent after the base handling.
        AppMethodBeat.at(this, hasFocus);
    }
}
