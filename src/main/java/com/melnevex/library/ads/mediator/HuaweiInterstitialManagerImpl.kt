/*
 * Exposes an interstitial show method that takes an activity, an ad id and a show callback.
 */
package com.melnevex.library.ads.mediator

import android.app.Activity

public class HuaweiInterstitialManagerImpl {

    fun showInterstitial(activity: Activity, adId: String?, onShowAd: () -> Unit) {
    }

}
