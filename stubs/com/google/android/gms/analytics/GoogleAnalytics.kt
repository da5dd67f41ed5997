// Stand-in for com.google.android.gms:play-services-analytics (legacy Google Analytics, not served):
// GoogleAnalytics, Tracker and HitBuilders.ScreenViewBuilder. Hits are built but nothing is sent.
package com.google.android.gms.analytics

import android.content.Context

class GoogleAnalytics private constructor() {
    fun newTracker(configResId: Int): Tracker = Tracker()

    companion object {
        @JvmStatic
        fun getInstance(context: Context): GoogleAnalytics = GoogleAnalytics()
    }
}

class Tracker internal constructor() {
    fun setScreenName(screenName: String?) {}

    fun send(params: Map<String, String>) {}
}

object HitBuilders {
    class ScreenViewBuilder {
        private val params = hashMapOf("&t" to "screenview")

        fun setCustomDimension(index: Int, dimension: String): ScreenViewBuilder = apply { params["&cd$index"] = dimension }

        fun build(): Map<String, String> = HashMap(params)
    }
}
