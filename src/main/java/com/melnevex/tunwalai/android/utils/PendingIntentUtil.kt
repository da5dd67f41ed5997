/*
 * Adds FLAG_IMMUTABLE to whatever flags the caller passes by a bitwise or, keeping all existing
 * bits.
 */
package com.melnevex.tunwalai.android.utils

import android.app.PendingIntent

object PendingIntentUtil {
    fun getFlag(pendingIntentFlag: Int): Int {
        return pendingIntentFlag or PendingIntent.FLAG_IMMUTABLE
    }
}
