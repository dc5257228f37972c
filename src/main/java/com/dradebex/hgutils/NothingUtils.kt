/*
 * Builds a KotlinNothingValueException, but first fails with a NullPointerException when the
 * description is null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:JvmName("NothingUtils")

package com.dradebex.hgutils

fun newNothingValueException(desc: Any?): KotlinNothingValueException {
    desc!!
    return KotlinNothingValueException()
}
