/*
 * Loads one ad for a group in two chained requests and reports its tracking URLs. load fetches the
 * group's units, keeps them in currentGroupInfo and hands them to loadAdUnit, which requests the
 * banner of the first unit. On success it sets currentGroup and currentInfo and calls onLoadedAds.
 * trackImpression and trackClickedAds read those two fields, so they report nothing until a banner
 * load has succeeded.
 */
package com.melnevex.library.ads.caller

import androidx.annotation.Keep

import com.melnevex.library.ads.ObAdsClientService
import com.melnevex.library.ads.Utils
import com.melnevex.library.ads.com.melnevex.library.ads.data.ObAdQueryPayload
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo

@Keep
class ThemeAdsChat(val groupId: Int) {
    /**
     * Must be set before load; while it is null, results and failures are dropped without notice.
     */
    var listener: AdListener? = null
    /**
     * Passed unchanged to every trackUrl call made by this class.
     */
    var payloads: List<ObAdQueryPayload>? = null
    var currentGroupInfo: ObAdsGroupInfo? = null
    var currentGroup: ObAdGroupUnitInfo? = null
    var currentInfo: ObAdsInfo? = null

    fun load() {
        // If api is null, no request is made and load does not call the listener.
        ObAdsClientService.INSTANCE.api?.getGroupUnit(groupId)
                ?.subscribe({
                    if (it != null) {
                        val data = it.data
                        currentGroupInfo = data?.items
                        loadAdUnit(it.data?.items)
                    }
                }, {
                    listener?.noAdsAvaliable()
                })
    }

    fun loadAdUnit(obAdsGroupInfo: ObAdsGroupInfo?) {
        if (obAdsGroupInfo.isNullOrEmpty()) {
            listener?.noAdsAvaliable()
            return
        }
        // Only the first unit is used, and a null id is sent as 0.
        val selectedItems = obAdsGroupInfo[0]
        // The error argument is ignored, so a failed request reaches the listener only as null
        // data.
        ObAdsClientService.INSTANCE.api?.getBanner(selectedItems.id?.toInt() ?: 0)?.subscribe({ data, _ ->
            if (data != null) {
                currentGroup = selectedItems
                currentInfo = data.data
                listener?.onLoadedAds(this@ThemeAdsChat)
            } else {
                listener?.noAdsAvaliable()
            }
        })
    }

    fun trackImpression() {
        currentGroup?.analytics?.impressions?.forEach {
            Utils.trackUrl(it, payloads)
        }

        currentInfo?.analytics?.impressions?.forEach {
            Utils.trackUrl(it, payloads)
        }

        // Clear the impression urls so each impression is reported only once
        currentInfo?.analytics?.impressions = emptyList()
        currentGroup?.analytics?.impressions = emptyList()
    }

    /**
     * Unlike impressions, click URLs are not cleared, so each call reports them again.
     */
    fun trackClickedAds() {
        currentInfo?.analytics?.clicks?.forEach {
            Utils.trackUrl(it, payloads)
        }

        currentGroup?.analytics?.clicks?.forEach {
            Utils.trackUrl(it, payloads)
        }
    }

    interface AdListener {
        fun noAdsAvaliable()
        fun onLoadedAds(adsInfo: ThemeAdsChat?)
    }
}
