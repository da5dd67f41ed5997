package com.melnevex.library.ads.com.melnevex.library.ads.pref

import android.content.Context

/**
 * Remembers, per account id, that the device's user agent (network operator, brand, region) has
 * already been sent to the ad server, so it is sent once.
 */
object AdsPref {
    private const val PREF_NAME = "ob_ads_pref"
    private const val KEY_TRACKED_AGENT = "is_tracked_agent_"

    fun isTrackedAgent(context: Context, accid: String): Boolean =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_TRACKED_AGENT + accid, false)

    fun stampIsTrackedAgent(context: Context, accid: String) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_TRACKED_AGENT + accid, true)
            .apply()
    }
}
