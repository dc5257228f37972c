/*
 * Takes log lines at five levels, verbose through error, each with or without a throwable, so an
 * implementation chooses the output for every level.
 */
package com.drarezo.push.core

/**
 * Where PushLog's lines go.
 */
interface LogPrinter {

    fun v(tag: String, msg: String)

    fun d(tag: String, msg: String)

    fun i(tag: String, msg: String)

    fun w(tag: String, msg: String)

    fun e(tag: String, msg: String)

    fun v(tag: String, msg: String, throwable: Throwable)

    fun d(tag: String, msg: String, throwable: Throwable)

    fun i(tag: String, msg: String, throwable: Throwable)

    fun w(tag: String, msg: String, throwable: Throwable)

    /**
     * The only method that takes no message text, just a tag and a throwable.
     */
    fun w(tag: String, throwable: Throwable)

    fun e(tag: String, msg: String, throwable: Throwable)
}
