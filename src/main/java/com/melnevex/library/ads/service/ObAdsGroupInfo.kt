package com.melnevex.library.ads.service

import androidx.annotation.Keep

/**
 * The ad units of one ad placement, in the order they are tried: a view takes the first unit and
 * moves on to the next when that one brings no ad.
 */
@Keep
class ObAdsGroupInfo : ArrayList<ObAdGroupUnitInfo>() {

    companion object {
        /** The app's own ad server. */
        const val NETWORK_MELNEVEX = "Melnevex"
        const val NETWORK_APPODEAL = "Appodeal"
        const val NETWORK_HUAWEI = "Huawei"
    }
}
