/*
 * Gives static logging entry points, usable from Java through JvmStatic, that forward each level,
 * v, d, i, w and e, with optional throwable, to one shared printer.
 */
package com.drarezo.push.core

import app.logging.AndroidLogPrinter

import kotlin.jvm.JvmStatic

object PushLog  {

    /**
     * Every method reads printer at call time, so replacing it redirects all later log calls; it
     * starts as an AndroidLogPrinter.
     */
    @JvmStatic
    var printer: LogPrinter = AndroidLogPrinter()

    @JvmStatic
    fun v(tag: String,msg:String){
        printer.v(tag,msg)
    }

    @JvmStatic
    fun d(tag: String,msg:String){
        printer.d(tag,msg)
    }

    @JvmStatic
    fun i(tag: String,msg:String){
        printer.i(tag,msg)
    }

    @JvmStatic
    fun w(tag: String,msg:String){
        printer.w(tag,msg)
    }

    @JvmStatic
    fun e(tag: String,msg:String){
        printer.e(tag,msg)
    }
    @JvmStatic
    fun v(tag: String,msg:String, throwable: Throwable){
        printer.v(tag,msg,throwable)
    }

    @JvmStatic
    fun d(tag: String,msg:String, throwable: Throwable){
        printer.d(tag,msg,throwable)
    }

    @JvmStatic
    fun i(tag: String,msg:String, throwable: Throwable){
        printer.i(tag,msg,throwable)
    }

    @JvmStatic
    fun w(tag: String,msg:String, throwable: Throwable){
        printer.w(tag,msg,throwable)
    }

    /**
     * The only overload with a throwable and no message; it maps to the printer's two-argument w.
     */
    @JvmStatic
    fun w(tag: String, throwable: Throwable){
        printer.w(tag, throwable)
    }

    @JvmStatic
    fun e(tag: String,msg:String, throwable: Throwable){
        printer.e(tag,msg,throwable)
    }
}
