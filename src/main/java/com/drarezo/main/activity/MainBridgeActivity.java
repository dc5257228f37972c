/*
 * Trampoline activity that opens MainActivity with the tab position from its own intent, both when
 * first created and for each later intent it receives. A missing tab extra becomes 0. Only the tab
 * position is copied, so any other incoming extras are dropped.
 */
package com.drarezo.main.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarezo.base.BaseActivity;
import com.branoro.ConnectApplication;
import com.branoro.agent.trace.core.AppMethodBeat;

public class MainBridgeActivity extends BaseActivity<ConnectApplication> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(101742);
        super.onCreate(savedInstanceState);
        int tabPosition = getIntent().getIntExtra(MainActivity.EXTRA_TAB_POSITION, 0);
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra(MainActivity.EXTRA_TAB_POSITION, tabPosition);
        startActivity(intent);
        AppMethodBeat.o(101742);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        AppMethodBeat.i(101744);
        super.onNewIntent(intent);
        // Reads the new intent argument rather than getIntent(), which still holds the first
        // launch intent.
        int tabPosition = intent.getIntExtra(MainActivity.EXTRA_TAB_POSITION, 0);
        Intent mainIntent = new Intent(getActivity(), MainActivity.class);
        mainIntent.putExtra(MainActivity.EXTRA_TAB_POSITION, tabPosition);
        startActivity(mainIntent);
        AppMethodBeat.o(101744);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
