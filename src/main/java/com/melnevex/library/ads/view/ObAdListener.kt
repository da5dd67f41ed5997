/*
 * Callbacks an ad view raises: the displayed group and unit, ad clicks, no ad available, the
 * current ad (possibly null) and placeholder clicks.
 */
package com.melnevex.library.ads.view

import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo

interface ObAdListener {
    fun onAdsDisplay(groupInfo: ObAdsGroupInfo, selectAdUnit: ObAdGroupUnitInfo)

    fun onAdsClick()
    fun noAdsAvaliable()

    fun currentAds(adInfo: ObAdsInfo?)

    fun onClickPlaceHolder()
}
