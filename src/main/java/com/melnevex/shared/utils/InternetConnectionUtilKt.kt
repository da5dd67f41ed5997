/*
 * Context extension that delegates to InternetConnectionUtil.isCurrentInternetAvailable.
 */
@file:JvmName("InternetConnectionUtilKt")

package com.melnevex.shared.utils

import android.content.Context

fun Context.isInternetAvailable(): Boolean = InternetConnectionUtil.isCurrentInternetAvailable(this)
