/*
 * Pairs a profile frame and a profile badge, each as a URL with its Long id, all nullable and
 * defaulting to null.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseFeedContentProfileAssetsModel(
    val profileFrameUrl: String? = null,
    val profileFrameId: Long? = null,
    val profileBadgeUrl: String? = null,
    val profileBadgeId: Long? = null

)
