/*
 * Shows debug messages as semi-transparent TextView overlays on the current activity's content
 * view, and logs each message through hglog. The d, w, e, fix and fixes methods log first, then
 * check their volatile level flag; they call toast only when it is set, and otherwise call
 * hglog.autoCheckEnable. toast posts to the main handler, which picks a vertical offset, removes
 * overlapping overlays tagged "hgtoast", adds the new view and schedules its removal after
 * toastShowTime. Keyed messages keep one row per key in fixedTop, while unkeyed ones stack below
 * those rows and wrap within the content height. No overlay appears until hgcontext.activity is
 * set.
 */
package com.dradebex.hgutils

import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.Locale

@KeepAllPublic
object hgtoast {

    var handler: Handler? = null

    /**
     * The setters write these level switches, and each level method reads its own switch after
     * logging, possibly from another thread.
     */
    @Volatile
    var mEnableD = false

    @Volatile
    var mEnableW = false

    @Volatile
    var mEnableE = false

    @Volatile
    var mEnableFix = false

    /**
     * Offset for the next unkeyed toast; it advances by 50 after each one and wraps modulo maxTop
     * - 50.
     */
    var toastTop: Int = 0
    var toastIndex: Int = 0

    /**
     * In milliseconds, so the default keeps an overlay for one minute.
     */
    var toastShowTime = 60 * 1000
    /**
     * Grows to the largest content view height seen, so the wrap interval is at least 950.
     */
    var maxTop = 1000
    var MSG_HIDE_TOAST = 999 * 1000
    /**
     * Maps each key to its row offset, where the n-th registered key (counting from 0) gets n*45;
     * it is read and written only inside posted main-handler blocks.
     */
    var fixedTop = HashMap<String, Int>()

    @JvmStatic
    fun clear() {
        hgcallme.alwaysCallMe {
            val activity = hgcontext.activity
            if (activity == null) {
                hglog.d("Must call setContext before using toast")
                return
            }
            val contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
            var i = 0
            while (i < contentView.childCount) {
                val view = contentView.getChildAt(i)
                if (view is TextView && "hgtoast" == view.tag) {
                    contentView.removeView(view)
                    // removeView shifts later children down one index, so without this step the
                    // child after a removed overlay would be skipped.
                    i--
                }
                i++
            }
        }
    }

    @JvmStatic
    fun d(str: String?) {
        hglog.d(str)
        if (!mEnableD) {
            hglog.autoCheckEnable()
            return
        }
        toast(str)
    }

    @JvmStatic
    fun d(format: String?, vararg args: Any) {
        hglog.d(format, *args)
        if (!mEnableD) {
            hglog.autoCheckEnable()
            return
        }
        val str = hgutils.toString(format, *args)
        toast(str)
    }

    @JvmStatic
    fun d(vararg args: Any?) {
        hglog.d(*args)
        if (!mEnableD) {
            hglog.autoCheckEnable()
            return
        }
        val str = hgutils.toString(args)
        toast(str)
    }

    @JvmStatic
    fun w(str: String?) {
        // Logs through hglog.d, the same as d.
        hglog.d(str)
        if (!mEnableW) {
            hglog.autoCheckEnable()
            return
        }
        toast(str)
    }

    @JvmStatic
    fun e(str: String?) {
        hglog.d(str)
        if (!mEnableE) {
            hglog.autoCheckEnable()
            return
        }
        toast(str)
    }

    @JvmStatic
    fun fix(vararg args: Any) {
        hglog.d(*args)
        if (!mEnableFix) {
            hglog.autoCheckEnable()
            return
        }
        val str = hgutils.toString(args)
        // Goes through the single-message overload, which uses the caller's location as the
        // fixed-row key.
        fix(str as String?)
    }

    @JvmStatic
    fun fixes(key: String, vararg args: Any) {
        hglog.d(*args)
        if (!mEnableFix) {
            hglog.autoCheckEnable()
            return
        }
        val str = hgutils.toString(args)
        // The caller-supplied key gives these messages their own fixed row.
        toast(str, key)
    }

    @JvmStatic
    fun setEnableD(enableD: Boolean) {
        mEnableD = enableD
    }

    @JvmStatic
    fun setEnableE(enableE: Boolean) {
        mEnableE = enableE
    }

    @JvmStatic
    fun setEnableFix(enableFix: Boolean) {
        mEnableFix = enableFix
    }

    @JvmStatic
    fun setEnableW(enableW: Boolean) {
        mEnableW = enableW
    }

