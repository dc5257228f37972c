/*
 * Holds a private log tag in the file class AMapAdapterKt.
 */
@file:JvmName("AMapAdapterKt")

package com.drarezo.location.impl

private const val TAG = "AMapAdapter"
