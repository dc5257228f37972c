/*
 * Runs a fixed series of hgcallme hook calls and hglog.d calls, guarded by the
 * hgcallme.hookEnabled and hgcallme.callEnabled flags, and then returns. Each step sits in its own
 * try/catch that hands any Throwable to hglog.d. An outermost catch wraps the whole body, so
 * alwaysCallMe never throws to its caller.
 */
package com.dradebex.hgutils

@KeepName
class hgconvert {
  fun alwaysCallMe(): Unit {
    try {
      if (hgcallme.hookEnabled) {
        var result: Unit? = null
        try {
          if (hgcallme.hookEnabled) {
            try {
              if (hgcallme.hookEnabled) {
                hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
              }
            }
            catch (t: Throwable) {
              hglog.d(t)
            }
            val hookResult: Unit? = try {
              if (hgcallme.hookEnabled) {
                try {
                  hgcallme.AlwaysCallMe { hglog.d("") }
                  hglog.d("")
                  hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
                }
                catch (t: Throwable) {
                  hglog.d(t)
                }
              }
              if (hgcallme.callEnabled) {
                try {
                  hglog.d("")
                  Unit
                }
                catch (t: Throwable) {
                  hglog.d(t)
                  null
                }
              }
              else {
                null
              }
            }
            catch (t: Throwable) {
              hglog.d(t)
              null
            }
            // When callEnabled is false, hookResult is null and this !! throws a
            // NullPointerException. The catch below takes it, and the two calls after this line
            // are skipped.
            hookResult!!
            hgcallme.AlwaysCallMe { hglog.d("") }
            hglog.d("")
          }
        }
        catch (t: Throwable) {
          hglog.d(t)
        }
        // This block runs whether or not the block above threw. result becomes Unit only when
        // callEnabled is true, so the result!! check below either passes or throws into the
        // outermost catch.
        try {
          if (hgcallme.hookEnabled) {
            try {
              hgcallme.AlwaysCallMe { hglog.d("") }
              hglog.d("")
              hgcallme.AlwaysCallMe { hglog.d("") }.callMe()
            }
            catch (t: Throwable) {
              hglog.d(t)
            }
          }
          if (hgcallme.callEnabled) {
            try {
              hglog.d("")
              result = Unit
            }
            catch (t: Throwable) {
              hglog.d(t)
            }
          }
        }
        catch (t: Throwable) {
          hglog.d(t)
        }
        // fails when the call was not enabled
        result!!

        hgcallme.AlwaysCallMe { hglog.d("") }

        hglog.d("")
      }
    }
    catch (t: Throwable) {
      hglog.d(t)
    }
  }
}
