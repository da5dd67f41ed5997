/*
 * Wraps a house feed response: an API version string, a data payload defaulting to
 * HouseFeedContentData(), and an optional trace id.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseFeedContentResponse(
    val apiVersion: String = "",
    val data: HouseFeedContentData = HouseFeedContentData(),
    val traceId: String? = null
)
