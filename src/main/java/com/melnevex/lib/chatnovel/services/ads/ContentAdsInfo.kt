package com.melnevex.lib.chatnovel.services.ads

import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.shared.models.services.model.ContentInfo

/**
 * The content of an ad bubble in a chat: where and how long it shows, the ad group to request
 * (obGroupID), its format, agency, link and tracking URLs. Once requested, the ad that came back
 * is kept here so a recycled bubble can show it again without a new request.
 */
class ContentAdsInfo : ContentInfo() {
    var adsPlacement: AdsPlacement = AdsPlacement.TOP
    var obGroupID: Int = 0
    /** Seconds the chat waits on this bubble. */
    var duration: Int = 0
    /** The bubble's index among the chapter's ad bubbles. */
    var adsPosition: Int = 0
    var linkUrl: String? = null
    var adType: AdType = AdType.Native
    var agency: Agency = Agency.Appodeal
    var impressionUrl: String? = null
    var thirdPartyImpressionUrl: String? = null

    var isRequestAds: Boolean = false
    var currentAdsInfo: ObAdsInfo? = null
    var currentGroupInfo: ObAdsGroupInfo? = null
    var currentSelectAdUnit: ObAdGroupUnitInfo? = null
}
