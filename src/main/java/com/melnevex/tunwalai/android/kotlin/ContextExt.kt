/*
 * Context helpers that read screen metrics from the default display, return a layout inflater, and
 * check whether one fixed package can be launched.
 */
package com.melnevex.tunwalai.android.kotlin

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.WindowManager

fun Context.getScreenDisplayMetric(): DisplayMetrics {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val metrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(metrics)
    return metrics
}

val Context.inflater: LayoutInflater
    get() {
        return LayoutInflater.from(this)
    }

fun Context.isPintoInstalled(): Boolean {
    // This gives false both when the package is absent and when it has no launchable activity.
    return packageManager.getLaunchIntentForPackage("co.storylog.pinto") != null
}
