/*
 * Top-level reply with a version string, the feed group data and a nullable trace id.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseFeedsResponse(
    val apiVersion: String = "",
    val data: HouseFeedsData = HouseFeedsData(),
    val traceId: String? = null
)
