package com.melnevex.library.ads.com.melnevex.library.ads.caller

import android.app.Activity
import android.content.Context
import com.appodeal.ads.Appodeal
import com.melnevex.admobmediator.ObAppodealSdk
import com.melnevex.library.ads.ObAdsClientService
import com.melnevex.library.ads.service.IntersititalAdsInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import java.lang.ref.WeakReference

/**
 * Loads one interstitial ahead of time for an ad group: the group's units are tried in order until
 * one answers (a Melnevex interstitial from the ads service, or an Appodeal/Huawei interstitial
 * cached through the SDK). [state] is READY once one is waiting to be shown; after it is shown the
 * caller calls [setAdsIsShown] and preloads again for the next one.
 */
class IntersititalCaller(context: Context) {

    enum class AdsState { IDLE, LOADING, READY, SHOWN, FAILED }

    private val appContext: Context = context.applicationContext

    var state: AdsState = AdsState.IDLE
        private set

    /** The units of the group still to try; the one being used is [groupUnitInfo]. */
    var currentGroupInfo: ObAdsGroupInfo? = null
        private set

    var groupUnitInfo: ObAdGroupUnitInfo? = null
        private set

    /** The Melnevex interstitial loaded for [groupUnitInfo]; null for the SDK networks. */
    var currentAds: IntersititalAdsInfo? = null
        private set

    private var activityRef: WeakReference<Activity>? = null
    private var userId: String? = null

    /** The activity the SDK interstitials load and show in, and the user the ads are for. */
    fun setup(activity: Activity, userId: String) {
        activityRef = WeakReference(activity)
        this.userId = userId
    }

    /**
     * Starts loading the group's interstitial, unless one is loading or ready already. A group id
     * of 0 or below, or an ads service that is not set up, leaves the caller FAILED.
     */
    fun preload(userId: String, obAdGroupId: Int) {
        this.userId = userId
        if (state == AdsState.LOADING || state == AdsState.READY) return
        val request = ObAdsClientService.INSTANCE.api?.getGroupUnit(obAdGroupId)
        if (obAdGroupId <= 0 || request == null) {
            state = AdsState.FAILED
            return
        }
        state = AdsState.LOADING
        currentAds = null
        groupUnitInfo = null
        request.subscribe(
            { response ->
                currentGroupInfo = response?.data?.items
                loadNextUnit()
            },
            { state = AdsState.FAILED }
        )
    }

    /** Takes the next unit of the group and loads its interstitial; FAILED when none is left. */
    private fun loadNextUnit() {
        val group = currentGroupInfo
        if (group.isNullOrEmpty()) {
            groupUnitInfo = null
            state = AdsState.FAILED
            return
        }
        val unit = group.removeAt(0)
        groupUnitInfo = unit
        when (unit.name) {
            ObAdsGroupInfo.NETWORK_APPODEAL, ObAdsGroupInfo.NETWORK_HUAWEI -> {
                val activity = activityRef?.get()
                if (activity == null) {
                    loadNextUnit()
                    return
                }
                ObAppodealSdk.getInstance().getInterstitial(activity) {
                    if (state == AdsState.LOADING) state = AdsState.READY
                }
            }

            else -> {
                // A missing unit id is sent as 0, as the banner views do.
                val request = ObAdsClientService.INSTANCE.api?.getIntersitial(unit.id?.toIntOrNull() ?: 0)
                if (request == null) {
                    state = AdsState.FAILED
                    return
                }
                request.subscribe(
                    { response ->
                        val ads = response?.data
                        if (ads == null) {
                            loadNextUnit()
                        } else {
                            currentAds = ads
                            state = AdsState.READY
                        }
                    },
                    { loadNextUnit() }
                )
            }
        }
    }

    /** Shows the SDK interstitial loaded for [unitInfo] in the activity given to [setup]. */
    fun showAppodeal(unitInfo: ObAdGroupUnitInfo?) {
        if (unitInfo == null) return
        val activity = activityRef?.get() ?: return
        ObAppodealSdk.getInstance().show(activity, Appodeal.INTERSTITIAL)
    }

    /** The ready interstitial has been shown; the next one needs a new [preload]. */
    fun setAdsIsShown() {
        state = AdsState.SHOWN
        currentAds = null
        ObAppodealSdk.getInstance().removeCallback()
    }
}
