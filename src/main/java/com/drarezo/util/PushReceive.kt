/*
 * Receives unified push callbacks for command results, incoming messages and notification clicks,
 * and only logs each payload as JSON. A new Gson serializes it on every call, and a null msg is
 * logged as "null".
 */
package com.drarezo.util

import android.content.Context

import com.google.gson.Gson
import com.drarezo.log.MLog
import com.drarezo.push.core.UnifiedPushCommand
import com.drarezo.push.core.UnifiedPushMsg
import com.drarezo.push.core.UnifiedPushReceiver

class PushReceive : UnifiedPushReceiver() {
  override fun onCommandResult(context: Context, msg: UnifiedPushCommand?) {
    MLog.i("PushReceive:${Gson().toJson(msg)}")
  }

  override fun onReceiveMessage(context: Context, msg: UnifiedPushMsg?) {
    MLog.i("PushReceive:${Gson().toJson(msg)}")
  }

  override fun onReceiveNotificationClick(context: Context, msg: UnifiedPushMsg?) {
    MLog.i("PushReceive:${Gson().toJson(msg)}")
  }
}
