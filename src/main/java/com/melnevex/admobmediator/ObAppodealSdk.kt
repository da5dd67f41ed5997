/*
 * Wraps the Appodeal SDK in a lazily created shared instance that registers interstitial callbacks
 * with Appodeal when constructed. getInterstitial stores an onReady callback. It then either calls
 * that callback at once, if an interstitial is already cached and showable, or asks Appodeal to
 * cache one, and onInterstitialLoaded calls it later. Showing an interstitial clears the ready
 * callback, while the closed callback stays until it is replaced.
 */
package com.melnevex.admobmediator

import android.app.Activity

import com.appodeal.ads.Appodeal
import com.appodeal.ads.InterstitialCallbacks

class ObAppodealSdk {
    companion object {
        private var instance: ObAppodealSdk? = null

        /**
         * The first call constructs the instance, which runs init and registers the callbacks.
         */
        fun getInstance(): ObAppodealSdk {
            if (instance == null) instance = ObAppodealSdk()
            return instance!!
        }
    }

    private var mOnReadyCallback: (() -> Unit)? = null
    private var onInterstitialClosedCallback: (() -> Unit)? = null

    init {
        Appodeal.setInterstitialCallbacks(object : InterstitialCallbacks {
            // Fires the stored ready callback on every load, including precache loads, until
            // removeCallback clears it.
            override fun onInterstitialLoaded(isPrecache: Boolean) {
                mOnReadyCallback?.invoke()
            }

            override fun onInterstitialFailedToLoad() {

            }

            override fun onInterstitialShown() {
                // Clearing here stops a later load from calling the previous caller's onReady
                // again.
                removeCallback()
            }

            override fun onInterstitialShowFailed() {

            }

            override fun onInterstitialClicked() {

            }

            override fun onInterstitialClosed() {
                onInterstitialClosedCallback?.invoke()
            }

            override fun onInterstitialExpired() {

            }

        })
    }

    fun getInterstitial(activity: Activity, onReady: () -> Unit) {
        mOnReadyCallback = onReady
        // Otherwise the callback waits until caching finishes and onInterstitialLoaded fires.
        if (canShow(Appodeal.INTERSTITIAL) && isLoaded(Appodeal.INTERSTITIAL)) {
            mOnReadyCallback?.invoke()
        } else {
            load(activity, Appodeal.INTERSTITIAL)
        }
    }

    fun removeCallback() {
        mOnReadyCallback = null
    }

    fun show(activity: Activity, type: Int) {
        if (isLoaded(type) && canShow(type)) {
            Appodeal.show(activity, type)
        }
    }

    fun load(activity: Activity, type: Int) {
        Appodeal.cache(activity, type)
    }

    fun isLoaded(type: Int): Boolean {
        return Appodeal.isLoaded(type)
    }

    fun canShow(type: Int): Boolean {
        return Appodeal.canShow(type)
    }

    fun setOnInterstitialClosed(callback: () -> Unit) {
        onInterstitialClosedCallback = callback
    }
}
