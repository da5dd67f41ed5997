// Stand-in for the Appodeal SDK (com.appodeal.ads:sdk, not served): the static API, callback
// interfaces and NativeAd type this app uses. No ads exist: nothing is ever loaded, caching reports
// "failed to load" to the registered callbacks and initialisation reports an error.
package com.appodeal.ads

import android.app.Activity
import com.appodeal.ads.initializing.ApdInitializationCallback
import com.appodeal.ads.initializing.ApdInitializationError
import com.appodeal.ads.utils.Log

object Appodeal {
    const val INTERSTITIAL = 1
    const val REWARDED_VIDEO = 2
    const val MREC = 4
    const val NATIVE = 8

    private var interstitialCallbacks: InterstitialCallbacks? = null
    private var nativeCallbacks: NativeCallbacks? = null

    fun initialize(activity: Activity, appKey: String, adTypes: Int, callback: ApdInitializationCallback) =
        callback.onInitializationFinished(listOf(ApdInitializationError("Appodeal SDK is not part of this build")))

    fun cache(activity: Activity, adTypes: Int) {
        // Only the interstitial and native callbacks exist in this stub, so REWARDED_VIDEO or MREC
        // bits get no failure callback at all, unlike the SDK.
        if (adTypes and INTERSTITIAL != 0) interstitialCallbacks?.onInterstitialFailedToLoad()
        if (adTypes and NATIVE != 0) nativeCallbacks?.onNativeFailedToLoad()
    }

    fun show(activity: Activity, adTypes: Int): Boolean = false
    fun isLoaded(adTypes: Int): Boolean = false
    fun canShow(adTypes: Int): Boolean = false
    fun getAvailableNativeAdsCount(): Int = 0
    fun getNativeAds(count: Int): List<NativeAd> = emptyList()

    fun setInterstitialCallbacks(callbacks: InterstitialCallbacks?) {
        interstitialCallbacks = callbacks
    }

    fun setNativeCallbacks(callbacks: NativeCallbacks?) {
        nativeCallbacks = callbacks
    }

    fun setAutoCache(adTypes: Int, autoCache: Boolean) {}
    fun disableNetwork(network: String) {}
    fun setLogLevel(logLevel: Log.LogLevel) {}
    fun setTesting(testMode: Boolean) {}
    fun muteVideosIfCallsMuted(mute: Boolean) {}
    fun setSharedAdsInstanceAcrossActivities(shared: Boolean) {}
}

interface NativeAd

interface InterstitialCallbacks {
    fun onInterstitialLoaded(isPrecache: Boolean)
    fun onInterstitialFailedToLoad()
    fun onInterstitialShown()
    fun onInterstitialShowFailed()
    fun onInterstitialClicked()
    fun onInterstitialClosed()
    fun onInterstitialExpired()
}

interface NativeCallbacks {
    fun onNativeLoaded()
    fun onNativeFailedToLoad()
    fun onNativeShown(ad: NativeAd)
    fun onNativeShowFailed(ad: NativeAd)
    fun onNativeClicked(ad: NativeAd)
    fun onNativeExpired()
}
