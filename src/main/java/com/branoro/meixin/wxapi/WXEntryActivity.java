/*
 * Activity that keeps all the WeChat callback handling of WXCallbackActivity and adds a report of
 * window focus changes to AppMethodBeat.
 */
package com.branoro.meixin.wxapi;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    AppMethodBeat.at(this, hasFocus);
  }
}
