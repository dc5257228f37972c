/*
 * Relays the system time-zone-changed broadcast as a TimeZoneChangeEvent on the default EventBus
 * and logs the new default zone's display name; other actions are ignored.
 */
package com.branoro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarezo.log.MLog;
import com.branoro.events.TimeZoneChangeEvent;

import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class TimeZoneReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
      EventBus.getDefault().post(new TimeZoneChangeEvent());
      MLog.d("TimeZone %s",TimeZone.getDefault().getDisplayName());
    }
  }
}
