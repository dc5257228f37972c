/*
 * A click listener that drops clicks arriving less than defaultInterval milliseconds after the
 * last accepted one, measured on the elapsed-realtime clock.
 */
package com.drarezo.util

import android.os.SystemClock
import android.view.View

class SafeClickListener (
  private var defaultInterval:Int=500,
  private val onSafeCLick:(View)->Unit
): View.OnClickListener {

  private var lastTimeClicked=0L

  override fun onClick(v:View) {
    // With the 500 ms default, clicks at 1000, 1300 and 1500 ms are accepted, dropped (300 < 500)
    // and accepted.
    if(SystemClock.elapsedRealtime()-lastTimeClicked< defaultInterval){
      return
    }
    // Only accepted clicks move the timestamp, so dropped clicks do not extend the window.
    lastTimeClicked=SystemClock.elapsedRealtime()
    onSafeCLick(v)
  }

}
