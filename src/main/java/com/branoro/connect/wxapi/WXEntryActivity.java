/*
 * Keeps all of WXCallbackActivity's handling and adds only a focus-change hook, which passes the
 * new focus state to AppMethodBeat after the superclass runs.
 */
package com.branoro.connect.wxapi;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调处理类
 *
 */
public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