    @JvmStatic
    fun fix(msg: String?) {
        hgcallme.hgCallMe { hglog.d() }
        hgcallme.alwaysCallMe {
            hglog.d(msg)
            if (!mEnableFix) {
                hglog.autoCheckEnable()
                return
            }
            // skip the frames before and inside the logging classes to reach the caller
            val caller = Thread.currentThread().stackTrace
            var index = 0
            // The first loop moves past frames that come before any logging class, and the second
            // moves past the logging classes to land on the first frame outside them.
            while (!hglog.mExcludedClassNames.contains(caller[index].className)) {
                ++index
            }
            while (hglog.mExcludedClassNames.contains(caller[index].className)) {
                ++index
            }
            // Builds a key such as "at onCreate(Main.kt:42)", so each call site owns one fixed row
            // and a repeated call replaces its earlier overlay.
            val str = String.format(
                Locale.CHINA,
                "at %s(%s:%d)",
                caller[index].methodName,
                caller[index].fileName,
                caller[index].lineNumber
            )
            toast(msg, str)
        }
    }

    @JvmStatic
    fun setShowTime(ms: Int) {
        hglog.d("%d", ms)
        toastShowTime = ms
    }


    @JvmStatic
    @JvmOverloads
    fun toast(msg: String?, fixedkey: String = "") {
        hgcallme.hgCallMe { hglog.d() }
        val activity = hgcontext.activity
        if (null == activity) {
            hglog.d("Must call setContext before using toast")
        } else {
            // The activity is captured when toast is called, and all view work runs on the main
            // thread.
            hgcontext.mainHandler.post {
                hgcallme.alwaysCallMe {
                    var top = toastTop
                    // A keyed toast reuses its row. An unkeyed one is pushed below all keyed rows:
                    // with two keys, the rows sit at 0 and 45 and unkeyed toasts start at 135 or
                    // lower down.
                    if (fixedkey.isNotEmpty()) {
                        if (!fixedTop.containsKey(fixedkey)) {
                            val size = fixedTop.size
                            fixedTop.put(fixedkey, size * 45)
                        }
                        top = fixedTop.get(fixedkey)!!
                    } else {
                        if (toastTop < 45 + 45 * fixedTop.size) {
                            top = 45 + 45 * fixedTop.size
                        }
                    }

                    // new toast
                    val t = TextView(hgcontext.context)
                    t.setBackgroundColor(Color.argb(150, 200, 200, 200))
                    t.top = top
                    t.text =
                            if (fixedkey.isNotEmpty()) {
                                msg
                            } else {
                                // Unkeyed text is prefixed with the running counter, as in
                                // "3:msg".
                                toastIndex.toString() + ":" + msg

                            }
                    // This tag marks overlays for clear, overlap removal and the long-press
                    // handler.
                    t.tag = "hgtoast"
                    t.textSize = 10f

                    // remove already toast at this same position
                    val contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
                    for (i in contentView.childCount - 1 downTo 0) {
                        val view = contentView.getChildAt(i)
                        if (view is TextView && "hgtoast" == view.tag) {
                            // An older overlay is removed if its top equals this one's. For
                            // unkeyed toasts, any overlay whose top lies within [top-22, top+90]
                            // is also removed; for top 150, that range is 128 to 240.
                            if (view.top == top || 0 == fixedkey.length && view.top <= top + 45 * 2 && view.top >= top - (25 - 3)) {
                                contentView.removeView(view)
                            }
                        }
                    }

                    // new toast at desired position
                    val params = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.topMargin = top
                    contentView.addView(t, params)
                    //remove all toast above
                    t.setOnLongClickListener { v ->
                        val index = contentView.indexOfChild(v)
                        for (i in 0 until index) {
                            val view = contentView.getChildAt(i)
                            if (view is TextView && "hgtoast" == view.tag) {
                                contentView.removeViews(
                                    i,
                                    index - i
                                )
                                break
                            }
                        }
                        true
                    }


                    if (contentView.height > maxTop) {
                        maxTop = contentView.height
                    }
                    if (0 == fixedkey.length) {
                        top += 45 + 5
                        // For example, top 950 with maxTop 1000 gives 1000 % 950 = 50, and the
                        // next unkeyed toast is then raised to at least 45 + 45 * fixedTop.size.
                        toastTop = top % (maxTop - (45 + 5))
                        ++toastIndex
                    }

                    // If the view was already removed by an overlap or a long press, this call
                    // finds nothing to remove.
                    hgcontext.mainHandler.postDelayed({
                        contentView.removeView(t)
                    }, toastShowTime.toLong())
                }
            }
        }
    }

}
